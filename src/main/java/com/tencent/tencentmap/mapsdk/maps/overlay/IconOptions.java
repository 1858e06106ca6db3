/*
 * Holds the settings for one map icon as a chainable builder in which each setter stores its value
 * and returns this same instance. IconOverlay reads these values to build and configure its
 * GLIcon. On each draw it also passes highlight, hidden, enabled and priority to the camera.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;

import com.tencent.map.lib.basemap.data.GeoPoint;

public class IconOptions {

    protected String iconName;
    private GeoPoint position;
    private Bitmap[] textures;
    /**
     * Anchor values are fractions of the texture width and height, so 0.5, 0.5 places the position
     * at the texture centre.
     */
    private float anchorX = 0.5F;
    private float anchorY = 0.5F;
    private int offsetX;
    private int offsetY;
    private boolean avoidAnno;
    private boolean fixPos;
    /**
     * Whole-number angle given to the GLIcon and to each drawIcon call.
     */
    private int rotateAngle;
    /**
     * Starts fully opaque at 1 and is handed to GLIcon.setAlpha unchanged.
     */
    private float alpha = 1.0f;
    private boolean hidden;
    private boolean highlight = false;
    private boolean fastLoad;
    /**
     * Reaches the engine only through IconOverlay's drawIcon call on each draw.
     */
    private int priority;
    private boolean enabled = true;

    public IconOptions setPosition(GeoPoint position) {
        this.position = position;
        return this;
    }

    public GeoPoint getPosition() {
        return position;
    }

    /**
     * Stores the name and the texture array reference as passed; IconOverlay hands both to its
     * GLIcon.
     */
    public IconOptions setIcon(String iconName, Bitmap... textures) {
        this.iconName = iconName;
        this.textures = textures;
        return this;
    }

    public IconOptions setFastLoad(boolean fastLoad) {
        this.fastLoad = fastLoad;
        return this;
    }

    public Bitmap[] getTextures() {
        return textures;
    }

    public String getIconName() {
        return iconName;
    }

    public IconOptions setHighlight(boolean highlight) {
        this.highlight = highlight;
        return this;
    }

    public boolean isHighlight() {
        return this.highlight;
    }

    public IconOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public IconOptions setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public IconOptions setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public boolean isHidden() {
        return hidden;
    }

    public IconOptions setAvoidAnno(boolean avoidAnno) {
        this.avoidAnno = avoidAnno;
        return this;
    }

    public boolean isAvoidAnno() {
        return avoidAnno;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public IconOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public IconOptions setFixPos(boolean fixPos) {
        this.fixPos = fixPos;
        return this;
    }

    public boolean isFixPos() {
        return fixPos;
    }

    public boolean isFastLoad() {
        return fastLoad;
    }

    public IconOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
