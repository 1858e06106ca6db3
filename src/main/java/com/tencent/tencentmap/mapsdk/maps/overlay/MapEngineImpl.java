/*
 * Drives a native map renderer and ties it to Java-side gestures, overlays, projection, camera,
 * location and navigation layers, passing most settings straight to NativeEngine and skipping them
 * when it is null. The constructor wires the components together, but init must run before drawing
 * because it creates the config, GL cache, callbacks, camera and layers. The host lifecycle calls
 * onResume, onPause and onDestroy to start and stop gestures and rendering. On the GL thread,
 * onSurfaceCreated and onSurfaceChanged come first, then drawFrame runs once per frame. Each frame
 * runs the queued RenderTasks under the nativeEngine lock, renders overlays, and serves a queue of
 * snapshot captures that are read back with glReadPixels. The needsRedraw flag is shared across
 * all of these and forces a frame even when the native side reports no work.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.MapLanguage;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.gl.JNICallback;
import com.tencent.map.lib.listener.MapLanguageChangeListener;
import com.tencent.map.lib.mapstructure.BlockRouteCityData;
import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.map.lib.mapstructure.MaskLayer;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.mapstructure.TappedElement;
import com.tencent.map.lib.util.SystemUtil;

import java.lang.ref.WeakReference;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements ScaleListener so gesture scale changes reach onScaleChanged, which recomputes label
 * visibility.
 */
