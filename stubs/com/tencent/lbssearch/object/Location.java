/* Stand-in for Tencent place search's Location: a point in degrees (lat, lng), as the search takes and answers it. */
package com.tencent.lbssearch.object;

public class Location {

    public float lat;
    public float lng;

    public Location() {
    }

    public Location(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return lat + "," + lng;
    }
}
