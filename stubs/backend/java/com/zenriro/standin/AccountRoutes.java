// Backend stand-in (not part of the app): the account endpoints. The mobile check lists the
// accounts of a phone number; the login answers the account, its purchases, its students'
// subscriptions and class packages from the parents, purchases, subscriptions, packages and
// classes records, and keeps each login (a new access token, ip and device) in "sessions".
package com.zenriro.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.zenriro.standin.CoreRoutes.text;
import static com.zenriro.standin.StandInServer.obj;

public class AccountRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // ---- the accounts of a phone number (country code followed by the number) ----
        s.get("/parent/check_mobile", req -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : s.records("parents")) {
                JsonObject p = e.getAsJsonObject();
                if ((text(p, "countryCode") + text(p, "mobile")).equals(req.param("mobile")))
                    users.add(obj("username", p.get("userName"), "type", p.get("type"), "verified", p.get("emailVerified")));
            }
            return users.size() == 0
                    ? obj("status", 0, "users", users, "message", "This mobile number is not registered with us")
                    : obj("status", 1, "users", users, "message", null);
        });

        // ---- login: "S" accounts on the main portal, "C" accounts on /kids-learning-app ----
        s.post("/parent/login", req -> {
            JsonObject body = req.json();
            JsonObject parent = body == null ? null : s.find("parents", "userName", text(body, "username"));
            if (parent == null || !text(parent, "type").equals(req.kids() ? "C" : "S"))
                return obj("status", 0, "data", null, "message", "No account with this username");
            String password = text(parent, "password"); // an account may have none: no password matches it
            if (password == null || !password.equals(text(body, "password")))
                return obj("status", 0, "data", null, "message", "The password is incorrect");
            String regId = text(parent, "registrationId");
            String token = UUID.randomUUID().toString();
            s.records("sessions").add(obj("accessToken", token, "registrationId", parent.get("registrationId"),
                    "ipAddress", req.param("ipAddress"), "deviceId", req.param("deviceId"), "fcmToken", req.param("fcmToken"),
                    "deviceType", req.param("deviceType"), "latitude", req.param("latitude"), "longitude", req.param("longitude")));
            JsonArray purchases = new JsonArray(), subscriptions = new JsonArray(), classPackages = new JsonArray();
            for (JsonObject p : s.where("purchases", "registrationId", regId))
                purchases.add(obj("id", p.get("purchaseId"), "purchaseType", p.get("purchaseType"),
                        "packageType", obj("id", p.get("packageTypeId")), "accessToken", token,
                        "chatId", p.get("chatId"), "chatPassword", p.get("chatPassword")));
            for (JsonObject sub : s.where("subscriptions", "registrationId", regId)) {
                JsonObject one = PackageRoutes.packageSubscription(s, sub);
                subscriptions.add(one);
                JsonObject cp = obj("className", one.getAsJsonObject("classDetail").get("name"),
                        "board", one.getAsJsonObject("packageDetail").get("board"));
                if (!classPackages.contains(cp)) classPackages.add(cp);
            }
            JsonObject user = obj("registrationId", parent.get("registrationId"), "mobileNumber", phoneOf(parent),
                    "countryCode", text(parent, "countryCode"), "userName", parent.get("userName"), "email", parent.get("email"));
            return obj("status", 1, "message", "Login successful", "data", obj("user", user,
                    "purchases", purchases, "subscriptions", subscriptions, "classPackages", classPackages));
        });

        // ---- one-time codes, forgot password/username, change of mobile,
        // registration and its subscription choices. A phone is the country code followed by the
        // number ("919876543210"); a code is asked per phone, and a phone whose code was verified
        // may then be used once (send the username, register, take it as the new mobile). ----
        s.get("/parent/request_otp", req -> {
            String phone = req.param("mobile");
            if (phone == null || phone.trim().isEmpty()) return obj("status", 0, "data", "Mobile number is required", "error", "mobile_required");
            s.newOtp(phone.trim());
            return obj("status", 1, "data", "OTP sent to +" + phone.trim(), "error", null);
        });

        s.get("/parent/verify_otp", req -> {
            String phone = req.param("mobile");
            if (!s.checkOtp(phone, req.param("otp"))) return obj("type", "error", "message", "otp_not_verified");
            s.records("verifiedPhones").add(obj("phone", phone));
            return obj("type", "success", "message", "success");
        });

        s.post("/parent/forgot_password", req -> {
            JsonObject data = dataOf(req);
            String name = data == null ? null : text(data, "username");
            JsonObject p = name == null ? null : s.find("parents", "userName", name.trim());
            if (p == null && name != null) p = s.find("parents", "email", name.trim());
            if (p == null) return obj("status", 0, "data", null, "error", "No account with this username");
            return obj("status", 1, "data", obj("username", p.get("userName"), "mobile", phoneOf(p), "email", p.get("email")), "error", null);
        });

        s.post("/parent/reset_password", req -> {
            JsonObject data = dataOf(req);
            JsonObject p = data == null ? null : s.find("parents", "userName", text(data, "username"));
            if (p == null) return obj("status", 0, "data", null, "error", "No account with this username");
            String password = text(data, "newPassword");
            if (password == null || password.length() < 6 || !password.equals(text(data, "confirmPassword")))
                return obj("status", 0, "data", null, "error", "The new password is missing or does not match");
            if (!s.checkOtp(phoneOf(p), text(data, "registrationOtp"))) return obj("status", 0, "data", null, "error", "otp_not_verified");
            p.addProperty("password", password);
            return obj("status", 1, "data", "Your password has been reset. Log in with the new password.", "error", null);
        });

        s.get("/parent/forgot_username", req -> usernameOtp(s, req.param("mobile"), "OTP sent to +"));
        s.get("/parent/resend_username_otp", req -> usernameOtp(s, req.param("mobile"), "OTP sent again to +"));

        s.get("/parent/send_username", req -> {
            String phone = req.param("mobile");
            List<JsonObject> parents = parentsOfPhone(s, phone);
            if (parents.isEmpty() || !useVerified(s, phone))
                return obj("status", 0, "data", "Verify the OTP sent to your mobile number first", "error", "otp_not_verified");
            StringBuilder names = new StringBuilder();
            for (JsonObject p : parents) names.append(names.length() == 0 ? "" : ", ").append(text(p, "userName"));
            s.sendMessage(phone, "Your Pie Parent username: " + names);
            return obj("status", 1, "data", "Your username has been sent to your mobile number", "error", null);
        });

        s.get("/parent/account_settings", req -> {
            JsonObject p = s.find("parents", "registrationId", req.intParam("registrationId"));
            if (p == null) return obj("statusCode", 0, "settings", null, "error", "unknown registrationId " + req.param("registrationId"));
            return obj("statusCode", 1, "settings", obj("emailVerified", p.get("emailVerified")), "error", null);
        });

        s.post("/parent/change_mobile", req -> changeMobileOtp(s, req.param("mobile"), req.intParam("registrationId"), "OTP sent to +"));
        s.get("/parent/resend_mobile_otp", req -> changeMobileOtp(s, req.param("mobile"), req.intParam("registrationId"), "OTP sent again to +"));

        s.post("/parent/update_mobile", req -> {
            JsonObject data = dataOf(req);
            JsonObject p = data == null ? null : s.find("parents", "registrationId", text(data, "id"));
            if (p == null) return obj("status", 0, "data", null, "error", "unknown registration", "msg", "No such account");
            String phone = text(data, "mobile"), code = text(data, "countryCode");
            if (phone == null || code == null || !phone.startsWith(code) || !useVerified(s, phone))
                return obj("status", 0, "data", null, "error", "otp_not_verified", "msg", "Verify the new mobile number first");
            p.addProperty("countryCode", Integer.parseInt(code));
            p.addProperty("mobile", phone.substring(code.length()));
            return obj("status", 1, "data", obj("id", p.get("registrationId"), "mobile", p.get("mobile"), "countryCode", code), "error", null, "msg", "success");
        });

        s.get("/parent/check_username", req -> {
            String name = req.param("username");
            if (name == null || name.trim().isEmpty()) return obj("status", 0, "msg", "Enter a username", "data", new JsonArray());
            if (s.find("parents", "userName", name) == null) return obj("status", 1, "msg", "Username is available", "data", new JsonArray());
            JsonArray free = new JsonArray();
            for (int i = 1; free.size() < 3; i++) {
                if (s.find("parents", "userName", name + "_" + i) == null) free.add(name + "_" + i);
                if (free.size() < 3 && s.find("parents", "userName", name + i) == null) free.add(name + i);
            }
            return obj("status", 0, "msg", "Username is already taken", "data", free);
        });

        s.post("/parent/register", req -> {
            JsonObject data = dataOf(req);
            if (data == null) return obj("status", 0, "data", null, "error", "no data", "msg", "Registration failed");
            String name = text(data, "username"), phone = text(data, "mobile"), code = text(data, "countryCode");
            if (name == null || s.find("parents", "userName", name) != null)
                return obj("status", 0, "data", null, "error", "username_taken", "msg", "Username is already taken");
            if (phone == null || code == null || !phone.startsWith(code) || !useVerified(s, phone))
                return obj("status", 0, "data", null, "error", "otp_not_verified", "msg", "Verify the mobile number first");
            // registration asks for no password: the platform makes one and sends it to the new phone
            int id = s.nextId("parents", "registrationId");
            String password = UUID.randomUUID().toString().substring(0, 8);
            s.sendMessage(phone, "Welcome to Pie Parent. Username: " + name + ", password: " + password);
            s.records("parents").add(obj("registrationId", id, "userName", name, "password", password, "name", text(data, "name"),
                    "mobile", phone.substring(code.length()), "countryCode", Integer.parseInt(code), "email", text(data, "email"),
                    "emailVerified", false, "type", "S", "deviceId", text(data, "deviceId")));
            return obj("status", 1, "data", obj("id", id, "name", text(data, "name"), "username", name, "email", text(data, "email")),
                    "error", null, "msg", "Registered successfully");
        });

        // the subscription choices: portal (the platform's country portals), board, class, plan
        s.get("/parent/portals", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.records("countries"))
                list.add(obj("id", e.getAsJsonObject().get("countryId"), "name", e.getAsJsonObject().get("name")));
            return obj("status", 1, "data", list, "error", null);
        });

        s.get("/parent/boards", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.records("boards"))
                list.add(obj("id", e.getAsJsonObject().get("boardId"), "name", e.getAsJsonObject().get("name")));
            return obj("status", 1, "data", list, "error", null);
        });

        s.get("/parent/board_classes", req -> {
            JsonObject board = s.find("boards", "boardId", req.intParam("boardId"));
            JsonArray list = new JsonArray();
            if (board != null)
                for (JsonObject c : s.where("classes", "board", text(board, "name"))) list.add(obj("id", c.get("classId"), "name", c.get("name")));
            return list.size() == 0 ? obj("status", 0, "data", null, "error", "No class available for this board")
                    : obj("status", 1, "data", list, "error", null);
        });

        s.get("/parent/plan_packages", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.where("packages", "classId", req.intParam("classId"))) list.add(obj("id", p.get("packageId"), "name", p.get("name")));
            return list.size() == 0 ? obj("status", 0, "data", null, "error", "No plan available for this class")
                    : obj("status", 1, "data", list, "error", null);
        });

        s.get("/parent/plan_package_details", req -> {
            JsonObject p = s.find("packages", "packageId", req.intParam("packageId"));
            return p == null ? obj("status", 0, "data", null, "error", "No such plan")
                    : obj("status", 1, "data", obj("id", p.get("packageId"), "name", p.get("name"), "price", p.get("price")), "error", null);
        });

        // a promo code answers the plan with its price after the code's discount
        s.get("/parent/promo_code", req -> {
            JsonObject promo = s.find("promoCodes", "code", req.param("coupon"));
            JsonObject p = s.find("packages", "packageId", req.intParam("packageId"));
            if (promo == null || p == null) return obj("status", 0, "data", null, "error", "Invalid promo code");
            int price = p.get("price").getAsInt() * (100 - promo.get("percent").getAsInt()) / 100;
            return obj("status", 1, "data", obj("id", p.get("packageId"), "name", p.get("name"), "price", price), "error", null);
        });
    }

    // ---- helpers ----

    /** The "data" object of a request body ({"data": {...}}), or null. */
    static JsonObject dataOf(Request req) {
        JsonObject body = req.json();
        return body != null && body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
    }

    /** A parent's phone: country code followed by the number. */
    static String phoneOf(JsonObject parent) {
        return text(parent, "countryCode") + text(parent, "mobile");
    }

    static List<JsonObject> parentsOfPhone(StandInServer s, String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.records("parents"))
            if (phoneOf(e.getAsJsonObject()).equals(phone)) out.add(e.getAsJsonObject());
        return out;
    }

    /** True when the phone's code was verified; the verification is used up. */
    static boolean useVerified(StandInServer s, String phone) {
        JsonArray verified = s.records("verifiedPhones");
        for (int i = 0; i < verified.size(); i++)
            if (text(verified.get(i).getAsJsonObject(), "phone").equals(phone)) {
                verified.remove(i);
                return true;
            }
        return false;
    }

    /** A code for a phone that has accounts, to have their usernames sent to it. */
    static JsonObject usernameOtp(StandInServer s, String phone, String sent) {
        if (parentsOfPhone(s, phone).isEmpty())
            return obj("status", 0, "data", "This mobile number is not registered with us", "error", "not_registered");
        s.newOtp(phone);
        return obj("status", 1, "data", sent + phone, "error", null);
    }

    /** A code for the new mobile of a registration, unless another account has that number. */
    static JsonObject changeMobileOtp(StandInServer s, String phone, Integer registrationId, String sent) {
        if (registrationId == null || s.find("parents", "registrationId", registrationId) == null)
            return obj("status", 0, "msg", null, "error", "unknown registrationId " + registrationId);
        if (phone == null || phone.trim().isEmpty()) return obj("status", 0, "msg", null, "error", "Mobile number is required");
        if (!parentsOfPhone(s, phone).isEmpty()) return obj("status", 0, "msg", null, "error", "This mobile number is already registered");
        s.newOtp(phone);
        return obj("status", 1, "msg", sent + phone, "error", null);
    }
}
