/*
 * Stand-in for the Tencent map SDK's SupportMapFragment: a support Fragment (usable as a layout <fragment>) whose view
 * is the map view of its TencentMap (see TencentMap). Destroying the fragment stops the map's location source.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private TencentMap map;

    public SupportMapFragment() {
    }

    /** The fragment's map; null while the fragment is not attached to a context. */
    public TencentMap getMap() {
        if (map == null && getContext() != null) {
            map = new TencentMap(getContext());
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = getMap().getMapView();
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        return mapView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.destroy();
        }
    }
}
