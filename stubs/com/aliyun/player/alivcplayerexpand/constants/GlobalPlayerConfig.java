/*
 * Stand-in for the Aliyun player expand module's GlobalPlayerConfig (com.aliyun.player.alivcplayerexpand.constants):
 * the player settings shared by the screens that use the player. The app copies them into the
 * AliyunVodPlayerView stand-in's PlayerConfig and CacheConfig.
 */
package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

public class GlobalPlayerConfig {

    /** The kinds of source the player is playing; the stand-in plays URL sources. */
    public enum PLAYTYPE {
        URL
    }

    /** Folder under the app's player folder (FileUtils.getDir) for the cache. */
    public static final String CACHE_DIR_PATH = "/player_cache";

    public static boolean mEnableHardDecodeType = true;
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;
    /** The kind of the source the player was last given (null before any). */
    public static PLAYTYPE mCurrentPlayType;

    /** Buffering and network settings (milliseconds, bytes, counts). */
    public static class PlayConfig {
        public static int mStartBufferDuration = 500;
        public static int mHighBufferDuration = 3000;
        public static int mMaxBufferDuration = 50000;
        public static int mMaxDelayTime = 5000;
        public static int mNetworkTimeout = 15000;
        public static int mMaxProbeSize = -1;
        public static int mNetworkRetryCount = 2;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
        /** Whether playback goes on while the screen is in the background. */
        public static boolean mEnablePlayBackground = false;
    }

    /** Local cache settings. */
    public static class PlayCacheConfig {
        public static boolean mEnableCache = false;
        public static String mDir;
        public static int mMaxDurationS = 100;
        public static int mMaxSizeMB = 200;
    }
}
