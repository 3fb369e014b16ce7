/*
 * Holds four strings for a picture upload: the picture content, its type, a role and a user_id.
 * They are set and read through plain accessors that do not check or convert anything.
 */
package com.dorbefen.parms_model;

/**
 * 控制图片上传的bean
 */
public class PicRequest {
    /**
     * pic_file is held as a single String. This class does not read, encode, size-check or
     * otherwise inspect it.
     */
    private String pic_file;
    private String pic_type; //图片的类型 png等
    /**
     * role is free text here, and no allowed values are enforced.
     */
    private String role;
    private String user_id;

    public String getPic_file() {
        return pic_file;
    }

    public String getPic_type() {
        return pic_type;
    }

    public String getRole() {
        return role;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPic_file(String pic_file) {
        this.pic_file = pic_file;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
