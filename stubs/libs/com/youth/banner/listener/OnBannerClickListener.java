/** Stand-in for youth Banner 1.4 OnBannerClickListener: told the tapped page, counted from 1. */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
