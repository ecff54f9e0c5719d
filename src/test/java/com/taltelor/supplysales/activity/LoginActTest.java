/*
 * Exercises the login screen: typing credentials and pressing the button, the clear icons, the
 * back key, and login from saved credentials. Success shows in three places: the next started
 * activity, the login object's supplier id in AppInstance, and the user name saved in its
 * preferences. The push SDK is shadowed by PushAlias only in the test that reads the alias it
 * receives.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

public class LoginActTest extends AppTest {

	@Test
	public void rightPasswordOpensBaseAct() {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) act.findViewById(R.id.login_et_user)).setText(USER);
		((EditText) act.findViewById(R.id.login_et_pwd)).setText(PASSWORD);
		// With the right password the screen must open BaseAct, set the logged-in supplier and
		// save the user name.
		act.findViewById(R.id.login_btn).performClick();
		assertEquals(BaseAct.class.getName(), nextStarted(act).getComponent().getClassName());
		assertEquals(SUPPLIER, AppInstance.getInstance().getLoginObject().getSupplierId());
		// The user name is kept in preferences under the key userName.
		assertEquals(USER, AppInstance.sp.getString("userName", ""));
	}

	@Test
	public void wrongPasswordShowsTheServersError() {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) act.findViewById(R.id.login_et_user)).setText(USER);
		((EditText) act.findViewById(R.id.login_et_pwd)).setText("wrong");
		act.findViewById(R.id.login_btn).performClick();
		// The error toast arrives only after the server has answered, so the test waits for any
		// toast before comparing its text with the server's return code.
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("获取错误，returnCode = 01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearIconsEmptyTheFieldsAndEmptyFieldsToast() {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		EditText user = (EditText) act.findViewById(R.id.login_et_user);
		EditText pwd = (EditText) act.findViewById(R.id.login_et_pwd);
		user.setText(USER);
		pwd.setText(PASSWORD);
		// After clearing the name, its clear icon must be hidden.
		act.findViewById(R.id.login_iv_namedelete).performClick();
		assertEquals("", user.getText().toString());
		assertEquals(View.GONE, act.findViewById(R.id.login_iv_namedelete).getVisibility());
		// With the name empty and the password still filled in, login is refused with the not-null
		// toast.
		act.findViewById(R.id.login_btn).performClick();
		assertEquals(act.getString(R.string.userorpass_notnull), ShadowToast.getTextOfLatestToast());
		act.findViewById(R.id.login_iv_pwddelete).performClick();
		assertEquals("", pwd.getText().toString());
	}

	@Test
	public void firstBackIsHandledAndAsksForASecond() {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		// A true result means the key was consumed, so the activity keeps running and waits for a
		// second press.
		assertEquals(true, act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(false, act.isFinishing());
	}

	/** Keeps the alias that the app hands the push SDK. */
	@Implements(JPushInterface.class)
	public static class PushAlias {
		/**
		 * Static because the shadowed method is static and the test reads the value afterwards.
		 */
		static String alias;

		@Implementation
		protected static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
			PushAlias.alias = alias;
		}
	}

	/**
	 * instrumentedPackages lets Robolectric shadow a class from the push SDK's package, which it
	 * would otherwise leave untouched.
	 */
	@Test
	@Config(shadows = PushAlias.class, instrumentedPackages = "cn.jpush.android.api")
	public void savedCredentialsLogInByThemselvesAndSetThePushAlias() {
		// Credentials set before the activity starts make it log in by itself during setup,
		// without any click.
		AppInstance.getInstance().setUserName(USER);
		AppInstance.getInstance().setPassWord(PASSWORD);
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		assertEquals(BaseAct.class.getName(), nextStarted(act).getComponent().getClassName());
		// The alias the screen gives the push SDK is the supplier id as a string.
		assertEquals(String.valueOf(SUPPLIER), PushAlias.alias);
	}
}
