// Stands in for the Baidu search SDK's PoiInfo: one place (name, address, city, position, kind).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public enum POITYPE {
        POINT
    }

    public String name;
    public String address;
    public String city;
    public LatLng location;
    public POITYPE type = POITYPE.POINT;
}
