/*
 * Stand-in for the Tencent map engine's gesture handler. It reads no touches: scrollBy and scaleBy queue what a
 * drag or a pinch would do, and update (once per frame, on the GL thread) applies them to the map status - a drag
 * moves the centre by screen pixels, a pinch changes the level by log2 of its factor and tells the attached engine
 * (a ScaleListener) - unless gestures are switched off or a snapshot capture is laid out.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

import java.util.ArrayDeque;

public class GestureHandler {

    private final MapEngine engine;
    private final ArrayDeque<double[]> moves = new ArrayDeque<>();
    private MapEngine attached;
    private boolean running;
    private boolean paused;
    private boolean gestureFlag = true;
    private boolean scrollEnabled = true;
    private boolean interacting;
    private double scale;
    private int captures;
    private Rect captureRect;
    private Rect captureInsets;

    public GestureHandler(MapEngine engine) {
        this.engine = engine;
    }

    public synchronized void scrollBy(float dx, float dy) {
        if (gestureFlag && scrollEnabled) {
            moves.add(new double[]{dx, dy, 1});
        }
    }

    public synchronized void scaleBy(double factor) {
        if (gestureFlag && factor > 0) {
            moves.add(new double[]{0, 0, factor});
        }
    }

    public synchronized void update() {
        if (!running || paused || captures > 0 || moves.isEmpty() || attached == null) {
            return;
        }
        interacting = true;
        MapStatus status = engine.getStatus();
        while (!moves.isEmpty()) {
            double[] move = moves.poll();
            if (move[0] != 0 || move[1] != 0) {
                DoublePoint centre = engine.getProjection().toScreenLocation(status.getCenter());
                GeoPoint moved = engine.getProjection().fromScreenLocation(
                        new DoublePoint(centre.x + move[0], centre.y + move[1]));
                status.setCenter(moved);
            }
            if (move[2] != 1) {
                scale = Math.abs(move[2] - 1);
                status.setScaleLevel((float) (status.getScaleLevel() + Math.log(move[2]) / Math.log(2)));
                if (attached instanceof ScaleListener) {
                    ((ScaleListener) attached).onScaleChanged(move[2]);
                }
            }
        }
        interacting = false;
    }

    public synchronized boolean isInteracting() {
        return interacting;
    }

    /** How far the last pinch scaled (|factor - 1|); 0 after reset. */
    public synchronized double getScale() {
        return scale;
    }

    public synchronized void attach(MapEngine engine) {
        attached = engine;
    }

    public synchronized void detach(MapEngine engine) {
        if (attached == engine) {
            attached = null;
        }
    }

    public synchronized void start() {
        running = true;
        paused = false;
    }

    public synchronized void stop() {
        running = false;
        moves.clear();
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void reset() {
        moves.clear();
        scale = 0;
        interacting = false;
    }

    /** The view changed size: queued drags were measured in the old view. */
    public synchronized void onViewChanged() {
        moves.clear();
    }

    public synchronized void setGestureFlag(boolean on) {
        gestureFlag = on;
    }

    public synchronized void setScrollEnabled(boolean on) {
        scrollEnabled = on;
    }

    public synchronized void beginCapture() {
        captures++;
    }

    public synchronized void layoutCapture(Rect bounds, Rect insets) {
        captureRect = bounds;
        captureInsets = insets;
    }

    public synchronized void endCapture() {
        if (captures > 0) {
            captures--;
        }
        if (captures == 0) {
            captureRect = null;
            captureInsets = null;
        }
    }
}
