/*
 * A render task that, once run on the GL thread, releases the engine's GL cache; engine must be
 * set before it is queued.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import javax.microedition.khronos.opengles.GL10;

class EngineRenderTask
  implements MapEngineImpl.RenderTask
{
  MapEngineImpl engine;

  @Override
  public void draw(GL10 paramGL10)
  {
    if (this.engine.nativeEngine == null)
      return;
    this.engine.glCache.release(paramGL10);
  }
}
