/*
 * Holds a user's image URL, id, nick name, cell, token and login flag, and does not extend
 * BaseResponse. The fields are public, so the setters and getters are not the only way to reach
 * them.
 */
package com.dorbefen.bean;

/**
 * @function  用户登录返回
 */
public class UserLoginModel {
    public String img_url;
    public int user_id;
    public String nick_name;
    public String cell;
    public String token;
    /**
     * is_logined defaults to false and user_id to 0 until they are set; the getter is named
     * isIs_logined, which follows the boolean pattern of "is" plus the field name.
     */
    public boolean is_logined;

    public UserLoginModel() {
    }



    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_logined(boolean is_logined) {
        this.is_logined = is_logined;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCell() {
        return cell;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isIs_logined() {
        return is_logined;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getToken() {
        return token;
    }

    public int getUser_id() {
        return user_id;
    }
}
