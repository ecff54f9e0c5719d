/*
 * Builds and shows a full-screen modal prompt whose body and confirm behaviour both depend on the
 * integer status given to a constructor. Each constructor stores its arguments and then calls
 * popupShowView. That method inflates the frame, picks one of three bodies (plain text, a text
 * field or a number wheel) and wires the two buttons. The confirm listener switches on the same
 * status, casts the context to the matching activity, calls back into it and then dismisses; the
 * cancel listener only dismisses. strCnt is shared: it is the shown text for the text body and the
 * current wheel value for the wheel body.
 */
package com.taltelor.supplysales.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelor.supplysales.activity.AccountAct;
import com.taltelor.supplysales.activity.GrabDetailAct;
import com.taltelor.supplysales.activity.MineAct;
import com.taltelor.supplysales.activity.OrderDetailAct;
import com.taltelor.supplysales.common.ModalDialog;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;
import com.taltelor.supplysales.util.FileFloderHelper;
import com.taltelor.supplysales.view.WheelView;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提示弹出框
 */
public class TipPopupDialog extends ModalDialog {
	/**
	 * Must be the activity that matches intStatus, because the confirm handler casts it to that
	 * activity type.
	 */
	private Context mContext;

	/** 主窗体 **/
	private RelativeLayout dialog_rl_tip;
	/** 提示框标题 **/
	private TextView dialog_tip_title;
	/** 内容填充区域 **/
	private LinearLayout dialog_mainll_tip;
	private RelativeLayout dialog_tip_a;
	private RelativeLayout dialog_tip_b;
	private RelativeLayout dialog_tip_c;
	private EditText dialog_et_user;

	private WheelView dialog_wheel_tip;

	/** 按键区域 **/
	private TextView dialog_cancel_tip, dialog_confirm_tip;
	/** 中间分隔线 **/
	private View dialog_centerline_tip;

	private TextView dialog_text_tip_a;

	/** 标题 **/
	private String strTitle;
	/** 内容数据 **/
	private String strCnt;
	/** 交互类型 **/
	private int intStatus;

	private View mainView;

	/** 扩展TextView **/
	private TextView tView;

	/**
	 * Stored by popupShowView so the buildView methods can inflate their body layouts; it is null
	 * until popupShowView runs.
	 */
	private LayoutInflater inflater;

	public TipPopupDialog(Context context, String strTitle, String strCnt,
			int intStatus) {
		super(context);
		// Starts with the soft keyboard hidden, so the text-field bodies do not bring it up as the
		// dialog opens.
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		this.mContext = context;
		this.strCnt = strCnt;
		this.strTitle = strTitle;
		this.intStatus = intStatus;
		// The fields must be set before this call, because popupShowView reads intStatus and
		// strCnt to choose and fill the body.
		popupShowView();
	}

	/**
	 * This is the only constructor that sets tView. Status 9 writes the chosen value into tView on
	 * confirm when it is given.
	 */
	public TipPopupDialog(Context context, String strTitle, String strCnt,
			int intStatus, TextView tView) {
		super(context);
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		this.mContext = context;
		this.strCnt = strCnt;
		this.strTitle = strTitle;
		this.intStatus = intStatus;
		this.tView = tView;
		popupShowView();
	}

	public void popupShowView() {
		inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.dialog_tip, null);

		dialog_rl_tip = (RelativeLayout) v.findViewById(R.id.dialog_rl_tip);
		dialog_tip_title = (TextView) v.findViewById(R.id.dialog_tip_title);
		dialog_mainll_tip = (LinearLayout) v
				.findViewById(R.id.dialog_mainll_tip);

		dialog_confirm_tip = (TextView) v
				.findViewById(R.id.dialog_confirm_tip);
		dialog_cancel_tip = (TextView) v.findViewById(R.id.dialog_cancel_tip);
		dialog_centerline_tip = v
				.findViewById(R.id.dialog_centerline_tip);

