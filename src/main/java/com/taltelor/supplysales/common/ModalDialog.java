/*
 * A Dialog styled with R.style.ModalDialog that the back key cannot dismiss: onKeyDown consumes
 * KEYCODE_BACK and onBackPressed only prints a line.
 */
package com.taltelor.supplysales.common;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.at.ppm.mobile.R;

public class ModalDialog extends Dialog {
	public ModalDialog(Context context) {
		super(context, R.style.ModalDialog);
	}
	
	@Override
	public void onBackPressed() {
		System.out.println("dialog back pressed.");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
