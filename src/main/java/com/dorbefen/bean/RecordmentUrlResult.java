/*
 * Adds one UserRecommendBean to the BaseResponse fields; it is null until setUserRecommendBean is
 * called.
 */
package com.dorbefen.bean;

public class RecordmentUrlResult extends BaseResponse{
    private UserRecommendBean userRecommendBean;

    public UserRecommendBean getUserRecommendBean() {
        return userRecommendBean;
    }

    public void setUserRecommendBean(UserRecommendBean userRecommendBean) {
        this.userRecommendBean = userRecommendBean;
    }
}
