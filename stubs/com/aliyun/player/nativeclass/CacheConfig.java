/*
 * Stand-in for the Aliyun player SDK's CacheConfig (com.aliyun.player.nativeclass): the local cache settings
 * the app hands to the player. The stand-in player downloads nothing, so it only keeps them.
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
