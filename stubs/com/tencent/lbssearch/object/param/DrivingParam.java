/* Stand-in for Tencent place search's DrivingParam: a driving route request (see TencentSearch.getDirection). */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class DrivingParam extends RoutePlanningParam {

    private DrivingPolicy policy = DrivingPolicy.LEAST_TIME;

    public DrivingParam from(Location from) {
        this.from = from;
        return this;
    }

    public DrivingParam to(Location to) {
        this.to = to;
        return this;
    }

    public DrivingParam policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    public DrivingPolicy getPolicy() {
        return policy;
    }
}
