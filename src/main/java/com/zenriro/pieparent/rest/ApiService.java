/*
 * Declares HTTP endpoints as a Retrofit interface: Retrofit builds the implementation from these
 * annotations, and each method only returns a Call, so nothing is sent until the caller executes
 * or enqueues it. Each path is joined to the client's base URL, @Query and @QueryMap arguments go
 * into the query string, @Header arguments become request headers, and a @Body argument is written
 * by the client's converter. A boxed Integer or String query argument that is null is left out of
 * the URL, while an int argument is always sent. A null key or value inside a @QueryMap makes
 * Retrofit throw when it builds the request.
 */
package com.zenriro.pieparent.rest;

import com.zenriro.pieparent.activities.over_all_performance.PerformanceResponse;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.bean.IpInfo;
import com.zenriro.pieparent.bean.ParentResponse;
import com.zenriro.pieparent.profile.ProfileRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every server call of the app. Paths are relative to the base URL of the client that creates
 * the service (see RetrofitClient).
 */
public interface ApiService {

    // ---- Start-up (SplashActivity) ----

    /** ip lookup on the ip client: the base URL itself, with ?format=json. */
    @GET(".")
    Call<IpInfo> getIpInfo(@Query("format") String format);

    /**
     * Takes no arguments and is answered as a ParentResponse, not the ApiEnvelope shared by the
     * look-ups below.
     */
    @GET("parent/app_version")
    Call<ParentResponse> getVersionInfo();

    // ---- Shared look-ups (ApiCallback) ----

    @GET("parent/country_codes")
    Call<ApiEnvelope> getCountryCode();

    @GET("parent/countries")
    Call<ApiEnvelope> getCountryList();

    /**
     * countryId is a String, so a null value sends parent/states with no countryId parameter at
     * all.
     */
    @GET("parent/states")
    Call<ApiEnvelope> getStateList(@Query("countryId") String countryId);

    @GET("parent/portals")
    Call<ApiEnvelope> getPortal();

    @GET("parent/boards")
    Call<ApiEnvelope> getBoards();

    /**
     * boardId is boxed, so a null board sends the request without the boardId parameter.
     */
    @GET("parent/board_classes")
    Call<ApiEnvelope> getClassAccordingToBoard(@Query("boardId") Integer boardId);

    /**
     * The mobile number is sent as a String, so leading zeros or a plus sign are kept as typed.
     */
    @GET("parent/mobile_exists")
    Call<ApiEnvelope> isMobileAlreadyExist(@Query("mobile") String mobile);

    // ---- Plans and packages (ApiCallback) ----

    @GET("parent/plan_packages")
    Call<ApiEnvelope> getPlanPackage(@Query("classId") Integer classId);

    @GET("parent/plan_package_details")
    Call<ApiEnvelope> getPlanPackageDetails(@Query("packageId") Integer packageId);

    /**
     * Sends the typed coupon together with the package it is for, the same pair that model3.Coupon
     * holds.
     */
    @GET("parent/promo_code")
    Call<ApiEnvelope> getPromoCode(@Query("coupon") String coupon, @Query("packageId") Integer packageId);

    // ---- Password and PIN reset (ApiCallback) ----

    @POST("parent/forgot_password")
    Call<ApiEnvelope> forgotPassword(@Body ProfileRequest request);

    /**
     * Follows forgotPassword with the same ProfileRequest body type; the child-PIN pair below
     * repeats this two-step pattern on its own paths.
     */
    @POST("parent/reset_password")
    Call<ApiEnvelope> verifyOtpToResetPassword(@Body ProfileRequest request);

    @POST("parent/forgot_child_pin")
    Call<ApiEnvelope> forgotChildPassword(@Body ProfileRequest request);

    @POST("parent/reset_child_pin")
    Call<ApiEnvelope> verifyOtpToResetChildPin(@Body ProfileRequest request);

    // ---- Performance ----

    @GET("parent/overall_performance")
    Call<PerformanceResponse> getOverallPerformance(@QueryMap Map<String, Integer> params);

