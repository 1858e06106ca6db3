/*
 * Stand-in for the Aliyun player SDK's PlayerConfig (com.aliyun.player.nativeclass): the buffering and network
 * settings the app copies from GlobalPlayerConfig. The AliyunVodPlayerView stand-in takes mStartBufferDuration
 * as the time it spends preparing a source; the rest are kept as set (there is no network stream behind it).
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Milliseconds buffered before playback starts. */
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public int mMaxDelayTime = 5000;
    public int mNetworkTimeout = 15000;
    public int mMaxProbeSize = -1;
    public int mNetworkRetryCount = 2;
    public String mReferrer;
    public String mHttpProxy;
    public boolean mEnableSEI;
    public boolean mClearFrameWhenStop;
}
