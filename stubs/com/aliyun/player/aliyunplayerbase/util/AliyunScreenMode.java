/*
 * Stand-in for the Aliyun player base module's AliyunScreenMode (com.aliyun.player.aliyunplayerbase.util):
 * whether the player view is shown small (portrait) or full screen (landscape).
 */
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    Small, Full
}
