/*
 * Profile screen showing the company name and nickname from AppInstance's LoginObject, which must
 * already be set. The avatar is fetched from the photo URL on a worker thread, stored in the
 * bitmap field, and handed to the UI thread through a Handler message with code 0x9527. Rows open
 * the account, company and settings screens or show the agreement, update and about dialogs. The
 * logout button only shows a confirmation dialog, while setLogout clears the saved credentials and
 * returns to LoginAct.
 */
package com.taltelor.supplysales.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.FullScreenPopupDialog;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.view.RoundImageView;
import com.at.ppm.mobile.R;

import java.io.InputStream;
import java.net.URL;

public class MineAct extends FragmentActivity{

	private RelativeLayout mine_rl_user;
	private RelativeLayout mine_rl_company;
	private RelativeLayout mine_rl_system;
	private RelativeLayout mine_rl_agreement;
	private RelativeLayout mine_rl_update;
	private RelativeLayout mine_rl_about;
	private TextView mine_tv_myName;
	private TextView mine_tv_myCompany;
	private RoundImageView mine_iv_myPhoto;
	private ImageView mine_iv_return;
	private Button mine_btn_logout;
	/**
	 * Written by the download thread and read by the handler only after its message arrives.
	 */
	private Bitmap bitmap;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine);
		AppInstance.getInstance().addAct(this);
		mine_rl_user=(RelativeLayout) findViewById(R.id.mine_rl_user);
		mine_rl_company=(RelativeLayout) findViewById(R.id.mine_rl_company);
		mine_rl_system=(RelativeLayout) findViewById(R.id.mine_rl_system);
		mine_rl_agreement=(RelativeLayout) findViewById(R.id.mine_rl_agreement);
		mine_rl_update=(RelativeLayout) findViewById(R.id.mine_rl_update);
		mine_rl_about=(RelativeLayout) findViewById(R.id.mine_rl_about);
		mine_tv_myName=(TextView) findViewById(R.id.mine_tv_myName);
		mine_tv_myCompany=(TextView) findViewById(R.id.mine_tv_myCompany);
		mine_iv_myPhoto=(RoundImageView) findViewById(R.id.mine_iv_myPhoto);
		mine_iv_return=(ImageView) findViewById(R.id.mine_iv_return);
		mine_btn_logout=(Button) findViewById(R.id.mine_btn_logout);
		mine_tv_myCompany.setText(AppInstance.getInstance().getLoginObject().getCompanyName());
		mine_tv_myName.setText(AppInstance.getInstance().getLoginObject().getNickName());		
		@SuppressLint("HandlerLeak") 
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what==0x9527) {
					mine_iv_myPhoto.setImageBitmap(bitmap);
				}
			}
		};
		// 后台线程下载头像，完成后通知 handler 显示
		new Thread(){
			public void run() {
				try {
					// Any failure, such as a malformed URL or a network error, is only printed,
					// and the photo view is left as it was.
					URL url=new URL(AppInstance.getInstance().getLoginObject().getPhotoUrl());
					InputStream is=url.openStream();
					bitmap=BitmapFactory.decodeStream(is);
					handler.sendEmptyMessage(0x9527);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		// One listener class serves all six rows and dispatches on the clicked view's id.
		mine_rl_user.setOnClickListener(new OnMineClickListener());
		mine_rl_company.setOnClickListener(new OnMineClickListener());
		mine_rl_system.setOnClickListener(new OnMineClickListener());
		mine_rl_agreement.setOnClickListener(new OnMineClickListener());
		mine_rl_update.setOnClickListener(new OnMineClickListener());
		mine_rl_about.setOnClickListener(new OnMineClickListener());
		mine_iv_return.setOnClickListener(new OnReturnClickListener());
		mine_btn_logout.setOnClickListener(new OnLogoutClickListener());
	}
	 /**
	  * Blanks both the stored credentials and the values held in AppInstance; LoginAct auto-logs
	  * in only when both are non-empty, so the next login screen waits for input.
	  */
	 public void setLogout(){
		    AppInstance.spe.putString("userName", "");
			AppInstance.spe.putString("passWord", "");
			AppInstance.spe.commit();
			AppInstance.getInstance().setUserName("");
			AppInstance.getInstance().setPassWord("");
			startActivity(new Intent(MineAct.this,LoginAct.class));
		    finish();
	    }
	private class OnReturnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			finish();
		}
		
	}
	private class OnLogoutClickListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			// Logout is not performed here; only a confirmation dialog is shown.
			new TipPopupDialog(MineAct.this, "提示", "确定登出吗？", 5).show();
		}
		
	}
	private class OnMineClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mine_rl_user:
				startActivity(new Intent(MineAct.this, AccountAct.class));
				break;
			case R.id.mine_rl_company:
				startActivity(new Intent(MineAct.this, CompanyAct.class));
			    break;
			case R.id.mine_rl_system:
				startActivity(new Intent(MineAct.this, SettingAct.class));
				break;
			case R.id.mine_rl_agreement:
				// Agreement and About open full-screen dialogs; About is given an empty text.
				new FullScreenPopupDialog(MineAct.this, "用户协议",getString(R.string.text_agreement), 1).show();
				break;
			case R.id.mine_rl_update:
				new TipPopupDialog(MineAct.this, "更新确认", getString(R.string.update_text), 6).show();
				break;
			case R.id.mine_rl_about:
				new FullScreenPopupDialog(MineAct.this, "关于", "", 2).show();
				break;
			}
			
		}
		
	}
}
