// Backend stand-in (not part of the app): the analytics and report endpoints: report card,
// topic accuracy, subject and learning performance, practice topics, and the learning
// pages of the assessment-analytics chain. Every figure is counted from the records.
package com.zenriro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenriro.standin.CoreRoutes.done;
import static com.zenriro.standin.CoreRoutes.ids;
import static com.zenriro.standin.CoreRoutes.text;
import static com.zenriro.standin.StandInServer.obj;

public class AnalyticsRoutes implements Routes {
    private StandInServer s;

    @Override
    public void register(StandInServer s) {
        this.s = s;
        s.get("/parent/report_card", req -> reportCard(req.intParam("studentId")));
        // parent/chapters (AnalyticsFragment, CustomTestCreateActivity) is served by LearningRoutes
        s.get("/parent/chapter_topics", req -> chapterTopics(req.intParam("studentId"), req.intParam("chapterId")));
        s.get("/parent/subject_performance", req -> subjectPerformance(req.intParam("registration_id"), req.intParam("subject_id")));
        s.get("/parent/learning_performance", req -> learningPerformance(req.intParam("studentId")));
        s.get("/parent/practice_topics", req -> practiceTopics(req.intParam("studentId"), req.intParam("subjectId")));
        // plain-OkHttp learning pages (ApiConfig base)
        s.get("/learning/parent/analytics_dashboard_screen",
                req -> analyticsDashboard(req.intParam("studentId"), req.intParam("appPackage")));
        s.get("/learning/parent/chapters_performed", req -> chaptersPerformed(req.intParam("studentId"), req.intParam("subjectId")));
        s.get("/learning/parent/chapter_assesment", req -> chapterAssessments(req.intParam("studentId"), req.intParam("chapterId")));
        s.get("/learning/student_assesment/chapter_assesment", req -> chapterAssessments(req.intParam("studentId"), req.intParam("chapterId")));
    }

    private static JsonObject fail(String error) {
        return obj("status", 0, "data", null, "error", error, "msg", error);
    }

    private String image(String path) {
        return path == null ? null : s.url() + path;
    }

    private List<JsonObject> subjectsOf(JsonObject student) {
        return s.where("subjects", "classId", text(student, "classId"));
    }

    private Set<String> chapterIds(String subjectId) {
        return ids(s.where("chapters", "subjectId", subjectId), "chapterId");
    }

    private Set<String> topicIds(Set<String> chapters) {
        Set<String> topics = new java.util.HashSet<>();
        for (String c : chapters) topics.addAll(ids(s.where("topics", "chapterId", c), "topicId"));
        return topics;
    }

    /** Subject report card: mastered progress = chapter assessments done / chapters. */
    private JsonObject reportCard(Integer studentId) {
        JsonObject student = s.find("students", "studentId", studentId);
        if (student == null) return fail("unknown studentId " + studentId);
        String today = LocalDate.now().toString();
        JsonArray cards = new JsonArray();
        for (JsonObject subject : subjectsOf(student)) {
            String subjectId = text(subject, "subjectId");
            Set<String> chapters = chapterIds(subjectId);
            Set<String> released = new java.util.HashSet<>();
            for (JsonObject v : s.where("videos", "subjectId", subjectId))
                if (text(v, "date").compareTo(today) <= 0) released.add(text(v, "videoId"));
            int tests = done(s.where("assessmentAttempts", "studentId", studentId), "chapterId", chapters);
            int watched = done(s.where("videoWatches", "studentId", studentId), "videoId", released);
            cards.add(obj("subjectId", subject.get("subjectId"), "subjectName", subject.get("name"),
                    "subjectImage", image(text(subject, "image")),
                    "masteredProgress", chapters.isEmpty() ? 0 : tests * 100 / chapters.size(),
                    "totalChapter", chapters.size(), "noVideos", released.size(),
                    "totalChapterTopic", topicIds(chapters).size(),
                    "totalTestCompleted", tests, "totalVideoCompleted", watched));
        }
        return obj("status", 1, "data", obj("reportCards", cards), "error", null);
    }

