// Stands in for the Baidu search SDK's PoiDetailResult: one place's address (the code only
// receives this type; no detail search is made).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String address;

    public String getAddress() {
        return address;
    }
}
