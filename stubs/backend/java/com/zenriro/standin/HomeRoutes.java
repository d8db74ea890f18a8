// Backend stand-in (not part of the app): the home and profile endpoints: dashboard,
// parent profile (Retrofit and the plain-OkHttp profile page), child profile, e-mail verification,
// profile update and sibling delete. Answers are built from the parents, students, subjects,
// assessmentAttempts, subscriptions, siblings and avatars records; updates change them.
package com.zenriro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

import static com.zenriro.standin.CoreRoutes.ids;
import static com.zenriro.standin.CoreRoutes.text;
import static com.zenriro.standin.StandInServer.obj;

public class HomeRoutes implements Routes {
    private StandInServer s;

    /** Profile fields the app may change, by their JSON name (username is the record's userName). */
    private static final String[] EDITABLE = {"name", "username", "fatherName", "motherName", "dob", "schoolName",
            "street", "pincode", "city", "state", "country"};

    @Override
    public void register(StandInServer s) {
        this.s = s;
        s.get("/parent/dashboard", req -> dashboard(req.intParam("studentId")));
        s.get("/parent/profile", req -> {
            JsonObject parent = s.find("parents", "registrationId", req.intParam("registrationId"));
            return obj("statusCode", parent == null ? 0 : 1, "profile", parent == null ? null : profile(parent));
        });
        s.get("/parent/child_profile", req -> {
            JsonObject student = s.find("students", "studentId", req.intParam("studentId"));
            if (student == null) return obj("status", 0, "paymentInfo", null, "error", "unknown studentId");
            return obj("status", 1, "paymentInfo", obj("latitude", student.get("latitude"), "longitude", student.get("longitude")));
        });
        s.get("/learning/parent/profile_screen", req -> {
            Integer registrationId = req.intParam("registrationId");
            int standing = standing(registrationId);
            return obj("status", standing, "data", standing == 1 ? profile(s.find("parents", "registrationId", registrationId)) : null,
                    "error", standing == 1 ? null : refusal(standing));
        });
        s.post("/parent/verify_email", req -> verifyEmail(req.intParam("registrationId"), req.param("email")));
        s.post("/parent/update_profile", req -> updateProfile(req.json()));
        s.post("/parent/delete_child", req -> {
            JsonObject child = s.find("siblings", "childId", req.intParam("childId"));
            if (child == null) return obj("status", 0, "data", "No such sibling", "error", "unknown childId");
            s.records("siblings").remove(child);
            return obj("status", 1, "data", "Sibling deleted successfully", "error", null);
        });
    }

