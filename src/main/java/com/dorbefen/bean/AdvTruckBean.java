/*
 * Serializable advertisement record. The no-argument constructor leaves every field null, and the
 * seven-argument one sets them all. There are no setters, so those values can only be read
 * afterwards.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 广告信息，也存入本地 advtruckbean 表
 */
public class AdvTruckBean implements Serializable {
    private String adv_desc;
    private String adv_id;
    private String adv_link;
    private String adv_pic;
    private String adv_sort;
    private String adv_type;
    /**
     * id is an Integer rather than an int, so it stays null when the no-argument constructor is
     * used.
     */
    private Integer id;

    public AdvTruckBean() {
    }

    /**
     * The argument order (id, adv_id, adv_desc, adv_sort, adv_link, adv_pic, adv_type) differs
     * from the field order. The six strings can be swapped without a compile error.
     */
    public AdvTruckBean(Integer id, String adv_id, String adv_desc, String adv_sort, String adv_link,
            String adv_pic, String adv_type) {
        this.id = id;
        this.adv_id = adv_id;
        this.adv_desc = adv_desc;
        this.adv_sort = adv_sort;
        this.adv_link = adv_link;
        this.adv_pic = adv_pic;
        this.adv_type = adv_type;
    }

    public String getAdv_desc() {
        return adv_desc;
    }

    public String getAdv_id() {
        return adv_id;
    }

    public String getAdv_link() {
        return adv_link;
    }

    public String getAdv_pic() {
        return adv_pic;
    }

    public String getAdv_sort() {
        return adv_sort;
    }

    public String getAdv_type() {
        return adv_type;
    }

    public Integer getId() {
        return id;
    }
}
