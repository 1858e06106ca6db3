/* Stand-in for Tencent location's TencentLocation: one position fix (see TencentLocationManager). */
package com.tencent.map.geolocation;

import android.os.Bundle;

public interface TencentLocation {

    /** The error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getProvider();

    /** The city name; only at request level REQUEST_LEVEL_ADMIN_AREA and above, otherwise empty. */
    String getCity();

    /** Extra values; "direction" (degrees clockwise from north) when the request allows direction. */
    Bundle getExtra();
}
