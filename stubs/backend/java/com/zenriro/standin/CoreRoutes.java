// Backend stand-in (not part of the app): the endpoints the start needs (ip lookup, version
// check, country list) and the parent's overall performance, all computed from the records.
package com.zenriro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zenriro.standin.StandInServer.obj;

public class CoreRoutes implements Routes {
    @Override
    public void register(StandInServer s) {
        // ipify: "?format=json" gives {"ip": ...}, otherwise the bare address.
        s.get("/ipify", req -> {
            // Only format=json is recognised here. The ipify service also answers format=jsonp,
            // wrapping the JSON in a callback call. This stub gives any other format, jsonp
            // included, the bare address as plain text.
            if ("json".equals(req.query("format"))) return obj("ip", req.remoteAddress());
            req.contentType("text/plain; charset=utf-8");
            return req.remoteAddress();
        });

        s.get("/parent/app_version", req -> {
            JsonArray app = s.records("app");
            if (app.size() == 0) return obj("status", 0, "data", null, "error", "no app record");
            JsonObject a = app.get(0).getAsJsonObject();
            return obj("status", 1, "data", obj("parentAndroidVersionNo", text(a, "parentAndroidVersionNo")), "error", null);
        });

        s.get("/parent/country_codes", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.records("countries")) {
                JsonObject c = e.getAsJsonObject();
                list.add(obj("name", c.get("name"), "phoneCode", c.get("phoneCode"),
                        "flag", s.url() + "/learning/flags/" + text(c, "iso") + ".png"));
            }
            return obj("status", 1, "data", list, "error", null);
        });

        s.get("/parent/overall_performance", req -> overallPerformance(s, req.intParam("registration_id")));
    }

    /** Sums, over the children of the registration, what their class offers and what they did. */
    static JsonObject overallPerformance(StandInServer s, Integer registrationId) {
        if (registrationId == null || s.find("parents", "registrationId", registrationId) == null)
            return obj("status", 0, "data", null, "error", "unknown registration_id " + registrationId,
                    "msg", "No such registration");
        List<JsonObject> children = s.where("students", "registrationId", registrationId);
        if (children.isEmpty())
            return obj("status", 0, "data", null, "error", "no child for registration_id " + registrationId,
                    "msg", "No child added yet");
        String today = LocalDate.now().toString();
        int assessments = 0, practice = 0, videos = 0, rtc = 0;
        int attemptedAssessments = 0, attemptedPractice = 0, watched = 0, read = 0;
        for (JsonObject child : children) {
            String studentId = text(child, "studentId");
            Set<String> subjects = ids(s.where("subjects", "classId", text(child, "classId")), "subjectId");
            Set<String> chapters = new HashSet<>();
            for (String subjectId : subjects) chapters.addAll(ids(s.where("chapters", "subjectId", subjectId), "chapterId"));
            Set<String> topics = new HashSet<>();
            for (String chapterId : chapters) topics.addAll(ids(s.where("topics", "chapterId", chapterId), "topicId"));
            Set<String> released = new HashSet<>();
            for (JsonElement e : s.records("videos")) {
                JsonObject v = e.getAsJsonObject();
                String date = text(v, "date");
                if (subjects.contains(text(v, "subjectId")) && date != null && date.compareTo(today) <= 0)
                    released.add(text(v, "videoId"));
            }
            Set<String> contents = new HashSet<>();
            for (String chapterId : chapters) contents.addAll(ids(s.where("rtcContents", "chapterId", chapterId), "rtcId"));

            // every chapter has one chapter assessment, every topic one practice set
            assessments += chapters.size();
            practice += topics.size();
            videos += released.size();
            rtc += contents.size();
            attemptedAssessments += done(s.where("assessmentAttempts", "studentId", studentId), "chapterId", chapters);
            attemptedPractice += done(s.where("practiceAttempts", "studentId", studentId), "topicId", topics);
            watched += done(s.where("videoWatches", "studentId", studentId), "videoId", released);
            read += done(s.where("rtcReads", "studentId", studentId), "rtcId", contents);
        }
        JsonObject data = obj("attemptAssesment", attemptedAssessments, "attemptPractice", attemptedPractice,
                "numberOfAssesment", assessments, "numberOfPractice", practice,
                "numberOfRTC", rtc, "numberOfVideos", videos,
                "totalReadRTC", read, "totalWatched", watched);
        return obj("status", 1, "data", data, "error", null, "msg", "success");
    }

    /** How many distinct values of field among the records fall in the allowed set. */
    static int done(List<JsonObject> records, String field, Set<String> allowed) {
        Set<String> seen = ids(records, field);
        seen.retainAll(allowed);
        return seen.size();
    }

    static Set<String> ids(List<JsonObject> records, String field) {
        Set<String> out = new HashSet<>();
        for (JsonObject o : records) if (text(o, field) != null) out.add(text(o, field));
        return out;
    }

    /** A field as text, or null when absent. */
    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
