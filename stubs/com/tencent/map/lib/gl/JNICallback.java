/*
 * Stand-in for the Tencent map engine's native callbacks. NativeEngine keeps what MapEngineImpl sets and calls:
 * LoadCallback after a keyed initNative, ErrorCallback when initNative has no key, DrawCallback at each endFrame,
 * TapCallback when pickElement finds something, CameraCallback and MapStateCallback when the map status changes,
 * MarkerCallback when an icon is removed.
 */
package com.tencent.map.lib.gl;

import com.tencent.map.lib.mapstructure.TappedElement;

public class JNICallback {

    public interface CameraCallback {
        void onCameraChange();
    }

    public interface DrawCallback {
        void onDrawFrame();
    }

    public interface ErrorCallback {
        void onError(int code, String message);
    }

    public interface LoadCallback {
        void onMapLoaded();
    }

    public interface MapStateCallback {
        void onMapStateChanged(int changeType);
    }

    public interface MarkerCallback {
        void onMarkerRemoved(int displayId);
    }

    public interface TapCallback {
        void onTap(TappedElement element);
    }
}
