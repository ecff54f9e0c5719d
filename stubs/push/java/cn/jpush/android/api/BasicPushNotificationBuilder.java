/*
 * Plain stand-in for the push service's Android SDK, which no registry here serves.
 * Only what the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * How a pushed notification looks: its icon, Notification flags and defaults.
 */
public class BasicPushNotificationBuilder {
	public int statusBarDrawable;
	public int notificationFlags;
	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
