/*
 * Callback for engine label clicks.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 引擎里的标注（如路名）被点中：id 是引擎给它的编号，nameLength 是名字的长度。
 */
public interface LabelClickListener {

    void onLabelClick(long id, int nameLength);
}
