/*
 * Walks the mine screen. Its header must show the logged-in user and supplier, and each row must
 * open its screen or dialog. Logout must ask first and then clear the saved credentials. Stub data
 * and AppInstance values are set before the activity is built, and the assertions read them back
 * from the views.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStub;

public class MineActTest extends AppTest {

	@Test
	public void showsTheSupplierAndItsRowsOpenScreensAndDialogs() {
		// The nickname is changed in the stub before logIn, so the name in the header must come
		// from the server's user.
		ApiStub.state().users.get(0).setNickName("王经理");
		logIn();
		AppInstance.getInstance().setVersionName("1.0"); // as LoadingActivity sets it at start
		MineAct act = Robolectric.buildActivity(MineAct.class).setup().get();
		assertEquals("王经理", text(act.findViewById(R.id.mine_tv_myName)));
		assertEquals("演示供应有限公司", text(act.findViewById(R.id.mine_tv_myCompany)));
		ImageView photo = (ImageView) act.findViewById(R.id.mine_iv_myPhoto);
		// the placeholder art until the photo has come from the server
		idleUntil(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.img_user);

		// rows and screens are parallel arrays: clicking the i-th row must start the i-th
		// activity.
		int[] rows = { R.id.mine_rl_user, R.id.mine_rl_company, R.id.mine_rl_system };
		Class<?>[] screens = { AccountAct.class, CompanyAct.class, SettingAct.class };
		for (int i = 0; i < rows.length; i++) {
			act.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(act).getComponent().getClassName());
		}

		act.findViewById(R.id.mine_rl_agreement).performClick();
		Dialog agreement = ShadowDialog.getLatestDialog();
		assertEquals("用户协议", text(agreement.findViewById(R.id.dialog_tv_title)));
		assertEquals(act.getString(R.string.text_agreement), text(agreement.findViewById(R.id.dialog_tv_text)));
		// The return icon must close the agreement dialog.
		agreement.findViewById(R.id.dialog_iv_return).performClick();
		assertFalse(agreement.isShowing());
		act.findViewById(R.id.mine_rl_about).performClick();
		// The about dialog builds its version line from the version name set above.
		assertEquals("V 1.0 for Android", text(ShadowDialog.getLatestDialog().findViewById(R.id.about_iv_version)));

		act.findViewById(R.id.mine_rl_update).performClick();
		// The update row first asks with the update text, and confirming answers with a toast.
		assertEquals(act.getString(R.string.update_text), dialogText());
		confirm();
		assertEquals("确认更新", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutAsksThenClearsSavedCredentialsAndOpensLogin() {
		logIn();
		// Credentials are written straight to preferences so that logout has something to clear.
		AppInstance.spe.putString("userName", USER).putString("passWord", PASSWORD).commit();
		MineAct act = Robolectric.buildActivity(MineAct.class).setup().get();
		act.findViewById(R.id.mine_btn_logout).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// Cancelling must leave the saved name in place.
		ask.findViewById(R.id.dialog_cancel_tip).performClick();
		assertEquals(USER, AppInstance.sp.getString("userName", ""));
		act.findViewById(R.id.mine_btn_logout).performClick();
		confirm();
		assertEquals(LoginAct.class.getName(), nextStarted(act).getComponent().getClassName());
		// The default x tells a missing key from an empty one, so these checks require both keys
		// to remain stored with empty values.
		assertEquals("", AppInstance.sp.getString("userName", "x"));
		assertEquals("", AppInstance.sp.getString("passWord", "x"));
		// A confirmed logout also finishes the mine screen.
		assertTrue(act.isFinishing());
	}

	/**
	 * Takes Object because it is used on views found both in the activity and in dialogs; anything
	 * that is not a TextView fails the cast.
	 */
	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}
}
