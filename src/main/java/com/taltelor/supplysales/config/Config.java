/*
 * Static settings: GetAppPath builds '<external>/taltelor/' and GetImageCache its 'cache/Image/'
 * subfolder, each creating the folder on every call. It also holds mutable notification flags that
 * AppInstance overwrites from preferences at startup, a supply id and four FGM_ name strings.
 */
package com.taltelor.supplysales.config;

import android.os.Environment;

import com.taltelor.supplysales.util.FileFloderHelper;

public class Config {
		/**
		 * app_temp_floder is a compile-time constant, so using it above its declaration still
		 * yields '/taltelor/'.
		 */
		public final static String GetAppPath() {
			String path = Environment.getExternalStorageDirectory()
			.getAbsolutePath()+app_temp_floder;
			FileFloderHelper.CreateFloder(path);
			return path;
		}
		
		public static String GetImageCache(){
			// For example "<external>/taltelor/cache/Image/", created if missing.
			String path = GetAppPath()+"cache/Image/";
			FileFloderHelper.CreateFloder(path);
			return path;
		}
		
		//应用临时文件夹
		private final static String app_temp_floder = "/taltelor/";
		
		//消息通知相关
		public static String NOTIFICATION_URI = null;
		public static String NOTIFICATION_NAME = null;
		public static boolean NOTIFICATION_VIBRATE = true;
		public static boolean NOTIFICATION_LED = false;
		public static boolean NOTIFICATION_RING = true;
		public static boolean NOTIFICATION = true;
		
		
		public static boolean CONSTRAINTS = false;
		
		public static int SUPPLYID = 0;
		
		public static String FGM_HOME = "home";
		public static String FGM_OFFER = "offer";
		public static String FGM_GRAB = "grab";
		public static String FGM_ORDER = "order";
}