    /** The student's class subjects, each with the latest chapter assessment taken in it. */
    private JsonObject dashboard(Integer studentId) {
        JsonObject student = s.find("students", "studentId", studentId);
        if (student == null) return obj("status", 0, "data", null, "error", "unknown studentId " + studentId);
        JsonObject parent = s.find("parents", "registrationId", text(student, "registrationId"));
        JsonObject schoolClass = s.find("classes", "classId", text(student, "classId"));
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : s.where("subjects", "classId", text(student, "classId"))) {
            Set<String> chapters = ids(s.where("chapters", "subjectId", text(subject, "subjectId")), "chapterId");
            JsonObject latest = null;
            for (JsonObject a : s.where("assessmentAttempts", "studentId", studentId))
                if (chapters.contains(text(a, "chapterId")) && (latest == null || text(a, "date").compareTo(text(latest, "date")) >= 0))
                    latest = a;
            JsonObject summary = null, progress = null;
            if (latest != null) {
                int correct = latest.get("correct").getAsInt(), incorrect = latest.get("incorrect").getAsInt(), total = latest.get("total").getAsInt();
                summary = obj("subjectName", subject.get("name"), "chapterImage", null,
                        "chapterName", s.find("chapters", "chapterId", text(latest, "chapterId")).get("name"),
                        "date", LocalDate.parse(text(latest, "date")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                progress = obj("correctP", correct * 100 / total, "incorrectP", incorrect * 100 / total,
                        "noCorrect", correct, "noIncorrect", incorrect, "noAttempted", correct + incorrect);
            }
            subjects.add(obj("subjectName", subject.get("name"), "subjectId", subject.get("subjectId"),
                    "subjectImage", s.url() + text(subject, "image"), "testSummary", summary, "testProgress", progress));
        }
        JsonArray avatars = new JsonArray();
        for (JsonElement e : s.records("avatars")) avatars.add(obj("url", s.url() + text(e.getAsJsonObject(), "image")));
        return obj("status", 1, "data", obj("name", parent.get("name"), "mobile", parent.get("mobile"),
                "countryCode", text(parent, "countryCode"), "schoolClass", schoolClass == null ? null : schoolClass.get("name"),
                "board", student.get("board"), "dashboardSubjects", subjects, "avatars", avatars), "error", null);
    }

    /** The parent's profile as UserProfile reads it, with the siblings under childs. */
    private JsonObject profile(JsonObject parent) {
        JsonArray childs = new JsonArray();
        for (JsonObject c : s.where("siblings", "registrationId", text(parent, "registrationId")))
            childs.add(obj("childId", c.get("childId"), "name", c.get("name"), "dob", c.get("dob"),
                    "schoolName", c.get("schoolName"), "registrationId", c.get("registrationId")));
        JsonObject country = s.find("countries", "phoneCode", text(parent, "countryCode"));
        JsonObject p = obj("registrationId", parent.get("registrationId"), "email", parent.get("email"),
                "emailVerified", parent.get("emailVerified"), "mobile", text(parent, "countryCode") + text(parent, "mobile"),
                "country", parent.has("country") ? parent.get("country") : country == null ? null : country.get("name"),
                "childs", childs);
        for (String field : EDITABLE)
            if (!p.has(field)) p.add(field, parent.get(field.equals("username") ? "userName" : field));
        return p;
    }

    /** 1 when a package of the registration runs, -1 when all have ended, -2 when it has none, 0 when unknown. */
    private int standing(Integer registrationId) {
        if (registrationId == null || s.find("parents", "registrationId", registrationId) == null) return 0;
        List<JsonObject> subscriptions = s.where("subscriptions", "registrationId", registrationId);
        if (subscriptions.isEmpty()) return -2;
        for (JsonObject sub : subscriptions)
            if (!LocalDate.parse(text(sub, "expiryDate")).isBefore(LocalDate.now())) return 1;
        return -1;
    }

    private static String refusal(int standing) {
        return standing == 0 ? "No such account" : standing == -1 ? "Your subscription has expired"
                : "Please purchase a package to continue";
    }

    private JsonObject verifyEmail(Integer registrationId, String email) {
        int standing = standing(registrationId);
        if (standing != 1) return obj("status", standing, "message", refusal(standing));
        JsonObject parent = s.find("parents", "registrationId", registrationId);
        JsonObject owner = s.find("parents", "email", email);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return obj("status", 0, "message", "Please enter a valid e-mail address");
        if (owner != null && owner != parent) return obj("status", 0, "message", "This e-mail belongs to another account");
        if (owner == parent && parent.get("emailVerified").getAsBoolean())
            return obj("status", 0, "message", "Your e-mail is already verified");
        s.sendMessage(email, "Dear " + text(parent, "name") + ", please confirm " + email + " as the e-mail of your account.");
        return obj("status", 1, "message", "Verification link sent to " + email);
    }

    /** Saves the given fields; a new e-mail is unverified; the siblings become the list sent (new ones get an id). */
    private JsonObject updateProfile(JsonObject body) {
        JsonObject parent = body == null ? null : s.find("parents", "registrationId", text(body, "registrationId"));
        if (parent == null) return obj("status", 0, "data", null, "error", "unknown registrationId");
        JsonObject other = s.find("parents", "userName", text(body, "username"));
        if (other != null && other != parent) return obj("status", 0, "data", null, "error", "user name already taken");
        for (String field : EDITABLE)
            if (body.has(field)) parent.add(field.equals("username") ? "userName" : field, body.get(field));
        if (body.has("email") && !body.get("email").equals(parent.get("email"))) {
            parent.add("email", body.get("email"));
            parent.addProperty("emailVerified", false);
        }
        if (body.has("childs") && body.get("childs").isJsonArray()) {
            JsonArray siblings = s.records("siblings");
            for (JsonObject old : s.where("siblings", "registrationId", text(parent, "registrationId"))) siblings.remove(old);
            for (JsonElement e : body.getAsJsonArray("childs")) {
                JsonObject c = e.getAsJsonObject();
                siblings.add(obj("childId", c.has("childId") ? c.get("childId") : s.nextId("siblings", "childId"),
                        "registrationId", parent.get("registrationId"), "name", c.get("name"), "dob", c.get("dob"),
                        "schoolName", c.get("schoolName")));
            }
        }
        return obj("status", 1, "data", profile(parent), "error", null);
    }
}
