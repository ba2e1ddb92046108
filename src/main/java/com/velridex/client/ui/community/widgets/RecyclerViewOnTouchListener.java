/*
 * Turns raw touch events into single-tap and double-tap callbacks through a GestureDetector. A
 * single tap is passed on as integer coordinates, and a double tap as the raw MotionEvent.
 */
package com.velridex.client.ui.community.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 将单击、双击手势转发给监听器
 */

public class RecyclerViewOnTouchListener implements View.OnTouchListener {
	public GestureDetector gestureDetector;
	public OnClickListener listener;
	public Context context;

	public RecyclerViewOnTouchListener(Context context, OnClickListener listener) {
		// With a null context the constructor returns at once, leaving all three fields null and
		// building no detector.
		if (context == null) {
			return;
		}
		this.context = context;
		this.listener = listener;

		gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (RecyclerViewOnTouchListener.this.listener != null) {
					RecyclerViewOnTouchListener.this.listener.onDoubleClick(e);
				}

				return super.onDoubleTap(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (RecyclerViewOnTouchListener.this.listener != null) {
					// Coordinates are cast to int, which truncates them, so an x of 12.7 becomes
					// 12.
					RecyclerViewOnTouchListener.this.listener.onTap((int) e.getX(), (int) e.getY());
				}

				return super.onSingleTapConfirmed(e);
			}
		});

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the detector's result, which tells the view whether the event was consumed.
		return gestureDetector.onTouchEvent(event);
	}

	public interface OnClickListener {
		public void onTap(int x, int y);

		public void onDoubleClick(MotionEvent e);
	}
}
