/*
 * Holds the data for one vehicle type: an int id and twelve strings covering size, weight, prices,
 * two pictures, a sort value and vehicle_id. Each field is private with a plain setter and getter,
 * and nothing here converts or checks values.
 */
package com.dorbefen.bean;

/**
 * @function 车辆类型
 */
public class VehiclesTruckBean {

    private String high;
    /**
     * id is an int that is 0 when it was never set, while vehicle_id is a separate string, and no
     * code here links the two.
     */
    private int id;
    private String length;
    private String name;
    /**
     * sort is a string, so ordering vehicles by it compares text: "10" sorts before "9" unless the
     * values are parsed to numbers first.
     */
    private String sort;
    /**
     * starting_price and unit_price are strings, so any price arithmetic must parse them, and
     * nothing here guarantees that they are numeric.
     */
    private String starting_price;
    private String starting_unit;
    private String unit_price;
    private String vehicle_id;
    private String vehicle_pic1;
    private String vehicle_pic2;
    private String weight;
    private String width;

    public void setHigh(String high) {
        this.high = high;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public void setStarting_unit(String starting_unit) {
        this.starting_unit = starting_unit;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_pic1(String vehicle_pic1) {
        this.vehicle_pic1 = vehicle_pic1;
    }

    public void setVehicle_pic2(String vehicle_pic2) {
        this.vehicle_pic2 = vehicle_pic2;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHigh() {
        return high;
    }

    public int getId() {
        return id;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public String getStarting_unit() {
        return starting_unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVehicle_pic1() {
        return vehicle_pic1;
    }

    public String getVehicle_pic2() {
        return vehicle_pic2;
    }

    public String getWeight() {
        return weight;
    }

    public String getWidth() {
        return width;
    }
}