    /** The student's subscription, or null. */
    private JsonObject subscription(Integer studentId) {
        return s.find("subscriptions", "studentId", studentId);
    }

    private boolean expired(JsonObject subscription) {
        return subscription == null || text(subscription, "expiryDate").compareTo(LocalDate.now().toString()) < 0;
    }

    /** Practice figures of each topic of the chapter; -2 once the student's subscription has ended. */
    private JsonObject chapterTopics(Integer studentId, Integer chapterId) {
        if (s.find("students", "studentId", studentId) == null) return fail("unknown studentId " + studentId);
        if (expired(subscription(studentId)))
            return obj("status", -2, "data", null, "error", "Your subscription has expired");
        List<JsonObject> topics = s.where("topics", "chapterId", chapterId);
        if (topics.isEmpty()) return fail("no topics in chapter " + chapterId);
        JsonArray list = new JsonArray();
        for (JsonObject t : topics) {
            int correct = 0, incorrect = 0, total = 0;
            for (JsonObject a : s.where("practiceAttempts", "topicId", text(t, "topicId"))) {
                if (!String.valueOf(studentId).equals(text(a, "studentId"))) continue;
                correct += a.get("correct").getAsInt();
                incorrect += a.get("incorrect").getAsInt();
                total += a.get("total").getAsInt();
            }
            list.add(obj("chapterTopicName", t.get("name"), "chapterTopicImage", null,
                    "totalCorrect", correct, "totalIncorrect", incorrect, "totalSkipped", total - correct - incorrect,
                    "accuracy", total == 0 ? 0 : Math.round(correct * 100f / total)));
        }
        return obj("status", 1, "data", list, "error", null);
    }

    /** Assessment and practice counts of one subject over the registration's children who have it. */
    private JsonObject subjectPerformance(Integer registrationId, Integer subjectId) {
        if (registrationId == null || s.find("parents", "registrationId", registrationId) == null)
            return fail("unknown registration_id " + registrationId);
        JsonObject subject = s.find("subjects", "subjectId", subjectId);
        if (subject == null) return fail("unknown subject_id " + subjectId);
        Set<String> chapters = chapterIds(text(subject, "subjectId"));
        Set<String> topics = topicIds(chapters);
        int assessments = 0, practice = 0, attemptedAssessments = 0, attemptedPractice = 0;
        for (JsonObject child : s.where("students", "registrationId", registrationId)) {
            if (!text(child, "classId").equals(text(subject, "classId"))) continue;
            String studentId = text(child, "studentId");
            assessments += chapters.size();
            practice += topics.size();
            attemptedAssessments += done(s.where("assessmentAttempts", "studentId", studentId), "chapterId", chapters);
            attemptedPractice += done(s.where("practiceAttempts", "studentId", studentId), "topicId", topics);
        }
        JsonObject data = obj("attemptAssesment", attemptedAssessments, "attemptPractice", attemptedPractice,
                "numberOfAssesment", assessments, "numberOfPractice", practice,
                "numberOfRTC", 0, "numberOfVideos", 0, "totalReadRTC", 0, "totalWatched", 0);
        return obj("status", 1, "data", data, "error", null, "msg", "success");
    }

