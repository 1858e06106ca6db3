/*
 * Formats distances and durations as strings with Chinese unit suffixes, and turns a formatted
 * distance back into a level number.
 */
package com.obvonor.elearnning.ui.activity.taxi;

public class MapUtils {

    public static final String getDistance(float distance){
        if(distance < 1000){
            return Integer.toString((int)distance)+"米";
        }else{
            // Truncates to two decimals. For example, 1234.5 gives (int)123.45 = 123, then 1.23,
            // so the result is "1.23千米".
            return Float.toString(((int)(distance /10))/100f)+"千米";
        }
    }

    public static final String getDuration(float duration){
        if(duration < 60){
            return Integer.toString((int)duration)+"分钟";
        }else{
            // Example: 125 gives 2 hours and 5 minutes, while inputs below 60, such as 45, skip
            // the hour part.
            return Integer.toString((int)((duration) / 60))+"小时"+Integer.toString((int)(duration%60))+"分钟";
        }
    }

    public static final int getMapLevel(String distance){
        int []scale = new int[]{10,20,50,100,200,500,1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
        double d = 0;
        for(int i = 0;i < scale.length;i++){
            // 千米 is tested first because it also contains 米. The parse repeats on each pass with
            // the same result.
            if(distance.contains("千米")){
                d = Double.parseDouble(distance.replace("千米","")) * 1000;
            }else{
                d = Double.parseDouble(distance.replace("米",""));
            }
            if(scale[i] - d > 0){
                // Returns 22 minus the first index whose scale exceeds d. For example, 1.5千米 gives
                // d = 1500, the first larger scale is 2000 at index 7, and the result is 15. A d
                // of 2000000 or more falls through to 16.
                return 18 - i + 4;
            }
        }
        return 16;
    }
}
