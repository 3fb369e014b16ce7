/*
 * Registration user: the four UserFindCode fields plus channel_no and source, nested in
 * RegisterParmsModel as its user.
 */
package com.dorbefen.parms_model;

/**
 * 注册的用户
 */
public class UserRegisterModel extends UserFindCode {
    private String channel_no;
    private String source;

    public String getChannel_no() {
        return channel_no;
    }

    public String getSource() {
        return source;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
