/*
 * Draws a loading spinner of twelve spokes radiating from the centre of the bounds, clipped to a
 * ring between an inner hole and the outer radius. The alpha array holds one opacity per spoke.
 * The constructor and the start and attenuation setters refill it so the spoke at clock position
 * start is fully opaque, and each step counterclockwise loses attenuation more. draw reads bounds,
 * colours, hole radius, line width and alpha on every call, so setter changes show at the next
 * draw.
 */
package com.taltelor.supplysales.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable {
	/**
	 * A negative value makes draw use 38% of the spoke radius for the hole. setCenterRadius does
	 * not clamp, so passing a negative value restores that.
	 */
	private float centerRadius = -1;
	/**
	 * A negative value makes draw size the line from the radius. setLineWidth clamps to at least
	 * 1, so once set it cannot return to automatic sizing.
	 */
	private int lineWidth = -1;
	// 扇形由明到暗的起始和终止色
	private int startcolor = Color.rgb(128, 108, 128);
	private int endcolor = Color.rgb(88, 68, 88);
	/**
	 * Clock position of the brightest spoke: index start-1 of alpha gets 255, because draw places
	 * alpha[i] at hour i+1 (alpha[11] at the top, alpha[2] at the right).
	 */
	private int start = 12;// 最新的扇形范围 1~12
	private int attenuation = 16;// alpha 衰减值 1~20
	/**
	 * Per-spoke opacity, for example with start 12 and attenuation 16: alpha[11]=255,
	 * alpha[10]=239, alpha[9]=223, down to alpha[0]=255-16*11=79; clamping attenuation to 1..20
	 * keeps the lowest value at 35 or more.
	 */
	private int[] alpha = new int[12];

	public LoadingDrawable() {
		int pos = start - 1;
		alpha[pos] = 255;
		// Walks the eleven remaining spokes backwards from the start index, wrapping 0 to 11
		// through next, so every entry is written exactly once.
		for (int i = 1; i < 12; i++) {
			pos = next(pos);
			alpha[pos] = 255 - attenuation * i;// 每往前衰减一步，透明度减小attenuation
		}
	}

	public void setColor(int startColor, int endColor) {
		startcolor = startColor;
		endcolor = endColor;
	}

	public void setCenterRadius(float centerRadius) {
		this.centerRadius = centerRadius;
	}

	/**
	 * Clamps to 1..12 (0 becomes 1, 15 becomes 12) and rebuilds alpha with the current
	 * attenuation, so the bright spoke moves while the fade stays the same.
	 */
	public void setStart(int start) {
		if (start < 1) {
			this.start = 1;
		}
		else if (start > 12) {
			this.start = 12;
		}
		else {
			this.start = start;
		}
		int pos = this.start - 1;
		alpha[pos] = 255;
		for (int i = 1; i < 12; i++) {
			pos = next(pos);
			alpha[pos] = 255 - attenuation * i;// 每往前衰减一步，透明度减小attenuation
		}
	}

	public void setLineWidth(int lineWidth) {
		if (lineWidth < 1)
			this.lineWidth = 1;
		else
			this.lineWidth = lineWidth;
	}

	/**
	 * Clamps to 1..20 and rebuilds alpha around the current start; a larger value makes the spokes
	 * fade faster.
	 */
	public void setAlphaAttenuation(int attenuation) {
		if (attenuation < 1) {
			this.attenuation = 1;
		}
		else if (attenuation > 20) {
			this.attenuation = 20;
		}
		else {
			this.attenuation = attenuation;
		}
		int pos = start - 1;
		alpha[pos] = 255;
		for (int i = 1; i < 12; i++) {
			pos = next(pos);
			alpha[pos] = 255 - this.attenuation * i;// 每往前衰减一步，透明度减小attenuation
		}
	}

	/**
	 * Nothing is cached per size; draw recomputes all geometry from getBounds on each call.
	 */
	@Override
	protected void onBoundsChange(Rect bounds) {
	}

	@Override
	public void draw(Canvas canvas) {
		// 绘制本体
		Rect bounds = this.getBounds();
		int w = bounds.right - bounds.left;
		int h = bounds.bottom - bounds.top;
		int l = bounds.left;
		int t = bounds.top;
		// The spoke radius is half the smaller side, using integer division first: bounds of
		// 100x60 give r=30 and a centre at left+50, top+30.
		float r = w / 2;
		if(h<w)
			r = h/2;
		float centerx = w / 2 + l;
		float centery = h / 2 + t;
		float rcenter = centerRadius;// 中心镂空
		if(rcenter<0)
			rcenter = (float)(r*0.38);
		// Automatic width is r*2/10-1, reduced by one when above 3, then clamped to 2..6. For r=30
		// this is 5, reduced to 4; for r=100 it is 19, then 18, clamped to 6.
		int wline = lineWidth;
		if(wline<0) {
			wline = (int) (r * 2 / 10 - 1);// 线宽度
		
			if (wline > 3) {
				wline -= 1;
			}
			if(wline<2)
				wline = 2;
			else if(wline>6)
				wline = 6;
		}
		/**
		 * 绘制一个圆，再从圆中挖
		 */
		Path innerpath = new Path();
		innerpath.addCircle(centerx, centery, rcenter, Path.Direction.CW);
		// Together the two clips leave only the ring between rcenter and r drawable. Each line
		// drawn from the exact centre therefore shows only from the hole edge to the rim.
		canvas.clipPath(innerpath, Region.Op.DIFFERENCE);// 避开区域
		Path outerPath = new Path();
		outerPath.addCircle(centerx, centery, r, Path.Direction.CW);
		canvas.clipPath(outerPath, Region.Op.INTERSECT);// 规定区域
		
		int cstart;
		int cend;
		RadialGradient shader;
		Paint paint;
		
		// 绘制本体扇形
		
			cstart = Color.argb(alpha[11], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[11], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			// Each gradient is centred where its spoke meets the hole edge and spans r-rcenter,
			// from startcolor to endcolor at that spoke's alpha; CLAMP holds endcolor beyond that.
			// This first spoke points straight up.
			shader = new RadialGradient(centerx, centery - rcenter, r - rcenter, cstart, cend,
					Shader.TileMode.CLAMP);
			// One Paint is shared. reset before each later spoke clears the previous shader and
			// stroke width, so both are set again every time.
			paint = new Paint();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, centerx, centery - r, paint);
		
			cstart = Color.argb(alpha[10], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[10], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx - rcenter * 0.5), (float) (centery - rcenter
					* 0.866), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			// Spokes step 30 degrees counterclockwise using 0.866 and 0.5 as cos and sin of 30,
			// with decreasing alpha indices: alpha[8] at 9 o'clock, alpha[5] at 6, alpha[2] at 3.
			canvas.drawLine(centerx, centery, (float) (centerx - r * 0.5), (float) (centery - r * 0.866), paint);
		
			cstart = Color.argb(alpha[9], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[9], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx - rcenter * 0.866), (float) (centery - rcenter
					* 0.5), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, (float) (centerx - r * 0.866), (float) (centery - r * 0.5), paint);
		
			cstart = Color.argb(alpha[8], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[8], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient(centerx - rcenter, centery, r - rcenter, cstart, cend,
					Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, centerx - r, centery, paint);
		
			cstart = Color.argb(alpha[7], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[7], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx - rcenter * 0.866), (float) (centery + rcenter
					* 0.5), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, (float) (centerx - r * 0.866), (float) (centery + r * 0.5), paint);
		
			cstart = Color.argb(alpha[6], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[6], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx - rcenter * 0.5), (float) (centery + rcenter
					* 0.866), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, (float) (centerx - r * 0.5), (float) (centery + r * 0.866), paint);
		
			cstart = Color.argb(alpha[5], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[5], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient(centerx, centery + rcenter, r - rcenter, cstart, cend,
					Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, centerx, centery + r, paint);
		
			cstart = Color.argb(alpha[4], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[4], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx + rcenter * 0.5), (float) (centery + rcenter
					* 0.866), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, (float) (centerx + r * 0.5), (float) (centery + r * 0.866), paint);
		
			cstart = Color.argb(alpha[3], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[3], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx + rcenter * 0.866), (float) (centery + rcenter
					* 0.5), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, (float) (centerx + r * 0.866), (float) (centery + r * 0.5), paint);
		
			cstart = Color.argb(alpha[2], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[2], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient(centerx + rcenter, centery, r - rcenter, cstart, cend,
					Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, centerx + r, centery, paint);
		
			cstart = Color.argb(alpha[1], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[1], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx + rcenter * 0.866), (float) (centery - rcenter
					* 0.5), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			canvas.drawLine(centerx, centery, (float) (centerx + r * 0.866), (float) (centery - r * 0.5), paint);
		
			cstart = Color.argb(alpha[0], Color.red(startcolor), Color.green(startcolor), Color.blue(startcolor));
			cend = Color.argb(alpha[0], Color.red(endcolor), Color.green(endcolor), Color.blue(endcolor));
			shader = new RadialGradient((float) (centerx + rcenter * 0.5), (float) (centery - rcenter
					* 0.866), r - rcenter, cstart, cend, Shader.TileMode.CLAMP);
			paint.reset();
			paint.setShader(shader);
			paint.setStrokeWidth(wline);// 设置线宽
			paint.setAntiAlias(true);
			// The last spoke, at 1 o'clock, uses alpha[0] and closes the ring.
			canvas.drawLine(centerx, centery, (float) (centerx + r * 0.5), (float) (centery - r * 0.866), paint);
		
	}

	/**
	 * The alpha passed here is ignored; per-spoke opacity comes only from the alpha array.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	/**
	 * A colour filter passed here has no effect on the drawing.
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	private int next(int value) {
		// Steps one index back with wraparound: 5 gives 4, and 0 gives 11.
		return value == 0 ? 11 : value - 1;
	}

}
