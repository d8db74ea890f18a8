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

    static AppDataCache instance;
    public  UserProfile userProfile;


    private List<AssessmentLog> boardList=null;
    private List<PracticeLog> classList=null;
    private List<DashboardSubject> subjectList=null;
    private List<Country> topicList=null;
    private List<Subject> teacherList=null;
    public LocationData paymentInfo;

    private List<?> otherList=null;
    private AppDataCache(){ }
    public static AppDataCache getInstance(){
        if(instance == null)
            instance = new AppDataCache();
        return instance;
    }
    public List<AssessmentLog> getBoardList() {
        return boardList;
    }

    public List<DashboardSubject> getSubjectList() {
        return subjectList;
    }

    public LocationData getPaymentInfo() {
        return paymentInfo;
    }



    public List<PracticeLog> getClassList() {
        return classList;
    }



    public List<Subject> getTeacherList() {
        return teacherList;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setBoardList(List<AssessmentLog> boardList) {
        this.boardList = boardList;
    }

    public void setSubjectList(List<DashboardSubject> subjectList) {
        this.subjectList = subjectList;
    }
    public void setPaymentInfo(LocationData paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setClassList(List<PracticeLog> classList) {
        this.classList = classList;
    }


    public void setTeacherList(List<Subject> teacherList) {
        this.teacherList = teacherList;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
