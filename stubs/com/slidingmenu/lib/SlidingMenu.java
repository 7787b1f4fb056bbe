/*
 * Stand-in for the SlidingMenu library, which no package registry serves. It is not the library:
 * it lays the menu over the left of the activity's content and shows or hides it on toggle, with
 * only the members that ActivityMain calls.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;

	private final FrameLayout behind;
	private final View shadow;
	private int behindWidth = ViewGroup.LayoutParams.MATCH_PARENT;

	public SlidingMenu(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		behind = new FrameLayout(context);
		shadow = new View(context);
		addView(behind, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT));
		addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
		setVisibility(GONE);
	}

	/**
	 * The mode is ignored in this stub, whereas the library puts the menu on the side it names.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	/** Dims the page behind the open menu by this fraction. */
	public void setFadeDegree(float degree) {
		setBackgroundColor((int) (degree * 255) << 24);
	}

	/** Lays the menu over the activity's content, so the activity's findViewById finds its views. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		behind.getLayoutParams().width = width;
		behind.requestLayout();
	}

	public void setMenu(int layout) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layout, behind, true);
	}

	public void setShadowWidth(int width) {
		shadow.getLayoutParams().width = width;
		shadow.requestLayout();
	}

	public void setShadowDrawable(int drawable) {
		shadow.setBackgroundResource(drawable);
	}

	/**
	 * This only shows or hides the overlay at once, whereas the library slides the content aside
	 * with an animation.
	 */
	public void toggle() {
		setVisibility(isMenuShowing() ? GONE : VISIBLE);
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}
}