		// The root is sized to the client width and the full screen height from AppInstance, so
		// the dialog covers the screen instead of wrapping its content.
		setContentView(dialog_rl_tip,
				new RelativeLayout.LayoutParams(AppInstance.getInstance().getClientWidth(),
						AppInstance.getInstance().getScreenHeight()));

		// A status not listed here adds no body, which leaves only the title and the buttons.
		switch (this.intStatus) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 10:
			buildViewA();
			break;

		case 98:
		case 99:
			buildViewAII();
			break;

		case 7:
		case 8:
			buildViewB();
			break;

		case 9:
			this.buildViewC();
			break;
		}

		this.dialog_tip_title.setText(this.strTitle);
		this.dialog_confirm_tip
				.setOnClickListener(new ConfirmTxtViewClickListener());
		this.dialog_cancel_tip
				.setOnClickListener(new ResetTxtViewClickListener());
	}

	private void buildViewA() {
		mainView = inflater.inflate(R.layout.dialog_tip_a, null);

		dialog_tip_a = (RelativeLayout) mainView
				.findViewById(R.id.dialog_tip_a);
		dialog_text_tip_a = (TextView) mainView
				.findViewById(R.id.dialog_text_tip_a);

		dialog_mainll_tip.addView(dialog_tip_a);
		dialog_text_tip_a.setText(strCnt);
	}

	private void buildViewAII() {
		// Reuses the text body, then hides cancel and its divider so only confirm can close the
		// dialog, since the back key is also swallowed.
		buildViewA();

		// 只保留确认按钮
		this.dialog_cancel_tip.setVisibility(View.GONE);
		this.dialog_centerline_tip.setVisibility(View.GONE);
	}

	private void buildViewB() {
		mainView = inflater.inflate(R.layout.dialog_tip_b, null);

		dialog_tip_b = (RelativeLayout) mainView
				.findViewById(R.id.dialog_tip_b);
		this.dialog_et_user = (EditText) mainView
				.findViewById(R.id.dialog_et_user);

		// Status 7 keeps the layout's default field; status 8 makes it a phone field capped at 11
		// characters, and its watcher closes the keyboard when the field is full.
		if (this.intStatus == 8) {
			// 添加监听
			dialog_et_user.setInputType(InputType.TYPE_CLASS_PHONE);// 设置数字录入键盘
			dialog_et_user.setHint("请输入新的联系方式");
			dialog_et_user.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			// mTextWatcher is already set here even though it is declared last, because instance
			// field initializers run right after super(context) and before the constructor body
			// calls popupShowView.
			dialog_et_user.addTextChangedListener(mTextWatcher);
		}

		dialog_mainll_tip.addView(dialog_tip_b);
	}

	private void buildViewC() {
		// The wheel holds the strings "1" to "100", so list index i shows the number i + 1.
		List<String> dayList = new ArrayList<String>();
		int selectId = 3;
		for (int i = 1; i < 101; i++) {
			dayList.add(i + "");
		}
		mainView = inflater.inflate(R.layout.dialog_tip_c, null);

		dialog_tip_c = (RelativeLayout) mainView
				.findViewById(R.id.dialog_tip_c);
		this.dialog_wheel_tip = (WheelView) mainView
				.findViewById(R.id.dialog_wheel_tip);
		this.dialog_wheel_tip.setOffset(1);
		dialog_wheel_tip.setItems(dayList);
		
		if (this.intStatus == 9) {
			if (this.strCnt != null && this.strCnt.trim().length() > 0 && !this.strCnt.equals("请选择")) {
				// A stored value such as "5" gives selectId 5, and the selection call below turns
				// it into index 4, which holds "5".
				selectId = Integer.parseInt(this.strCnt);
			} else {
				selectId = 1;
				// The wheel shows "1", so a confirm without scrolling takes it.
				this.strCnt = dayList.get(selectId - 1);
			}
		}
		dialog_wheel_tip.setSeletion(selectId - 1);

		dialog_wheel_tip
				.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					@Override
					public void onSelected(int selectedIndex, String item) {
						System.out.println("[Dialog]selectedIndex: "
								+ selectedIndex + ", item: " + item);
						// Each scroll overwrites strCnt, so confirm reads the last item the wheel
						// settled on.
						strCnt = item;
					}
				});

		dialog_mainll_tip.addView(dialog_tip_c);
	}

	/**
	 * 文本点击事件处理
	 */
	private class ConfirmTxtViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each branch casts mContext to the activity that opened this status, and a different
			// activity would throw ClassCastException here. Statuses 1 and 99 fall to default and
			// only dismiss.
			switch (intStatus) {
			case 5:
				MineAct mineAct = (MineAct) mContext;
				mineAct.setLogout();
				break;
			case 2:
				GrabDetailAct grabDetailAct = (GrabDetailAct) mContext;
				grabDetailAct.setTask(1);
				break;
			case 3:
				GrabDetailAct grabDetailActa = (GrabDetailAct) mContext;
				grabDetailActa.setTask(2);
				break;
			case 4:
				OrderDetailAct orderDetailAct = (OrderDetailAct) mContext;
				orderDetailAct.setTask(1);
				break;
			case 98:
				FragmentActivity myActivity = (FragmentActivity) mContext;
				myActivity.finish();
				break;
			case 6:
				Toast.makeText(mContext, "确认更新", Toast.LENGTH_SHORT).show();
				break;
			case 7:
				if (dialog_et_user.getEditableText().toString() != null
						&& dialog_et_user.getEditableText().toString().trim()
								.length() > 0) {
					AccountAct activity_account = (AccountAct) mContext;
					// Sends the untrimmed text with type 2; input that is only whitespace sends
					// nothing, and the dialog still closes.
					activity_account.updateAccount(dialog_et_user.getEditableText().toString(), 2);
				}
				break;
			case 8:
				if (dialog_et_user.getEditableText().toString() != null
						&& dialog_et_user.getEditableText().toString().trim()
								.length() > 0) {
					// Validation uses the trimmed text, but the untrimmed text is sent with type
					// 3. An invalid entry shows the format toast, and the dialog is still
					// dismissed below.
					if (checkMobileNumber(dialog_et_user.getEditableText().toString().trim())) {
						// 更新手机号码
						AccountAct activity_phone = (AccountAct) mContext;
						activity_phone.updateAccount(dialog_et_user.getEditableText().toString(), 3);
						break;
					}
					Toast.makeText(mContext, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
				}
				break;
			case 9:
				// CompanyAct opens it without a field to fill.
				if (tView != null)
					tView.setText(strCnt);
				Toast.makeText(mContext, "选择了：" + strCnt, Toast.LENGTH_SHORT)
				.show();
				break;
			case 10:
				// Passes the path from Config.GetImageCache to FileFloderHelper.DeleteFile, then
				// shows the completion toast.
				FileFloderHelper.DeleteFile(Config.GetImageCache());
				Toast.makeText(mContext, "缓存清空完成", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			dismiss();
		}
	}

	/**
	 * 文本点击事件处理
	 */
	private class ResetTxtViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	}

	/**
	 * This accepts 11-digit mobile numbers from 13x to 19x, such as "13812345678", or area-code
	 * landlines in the form "010-12345678" or "0755-1234567". A null input throws inside the try,
	 * so it returns false.
	 */
	public static boolean checkMobileNumber(String mobileNumber) {
		boolean flag = false;
		try {
			Pattern regex = Pattern
					.compile("^(1[3-9]\\d{9})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
			Matcher matcher = regex.matcher(mobileNumber);
			flag = matcher.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the dialog open until a button is pressed; other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Registered only for status 8; it keeps the latest text from onTextChanged so
	 * afterTextChanged can test its length.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {

		private CharSequence temp; // 变化后的文本

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 输入满11位时收起键盘
			if (temp.length() == 11) {
				imm.hideSoftInputFromWindow(dialog_et_user.getWindowToken(), 0);
			}
		}
	};
}
