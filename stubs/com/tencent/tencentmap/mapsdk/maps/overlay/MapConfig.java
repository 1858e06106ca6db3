/* Stand-in for the Tencent map engine's MapConfig: the key, app id and token the engine is started with. */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public class MapConfig {

    private final String key;
    private final String appId;
    private final String token;

    public MapConfig(String key, String appId, String token) {
        this.key = key;
        this.appId = appId;
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }
}
