/*
 * Login screen that pre-fills saved credentials from AppInstance. When both a user name and a
 * password are stored, it starts a CheckLoginTask at once; otherwise the login button starts one
 * after checking that both fields are non-empty. LoginConfirm takes a LoginObject, stores it,
 * optionally registers for JPush with the supplier id as alias, clears the notification with id 1,
 * and moves to BaseAct. Paired text watchers and delete icons keep each field's clear icon visible
 * only while the field has text. The back key ends the whole app only on a second press within two
 * seconds.
 */
package com.taltelor.supplysales.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;
import com.taltelor.supplysales.entity.LoginObject;
import com.taltelor.supplysales.jpush.JPushSet;
import com.taltelor.supplysales.task.CheckLoginTask;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class LoginAct extends InstrumentedActivity{

	private EditText et_user;
	private EditText et_pwd;
	private Button btn_login;
	private ImageView login_iv_namedelete;
	private ImageView login_iv_pwddelete;
	private CheckLoginTask checkLoginTask;
	/**
	 * Static, so the flag is shared across instances; it is true only during the 2-second window
	 * after a first back press, and exitBy2Click both sets and reads it.
	 */
	private static Boolean isExit=false; // 用来判断是否退出

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		// Registered with AppInstance, which exitBy2Click later asks to finishAll before ending
		// the process.
		AppInstance.getInstance().addAct(this);
		et_user=(EditText) findViewById(R.id.login_et_user);
		et_pwd=(EditText) findViewById(R.id.login_et_pwd);
		btn_login=(Button) findViewById(R.id.login_btn);
		login_iv_namedelete=(ImageView) findViewById(R.id.login_iv_namedelete);
		login_iv_pwddelete=(ImageView) findViewById(R.id.login_iv_pwddelete);
		// The index tells each watcher and delete listener which pair it serves: 1 is the user
		// field and its clear icon, 2 is the password field and its clear icon.
		et_user.addTextChangedListener(new MyTextWatcher(1));
		et_pwd.addTextChangedListener(new MyTextWatcher(2));
		login_iv_namedelete.setOnClickListener(new deleteText(1));
		login_iv_pwddelete.setOnClickListener(new deleteText(2));
		
		// Auto-login runs only when both stored values are non-empty; for example, a saved user
		// with an empty saved password fills the user field but waits for a button press.
		boolean isUser=false;
		boolean isPwd=false;
		if (AppInstance.getInstance().getUserName()!=null && AppInstance.getInstance().getUserName().length()>0) {
			et_user.setText(AppInstance.getInstance().getUserName());
			isUser=true;
		}
		if (AppInstance.getInstance().getPassWord()!=null && AppInstance.getInstance().getPassWord().length()>0) {
			et_pwd.setText(AppInstance.getInstance().getPassWord());
			isPwd=true;
		}
		btn_login.setOnClickListener(new OnLoginClickListener());
		String user=et_user.getText().toString();
		String pwd=et_pwd.getText().toString();
		if (isUser&&isPwd) {
			checkLoginTask=new CheckLoginTask(LoginAct.this,user,pwd);
			checkLoginTask.execute(100);
		}
		// The setText calls above have already fired the watchers; these checks show the icons for
		// the pre-filled text using a trimmed test.
		if(user!=null&&user.trim().length()>0)
			login_iv_namedelete.setVisibility(View.VISIBLE);
		if(pwd!=null&&pwd.trim().length()>0)
			login_iv_pwddelete.setVisibility(View.VISIBLE);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back is always consumed; other keys return false without calling super, so they are
        // reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            exitBy2Click(); // 调用双击退出函数  
            return true;
        }  
        return false;  
    }  
	
	private class OnLoginClickListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			String user=et_user.getText().toString();
			String pwd=et_pwd.getText().toString();
			// Lengths are not trimmed, so a field holding only spaces passes this check and is
			// sent to the task.
			if (user.length()>0 && pwd.length()>0) {
				checkLoginTask=new CheckLoginTask(LoginAct.this,user,pwd);
				checkLoginTask.execute(100);
			}else {
				Toast.makeText(LoginAct.this, getString(R.string.userorpass_notnull), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	/**
	 * Stores the login object first because startJpush reads the supplier id from it; then opens
	 * BaseAct and finishes this screen so back does not return to login.
	 */
	public void LoginConfirm(LoginObject loginObject){
		AppInstance.getInstance().setLoginObject(loginObject);
		System.out.println(loginObject.toString());
		startJpush();
		startActivity(new Intent(LoginAct.this,BaseAct.class));
		finish();
	}
	
	private void startJpush(){
		// When notifications are off, push is not resumed and no alias is set, but the
		// notification with id 1 is still cancelled.
		if (Config.NOTIFICATION) {
			JPushInterface.resumePush(getApplicationContext());
			JPushSet jpushSet=new JPushSet(LoginAct.this);
			// The supplier id is turned into a string by concatenation with an empty string to
			// serve as the push alias.
			jpushSet.setAlias(""+AppInstance.getInstance().getLoginObject().getSupplierId());
		}
		clearNotification();
	}
    public void clearNotification() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(1);
    }
	private class deleteText implements View.OnClickListener{
		int index;
		public deleteText(int index) {
			super();
			this.index=index;
		}
		@Override
		public void onClick(View v) {
			// Indexes other than 1 or 2 do nothing.
			switch (index) {
			case 1:
				et_user.setText("");
				login_iv_namedelete.setVisibility(View.GONE);
				break;
			case 2:
				et_pwd.setText("");
				login_iv_pwddelete.setVisibility(View.GONE);
				break;
			}
		}
		
	}
	private class MyTextWatcher implements TextWatcher{
		int index;
		public MyTextWatcher(int index) {
			super();
			this.index = index;
		}
		@Override
		public void afterTextChanged(Editable edit) {
			// Visibility follows the raw length, so deleting the text by hand hides the icon just
			// as tapping the delete icon does.
			if(edit.length()>0){
				if(index==1)
					login_iv_namedelete.setVisibility(View.VISIBLE);
				else if (index==2) {
					login_iv_pwddelete.setVisibility(View.VISIBLE);
				}
			}else {
				if(index==1)
					login_iv_namedelete.setVisibility(View.GONE);
				else if (index==2) {
					login_iv_pwddelete.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}
		
	}

	/**
	 * Two presses within 2 seconds exit: at t=0 the flag is set, a toast is shown, and a Timer
	 * resets the flag at t=2s; a second press at t=1.5s takes the else branch, while one at t=2.5s
	 * only shows the toast again.
	 */
	private void exitBy2Click() {  
        Timer tExit = null;  
        if (isExit == false) {  
            isExit = true; // 准备退出  
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
            tExit = new Timer();  
            tExit.schedule(new TimerTask() {  
                @Override  
                public void run() {  
                    isExit = false; // 取消退出  
                }  
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务  
  
        } else {  
        	//清除缓存
        	ImageLoader.getInstance().clearDiskCache();
        	ImageLoader.getInstance().clearMemoryCache();
        	AppInstance.getInstance().finishAll();
            System.exit(0);  
        }  
    }  
}
