/*
 * Pairs pic_id with pic_url as two text fields; PicResult has the same two fields but is a
 * separate type.
 */
package com.dorbefen.bean;

public class PicBean {
    private String pic_id;
    private String pic_url;

    public String getPic_id() {
        return pic_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
