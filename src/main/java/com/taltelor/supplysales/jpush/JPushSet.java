/*
 * Registers this device's alias or tags with the JPush service and sets up the basic notification
 * style. setAlias and setTag check their input and show a toast on bad values; valid input is
 * posted to mHandler. The handler calls JPushInterface.setAliasAndTags with only the alias or only
 * the tag set. Each callback logs the result. On code 6002, which the log text calls a timeout, it
 * posts the same request again after 60 seconds if JPushUtil reports a connection, so a request
 * that keeps timing out keeps being retried.
 */
package com.taltelor.supplysales.jpush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.at.ppm.mobile.R;

import java.util.LinkedHashSet;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class JPushSet {
    private static final String TAG = "JPush";
    private Context context;
    /**
     * Message codes for mHandler: MSG_SET_ALIAS carries a String alias in msg.obj, and
     * MSG_SET_TAGS carries a Set<String> of tags.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    public JPushSet(Context context) {
        super();
        this.context = context;
    }

    // ============================= 极光推送 配置对象 =========================

    private void setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // Tags arrive as one comma-separated string; "a,b,a" gives the set {a, b} in
            // first-seen order. A single invalid piece stops the whole call with a toast, and
            // nothing is sent.
            String[] sArray = tag.split(",");
            Set<String> tagSet = new LinkedHashSet<String>();
            for (String sTagItme : sArray) {
                if (!JPushUtil.isValidTagAndAlias(sTagItme)) {
                    Toast.makeText(context, R.string.error_tag_gs_empty,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                tagSet.add(sTagItme);
            }

            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
        } else {
            Toast.makeText(context, R.string.error_tag_empty,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles results of alias requests; on timeout it passes the returned alias back into a
     * delayed MSG_SET_ALIAS.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // The retry waits 60000 ms; with no connection the request is dropped, leaving
                    // only a log line.
                    if (JPushUtil.isConnected(context.getApplicationContext())) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Works like the alias callback but retries with the tag set, and also shows every result,
     * success included, as a toast through JPushUtil.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (JPushUtil.isConnected(context.getApplicationContext())) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_TAGS, tags),
                                1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

            JPushUtil.showToast(logs, context.getApplicationContext());
        }

    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds JPushSet, so that
     * thread must have one, such as the main thread; the delayed retries are queued here as well.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(context.getApplicationContext(),
                            (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(context.getApplicationContext(),
                            null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * An empty alias and an invalid alias show different toasts; only a valid alias is queued.
     */
    public void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(context, R.string.error_alias_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!JPushUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(context, R.string.error_tag_gs_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Registers a BasicPushNotificationBuilder as builder 1 with the launcher icon, auto-cancel on
     * tap and default vibration, then shows "Basic Builder - 1" as a toast.
     */
    public void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE;  //设置为震动提醒
        JPushInterface.setPushNotificationBuilder(1, builder);
        Toast.makeText(context, "Basic Builder - " + 1, Toast.LENGTH_SHORT).show();
    }

}
