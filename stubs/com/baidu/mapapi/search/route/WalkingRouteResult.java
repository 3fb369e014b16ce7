// Stands in for the Baidu search SDK's WalkingRouteResult (the code only receives this type).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
