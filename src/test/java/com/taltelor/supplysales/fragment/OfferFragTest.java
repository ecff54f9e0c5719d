/*
 * Exercises the offer tab: quoting a waiting request from its detail screen, paging the waiting
 * list, and the image placeholder in each of the three tab lists. The tests change ApiStub.state()
 * quotes directly, both to set up data before logIn and the BaseAct start and to check what a
 * submitted quote stored. Detail screens are built by hand from the intent that nextStarted
 * returns, and dialogs are answered with dialogText and confirm from the shared base.
 */
package com.taltelor.supplysales.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.dalranix.open.api.sdk.util.JsonUtil;
import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.OfferDetailAct;
import com.taltelor.supplysales.adapter.OfferHaveListAdapter;
import com.taltelor.supplysales.adapter.OfferListAdapter;
import com.taltelor.supplysales.adapter.OfferWaitListAdapter;
import com.taltelor.supplysales.entity.OfferListObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStub;
import apistub.StubState;

public class OfferFragTest extends TabTest {

	@Test
	public void quoteIsStoredAndTheRequestMovesToQuoted() {
		logIn();
		BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
		base.findViewById(R.id.base_iv_offer).performClick();
		View frag = base.findViewById(R.id.fgm_offer);
		// listOf waits until the list has row views, so the count and getChildAt(0) can be used at
		// once.
		ListView wait = listOf(frag, OfferWaitListAdapter.class);
		assertEquals(2, wait.getAdapter().getCount());
		wait.performItemClick(wait.getChildAt(0), 0, 0);
		OfferDetailAct act = Robolectric.buildActivity(OfferDetailAct.class, nextStarted(base)).setup().get();
		assertEquals("冲压件", ((TextView) act.findViewById(R.id.offer_tv_name)).getText().toString());
		assertEquals("样品1件", ((TextView) act.findViewById(R.id.offer_tv_sample)).getText().toString());
		assertEquals(2, ((ViewGroup) act.findViewById(R.id.offer_ll_imgs)).getChildCount());

		// Submitting before any field is filled is refused with the incomplete-form toast.
		act.findViewById(R.id.offer_btn_offer).performClick();
		assertEquals("请将所有空格填写完整！", ShadowToast.getTextOfLatestToast());

		// one row per quantity: quantity, price, delivery days
		ViewGroup rows = act.findViewById(R.id.offerdetail_ll_offer);
		// There are three quantity rows; in each row, child 2 is the price field and child 4 is
		// the delivery days field.
		assertEquals(3, rows.getChildCount());
		String[] prices = { "1.5", "1.2", "1" };
		for (int i = 0; i < 3; i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			((EditText) row.getChildAt(2)).setText(prices[i]);
			pickSecondDay(row.getChildAt(4));
		}
		((EditText) act.findViewById(R.id.offerdetail_tv_sampleprice)).setText("30");
		pickSecondDay(act.findViewById(R.id.offerdetail_tv_sampledate));
		act.findViewById(R.id.offer_btn_offer).performClick();
		// The quote is answered with a dialog after the server replies, so the test waits for the
		// dialog's success text.
		idleUntil(() -> "报价成功".equals(dialogText()));

		StubState.Quote quote = ApiStub.state().quotes.get(0);
		assertEquals(StubState.QUOTED, (int) quote.getStatus());
		// There are four price details: the three quantity rows, then the sample last.
		assertEquals(4, quote.getQuotePriceDetails().size());
		// The first row's total is quantity times price: 750.0 at price 1.5 means a quantity of
		// 500 in that row.
		assertEquals("750.0", quote.getQuotePriceDetails().get(0).getTotalAmount());
		assertEquals("2", quote.getQuotePriceDetails().get(0).getDeliveryTime());
		// The sample detail's total is the sample price as typed, 30.
		assertEquals("30", quote.getQuotePriceDetails().get(3).getTotalAmount());
		confirm();
		// Confirming the success dialog finishes the detail screen.
		assertTrue(act.isFinishing());

		((ViewPager) frag.findViewById(R.id.offer_viewpager)).setCurrentItem(1);
		// Page 1 is the quoted list, now with 2 rows; a refresh of the waiting list then drops the
		// quoted request and leaves 1.
		assertEquals(2, listOf(frag, OfferHaveListAdapter.class).getAdapter().getCount());
		pull(wait, 1);
		idleUntil(() -> wait.getAdapter().getCount() == 1);
	}

	@Test
	public void loadMoreAppendsTheNextPageThenSaysNoMore() {
		StubState state = ApiStub.state();
		// Ten copies with request ids 1 to 10 raise the waiting requests to 12, which is more than
		// the first page of 10.
		for (long id = 1; id <= 10; id++) {
			// The JSON round trip gives a separate object, so setting its request id leaves quote
			// 1 unchanged.
			StubState.Quote copy = JsonUtil.fromJson(JsonUtil.toJson(state.quotes.get(1)), StubState.Quote.class);
			copy.setRequestId(id);
			state.quotes.add(copy);
		}
		logIn();
		BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
		base.findViewById(R.id.base_iv_offer).performClick();
		ListView wait = listOf(base.findViewById(R.id.fgm_offer), OfferWaitListAdapter.class);
		assertEquals(10, wait.getAdapter().getCount());
		pull(wait, -1);
		// The pull up loads page 2 with the 2 remaining requests, which makes 12 rows.
		idleUntil(() -> wait.getAdapter().getCount() == 12);
		pull(wait, -1);
		assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
		assertEquals(12, wait.getAdapter().getCount());
	}

	@Test
	public void rowsWithoutPictureShowThePlaceholderInEachTab() {
		// Clearing quote 1's thumbnail makes sure at least one row has no picture.
		ApiStub.state().quotes.get(1).setImageThumbnail("");
		eachPagesRowsWithoutPictureShowThePlaceholder(R.id.base_iv_offer, R.id.fgm_offer, R.id.offer_viewpager,
				new Class<?>[] { OfferWaitListAdapter.class, OfferHaveListAdapter.class, OfferListAdapter.class },
				new int[] { R.id.list_offer_img, R.id.list_offer_img, R.id.list_offer_img },
				row -> ((OfferListObject) row).getImageThumbnail());
	}

	/** Opens the wheel dialog of a delivery days field, taps the row below "1" and confirms. */
	private static void pickSecondDay(View field) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View wheel = dialog.findViewById(R.id.dialog_wheel_tip);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		// Measured with no height limit, the wheel shows three rows, so a third of its height is
		// one row.
		int row = wheel.getMeasuredHeight() / 3;
		wheel.layout(0, 0, 300, row * 3);
		// A drag that starts and ends at 2.5 rows is a tap on the bottom row, the one below the
		// selected middle row.
		drag(wheel, row * 2.5f, row * 2.5f);
		confirm();
		assertEquals("2", ((TextView) field).getText().toString());
	}
}