public class MapEngineImpl
  implements MapEngine, ScaleListener
{
  private Context appContext;
  private MapConfig config;
  private String tag;
  private MapStatus status;
  private ProjectionImpl projection;
  private MapCamera camera;
  /**
   * Package-visible so EngineRenderTask can release it on the GL thread; it is created by init and
   * cleared on each new surface.
   */
  com.tencent.map.lib.gl.GlCache glCache;
  private OverlayManager overlays;
  private GestureHandler gestures;
  private CaptureQueue captureQueue;
  private boolean locationEnabled;
  private LocationLayer locationLayer;
  private com.tencent.map.lib.NameResolver nameResolver;
  /**
   * Besides doing the native work, this object is the monitor that setFrozen and drawFrame lock
   * on, so gesture updates, task draining and endFrame never interleave with a freeze change.
   */
  NativeEngine nativeEngine;
  /**
   * Filled from any thread by addRenderTask and emptied on the GL thread at the start of each
   * drawFrame.
   */
  private LinkedBlockingQueue<RenderTask> pendingTasks;
  private EngineCallbacks callbacks;
  /**
   * Held weakly, so the engine does not stop the host from being collected; every use checks get()
   * for null.
   */
  private WeakReference<MapHost> viewRef;
  /**
   * Full surface size; clipRect below holds the last padding insets passed to setViewport.
   */
  private Rect viewRect;
  private Rect clipRect;
  /**
   * Set by resume, surface change, requestRedraw, setMapType and resetGestures; cleared when
   * drawFrame decides to draw a frame, before that frame is drawn.
   */
  private volatile boolean needsRedraw = false;
  /**
   * Maps the id returned by the native addPolygon to the polygon's border line id, for
   * refreshPolygonBorder.
   */
  private com.tencent.map.lib.util.SimpleMap<Integer, Integer> polygonBorders;
  private boolean nativeLoopEnabled;
  /**
   * Chooses gestures.start over gestures.resume on the first onResume; onDestroy sets it back to
   * true.
   */
  private boolean firstStart = true;
  private LanguageHolder languageHolder;
  private RouteLabelListener routeListener;
  /**
   * Combined with labelsLocked and the gesture state to decide whether labels show; see
   * setLabelsEnabled.
   */
  private boolean labelsEnabled = true;
  private com.tencent.map.lib.EngineParams initConfig;
  private boolean running = true;
  private boolean nightMode = false;
  /**
   * Size of the last viewport given to native, used by setAnchor to rescale the anchor.
   */
  private int viewWidth = 0;
  private int viewHeight = 0;
  /**
   * Anchor kept in viewport-relative fractions so it can be reapplied whenever the padded viewport
   * changes.
   */
  private float anchorX = 0.5F;
  private float anchorY = 0.5F;
  private boolean anchorSmooth = true;
  private int maxZoom = 18;
  private int defaultZoom = 14;
  private NavigationLayer navigator;
  private boolean labelsLocked = false;

  public MapEngineImpl(Context context, MapHost host)
  {
    // Only the application context is kept; onDestroy nulls it, after which getDensity falls back
    // to 1.0.
    this.appContext = context.getApplicationContext();
    this.viewRef = new WeakReference(host);
    // The native engine is created first because the status, projection and gesture objects below
    // are built around this instance.
    this.nativeEngine = new NativeEngine(context, this);
    this.status = new MapStatus(this);
    this.viewRect = new Rect();
    this.overlays = new OverlayManager(this);
    this.projection = new ProjectionImpl(this.status, this);
    this.gestures = new GestureHandler(this);
    this.nativeEngine.setGestureHandler(this.gestures);
    this.captureQueue = new CaptureQueue();
    this.pendingTasks = new LinkedBlockingQueue();
  }

  public NativeEngine getNativeEngine()
  {
    return this.nativeEngine;
  }

  /**
   * Returns the native init result, but the rest of the setup runs even when that result is false.
   */
  public boolean init(Context context, com.tencent.map.lib.EngineParams params, MapOptions options)
  {
    this.initConfig = params;
    // Log settings are applied before the first log call so that call already uses them.
    if (this.initConfig.getLogSettings() != null)
      com.tencent.map.lib.EngineLog.setting = this.initConfig.getLogSettings().getValue();
    com.tencent.map.lib.EngineLog.log("initEngine");
    this.config = params.getConfig();
    this.nativeEngine.setStyle(params.getOptions());
    this.glCache = new com.tencent.map.lib.gl.GlCache(100);
    this.nameResolver = params.getNameResolver();
    this.callbacks = new EngineCallbacks(context, this, this.config, this.nameResolver);
    String key = this.config.getKey();
    String appId = this.config.getAppId();
    String token = this.config.getToken();
    // prepare and finish bracket the native init call, which receives these callbacks and the key,
    // app id and token from the config.
    this.callbacks.prepare();
    boolean initialized = this.nativeEngine.initNative(context, this.callbacks, key, appId, token, 2.0F);
    this.callbacks.finish();
    // The camera needs the GL cache and the initialized native engine, so it is built only after
    // initNative.
    this.camera = new MapCamera(this, this.glCache, this.nativeEngine);
    // Both layers are created only when absent, so calling init again reuses the existing ones.
    if (this.locationLayer == null)
      this.locationLayer = new LocationLayer(this, options);
    if (this.navigator == null)
      this.navigator = new NavigationLayerImpl(this, this.initConfig.getOptions());
    // After the reset, touch is enabled and the level range is fixed at 3 to 19.
    this.nativeEngine.reset();
    this.nativeEngine.setTouchEnabled(true);
    this.nativeEngine.setMaxLevel(19);
    this.nativeEngine.setMinLevel(3);
    // Labels start hidden until setLabelsEnabled or a scale change turns them on.
    applyLabels(false);
    this.gestures.attach(this);
    return initialized;
  }

  /**
   * Uses the options carried in the params as the MapOptions for the location layer.
   */
  public boolean init(Context context, com.tencent.map.lib.EngineParams params)
  {
    return init(context, params, params.getOptions());
  }

  public boolean isReady()
  {
    if (this.nativeEngine == null)
      return false;
    return this.nativeEngine.isInitialized();
  }

  public com.tencent.map.lib.gl.GlCache getGlCache()
  {
    return this.glCache;
  }

  public Context getContext()
  {
    return this.appContext;
  }

  /**
   * Sets needsRedraw so the first frame after resume draws even if native has nothing pending.
   */
  public void onResume()
  {
    if (this.nativeEngine == null)
      return;
    this.needsRedraw = true;
    this.running = true;
    if (this.firstStart)
    {
      this.gestures.start();
      this.firstStart = false;
    }
    else
    {
      this.gestures.resume();
    }
    // The host is notified only while the weak reference still holds it.
    if ((this.viewRef != null) && (this.viewRef.get() != null))
      this.viewRef.get().onEngineResume();
    // Native rendering is resumed only when nativeLoopEnabled is set, while onPause always pauses
    // it.
    if (this.nativeLoopEnabled)
      this.nativeEngine.resumeRendering();
    if ((this.locationEnabled) && (this.locationLayer != null))
      this.locationLayer.resume();
    if (this.navigator != null)
      this.navigator.onResume();
  }

  /**
   * Navigation is paused before gestures and rendering; location is paused only when it was
   * enabled.
   */
  public void onPause()
  {
    if (this.nativeEngine == null)
      return;
    this.needsRedraw = false;
    this.running = false;
    if (this.navigator != null)
      this.navigator.onPause();
    this.gestures.pause();
    this.nativeEngine.pauseRendering();
    if ((this.locationEnabled) && (this.locationLayer != null))
      this.locationLayer.pause();
  }

  /**
   * Resetting firstStart means a later onResume calls gestures.start again instead of resume.
   */
  public void onDestroy()
  {
    this.gestures.detach(this);
    if (this.routeListener != null)
      this.routeListener.unregister();
    this.gestures.stop();
    this.firstStart = true;
    if (this.navigator != null)
      this.navigator.onDestroy();
    if (this.locationLayer != null)
      this.locationLayer.destroy();
    if (this.nativeEngine != null)
      this.nativeEngine.destroy();
    // Cleared last, so the layers and the native engine are torn down while the context is still
    // set.
    this.appContext = null;
  }

  /**
   * The queue is created without a capacity, so put does not wait for space; if the thread is
   * interrupted, the trace is printed and the task is dropped.
   */
  public void addRenderTask(RenderTask task)
  {
    try
    {
      this.pendingTasks.put(task);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Locks on the same monitor as drawFrame, so the freeze state cannot change in the middle of a
   * gesture update or endFrame.
   */
  public void setFrozen(boolean frozen)
  {
    synchronized (this.nativeEngine)
    {
      this.nativeEngine.setFrozen(frozen);
    }
  }

  @Override
  public GestureHandler getGestures()
  {
    return this.gestures;
  }

  @Override
  public WeakReference<MapHost> getHostRef()
  {
    return this.viewRef;
  }

  @Override
  public MapStatus getStatus()
  {
    return this.status;
  }

  @Override
  public OverlayManager getOverlays()
  {
    return this.overlays;
  }

  @Override
  public NativeEngine getEngine()
  {
    return this.nativeEngine;
  }

  @Override
  public MapProjection getProjection()
  {
    return this.projection;
  }

  @Override
  public Rect getViewRect()
  {
    return this.viewRect;
  }

  /**
   * Returns 1.0 before a context exists or after onDestroy nulls it.
   */
  @Override
  public float getDensity()
  {
    if (this.appContext == null)
      return 1.0F;
    return SystemUtil.getDensity(this.appContext);
  }

  public EngineCallbacks getCallbacks()
  {
    return this.callbacks;
  }

  /**
   * A new surface brings a new GL context, so cached GL objects from the old one are discarded.
   */
  public void onSurfaceCreated(GL10 gl)
  {
    if (this.nativeEngine == null)
      return;
    this.glCache.clear();
  }

  /**
   * Uses the whole surface as viewport and does not reapply the anchor, unlike the padded path in
   * setViewport.
   */
  public void onSurfaceChanged(int width, int height)
  {
    if (this.nativeEngine == null)
      return;
    this.needsRedraw = true;
    this.viewRect.set(0, 0, width, height);
    applyViewport(0, 0, width, height, false);
    this.gestures.onViewChanged();
  }

  /**
   * The rect holds insets, not a viewport: for a 1080x1920 view with top 200 and bottom 100, the
   * native viewport becomes origin (0, 100) and size 1080x1620, and then the anchor is reapplied.
   */
  public void setViewport(Rect insets)
  {
    if ((this.viewRect == null) || (insets == null))
      return;
    this.clipRect = insets;
    int fullWidth = this.viewRect.width();
    int fullHeight = this.viewRect.height();
    applyViewport(insets.left, insets.bottom, fullWidth - insets.right - insets.left, fullHeight - insets.bottom - insets.top, true);
  }

  /**
   * Records the size for setAnchor; the last flag reapplies the stored anchor so it stays in place
   * inside a padded viewport.
   */
  private void applyViewport(int x, int y, int width, int height, boolean reapplyAnchor)
  {
    this.nativeEngine.setViewport(x, y, width, height);
    this.viewWidth = width;
    this.viewHeight = height;
    if (reapplyAnchor)
      setAnchor(this.anchorX, this.anchorY, this.anchorSmooth);
  }

  public Rect getClipRect()
  {
    return this.clipRect;
  }

  /**
   * The raw fractions are stored before scaling, so later viewport changes rescale from the
   * caller's values and not from an already scaled one.
   */
  public void setAnchor(float x, float y, boolean smooth)
  {
    this.anchorX = x;
    this.anchorY = y;
    float scaledX = x;
    float scaledY = y;
    // scale the anchor from the padded viewport to the full view
    if (this.viewRect != null)
    {
      // For a 1620 px viewport height in a 1920 px view, an anchorY of 0.25 becomes 0.5 - 0.25 *
      // 1920 / 1620 ≈ 0.204; 0.5 stays 0.5, and a zero size leaves the raw value unchanged.
      if (this.viewHeight > 0)
        scaledY = (float)(0.5D - (0.5D - scaledY) * this.viewRect.height() / this.viewHeight);
      if (this.viewWidth > 0)
        scaledX = (float)(0.5D - (0.5D - scaledX) * this.viewRect.width() / this.viewWidth);
    }
    this.nativeEngine.setAnchor(scaledX, scaledY, smooth);
  }

  /**
   * Changes only the stored view rect; the native viewport is not touched until the next
   * setViewport or surface change.
   */
  public void setViewSize(int width, int height)
  {
    if (this.viewRect != null)
      this.viewRect.set(0, 0, width, height);
  }

  /**
   * Runs on the GL thread under the nativeEngine lock and polls until the queue is empty, so tasks
   * added during the drain also run this frame; a task that throws is logged and the rest still
   * run.
   */
  private void drainPendingTasks(GL10 gl)
  {
    if (this.pendingTasks.size() == 0)
      return;
    int more = 1;
    do
    {
      RenderTask task = this.pendingTasks.poll();
      if (task == null)
        more = 0;
      else
        try
        {
          task.draw(gl);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    while (more != 0);
  }

  /**
   * Returns true only when a frame was actually drawn, meaning native had pending work or
   * needsRedraw was set.
   */
  public boolean drawFrame(GL10 gl)
  {
    if (this.nativeEngine == null)
      return false;
    synchronized (this.nativeEngine)
    {
      // Gesture state is updated and queued GL tasks run before beginFrame, so both take effect in
      // this frame.
      this.gestures.update();
      drainPendingTasks(gl);
    }
    this.nativeEngine.beginFrame();
    boolean drawn;
    if ((!this.nativeEngine.hasPendingWork()) && (!this.needsRedraw))
      drawn = false;
    else
    {
      drawn = true;
      this.needsRedraw = false;
    }
    if (drawn)
    {
      // A non-null result means a capture is in progress and gestures have already been laid out
      // for it; in that case only the capture's overlay is drawn, and only while the native engine
      // reports it is animating.
      CaptureTask capture = this.captureQueue.prepare(gl);
      if (capture == null)
        this.overlays.render(this.camera, this.projection);
      else if ((this.captureQueue != null) && (this.nativeEngine.isAnimating()))
        this.captureQueue.drawOverlay(gl, this.camera, this.projection);
      // endFrame happens under the same lock as the gesture update at the start of the frame.
      synchronized (this.nativeEngine)
      {
        this.nativeEngine.endFrame();
      }
      if ((!this.captureQueue.isEmpty()) && (capture != null))
      {
        // A cancelled task only has its counter reset here; prepare removes it on the next frame.
        if (capture.isCancelled())
        {
          capture.frameCount = 0;
        }
        // capture once the map has settled, or after 100 frames at most
        else if ((this.nativeEngine.isAnimating()) || (capture.frameCount >= 100))
        {
          capture.frameCount = 0;
          this.captureQueue.captureCurrent(gl, this.camera, this.projection);
        }
        else
        {
          capture.frameCount += 1;
        }
      }
      // The camera's beginFrame runs only on drawn frames, but endFrame runs on every call.
      if (this.camera != null)
        this.camera.beginFrame();
    }
    if (this.camera != null)
      this.camera.endFrame();
    return drawn;
  }

  /**
   * A plain field write, so the next drawFrame draws even when native reports no work.
   */
  public void requestRedraw()
  {
    this.needsRedraw = true;
  }

  /**
   * Returns -1 when there is no native engine.
   */
  public int getNativeMode()
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.getNativeMode();
    return -1;
  }

  public void startNative()
  {
    if (this.nativeEngine != null)
      this.nativeEngine.startLoop();
  }

  public void stopNative()
  {
    if (this.nativeEngine != null)
      this.nativeEngine.stopLoop();
  }

  public boolean isLocationEnabled()
  {
    return this.locationEnabled;
  }

  /**
   * Does nothing, and does not record the flag, until init has created the location layer; native
   * location is switched before the layer itself.
   */
  public void setLocationEnabled(boolean enabled)
  {
    if (this.locationLayer == null)
      return;
    this.locationEnabled = enabled;
    if (enabled)
    {
      startLocation();
      this.locationLayer.enable();
      return;
    }
    stopLocation();
    this.locationLayer.disable();
  }

  /**
   * Returns -1 for a null polygon or a missing engine. borderWidth is multiplied by density in
   * place on the caller's object, for example 2 at density 3 becomes 6.
   */
  public int addPolygon(Polygon2D polygon)
  {
    int id = -1;
    if ((this.nativeEngine == null) || (polygon == null))
      return id;
    polygon.borderWidth *= SystemUtil.getDensity(this.appContext);
    id = this.nativeEngine.addPolygon(polygon);
    if (this.polygonBorders == null)
      this.polygonBorders = new com.tencent.map.lib.util.SimpleMap<Integer, Integer>();
    // The border line id is stored under the id native returned, so refreshPolygonBorder can look
    // it up later.
    this.polygonBorders.put(Integer.valueOf(id), Integer.valueOf(polygon.borldLineId));
    return id;
  }

  /**
   * borderWidth is multiplied by density in place again before the polygon is passed for removal.
   */
  public void removePolygon(Polygon2D polygon)
  {
    if ((this.nativeEngine == null) || (polygon == null))
      return;
    polygon.borderWidth *= SystemUtil.getDensity(this.appContext);
    this.nativeEngine.removePolygon(polygon);
  }

  /**
   * Returns -1 without an engine; otherwise returns the native mask id. The mask carries the given
   * layer into the engine, which binds it there.
   */
  public int addMask(int red, int green, int blue, int transparency, int layer, float zIndex)
  {
    int id = -1;
    if (this.nativeEngine == null)
      return id;
    // Each colour channel and the transparency are clamped to 0..255, so -5 becomes 0 and 300
    // becomes 255.
    if (red < 0)
      red = 0;
    if (red > 255)
      red = 255;
    if (green < 0)
      green = 0;
    if (green > 255)
      green = 255;
    if (blue < 0)
      blue = 0;
    if (blue > 255)
      blue = 255;
    if (transparency < 0)
      transparency = 0;
    int clampedTransparency = transparency > 255 ? 255 : transparency;
    MaskLayer mask = new MaskLayer();
    // the fourth argument is a transparency, the layer takes an alpha
    mask.color = new int[] { red, green, blue, 255 - clampedTransparency };
    // The mask covers the current full view size; it stays 0x0 if viewRect were missing.
    if (this.viewRect != null)
    {
      mask.width = this.viewRect.width();
      mask.height = this.viewRect.height();
    }
    mask.zIndex = zIndex;
    mask.layer = layer;
    id = this.nativeEngine.addMask(mask);
    return id;
  }

  /**
   * The first argument is the mask id from addMask and the second is a transparency, inverted as
   * in addMask; an alpha of 0 is raised to 1, so 255 gives alpha 1.
   */
  public void setMaskOpacity(int maskId, int transparency)
  {
    if (this.nativeEngine == null)
      return;
    if (transparency < 0)
      transparency = 0;
    int alpha = 255 - (transparency > 255 ? 255 : transparency);
    if (alpha == 0)
      alpha = 1;
    this.nativeEngine.setMaskAlpha(maskId, alpha);
  }

  public void removeMask(int maskId)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.removeMask(maskId);
  }

  /**
   * Does nothing until a polygon has been added; for an id that was never recorded, border line id
   * 0 is sent.
   */
  public void refreshPolygonBorder(int polygonId)
  {
    if ((this.nativeEngine == null) || (this.polygonBorders == null))
      return;
    int borderLineId = 0;
    if (this.polygonBorders.get(Integer.valueOf(polygonId)) != null)
      borderLineId = this.polygonBorders.get(Integer.valueOf(polygonId)).intValue();
    this.nativeEngine.setPolygonBorderLine(polygonId, borderLineId);
  }

  /**
   * The listener is created lazily and registers itself for language changes, so routes sent here
   * are restored when the language switches back.
   */
  public void setRouteLabels(List<MapRouteSectionWithName> sections, List<GeoPoint> points)
  {
    if (this.routeListener == null)
      this.routeListener = new RouteLabelListener();
    this.routeListener.setRoutes(sections, points);
  }

  /**
   * Creates and registers the listener even when it is only used to clear routes.
   */
  public void clearRouteLabels()
  {
    if (this.routeListener == null)
      this.routeListener = new RouteLabelListener();
    this.routeListener.clearRoutes();
  }

  public List<Integer> queryIds(Rect rect, int limit)
  {
    return this.nativeEngine.queryIds(rect, limit);
  }

  public void setBlockCities(List<BlockRouteCityData> cities)
  {
    this.nativeEngine.setBlockCities(cities);
  }

  public void setTrafficVisible(boolean visible)
  {
    this.nativeEngine.setTrafficVisible(visible);
  }

  /**
   * The resolver is consulted only after init has stored the params; a null from it falls through
   * to the native lookup, and without an engine the result is an empty string.
   */
  public String getNameAt(GeoPoint point)
  {
    if ((this.initConfig != null) && (this.nameResolver != null))
    {
      String name = this.nameResolver.resolve(point);
      if (name != null)
        return name;
    }
    if (this.nativeEngine == null)
      return "";
    return this.nativeEngine.getNameAt(point);
  }

  public void setMapStyle(String style)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setMapStyle(style);
  }

  /**
   * The flag is stored even when there is no engine, so a later call with the same value returns
   * early and never reaches native.
   */
  public void setNightMode(boolean enabled)
  {
    if (this.nightMode == enabled)
      return;
    this.nightMode = enabled;
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setNightMode(enabled);
  }

  private void startLocation()
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.enableLocation();
  }

  private void stopLocation()
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.disableLocation();
  }

  public void resetGestures()
  {
    this.gestures.reset();
    this.needsRedraw = true;
  }

  /**
   * Locked, labels show only when enabled and a gesture is in progress; unlocked, they show when
   * either holds; enabled=false, interacting=true therefore hides them locked and shows them
   * unlocked.
   */
  public void setLabelsEnabled(boolean enabled)
  {
    this.labelsEnabled = enabled;
    if (this.labelsLocked)
      applyLabels((enabled) && (this.gestures.isInteracting()));
    else
      applyLabels((enabled) || (this.gestures.isInteracting()));
  }

  /**
   * Only stores the mode; it takes effect at the next setLabelsEnabled or scale change.
   */
  public void setLabelsLocked(boolean locked)
  {
    this.labelsLocked = locked;
  }

  /**
   * Same rule as setLabelsEnabled, but with a gesture scale above 1e-10 in place of the
   * interaction test; afterwards native is reset during interaction when RenderCheck is off.
   */
  @Override
  public void onScaleChanged(double scale)
  {
    boolean scaled = this.gestures.getScale() > 1.0E-10D;
    if (this.labelsLocked)
      applyLabels((this.labelsEnabled) && (scaled));
    else
      applyLabels((this.labelsEnabled) || (scaled));
    if ((!RenderCheck.isEnabled()) && (this.gestures.isInteracting()))
      this.nativeEngine.reset();
  }

  private void applyLabels(boolean visible)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setLabelsVisible(visible);
  }

  public void setIndoorVisible(boolean visible)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setIndoorVisible(visible);
  }

  /**
   * Returns null without an engine.
   */
  public String[] getResourceNames()
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.getResourceNames();
    return null;
  }

  public String getAddressAt(GeoPoint point)
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.getAddressAt(point);
    return null;
  }

  public void setOnMapStateCallback(JNICallback.MapStateCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnMapStateCallback(callback);
  }

  /**
   * Returns -1 without an engine.
   */
  public int queryLayer(int layer, boolean visibleOnly)
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.queryLayer(layer, visibleOnly);
    return -1;
  }

  /**
   * Forces a redraw so the new type shows even if native reports no pending work.
   */
  public void setMapType(int type)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setMapType(type);
    this.needsRedraw = true;
  }

  public void setSceneMode(int mode)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setSceneMode(mode);
  }

  public void setOnCameraCallback(JNICallback.CameraCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnCameraCallback(callback);
  }

  public void setOnTapCallback(JNICallback.TapCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnTapCallback(callback);
  }

  public void setOnLoadCallback(JNICallback.LoadCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnLoadCallback(callback);
  }

  public void setOnDrawCallback(JNICallback.DrawCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnDrawCallback(callback);
  }

  public void setOnMarkerCallback(JNICallback.MarkerCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnMarkerCallback(callback);
  }

  public void setOnErrorCallback(JNICallback.ErrorCallback callback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnErrorCallback(callback);
  }

  public void setScreenOffset(int x, int y)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setScreenOffset(x, y);
  }

  public void setScrollEnabledFlag(boolean enabled)
  {
    this.gestures.setGestureFlag(enabled);
  }

  public void setRegion(int paramInt1, int paramInt2)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setRegion(paramInt1, paramInt2);
  }

  public void setCity(String city)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setCity(city);
  }

  /**
   * The holder is created lazily by any of the three language methods, so listeners added before
   * the first query are kept.
   */
  public MapLanguage getLanguage()
  {
    if (this.languageHolder == null)
      this.languageHolder = new LanguageHolder();
    return this.languageHolder.getLanguage();
  }

  public void addLanguageListener(MapLanguageChangeListener listener)
  {
    if (this.languageHolder == null)
      this.languageHolder = new LanguageHolder();
    this.languageHolder.addListener(listener);
  }

  public void removeLanguageListener(MapLanguageChangeListener listener)
  {
    if (this.languageHolder == null)
      this.languageHolder = new LanguageHolder();
    this.languageHolder.removeListener(listener);
  }

  public TappedElement pickElement(float x, float y)
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.pickElement(x, y);
    return null;
  }

  @Override
  public String toString()
  {
    if (this.status != null)
      return this.status.toString();
    return "";
  }

  public MapCamera getCamera()
  {
    return this.camera;
  }

  public void setTag(String newTag)
  {
    this.tag = newTag;
  }

  public String getTag()
  {
    return this.tag;
  }

  /**
   * Does nothing before init, since the navigator is built from the options stored by init.
   */
  public void setNavigation(boolean enabled)
  {
    if (this.initConfig == null)
      return;
    if (this.navigator == null)
      this.navigator = new NavigationLayerImpl(this, this.initConfig.getOptions());
    this.navigator.setEnabled(enabled);
  }

  public boolean isNavigating()
  {
    if (this.navigator == null)
      return false;
    return this.navigator.isActive();
  }

  /**
   * Stops only an active navigator.
   */
  public void stopNavigation()
  {
    if ((this.navigator == null) || (!this.navigator.isActive()))
      return;
    this.navigator.stop();
  }

  com.tencent.map.lib.EngineParams getInitConfig()
  {
    return this.initConfig;
  }

  public MapConfig getMapConfig()
  {
    return this.config;
  }

  public void setScaleBarVisible(boolean visible)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setScaleBarVisible(visible);
  }

  public void setZoomVisible(boolean visible)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setZoomVisible(visible);
  }

  public void setGesturesEnabled(boolean enabled)
  {
    if (this.gestures != null)
      this.gestures.setScrollEnabled(enabled);
  }

  public String getCopyright()
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.getCopyright();
    return null;
  }

  /**
   * Reports the native isAnimating state.
   */
  protected boolean isRendering()
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.isAnimating();
    return false;
  }

  /**
   * FIFO list of snapshot requests, served one at a time from the head; the list has its own lock,
   * and the public methods also lock on the queue object.
   */
  private class CaptureQueue
  {
    private final ArrayList<MapEngineImpl.CaptureTask> tasks = new ArrayList();
    private MapEngineImpl.CaptureTask current;

    private CaptureQueue()
    {
    }

    /**
     * Returns the head without removing it, or null when the list is empty.
     */
    private MapEngineImpl.CaptureTask peek()
    {
      synchronized (this.tasks)
      {
        if (this.tasks.size() > 0)
          return this.tasks.get(0);
        return null;
      }
    }

    public boolean isEmpty()
    {
      synchronized (this.tasks)
      {
        return (this.tasks == null) || (this.tasks.isEmpty());
      }
    }

    /**
     * Records the head as current and returns it; a cancelled head is removed and null is
     * returned, so that frame renders normally.
     */
    public synchronized MapEngineImpl.CaptureTask prepare(GL10 gl)
    {
      this.current = peek();
      if (this.current == null)
        return null;
      if (this.current.isCancelled())
      {
        removeTask(this.current);
        return null;
      }
      MapEngineImpl.this.gestures.beginCapture();
      Rect bounds = this.current.rect;
      int width = this.current.width;
      int height = this.current.height;
      Rect insets = new Rect();
      // Inset of 20 dp in pixels: at density 3 it is 60, so a 600 px wide task in a 1080 px view
      // gives left = 60 + 240 = 300, with right equal to left.
      int insetPx = (int)(20.0F * SystemUtil.getDensity(MapEngineImpl.this.appContext));
      insets.left = insetPx + (MapEngineImpl.this.viewRect.width() - width) / 2;
      insets.right = insets.left;
      insets.top = insetPx + (MapEngineImpl.this.viewRect.height() - height) / 2;
      insets.bottom = insets.top;
      MapEngineImpl.this.gestures.layoutCapture(bounds, insets);
      return this.current;
    }

    /**
     * Draws only the capture task's overlay, preparing a BatchOverlay first, then ends the camera
     * frame.
     */
    public synchronized void drawOverlay(GL10 gl, MapCamera mapCamera, MapProjection mapProjection)
    {
      if (MapEngineImpl.this.nativeEngine == null)
        return;
      Overlay overlay = this.current.overlay;
      if (overlay != null)
      {
        if ((overlay instanceof BatchOverlay))
          ((BatchOverlay)overlay).prepare(mapCamera, mapProjection);
        overlay.draw(mapCamera, mapProjection);
      }
      mapCamera.endFrame();
    }

    /**
     * Reads the centred pixels, hands the bitmap and overlay to the callback unless the task is
     * already finished, then removes the task so the next frame moves on.
     */
    public synchronized void captureCurrent(GL10 gl, MapCamera mapCamera, MapProjection mapProjection)
    {
      if ((this.current == null) || (this.current.isCancelled()))
        return;
      int width = this.current.width;
      int height = this.current.height;
      CaptureCallback callback = this.current.callback;
      Overlay overlay = this.current.overlay;
      Bitmap bitmap = readPixels(gl, width, height);
      if ((callback != null) && (!this.current.isFinished()))
        callback.onCapture(bitmap, overlay);
      removeTask(this.current);
    }

    /**
     * Marking the task finished first makes a repeated call return early, so gestures.endCapture
     * runs once per task.
     */
    private void removeTask(MapEngineImpl.CaptureTask task)
    {
      if ((task == null) || (task.isFinished()))
        return;
      task.finish();
      synchronized (this.tasks)
      {
        this.tasks.remove(task);
      }
      MapEngineImpl.this.gestures.endCapture();
    }

    /**
     * Reads a width-by-height block centred in the view; 6408 and 5121 are GL_RGBA and
     * GL_UNSIGNED_BYTE, giving 4 bytes per pixel.
     */
    private Bitmap readPixels(GL10 gl, int width, int height)
    {
      int pixelCount = width * height;
      int[] glPixels = new int[pixelCount];
      int[] pixels = new int[pixelCount];
      IntBuffer buffer = IntBuffer.wrap(glPixels);
      buffer.position(0);
      gl.glReadPixels((MapEngineImpl.this.viewRect.width() - width) / 2, (MapEngineImpl.this.viewRect.height() - height) / 2, width, height, 6408, 5121, buffer);
      // flip the rows and swap the red and blue channels
      for (int j = 0; j < height; ++j)
        for (int m = 0; m < width; ++m)
        {
          int pixel = glPixels[(j * width + m)];
          // GL rows run bottom-up and bitmap rows top-down, so row j goes to row h-j-1; on a
          // little-endian device a red pixel reads as 0xFF0000FF and becomes 0xFFFF0000.
          pixels[((height - j - 1) * width + m)] = (0xFF00FF00 & pixel | 0xFF & pixel >> 16 | 0xFF0000 & pixel << 16);
        }
      Bitmap bitmap;
      try
      {
        // RGB_565 drops the alpha channel of the converted pixels.
        bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
      }
      catch (OutOfMemoryError e)
      {
        bitmap = null;
      }
      return bitmap;
    }
  }

  /**
   * One snapshot request: size, target rect, overlay and callback, with state 1 meaning cancelled
   * and 2 meaning finished.
   */
  private class CaptureTask
  {
    private int width;
    private int height;
    private Overlay overlay;
    private Rect rect;
    private CaptureCallback callback;
    /**
     * Counts drawn frames spent waiting; drawFrame captures when it reaches 100.
     */
    private int frameCount;
    private int state;

    private CaptureTask()
    {
    }

    public synchronized boolean isFinished()
    {
      return this.state == 2;
    }

    /**
     * Also resets frameCount, and isFinished stays true from then on.
     */
    public synchronized void finish()
    {
      this.state = 2;
      this.frameCount = 0;
    }

    public boolean isCancelled()
    {
      return this.state == 1;
    }
  }

  /**
   * Reports the map language from the native id and keeps the set of language listeners.
   */
  private class LanguageHolder
  {
    private List<MapLanguageChangeListener> listeners = new CopyOnWriteArrayList();

    public LanguageHolder()
    {
    }

    public MapLanguage getLanguage()
    {
      // Language id 1 is English; any other id, or a missing engine, reports Chinese.
      if (MapEngineImpl.this.nativeEngine == null)
        return MapLanguage.LAN_CHINESE;
      if (MapEngineImpl.this.nativeEngine.getLanguageId() == 1)
        return MapLanguage.LAN_ENGLISH;
      return MapLanguage.LAN_CHINESE;
    }

    public void addListener(MapLanguageChangeListener listener)
    {
      if (listener == null)
        return;
      // contains and add run under one lock, so the same listener is never added twice.
      synchronized (this.listeners)
      {
        if (!this.listeners.contains(listener))
          this.listeners.add(listener);
      }
    }

    public void removeListener(MapLanguageChangeListener listener)
    {
      if (listener == null)
        return;
      synchronized (this.listeners)
      {
        if (this.listeners.contains(listener))
          this.listeners.remove(listener);
      }
    }
  }

  /**
   * Keeps the last route sections and points so they can be sent to native again after a language
   * change.
   */
  private class RouteLabelListener
    implements MapLanguageChangeListener
  {
    private List<MapRouteSectionWithName> routeLabels;
    private List<GeoPoint> routeCoords;

    public RouteLabelListener()
    {
      // Registers itself on construction; onDestroy calls unregister.
      MapEngineImpl.this.addLanguageListener(this);
    }

    public void unregister()
    {
      MapEngineImpl.this.removeLanguageListener(this);
    }

    public void setRoutes(List<MapRouteSectionWithName> sections, List<GeoPoint> points)
    {
      this.routeLabels = sections;
      this.routeCoords = points;
      MapEngineImpl.this.nativeEngine.setRoutes(sections, points);
    }

    /**
     * Native routes are cleared before the stored copies are dropped, so a later language change
     * restores nothing.
     */
    public void clearRoutes()
    {
      MapEngineImpl.this.nativeEngine.clearRoutes();
      this.routeLabels = null;
      this.routeCoords = null;
    }

    @Override
    public void onLanguageChange(MapLanguage language)
    {
      // Switching to Chinese re-sends the stored routes if both lists exist; any other language
      // clears the native routes but keeps the copies.
      if (language == MapLanguage.LAN_CHINESE)
      {
        if ((this.routeLabels != null) && (this.routeCoords != null))
          MapEngineImpl.this.nativeEngine.setRoutes(this.routeLabels, this.routeCoords);
      }
      else
      {
        MapEngineImpl.this.nativeEngine.clearRoutes();
      }
    }
  }

  /**
   * A unit of GL work queued through addRenderTask and run once on the GL thread at the start of
   * drawFrame.
   */
  public static abstract interface RenderTask
  {
    public abstract void draw(GL10 gl);
  }
}
