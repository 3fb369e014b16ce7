// Stands in for the Baidu map SDK's MapPoi: a place label on the map (the code only receives it).
package com.baidu.mapapi.map;

public class MapPoi {
}
