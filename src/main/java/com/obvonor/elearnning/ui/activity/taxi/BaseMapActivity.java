/*
 * Shared base for map screens built on the Tencent map and search SDKs. Subclasses supply the
 * layout through getLayout. Gesture callbacks are reduced to two hooks: scrolling calls mapScroll
 * and the map settling calls mapStable, while every other gesture returns false so the map's
 * default handling continues. Helpers build a start/end coordinate pair and request a
 * shortest-distance driving route for it. Others turn route points into a green polyline, format
 * distances, find the on-screen map centre and parse the bundled city list.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图公共类
 * */

public abstract class BaseMapActivity extends BaseActivity implements TencentMapGestureListener {


    @Override
    protected int getLayoutId() {
        // Delegates to the subclass so every map screen picks its own layout.
        return getLayout();
    }

    protected abstract int getLayout();



    /**
     * 返回当前可视范围的中心点
     *
     * @return 可视区域中心点
     */
    public LatLng getMapCenterPoint(TencentMap tencentMap) {

        // Width and height come from the layout bounds, while the origin uses getX/getY, which
        // include any translation.
        int left = tencentMap.getMapView().getLeft();
        int top =tencentMap.getMapView().getTop();
        int right =tencentMap.getMapView().getRight();
        int bottom =tencentMap.getMapView().getBottom();
        //获取MapView中心点坐标
        Point center = new Point(
                (int)(tencentMap.getMapView().getX() + (right - left)/2),
                (int)(tencentMap.getMapView().getY() + (bottom - top)/2)
        );
        // Example: a map view at x 0, y 100 with width 1080 and height 1920 gives the screen point
        // (540, 1060), which the projection turns into the LatLng under it.
        return tencentMap.getProjection().fromScreenLocation(center);
    }

    protected void mapScroll(){

    }

    protected void mapStable(){

    }


    //获取起点和终点坐标
    protected Location[] getCoords(float fromLatitude, float fromLongitude, float toLatitude, float toLongitude) {
        // Index 0 is always the start and index 1 the end; getDrivePlan and getDriveToPersonPlan
        // read them in that order.
        Location[] coords = new Location[2];
        Location fromLocation = new Location(fromLatitude, fromLongitude);
        Location toLocation = new Location(toLatitude, toLongitude);
        coords[0] = fromLocation;
        coords[1] = toLocation;
        return coords;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public PolylineOptions drawDriveLine(List<Location> ways) {

        // Points keep the order of the route list; the colour is the app's green resource,
        // resolved against this activity.
        return new PolylineOptions().addAll(getLatLngs(ways)).setLineType(0)
                .colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB).color(ContextCompat.getColor(this, R.color.green));
    }

    public List<LatLng> getLatLngs(List<Location> ways) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (Location location : ways) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        return latLngs;
    }

    protected String getDistance(float distance) {
        // Below 1000 the value is truncated to whole metres, e.g. 999.9 gives "999米".
        if (distance < 1000) {
            return Integer.toString((int) distance) + "米";
        }
        // Truncates to tens of metres, then divides to get kilometres with at most two decimals.
        // For example, 1234.5 becomes 123, then 1.23, so the result is "1.23千米". The value is
        // always rounded down, never up.
        distance = (int) (distance / 10);
        distance = distance / 100;
        return Float.toString(distance) + "千米";
    }

//获取出行路线
    protected void getDrivePlan(com.tencent.lbssearch.object.Location[] coords, com.tencent.lbssearch.httpresponse.HttpResponseListener listener) {
        // A new search client is created on every call, and the route comes back through the
        // listener, not as a return value.
        TencentSearch tencentSearch = new TencentSearch(this);
        DrivingParam param = new DrivingParam();
        param.from(coords[0]);
        param.to(coords[1]);
        param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        tencentSearch.getDirection(param, listener);
    }


    /**
     * Sends the same request as getDrivePlan: a shortest-distance driving route from coords[0] to
     * coords[1].
     */
    protected void getDriveToPersonPlan(com.tencent.lbssearch.object.Location[] coords, com.tencent.lbssearch.httpresponse.HttpResponseListener listener) {
        TencentSearch tencentSearch = new TencentSearch(this);
        DrivingParam param = new DrivingParam();
        param.from(coords[0]);
        param.to(coords[1]);
        param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        tencentSearch.getDirection(param, listener);
    }

    /**
     * 获取可选城市
     *
     * @return 城市列表
     */
    public List<CityBean> getAllCity() {
        List<CityBean> list = new ArrayList<>();
        String data = AllCityJson.allCity;
        JSONObject jsonObj = null;
        try {
            // Expects an object under "data" whose values each hold a city with an integer
            // "cityid" and a string "name". Each value is read as a string and parsed again.
            jsonObj = new JSONObject(data).getJSONObject("data");
            for (Iterator iterator = jsonObj.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                JSONObject jsTemp = new JSONObject(jsonObj.getString(key));
                CityBean cityBean = new CityBean();
                cityBean.setCityid(jsTemp.getInt("cityid"));
                cityBean.setName(jsTemp.getString("name"));
                list.add(cityBean);
            }
        } catch (JSONException e) {
            // On malformed JSON the error is only printed, and the cities parsed before it are
            // still returned, so the list may be partial or empty.
            e.printStackTrace();
        }
        return list;
    }


    @Override
    public boolean onSingleTap(float v, float v1) {
        // Returning false from these gesture callbacks leaves the gesture to the map's own
        // handling.
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScroll(float v, float v1) {
        // Subclasses override mapScroll to react while the map is dragged; the base version does
        // nothing.
        mapScroll();
        return false;
    }

    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public void onMapStable() {
        // Fires once the map stops moving; subclasses get it through mapStable, which is empty
        // here.
        mapStable();
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }
}
