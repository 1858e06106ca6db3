/*
 * Stand-in for the Tencent map engine's GLIcon: an icon texture set (one bitmap per state, 0 normal, 1 tapped)
 * placed at a position with an anchor and pixel offset. MapCamera.drawIcon gives it a display id (mDisplayId,
 * 0 or less until drawn) and records the screen box it was last drawn in (getLeft/Top/Right/Bottom). When fixPos is
 * set the position holds screen pixels (x in the longitude, y in the latitude field) instead of a place.
 */
package com.tencent.map.lib.gl.model;

import android.graphics.Bitmap;

import com.tencent.map.lib.basemap.data.GeoPoint;

public class GLIcon {

    public int mDisplayId;

    private String name;
    private GeoPoint position;
    private float anchorX;
    private float anchorY;
    private final int offsetX;
    private final int offsetY;
    private Bitmap[] textures;
    private int state;
    private float alpha = 1f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int rotateAngle;
    private boolean fixPos;
    private boolean fastLoad;
    private boolean avoidAnno;
    private boolean dirty = true;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public GLIcon(String name, GeoPoint position, float anchorX, float anchorY, int offsetX, int offsetY,
                  Bitmap[] textures) {
        this.name = name;
        this.position = position;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.textures = textures;
    }

    /** The texture of a state; a state without its own bitmap uses the first one, none gives null. */
    public Bitmap getTextureBm(int state) {
        if (textures == null || textures.length == 0) {
            return null;
        }
        if (state >= 0 && state < textures.length && textures[state] != null) {
            return textures[state];
        }
        return textures[0];
    }

    public void update(String name, Bitmap... textures) {
        this.name = name;
        this.textures = textures;
    }

    public String getName() {
        return name;
    }

    public GeoPoint getPosition() {
        return position;
    }

    public void setPosition(GeoPoint position) {
        this.position = position;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public boolean isFixPos() {
        return fixPos;
    }

    public void setFixPos(boolean fixPos) {
        this.fixPos = fixPos;
    }

    public void setFastLoad(boolean fastLoad) {
        this.fastLoad = fastLoad;
    }

    public boolean isFastLoad() {
        return fastLoad;
    }

    public void setAvoidAnno(boolean avoidAnno) {
        this.avoidAnno = avoidAnno;
    }

    public boolean isAvoidAnno() {
        return avoidAnno;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Called by the camera with the screen box the icon was drawn in. */
    public void setScreenBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
