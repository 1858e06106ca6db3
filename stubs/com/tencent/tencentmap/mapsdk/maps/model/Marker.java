/*
 * Stand-in for the Tencent map SDK's Marker: a marker on the map (see TencentMap.addMarker). Its values can be read
 * back; every change redraws the map view.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

    /** Told when a marker changes or is removed (the map that holds it). */
    public interface Host {
        void markerChanged(Marker marker);

        void markerRemoved(Marker marker);
    }

    private final Host host;
    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private float rotation;
    /**
     * Alpha and visibility are only taken from the options here, so they stay as the marker was
     * made; the SDK's own Marker also lets setAlpha and setVisible change them later.
     */
    private final float alpha;
    private final boolean visible;
    private boolean clickable = true;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.rotation = options.getRotation();
        this.alpha = options.getAlpha();
        this.visible = options.isVisible();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.markerChanged(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.markerChanged(this);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        host.markerChanged(this);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.markerChanged(this);
    }

    public void remove() {
        host.markerRemoved(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
