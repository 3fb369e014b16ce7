/*
 * Read-only share content of four strings, each with a getter and no setter, so nothing in this
 * class fills or changes them.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 邀请好友的分享内容
 */
public class UserRecommendBean implements Serializable {
    private String content;
    private String photoPath;
    private String recommendAddress;
    private String title;

    public String getContent() {
        return content;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getRecommendAddress() {
        return recommendAddress;
    }

    public String getTitle() {
        return title;
    }
}
