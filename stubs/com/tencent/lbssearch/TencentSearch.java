/*
 * Stand-in for Tencent place search's TencentSearch (a client of Tencent's map web service, which can't be had here).
 * getDirection plans a driving route itself: the straight line from start to end, its length by the great-circle
 * (haversine) formula, its duration from an assumed town driving speed of 30 km/h. The answer comes to the listener
 * on the main looper, as the SDK's does.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;

public class TencentSearch {

    private static final double EARTH_RADIUS_METRES = 6371008.8;
    private static final double DRIVING_METRES_PER_MINUTE = 30000.0 / 60;
    /** The web service's status for a request with wrong parameters. */
    private static final int STATUS_BAD_PARAMS = 310;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void getDirection(RoutePlanningParam param, HttpResponseListener listener) {
        final Location from = param.getFrom();
        final Location to = param.getTo();
        mainHandler.post(() -> {
            if (!(param instanceof DrivingParam) || from == null || to == null) {
                listener.onFailure(STATUS_BAD_PARAMS, "请求参数信息有误",
                        new IllegalArgumentException("a driving route needs from and to"));
                return;
            }
            DrivingResultObject answer = new DrivingResultObject();
            answer.status = 0;
            answer.message = "query ok";
            DrivingResultObject.Route route = new DrivingResultObject.Route();
            route.polyline.add(new Location(from.lat, from.lng));
            route.polyline.add(new Location(to.lat, to.lng));
            route.distance = (float) greatCircleMetres(from, to);
            route.duration = (float) Math.ceil(route.distance / DRIVING_METRES_PER_MINUTE);
            answer.result.routes.add(route);
            listener.onSuccess(200, answer);
        });
    }

    private static double greatCircleMetres(Location a, Location b) {
        double lat1 = Math.toRadians(a.lat);
        double lat2 = Math.toRadians(b.lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
