/*
 * Shows one map icon by keeping an IconOptions record alongside a GLIcon built from it. Each
 * setter writes the options and, when the GLIcon exists, pushes the value to it and marks it
 * dirty. draw advances any animator, hands the GLIcon to the camera with per-frame flags from the
 * options, and stores the camera's map engine. hitTest uses that stored engine to ask which
 * element lies under a touch, so it returns false until a visible draw has run. getBounds and
 * getScreenBounds place the current texture around the position using anchor and offset.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.gl.model.GLIcon;
import com.tencent.map.lib.mapstructure.TappedElement;

public class IconOverlay implements Overlay {

    protected IconListener listener;
    protected GLIcon glIcon;
    /**
     * Overwritten with the icon's screen position by each getBounds or getScreenBounds call.
     */
    protected DoublePoint screenPoint;
    protected IconOptions options;
    private boolean visible;
    private Animator animator;

    /**
     * Set on every draw while visible; hitTest needs it to reach the engine's controller.
     */
    private MapEngine overlayLayer;

    /**
     * Leaves options and glIcon null, so setOptions must run before the setters, getPosition or
     * hitTest, which all dereference options.
     */
    public IconOverlay() {
        screenPoint = new DoublePoint();
        animator = null;
        visible = true;
    }

    /**
     * options must be non-null. Fix-position, fast-load, rotation, annotation avoidance and alpha
     * are copied to the GLIcon here, while highlight, hidden, enabled and priority are read from
     * options on each draw.
     */
    public IconOverlay(IconOptions options) {
        screenPoint = new DoublePoint();
        animator = null;
        this.options = options;
        glIcon = new GLIcon(this.options.getIconName(), this.options.getPosition(),
                this.options.getAnchorX(),
                this.options.getAnchorY(),
                this.options.getOffsetX(),
                this.options.getOffsetY(),
                this.options.getTextures());
        glIcon.setFixPos(options.isFixPos());
        glIcon.setFastLoad(options.isFastLoad());
        glIcon.setRotateAngle(options.getRotateAngle());
        glIcon.setAvoidAnno(options.isAvoidAnno());
        glIcon.setAlpha(options.getAlpha());

        visible = true;
    }

    public void setOptions(IconOptions options) {
        if (options == null) {
            return;
        }
        // The first options object is adopted as is. Later calls copy only alpha, anchor,
        // highlight, rotation, priority and annotation avoidance into it, so position, icon,
        // offsets, fix-position and fast-load keep their stored values.
        if (this.options == null) {
            this.options = options;
        } else {
            this.options.setAlpha(options.getAlpha());
            this.options.setAnchor(options.getAnchorX(), options.getAnchorY());
            this.options.setHighlight(options.isHighlight());
            this.options.setRotateAngle(options.getRotateAngle());
            this.options.setPriority(options.getPriority());
            this.options.setAvoidAnno(options.isAvoidAnno());
        }

        // Built here when the no-argument constructor was used.
        if (glIcon == null) {
            glIcon = new GLIcon(this.options.getIconName(), this.options.getPosition(),
                    this.options.getAnchorX(),
                    this.options.getAnchorY(),
                    this.options.getOffsetX(),
                    this.options.getOffsetY(),
                    this.options.getTextures());
        }
        glIcon.setAlpha(this.options.getAlpha());
        glIcon.setAnchor(this.options.getAnchorX(), this.options.getAnchorY());
        // These four read the argument, not the stored options, so fix-position and fast-load
        // reach the GLIcon even though they were not copied above.
        glIcon.setRotateAngle(options.getRotateAngle());
        glIcon.setFixPos(options.isFixPos());
        glIcon.setFastLoad(options.isFastLoad());
        glIcon.setAvoidAnno(options.isAvoidAnno());
    }

    @Override
    public void draw(MapCamera camera, MapProjection projection) {
        // A hidden icon gets display id -1, and no engine is captured this frame.
        if (!isVisible()) {
            if (glIcon != null)
                glIcon.mDisplayId = -1;
            return;
        }
        overlayLayer = camera.getMapEngine();
        if (animator != null) {
            // The animator is updated before drawIcon in the same frame; once finished, it is
            // dropped on the following draw without another update.
            if (animator.isFinished() == false) {
                animator.update();
            } else {
                animator = null;
            }
        }
        if (glIcon != null) {
            camera.drawIcon(options.getPosition(), glIcon, options.isHighlight(), options.getRotateAngle(), options.isHidden(), options.isEnabled(), options.getPriority());
        }
    }

    @Override
    public boolean hitTest(MapProjection projection, float x, float y) {
        // options must be set; a missing position, or an overlay never drawn while visible, counts
        // as a miss.
        if (!isVisible() || options.getPosition() == null || overlayLayer == null) {
            return false;
        }

        boolean flag = false;

        TappedElement tappedElement = overlayLayer.getController().getTappedElement(x, y);
        // A hit means the engine's tapped element carries this icon's display id in param1.
        if (tappedElement != null && tappedElement.param1 == getDisplayId()) {
            flag = true;
        }

        // Every test on a visible icon sets the GLIcon state: 1 on a hit and 0 otherwise. That
        // state also selects the texture getBounds measures, and the listener hears only hits.
        if (flag) {
            glIcon.setState(1);
        } else {
            glIcon.setState(0);
        }
        if (flag && listener != null)
            listener.onTapped(this);
        return flag;

    }

    @Override
    public Rect getBounds(MapProjection projection) {
        if (glIcon == null || options == null || options.getPosition() == null) {
            return null;
        }
        // With fix-position set, the E6 longitude and latitude are used directly as screen x and y
        // instead of being projected.
        if (isFixPos()) {
            GeoPoint geoPoint = getPosition();
            DoublePoint doublePoint = new DoublePoint(0, 0);
            if (geoPoint != null) {
                doublePoint.x = geoPoint.getLongitudeE6();
                doublePoint.y = geoPoint.getLatitudeE6();
            }
            screenPoint = doublePoint;
        } else {
            screenPoint = projection.toScreenLocation(getPosition());
        }

        DoublePoint leftBottom = new DoublePoint();
        DoublePoint up = new DoublePoint();

        int width = 0;
        int height = 0;

        // The texture for the current state gives the size; without one, the box shrinks to a
        // single point.
        Bitmap tex = glIcon.getTextureBm(glIcon.getState());
        if (tex != null) {
            width = tex.getWidth();
            height = tex.getHeight();
        }

        leftBottom.x = screenPoint.x;
        up.x = screenPoint.x + width;
        leftBottom.y = screenPoint.y;
        up.y = screenPoint.y + height;

        // A 40x20 texture at screen (100, 200) with anchor (0.5, 1) shifts by (20, 20), spanning x
        // 80..120 and y 180..200, before the offsets are added.
        int ax = (int) (options.getAnchorX() * width);
        int ay = (int) (options.getAnchorY() * height);
        leftBottom.x -= ax;
        up.x -= ax;
        leftBottom.y -= ay;
        up.y -= ay;

        int offX = (int) (options.getOffsetX());
        int offY = (int) (options.getOffsetY());
        leftBottom.x += offX;
        up.x += offX;
        leftBottom.y += offY;
        up.y += offY;

        // Both corners are projected back, so the Rect holds E6 longitude as left and right and E6
        // latitude as top and bottom.
        GeoPoint geoLB = projection.fromScreenLocation(leftBottom);
        GeoPoint geoRT = projection.fromScreenLocation(up);

        return new Rect(geoLB.getLongitudeE6(), geoLB.getLatitudeE6(), geoRT.getLongitudeE6(), geoRT.getLatitudeE6());
    }

    /**
     * Same placement as getBounds, but the corners stay in screen pixels and are truncated to int.
     */
    public Rect getScreenBounds(MapProjection projection) {
        if (glIcon == null || options == null || options.getPosition() == null) {
            return null;
        }
        if (isFixPos()) {
            GeoPoint geoPoint = getPosition();
            DoublePoint doublePoint = new DoublePoint(0, 0);
            if (geoPoint != null) {
                doublePoint.x = geoPoint.getLongitudeE6();
                doublePoint.y = geoPoint.getLatitudeE6();
            }
            screenPoint = doublePoint;
        } else {
            screenPoint = projection.toScreenLocation(getPosition());
        }

        DoublePoint leftBottom = new DoublePoint();
        DoublePoint up = new DoublePoint();

        int width = 0;
        int height = 0;

        Bitmap tex = glIcon.getTextureBm(glIcon.getState());
        if (tex != null) {
            width = tex.getWidth();
            height = tex.getHeight();
        }

        leftBottom.x = screenPoint.x;
        up.x = screenPoint.x + width;
        leftBottom.y = screenPoint.y;
        up.y = screenPoint.y + height;

        int ax = (int) (options.getAnchorX() * width);
        int ay = (int) (options.getAnchorY() * height);
        leftBottom.x -= ax;
        up.x -= ax;
        leftBottom.y -= ay;
        up.y -= ay;

        int offX = (int) (options.getOffsetX());
        int offY = (int) (options.getOffsetY());
        leftBottom.x += offX;
        up.x += offX;
        leftBottom.y += offY;
        up.y += offY;

        return new Rect((int) leftBottom.x, (int) leftBottom.y, (int) up.x, (int) up.y);
    }

    public void setIcon(String iconName, Bitmap... textures) {
        // IconOptions setters return the same instance, so this reassignment keeps the shared
        // object.
        options = options.setIcon(iconName, textures);
        if (glIcon != null) {
            glIcon.update(iconName, textures);
            glIcon.setDirty(true);
        }
    }

    public void setPosition(GeoPoint pt) {
        options = options.setPosition(pt);
        if (glIcon != null) {
            glIcon.setPosition(pt);
            glIcon.setDirty(true);
        }
    }

    public GeoPoint getPosition() {
        return options.getPosition();
    }

    public void setRotateAngle(int angle) {
        options = options.setRotateAngle(angle);
        if (glIcon != null) {
            glIcon.setRotateAngle(angle);
            glIcon.setDirty(true);
        }
    }

    public void setAlpha(float alpha) {
        options = options.setAlpha(alpha);
        if (glIcon != null) {
            glIcon.setAlpha(alpha);
            glIcon.setDirty(true);
        }
    }

    public void setAnchor(float anchorX, float anchorY) {
        options = options.setAnchor(anchorX, anchorY);
        if (glIcon != null) {
            glIcon.setAnchor(anchorX, anchorY);
            glIcon.setDirty(true);
        }
    }

    public float getAnchorY() {
        return options.getAnchorY();
    }

    /**
     * Scale goes only to the GLIcon and is not recorded in options.
     */
    public void setScale(float x_scale, float y_scale) {
        if (glIcon != null) {
            glIcon.setScale(x_scale, y_scale);
            glIcon.setDirty(true);
        }
    }

    /**
     * Priority reaches the engine through drawIcon on the next draw.
     */
    public void setPriority(int priority) {
        options = options.setPriority(priority);
        if (glIcon != null)
            glIcon.setDirty(true);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Stored only on the GLIcon; isFixPos reads it back from there and reports false when none
     * exists.
     */
    public void setFixPos(boolean enable) {
        if (glIcon != null) {
            glIcon.setFixPos(enable);
            glIcon.setDirty(true);
        }
    }

    public boolean isFixPos() {
        if (glIcon != null) {
            return glIcon.isFixPos();
        }

        return false;
    }

    /**
     * Returns -1 when there is no GLIcon, the same id draw assigns to a hidden icon.
     */
    public int getDisplayId() {
        if (glIcon != null) {
            return glIcon.mDisplayId;
        }
        return -1;
    }

    public float getLeft() {
        if (glIcon != null) {
            return glIcon.getLeft();
        }
        return 0;
    }

    public float getRight() {
        if (glIcon != null) {
            return glIcon.getRight();
        }
        return 0;
    }

    public float getTop() {
        if (glIcon != null) {
            return glIcon.getTop();
        }
        return 0;
    }

    public float getBottom() {
        if (glIcon != null) {
            return glIcon.getBottom();
        }
        return 0;
    }

    public void resetDisplay() {
        if (glIcon != null) {
            glIcon.mDisplayId = 0;
        }
    }

}
