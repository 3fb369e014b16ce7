/*
 * Holds the query that asks whether a discounted price applies: the channel, the city code, and a
 * start and end time. All are strings, each with a plain getter and setter.
 */
package com.dorbefen.parms_model;

/**
 *  功能描述：查询折扣价格是否可用
 */
public class DiscountBean {

    private String channel;//派送的司机的类型
    private String city_code;//城市编码
    /**
     * The times are strings; nothing here parses them or checks that they come in order against
     * start_time.
     */
    private String end_time;//结束的时间
    private String start_time;//开始的时间

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
