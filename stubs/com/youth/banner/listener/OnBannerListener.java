// Replacement for Banner 1.x's OnBannerListener, written from this app's calls: OnBannerClick(int position).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
