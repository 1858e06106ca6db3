/*
 * Stand-in for Banner's OnBannerListener (com.youth.banner), which no registry serves: a tap on the banner
 * page showing the image at this position of the list given to setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
