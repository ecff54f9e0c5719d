/*
 * An Application subclass that records itself in a static instance when the process starts. It
 * then loads saved preferences into its fields and into Config's notification flags, configures
 * the Universal Image Loader singleton and starts JPush. It holds process-wide state read through
 * getters and setters: screen and window sizes, folders, saved credentials, task counts, a
 * database handle, and version and network details. Static helpers build folders under
 * '<external>/at/', creating them on each call, and an activity list lets finishAll close every
 * registered activity. A DataCache is created lazily on first request unless the app is offline.
 */
package com.taltelor.supplysales.config;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.taltelor.supplysales.cache.DataCache;
import com.taltelor.supplysales.entity.LoginObject;
import com.taltelor.supplysales.entity.VersionState;
import com.taltelor.supplysales.util.FileFloderHelper;
import com.taltelor.supplysales.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AppInstance extends Application {

	/**
	 * Null until onCreate runs, so getInstance cannot be relied on before that.
	 */
	private static AppInstance instance;
	/**
	 * Both are set in getData during onCreate; edits made through spe take effect only after the
	 * caller commits or applies them.
	 */
	public static SharedPreferences sp;
	public static SharedPreferences.Editor spe;
	
	public static VersionState state = null;
	// 程序第一次打开
	public static boolean isFirst = false;
	// 是否测试
	public static boolean isTest = false;
	/**
	 * While true and no DataCache exists yet, getDataCache returns null.
	 */
	public static boolean isOffLine = false;

	private int clientWidth; // 窗口宽度
	private int clientHeight; // 窗口高度
	private int screenWidth; // 屏幕宽度
	private int screenHeight; // 屏幕高度

	private File sdcardFilesDir;
	private File sdcardCacheDir;
	private File appFilesDir;
	private File appCacheDir;

	private String userName;
	private String passWord;
	// 任务单提交状态
	private int finishedTaskCount;
	private int unfinishedTaskCount;
	private boolean isSubmited;
	private LoginObject loginObject;

	// ---------- app 日志配置 --------------------
	private String TraceFileDir = Util.getSdCardDir()
			+ "at/supplysales/files/";

	private String TraceFileName = "trace.log";
	private String TraceLogcatTag = "at";

	// ---------- 数据库配置 --------------------

	private String databasePath = Util.getSdCardDir() + "at/supplysales/";
	private String databaseFileName = "database.db";
	private SQLiteDatabase database;// 缓冲数据表管理
	// 应用名字
	private String appName;

	private String versionName;
	private String versionCode;
	private String macAddress;// MAC地址
	private boolean isNetworkActive;
	private boolean isWifiActive;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code run from the following calls can already reach getInstance;
		// getData must run before anything reads sp, spe or the credentials.
		instance = this;
		getData();
		initImageLoader();
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
	
	 public LoginObject getLoginObject() {
		return loginObject;
	}

	public void setLoginObject(LoginObject loginObject) {
		this.loginObject = loginObject;
	}


	public static AppInstance getInstance() {
		return instance;
	}

	public int getClientWidth() {
		return clientWidth;
	}

	public void setClientWidth(int clientWidth) {
		this.clientWidth = clientWidth;
	}

	public int getClientHeight() {
		return clientHeight;
	}

	public void setClientHeight(int clientHeight) {
		this.clientHeight = clientHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public File getSdcardFilesDir() {
		return sdcardFilesDir;
	}

	public void setSdcardFilesDir(File sdcardFilesDir) {
		this.sdcardFilesDir = sdcardFilesDir;
	}

	public File getSdcardCacheDir() {
		return sdcardCacheDir;
	}

	public void setSdcardCacheDir(File sdcardCacheDir) {
		this.sdcardCacheDir = sdcardCacheDir;
	}

	public File getAppFilesDir() {
		return appFilesDir;
	}

	public void setAppFilesDir(File appFilesDir) {
		this.appFilesDir = appFilesDir;
	}

	public File getAppCacheDir() {
		return appCacheDir;
	}

	public void setAppCacheDir(File appCacheDir) {
		this.appCacheDir = appCacheDir;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getFinishedTaskCount() {
		return finishedTaskCount;
	}

	public void setFinishedTaskCount(int finishedTaskCount) {
		this.finishedTaskCount = finishedTaskCount;
	}

	public int getUnfinishedTaskCount() {
		return unfinishedTaskCount;
	}

	public void setUnfinishedTaskCount(int unfinishedTaskCount) {
		this.unfinishedTaskCount = unfinishedTaskCount;
	}

	public boolean isSubmited() {
		return isSubmited;
	}

	public void setSubmited(boolean isSubmited) {
		this.isSubmited = isSubmited;
	}

	public String getTraceFileDir() {
		return TraceFileDir;
	}

	public void setTraceFileDir(String traceFileDir) {
		TraceFileDir = traceFileDir;
	}

	public String getTraceFileName() {
		return TraceFileName;
	}

	public void setTraceFileName(String traceFileName) {
		TraceFileName = traceFileName;
	}

	public String getTraceLogcatTag() {
		return TraceLogcatTag;
	}

	public void setTraceLogcatTag(String traceLogcatTag) {
		TraceLogcatTag = traceLogcatTag;
	}

	public String getDatabasePath() {
		return databasePath;
	}

	public void setDatabasePath(String databasePath) {
		this.databasePath = databasePath;
	}

	public String getDatabaseFileName() {
		return databaseFileName;
	}

	public void setDatabaseFileName(String databaseFileName) {
		this.databaseFileName = databaseFileName;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public boolean isNetworkActive() {
		return isNetworkActive;
	}

	public void setNetworkActive(boolean isNetworkActive) {
		this.isNetworkActive = isNetworkActive;
	}

	public boolean isWifiActive() {
		return isWifiActive;
	}

	public void setWifiActive(boolean isWifiActive) {
		this.isWifiActive = isWifiActive;
	}

	/**
	 * For example, userid 'u1' and name 'a.jpg' give '<external>/at/u1/cache/a.jpg', with the
	 * folder created and the path logged under tag TEST.
	 */
	public static String GetFileName(String userid, String name) {
		String path = userid;
		path = GetFilePath(path) + name;
		Log.v("TEST", path);
		return path;
	}

	public static String GetFilePath(String userid) {
		String path = "";
		// Only the empty string selects the shared '<external>/at/cache/'; a null userid is
		// concatenated as 'null', giving '<external>/at/null/cache/'.
		if ("".equals(userid)) {
			path = GetAppPath() + "cache/";
		} else {
			path = GetAppPath() + userid + "/cache/";
		}

		FileFloderHelper.CreateFloder(path);
		return path;
	}

	/**
	 * Rooted at "/at/", unlike Config.GetAppPath, which uses "/taltelor/". Every call creates
	 * the folder if it is missing.
	 */
	public final static String GetAppPath() {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/at/";
		FileFloderHelper.CreateFloder(path);
		return path;
	}

	private DataCache dataCache = null;

	/**
	 * Built at most once and then reused; if the first call happens while offline it returns null
	 * and a later call tries again.
	 */
	public DataCache getDataCache() {
		if (dataCache == null)
			if(!isOffLine)
				dataCache = new DataCache(this.getApplicationContext(), this);
		return dataCache;
	}

	public static String GetUpdatePath() {
		// Gives '<external>/at/update/', creating it if missing.
		String path = GetAppPath() + "update/";
		FileFloderHelper.CreateFloder(path);
		return path;
	}

	
	private void getData() {
		sp = getSharedPreferences("supplysales", MODE_PRIVATE);
		spe = sp.edit();
		// Defaults match Config's initial values, so a missing key leaves each flag as it was.
		Config.NOTIFICATION_LED = sp.getBoolean("notify_led", false);
		Config.NOTIFICATION_VIBRATE = sp.getBoolean("notify_vibrate", true);
		Config.NOTIFICATION_RING = sp.getBoolean("notify_ring", true);
		userName = sp.getString("userName", "");
		passWord = sp.getString("passWord", "");
		// Defaults to true, so a fresh install with no saved key counts as first launch.
		isFirst = sp.getBoolean("isFirst", true);
	}
	
	private void initImageLoader() {
		// The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes and the disk cache is 50 * 1024 *
		// 1024 = 52,428,800 bytes or 100 files. Only one decoded size per image is kept in memory,
		// and images saved to disk are limited to 1024 by 1024.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheExtraOptions(1024, 1024, null)
				.memoryCacheSize(2 * 1024 * 1024).discCacheSize(50 * 1024 * 1024)
				.discCacheFileCount(100).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Kept in the order activities were added; removeAct works on the most recent one.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	// add Activity
	public void addAct(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Drops the last-added entry, whichever activity is calling; on an empty list it does nothing.
	 */
	public void removeAct() {
		if (activityList.size() == 0) {
			activityList.clear();
		} else {
			activityList.remove(activityList.size() - 1);
		}
	}

	public void finishAll() {
		// Finished activities stay in the list; only removeAct takes entries out.
		for (Activity activity : activityList) {
			activity.finish();
		}
		if (activityList.size() == 0)
			activityList.clear();
	}

	// appInit 重置版本状态
	public void appInit() {
		state = null;
	}
}
