package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.JobTest;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActTest extends JobTest {

	@Test
	public void rightPasswordOpensBaseAct() {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) act.findViewById(R.id.login_et_user)).setText(USER);
		((EditText) act.findViewById(R.id.login_et_pwd)).setText(PASSWORD);
		act.findViewById(R.id.login_btn).performClick();
		assertEquals(BaseAct.class.getName(), nextStarted(act).getComponent().getClassName());
		assertEquals(SUPPLIER, AppInstance.getInstance().getLoginObject().getSupplierId());
		assertEquals(USER, AppInstance.sp.getString("userName", ""));
	}

	@Test
	public void wrongPasswordShowsTheServersError() {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) act.findViewById(R.id.login_et_user)).setText(USER);
		((EditText) act.findViewById(R.id.login_et_pwd)).setText("wrong");
		act.findViewById(R.id.login_btn).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("获取错误，returnCode = 01", ShadowToast.getTextOfLatestToast());
	}
}
