/*
 * Draws the ImageView's usual picture into an offscreen bitmap, then paints it onto the view
 * through a circle with up to two coloured rings around it. onDraw draws the outside ring first.
 * Each drawRing call returns a smaller radius, and the picture fills what is left.
 */
package com.taltelor.supplysales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.at.ppm.mobile.R;

/**
 * ImageView drawn as a circle. border_outside_color and border_inside_color each draw a ring of
 * border_thickness around the picture, the outside ring first; a colour that is not set draws no
 * ring.
 */
public class RoundImageView extends ImageView {

	/**
	 * Zero when unset; the rings then have no width and do not shrink the radius.
	 */
	private int borderThickness;
	private int borderInsideColor;
	private int borderOutsideColor;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * frame has the view's size and is recreated only when that size changes; paint's shader reads
	 * its pixels from frame.
	 */
	private Bitmap frame;
	private Canvas frameCanvas;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		borderInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, Color.TRANSPARENT);
		borderOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, Color.TRANSPARENT);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderThickness);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		// Bitmap.createBitmap rejects a zero width or height, so nothing is drawn before layout or
		// without a drawable.
		if (getDrawable() == null || w == 0 || h == 0) {
			return;
		}
		// the picture is drawn as the ImageView would draw it, then cut to the circle
		if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
			frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			frameCanvas = new Canvas(frame);
			// The shader is not scaled, so frame's pixels land at the same view coordinates, and
			// the circle shows the part of the picture beneath it.
			paint.setShader(new BitmapShader(frame, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		// Clearing each frame stops old pixels from showing where the new picture is transparent.
		frame.eraseColor(Color.TRANSPARENT);
		// The ImageView's own drawing, with its scale type and padding, goes into frame rather
		// than onto the screen.
		super.onDraw(frameCanvas);

		float cx = w / 2f, cy = h / 2f;
		// Example: a 100×80 view gives radius 40; thickness 4 puts the outside ring at 38 and the
		// inside ring at 34, and leaves 32 for the picture.
		float radius = Math.min(w, h) / 2f;
		if (borderOutsideColor != Color.TRANSPARENT) {
			radius = drawRing(canvas, cx, cy, radius, borderOutsideColor);
		}
		if (borderInsideColor != Color.TRANSPARENT) {
			radius = drawRing(canvas, cx, cy, radius, borderInsideColor);
		}
		canvas.drawCircle(cx, cy, radius, paint);
	}

	/** Draws a ring just inside radius and returns the radius left inside it. */
	private float drawRing(Canvas canvas, float cx, float cy, float radius, int color) {
		borderPaint.setColor(color);
		// A stroke is centred on its path, so half the thickness inward keeps the ring between
		// radius minus thickness and radius.
		canvas.drawCircle(cx, cy, radius - borderThickness / 2f, borderPaint);
		return radius - borderThickness;
	}
}
