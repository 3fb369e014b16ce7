// Stands in for the Baidu search SDK's GeoCoder, over the place list in places.json: geocode
// finds the first place of the city whose name or address matches the address text; reverse
// geocode gives the nearest place's city and the places of that city nearest the point. The
// result goes to the listener on the main thread; after destroy() it goes nowhere.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        List<PoiInfo> found = Places.find(option.city, option.address);
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = found.get(0).address;
            result.location = found.get(0).location;
        }
        Places.deliver(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<PoiInfo> nearest = Places.nearest(option.location);
            result.addressDetail.city = nearest.get(0).city;
            result.poiList = new ArrayList<PoiInfo>();
            for (PoiInfo place : nearest) {
                if (place.city.equals(result.addressDetail.city)) {
                    result.poiList.add(place);
                }
            }
        }
        Places.deliver(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
