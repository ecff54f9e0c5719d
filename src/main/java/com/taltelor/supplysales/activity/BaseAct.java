/*
 * Hosts four tab fragments declared in the layout: home, offer, grab and order. onCreate looks
 * each one up once and keys it in fragmentMap by its Config constant. changeFgm is the single
 * switch point: it shows only the chosen fragment, calls setShort on the three non-home fragments,
 * and updates the title, the "mine" icon and the bottom icons. Static fields expose the current
 * instance and whether it is paused. The back key runs a two-press exit that clears image caches,
 * finishes all activities registered with AppInstance and ends the process.
 */
package com.taltelor.supplysales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;
import com.taltelor.supplysales.fragment.GrabFrag;
import com.taltelor.supplysales.fragment.OfferFrag;
import com.taltelor.supplysales.fragment.OrderFrag;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BaseAct extends FragmentActivity {
	/**
	 * Set in onCreate. isBackground is true from onPause until the next onResume.
	 */
	public static BaseAct instance = null;
	public static boolean isBackground = false;
	public static boolean isInCurPage = true;
	/**
	 * Static flag for the two-press exit. It is set on the first back press and cleared by a timer
	 * thread 2 seconds later.
	 */
	private static Boolean isExit = false;
	
	/**
	 * Filled once in onCreate. changeFgm relies on all four keys being present, because it hides
	 * every entry on each call.
	 */
	private HashMap<String, Fragment> fragmentMap = new HashMap<String, Fragment>();
	
	// 定义全局变量
	private TextView tv_title;
	private ImageView iv_mine;
	private ImageView iv_home;
	private ImageView iv_offer;
	private ImageView iv_grab;
	private ImageView iv_order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_base);
		AppInstance.getInstance().addAct(this);
		//获取activity实例
		instance = this;
		isBackground = false;
		// 获取布局控件
		tv_title = (TextView) findViewById(R.id.base_tv_title);
		iv_mine = (ImageView) findViewById(R.id.base_iv_titlemine);
		iv_home = (ImageView) findViewById(R.id.base_iv_home);
		iv_offer = (ImageView) findViewById(R.id.base_iv_offer);
		iv_grab = (ImageView) findViewById(R.id.base_iv_grab);
		iv_order = (ImageView) findViewById(R.id.base_iv_order);
		// 设置相应控件单击事件监听器
		iv_mine.setOnClickListener(new OnMineClickListener());
		iv_home.setOnClickListener(new OnBottomClickListener());
		iv_offer.setOnClickListener(new OnBottomClickListener());
		iv_grab.setOnClickListener(new OnBottomClickListener());
		iv_order.setOnClickListener(new OnBottomClickListener());
		
		// 获取相应Fragment
		fragmentMap.put(Config.FGM_HOME, getSupportFragmentManager().findFragmentById(R.id.fgm_home));
		fragmentMap.put(Config.FGM_OFFER, getSupportFragmentManager().findFragmentById(R.id.fgm_offer));
		fragmentMap.put(Config.FGM_GRAB, getSupportFragmentManager().findFragmentById(R.id.fgm_grab));
		fragmentMap.put(Config.FGM_ORDER, getSupportFragmentManager().findFragmentById(R.id.fgm_order));
		// Home is the starting tab, so the title, icons and visible fragment are all set before
		// the user taps anything.
		changeFgm(Config.FGM_HOME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isBackground = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isBackground = false;
	}

	// 底部单击事件处理集中在BaseActivity中
	public void changeFgm(String target) {
		// 隐藏所有fragment
		getSupportFragmentManager().beginTransaction()
				.hide(fragmentMap.get(Config.FGM_HOME))
				.hide(fragmentMap.get(Config.FGM_OFFER))
				.hide(fragmentMap.get(Config.FGM_GRAB))
				.hide(fragmentMap.get(Config.FGM_ORDER))
				.show(fragmentMap.get(target)).commit();
		// The transaction above hides all four fragments and shows only the target in one commit,
		// so exactly one tab is visible. Only offer, grab and order are cast and told setShort;
		// home gets no such call.
		if (target.equals(Config.FGM_OFFER)) {
			((OfferFrag) fragmentMap.get(target)).setShort();
		} else if (target.equals(Config.FGM_GRAB)) {
			((GrabFrag) fragmentMap.get(target)).setShort();
		} else if (target.equals(Config.FGM_ORDER)) {
			((OrderFrag) fragmentMap.get(target)).setShort();
		}
		// 将底部按钮设为正常样式
		bottomImgNormal();
		// 根据选择显示标题和按钮
		bottomImgClicked(target);
	}

	// 将底部按钮设为正常样式
	private void bottomImgNormal() {
		iv_home.setImageResource(R.drawable.bottom_home_normal);
		iv_offer.setImageResource(R.drawable.bottom_offer_normal);
		iv_grab.setImageResource(R.drawable.bottom_grab_normal);
		iv_order.setImageResource(R.drawable.bottom_order_normal);
	}

	// 根据选择显示标题和按钮
	private void bottomImgClicked(String target) {
		// The "mine" icon is visible only on the home tab and hidden on the other three.
		// bottomImgNormal runs first, so only the target's icon ends up selected.
		if (target == Config.FGM_HOME) {
			tv_title.setText(getString(R.string.title_home));
			iv_mine.setVisibility(View.VISIBLE);
			iv_home.setImageResource(R.drawable.bottom_home_selected);
		} else if (target == Config.FGM_OFFER) {
			tv_title.setText(getString(R.string.title_offer));
			iv_mine.setVisibility(View.GONE);
			iv_offer.setImageResource(R.drawable.bottom_offer_selected);
		} else if (target == Config.FGM_GRAB) {
			tv_title.setText(getString(R.string.title_grab));
			iv_mine.setVisibility(View.GONE);
			iv_grab.setImageResource(R.drawable.bottom_grab_selected);
		} else if (target == Config.FGM_ORDER) {
			tv_title.setText(getString(R.string.title_order));
			iv_mine.setVisibility(View.GONE);
			iv_order.setImageResource(R.drawable.bottom_order_selected);
		}
	}

	// 我的信息跳转事件监听器内部类
	private class OnMineClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			startActivity(new Intent(BaseAct.this, MineAct.class));
		}
	}

	// 底部标签切换事件监听器内部类
	private class OnBottomClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.base_iv_home:
				changeFgm(Config.FGM_HOME);// 切换首页界面
				break;
			case R.id.base_iv_offer:
				changeFgm(Config.FGM_OFFER);// 切换报价Fragment
				break;
			case R.id.base_iv_grab:
				changeFgm(Config.FGM_GRAB);// 切换抢单Fragment
				break;
			case R.id.base_iv_order:
				changeFgm(Config.FGM_ORDER);// 切换订单Fragment
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the activity is never finished by the default back
		// behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
			return true;
		}
		// Every other key is reported as unhandled.
		return false;
	}
	
	/** 双击退出函数 */
	private void exitBy2Click() {
		Timer tExit = null;
		// First press: arm the flag, show a toast and schedule its reset after 2000 ms. Example:
		// pressing at 0 s and again at 1.5 s exits; pressing again at 2.5 s finds the flag cleared
		// and only shows the toast again.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 2秒后取消退出状态
		} else {
			//清除缓存
			ImageLoader.getInstance().clearDiskCache();
			// Disk and memory caches of the image loader are cleared before all tracked activities
			// are finished and the process stops.
			ImageLoader.getInstance().clearMemoryCache();
			AppInstance.getInstance().finishAll();
			System.exit(0);
		}
	}
}
