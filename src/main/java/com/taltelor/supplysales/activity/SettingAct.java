/*
 * Settings screen with a return button and four option rows. onCreate registers the activity with
 * AppInstance, binds the views and attaches one listener class to all four rows; that listener
 * chooses its action by view id. The condition row opens a full-screen "信息通知" dialog, the format
 * row asks for confirmation before deleting the local cache, and the offer and grab rows fall to
 * the default case and do nothing.
 */
package com.taltelor.supplysales.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.FullScreenPopupDialog;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.at.ppm.mobile.R;

public class SettingAct extends FragmentActivity
{
	private ImageView setting_iv_return;
	private RelativeLayout setting_rl_offer, setting_rl_grab, setting_rl_condition,
			setting_rl_format;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting);
		//添加Activity到堆栈
        AppInstance.getInstance().addAct(this);
		setting_iv_return = (ImageView) findViewById(R.id.setting_iv_return);
		setting_rl_offer = (RelativeLayout) findViewById(R.id.setting_rl_offer);
		setting_rl_grab = (RelativeLayout) findViewById(R.id.setting_rl_grab);
		setting_rl_condition = (RelativeLayout) findViewById(R.id.setting_rl_condition);
		setting_rl_format = (RelativeLayout) findViewById(R.id.setting_rl_format);

		setting_iv_return.setOnClickListener(new OnReturnClickListener());
		// Each row gets its own instance of the same listener class, so the clicked view's id
		// alone decides the action.
		setting_rl_offer.setOnClickListener(new OnSettingClickListener());
		setting_rl_grab.setOnClickListener(new OnSettingClickListener());
		setting_rl_condition.setOnClickListener(new OnSettingClickListener());
		setting_rl_format.setOnClickListener(new OnSettingClickListener());
	}

	private class OnReturnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Only finishes the activity; removeAct is not called here.
			SettingAct.this.finish();
		}
	}

	private class OnSettingClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.setting_rl_condition:
				new FullScreenPopupDialog(SettingAct.this, "信息通知", "", 6).show();
				break;
			case R.id.setting_rl_format:
				new TipPopupDialog(SettingAct.this, "提示", "请确认是否删除本地缓存，一旦删除数据将不可恢复", 10).show();
				break;
			// Clicks on the offer and grab rows end here and have no effect.
			default:
				break;
			}
		}

	}
}
