/*
 * Holds the feedback text; it has a setter and no getter.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 意见反馈的内容
 */
public class Feedback_feedback implements Serializable {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
