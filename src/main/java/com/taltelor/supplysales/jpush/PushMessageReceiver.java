/*
 * Turns each broadcast it receives into a shown notification with a running count. The count is a
 * static field, so it lives only as long as the app process and starts again after a restart.
 */
package com.taltelor.supplysales.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义推送消息接收者
 * <p>
 * 功能：把推送服务的自定义消息显示为本应用的Notification（CustomNotification），
 * 消息数量为应用启动以来显示过的消息数
 */
public class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Pre-incremented before use, so the first message shows 1, the second 2.
     */
    private static int messNum;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh CustomNotification is made per broadcast; the text is the message extra, which
        // may be null if the broadcast has none.
        new CustomNotification(context).showNotification(context,
                intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), ++messNum);
    }
}