    // ---- custom tests, activity logs, live classes, key focus ----

    @GET("parent/custom_tests")
    Call<com.zenriro.pieparent.activities.custom_test.bean.CreateTestListData> getCustomTests(@Query("subjectId") int subjectId, @Query("regId") int regId);

    /**
     * testId is a String here, while getCustomTests takes its ids as ints.
     */
    @GET("parent/custom_test_questions")
    Call<com.zenriro.pieparent.activities.custom_test.bean.CustomTestQuestionData> getCustomTestQuestions(@Query("testId") String testId);

    /**
     * Posts a CustomizeTestDto and is answered with a CreateTestQuestionData; submitCustomizeTest
     * then posts a CustomizeTestData to a separate send path.
     */
    @POST("parent/custom_test")
    Call<com.zenriro.pieparent.activities.custom_test.bean.CreateTestQuestionData> createCustomTest(@Body com.zenriro.pieparent.bean.test.CustomizeTestDto dto);

    @POST("parent/custom_test/send")
    Call<ApiEnvelope> submitCustomizeTest(@Body com.zenriro.pieparent.bean.test.CustomizeTestData data);

    @GET("parent/activity_logs")
    Call<com.zenriro.pieparent.model.activity.ActivityLogResponse> getActivityLogs(@Query("studentId") int studentId);

    /**
     * The assessment and practice calls share the AssessmentResponse reply; the map entries become
     * query parameters in the map's iteration order.
     */
    @GET("parent/assessment_detail")
    Call<com.zenriro.pieparent.activities.logs.domain.AssessmentResponse> getAssessmentDetail(@QueryMap Map<String, String> params);

    @GET("parent/practice_detail")
    Call<com.zenriro.pieparent.activities.logs.domain.AssessmentResponse> getPracticeDetail(@QueryMap Map<String, String> params);

    /**
     * month and year are primitive ints and are always sent; regId, subjectName and className are
     * Strings and are left out when null.
     */
    @GET("parent/live_class_watchers")
    Call<com.zenriro.pieparent.activities.live_video_performance.LiveVideoWatcherResponse> getLiveVideoWatchers(@Query("regId") String regId, @Query("subjectName") String subjectName, @Query("className") String className, @Query("month") int month, @Query("year") int year);

    @GET("parent/key_focus/chapters")
    Call<com.zenriro.pieparent.weekly.SubjectResponse> getKeyFocusChapters(@Query("studentId") int studentId, @Query("subjectId") int subjectId, @Query("date") String date);

    /**
     * chapterId is boxed, so a null chapter drops the parameter while studentId is always sent;
     * date goes as text in whatever format the caller builds.
     */
    @GET("parent/key_focus/week_report")
    Call<com.zenriro.pieparent.weekly.WeekReportResponse> getChapterWeekReport(@Query("studentId") int studentId, @Query("chapterId") Integer chapterId, @Query("date") String date);

    /**
     * The Authorization value is passed on each call rather than set on the client, so the caller
     * supplies the full header value; a null value omits the header.
     */
    @GET("parent/key_focus/topic_report")
    Call<com.zenriro.pieparent.topicreport.TopicResponse> getKeyFocusReport(@retrofit2.http.Header("Authorization") String authToken, @Query("studentId") String studentId, @Query("chapterId") String chapterId, @Query("year") String year, @Query("month") String month);

    /**
     * Handles the header the same way as getKeyFocusReport; here year and month go as Strings,
     * unlike the int month and year of getLiveVideoWatchers.
     */
    @GET("parent/key_focus")
    Call<com.zenriro.pieparent.chapters.ChapterListResponse> getKeyFocus(@retrofit2.http.Header("Authorization") String authToken, @Query("studentId") String studentId, @Query("year") String year, @Query("month") String month);

    // ---- analytics and reports ----

    @GET("parent/report_card")
    Call<com.zenriro.pieparent.response.ReportCardResponse> getReportCard(@Query("studentId") int studentId);

