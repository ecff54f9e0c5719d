/*
 * Builds a full-screen modal dialog whose body is chosen by a numeric status code. Each
 * constructor stores the title, body text, status and optional list, then calls popupShowView.
 * That method inflates a shell with a title, a return icon and an empty container, and one build
 * method adds its own inflated block to that container. Status 1 shows agreement text, 2 the app
 * version, 3 to 5 a list of rows, and 6 three notification seek bars. The return icon and the back
 * key both dismiss the dialog.
 */
package com.taltelor.supplysales.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltelor.supplysales.adapter.SupplierCeriListAdapter;
import com.taltelor.supplysales.adapter.SupplierEquipListAdapter;
import com.taltelor.supplysales.common.ModalDialog;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;
import com.taltelor.supplysales.interfaces.ClickableSeekBarListener;
import com.at.ppm.mobile.R;

import java.util.List;

/**
 * Description: In order to display a full screen popup window
 */
public class FullScreenPopupDialog extends ModalDialog {

	private Context mContext;
	private View mainView;
	private LayoutInflater inflater;
	private LinearLayout dialog_ll_fullscreen, dialog_mainll_fullscreen,
            dialog_fullscreen_a, dialog_fullscreen_b, dialog_fullscreen_d, dialog_fullscreen_f;
	private ListView dialog_fullscreen_listview;
    private TextView  dialog_tv_text, about_iv_version, dialog_tv_title;
	private ImageView dialog_iv_return;
	private SeekBar seekbar_fullscreen_light, seekbar_fullscreen_sound, seekbar_fullscreen_shake;
	private SupplierCeriListAdapter qualifyListAdapter;
	private SupplierEquipListAdapter machineListAdapter;
	/**
	 * Chooses which build method fills the container. Values outside 1 to 6 leave the container
	 * empty, while the title and the return icon still work.
	 */
	private int intStatus;
	/**
	 * Holds the rows for statuses 3 to 5. Only the second constructor sets it, so with the first
	 * constructor it stays null.
	 */
	private List<?> list;
    private String strTitle, strCnt;

	/**
	 * Used for statuses that need no list. The soft keyboard is kept hidden when the dialog opens.
	 */
	public FullScreenPopupDialog(Context context, String strTitle, String strCnt, int intStatus) {
		super(context);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mContext = context;
		this.strCnt = strCnt;
		this.strTitle = strTitle;
		this.intStatus = intStatus;
		popupShowView();
	}

	/**
	 * @param list
	 *            : (dialog_fullscreen.xml)->(dialog_fullscreen_d)->(dialog_fullscreen_listview)
	 */
	public FullScreenPopupDialog(Context context, String strTitle, String strCnt,
			int intStatus, List<?> list) {
		// Same steps as the first constructor, but it also keeps the list that buildSupplier
		// reads. The fields are assigned before popupShowView because the build methods read them
		// during construction.
		super(context);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mContext = context;
		this.strCnt = strCnt;
		this.strTitle = strTitle;
		this.intStatus = intStatus;
		this.list = list;
		popupShowView();
	}

