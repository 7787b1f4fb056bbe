/*
 * Turns sideways drags on list rows into dismissals. onTouch follows one gesture at a time: a down
 * records the row under the finger, moves past the touch slop drag that row, and the up slides it
 * either out or back. Each slide-out raises a running count. When it ends, it queues its position
 * and row. When the count returns to zero, dismissPending hands every queued position to the
 * callback in one call and restores the rows. The listener from makeScrollListener pauses swiping
 * through setEnabled.
 */
package com.pk.khanacademy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the rows of a list be swiped sideways. A row released past half the list's width slides
 * out; once no slide is running, the callback gets the dismissed positions, highest first. Swipes
 * are ignored while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {
	
	public interface OnDismissCallback {
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}
	
	private final ListView mListView;
	private final OnDismissCallback mCallback;
	private final int mSlop;
	private final long mDuration;
	/**
	 * Filled by slide-outs as they end and emptied only by dismissPending, so rows released in
	 * quick succession are reported together in one call.
	 */
	private final List<Integer> mPendingPositions = new ArrayList<Integer>();
	private final List<View> mPendingViews = new ArrayList<View>();
	/**
	 * Number of slide-outs still animating; dismissPending runs only when the last of them ends
	 * and this drops back to zero.
	 */
	private int mRunning;
	private boolean mPaused;
	private float mDownX;
	private View mDownView;
	private int mDownPosition;
	private boolean mSwiping;
	
	public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
		mListView = listView;
		mCallback = callback;
		mSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		mDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}
	
	public void setEnabled(boolean enabled) {
		mPaused = !enabled;
	}
	
	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a finger-driven scroll pauses swiping; the idle and fling states enable it
				// again.
				setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Cleared before the pause check so that a gesture begun while paused leaves no
				// row for later moves to drag.
				mDownView = null;
				mSwiping = false;
				if (mPaused)
					return false;
				mDownPosition = mListView.pointToPosition((int) event.getX(), (int) event.getY());
				if (mDownPosition != AbsListView.INVALID_POSITION) {
					// Child indexes count from the first visible row: position 12 with row 10
					// first visible is child 2.
					mDownView = mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
					mDownX = event.getRawX();
				}
				// The down is not consumed, so the list still scrolls and clicks when no swipe
				// follows.
				return false;
			case MotionEvent.ACTION_MOVE:
				if (mDownView == null || mPaused)
					return false;
				float deltaX = event.getRawX() - mDownX;
				if (Math.abs(deltaX) > mSlop) {
					mSwiping = true;
					// From here on the list and its parents stop intercepting the gesture, so
					// vertical drift no longer turns it into a scroll.
					mListView.requestDisallowInterceptTouchEvent(true);
				}
				if (mSwiping)
					mDownView.setTranslationX(deltaX);
				return mSwiping;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDownView == null || !mSwiping)
					return false;
				final View view = mDownView;
				float upDeltaX = event.getRawX() - mDownX;
				mDownView = null;
				mSwiping = false;
				// Only an up can dismiss; a cancel always slides back. Half the width uses integer
				// division: at width 1080 a release 600 px to the right passes 540, and the row
				// slides to 1080.
				if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(upDeltaX) > mListView.getWidth() / 2) {
					final int position = mDownPosition;
					mRunning++;
					view.animate().translationX(upDeltaX > 0 ? mListView.getWidth() : -mListView.getWidth()).alpha(0)
						.setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								// The view's animator keeps its listener for later animations on
								// the same view, so the listener is cleared before anything else
								// runs.
								view.animate().setListener(null);
								mPendingPositions.add(position);
								mPendingViews.add(view);
								if (--mRunning == 0)
									dismissPending();
							}
						});
				} else {
					view.animate().translationX(0).setDuration(mDuration).setListener(null);
				}
				return true;
		}
		return false;
	}
	
	private void dismissPending() {
		// Highest first, so removing entries in this order never shifts a position still to come:
		// dismissing 2 and 5 gives [5, 2].
		Collections.sort(mPendingPositions, Collections.reverseOrder());
		int[] positions = new int[mPendingPositions.size()];
		for (int i = 0; i < positions.length; i++)
			positions[i] = mPendingPositions.get(i);
		mCallback.onDismiss(mListView, positions);
		// The rows are recycled for the items that now stand in their place.
		for (View view : mPendingViews) {
			view.setTranslationX(0);
			view.setAlpha(1);
		}
		mPendingPositions.clear();
		mPendingViews.clear();
	}
	
}
