/*
 * Plain stand-in for the push service's Android SDK, which no registry here serves.
 * Only what the app calls. There is no push server behind it: registration calls do nothing,
 * alias and tag requests are answered here as set, and no message is ever sent.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

	/** The broadcast of a custom message, and its text, as the push service sends them. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
	}

	/**
	 * Answers later on the main thread, as the service answers asynchronously: code 0 with the
	 * alias and tags given (a null one is left unchanged).
	 */
	public static void setAliasAndTags(Context context, final String alias,
			final Set<String> tags, final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The SDK instead reports the push server's result, with a nonzero code when
				// setting fails, such as on a timeout.
				callback.gotResult(0, alias, tags);
			}
		});
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
	}
}
