/* Stand-in for the Tencent map engine's ElementTapListener: told when an info window on the map is tapped. */
package com.tencent.map.lib.listener;

public interface ElementTapListener {

    void onElementTap();
}
