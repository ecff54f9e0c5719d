/*
 * Serves as the start-up screen: it shows the app version, runs initialisation on a background
 * thread and picks the next screen from an update check. loadRunnable fills the AppInstance with
 * directories, screen size, MAC address, version and app name. versionUpdate then asks the data
 * cache for update info and sends one Message whose arg1 picks the next step. The Handler, created
 * with the activity on the main thread, acts on it: 0 opens WelcomeAct or LoginAct depending on
 * AppInstance.isFirst, 1 shows a retry dialog, and 2 or 3 start an app update.
 */
package com.taltelor.supplysales.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.UpdateObject;
import com.taltelor.supplysales.network.UpdateApp;
import com.taltelor.supplysales.network.UrlBuilder;
import com.taltelor.supplysales.util.Util;
import com.at.ppm.mobile.R;

import java.io.File;

public class LoadingActivity extends InstrumentedActivity {
	private TextView loading_versionName;
	private AppInstance appInstance;
	/**
	 * Update info from the last check. It is written on the worker thread before the message is
	 * sent and read by case 2 of the handler.
	 */
	private UpdateObject state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the app's Application class to be AppInstance.
		appInstance = (AppInstance)getApplication();
		this.setContentView(R.layout.act_loading);
		AppInstance.getInstance().addAct(this);
		loading_versionName = (TextView) this.findViewById(R.id.act_loading_versionName);
		// Only the part before ';' is shown, which is the versionName.
		loading_versionName.setText("Version: " + getVersionName().split(";")[0]);
		// Initialisation and the update check run off the main thread; their result comes back
		// only through handler.
		Thread mThread = new Thread(loadRunnable);
		mThread.start();
	}

	/**
	 * Dispatches on msg.arg1, the step code chosen in versionUpdate.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 0:

				if (AppInstance.isFirst) {
					startActivity(new Intent(LoadingActivity.this,WelcomeAct.class));
				} else {
					startActivity(new Intent(LoadingActivity.this,LoginAct.class));
				}				
				finish();

				break;
			case 1:
				AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this);
				builder.setTitle("网络连接错误");
				builder.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,int i) {
								// Retry reruns the whole loadRunnable on a new thread, including
								// all initialisation, not just the update check.
								new Thread(loadRunnable).start();
							}
						});
				builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						LoadingActivity.this.finish();
						// Closing finishes this activity and then ends the process.
						System.exit(0);
					}
				});
				builder.create();
				builder.show();
				break;

			case 2:
				UpdateApp updateApp = new UpdateApp(LoadingActivity.this,AppInstance.getInstance().getAppName());
				// The version passed is the current versionCode plus one, e.g. "12" becomes "13".
				// If the user cancels, start-up goes on to the same screen that case 0 would open.
				updateApp.Update(state.getNewAppPath(),(Integer.parseInt(AppInstance.getInstance().getVersionCode())+ 1) + "",new UpdateApp.CallBack() {

							@Override
							public void cancelUpdate() {
								if (AppInstance.isFirst) 
									startActivity(new Intent(LoadingActivity.this,WelcomeAct.class));
								 else 
									startActivity(new Intent(LoadingActivity.this,LoginAct.class));	
								finish();
							}
						});

				break;

			case 3:
				UpdateApp update = new UpdateApp(LoadingActivity.this,AppInstance.getInstance().getAppName());
				// Like case 2, but downloads from UrlBuilder.UPDATE_URL and passes no cancel
				// callback.
				update.Update(UrlBuilder.UPDATE_URL,(Integer.parseInt(AppInstance.getInstance().getVersionCode())+ 1) + "", null);
				break;

			default:
				break;
			}
		}
	};

	private Runnable loadRunnable = new Runnable() {
		public void run() {
			// appInit runs before any of the values below are set on the instance.
			appInstance.appInit();
			// 初始化应用程序目录
			initDirInfo();
			// 获取屏幕尺寸信息
			initScreenInfo();
			// 获取设备的MAC地址并存入应用程序实例中
			getLocalMacAddress();
			// Name and code come from one ';'-joined string, e.g. "1.2;12" gives name "1.2" and
			// code "12".
			appInstance.setVersionName(getVersionName().split(";")[0]);
			appInstance.setVersionCode(getVersionName().split(";")[1]);
			appInstance.setAppName(appInstance.getResources().getString(R.string.app_name));
			// Must run last: it reads the version again and sends the message that leaves this
			// screen.
			versionUpdate();
		}
	};
	
	/**
	 * Returns "versionName;versionCode" from the package info. If getPackageInfo throws, the
	 * defaults give ";0", and a null or empty name or a zero code returns null.
	 */
	private String getVersionName() {
		String versionName = ""; 
		int versionCode = 0;
		try { 
			PackageManager pm = this.getPackageManager(); 
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0); 
			versionName = pi.versionName; 
			versionCode = pi.versionCode;
			if (versionName == null || versionName.length() <= 0 || versionCode==0)  return null;
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		return new StringBuilder(String.valueOf(versionName)).append(";").append(versionCode).toString(); 
	} 
	
	/**
	 * 版本检查更新
	 */
	private void versionUpdate(){
		// The versionName is parsed as a double, so "1.2" compares as 1.2; a name with two dots,
		// such as "1.2.3", throws NumberFormatException.
		Double currVersion = Double.parseDouble(getVersionName().split(";")[0]);
		CacheObject<UpdateObject> status = appInstance.getDataCache().checkUpdate(currVersion);
		state = status.getE();
		Message message = handler.obtainMessage();
		// Missing update info gives arg1 1, the connection-error dialog. With isNewVersion "Y", a
		// newer version gives 2 and an equal or older one gives 0; e.g. current 1.2 and new 1.3
		// picks 2. Any other isNewVersion value goes straight on with 0.
		if(state!=null){
			if(state.getIsNewVersion().equals("Y")){
				if(state.getNewVersion() <= currVersion){
					message.arg1 = 0;
				}else if(state.getNewVersion()> currVersion){
					message.arg1 = 2;
				}else if(state.getNewVersion() == 0.0){
					message.arg1 = 1;
				}
				
			}else{
				message.arg1 = 0;
			}
		}else{
			message.arg1 = 1;
		}
		handler.sendMessage(message);
	}
	
	
	private void initDirInfo()
	  {
	    // Internal cache and files dirs are recorded and created if missing; the SD card dirs are
	    // set here only when a card exists.
	    this.appInstance.setAppCacheDir(getCacheDir());
	    this.appInstance.setAppFilesDir(getFilesDir());
	    if (!this.appInstance.getAppFilesDir().exists()) {
	      this.appInstance.getAppFilesDir().mkdirs();
	    }
	    if (!this.appInstance.getAppCacheDir().exists()) {
	      this.appInstance.getAppCacheDir().mkdirs();
	    }
	    if (Util.isSdCardExist())
	    {
	      this.appInstance.setSdcardFilesDir(new File(String.valueOf(Util.getSdCardDir()) + "com/at/supplysales/applicationdata/files/"));
	      if (!this.appInstance.getSdcardFilesDir().exists()) {
	        this.appInstance.getSdcardFilesDir().mkdirs();
	      }
	      this.appInstance.setSdcardCacheDir(new File(String.valueOf(Util.getSdCardDir()) + "com/at/supplysales/applicationdata/cache/"));
	      if (!this.appInstance.getSdcardCacheDir().exists()) {
	        this.appInstance.getSdcardCacheDir().mkdirs();
	      }
	    }
	  }
	  
	  private void initScreenInfo() {
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	      Resources resources = this.getResources();
	      // getIdentifier returns 0 when the system resource is absent, so both lookups are
	      // guarded, and the bar height then stays 0.
	      int rid = resources.getIdentifier("config_showNavigationBar", "bool", "android");
	      boolean hasNavigationBar = false;
	      if(rid>0){
	    	  hasNavigationBar = resources.getBoolean(rid);	  
	      }
	      
	      int height = 0;
	      if(hasNavigationBar){
	    	  int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
	    	  if (resourceId > 0) {
	    	    height = resources.getDimensionPixelSize(resourceId);
	    	  }  
	      }
	      
	      this.appInstance.setScreenWidth(dm.widthPixels);
	      this.appInstance.setScreenHeight(dm.heightPixels);
	      this.appInstance.setClientWidth(dm.widthPixels);
	      // Client height excludes the navigation bar, e.g. 1920 - 144 = 1776; client width equals
	      // screen width. The bar is taken from the real height, for dm already leaves it out.
	      DisplayMetrics real = new DisplayMetrics();
	      getWindowManager().getDefaultDisplay().getRealMetrics(real);
	      this.appInstance.setClientHeight(real.heightPixels - height);

	  }
	private void getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();
		// A null MAC is replaced by a fixed default string, so the stored value is never null.
		if (macAddress == null) {
			// 无法获取时使用默认MAC地址
			macAddress = "c8:2a:14:10:a3:ef";
		}
		this.appInstance.setMacAddress(macAddress);
	}
}
