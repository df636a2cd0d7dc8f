/*
 * Segmented tab strip driven by a ViewPager: setupWithViewPager adds one equally weighted TextView
 * per page, and a page change starts an animation that slides a filled block to the chosen tab.
 * Each draw outlines a rounded border, draws dividers between tabs, fills the block at the
 * animated indicatorX, then lets the children draw their labels on top. onMeasure computes
 * indicatorBounds, which dispatchDraw and animateIndicatorTo read, so they rely on a measure pass
 * having run. One Paint is shared, switching between stroke and fill within a single draw.
 */
package org.dalvonia.viewlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SolidTabLayout extends LinearLayout {
	
	/**
	 * Outline rectangle inset by half the stroke width on every side, so the centred stroke stays
	 * inside the view.
	 */
	private RectF indicatorBounds;
	
	/**
	 * Current left edge of the filled block in pixels; starts at 0, matching the default selection
	 * of tab 0.
	 */
	private float indicatorX;
	
	private float cornerRadius;
	
	private Paint paint;
	
	private int tabTextColor;
	
	private int tabTextSelectColor;
	
	private int tabSelectBgColor;
	
	private int tabBorderColor;
	
	private float strokeWidth;
	
	private TextView[] tabViews;
	
	/**
	 * Set at once on a page change, while indicatorX and the text colours catch up later.
	 */
	private int selectedIndex = 0;

	public SolidTabLayout(Context context) {
		this(context, null);
	}
	
	public SolidTabLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SolidTabLayout);
		tabTextColor = a.getColor(R.styleable.SolidTabLayout_tab_text_color, Color.parseColor("#FF3742"));
		tabTextSelectColor = a.getColor(R.styleable.SolidTabLayout_tab_text_select_color, Color.parseColor("#FFE5AF"));
		tabSelectBgColor = a.getColor(R.styleable.SolidTabLayout_tab_select_bg_color, Color.parseColor("#FF3742"));
		tabBorderColor = a.getColor(R.styleable.SolidTabLayout_tab_border_color, tabTextSelectColor);
		a.recycle();
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(tabBorderColor);
		strokeWidth = dp2px(0.5f);
		paint.setStrokeWidth(strokeWidth);
		cornerRadius = dp2px(4);
	}
	
	private int dp2px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// With no tabs set up nothing is drawn, children included, because the early return also
		// skips super.dispatchDraw.
		if (tabViews == null || tabViews.length == 0) {
			return;
		}
		
		paint.setStyle(Paint.Style.STROKE);
		// the fill below leaves the background color on the shared paint
		paint.setColor(tabBorderColor);
		canvas.drawRoundRect(indicatorBounds, cornerRadius, cornerRadius, paint);
		
		// Integer share of the outline width; e.g. 299 pixels over 3 tabs gives 99.
		int eachTabWidth = (int) (indicatorBounds.width() / tabViews.length);
		
		Path path = new Path();
		// One divider between each pair of neighbours, so n tabs get n - 1 lines.
		for (int i = 0; i < tabViews.length - 1; i++) {
			int dividerX = eachTabWidth * (i + 1);
			path.moveTo(dividerX, 0);
			path.lineTo(dividerX, getMeasuredHeight());
			
			canvas.drawPath(path, paint);
		}
		
		for (int i = 0; i < tabViews.length; i++) {
			if (selectedIndex == i) {
				RectF rect = new RectF(indicatorX, 0, indicatorX + eachTabWidth, getMeasuredHeight());
				Path p = new Path();
				
				// Eight values, x and y radius pairs for top-left, top-right, bottom-right and
				// bottom-left; left at zero, corners stay square for middle tabs.
				float[] radiis = new float[8];
				
				// The first tab rounds its left corners to match the outline, and the block is
				// shifted right by one stroke width.
				if (i == 0) {
					radiis[0] = cornerRadius;
					radiis[1] = cornerRadius;
					
					radiis[6] = cornerRadius;
					radiis[7] = cornerRadius;
					rect.offset(strokeWidth, 0);
				}
				
				// The last tab rounds its right corners; a single tab matches both cases, getting
				// all four corners and two shifts.
				if (i == tabViews.length - 1) {
					radiis[2] = cornerRadius;
					radiis[3] = cornerRadius;
					
					radiis[4] = cornerRadius;
					radiis[5] = cornerRadius;
					rect.offset(strokeWidth, 0);
				}
				
				p.addRoundRect(rect, radiis, Path.Direction.CCW);
				
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(tabSelectBgColor);
				canvas.drawPath(p, paint);
			}
		}
		
		// Children draw last so the labels sit above the filled block.
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSpec = heightMeasureSpec;
		// A wrap-content style height is replaced by a fixed 30dp; other modes pass through
		// unchanged.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			heightSpec = MeasureSpec.makeMeasureSpec(dp2px(30), MeasureSpec.EXACTLY);
		}
		
		float padding = strokeWidth / 2.0f;
		super.onMeasure(widthMeasureSpec, heightSpec);
		indicatorBounds = new RectF(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight() - padding);
	}
	
	/**
	 * The block slides from its current position to the left edge of tab tabIndex; text colours
	 * switch only when the animation ends.
	 */
	private void animateIndicatorTo(float tabIndex) {
		int eachTabWidth = (int) (indicatorBounds.width() / tabViews.length);
		// Target is the left edge of the chosen tab; e.g. tabs 100 wide and index 2 give 200.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(indicatorX, eachTabWidth * tabIndex);
		
		valueAnimator.setDuration(300);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				indicatorX = (Float) animation.getAnimatedValue();
				invalidate();
				
				// Colours swap on the final frame only, so labels keep their old colours while the
				// block moves.
				if (animation.getAnimatedFraction() == 1.0f) {
					updateTabTextColors();
				}
			}
		});
		valueAnimator.start();
	}
	
	private void updateTabTextColors() {
		for (int i = 0; i < tabViews.length; ++i) {
			TextView tabView = tabViews[i];
			if (selectedIndex != i) {
				tabView.setTextColor(tabTextColor);
			} else {
				tabView.setTextColor(tabTextSelectColor);
			}
		}
	}
	
	public void setupWithViewPager(final ViewPager viewPager) {
		if (viewPager.getAdapter() == null) {
			return;
		}
		
		PagerAdapter adapter = viewPager.getAdapter();
		// One LayoutParams with weight 1 is shared by every tab, giving each an equal share of the
		// width.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		
		// Invalidating here makes the next draw see the new array instead of returning early.
		tabViews = new TextView[adapter.getCount()];
		invalidate();
		
		for (int _i = 0; _i < adapter.getCount(); ++_i) {
			// A final copy is needed for the click listener below to capture the index.
			final int i = _i;
			// The cast requires each page title to be a String.
			String title = (String) adapter.getPageTitle(i);
			TextView tabView = new TextView(getContext());
			tabView.setText(title);
			tabViews[i] = tabView;
			tabView.setGravity(Gravity.CENTER);
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(i);
				}
			});
			addView(tabView, params);
		}
		
		// Colours are set once here for the initial selection, since later updates only come from
		// the animation's end.
		updateTabTextColors();
		
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageSelected(int arg0) {
				// The fill's corner shape follows the new index at once, while its position keeps
				// sliding over the next 300 ms.
				selectedIndex = arg0;
				animateIndicatorTo(arg0);
			}
		});
	}

}
