// Stands in for the Baidu search SDK's RoutePlanSearch: a driving route is the straight line from
// the start through the points passed by to the end; its length in metres and a duration at an
// average 30 km/h go to the listener on the main thread.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private static final double METRES_PER_SECOND = 30000 / 3600.0;
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        List<PlanNode> nodes = new ArrayList<PlanNode>();
        nodes.add(option.from);
        if (option.passBy != null) {
            nodes.addAll(option.passBy);
        }
        nodes.add(option.to);
        double metres = 0;
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) == null || nodes.get(i).location == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                break;
            }
            if (i > 0) {
                metres += Places.distance(nodes.get(i - 1).location, nodes.get(i).location);
            }
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            result.routeLines.add(new DrivingRouteLine((int) Math.round(metres),
                    (int) Math.round(metres / METRES_PER_SECOND)));
        }
        Places.deliver(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
