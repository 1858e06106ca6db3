/* Stand-in for Tencent place search's RoutePlanningParam: start and end of a route request. */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public abstract class RoutePlanningParam {

    /** What a driving route is planned for. */
    public enum DrivingPolicy {
        LEAST_TIME, LEAST_DISTANCE
    }

    protected Location from;
    protected Location to;

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }
}
