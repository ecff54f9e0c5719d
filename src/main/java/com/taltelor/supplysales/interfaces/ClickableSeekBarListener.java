/*
 * Turns a SeekBar into an on/off switch for one of three notification settings, chosen by index.
 * onProgressChanged counts the progress steps the user makes during a touch, and
 * onStartTrackingTouch resets that count. onStopTrackingTouch reads the count: one step counts as
 * a tap that flips the state, and anything else snaps the bar to the nearer end. For index 1 to 3,
 * every release writes the result to a static Config flag and saves it through AppInstance.spe
 * under that setting's key.
 */
package com.taltelor.supplysales.interfaces;

import android.content.Context;
import android.widget.SeekBar;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;

/**
 * 可点击可移动滑动条监听
 *
 */
public class ClickableSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Whether the switch is on; flipped by a tap, and set by where a drag ends.
     */
    private boolean isChecked = false;
    /**
     * Number of user-made progress changes since the last touch start or programmatic change;
     * exactly 1 at release is read as a tap.
     */
    private int count = 0;
    /**
     * 索引（1:led;2:铃声；3：震动）
     */
    private int index;
    private Context context;

    /**
     * isChecked should match the bar's starting position, because a tap flips from this flag and
     * not from where the bar sits.
     */
    public ClickableSeekBarListener(int index, boolean isChecked,
                                    Context context) {
        super();
        this.index = index;
        this.context = context;
        this.isChecked = isChecked;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // setProgress() from code reports fromUser = false and resets the count. A snap that leaves
        // the bar where it is reports nothing, so each touch also starts the count at 0.
        if (fromUser) {
            count++;
        } else {
            count = 0;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        count = 0;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // An index other than 1, 2 or 3 matches no case, so the bar stays where the user let go
        // and nothing is stored.
        switch (index) {
            case 1:// led点击监听
                // A tap flips from isChecked, not from where the thumb landed: a tap at 30 on a
                // switch that was off turns it on and moves the bar to 100.
                if (count == 1) {
                    if (isChecked) {
                        isChecked = false;
                        seekBar.setProgress(0);
                        Config.NOTIFICATION_LED = false;
                    } else {
                        isChecked = true;
                        seekBar.setProgress(100);
                        Config.NOTIFICATION_LED = true;
                    }

                } else {
                    // A drag (count 0, or 2 and more) snaps by position: a release at 63 goes to
                    // 100 and on, while a release at exactly 50 goes to 0 and off, since the test
                    // is strictly greater than 50.
                    if (seekBar.getProgress() > 50) {
                        seekBar.setProgress(100);
                        Config.NOTIFICATION_LED = true;
                    } else {
                        seekBar.setProgress(0);
                        Config.NOTIFICATION_LED = false;
                    }
                    // isChecked follows the snapped result so that the next tap flips from the
                    // real state.
                    isChecked = Config.NOTIFICATION_LED;
                }
                // Written and committed on every release, even when the value did not change.
                AppInstance.spe.putBoolean("notify_led", Config.NOTIFICATION_LED).commit();
                break;
            // Same tap and drag rules as case 1, applied to the ring flag and stored under
            // "notify_ring".
            case 2:// 铃声点击监听
                if (count == 1) {
                    if (isChecked) {
                        isChecked = false;
                        seekBar.setProgress(0);
                        Config.NOTIFICATION_RING = false;
                    } else {
                        isChecked = true;
                        seekBar.setProgress(100);
                        Config.NOTIFICATION_RING = true;
                    }
                } else {
                    if (seekBar.getProgress() > 50) {
                        seekBar.setProgress(100);
                        Config.NOTIFICATION_RING = true;
                    } else {
                        seekBar.setProgress(0);
                        Config.NOTIFICATION_RING = false;
                    }
                    isChecked = Config.NOTIFICATION_RING;
                }
                AppInstance.spe.putBoolean("notify_ring", Config.NOTIFICATION_RING).commit();
                break;
            // Same rules again for the vibrate flag, stored under "notify_vibrate".
            case 3:// 震动点击监听
                if (count == 1) {
                    if (isChecked) {
                        isChecked = false;
                        seekBar.setProgress(0);
                        Config.NOTIFICATION_VIBRATE = false;
                    } else {
                        isChecked = true;
                        seekBar.setProgress(100);
                        Config.NOTIFICATION_VIBRATE = true;
                    }

                } else {
                    if (seekBar.getProgress() > 50) {
                        seekBar.setProgress(100);
                        Config.NOTIFICATION_VIBRATE = true;
                    } else {
                        seekBar.setProgress(0);
                        Config.NOTIFICATION_VIBRATE = false;
                    }
                    isChecked = Config.NOTIFICATION_VIBRATE;
                }
                AppInstance.spe.putBoolean("notify_vibrate", Config.NOTIFICATION_VIBRATE).commit();
                break;
        }
    }

}