    /** Chapters of a subject; read by AnalyticsFragment and CustomTestCreateActivity. */
    @GET("parent/chapters")
    Call<com.zenriro.pieparent.bean.test.ChapterListResponse> getChapters(@Query("subjectId") int subjectId);

    @GET("parent/chapter_topics")
    Call<com.zenriro.pieparent.response.ChapterTopicListResponse> getChapterTopics(@Query("studentId") int studentId, @Query("chapterId") Integer chapterId);

    /**
     * Uses the same Map<String, Integer> query and PerformanceResponse reply as
     * getOverallPerformance, but on the subject path.
     */
    @GET("parent/subject_performance")
    Call<PerformanceResponse> getSubjectWisePerformance(@QueryMap Map<String, Integer> params);

    /**
     * All ids go as Strings. The Authorization header sits among the query arguments in the
     * parameter list, which does not change the URL, since Retrofit applies each annotation on its
     * own.
     */
    @GET("parent/learning_performance")
    Call<com.zenriro.pieparent.activities.student_performance.StudentPerformanceResponse> getStudentPerformance(@Query("parentId") String parentId, @Query("userId") String userId, @Query("studentId") String studentId, @retrofit2.http.Header("Authorization") String token, @Query("deviceId") String deviceId);

    @GET("parent/practice_topics")
    Call<com.zenriro.pieparent.bean.test.TopicListResponse> getPracticeTopics(@Query("studentId") int studentId, @Query("subjectId") int subjectId);

    // ---- home, profile, packages, settings, reminders ----

    @GET("parent/dashboard")
    Call<com.zenriro.pieparent.dashboard.DashboardResponse> getDashboard(@Query("studentId") int studentId);

    /**
     * registrationId is a String here, while getAccountSettings and sendVerificationEmail take it
     * as an int.
     */
    @GET("parent/profile")
    Call<com.zenriro.pieparent.bean.model.ProfileResponse> getProfile(@Query("registrationId") String registrationId);

    @GET("parent/child_profile")
    Call<com.zenriro.pieparent.model.child.ChildProfileResponse> getChildProfile(@Query("studentId") int studentId);

    @POST("parent/verify_email")
    Call<com.zenriro.pieparent.bean.model.GenericResponse> sendVerificationEmail(@Query("registrationId") int registrationId, @Query("email") String email);

    @POST("parent/update_profile")
    Call<com.zenriro.pieparent.bean.model.UserProfileResponse> updateProfile(@Body com.zenriro.pieparent.bean.model.UserProfile profile);

    /**
     * childId is a query value on a POST that has no body.
     */
    @POST("parent/delete_child")
    Call<com.zenriro.pieparent.child.DeleteResponse> deleteChild(@Query("childId") int childId);

    @GET("parent/chapter_logs")
    Call<com.zenriro.pieparent.model.activity.ChapterLogResponse> getChapterLogs(@retrofit2.http.Header("Authorization") String token, @Query("studentId") String studentId);

    @GET("parent/account_settings")
    Call<com.zenriro.pieparent.bean.model.SettingsResponse> getAccountSettings(@Query("registrationId") int registrationId);

    /**
     * The switch look-ups chain by their parameters: countries first, then states of a country id,
     * then classes and package types of a state id, then packages of a class id and package type
     * id.
     */
    @GET("parent/switch/countries")
    Call<com.zenriro.pieparent.bean.school.SubjectListResponse> getCountries();

    @GET("parent/switch/states")
    Call<com.zenriro.pieparent.bean.school.SchoolListResponse> getStates(@Query("countryId") Integer countryId);

    @GET("parent/switch/classes")
    Call<com.zenriro.pieparent.bean.school.ApiResponse> getClasses(@Query("stateId") Integer stateId);

    /**
     * Overloaded with the one-argument getPackages below; Java picks between them by argument
     * count, and the two map to different paths and reply types.
     */
    @GET("parent/switch/packages")
    Call<com.zenriro.pieparent.bean.school.SubscriptionListResponse> getPackages(@Query("classId") Integer classId, @Query("packageTypeId") Integer packageTypeId);

