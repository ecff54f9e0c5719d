/*
 * One touch handler drives it: a single finger moves the view through its translation, a second
 * finger starts a pinch that scales it from the scale at that moment, and a tap with no movement
 * is a click. Fields keep the gesture between events: the last raw point for dragging, the pinch's
 * start distance and scale, and whether anything moved. After every move keepOnScreen pulls the
 * view's centre back inside the screen size set from outside.
 */
package com.taltelor.supplysales.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * ImageView that one finger drags and two fingers zoom (from half to four times its size). Its
 * centre stays on the screen given by setScreen_W and setScreen_H, below the activity's status
 * bar. A tap that does not move it is a click.
 */
public class DragImageView extends ImageView {

	private static final float MIN_SCALE = 0.5f, MAX_SCALE = 4f;

	private Activity mActivity;
	private int screen_W, screen_H;

	/**
	 * Pixels a finger may drift before a drag starts; below it the touch is still a tap.
	 */
	private int touchSlop;
	/**
	 * NaN in lastX means no anchor yet, and the next move only records one.
	 */
	private float lastX, lastY;
	/**
	 * A startDistance of 0 means no pinch is running, so two-finger moves do not scale.
	 */
	private float startDistance, startScale;
	private boolean moved;

	public DragImageView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen points are used because translating the view shifts its own coordinates
			// under the finger.
			lastX = event.getRawX();
			lastY = event.getRawY();
			moved = false;
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a pinch; a third leaves the start values alone.
			// Setting moved stops the lift after a pinch from counting as a click.
			if (event.getPointerCount() == 2) {
				startDistance = distance(event);
				startScale = getScaleX();
				moved = true;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				if (startDistance > 0) {
					// Scale follows the change in finger distance from the start: 200 px at scale
					// 1 growing to 300 px gives 1.5, and 1000 px would give 5, which is clamped to
					// 4.
					float scale = startScale * distance(event) / startDistance;
					scale = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
					setScaleX(scale);
					setScaleY(scale);
				}
			} else if (Float.isNaN(lastX)) {
				lastX = event.getRawX();
				lastY = event.getRawY();
			} else {
				float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
				// Once a drag has begun every move follows the finger; before that, moves within
				// the slop are ignored so a shaky tap stays a click.
				if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
					moved = true;
					setTranslationX(getTranslationX() + dx);
					setTranslationY(getTranslationY() + dy);
					lastX = event.getRawX();
					lastY = event.getRawY();
				}
			}
			// Runs after both dragging and zooming, so neither can carry the centre off the
			// screen.
			keepOnScreen();
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger left on the screen drags on from where it is at the next move
			startDistance = 0;
			lastX = Float.NaN;
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
			}
			return true;
		}
		return true;
	}

	/** The fingers' distance on the screen: getX/getY are in this view's own, scaled, terms. */
	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1), y = event.getY(0) - event.getY(1);
		// Local coordinates shrink with scaling, so they are multiplied back: 100 local px at
		// scale 2 are 200 px on screen.
		return (float) Math.sqrt(x * x + y * y) * getScaleX();
	}

	private void keepOnScreen() {
		// Without a screen size the view is not held on screen at all.
		if (screen_W <= 0 || screen_H <= 0) {
			return;
		}
		int top = 0;
		if (mActivity != null) {
			Rect frame = new Rect();
			mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// frame.top is the height taken by the status bar; without an activity it stays 0.
			top = frame.top;
		}
		// The centre is layout position plus translation; scaling keeps it, because the default
		// pivot is the view's centre.
		float cx = getLeft() + getWidth() / 2f + getTranslationX();
		float cy = getTop() + getHeight() / 2f + getTranslationY();
		// Moves the view by how far the centre is outside: left 0, width 400 and translation -500
		// give a centre of -300, clamped to 0, so the translation becomes -200.
		setTranslationX(getTranslationX() + Math.max(0, Math.min(cx, screen_W)) - cx);
		// The lower limit is the screen height less the status bar, e.g. 1920 - 72 = 1848.
		setTranslationY(getTranslationY() + Math.max(0, Math.min(cy, screen_H - top)) - cy);
	}
}
