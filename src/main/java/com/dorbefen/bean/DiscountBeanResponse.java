/*
 * Read-only id and name strings; despite the name it does not extend BaseResponse.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 优惠活动信息
 */
public class DiscountBeanResponse implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
