// Backend stand-in (not part of the app): the learning endpoints (chapters, custom tests, activity logs
// and their details, live classes attended, key focus areas), all computed from the records.
// Question and option texts of custom tests go out AES-128/ECB/PKCS5 encrypted and Base64 encoded
// with the app's key, as util/AesCrypto decrypts them.
package com.zenriro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.zenriro.standin.CoreRoutes.text;
import static com.zenriro.standin.StandInServer.obj;

public class LearningRoutes implements Routes {
    static final String KEY = "orjYFcZUh4BsPVlrmBai8A==";
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    @Override
    public void register(StandInServer s) {
        s.get("/parent/chapters", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("chapters", "subjectId", req.intParam("subjectId")))
                list.add(obj("id", c.get("chapterId"), "name", c.get("name")));
            return list.size() == 0 ? fail("No chapters for subject " + req.param("subjectId"))
                    : obj("status", 1, "msg", null, "data", list, "error", null);
        });

        // ---- custom tests ----
        s.post("/parent/custom_test", req -> {
            JsonObject dto = req.json();
            List<String> chapters = strings(dto, "chapterIds"), levels = strings(dto, "levels");
            Integer count = req.intParam("numQuestion");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.records("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject chapter = s.find("chapters", "chapterId", text(q, "chapterId"));
                if (count != null && out.size() < count && chapters.contains(text(q, "chapterId"))
                        && levels.contains(text(q, "level")) && text(chapter, "subjectId").equals(req.param("subId")))
                    out.add(previewQuestion(q));
            }
            return out.size() == 0 ? fail("No questions found for the chosen chapters and levels")
                    : obj("status", 1, "data", out, "error", null, "msg", null);
        });

        s.post("/parent/custom_test/send", req -> {
            JsonObject subject = s.find("subjects", "subjectId", req.param("subId"));
            JsonObject child = null;
            for (JsonObject st : s.where("students", "registrationId", req.param("regId")))
                if (subject != null && text(st, "classId").equals(text(subject, "classId"))) child = st;
            List<String> questionIds = strings(req.json(), "questionId");
            if (child == null || questionIds.isEmpty()) return fail("No child of this registration takes that subject");
            int id = s.nextId("customTests", "id");
            JsonArray ids = new JsonArray();
            for (String q : questionIds) ids.add(Integer.parseInt(q));
            s.records("customTests").add(obj("id", id, "testId", "CT" + id, "registrationId", child.get("registrationId"),
                    "studentId", child.get("studentId"), "subjectId", subject.get("subjectId"), "questionIds", ids,
                    "createdDate", LocalDate.now().toString(), "answers", null));
            return obj("status", 1, "data", obj("testId", "CT" + id), "error", null);
        });

        s.get("/parent/custom_tests", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("customTests", "registrationId", req.param("regId"))) {
                if (!text(t, "subjectId").equals(req.param("subjectId"))) continue;
                JsonObject answers = t.get("answers").isJsonNull() ? null : t.getAsJsonObject("answers");
                int right = 0, wrong = 0;
                for (JsonElement q : t.getAsJsonArray("questionIds")) {
                    if (answers == null || !answers.has(q.getAsString())) continue;
                    if (correct(s, q.getAsString(), answers.get(q.getAsString()).getAsString())) right++; else wrong++;
                }
                list.add(obj("testId", t.get("testId"), "testStatus", answers != null, "wrongAnswers", wrong,
                        "rightAnswers", right, "id", t.get("id"), "regId", t.get("registrationId"),
                        "totalQuestions", t.getAsJsonArray("questionIds").size()));
            }
            return list.size() == 0 ? fail("No custom test created yet for this subject")
                    : obj("status", 1, "data", list, "error", null, "msg", null);
        });

        s.get("/parent/custom_test_questions", req -> {
            JsonObject t = s.find("customTests", "testId", req.param("testId"));
            if (t == null) return fail("Unknown test " + req.param("testId"));
            if (t.get("answers").isJsonNull()) return fail("Your child has not attempted this test yet");
            JsonObject answers = t.getAsJsonObject("answers");
            JsonArray list = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("questionIds")) {
                JsonObject q = s.find("questions", "questionId", id.getAsString());
                String chosen = answers.has(id.getAsString()) ? answers.get(id.getAsString()).getAsString() : null;
                JsonArray options = new JsonArray();
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject op = o.getAsJsonObject();
                    options.add(obj("id", op.get("id"), "option", encrypt(text(op, "text")), "answer", op.get("correct"), "imageFile", null));
                }
                list.add(obj("id", list.size() + 1, "testId", t.get("testId"), "registrationId", t.get("registrationId"),
                        "selectedAns", chosen == null ? null : Integer.parseInt(chosen),
                        "isAns", chosen != null && correct(s, id.getAsString(), chosen), "createdDate", t.get("createdDate"),
                        "objectiveQuestion", obj("id", q.get("questionId"), "question", encrypt(text(q, "question")),
                                "marks", q.get("marks"), "level", q.get("level"), "explanation", q.get("explanation"), "options", options)));
            }
            return obj("status", 1, "data", list, "error", null, "msg", null);
        });

        // ---- activity logs ----
        s.get("/parent/activity_logs", req -> {
            String studentId = req.param("studentId");
            if (s.find("students", "studentId", studentId) == null) return fail("Unknown student " + studentId);
            JsonArray assessments = new JsonArray(), practice = new JsonArray();
            for (JsonObject a : s.where("assessmentAttempts", "studentId", studentId))
                assessments.add(log(s, a, "assesmentId"));
            for (JsonObject p : s.where("practiceAttempts", "studentId", studentId))
                practice.add(log(s, p, "practiceId"));
            if (assessments.size() == 0 && practice.size() == 0)
                return obj("status", -1, "data", null, "error", "Your child need to perform more activity");
            return obj("status", 1, "data", obj("assesmentActivityLogs", assessments, "practiceActivityLogs", practice), "error", null);
        });
        s.get("/parent/assessment_detail", req -> detail(s.find("assessmentAttempts", "attemptId", req.param("assementId"))));
        s.get("/parent/practice_detail", req -> detail(s.find("practiceAttempts", "attemptId", req.param("practiceId"))));

        // ---- live classes of a month: the registration's child in the class, the subject by name ----
        s.get("/parent/live_class_watchers", req -> {
            JsonObject cls = s.find("classes", "name", req.param("className"));
            List<String> children = new ArrayList<>();
            for (JsonObject st : s.where("students", "registrationId", req.param("regId")))
                if (cls != null && text(st, "classId").equals(text(cls, "classId"))) children.add(text(st, "studentId"));
            JsonObject subject = null;
            for (JsonObject sub : s.where("subjects", "name", req.param("subjectName")))
                if (cls != null && text(sub, "classId").equals(text(cls, "classId"))) subject = sub;
            if (children.isEmpty() || subject == null) return fail("No child of this registration takes that subject");
            JsonArray list = new JsonArray();
            int watched = 0;
            for (JsonObject v : s.where("videos", "subjectId", text(subject, "subjectId"))) {
                LocalDate date = LocalDate.parse(text(v, "date"));
                if (!v.get("live").getAsBoolean() || date.isAfter(LocalDate.now()) || date.getYear() != req.intParam("year")
                        || date.getMonthValue() != req.intParam("month")) continue;
                JsonObject watch = null;
                for (JsonObject w : s.where("videoWatches", "videoId", text(v, "videoId")))
                    if (children.contains(text(w, "studentId"))) watch = w;
                if (watch != null) watched++;
                list.add(obj("subjectName", subject.get("name"), "subjectDetail", v.get("title"), "teacher", obj("name", v.get("teacher")),
                        "startTime", v.get("startTime"), "endTime", v.get("endTime"), "date", date.format(DMY),
                        "watchDetails", watch == null ? null : obj("watchedDuration", watch.get("seconds").getAsLong() * 1000)));
            }
            return list.size() == 0 ? fail("No live classes released in this month")
                    : obj("status", 1, "data", obj("stremingDetailsList", list, "totalWatched", watched), "error", null, "msg", null);
        });

        // ---- key focus: chapters worked on in the week (Monday to Sunday) of a date ----
        s.get("/parent/key_focus/chapters", req -> {
            String studentId = req.param("studentId");
            if (expired(s, studentId)) return obj("status", -2, "data", null, "error", "Your subscription is expired");
            LocalDate monday = LocalDate.parse(req.param("date"), DMY).with(DayOfWeek.MONDAY);
            Map<String, JsonObject> chapters = new LinkedHashMap<>();
            for (JsonObject a : attempts(s, studentId)) {
                LocalDate d = LocalDate.parse(text(a, "date"));
                JsonObject c = s.find("chapters", "chapterId", text(a, "chapterId"));
                if (!d.isBefore(monday) && d.isBefore(monday.plusDays(7)) && text(c, "subjectId").equals(req.param("subjectId")))
                    chapters.put(text(c, "chapterId"), obj("subjectName", text(s.find("subjects", "subjectId", text(c, "subjectId")), "name"),
                            "chapterImage", s.url() + "/learning/chapters/" + text(c, "chapterId") + ".png",
                            "chapterName", c.get("name"), "chapterId", c.get("chapterId"), "date", req.param("date")));
            }
            return chapters.isEmpty() ? fail("No key focus chapters in this week")
                    : obj("status", 1, "data", StandInServer.arr(chapters.values()), "error", null);
        });

        s.get("/parent/key_focus/week_report", req -> {
            if (s.find("chapters", "chapterId", req.param("chapterId")) == null) return fail("Unknown chapter");
            LocalDate monday = LocalDate.parse(req.param("date"), DMY).with(DayOfWeek.MONDAY);
            JsonObject week = new JsonObject();
            for (int i = 0; i < 7; i++) {
                JsonArray day = new JsonArray();
                for (JsonObject p : s.where("practiceAttempts", "studentId", req.param("studentId")))
                    if (text(p, "chapterId").equals(req.param("chapterId")) && LocalDate.parse(text(p, "date")).equals(monday.plusDays(i)))
                        day.add(obj("topicName", s.find("topics", "topicId", text(p, "topicId")).get("name"), "progress", p.get("score")));
                week.add(DAYS[i], day);
            }
            return obj("status", 1, "data", week, "error", null);
        });

        // ---- key focus by month (signed-in calls: the Authorization header holds the access token) ----
        s.get("/parent/key_focus", req -> {
            if (isEmpty(req.header("Authorization"))) return fail("Please sign in again");
            Map<String, int[]> sums = new LinkedHashMap<>();
            for (JsonObject a : attempts(s, req.param("studentId"))) {
                if (!inMonth(a, req)) continue;
                int[] sum = sums.computeIfAbsent(text(a, "chapterId"), k -> new int[3]);
                sum[0] += a.get("correct").getAsInt();
                sum[1] += a.get("incorrect").getAsInt();
                sum[2] += a.get("total").getAsInt();
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, int[]> e : sums.entrySet()) {
                int[] v = e.getValue();
                list.add(obj("chapterId", Integer.parseInt(e.getKey()), "chapterName", s.find("chapters", "chapterId", e.getKey()).get("name"),
                        "noOfCorrectQ", v[0], "noOfIncorrectQ", v[1], "totalQ", v[2], "accuracy", Math.round(v[0] * 1000f / v[2]) / 10f));
            }
            return list.size() == 0 ? fail("No test performed in this month") : obj("status", 1, "data", list, "error", null);
        });

        s.get("/parent/key_focus/topic_report", req -> {
            if (isEmpty(req.header("Authorization"))) return fail("Please sign in again");
            JsonObject weeks = new JsonObject();
            for (JsonObject p : s.where("practiceAttempts", "studentId", req.param("studentId"))) {
                if (!text(p, "chapterId").equals(req.param("chapterId")) || !inMonth(p, req)) continue;
                String week = String.valueOf((LocalDate.parse(text(p, "date")).getDayOfMonth() - 1) / 7 + 1);
                if (!weeks.has(week)) weeks.add(week, new JsonArray());
                weeks.getAsJsonArray(week).add(obj("date", p.get("date"), "chapterTopicName",
                        s.find("topics", "topicId", text(p, "topicId")).get("name"), "chapterTopicId", p.get("topicId"), "accuracy", p.get("score")));
            }
            return weeks.size() == 0 ? fail("No test performed in this month") : obj("status", 1, "data", weeks, "error", null);
        });
    }

    static JsonObject fail(String error) {
        return obj("status", 0, "data", null, "error", error, "msg", error);
    }

    static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    /** A list field of the JSON body as texts (empty when missing). */
    static List<String> strings(JsonObject body, String field) {
        List<String> out = new ArrayList<>();
        if (body != null && body.has(field) && body.get(field).isJsonArray())
            for (JsonElement e : body.getAsJsonArray(field)) out.add(e.getAsString());
        return out;
    }

    /** True when optionId is the correct option of the question. */
    static boolean correct(StandInServer s, String questionId, String optionId) {
        for (JsonElement o : s.find("questions", "questionId", questionId).getAsJsonArray("options"))
            if (text(o.getAsJsonObject(), "id").equals(optionId)) return o.getAsJsonObject().get("correct").getAsBoolean();
        return false;
    }

    /** A generated question as the preview reads it: encrypted texts, answer "1" on the correct option. */
    static JsonObject previewQuestion(JsonObject q) throws Exception {
        JsonArray options = new JsonArray();
        for (JsonElement o : q.getAsJsonArray("options")) {
            JsonObject op = o.getAsJsonObject();
            options.add(obj("id", op.get("id"), "option", encrypt(text(op, "text")),
                    "answer", op.get("correct").getAsBoolean() ? "1" : null, "imageFile", null, "explanation", null));
        }
        return obj("id", q.get("questionId"), "question", encrypt(text(q, "question")), "marks", text(q, "marks"),
                "level", text(q, "level"), "imageFile", null, "topicId", q.get("topicId"), "explanation", q.get("explanation"),
                "options", options);
    }

    static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(KEY), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** One activity-log row of an assessment or practice attempt. */
    static JsonObject log(StandInServer s, JsonObject attempt, String idField) {
        JsonObject chapter = s.find("chapters", "chapterId", text(attempt, "chapterId"));
        JsonObject subject = s.find("subjects", "subjectId", text(chapter, "subjectId"));
        return obj("id", attempt.get("attemptId"), "startTime", LocalDate.parse(text(attempt, "date")).format(DMY),
                "subjectName", subject.get("name"), "chapterName", chapter.get("name"),
                "chapterImagePath", s.url() + "/learning/chapters/" + text(chapter, "chapterId") + ".png", idField, text(attempt, "attemptId"));
    }

    static JsonObject detail(JsonObject a) {
        if (a == null) return fail("No such attempt");
        int correct = a.get("correct").getAsInt(), incorrect = a.get("incorrect").getAsInt(), total = a.get("total").getAsInt();
        return obj("status", 1, "data", obj("chapterTopicName", null, "chapterTopicImage", null, "totalQuestion", total,
                "totalCorrect", correct, "totalSkipped", total - correct - incorrect, "totalIncorrect", incorrect,
                "accuracy", Math.round(correct * 100f / total), "duration", a.get("time")), "error", null, "msg", "success");
    }

    /** The student's assessment and practice attempts. */
    static List<JsonObject> attempts(StandInServer s, String studentId) {
        List<JsonObject> all = new ArrayList<>(s.where("assessmentAttempts", "studentId", studentId));
        all.addAll(s.where("practiceAttempts", "studentId", studentId));
        return all;
    }

    static boolean inMonth(JsonObject attempt, Request req) {
        LocalDate d = LocalDate.parse(text(attempt, "date"));
        return String.valueOf(d.getYear()).equals(req.param("year")) && String.valueOf(d.getMonthValue()).equals(req.param("month"));
    }

    /** True when the student has no subscription or only ones that ended before today. */
    static boolean expired(StandInServer s, String studentId) {
        for (JsonObject sub : s.where("subscriptions", "studentId", studentId))
            if (!LocalDate.parse(text(sub, "expiryDate")).isBefore(LocalDate.now())) return false;
        return true;
    }
}
