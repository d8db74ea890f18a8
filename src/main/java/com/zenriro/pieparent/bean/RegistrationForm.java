package com.zenriro.pieparent.bean;

import java.io.Serializable;

/**
 * One subject of the assessment-analytics grid, filled field by field from the
 * parent/analytics_dashboard_screen answer (id, name, imgPath, imgType, pcm, pcb, commerce, arts,
 * icon) and passed on as the "SUBJECT_ID" extra, hence Serializable.
 */
public class RegistrationForm implements Serializable {

    private int id;
    /** The subject name. */
    public String firstName;
    /** The subject image path (imgPath). */
    public String mobile;
    /** The image type (imgType). */
    private int grade;
    private boolean termsAccepted;
    private boolean emailOptIn;
    private boolean smsOptIn;
    private boolean marketingOptIn;
    /** The subject icon. */
    private String referralCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setEmailOptIn(boolean emailOptIn) {
        this.emailOptIn = emailOptIn;
    }

    public void setSmsOptIn(boolean smsOptIn) {
        this.smsOptIn = smsOptIn;
    }

    public void setMarketingOptIn(boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
