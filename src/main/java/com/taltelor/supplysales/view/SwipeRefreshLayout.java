/*
 * Wraps its first child, a scrolling list, and turns vertical drags at the list's ends into
 * refresh or load requests. onInterceptTouchEvent watches moves and takes over the gesture once
 * startPull finds a pull that the mode and the list position allow. onTouchEvent then shifts the
 * list by the pull, and on release past threshold it sets refreshing or loading and calls the
 * listener. settle keeps the list shifted by indicatorSize while either flag is set, and
 * dispatchDraw draws the spinner in that gap. The flags stay set until setRefreshing(false) or
 * setLoading(false), and no new pull starts while one is set.
 */
package com.taltelor.supplysales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one list. A pull down while the list is at its top calls OnRefreshListener.onRefresh, a
 * pull up while it is at its end calls OnLoadListener.onLoad. While refreshing or loading, a
 * spinner in the four colours of setColor shows above or below the list.
 */
public class SwipeRefreshLayout extends ViewGroup {

	/** Which pulls are answered: down for refresh, up for load. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private Mode mode = Mode.BOTH;
	// false: a pull up loads only when the list is longer than the view
	private boolean loadNoFull = true;
	/**
	 * Set by a release past threshold or by the setters; while either is true, canPullDown and
	 * canPullUp refuse.
	 */
	private boolean refreshing, loading;

	private int[] colors = { 0xFF33B5E5, 0xFF99CC00, 0xFFFFBB33, 0xFFFF4444 };
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF arcRect = new RectF();

	private int touchSlop;
	// pull distance (half the finger's travel) that starts a refresh or load, and spinner size
	private int threshold;
	private int indicatorSize;
	private float downY;
	// 1 while pulling down, -1 while pulling up, 0 otherwise
	private int pulling;
	/**
	 * Pull distance in pixels in the pulled direction; it is never negative and is compared
	 * against threshold.
	 */
	private float pull;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		// Example: density 2 gives a threshold of 128 px and an indicator size of 80 px.
		threshold = (int) (64 * density);
		indicatorSize = (int) (40 * density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * density);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setLoadNoFull(boolean loadNoFull) {
		this.loadNoFull = loadNoFull;
	}

	/** The four arguments are colour resource ids. */
	public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		int[] ids = { colorRes1, colorRes2, colorRes3, colorRes4 };
		for (int i = 0; i < 4; i++) {
			// Each argument is looked up as a resource id, so plain colour values cannot be passed
			// here.
			colors[i] = getResources().getColor(ids[i]);
		}
		invalidate();
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		// settle moves the list to the spinner's gap or back to 0; no listener is called from
		// here.
		settle();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		settle();
	}

	private View getList() {
		// Only the first child counts as the list; any other child is never measured or laid out.
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private boolean canPullDown() {
		View list = getList();
		return (mode == Mode.BOTH || mode == Mode.PULL_FROM_START) && !refreshing && !loading
				&& list != null && !list.canScrollVertically(-1);
	}

	private boolean canPullUp() {
		View list = getList();
		// With loadNoFull false, the list must also be able to scroll up, so a list that fits the
		// view never loads.
		return (mode == Mode.BOTH || mode == Mode.PULL_FROM_END) && !refreshing && !loading
				&& list != null && !list.canScrollVertically(1)
				&& (loadNoFull || list.canScrollVertically(-1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Resetting pulling makes every gesture start fresh, so the last direction does not
			// carry over.
			downY = ev.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			startPull(ev.getY() - downY);
			break;
		}
		// Once a pull starts, returning true takes the rest of the gesture away from the list;
		// until then the list scrolls normally.
		return pulling != 0;
	}

	/** A move past the touch slop starts a pull down or up, where the list and the mode allow it. */
	private void startPull(float dy) {
		if (dy > touchSlop && canPullDown()) {
			pulling = 1;
		} else if (dy < -touchSlop && canPullUp()) {
			pulling = -1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = 0;
			// Returning true on DOWN keeps the rest of the gesture here when no child took it.
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (pulling == 0) {
				startPull(dy);
			}
			if (pulling != 0) {
				// only the pulled direction counts, at half the finger's travel
				pull = Math.max(0, pulling * dy / 2);
				// The shift stops at twice threshold, 256 px in the example, while pull itself
				// keeps growing.
				getList().setTranslationY(pulling * Math.min(pull, 2 * threshold));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pulling == 1 && pull >= threshold) {
				// The flag is set before the callback, so a listener that calls
				// setRefreshing(false) at once leaves it cleared, and the settle below puts the
				// list back at 0.
				refreshing = true;
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else if (pulling == -1 && pull >= threshold) {
				loading = true;
				if (onLoadListener != null) {
					onLoadListener.onLoad();
				}
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// pulling is cleared before settle, because settle only moves the list when no pull is
			// in progress.
			pulling = 0;
			pull = 0;
			settle();
			return true;
		}
		return true;
	}

	/** Leaves room for the spinner above or below the list while it turns. */
	private void settle() {
		View list = getList();
		// During a pull the finger controls the list's shift, so settle leaves it alone.
		if (list != null && pulling == 0) {
			// The list moves down to open space for the refresh spinner at the top, or up for the
			// load spinner at the bottom.
			list.setTranslationY(refreshing ? indicatorSize : loading ? -indicatorSize : 0);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		View list = getList();
		if (list != null) {
			// The list is measured exactly to this view's size minus padding, whatever its own
			// layout params say.
			list.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View list = getList();
		if (list != null) {
			list.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + list.getMeasuredWidth(),
					getPaddingTop() + list.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// During a pull the pull's direction decides; otherwise refreshing takes precedence over
		// loading.
		int direction = pulling != 0 ? pulling : refreshing ? 1 : loading ? -1 : 0;
		if (direction == 0) {
			return;
		}
		// while pulling the arcs grow with the pull; while busy they turn
		boolean busy = pulling == 0;
		// While pulling, the sweep grows with the pull: a pull of 64 with threshold 128 gives 35
		// degrees, full at threshold.
		float sweep = busy ? 70 : 70 * Math.min(1f, pull / threshold);
		// While busy the arcs turn one degree every 3 ms, a full turn in 1080 ms; while pulling
		// they turn with the pull's pixels.
		float start = busy ? (SystemClock.uptimeMillis() / 3) % 360 : pull;
		// The arcs' square is half of indicatorSize on a side, centred in the spinner gap at the
		// top or bottom.
		float half = indicatorSize / 4f;
		float cx = getWidth() / 2f;
		float cy = direction == 1 ? indicatorSize / 2f : getHeight() - indicatorSize / 2f;
		arcRect.set(cx - half, cy - half, cx + half, cy + half);
		for (int i = 0; i < 4; i++) {
			paint.setColor(colors[i]);
			canvas.drawArc(arcRect, start + 90 * i, sweep, false, paint);
		}
		if (busy) {
			// Requests the next frame while busy; once both flags are clear, direction is 0 and
			// the early return stops the loop.
			postInvalidateOnAnimation();
		}
	}
}
