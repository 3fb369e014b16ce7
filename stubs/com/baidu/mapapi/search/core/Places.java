// Part of the stand-in for the Baidu search SDK (no class of the SDK): the small place list in
// places.json beside these classes, the matching and distances the searches compute from it, and
// the delivery of their results on the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {
    private static List<PoiInfo> places;

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = new ArrayList<PoiInfo>();
            try {
                InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/search/places.json");
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    text.write(buffer, 0, n);
                }
                in.close();
                JSONArray array = new JSONArray(text.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo info = new PoiInfo();
                    info.name = o.getString("name");
                    info.address = o.getString("address");
                    info.city = o.getString("city");
                    info.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    places.add(info);
                }
            } catch (Exception e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return places;
    }

    /** True when the city names agree, with or without the trailing 市; no city matches all. */
    public static boolean inCity(PoiInfo place, String city) {
        if (city == null || city.length() == 0) {
            return true;
        }
        String c = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        return place.city.contains(c);
    }

    /** The places of the city whose name or address holds the text, or whose name the text holds. */
    public static List<PoiInfo> find(String city, String text) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        if (text == null || text.length() == 0) {
            return found;
        }
        for (PoiInfo place : all()) {
            if (inCity(place, city) && (place.name.contains(text) || place.address.contains(text)
                    || text.contains(place.name))) {
                found.add(place);
            }
        }
        return found;
    }

    /** All places, nearest to the point first. */
    public static List<PoiInfo> nearest(final LatLng point) {
        List<PoiInfo> sorted = new ArrayList<PoiInfo>(all());
        Collections.sort(sorted, new Comparator<PoiInfo>() {
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return sorted;
    }

    /** Straight-line (great-circle) distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Runs the delivery of a result on the main thread, after the search call has returned. */
    public static void deliver(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
