/*
 * Image view that shows a LoadingDrawable and animates it from construction onward. A
 * self-reposting runnable advances the drawable's start step every 100 ms and redraws the view.
 * Size, colors, fade, radius and line width are passed straight to the drawable, which exists once
 * the constructor returns.
 */
package com.taltelor.supplysales.view;

import android.content.Context;
import android.widget.ImageView;

import com.taltelor.supplysales.util.LoadingDrawable;

public class LoadingView extends ImageView{
	/**
	 * Cycles 12, 1, 2, ... 11, then back to 12, so one full turn takes 12 ticks, or 1.2 seconds.
	 */
	private int curState= 12;
	private LoadingDrawable loadingDrawable;
	private Runnable mDynamicsRunnable;
	
	public LoadingView(Context context) {
		super(context);
		
		createView();
		startAnimation();
	}
	private void createView(){
		// View minimum and maximum sizes are in pixels, so this is 35 px per side.
		this.setMinimumHeight(35);
		this.setMaxHeight(35);
		this.setMinimumWidth(35);
		this.setMaxWidth(35);
		loadingDrawable=new LoadingDrawable();
		this.setImageDrawable(loadingDrawable);
	}
	public void setSize(int size){
		this.setMinimumHeight(size);
		this.setMaxHeight(size);
		this.setMinimumWidth(size);
		this.setMaxWidth(size);
		
	}
	
	public void setColor(int startColor,int endColor){
		
		loadingDrawable.setColor(startColor, endColor);
	 
	}	
	public void setAlphaAttenuation(int alphaAttenuation){
		loadingDrawable.setAlphaAttenuation(alphaAttenuation);
	}

	public void setCenterRadius(float centerRadius){
		 loadingDrawable.setCenterRadius(centerRadius);
	}

	public void setLineWidth(int lineWidth){
		loadingDrawable.setLineWidth(lineWidth);
	}
	
	private void startAnimation(){
		mDynamicsRunnable=new Runnable() {
			
			@Override
			public void run() {
				loadingDrawable.setStart(curState);
				if(curState==12){
					curState=1;
				}else{
					curState++;
				}
				LoadingView.this.invalidate();
				// Reposting itself keeps the animation running for as long as the runnable stays
				// queued on this view.
				LoadingView.this.postDelayed(this, 100);
			}
		};

		LoadingView.this.post(mDynamicsRunnable);
	}
}
