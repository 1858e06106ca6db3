/*
 * Keeps an ordered list of map overlays, draws them each frame, and sends screen taps either to
 * those overlays or to the element the engine reports at that point. Adding and removing lock the
 * overlay list and ask the renderer for a redraw. Removed items are also queued so that render,
 * before it draws, can release their icon display ids in the engine. A tap goes to overlays from
 * last added to first, and only if none takes it does the engine pick the hit element, whose type
 * code chooses the listener.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.listener.ElementTapListener;
import com.tencent.map.lib.mapstructure.TappedElement;
import com.tencent.map.lib.util.CoordinateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OverlayManager {
   private InfoWindowListener infoListener;
   private LabelClickListener labelListener;
   private List<ClickListener> clickListeners;
   private ArrayList<Integer> ids;
   private ElementTapListener listener;
   private MapEngine engine;
   private ArrayList<Overlay> overlays;
   /**
    * Filled by removeItem and drained by removePendingIds, always while holding the lock on
    * overlays.
    */
   private ArrayList<Overlay> pendingRemovals;
   /**
    * A per-frame copy of overlays, so drawing runs without holding the lock while other threads
    * add or remove items.
    */
   private ArrayList<Overlay> renderList;
   private FallbackListener fallbackListener;

   public OverlayManager(MapEngine engine) {
      this.engine = engine;
      this.overlays = new ArrayList<>();
      this.renderList = new ArrayList<>();
      this.pendingRemovals = new ArrayList<>();
      this.ids = new ArrayList<>();
   }

   public void onSizeChanged(int w, int h) {
   }

   public void addItem(Overlay item) {
      synchronized(this.overlays) {
         // Adding an item twice does nothing and requests no redraw.
         if (this.overlays.contains(item)) {
            return;
         }

         this.overlays.add(item);
      }

      this.engine.getRenderer().requestRender();
   }

   public void removeItem(Overlay item) {
      if (item != null) {
         synchronized(this.overlays) {
            if (this.overlays.remove(item)) {
               this.engine.getRenderer().requestRender();
            }

            // Queued even when the item was not in the list, so its display ids are still
            // released.
            this.pendingRemovals.add(item);
         }
      }
   }

   public boolean render(MapCamera camera, MapProjection projection) {
      // Release runs first, so icons of items removed since the last frame are gone before this
      // frame draws.
      this.removePendingIds();
      this.renderList.clear();
      synchronized(this.overlays) {
         this.renderList.addAll(this.overlays);
      }

      Iterator<Overlay> iterator = this.renderList.iterator();

      while(iterator.hasNext()) {
         Overlay overlay = iterator.next();
         // Batch overlays draw through drawBatch instead of draw.
         if (overlay instanceof BatchOverlay) {
            ((BatchOverlay)overlay).drawBatch(camera, projection);
         } else {
            overlay.draw(camera, projection);
         }
      }

      return true;
   }

   // Collects the display ids of removed icon overlays (including those inside groups) and releases them in the engine.
   private void removePendingIds() {
      synchronized(this.overlays) {
         List<Integer> displayIds = new ArrayList<>();
         int i = 0;

         for(int size = this.pendingRemovals.size(); i < size; ++i) {
            Overlay overlay = this.pendingRemovals.get(i);
            if (overlay instanceof OverlayGroup) {
               OverlayGroup overlayGroup = (OverlayGroup)overlay;
               int j = 0;

               for(int count = overlayGroup.getCount(); j < count; ++j) {
                  Overlay child = overlayGroup.getItem(j);
                  if (child instanceof IconOverlay) {
                     int childId;
                     // Negative ids are skipped. For example, a group whose children have ids 4,
                     // -1 and 9 adds 4 and 9. Only direct children of a group are checked.
                     if ((childId = ((IconOverlay)child).getDisplayId()) >= 0) {
                        displayIds.add(childId);
                     }
                  }
               }
            } else if (overlay instanceof IconOverlay) {
               int id;
               if ((id = ((IconOverlay)overlay).getDisplayId()) >= 0) {
                  displayIds.add(id);
               }
            }
         }

         int[] idArray = new int[displayIds.size()];

         for(i = 0; i < idArray.length; ++i) {
            idArray[i] = displayIds.get(i);
         }

         // Called on every render, even with an empty array.
         this.engine.getMapContext().removeIcons(idArray, idArray.length);
         this.pendingRemovals.clear();
      }
   }

   public boolean onTouch(MapProjection projection, float x, float y) {
      synchronized(this.overlays) {
         // Walks backwards, so the most recently added overlay gets the tap first.
         for(int i = this.overlays.size() - 1; i >= 0; --i) {
            Overlay overlay;
            if ((overlay = this.overlays.get(i)) != null && overlay.onTap(projection, x, y)) {
               return true;
            }
         }
      }

      return this.handleTap(x, y);
   }

   public void setListener(ElementTapListener listener) {
      this.listener = listener;
   }

   private boolean handleTap(float x, float y) {
      TappedElement element = this.engine.getMapContext().getTappedElement(x, y);
      if (element == null) {
         return false;
      }

      // Checks run in order for codes 1, 6 and 7. If a code matches but its listener is null,
      // control falls through to the fallback.
      if (element.type == 1 && this.infoListener != null) {
         MarkerTapInfo markerTapInfo = new MarkerTapInfo(element.name, CoordinateUtil.toGeoPoint(element.pixelX, element.pixelY));
         this.infoListener.onTap(markerTapInfo);
         return true;
      }

      // Every non-null click listener is called. The tap counts as handled even if the list is
      // empty.
      if (element.type == 6 && this.clickListeners != null) {
         Iterator<ClickListener> iterator = this.clickListeners.iterator();

         while(iterator.hasNext()) {
            ClickListener clickListener = iterator.next();
            if (clickListener != null) {
               clickListener.onClick();
            }
         }

         return true;
      }

      if (element.type == 7 && this.labelListener != null) {
         this.labelListener.onLabelClick(element.param2, element.nameLen);
         return true;
      }

      // The fallback is notified, but the tap is still reported as not handled.
      if (this.fallbackListener != null) {
         this.fallbackListener.onTap();
      }

      return false;
   }

   public boolean onInfoTap(float x, float y) {
      TappedElement element = this.engine.getMapContext().getTappedElement(x, y);
      // Only type 3 counts, and it returns true even when no listener is set.
      if (element != null && element.type == 3) {
         if (this.listener != null) {
            this.listener.onElementTap();
         }

         return true;
      } else {
         return false;
      }
   }
}
