/*
 * Stand-in for the Tencent map engine's start parameters: the key config, the map options, an optional name
 * resolver and optional log settings, as the host hands them to MapEngineImpl.init.
 */
package com.tencent.map.lib;

import com.tencent.tencentmap.mapsdk.maps.overlay.MapConfig;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapOptions;

public class EngineParams {

    /** The engine's log level. */
    public static class LogSettings {
        private final int value;

        public LogSettings(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final MapConfig config;
    private final MapOptions options;
    private NameResolver nameResolver;
    private LogSettings logSettings;

    public EngineParams(MapConfig config, MapOptions options) {
        this.config = config;
        this.options = options;
    }

    public EngineParams setNameResolver(NameResolver nameResolver) {
        this.nameResolver = nameResolver;
        return this;
    }

    public EngineParams setLogSettings(LogSettings logSettings) {
        this.logSettings = logSettings;
        return this;
    }

    public MapConfig getConfig() {
        return config;
    }

    public MapOptions getOptions() {
        return options;
    }

    public NameResolver getNameResolver() {
        return nameResolver;
    }

    public LogSettings getLogSettings() {
        return logSettings;
    }
}
