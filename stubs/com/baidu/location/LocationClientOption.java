// Stands in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient
// (kept; the stand-in's fix does not depend on them).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving
    }

    String coorType;
    boolean needAddress;
    LocationMode locationMode;
    boolean needDeviceDirect;
    boolean openGps;
    String prodName;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
