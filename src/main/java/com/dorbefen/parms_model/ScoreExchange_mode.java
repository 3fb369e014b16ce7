/*
 * Request wrapping one ScoreExchange_Score_Order next to the BaseRequest envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 积分兑换请求
 */
public class ScoreExchange_mode extends BaseRequest {
    private ScoreExchange_Score_Order score_order;

    public void setScore_order(ScoreExchange_Score_Order score_order) {
        this.score_order = score_order;
    }
}
