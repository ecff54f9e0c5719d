/*
 * Plain stand-in for the push service's Android SDK, which no registry here serves.
 * Only what the app calls.
 */
package cn.jpush.android.api;

import android.app.Activity;

/**
 * The Activity base class of the SDK; the stand-in adds nothing to Activity.
 */
public class InstrumentedActivity extends Activity {
}
