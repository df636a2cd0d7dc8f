/*
 * Single-line text field that shows a clear icon in the end drawable slot while it holds text, and
 * empties itself when a finger lifts over that icon area. Each draw pass re-applies the compound
 * drawables, keeping the other three slots, so the icon follows the current text and the showClear
 * flag. A registered listener is told after each such clear.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SingleLineInput extends AppCompatEditText implements View.OnTouchListener {

	private boolean showClear = true;
	private Drawable clearDrawable;
	private ClearClickListener clearListener;

	public SingleLineInput(Context context) {
		super(context);
	}

	public SingleLineInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setInputType(InputType.TYPE_CLASS_TEXT);
		setOnTouchListener(this);

		clearDrawable = getResources().getDrawable(R.mipmap.ic_input_clear);
	}
	
	public void setOnClearClickListener(ClearClickListener listener) {
		this.clearListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] compoundDrawables = getCompoundDrawables();
		// getCompoundDrawables returns left, top, right, bottom while the relative setter takes
		// start, top, end, bottom; the intrinsic-bounds setter also gives clearDrawable the bounds
		// whose width onTouch reads.
		setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0],
				compoundDrawables[1],
				showClear && getText().length() != 0 ? clearDrawable : null,
				compoundDrawables[3]);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a finger lift counts; e.g. at width 300 with an icon 48 wide, a lift at x above 252
		// clears the text, and returning true consumes the event.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > getWidth()
				- clearDrawable.getBounds().width()) {
			setText("");
			if (clearListener != null) {
				clearListener.onClear();
			}
			return true;
		}
		return false;
	}

	public interface ClearClickListener {
		void onClear();
	}
	
	/**
	 * Takes effect on the next draw, when updateClearIcon reads the flag.
	 */
	public void setShowClear(boolean show){
		this.showClear = show;
	}

}
