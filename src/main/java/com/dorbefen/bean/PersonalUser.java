/*
 * Holds one user's profile as fifteen text fields with plain getters and setters and no logic, so
 * every value, numeric-looking or not, reaches callers as an unparsed string.
 */
package com.dorbefen.bean;

/**
 * It does not implement Serializable, so Java serialization of any object holding a non-null
 * PersonalUser in a field fails with NotSerializableException. It also has no equals or hashCode,
 * so instances compare by identity.
 */
public class PersonalUser {

    private String a_score;
    private String auth;
    /**
     * c_amount and the score fields are text; callers must parse them, and a null or non-numeric
     * value is not caught here.
     */
    private String c_amount;
    private String c_score;
    private String coupon;
    private String grade;
    private String grade_id;
    /**
     * mobile_no is stored exactly as given, with no format or length check.
     */
    private String mobile_no;
    /**
     * msg_unread is a String, so any numeric use must parse it first; an unset value is null, not
     * "0".
     */
    private String msg_unread;
    private String paper_pic;
    private String paymode;
    private String pic;
    private String rebate;
    private String role;
    private String user_id;

    public String getA_score() {
        return a_score;
    }

    public String getAuth() {
        return auth;
    }

    public String getC_amount() {
        return c_amount;
    }

    public String getC_score() {
        return c_score;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getMsg_unread() {
        return msg_unread;
    }

    public String getPaper_pic() {
        return paper_pic;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getPic() {
        return pic;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRole() {
        return role;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setA_score(String a_score) {
        this.a_score = a_score;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setC_amount(String c_amount) {
        this.c_amount = c_amount;
    }

    public void setC_score(String c_score) {
        this.c_score = c_score;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setMsg_unread(String msg_unread) {
        this.msg_unread = msg_unread;
    }

    public void setPaper_pic(String paper_pic) {
        this.paper_pic = paper_pic;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
