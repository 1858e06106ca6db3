/*
 * Connects the Tencent location SDK to the Tencent map's LocationSource, so the map can start and
 * stop position updates while a separate listener receives each successful fix. activate stores
 * the map's listener and starts updates through the shared TencentLocationManager, and deactivate
 * stops them. onPause and onResume stop and restart updates without touching either listener.
 * Fixes are handed to the listener set through setOnTencentLocationChangeListener rather than to
 * the map's own listener.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;

public class DemoLocationSource implements LocationSource,
        TencentLocationListener {

    /**
     * Callback that receives each raw TencentLocation fix forwarded by this source.
     */
    public interface OnTencentLocationChangeListener {

        public void onTencentLocationChange(TencentLocation tencentLocation);

    }

    private LocationSource.OnLocationChangedListener mChangedListener = null;
    private TencentLocationManager locationManager = null;
    private TencentLocationRequest locationRequest = null;
    private Context mContext = null;
    private OnTencentLocationChangeListener mOnTencentLocationChangeListener = null;

    public DemoLocationSource(Context context) {
        this.mContext = context;
        this.locationManager = TencentLocationManager.getInstance(this.mContext);
        // The request asks for direction data and a 2000 ms interval. Updates only start once
        // activate or onResume registers this object with the manager.
        this.locationRequest = TencentLocationRequest.create();

        // 设置定位请求级别
        this.locationRequest.setRequestLevel(4);

        // 获取方向
        this.locationRequest.setAllowDirection(true);

        // 修改定位时间间隔
        this.locationRequest.setInterval(2000);

    }

    /**
     * Forwards a fix only when it carries no error and the map has activated this source. The fix
     * itself goes to the separate change listener.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

        /*
		 * 定位方法的回调，tencentLocation 包含了位置信息， error 表示错误码，reason
		 * 表示错误信息（如果定位失败的话）
		 */

        if (error == TencentLocation.ERROR_OK && this.mChangedListener != null) {
            mOnTencentLocationChangeListener.onTencentLocationChange(tencentLocation);
        }
    }


    /** 激活定位. */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

        // This map listener is used only as a non-null gate in onLocationChanged.
        this.mChangedListener = listener;
        this.locationManager.requestLocationUpdates(
                this.locationRequest, this);
    }

    /** 停止定位. */
    @Override
    public void deactivate() {
        // Clearing mChangedListener also stops forwarding in onLocationChanged, because that check
        // needs it non-null.
        this.locationManager.removeUpdates(this);
        this.mContext = null;
        this.mChangedListener = null;
    }


    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    public void onPause() {
        // 暂停定位
        this.locationManager.removeUpdates(this);
    }

    /**
     * Restarts updates with the same request. Unlike activate, it does not set the map listener.
     */
    public void onResume() {
        // 重新恢复定位
        this.locationManager.requestLocationUpdates(
                this.locationRequest, this);
    }

    public void setOnTencentLocationChangeListener(OnTencentLocationChangeListener mOnTencentLocationChangeListener){
        this.mOnTencentLocationChangeListener = mOnTencentLocationChangeListener;
    }


}
