/*
 * Shows a modal loading screen with a LoadingView above a line of caption text. It fills the
 * client width and screen height reported by AppInstance. The constructor stores the caption and
 * builds the view at once, and pressing back dismisses it.
 */
package com.taltelor.supplysales.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelor.supplysales.common.ModalDialog;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.view.LoadingView;
import com.at.ppm.mobile.R;

public class LoadingPopupDialog extends ModalDialog {

	private Context mContext;
	private LoadingView loadingView;
	private LayoutInflater inflater;
	private LinearLayout dialog_loading_llview;
	private RelativeLayout dialog_rl_loading;
	private TextView dialog_loading_textview;
	private String strTitle;

	/**
	 * The caption goes into a field before popupShowView runs, because that method sets it as the
	 * text under the spinner.
	 */
	public LoadingPopupDialog(Context context, String strTitle) {
		super(context);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mContext = context;
		this.strTitle = strTitle;
		popupShowView();
	}

	public void popupShowView() {
		inflater = LayoutInflater.from(mContext);
		View mainView = inflater.inflate(R.layout.dialog_loading, null);
		dialog_loading_llview = (LinearLayout) mainView
				.findViewById(R.id.dialog_loading_llview);
		dialog_rl_loading = (RelativeLayout) mainView
				.findViewById(R.id.dialog_rl_loading);
		dialog_loading_textview = (TextView) mainView
				.findViewById(R.id.dialog_loading_textview);
		loadingView = new LoadingView(mContext);
		// The spinner is fixed at 100 by 100 pixels, whatever the screen density.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(100,
				100);
		dialog_loading_llview.addView(loadingView, rlp);
		// The ABOVE rule is added after addView, on the same params object, and refers to the
		// caption's id.
		rlp.addRule(RelativeLayout.ABOVE, dialog_loading_textview.getId());
		setContentView(dialog_rl_loading, new RelativeLayout.LayoutParams(
				AppInstance.getInstance().getClientWidth(), AppInstance
						.getInstance().getScreenHeight()));
		dialog_loading_textview.setText(strTitle);
	}

	// press the back button to hide Dialog
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and dismisses the loading screen. Other keys fall through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
