/*
 * Reports whether the device's Build.MODEL matches, ignoring case, any entry of a static model
 * list; with the list empty it always returns false.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.os.Build;

public class DeviceModelFilter
{
  private static String[] models = new String[0];

  public static boolean isListedModel()
  {
    String str = Build.MODEL;
    boolean bool = false;
    int i = models.length;
    for (int j = 0; j < i; ++j)
      if (str.equalsIgnoreCase(models[j]))
      {
        bool = true;
        break;
      }
    return bool;
  }
}
