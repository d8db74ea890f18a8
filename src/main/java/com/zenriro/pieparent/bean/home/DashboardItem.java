package com.zenriro.pieparent.bean.home;

/**
 * One home tile: its icon and its title. The title is also the routing key read back from the
 * tile when it is tapped.
 */
public class DashboardItem {

    /**
     * The icon is an int resource id and stays 0 until setIconRes is called.
     */
    private int iconRes;
    private String title;

    public DashboardItem() {
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changing a title also changes where the tile leads, because the title is the routing key.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