	/**
	 * Reads strTitle, strCnt, intStatus and list, so all four must be set before it runs. Each
	 * call inflates a fresh shell and sets it as the content view.
	 */
	public void popupShowView() {
		inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.dialog_fullscreen, null);
		dialog_ll_fullscreen = (LinearLayout) v
				.findViewById(R.id.dialog_ll_fullscreen);
		dialog_iv_return = (ImageView) v.findViewById(R.id.dialog_iv_return);
		dialog_tv_title = (TextView) v.findViewById(R.id.dialog_tv_title);
		dialog_mainll_fullscreen = (LinearLayout) v.findViewById(
                R.id.dialog_mainll_fullscreen);
		// The shell is sized to the client width and screen height reported by AppInstance, not
		// measured from the window itself.
		setContentView(dialog_ll_fullscreen, new LinearLayout.LayoutParams(
				AppInstance.getInstance().getClientWidth(), AppInstance
						.getInstance().getScreenHeight()));
		/**
		 *Depending on intStatus, builds the user agreement, about, supplier
		 *or notification content via buildAgreement, buildAbout, buildSupplier, buildNotification
		 */
		if (intStatus == 1) {
			buildAgreement();
		} else if (intStatus == 2) {
			buildAbout();
		} else if (intStatus == 3 || intStatus == 4 || intStatus == 5) {
			buildSupplier();
		}else if(intStatus == 6){
			buildNotification();
		}
		// The return icon and the title are set after the body is built, whichever status was
		// given.
		dialog_iv_return.setOnClickListener(new OnReturnClickListener());
		dialog_tv_title.setText(strTitle);
	}

	// Users Agreement
	private void buildAgreement() {
		mainView = inflater.inflate(R.layout.dialog_fullscreen_a, null);
		dialog_tv_text = (TextView) mainView.findViewById(R.id.dialog_tv_text);
		dialog_fullscreen_a = (LinearLayout) mainView
				.findViewById(R.id.dialog_fullscreen_a);
		// strCnt is shown only for status 1, and the other statuses ignore it.
		dialog_tv_text.setText(strCnt);
		dialog_mainll_fullscreen.addView(dialog_fullscreen_a);
	}

	// app version information
	private void buildAbout() {
		mainView = inflater.inflate(R.layout.dialog_fullscreen_b, null);
		about_iv_version = (TextView) mainView.findViewById(R.id.about_iv_version);
		dialog_fullscreen_b = (LinearLayout) mainView
                .findViewById(R.id.dialog_fullscreen_b);
		// For a version name of 2.1, this shows "V 2.1 for Android".
		about_iv_version.setText("V " + AppInstance.getInstance().getVersionName()
                + " for Android");
		dialog_mainll_fullscreen.addView(dialog_fullscreen_b, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	// The supplier information
	private void buildSupplier() {
		mainView = inflater.inflate(R.layout.dialog_fullscreen_d, null);
		dialog_fullscreen_d = (LinearLayout) mainView
				.findViewById(R.id.dialog_fullscreen_d);
		dialog_fullscreen_listview = (ListView) mainView
				.findViewById(R.id.dialog_fullscreen_listview);
		// Status 3 shows each item's toString in a platform row layout. Statuses 4 and 5 pass the
		// same list to the certificate and equipment adapters through AddData. The list is cast to
		// a raw List because its element type is unknown here.
		if (intStatus == 3) {
			dialog_fullscreen_listview.setAdapter(new ArrayAdapter(mContext,
					android.R.layout.simple_expandable_list_item_1, list));
		} else if (intStatus == 4) {
			qualifyListAdapter = new SupplierCeriListAdapter(mContext);
			qualifyListAdapter.AddData((List) list);
			dialog_fullscreen_listview.setAdapter(qualifyListAdapter);
		} else if (intStatus == 5) {
			machineListAdapter = new SupplierEquipListAdapter(mContext);
			machineListAdapter.AddData((List) list);
			dialog_fullscreen_listview.setAdapter(machineListAdapter);
		}
		// The list block fills the container in both directions, as the about block does. The
		// agreement and notification blocks are added without explicit params.
		dialog_mainll_fullscreen.addView(dialog_fullscreen_d, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	private void buildNotification(){
		mainView = inflater.inflate(R.layout.dialog_fullscreen_f, null);
		dialog_fullscreen_f = (LinearLayout) mainView.findViewById(R.id.dialog_fullscreen_f);
		seekbar_fullscreen_light = (SeekBar)mainView.findViewById(R.id.seekbar_fullscreen_light);
		seekbar_fullscreen_sound = (SeekBar)mainView.findViewById(R.id.seekbar_fullscreen_sound);
		seekbar_fullscreen_shake = (SeekBar)mainView.findViewById(R.id.seekbar_fullscreen_shake);	
		//Set seekbar show
		if(Config.NOTIFICATION_LED){
			seekbar_fullscreen_light.setProgress(100);
		}
		if(Config.NOTIFICATION_RING){
			seekbar_fullscreen_sound.setProgress(100);
		}
		if(Config.NOTIFICATION_VIBRATE){
			seekbar_fullscreen_shake.setProgress(100);
		}
		//Set the progress bar to listen
		seekbar_fullscreen_light.setOnSeekBarChangeListener(new ClickableSeekBarListener(1, Config.NOTIFICATION_LED, mContext));
		seekbar_fullscreen_sound.setOnSeekBarChangeListener(new ClickableSeekBarListener(2, Config.NOTIFICATION_RING, mContext));
		seekbar_fullscreen_shake.setOnSeekBarChangeListener(new ClickableSeekBarListener(3, Config.NOTIFICATION_VIBRATE, mContext));
		
		dialog_mainll_fullscreen.addView(dialog_fullscreen_f);
		
	}

	// press the back button to hide Dialog
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and only dismisses the dialog. Every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Back button to hide the Dialog
	private class OnReturnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Performs the same dismiss as the back key.
			dismiss();
		}
	}

}