    /**
     * Answered with the same SubscriptionResponse type as loginUser.
     */
    @POST("parent/switch_package")
    Call<com.zenriro.pieparent.model2.SubscriptionResponse> switchPackage(@Body com.zenriro.pieparent.bean.school.RegistrationWrapper registration);

    @GET("parent/my_packages")
    Call<com.zenriro.pieparent.bean.packages.PackageResponse> getPackages(@Query("registrationId") Integer registrationId);

    @GET("parent/reminders")
    Call<com.zenriro.pieparent.model.reminder.ReminderListResponse> getStudentReminders(@Query("studentId") int studentId);

    /**
     * Unlike getStudentReminders, the student is named in the ReminderRequest body, not in the
     * query.
     */
    @POST("parent/add_reminder")
    Call<com.zenriro.pieparent.model.reminder.ReminderResponse> addReminder(@Body com.zenriro.pieparent.model.reminder.ReminderRequest reminder);

    // ---- login, forgot username/password, change mobile, registration ----

    @GET("parent/check_mobile")
    Call<com.zenriro.pieparent.model2.ApiResponse> checkMobile(@Query("mobile") String mobile);

    /**
     * Latitude and longitude are sent twice, as query parameters and inside the LoginRequest body.
     * ipAddress, deviceId, fcmToken and deviceType go only in the query, and any of these that is
     * null is left out.
     */
    @POST("parent/login")
    Call<com.zenriro.pieparent.model2.SubscriptionResponse> loginUser(@Query("ipAddress") String ipAddress, @Query("deviceId") String deviceId, @Query("fcmToken") String fcmToken, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("deviceType") String deviceType, @Body com.zenriro.pieparent.model2.LoginRequest loginRequest);

    /**
     * forgotUserName, getPinByUser and sendUsername each take only the mobile number and share the
     * model.ApiResponse reply.
     */
    @GET("parent/forgot_username")
    Call<com.zenriro.pieparent.model.ApiResponse> forgotUserName(@Query("mobile") String mobile);

    @GET("parent/resend_username_otp")
    Call<com.zenriro.pieparent.model.ApiResponse> getPinByUser(@Query("mobile") String mobile);

    @GET("parent/send_username")
    Call<com.zenriro.pieparent.model.ApiResponse> sendUsername(@Query("mobile") String mobile);

    /**
     * A null username or email is left out of the query, while the other values are still sent.
     */
    @GET("parent/request_otp")
    Call<com.zenriro.pieparent.model.ApiResponse> requestOtp(@Query("mobile") String mobile, @Query("username") String username, @Query("email") String email);

    /**
     * Answered with a TypedMessage, a type and a message, rather than a numeric status.
     */
    @GET("parent/verify_otp")
    Call<com.zenriro.pieparent.model3.TypedMessage> verifyOtp(@Query("mobile") String mobile, @Query("otp") String otp);

    /**
     * registrationId is a String here but an int in getPinByMobile below.
     */
    @POST("parent/change_mobile")
    Call<com.zenriro.pieparent.bean.MessageResponse> changeMobileNumber(@Query("mobile") String mobile, @Query("registrationId") String registrationId);

    @GET("parent/resend_mobile_otp")
    Call<com.zenriro.pieparent.bean.MessageResponse> getPinByMobile(@Query("mobile") String mobile, @Query("registrationId") int registrationId);

    /**
     * Posts to update_mobile, and LoginResponse serves as both the body and the reply, as with
     * registerParent.
     */
    @POST("parent/update_mobile")
    Call<com.zenriro.pieparent.activities.login.LoginResponse> updatePassword(@Body com.zenriro.pieparent.activities.login.LoginResponse request);

    @GET("parent/check_username")
    Call<com.zenriro.pieparent.model3.StringListResponse> checkUserName(@Query("username") String username);

    @POST("parent/register")
    Call<com.zenriro.pieparent.activities.login.LoginResponse> registerParent(@Body com.zenriro.pieparent.activities.login.LoginResponse request);
}
