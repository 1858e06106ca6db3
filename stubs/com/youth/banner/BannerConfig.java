/*
 * Stand-in for Banner's BannerConfig (com.youth.banner), which no registry serves: indicator styles and
 * indicator gravity for Banner (the app also passes 2, the page-number style, and 6 as literals).
 */
package com.youth.banner;

public class BannerConfig {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    static final int NUM_INDICATOR = 2;

    static final int LEFT = 5;
    public static final int CENTER = 6;
    static final int RIGHT = 7;
}
