// Backend stand-in (not part of the app): the packages, package switch, reminders and chapter
// logs, all computed from the records (subscriptions, packages, packageTypes, states, reminders...).
package com.zenriro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.zenriro.standin.CoreRoutes.text;
import static com.zenriro.standin.StandInServer.obj;

public class PackageRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // ---- my packages: the registration's subscriptions that have not ended ----
        s.get("/parent/my_packages", req -> {
            Integer regId = req.intParam("registrationId");
            if (regId == null || s.find("parents", "registrationId", regId) == null)
                return fail("unknown registrationId " + req.param("registrationId"));
            JsonArray list = new JsonArray();
            for (JsonObject sub : s.where("subscriptions", "registrationId", regId)) {
                if (LocalDate.parse(text(sub, "expiryDate")).isBefore(LocalDate.now())) continue;
                JsonObject pkg = s.find("packages", "packageId", text(sub, "packageId"));
                JsonObject type = pkg == null ? null : s.find("packageTypes", "packageTypeId", text(pkg, "packageTypeId"));
                list.add(obj("id", sub.get("subscriptionId"),
                        "packageType", type == null ? null : obj("id", type.get("packageTypeId"), "name", type.get("name"),
                                "price", pkg.get("price"), "isFeature", null, "discount", null),
                        "purchaseType", sub.get("status"), "expiryDate", sub.get("expiryDate"), "isActive", "true"));
            }
            return obj("status", 1, "data", obj("registrationPackages", list), "error", null);
        });

        // ---- package switch: country -> states -> classes and package types -> packages ----
        s.get("/parent/switch/countries", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.records("countries"))
                list.add(obj("id", e.getAsJsonObject().get("countryId"), "name", e.getAsJsonObject().get("name")));
            return obj("status", 1, "data", list, "message", null);
        });

        s.get("/parent/switch/states", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : s.where("states", "countryId", req.intParam("countryId")))
                list.add(obj("id", st.get("stateId"), "name", st.get("name")));
            return list.size() == 0 ? message(0, "No state available for this country") : obj("status", 1, "data", list, "message", null);
        });

        s.get("/parent/switch/classes", req -> {
            JsonObject state = s.find("states", "stateId", req.intParam("stateId"));
            if (state == null) return message(0, "No class available for this state");
            JsonArray classes = new JsonArray(), types = new JsonArray();
            List<String> typeIds = new ArrayList<>();
            for (JsonElement id : state.getAsJsonArray("classIds")) {
                JsonObject c = s.find("classes", "classId", id.getAsString());
                classes.add(obj("id", c.get("classId"), "name", c.get("name")));
                for (JsonObject p : s.where("packages", "classId", id.getAsString()))
                    if (!typeIds.contains(text(p, "packageTypeId"))) typeIds.add(text(p, "packageTypeId"));
            }
            for (String t : typeIds) {
                JsonObject type = s.find("packageTypes", "packageTypeId", t);
                types.add(obj("id", type.get("packageTypeId"), "name", type.get("name")));
            }
            return obj("status", 1, "data", obj("classes", classes, "packageTypes", types), "message", null);
        });

        s.get("/parent/switch/packages", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.where("packages", "classId", req.intParam("classId")))
                if (text(p, "packageTypeId").equals(req.param("packageTypeId")))
                    list.add(obj("id", p.get("packageId"), "name", p.get("name")));
            return obj("status", list.size() == 0 ? 0 : 1, "data", list);
        });

        // The registration's first subscription of the chosen package type moves to the chosen
        // package; its student moves to the package's class.
        s.post("/parent/switch_package", req -> {
            JsonObject reg = req.json() == null ? null : req.json().getAsJsonObject("registration");
            JsonObject pkg = reg == null ? null : s.find("packages", "packageId", text(reg, "packageId"));
            if (pkg == null || !text(pkg, "classId").equals(text(reg, "classId"))
                    || !text(pkg, "packageTypeId").equals(text(reg, "packageTypeId")))
                return message(0, "This package is not offered for the chosen class and package type");
            JsonObject switched = null;
            List<JsonObject> subs = s.where("subscriptions", "registrationId", text(reg, "userId"));
            for (JsonObject sub : subs) {
                JsonObject old = s.find("packages", "packageId", text(sub, "packageId"));
                if (switched == null && old != null && text(old, "packageTypeId").equals(text(pkg, "packageTypeId"))) switched = sub;
            }
            if (switched == null) return message(0, "No subscription of this package type to switch");
            switched.add("packageId", pkg.get("packageId"));
            JsonObject student = s.find("students", "studentId", text(switched, "studentId"));
            student.add("classId", pkg.get("classId"));
            student.add("board", pkg.get("board"));
            subs.remove(switched);
            subs.add(0, switched);
            JsonArray out = new JsonArray();
            for (JsonObject sub : subs) out.add(packageSubscription(s, sub));
            return obj("status", 1, "message", "Package switched", "data", obj("subscriptions", out));
        });

        // ---- reminders of a student (-2 once the student's subscription has ended) ----
        s.get("/parent/reminders", req -> {
            String studentId = req.param("studentId");
            if (s.find("students", "studentId", studentId) == null) return fail("unknown studentId " + studentId);
            if (LearningRoutes.expired(s, studentId)) return expired();
            JsonArray list = new JsonArray();
            for (JsonObject r : s.where("reminders", "studentId", studentId)) list.add(r);
            return obj("status", 1, "data", list, "error", null);
        });

        s.post("/parent/add_reminder", req -> {
            JsonObject body = req.json();
            String studentId = body == null ? null : text(body, "studentId");
            if (studentId == null || s.find("students", "studentId", studentId) == null) return fail("unknown studentId " + studentId);
            if (LearningRoutes.expired(s, studentId)) return expired();
            if (LearningRoutes.isEmpty(text(body, "remindTime")) || LearningRoutes.isEmpty(text(body, "emailId")))
                return fail("remindTime and emailId are required");
            JsonObject r = obj("id", s.nextId("reminders", "id"), "studentId", body.get("studentId"), "title", body.get("title"),
                    "description", body.get("description"), "emailId", body.get("emailId"), "remindTime", body.get("remindTime"));
            s.records("reminders").add(r);
            return obj("status", 1, "data", r, "error", null);
        });

        // ---- chapter logs (older main screen): the student's chapter assessments, newest first ----
        s.get("/parent/chapter_logs", req -> {
            if (LearningRoutes.isEmpty(req.header("Authorization"))) return fail("Please sign in again");
            String studentId = req.param("studentId");
            if (s.find("students", "studentId", studentId) == null) return fail("unknown studentId " + studentId);
            List<JsonObject> attempts = s.where("assessmentAttempts", "studentId", studentId);
            attempts.sort(Comparator.comparing((JsonObject a) -> text(a, "date")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : attempts) {
                JsonObject chapter = s.find("chapters", "chapterId", text(a, "chapterId"));
                JsonObject subject = s.find("subjects", "subjectId", text(chapter, "subjectId"));
                list.add(obj("startTime", LocalDate.parse(text(a, "date")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                        "subjectName", subject.get("name"), "chapterName", chapter.get("name"),
                        "chapterImagePath", s.url() + text(subject, "image")));
            }
            return obj("status", 1, "data", list, "error", null);
        });
    }

    /** A subscription as the login and the package switch answer it (model2.PackageSubscription). */
    static JsonObject packageSubscription(StandInServer s, JsonObject sub) {
        JsonObject pkg = s.find("packages", "packageId", text(sub, "packageId"));
        JsonObject cls = s.find("classes", "classId", text(pkg, "classId"));
        return obj("studentId", sub.get("studentId"), "packageType", obj("id", pkg.get("packageTypeId")),
                "packageDetail", obj("id", pkg.get("packageId"), "board", pkg.get("board")),
                "status", sub.get("status"), "classDetail", obj("id", cls.get("classId"), "name", cls.get("name")));
    }

    static JsonObject fail(String error) {
        return obj("status", 0, "data", null, "error", error);
    }

    static JsonObject message(int status, String message) {
        return obj("status", status, "data", null, "message", message);
    }

    static JsonObject expired() {
        return obj("status", -2, "data", null, "error", "Your subscription has expired");
    }
}
