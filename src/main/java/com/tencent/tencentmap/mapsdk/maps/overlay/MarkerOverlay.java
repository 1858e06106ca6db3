/*
 * Holds a marker's state and passes it to an IconOverlay renderer that does the actual drawing and
 * hit testing. The constructor gives the renderer default IconOptions; setOptions then rebuilds
 * them from the MarkerOptions together with the anchor and the animating flag. While drawing, an
 * attached MarkerAnimator is advanced, and its value callbacks write position, alpha, scale and
 * rotation into this object's fields and into the renderer. Start and end events are posted to the
 * map context's handler, and setIcon and checkIconReady coordinate through iconLock.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class MarkerOverlay extends Overlay2 {

    /**
     * Shared counter across all markers, added to a bitmap's hash so each setIcon call gets a
     * distinct icon key.
     */
    private static AtomicInteger idGenerator = new AtomicInteger(0);

    protected IconOverlay renderer;

    protected Bitmap icon = null;

    boolean iconReady = false;

    /**
     * Lock object guarding icon, iconKey, the icon size fields and iconReady.
     */
    protected byte[] iconLock = new byte[0];

    protected float rotation = 0.0f;

    protected boolean rotationDirty = false;

    protected float rotationX = 0.0f;
    protected float rotationY = 0.0f;
    protected float rotationZ = -1.0f;
    protected String iconKey = null;
    String iconName = null;
    public int iconWidth = 0;
    public int iconHeight = 0;
    private boolean dirty = false;
    protected GeoPoint position = null;
    protected GeoPoint pendingPosition = null;
    protected GeoPoint anchorPosition = null;
    /**
     * scaleX holds the alpha value written by setAlpha and onAlphaChanged; scaleY and scaleZ hold
     * the two scale factors from onScaleChanged.
     */
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    protected float scaleZ = 1.0f;
    public boolean infoWindowShown = false;
    public boolean clickable = false;
    public boolean visibleFlag = true;
    protected MapContext mapContext = null;
    public Marker marker = null;
    public MarkerOptions markerOptions = null;
    protected AnimationListener animationListener = null;
    protected MarkerAnimator animator = null;
    /**
     * Passed to the renderer as its fixPos option the next time options are rebuilt;
     * setInfoWindowShown and setPixelPosition set it.
     */
    protected boolean animating = false;
    protected int pixelX = 0;
    protected int pixelY = 0;
    protected float anchorU = 0.5f;
    protected float anchorV = 0.5f;
    /**
     * Offset of the last hit from the renderer's top-left screen corner, or -1 when the last hit
     * test missed.
     */
    public int infoOffsetX = 0;
    public int infoOffsetY = 0;

    public MarkerOverlay(MapContext context) {
        this.mapContext = context;
        this.initRenderer();
    }

    public void setOptions(MarkerOptions options) {
        if (options == null) {
            return;
        }
        this.markerOptions = options;
        this.setVisible(options.isVisible());

        // Rotation and alpha are stored before the renderer options are rebuilt, although
        // buildRendererOptions reads alpha from the options themselves.
        this.setRotation(options.getRotation());

        this.setAlpha(options.getAlpha());

        this.applyOptions(options);
    }

    public void setInfoWindowShown(boolean show) {
        this.animating = show;
    }

    public void setPixelPosition(final int x, final int y) {
        this.pixelX = x;
        this.pixelY = y;
        if (renderer != null) {
            this.setInfoWindowShown(true);
            // The pixel y goes into the latitude slot and the pixel x into the longitude slot of
            // the GeoPoint handed to the renderer.
            GeoPoint lpt = new GeoPoint(pixelY, pixelX);
            renderer.setPosition(lpt);
        }
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    protected void setIcon(Bitmap aIcon) {
        synchronized (iconLock) {
            icon = aIcon;
            // The key adds the bitmap's hash code to the counter, so a hash of 1000 with the
            // counter at 3 gives "1003"; a null bitmap throws here, which updateIcon prevents.
            iconKey = "" + (aIcon.hashCode() + this.idGenerator.getAndIncrement());
            if (iconKey == null) {
                iconKey = "";
            }
            if (renderer != null) {
                renderer.setIcon(iconKey, new Bitmap[] {
                        aIcon
                });
            }

            // Icon dimensions are cached for callers reading iconWidth and iconHeight.
            this.iconWidth = aIcon.getWidth();
            this.iconHeight = aIcon.getHeight();
        }
    }

    public void updateIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        setIcon(bitmap);
        this.checkIconReady();
    }

    public void checkIconReady() {
        synchronized (iconLock) {
            // iconReady only becomes true, never false, so a later recycle does not clear it.
            if (icon != null && !icon.isRecycled() ) {
                iconReady = true;
            }
        }
    }

    public void markDirty() {
        // Without a pending position the dirty flag stays unchanged.
        if (pendingPosition != null) {
            this.dirty = true;
        }
    }

    @Override
    public void draw(GL10 gl) {
        if (!isVisible()) {
            return;
        }

        // The renderer is created only if missing; existing renderer options are not refreshed
        // here.
        ensureRenderer(markerOptions);

        // The animation advances before the camera check, so it still steps on frames where no
        // camera is available.
        drawAnimation(gl);

        MapCamera camera = mapContext.getMap().getCamera();
        if (camera == null) {
            return;
        }
        if (renderer != null) {
            renderer.draw(camera, mapContext.getMap().getProjection());
        }
    }

    @Override
    public boolean hitTest(float screenX, float screenY) {
        if (!this.visibleFlag)
            return false;
        if (renderer == null)
            return false;

        boolean isHit = false;
        if (renderer != null) {
            isHit = renderer.hitTest(mapContext.getMap().getProjection(), screenX, screenY);
            Rect bound = renderer.getScreenBounds(mapContext.getMap().getProjection());
            if (isHit && bound != null) {
                // A touch at (150, 220) on bounds whose left is 100 and top is 200 records an
                // offset of (50, 20).
                this.infoOffsetX = (int) screenX - bound.left;
                this.infoOffsetY = (int) screenY - bound.top;
            } else {
                this.infoOffsetX = -1;
                this.infoOffsetY = -1;
            }
        }
        return isHit;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        this.visibleFlag = visible;
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void release() {
        // Only the map context and position are dropped; the renderer and icon stay referenced.
        this.mapContext = null;
        this.position = null;
    }

    @Override
    public void onUpdate() {
    }

    public void setAnimator(MarkerAnimator animator) {
        this.animator = animator;
        if (animator != null) {
            animator.setAnimatorListener(this.animatorListener);
            // Both listeners are attached only when an animator is present, so replacing the
            // animator with null leaves the old one still holding them.
            animator.setValueListener(animatorValueListener);
        }
    }

    public boolean updateAnimation() {
        if (this.animator == null) {
            return false;
        }
        // The animator is given the current position and the anchor position; its result is
        // returned as is.
        return animator.startAnimation(position, anchorPosition);
    }

    protected boolean drawAnimation(GL10 gl) {
        if (this.animator != null) {
            animator.update();

            if (animator.isRunning()) {
                // Another frame is requested while the animator runs, so animation continues
                // without outside redraws.
                this.mapContext.getMap().requestRender();
            }
            // Returns true whenever an animator is attached, even if it has finished.
            return true;
        }
        return false;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            if (animationListener != null) {
                animationListener.onAnimationStart();
            }
        }
    };

    private Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            // Rotation is reset to 0 before the listener hears that the animation ended.
            rotation = 0;

            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }
    };

    private MarkerAnimator.AnimatorListener animatorListener = new MarkerAnimator.AnimatorListener() {

        @Override
        public void onEnd() {
            // The subclass hook runs on the animator's callback before the end notification is
            // posted.
            onAnimationReset();
            mapContext.handler.post(endRunnable);
        }

        @Override
        public void onStart() {
            mapContext.handler.post(startRunnable);
        }
    };

    protected void onAnimationReset() {
    }

    private MarkerAnimator.AnimatorValueListener animatorValueListener = new MarkerAnimator.AnimatorValueListener() {

        @Override
        public void onAlphaChanged(float alpha) {
            MarkerOverlay.this.scaleX = alpha;
            if (renderer != null) {
                // The alpha is kept in scaleX and forwarded to the renderer as its alpha.
                renderer.setAlpha(scaleX);
            }
        }

        @Override
        public void onPositionChanged(int latitudeE6, int longitudeE6) {
            // Position updates apply only when a position already exists; that GeoPoint is changed
            // in place and then handed to the renderer.
            if (MarkerOverlay.this.position != null) {
                MarkerOverlay.this.position.setLatitudeE6(latitudeE6);
                MarkerOverlay.this.position.setLongitudeE6(longitudeE6);

                if (renderer != null) {
                    renderer.setPosition(position);
                }
            }
        }

        @Override
        public void onScaleChanged(float scaleX, float scaleY) {
            // The animator's two scale factors are stored in the scaleY and scaleZ fields.
            MarkerOverlay.this.scaleY = scaleX;
            MarkerOverlay.this.scaleZ = scaleY;
            if (renderer != null) {
                renderer.setScale(MarkerOverlay.this.scaleY, MarkerOverlay.this.scaleZ);
            }
        }

        @Override
        public void onRotationChanged(float angle, float x, float y, float z) {
            MarkerOverlay.this.rotation = angle;

            // Normalize the angle into [0, 360).
            MarkerOverlay.this.rotation = MarkerOverlay.this.rotation % 360;
            // The first modulo keeps the sign, so -30 stays -30, adding 360 gives 330, and the
            // second modulo leaves 330; 400 becomes 40, then 400, then 40.
            MarkerOverlay.this.rotation = MarkerOverlay.this.rotation + 360;
            MarkerOverlay.this.rotation = MarkerOverlay.this.rotation % 360;

            MarkerOverlay.this.rotationX = x;
            MarkerOverlay.this.rotationY = y;
            MarkerOverlay.this.rotationZ = z;

            MarkerOverlay.this.rotationDirty = true;

            if (renderer != null) {
            }
        }

        @Override
        public void onAngleChanged(float angle) {

        }
    };

    public void setAlpha(float alpha) {
        this.scaleX = alpha;
    }

    private void initRenderer() {
        IconOptions rendererOptions = new IconOptions();
        if (renderer == null) {
            // The renderer is always null when the constructor calls this, so the marker starts
            // with default icon options.
            renderer = new IconOverlay(rendererOptions);
        } else {
            renderer.setOptions(rendererOptions);
        }
    }

    private void ensureRenderer(MarkerOptions options) {
        if (options == null) {
            return;
        }

        if (renderer == null) {
            IconOptions rendererOptions = buildRendererOptions(options);
            if (rendererOptions == null) {
                return;
            }
            renderer = new IconOverlay(rendererOptions);
        }
    }

    private void applyOptions(MarkerOptions options) {
        if (options == null) {
            return;
        }

        IconOptions rendererOptions = buildRendererOptions(options);
        if (rendererOptions == null) {
            return;
        }

        // The renderer is reused when present, so state set directly on it, such as its position
        // or icon, is kept alongside the new options.
        if (renderer == null) {
            renderer = new IconOverlay(rendererOptions);
        } else {
            renderer.setOptions(rendererOptions);
        }
    }

    private IconOptions buildRendererOptions(MarkerOptions options) {
        if (options == null) {
            return null;
        }

        // The z-index is truncated to an int priority, so 2.9 becomes 2, and fixPos follows the
        // current animating flag.
        return new IconOptions()
                .setAlpha(options.getAlpha())
                .setAnchor(anchorU, anchorV)
                .setHighlight(false)
                .setPriority((int) options.getZIndex())
                .setFixPos(animating)
                .setFastLoad(true);
    }
}
