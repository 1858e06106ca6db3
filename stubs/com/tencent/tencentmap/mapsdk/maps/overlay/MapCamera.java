/*
 * Stand-in for the Tencent map engine's camera, the part that draws overlay icons. drawIcon gives a new icon its
 * display id, works out the screen box it covers (position through the projection, or screen pixels when the icon
 * is fixPos; texture size times scale, less anchor, plus offset) and hands it to the native engine, which makes it
 * pickable from the end of that frame. Textures that changed are put into the GL cache at beginFrame; endFrame
 * drops what was not put.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.gl.GlCache;
import com.tencent.map.lib.gl.model.GLIcon;

import java.util.ArrayList;
import java.util.List;

public class MapCamera {

    private final MapEngine engine;
    private final GlCache glCache;
    private final NativeEngine nativeEngine;
    private final List<GLIcon> pendingTextures = new ArrayList<>();

    public MapCamera(MapEngine engine, GlCache glCache, NativeEngine nativeEngine) {
        this.engine = engine;
        this.glCache = glCache;
        this.nativeEngine = nativeEngine;
        nativeEngine.attachCamera(this);
    }

    public MapEngine getMapEngine() {
        return engine;
    }

    public synchronized void drawIcon(GeoPoint position, GLIcon icon, boolean highlight, int rotateAngle,
                                      boolean hidden, boolean enabled, int priority) {
        if (position == null || icon == null || hidden) {
            return;
        }
        if (icon.mDisplayId <= 0) {
            icon.mDisplayId = nativeEngine.newIconId();
        }
        DoublePoint at;
        GeoPoint place;
        if (icon.isFixPos()) {
            at = new DoublePoint(position.getLongitudeE6(), position.getLatitudeE6());
            place = engine.getProjection().fromScreenLocation(at);
        } else {
            at = engine.getProjection().toScreenLocation(position);
            place = position;
        }
        Bitmap texture = icon.getTextureBm(highlight ? 1 : icon.getState());
        float width = texture == null ? 0 : texture.getWidth() * icon.getScaleX();
        float height = texture == null ? 0 : texture.getHeight() * icon.getScaleY();
        float left = (float) at.x - icon.getAnchorX() * width + icon.getOffsetX();
        float top = (float) at.y - icon.getAnchorY() * height + icon.getOffsetY();
        icon.setScreenBounds(left, top, left + width, top + height);
        nativeEngine.drawIcon(icon.mDisplayId, icon.getName(), left, top, left + width, top + height, place,
                priority, enabled);
        if (icon.isDirty() && texture != null) {
            pendingTextures.add(icon);
        }
    }

    public synchronized void beginFrame() {
        for (GLIcon icon : pendingTextures) {
            glCache.put(icon.getName(), icon.mDisplayId);
            icon.setDirty(false);
        }
        pendingTextures.clear();
    }

    public synchronized void endFrame() {
        pendingTextures.clear();
    }
}
