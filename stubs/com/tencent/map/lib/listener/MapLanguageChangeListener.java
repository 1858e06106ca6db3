/* Stand-in for the Tencent map engine's MapLanguageChangeListener: told when the base map's language changes. */
package com.tencent.map.lib.listener;

import com.tencent.map.lib.MapLanguage;

public interface MapLanguageChangeListener {

    void onLanguageChange(MapLanguage language);
}
