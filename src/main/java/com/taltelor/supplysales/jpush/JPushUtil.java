/*
 * Small static helpers for push setup: a format check for aliases and tags, a connectivity test
 * and a short toast. They keep no state, so any can be called alone.
 */
package com.taltelor.supplysales.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Helpers for JPushSet: alias and tag check, network state, toast.
 */
public class JPushUtil {

    // 字母、数字和下划线
    private static final Pattern TAG_ALIAS = Pattern.compile("[A-Za-z0-9_]+");

    /**
     * True for a non-empty word of letters, digits and "_", such as a supplier id "1001".
     */
    public static boolean isValidTagAndAlias(String s) {
        // The isEmpty guard also catches null, which would make matcher throw; matches needs the
        // whole text, so "a-b" or "a b" is rejected.
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null test turns
        // into false.
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(String toast, Context context) {
        // Toast.makeText needs a thread with a Looper, so this is for the main thread.
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
}
