/*
 * Holds pic_id and pic_url as text with plain accessors; it is unrelated to PicBean, so values
 * must be copied across by hand.
 */
package com.dorbefen.bean;

public class PicResult {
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
