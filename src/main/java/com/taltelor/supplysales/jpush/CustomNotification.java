/*
 * Builds and posts the app's status-bar notification, taking vibration, lights and ringtone from
 * the Config flags that ClickableSeekBarListener sets. Every post and every clear uses
 * notification id 1, so a new message replaces the previous one instead of adding another.
 */
package com.taltelor.supplysales.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.taltelor.supplysales.config.Config;
import com.at.ppm.mobile.R;

/**
 * 自定义Notification
 * <p>
 * 功能：用于控制Notification的相关动作
 */
public class CustomNotification {
    private NotificationManager manager;
    private Context context;

    public CustomNotification(final Context context) {
        super();
        this.context = context;
        this.manager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示Notification
     *
     * @param content Notification的内容
     * @param messNum 消息数量
     */
    public void showNotification(Context context, String content, int messNum) {
        Intent clickIntent = new Intent(context, ClickNotificationReceiver.class);// 点击，返回广播接收者

        // Tapping the notification sends a broadcast to ClickNotificationReceiver;
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 for this
        // intent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
                clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification note = new Notification(R.drawable.ic_launcher,
                context.getString(R.string.app_name),// 显示在状态栏中的title
                System.currentTimeMillis());// 显示时间
        note.setLatestEventInfo(context, context.getString(R.string.app_name),// 展开信息状态栏之后显示的title
                content, contentIntent);

        // 振动、响铃等的动作设定
        if (Config.NOTIFICATION_VIBRATE && Config.NOTIFICATION_LED) {
            note.defaults = Notification.DEFAULT_VIBRATE
                    | Notification.DEFAULT_LIGHTS; // 震动和灯光默认
            note.flags |= Notification.FLAG_SHOW_LIGHTS;
        } else {
            if (Config.NOTIFICATION_VIBRATE) {
                note.defaults = Notification.DEFAULT_VIBRATE; // 震动默认
            }
            if (Config.NOTIFICATION_LED) {
                note.defaults = Notification.DEFAULT_LIGHTS;
                note.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
        }
        if (Config.NOTIFICATION_RING) {
            // Uses the device's default ringtone, not its default notification sound.
            note.sound = RingtoneManager.getActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_RINGTONE);
        }
        note.flags |= Notification.FLAG_AUTO_CANCEL;// 在通知栏上点击此通知后自动清除此通知

        note.number = messNum;
        // Cancels the previous notification with id 1 before posting the new one under the same
        // id.
        clearNotification();
        manager.notify(1, note);// 应用于所有的消息，使用这个清除最新一条
    }

    /**
     * 清除notification消息
     */
    public void clearNotification() {
        // manager comes from getSystemService in the constructor; the null check covers the case
        // where no service was returned.
        if (manager != null)
            manager.cancel(1);
    }
}
