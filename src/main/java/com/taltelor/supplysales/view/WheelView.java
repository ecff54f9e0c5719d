/*
 * Draws a vertical list of strings with the selected one in the middle row and turns drags and
 * taps into a new selection. During a drag, dragged moves the rows live. On release, a drag is
 * rounded to whole rows or a tap is mapped to the row under it. The result is clamped to the list,
 * and the listener is told only when the index changed.
 */
package com.taltelor.supplysales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of strings. The selected item sits in the middle row between two lines, with
 * offset rows of its neighbours above and below. Dragging moves the items by whole rows when the
 * finger lifts, a tap on a neighbour row selects it; either reports the new item to
 * OnWheelViewListener.onSelected.
 */
public class WheelView extends View {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private List<String> items = new ArrayList<String>();
	/**
	 * One row above and one below the selection, three rows in all.
	 */
	private int offset = 1;
	private int selectedIndex;
	private OnWheelViewListener onWheelViewListener;

	private int itemHeight;
	private int touchSlop;
	private float downY;
	// how far the finger has dragged the items up, in pixels
	private float dragged;
	/**
	 * Becomes true once the finger passes the touch slop; it tells a drag apart from a tap.
	 */
	private boolean moved;

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		linePaint.setColor(0xFF83CDE6);
		linePaint.setStrokeWidth(2);
	}

	/** Number of rows shown above and below the selected one. */
	public void setOffset(int offset) {
		this.offset = offset;
		// Height depends on offset, so the view must be measured again.
		requestLayout();
	}

	public void setItems(List<String> items) {
		this.items = items;
		// selectedIndex is kept as it is.
		invalidate();
	}

	public void setSeletion(int position) {
		// Clamps into the list; an empty list gives 0.
		selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
		invalidate();
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * (offset * 2 + 1), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The middle row is centred vertically whatever height the view ends up with.
		float centerTop = (getHeight() - itemHeight) / 2f;
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		for (int i = 0; i < items.size(); i++) {
			// Example: rows of 80, centre top 80, selection 3, dragged 0: item 2 starts at 0 and
			// item 4 at 160.
			float top = centerTop + (i - selectedIndex) * itemHeight - dragged;
			if (top + itemHeight < 0 || top > getHeight()) {
				continue;
			}
			// rows fade as they leave the middle
			float distance = Math.abs(top - centerTop) / itemHeight;
			textPaint.setColor(distance < 0.5f ? 0xFF0288CE : 0xFFBBBBBB);
			// ascent is negative, so this baseline centres the text's height within the row.
			canvas.drawText(items.get(i), getWidth() / 2f, top + (itemHeight - fm.ascent - fm.descent) / 2f, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragged = 0;
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - downY) > touchSlop) {
				moved = true;
			}
			if (moved) {
				// the first and last items go no further than the middle row
				dragged = Math.max(-selectedIndex * itemHeight,
						Math.min(downY - ev.getY(), (items.size() - 1 - selectedIndex) * itemHeight));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Drag: with rows of 80, dragged 130 rounds to 2 rows. Tap: centre top 80, a tap at y
			// 30 gives floor(-50/80) = -1, the row above; a tap inside the middle row gives 0.
			int rows = moved ? Math.round(dragged / itemHeight)
					: (int) Math.floor((ev.getY() - (getHeight() - itemHeight) / 2f) / itemHeight);
			dragged = 0;
			int index = Math.max(0, Math.min(selectedIndex + rows, items.size() - 1));
			if (index != selectedIndex) {
				selectedIndex = index;
				if (onWheelViewListener != null) {
					onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture drops the drag and keeps the selection.
			dragged = 0;
			invalidate();
			return true;
		}
		return true;
	}
}
