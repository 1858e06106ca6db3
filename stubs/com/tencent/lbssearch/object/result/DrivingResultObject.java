/* Stand-in for Tencent place search's DrivingResultObject: the answer to a driving route request. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject extends RoutePlanningObject {

    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    /** One route: distance in metres, duration in minutes, and its points from start to end. */
    public static class Route {
        public float distance;
        public float duration;
        public List<Location> polyline = new ArrayList<>();
    }
}
