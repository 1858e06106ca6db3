/*
 * Composite overlay that draws and hit-tests its children as one unit. Children draw in insertion
 * order; taps and hit tests go from the last child back to the first. Every traversal works on a
 * copy taken under the list lock, so children run their own code without that lock held.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物，作为一个覆盖物交给 OverlayManager：按加入顺序画出（后加的在上），点击从最上面的往下问。
 * 绘制在 GL 线程、增删在界面线程，所以每次绘制和点击都先在锁内取一份子项快照。
 */
public class OverlayGroup implements BatchOverlay {

    private final List<Overlay> items = new ArrayList<Overlay>();

    public void add(Overlay overlay) {
        // Adding the group to itself is refused, which would otherwise recurse forever while
        // drawing.
        if (overlay == null || overlay == this) {
            return;
        }
        synchronized (items) {
            // Duplicates are ignored, so each overlay appears at most once.
            if (!items.contains(overlay)) {
                items.add(overlay);
            }
        }
    }

    public boolean remove(Overlay overlay) {
        synchronized (items) {
            // Returns false when the overlay was not in the group.
            return items.remove(overlay);
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public int getCount() {
        synchronized (items) {
            return items.size();
        }
    }

    public Overlay getItem(int index) {
        synchronized (items) {
            // An index outside the list throws, as ArrayList.get does.
            return items.get(index);
        }
    }

    private List<Overlay> snapshot() {
        synchronized (items) {
            // Copying under the lock lets add or remove run during a draw without a
            // ConcurrentModificationException.
            return new ArrayList<Overlay>(items);
        }
    }

    /**
     * 让成批绘制的子项先准备。
     */
    @Override
    public void prepare(MapCamera camera, MapProjection projection) {
        for (Overlay item : snapshot()) {
            // Non-batch children need no preparation.
            if (item instanceof BatchOverlay) {
                ((BatchOverlay) item).prepare(camera, projection);
            }
        }
    }

    @Override
    public void drawBatch(MapCamera camera, MapProjection projection) {
        for (Overlay item : snapshot()) {
            if (item instanceof BatchOverlay) {
                ((BatchOverlay) item).drawBatch(camera, projection);
            } else {
                // Plain overlays are drawn directly, keeping their place in the insertion order.
                item.draw(camera, projection);
            }
        }
    }

    @Override
    public void draw(MapCamera camera, MapProjection projection) {
        // Drawing the group is the same whichever entry point the manager uses.
        drawBatch(camera, projection);
    }

    @Override
    public boolean hitTest(MapProjection projection, float x, float y) {
        List<Overlay> list = snapshot();
        // Iterates in reverse, so the last-added child, which is drawn on top, is asked first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).hitTest(projection, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTap(MapProjection projection, float x, float y) {
        List<Overlay> list = snapshot();
        for (int i = list.size() - 1; i >= 0; i--) {
            // The first child that accepts the tap consumes it; children below are not asked.
            if (list.get(i).onTap(projection, x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 各子项范围的并集（E6 坐标，left ≤ right、top ≤ bottom）；没有子项给出范围时为 null。
     */
    @Override
    public Rect getBounds(MapProjection projection) {
        Rect union = null;
        for (Overlay item : snapshot()) {
            Rect r = item.getBounds(projection);
            if (r == null) {
                continue;
            }
            if (union == null) {
                // Each rect is normalized first. For example, left 10, top 50, right 0, bottom 20
                // becomes left 0, top 20, right 10, bottom 50.
                union = new Rect(Math.min(r.left, r.right), Math.min(r.top, r.bottom),
                        Math.max(r.left, r.right), Math.max(r.top, r.bottom));
            } else {
                union.left = Math.min(union.left, Math.min(r.left, r.right));
                union.top = Math.min(union.top, Math.min(r.top, r.bottom));
                union.right = Math.max(union.right, Math.max(r.left, r.right));
                union.bottom = Math.max(union.bottom, Math.max(r.top, r.bottom));
            }
        }
        return union;
    }
}
