package org.dalvonia.viewlibrary.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up for a screen: its colour and whether its icons are dark. A colour of -1
 * leaves the theme's colour.
 */
public class LoadingHelper {
	private Activity activity;
	private boolean darkFont;
	private float alpha;
	private int statusBarColor = -1;

	private LoadingHelper(Activity activity) {
		this.activity = activity;
	}

	public static LoadingHelper with(Activity activity) {
		return new LoadingHelper(activity);
	}

	/**
	 * darkFont: dark icons on a light bar. alpha: how much black is laid over the bar colour where
	 * the system cannot draw dark icons.
	 */
	public LoadingHelper setup(boolean darkFont, float alpha) {
		this.darkFont = darkFont;
		this.alpha = alpha;
		return this;
	}

	public LoadingHelper setStatusBarColor(int color) {
		this.statusBarColor = color;
		return this;
	}

	/**
	 * The theme's bar colour with dark icons.
	 */
	public LoadingHelper setDefault() {
		return setup(true, 0.2F);
	}

	public void init() {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		boolean lightIcons = !darkFont || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
		if (statusBarColor != -1) {
			window.setStatusBarColor(darkFont && lightIcons ? blend(statusBarColor, alpha) : statusBarColor);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = window.getDecorView();
			int flags = decor.getSystemUiVisibility();
			if (darkFont) {
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decor.setSystemUiVisibility(flags);
		}
	}

	public void destroy() {
		activity = null;
	}

	private static int blend(int color, float alpha) {
		float keep = 1 - alpha;
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
				(int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
	}
}
