/* Stand-in for the Tencent map engine's MapLanguage: the language the base map's names are drawn in. */
package com.tencent.map.lib;

public enum MapLanguage {
    LAN_CHINESE,
    LAN_ENGLISH
}
