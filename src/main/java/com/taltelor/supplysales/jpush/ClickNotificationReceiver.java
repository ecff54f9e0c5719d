/*
 * Decides where a click on the app's notification takes the user. If this app owns the top running
 * task, it restarts BaseAct in a new task when BaseAct.isBackground is set. Otherwise it switches
 * BaseAct.instance to the home fragment, unless the user is already on that page. When the app is
 * not in front, it starts LoadingActivity to launch the app afresh. CustomNotification points its
 * notification's click at this receiver.
 */
package com.taltelor.supplysales.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.LoadingActivity;
import com.taltelor.supplysales.config.Config;

import java.util.List;

/**
 * 自定义推送消息点击后回调
 * <p>
 * 注：这里是使用自定义的推送Builder的方案，需要在Android Manifest里面注册
 * <p>
 * 功能：主要是处理推送消息点击后的动作
 */
public class ClickNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 判断程序是否在前台运行
        if (isRunningForeground(context)) {
            if (BaseAct.isBackground) {
                // 程序在后台运行...
                Intent i = new Intent(context, BaseAct.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity; CLEAR_TOP removes activities above an existing BaseAct.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                // BaseAct.instance must be set while the app is in front; when BaseAct.isInCurPage
                // is true, nothing happens.
                if (!BaseAct.isInCurPage) {
                    // 其他页面 返回到首页
                    BaseAct.instance.changeFgm(Config.FGM_HOME);
                }
            }

        } else {
            // 程序不在前台时，重新启动
            Intent loadingIntent = new Intent(context, LoadingActivity.class);
            loadingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(loadingIntent);
        }
    }

    /**
     * 判断程序是否在前台运行
     */
    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        // Only the top task is requested. An empty list means no task of this app is left.
        if (taskList.isEmpty())
            return false;
        ActivityManager.RunningTaskInfo rti = taskList.get(0);
        ComponentName cn = rti.topActivity;
        // The app counts as in front only when the top activity's package equals this app's
        // package; any other package returns false.
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName)
                && currentPackageName.equals(context.getPackageName())) {
            return true;
        }

        return false;
    }

}
