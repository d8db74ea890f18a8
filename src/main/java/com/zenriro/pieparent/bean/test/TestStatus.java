package com.zenriro.pieparent.bean.test;

/**
 * Plain holder for a labelled icon with an on/off flag; it is not serialized or parceled.
 */
public class TestStatus {
    private String label;
    private int iconRes;
    /**
     * enabled is a Boolean, so getEnabled can return null; unboxing it straight into a boolean
     * would throw.
     */
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
