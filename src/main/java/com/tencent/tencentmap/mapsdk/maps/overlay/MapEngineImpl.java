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

  public MapEngineImpl(Context paramContext, MapHost paramMapHost)
  {
    // Only the application context is kept; onDestroy nulls it, after which getDensity falls back
    // to 1.0.
    this.appContext = paramContext.getApplicationContext();
    this.viewRef = new WeakReference(paramMapHost);
    // The native engine is created first because the status, projection and gesture objects below
    // are built around this instance.
    this.nativeEngine = new NativeEngine(paramContext, this);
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
  public boolean init(Context paramContext, com.tencent.map.lib.EngineParams paramEngineParams, MapOptions paramMapOptions)
  {
    this.initConfig = paramEngineParams;
    // Log settings are applied before the first log call so that call already uses them.
    if (this.initConfig.getLogSettings() != null)
      com.tencent.map.lib.EngineLog.setting = this.initConfig.getLogSettings().getValue();
    com.tencent.map.lib.EngineLog.log("initEngine");
    this.config = paramEngineParams.getConfig();
    this.nativeEngine.setStyle(paramEngineParams.getOptions());
    this.glCache = new com.tencent.map.lib.gl.GlCache(100);
    this.nameResolver = paramEngineParams.getNameResolver();
    this.callbacks = new EngineCallbacks(paramContext, this, this.config, this.nameResolver);
    String str1 = this.config.getKey();
    String str2 = this.config.getAppId();
    String str3 = this.config.getToken();
    // prepare and finish bracket the native init call, which receives these callbacks and the key,
    // app id and token from the config.
    this.callbacks.prepare();
    boolean bool = this.nativeEngine.initNative(paramContext, this.callbacks, str1, str2, str3, 2.0F);
    this.callbacks.finish();
    // The camera needs the GL cache and the initialized native engine, so it is built only after
    // initNative.
    this.camera = new MapCamera(this, this.glCache, this.nativeEngine);
    // Both layers are created only when absent, so calling init again reuses the existing ones.
    if (this.locationLayer == null)
      this.locationLayer = new LocationLayer(this, paramMapOptions);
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
    return bool;
  }

  /**
   * Uses the options carried in the params as the MapOptions for the location layer.
   */
  public boolean init(Context paramContext, com.tencent.map.lib.EngineParams paramEngineParams)
  {
    return init(paramContext, paramEngineParams, paramEngineParams.getOptions());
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
  public void addRenderTask(RenderTask paramRenderTask)
  {
    try
    {
      this.pendingTasks.put(paramRenderTask);
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
  }

  /**
   * Locks on the same monitor as drawFrame, so the freeze state cannot change in the middle of a
   * gesture update or endFrame.
   */
  public void setFrozen(boolean paramBoolean)
  {
    synchronized (this.nativeEngine)
    {
      this.nativeEngine.setFrozen(paramBoolean);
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
  public void onSurfaceCreated(GL10 paramGL10)
  {
    if (this.nativeEngine == null)
      return;
    this.glCache.clear();
  }

  /**
   * Uses the whole surface as viewport and does not reapply the anchor, unlike the padded path in
   * setViewport.
   */
  public void onSurfaceChanged(int paramInt1, int paramInt2)
  {
    if (this.nativeEngine == null)
      return;
    this.needsRedraw = true;
    this.viewRect.set(0, 0, paramInt1, paramInt2);
    applyViewport(0, 0, paramInt1, paramInt2, false);
    this.gestures.onViewChanged();
  }

  /**
   * The rect holds insets, not a viewport: for a 1080x1920 view with top 200 and bottom 100, the
   * native viewport becomes origin (0, 100) and size 1080x1620, and then the anchor is reapplied.
   */
  public void setViewport(Rect paramRect)
  {
    if ((this.viewRect == null) || (paramRect == null))
      return;
    this.clipRect = paramRect;
    int i = this.viewRect.width();
    int j = this.viewRect.height();
    applyViewport(paramRect.left, paramRect.bottom, i - paramRect.right - paramRect.left, j - paramRect.bottom - paramRect.top, true);
  }

  /**
   * Records the size for setAnchor; the last flag reapplies the stored anchor so it stays in place
   * inside a padded viewport.
   */
  private void applyViewport(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    this.nativeEngine.setViewport(paramInt1, paramInt2, paramInt3, paramInt4);
    this.viewWidth = paramInt3;
    this.viewHeight = paramInt4;
    if (paramBoolean)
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
  public void setAnchor(float paramFloat1, float paramFloat2, boolean paramBoolean)
  {
    this.anchorX = paramFloat1;
    this.anchorY = paramFloat2;
    float f1 = paramFloat1;
    float f2 = paramFloat2;
    // scale the anchor from the padded viewport to the full view
    if (this.viewRect != null)
    {
      // For a 1620 px viewport height in a 1920 px view, an anchorY of 0.25 becomes 0.5 - 0.25 *
      // 1920 / 1620 ≈ 0.204; 0.5 stays 0.5, and a zero size leaves the raw value unchanged.
      if (this.viewHeight > 0)
        f2 = (float)(0.5D - (0.5D - f2) * this.viewRect.height() / this.viewHeight);
      if (this.viewWidth > 0)
        f1 = (float)(0.5D - (0.5D - f1) * this.viewRect.width() / this.viewWidth);
    }
    this.nativeEngine.setAnchor(f1, f2, paramBoolean);
  }

  /**
   * Changes only the stored view rect; the native viewport is not touched until the next
   * setViewport or surface change.
   */
  public void setViewSize(int paramInt1, int paramInt2)
  {
    if (this.viewRect != null)
      this.viewRect.set(0, 0, paramInt1, paramInt2);
  }

  /**
   * Runs on the GL thread under the nativeEngine lock and polls until the queue is empty, so tasks
   * added during the drain also run this frame; a task that throws is logged and the rest still
   * run.
   */
  private void drainPendingTasks(GL10 paramGL10)
  {
    if (this.pendingTasks.size() == 0)
      return;
    int i = 1;
    do
    {
      RenderTask localRenderTask = this.pendingTasks.poll();
      if (localRenderTask == null)
        i = 0;
      else
        try
        {
          localRenderTask.draw(paramGL10);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
    }
    while (i != 0);
  }

  /**
   * Returns true only when a frame was actually drawn, meaning native had pending work or
   * needsRedraw was set.
   */
  public boolean drawFrame(GL10 paramGL10)
  {
    if (this.nativeEngine == null)
      return false;
    synchronized (this.nativeEngine)
    {
      // Gesture state is updated and queued GL tasks run before beginFrame, so both take effect in
      // this frame.
      this.gestures.update();
      drainPendingTasks(paramGL10);
    }
    this.nativeEngine.beginFrame();
    boolean bool;
    if ((!this.nativeEngine.hasPendingWork()) && (!this.needsRedraw))
      bool = false;
    else
    {
      bool = true;
      this.needsRedraw = false;
    }
    if (bool)
    {
      // A non-null result means a capture is in progress and gestures have already been laid out
      // for it; in that case only the capture's overlay is drawn, and only while the native engine
      // reports it is animating.
      CaptureTask localCaptureTask = this.captureQueue.prepare(paramGL10);
      if (localCaptureTask == null)
        this.overlays.render(this.camera, this.projection);
      else if ((this.captureQueue != null) && (this.nativeEngine.isAnimating()))
        this.captureQueue.drawOverlay(paramGL10, this.camera, this.projection);
      // endFrame happens under the same lock as the gesture update at the start of the frame.
      synchronized (this.nativeEngine)
      {
        this.nativeEngine.endFrame();
      }
      if ((!this.captureQueue.isEmpty()) && (localCaptureTask != null))
      {
        // A cancelled task only has its counter reset here; prepare removes it on the next frame.
        if (localCaptureTask.isCancelled())
        {
          localCaptureTask.frameCount = 0;
        }
        // capture once the map has settled, or after 100 frames at most
        else if ((this.nativeEngine.isAnimating()) || (localCaptureTask.frameCount >= 100))
        {
          localCaptureTask.frameCount = 0;
          this.captureQueue.captureCurrent(paramGL10, this.camera, this.projection);
        }
        else
        {
          localCaptureTask.frameCount += 1;
        }
      }
      // The camera's beginFrame runs only on drawn frames, but endFrame runs on every call.
      if (this.camera != null)
        this.camera.beginFrame();
    }
    if (this.camera != null)
      this.camera.endFrame();
    return bool;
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
  public void setLocationEnabled(boolean paramBoolean)
  {
    if (this.locationLayer == null)
      return;
    this.locationEnabled = paramBoolean;
    if (paramBoolean)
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
  public int addPolygon(Polygon2D paramPolygon2D)
  {
    int i = -1;
    if ((this.nativeEngine == null) || (paramPolygon2D == null))
      return i;
    paramPolygon2D.borderWidth *= SystemUtil.getDensity(this.appContext);
    i = this.nativeEngine.addPolygon(paramPolygon2D);
    if (this.polygonBorders == null)
      this.polygonBorders = new com.tencent.map.lib.util.SimpleMap<Integer, Integer>();
    // The border line id is stored under the id native returned, so refreshPolygonBorder can look
    // it up later.
    this.polygonBorders.put(Integer.valueOf(i), Integer.valueOf(paramPolygon2D.borldLineId));
    return i;
  }

  /**
   * borderWidth is multiplied by density in place again before the polygon is passed for removal.
   */
  public void removePolygon(Polygon2D paramPolygon2D)
  {
    if ((this.nativeEngine == null) || (paramPolygon2D == null))
      return;
    paramPolygon2D.borderWidth *= SystemUtil.getDensity(this.appContext);
    this.nativeEngine.removePolygon(paramPolygon2D);
  }

  /**
   * Returns -1 without an engine; otherwise returns the native mask id. The mask carries the given
   * layer into the engine, which binds it there.
   */
  public int addMask(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, float paramFloat)
  {
    int i = -1;
    if (this.nativeEngine == null)
      return i;
    // Each colour channel and the transparency are clamped to 0..255, so -5 becomes 0 and 300
    // becomes 255.
    if (paramInt1 < 0)
      paramInt1 = 0;
    if (paramInt1 > 255)
      paramInt1 = 255;
    if (paramInt2 < 0)
      paramInt2 = 0;
    if (paramInt2 > 255)
      paramInt2 = 255;
    if (paramInt3 < 0)
      paramInt3 = 0;
    if (paramInt3 > 255)
      paramInt3 = 255;
    if (paramInt4 < 0)
      paramInt4 = 0;
    int j = paramInt4 > 255 ? 255 : paramInt4;
    MaskLayer localMaskLayer = new MaskLayer();
    // the fourth argument is a transparency, the layer takes an alpha
    localMaskLayer.color = new int[] { paramInt1, paramInt2, paramInt3, 255 - j };
    // The mask covers the current full view size; it stays 0x0 if viewRect were missing.
    if (this.viewRect != null)
    {
      localMaskLayer.width = this.viewRect.width();
      localMaskLayer.height = this.viewRect.height();
    }
    localMaskLayer.zIndex = paramFloat;
    localMaskLayer.layer = paramInt5;
    i = this.nativeEngine.addMask(localMaskLayer);
    return i;
  }

  /**
   * The first argument is the mask id from addMask and the second is a transparency, inverted as
   * in addMask; an alpha of 0 is raised to 1, so 255 gives alpha 1.
   */
  public void setMaskOpacity(int paramInt1, int paramInt2)
  {
    if (this.nativeEngine == null)
      return;
    if (paramInt2 < 0)
      paramInt2 = 0;
    int j = 255 - (paramInt2 > 255 ? 255 : paramInt2);
    if (j == 0)
      j = 1;
    this.nativeEngine.setMaskAlpha(paramInt1, j);
  }

  public void removeMask(int paramInt)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.removeMask(paramInt);
  }

  /**
   * Does nothing until a polygon has been added; for an id that was never recorded, border line id
   * 0 is sent.
   */
  public void refreshPolygonBorder(int paramInt)
  {
    if ((this.nativeEngine == null) || (this.polygonBorders == null))
      return;
    int i = 0;
    if (this.polygonBorders.get(Integer.valueOf(paramInt)) != null)
      i = this.polygonBorders.get(Integer.valueOf(paramInt)).intValue();
    this.nativeEngine.setPolygonBorderLine(paramInt, i);
  }

  /**
   * The listener is created lazily and registers itself for language changes, so routes sent here
   * are restored when the language switches back.
   */
  public void setRouteLabels(List<MapRouteSectionWithName> paramList, List<GeoPoint> paramList1)
  {
    if (this.routeListener == null)
      this.routeListener = new RouteLabelListener();
    this.routeListener.setRoutes(paramList, paramList1);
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

  public List<Integer> queryIds(Rect paramRect, int paramInt)
  {
    return this.nativeEngine.queryIds(paramRect, paramInt);
  }

  public void setBlockCities(List<BlockRouteCityData> paramList)
  {
    this.nativeEngine.setBlockCities(paramList);
  }

  public void setTrafficVisible(boolean paramBoolean)
  {
    this.nativeEngine.setTrafficVisible(paramBoolean);
  }

  /**
   * The resolver is consulted only after init has stored the params; a null from it falls through
   * to the native lookup, and without an engine the result is an empty string.
   */
  public String getNameAt(GeoPoint paramGeoPoint)
  {
    if ((this.initConfig != null) && (this.nameResolver != null))
    {
      String str = this.nameResolver.resolve(paramGeoPoint);
      if (str != null)
        return str;
    }
    if (this.nativeEngine == null)
      return "";
    return this.nativeEngine.getNameAt(paramGeoPoint);
  }

  public void setMapStyle(String paramString)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setMapStyle(paramString);
  }

  /**
   * The flag is stored even when there is no engine, so a later call with the same value returns
   * early and never reaches native.
   */
  public void setNightMode(boolean paramBoolean)
  {
    if (this.nightMode == paramBoolean)
      return;
    this.nightMode = paramBoolean;
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setNightMode(paramBoolean);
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
  public void setLabelsEnabled(boolean paramBoolean)
  {
    this.labelsEnabled = paramBoolean;
    if (this.labelsLocked)
      applyLabels((paramBoolean) && (this.gestures.isInteracting()));
    else
      applyLabels((paramBoolean) || (this.gestures.isInteracting()));
  }

  /**
   * Only stores the mode; it takes effect at the next setLabelsEnabled or scale change.
   */
  public void setLabelsLocked(boolean paramBoolean)
  {
    this.labelsLocked = paramBoolean;
  }

  /**
   * Same rule as setLabelsEnabled, but with a gesture scale above 1e-10 in place of the
   * interaction test; afterwards native is reset during interaction when RenderCheck is off.
   */
  @Override
  public void onScaleChanged(double paramDouble)
  {
    boolean scaled = this.gestures.getScale() > 1.0E-10D;
    if (this.labelsLocked)
      applyLabels((this.labelsEnabled) && (scaled));
    else
      applyLabels((this.labelsEnabled) || (scaled));
    if ((!RenderCheck.isEnabled()) && (this.gestures.isInteracting()))
      this.nativeEngine.reset();
  }

  private void applyLabels(boolean paramBoolean)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setLabelsVisible(paramBoolean);
  }

  public void setIndoorVisible(boolean paramBoolean)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setIndoorVisible(paramBoolean);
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

  public String getAddressAt(GeoPoint paramGeoPoint)
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.getAddressAt(paramGeoPoint);
    return null;
  }

  public void setOnMapStateCallback(JNICallback.MapStateCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnMapStateCallback(paramCallback);
  }

  /**
   * Returns -1 without an engine.
   */
  public int queryLayer(int paramInt, boolean paramBoolean)
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.queryLayer(paramInt, paramBoolean);
    return -1;
  }

  /**
   * Forces a redraw so the new type shows even if native reports no pending work.
   */
  public void setMapType(int paramInt)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setMapType(paramInt);
    this.needsRedraw = true;
  }

  public void setSceneMode(int paramInt)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setSceneMode(paramInt);
  }

  public void setOnCameraCallback(JNICallback.CameraCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnCameraCallback(paramCallback);
  }

  public void setOnTapCallback(JNICallback.TapCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnTapCallback(paramCallback);
  }

  public void setOnLoadCallback(JNICallback.LoadCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnLoadCallback(paramCallback);
  }

  public void setOnDrawCallback(JNICallback.DrawCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnDrawCallback(paramCallback);
  }

  public void setOnMarkerCallback(JNICallback.MarkerCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnMarkerCallback(paramCallback);
  }

  public void setOnErrorCallback(JNICallback.ErrorCallback paramCallback)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setOnErrorCallback(paramCallback);
  }

  public void setScreenOffset(int paramInt1, int paramInt2)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setScreenOffset(paramInt1, paramInt2);
  }

  public void setScrollEnabledFlag(boolean paramBoolean)
  {
    this.gestures.setGestureFlag(paramBoolean);
  }

  public void setRegion(int paramInt1, int paramInt2)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setRegion(paramInt1, paramInt2);
  }

  public void setCity(String paramString)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setCity(paramString);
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

  public void addLanguageListener(MapLanguageChangeListener paramMapLanguageChangeListener)
  {
    if (this.languageHolder == null)
      this.languageHolder = new LanguageHolder();
    this.languageHolder.addListener(paramMapLanguageChangeListener);
  }

  public void removeLanguageListener(MapLanguageChangeListener paramMapLanguageChangeListener)
  {
    if (this.languageHolder == null)
      this.languageHolder = new LanguageHolder();
    this.languageHolder.removeListener(paramMapLanguageChangeListener);
  }

  public TappedElement pickElement(float paramFloat1, float paramFloat2)
  {
    if (this.nativeEngine != null)
      return this.nativeEngine.pickElement(paramFloat1, paramFloat2);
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

  public void setTag(String paramString)
  {
    this.tag = paramString;
  }

  public String getTag()
  {
    return this.tag;
  }

  /**
   * Does nothing before init, since the navigator is built from the options stored by init.
   */
  public void setNavigation(boolean paramBoolean)
  {
    if (this.initConfig == null)
      return;
    if (this.navigator == null)
      this.navigator = new NavigationLayerImpl(this, this.initConfig.getOptions());
    this.navigator.setEnabled(paramBoolean);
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

  public void setScaleBarVisible(boolean paramBoolean)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setScaleBarVisible(paramBoolean);
  }

  public void setZoomVisible(boolean paramBoolean)
  {
    if (this.nativeEngine == null)
      return;
    this.nativeEngine.setZoomVisible(paramBoolean);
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
    public synchronized MapEngineImpl.CaptureTask prepare(GL10 paramGL10)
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
      Rect localRect1 = this.current.rect;
      int i = this.current.width;
      int j = this.current.height;
      Rect localRect2 = new Rect();
      // Inset of 20 dp in pixels: at density 3 it is 60, so a 600 px wide task in a 1080 px view
      // gives left = 60 + 240 = 300, with right equal to left.
      int k = (int)(20.0F * SystemUtil.getDensity(MapEngineImpl.this.appContext));
      localRect2.left = k + (MapEngineImpl.this.viewRect.width() - i) / 2;
      localRect2.right = localRect2.left;
      localRect2.top = k + (MapEngineImpl.this.viewRect.height() - j) / 2;
      localRect2.bottom = localRect2.top;
      MapEngineImpl.this.gestures.layoutCapture(localRect1, localRect2);
      return this.current;
    }

    /**
     * Draws only the capture task's overlay, preparing a BatchOverlay first, then ends the camera
     * frame.
     */
    public synchronized void drawOverlay(GL10 paramGL10, MapCamera paramMapCamera, MapProjection paramMapProjection)
    {
      if (MapEngineImpl.this.nativeEngine == null)
        return;
      Overlay localOverlay = this.current.overlay;
      if (localOverlay != null)
      {
        if ((localOverlay instanceof BatchOverlay))
          ((BatchOverlay)localOverlay).prepare(paramMapCamera, paramMapProjection);
        localOverlay.draw(paramMapCamera, paramMapProjection);
      }
      paramMapCamera.endFrame();
    }

    /**
     * Reads the centred pixels, hands the bitmap and overlay to the callback unless the task is
     * already finished, then removes the task so the next frame moves on.
     */
    public synchronized void captureCurrent(GL10 paramGL10, MapCamera paramMapCamera, MapProjection paramMapProjection)
    {
      if ((this.current == null) || (this.current.isCancelled()))
        return;
      int i = this.current.width;
      int j = this.current.height;
      CaptureCallback localCaptureCallback = this.current.callback;
      Overlay localOverlay = this.current.overlay;
      Bitmap localBitmap = readPixels(paramGL10, i, j);
      if ((localCaptureCallback != null) && (!this.current.isFinished()))
        localCaptureCallback.onCapture(localBitmap, localOverlay);
      removeTask(this.current);
    }

    /**
     * Marking the task finished first makes a repeated call return early, so gestures.endCapture
     * runs once per task.
     */
    private void removeTask(MapEngineImpl.CaptureTask paramCaptureTask)
    {
      if ((paramCaptureTask == null) || (paramCaptureTask.isFinished()))
        return;
      paramCaptureTask.finish();
      synchronized (this.tasks)
      {
        this.tasks.remove(paramCaptureTask);
      }
      MapEngineImpl.this.gestures.endCapture();
    }

    /**
     * Reads a width-by-height block centred in the view; 6408 and 5121 are GL_RGBA and
     * GL_UNSIGNED_BYTE, giving 4 bytes per pixel.
     */
    private Bitmap readPixels(GL10 paramGL10, int paramInt1, int paramInt2)
    {
      int i = paramInt1 * paramInt2;
      int[] arrayOfInt1 = new int[i];
      int[] arrayOfInt2 = new int[i];
      IntBuffer localIntBuffer = IntBuffer.wrap(arrayOfInt1);
      localIntBuffer.position(0);
      paramGL10.glReadPixels((MapEngineImpl.this.viewRect.width() - paramInt1) / 2, (MapEngineImpl.this.viewRect.height() - paramInt2) / 2, paramInt1, paramInt2, 6408, 5121, localIntBuffer);
      // flip the rows and swap the red and blue channels
      for (int j = 0; j < paramInt2; ++j)
        for (int m = 0; m < paramInt1; ++m)
        {
          int n = arrayOfInt1[(j * paramInt1 + m)];
          // GL rows run bottom-up and bitmap rows top-down, so row j goes to row h-j-1; on a
          // little-endian device a red pixel reads as 0xFF0000FF and becomes 0xFFFF0000.
          arrayOfInt2[((paramInt2 - j - 1) * paramInt1 + m)] = (0xFF00FF00 & n | 0xFF & n >> 16 | 0xFF0000 & n << 16);
        }
      Bitmap localBitmap;
      try
      {
        // RGB_565 drops the alpha channel of the converted pixels.
        localBitmap = Bitmap.createBitmap(arrayOfInt2, paramInt1, paramInt2, Bitmap.Config.RGB_565);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localBitmap = null;
      }
      return localBitmap;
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

    public void addListener(MapLanguageChangeListener paramMapLanguageChangeListener)
    {
      if (paramMapLanguageChangeListener == null)
        return;
      // contains and add run under one lock, so the same listener is never added twice.
      synchronized (this.listeners)
      {
        if (!this.listeners.contains(paramMapLanguageChangeListener))
          this.listeners.add(paramMapLanguageChangeListener);
      }
    }

    public void removeListener(MapLanguageChangeListener paramMapLanguageChangeListener)
    {
      if (paramMapLanguageChangeListener == null)
        return;
      synchronized (this.listeners)
      {
        if (this.listeners.contains(paramMapLanguageChangeListener))
          this.listeners.remove(paramMapLanguageChangeListener);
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

    public void setRoutes(List<MapRouteSectionWithName> paramList, List<GeoPoint> paramList1)
    {
      this.routeLabels = paramList;
      this.routeCoords = paramList1;
      MapEngineImpl.this.nativeEngine.setRoutes(paramList, paramList1);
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
    public void onLanguageChange(MapLanguage paramMapLanguage)
    {
      // Switching to Chinese re-sends the stored routes if both lists exist; any other language
      // clears the native routes but keeps the copies.
      if (paramMapLanguage == MapLanguage.LAN_CHINESE)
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
    public abstract void draw(GL10 paramGL10);
  }
}
