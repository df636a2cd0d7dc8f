/** Stand-in for youth Banner 1.4 BannerConfig: the indicator styles and the default play settings. */
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
