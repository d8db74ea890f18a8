/*
 * Keeps data fetched once and shared between screens in memory for the whole process: the user
 * profile, assessment and practice logs, dashboard subjects, report cards and the child's
 * location. getInstance creates the single instance lazily on first call. Setters store the given
 * reference and getters return that same reference, so a list changed after being set changes for
 * every reader. Every field is null until set, so readers must handle null.
 */
package com.zenriro.pieparent.util;

import com.zenriro.pieparent.bean.model.UserProfile;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.model.location.LocationData;
import com.zenriro.pieparent.model.activity.AssessmentLog;
import com.zenriro.pieparent.model.activity.PracticeLog;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.response.Subject;

import java.util.List;

public class AppDataCache {

    /**
     * Package-visible, so code in this package can read or replace it without going through
     * getInstance.
     */
    static AppDataCache instance;
    public  UserProfile userProfile;


    private List<AssessmentLog> assessmentLogs=null;
    private List<PracticeLog> practiceLogs=null;
    private List<DashboardSubject> subjectList=null;
    private List<Country> countryList=null;
    private List<Subject> reportCards=null;
    /**
     * Public like userProfile, so it can be written directly as well as through setChildLocation.
     */
    public LocationData childLocation;

    private List<?> otherList=null;
    private AppDataCache(){ }
    public static AppDataCache getInstance(){
        if(instance == null)
            instance = new AppDataCache();
        return instance;
    }
    public List<AssessmentLog> getAssessmentLogs() {
        return assessmentLogs;
    }

    public List<DashboardSubject> getSubjectList() {
        return subjectList;
    }

    public LocationData getChildLocation() {
        return childLocation;
    }



    public List<PracticeLog> getPracticeLogs() {
        return practiceLogs;
    }



    public List<Subject> getReportCards() {
        return reportCards;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setAssessmentLogs(List<AssessmentLog> assessmentLogs) {
        this.assessmentLogs = assessmentLogs;
    }

    public void setSubjectList(List<DashboardSubject> subjectList) {
        this.subjectList = subjectList;
    }
    public void setChildLocation(LocationData childLocation) {
        this.childLocation = childLocation;
    }

    public void setPracticeLogs(List<PracticeLog> practiceLogs) {
        this.practiceLogs = practiceLogs;
    }


    public void setReportCards(List<Subject> reportCards) {
        this.reportCards = reportCards;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
