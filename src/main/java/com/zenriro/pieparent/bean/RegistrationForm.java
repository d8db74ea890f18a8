package com.zenriro.pieparent.bean;

import java.io.Serializable;

/**
 * One subject of the assessment-analytics grid, filled field by field from the
 * parent/analytics_dashboard_screen answer (id, name, imgPath, imgType, pcm, pcb, commerce, arts,
 * icon) and passed on as the "SUBJECT_ID" extra, hence Serializable.
 */
public class RegistrationForm implements Serializable {

    /**
     * These plain fields have no Gson names. Java serialization carries the object whole through
     * the extra.
     */
    private int id;
    /** The subject name. */
    public String name;
    /** The subject image path. */
    public String imgPath;
    /** The image type. */
    private int imgType;
    /**
     * pcm, pcb, commerce and arts read false until they are set.
     */
    private boolean pcm;
    private boolean pcb;
    private boolean commerce;
    private boolean arts;
    /** The subject icon. */
    private String icon;

    /**
     * The id is the only value with a getter. name and imgPath are public fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setPcm(boolean pcm) {
        this.pcm = pcm;
    }

    public void setPcb(boolean pcb) {
        this.pcb = pcb;
    }

    public void setCommerce(boolean commerce) {
        this.commerce = commerce;
    }

    public void setArts(boolean arts) {
        this.arts = arts;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