    /** Time spent per content type (videos by category, chapter reading as RTC), in milliseconds. */
    private JsonObject learningPerformance(Integer studentId) {
        JsonObject student = s.find("students", "studentId", studentId);
        if (student == null) return fail("unknown studentId " + studentId);
        Map<String, Long> seconds = new LinkedHashMap<>();
        for (JsonObject w : s.where("videoWatches", "studentId", studentId)) {
            JsonObject video = s.find("videos", "videoId", text(w, "videoId"));
            if (video != null && w.has("seconds"))
                seconds.merge(text(video, "category"), w.get("seconds").getAsLong(), Long::sum);
        }
        for (JsonObject r : s.where("rtcReads", "studentId", studentId))
            if (r.has("seconds")) seconds.merge("RTC", r.get("seconds").getAsLong(), Long::sum);
        if (seconds.isEmpty()) return obj("status", 0, "data", new JsonArray(), "error", null, "msg", "No learning yet");
        JsonArray list = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Long> e : seconds.entrySet())
            list.add(obj("id", id++, "categoryType", e.getKey(), "calculatedTime", e.getValue() * 1000,
                    "totalTime", e.getValue() * 1000, "registrationId", student.get("registrationId")));
        return obj("status", 1, "data", list, "error", null, "msg", "success");
    }

    /** Each topic of the subject with the number of practice tests the student took on it. */
    private JsonObject practiceTopics(Integer studentId, Integer subjectId) {
        if (s.find("students", "studentId", studentId) == null) return fail("unknown studentId " + studentId);
        JsonArray list = new JsonArray();
        for (String chapterId : chapterIds(String.valueOf(subjectId)))
            for (JsonObject t : s.where("topics", "chapterId", chapterId)) {
                int taken = 0;
                for (JsonObject a : s.where("practiceAttempts", "topicId", text(t, "topicId")))
                    if (String.valueOf(studentId).equals(text(a, "studentId"))) taken++;
                list.add(obj("chapterTopic", t.get("topicId"), "topicName", t.get("name"), "topicImage", null, "total", taken));
            }
        if (list.size() == 0) return fail("no topics in subject " + subjectId);
        return obj("status", 1, "data", list, "error", null);
    }

    /** Subjects in which the student took an assessment; -1 when the subscription has ended, -2 when
     *  the app package asked for is not the subscribed one. */
    private JsonObject analyticsDashboard(Integer studentId, Integer appPackage) {
        JsonObject student = s.find("students", "studentId", studentId);
        if (student == null) return fail("unknown studentId " + studentId);
        JsonObject sub = subscription(studentId);
        if (expired(sub)) return obj("status", -1, "data", null, "error", "Subscription expired");
        if (!String.valueOf(appPackage).equals(text(sub, "packageId")))
            return obj("status", -2, "data", null, "error", "Package " + appPackage + " is not part of your subscription");
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : subjectsOf(student)) {
            if (done(s.where("assessmentAttempts", "studentId", studentId), "chapterId", chapterIds(text(subject, "subjectId"))) == 0)
                continue;
            subjects.add(obj("id", subject.get("subjectId"), "name", subject.get("name"),
                    "imgPath", image(text(subject, "image")), "imgType", null,
                    "pcm", false, "pcb", false, "commerce", false, "arts", false, "icon", null));
        }
        if (subjects.size() == 0) return obj("status", 0, "data", null, "error", "No assessment performed yet");
        return obj("status", 1, "data", obj("subjects", subjects), "error", null);
    }

    /** Chapters of the subject in which the student took the chapter assessment. */
    private JsonObject chaptersPerformed(Integer studentId, Integer subjectId) {
        Set<String> attempted = ids(s.where("assessmentAttempts", "studentId", studentId), "chapterId");
        JsonArray list = new JsonArray();
        for (JsonObject c : s.where("chapters", "subjectId", subjectId))
            if (attempted.contains(text(c, "chapterId")))
                list.add(obj("chapterId", c.get("chapterId"), "chapterName", c.get("name"), "chapterImage", null));
        return obj("status", 1, "data", list, "error", null);
    }

    /** One row per attempt of the chapter assessment, oldest first. */
    private JsonObject chapterAssessments(Integer studentId, Integer chapterId) {
        List<JsonObject> attempts = new ArrayList<>();
        for (JsonObject a : s.where("assessmentAttempts", "studentId", studentId))
            if (String.valueOf(chapterId).equals(text(a, "chapterId"))) attempts.add(a);
        attempts.sort((a, b) -> text(a, "date").compareTo(text(b, "date")));
        JsonArray list = new JsonArray();
        for (JsonObject a : attempts) {
            int correct = a.get("correct").getAsInt(), incorrect = a.get("incorrect").getAsInt();
            list.add(obj("score", a.get("score"), "attemptedQuestions", correct + incorrect,
                    "lastPractice", a.get("date"), "totalTimeTakenInMinutes", a.get("time").getAsInt() / 60.0,
                    "correctQuestions", correct, "incorrectQuestions", incorrect));
        }
        return obj("status", 1, "data", list, "error", null);
    }
}
