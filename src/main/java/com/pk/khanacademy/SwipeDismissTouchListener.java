/*
 * Drags one view sideways with the finger. Released past half its width, the view slides out and
 * the callback gets the view and the token given at construction. The delta is measured in screen
 * coordinates from the down, and mSwiping turns on once the delta passes the touch slop. An up
 * that never became a swipe is left unconsumed.
 */
package com.pk.khanacademy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a view be swiped sideways. Released past half its width it slides out and the callback
 * dismisses it; released sooner it slides back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
	
	public interface OnDismissCallback {
		void onDismiss(View view, Object token);
	}
	
	private final View mView;
	private final Object mToken;
	private final OnDismissCallback mCallback;
	private final int mSlop;
	private final long mDuration;
	private float mDownX;
	private boolean mSwiping;
	
	public SwipeDismissTouchListener(View view, Object token, OnDismissCallback callback) {
		mView = view;
		mToken = token;
		mCallback = callback;
		mSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		mDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Computed before the switch; on a down it uses the previous mDownX, but the value is not
		// read there.
		float deltaX = event.getRawX() - mDownX;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getRawX();
				mSwiping = false;
				// Consuming the down is what brings the later moves and the up to this listener.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(deltaX) > mSlop)
					mSwiping = true;
				if (mSwiping)
					mView.setTranslationX(deltaX);
				return mSwiping;
			case MotionEvent.ACTION_UP:
				if (mSwiping && Math.abs(deltaX) > mView.getWidth() / 2) {
					mView.animate().translationX(deltaX > 0 ? mView.getWidth() : -mView.getWidth()).alpha(0)
						.setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								// The listener is cleared first because the view's animator keeps
								// it for later animations, such as a slide back on the next
								// gesture.
								mView.animate().setListener(null);
								// The callback runs before translation and alpha are restored, so
								// it still sees the view slid out and faded.
								mCallback.onDismiss(mView, mToken);
								mView.setTranslationX(0);
								mView.setAlpha(1);
							}
						});
					return true;
				}
				// A tap that never became a swipe goes on to the view's own click handling.
				if (!mSwiping)
					return false;
				mView.animate().translationX(0).setDuration(mDuration).setListener(null);
				return true;
			case MotionEvent.ACTION_CANCEL:
				// A cancel slides the view back but is not consumed.
				mView.animate().translationX(0).setDuration(mDuration).setListener(null);
				return false;
		}
		return false;
	}
	
}
