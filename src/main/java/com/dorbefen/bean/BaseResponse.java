/*
 * Holds the result code and message that the response classes extending it inherit, with a getter
 * and a setter for each.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 所有接口返回数据的基类：result 为结果码（"0000" 成功，"8888" 登录失效），message 为提示信息
 */
public class BaseResponse implements Serializable {
    private String message;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
