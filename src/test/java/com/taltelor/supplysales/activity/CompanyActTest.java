/*
 * Verifies the company screen's full-screen list dialogs and its info wheel. open taps a row and
 * waits for a dialog with the given title. The tests then read counts and rows from that dialog's
 * adapter, which are filled from the stub's first supplier.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStub;

public class CompanyActTest extends AppTest {

	/** Taps a row and returns the list of the full-screen dialog with the given title. */
	private static ListView open(CompanyAct act, int row, String title) {
		act.findViewById(row).performClick();
		// An earlier dialog may still be the latest one when the row is tapped, so the wait
		// matches the title rather than checking only that a dialog exists.
		idleUntil(() -> {
			TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_title);
			// findViewById gives null when the latest dialog has no title view, which counts as
			// not yet shown.
			return shown != null && shown.getText().toString().equals(title);
		});
		return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fullscreen_listview);
	}

	private static String text(ListView list, int position, int id) {
		// Builds the row view straight from the adapter with no convertView, so its text can be
		// read without layout or scrolling.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void productsCertificatesAndEquipmentComeFromServer() {
		// The third product's category is changed before login, which shows that the list's third
		// entry comes from the server's category name.
		ApiStub.state().suppliers.get(0).products.get(2).setCateName("精密模具");
		logIn();
		CompanyAct act = Robolectric.buildActivity(CompanyAct.class).setup().get();
		ListView products = open(act, R.id.company_rl_main, "主要产品");
		assertEquals(3, products.getAdapter().getCount());
		// The product adapter's items are plain strings, so getItem is compared with the name
		// itself.
		assertEquals("精密模具", products.getAdapter().getItem(2));
		ListView certifs = open(act, R.id.company_rl_qualify, "生产资质");
		assertEquals(2, certifs.getAdapter().getCount());
		assertEquals("质量管理体系认证", text(certifs, 1, R.id.list_qualify_name));
		assertEquals("ISO9001", text(certifs, 1, R.id.list_qualify_type));
		// The certificate row shows its start and end dates joined into a single text.
		assertEquals("2023-03-01 至 2026-02-28", text(certifs, 1, R.id.list_qualify_date));
		ListView equips = open(act, R.id.company_rl_machine, "设备产能");
		assertEquals(2, equips.getAdapter().getCount());
		assertEquals("注塑机", text(equips, 1, R.id.list_machine_name));
		assertEquals("成型设备", text(equips, 1, R.id.list_machine_capacity));
	}

	@Test
	public void infoRowsWheelConfirmsWithNoFieldToFill() {
		logIn();
		CompanyAct act = Robolectric.buildActivity(CompanyAct.class).setup().get();
		act.findViewById(R.id.company_rl_info).performClick();
		// The wheel is confirmed without any input, and a selection toast must still appear.
		confirm();
		assertEquals("选择了：4", ShadowToast.getTextOfLatestToast());
	}
}
