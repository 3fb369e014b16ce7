/*
 * Extends BaseResponse with a timestamp string and a nested PersonalUser, both null until their
 * setters run; the timestamp is kept as text with no format check.
 */
package com.dorbefen.bean;

public class PersonalInfoResult extends BaseResponse {

    private String timestamp;
    private PersonalUser user;

    public String getTimestamp() {
        return timestamp;
    }

    public PersonalUser getUser() {
        return user;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(PersonalUser user) {
        this.user = user;
    }
}
