/*
 * Picks the web service and update download addresses from AppInstance.isTest; both static fields
 * stay null until init has been called.
 */
package com.taltelor.supplysales.network;

import com.taltelor.supplysales.config.AppInstance;

public class UrlBuilder {

	private final static String Production_URL = "http://";
	private final static String Test_URL = "http://";
	private final static String Production_UPDATE_URL = "http://.apk";
	private final static String Test_UPDATE_URL = "http://.apk";
	public static String WSUrl = null;
	public static String UPDATE_URL = null;
	public static void init(){
		if(!AppInstance.isTest){
			WSUrl = Production_URL;
			UPDATE_URL = Production_UPDATE_URL;
		} else {
			WSUrl = Test_URL;
			UPDATE_URL = Test_UPDATE_URL;
		}
	}

}
