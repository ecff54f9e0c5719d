/*
 * Runs the grab tab against the stub's grab orders. It covers the home count of waiting orders,
 * the waiting list, and the detail screen's grab and ignore actions with their confirmations. It
 * also checks the handled list on the pager's second page. open turns a list click into the
 * started GrabDetailAct, so each action applies to the stub's order at that row. listOf and the
 * placeholder routine are inherited.
 */
package com.taltelor.supplysales.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.GrabDetailAct;
import com.taltelor.supplysales.adapter.GrabHaveListAdapter;
import com.taltelor.supplysales.adapter.GrabListAdapter;
import com.taltelor.supplysales.adapter.GrabWaitListAdapter;
import com.taltelor.supplysales.entity.GrabListObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import apistub.ApiStub;
import apistub.StubState;

public class GrabFragTest extends TabTest {

	@Test
	public void grabAndIgnoreChangeTheOrdersAndTheCount() {
		logIn();
		BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
		TextView count = base.findViewById(R.id.home_tv_waitGrab);
		// The home count appears only after loading, and three orders are waiting at first.
		idleUntil(() -> "3".equals(count.getText().toString()));
		base.findViewById(R.id.base_iv_grab).performClick();
		View frag = base.findViewById(R.id.fgm_grab);
		ListView wait = listOf(frag, GrabWaitListAdapter.class);
		assertEquals(3, wait.getAdapter().getCount());

		// Row 0 is the stub's first grab order, whose status is checked below.
		GrabDetailAct act = open(base, wait, 0);
		assertEquals("不锈钢螺栓 M8", ((TextView) act.findViewById(R.id.grab_tv_name)).getText().toString());
		assertEquals(2, ((ViewGroup) act.findViewById(R.id.grab_ll_imgs)).getChildCount());
		act.findViewById(R.id.grab_btn_grab).performClick();
		assertEquals("确定抢单吗？", dialogText());
		confirm();
		idleUntil(() -> "抢单成功".equals(dialogText()));
		// Confirming the grab must set the first order's status in the stub to GRABBED.
		assertEquals(StubState.GRABBED, (int) ApiStub.state().grabOrders.get(0).getStatus());

		act = open(base, wait, 1);
		act.findViewById(R.id.grab_btn_ignore).performClick();
		confirm();
		idleUntil(() -> "已忽略该抢单".equals(dialogText()));
		assertEquals(StubState.IGNORED, (int) ApiStub.state().grabOrders.get(1).getStatus());
		// a second time the server refuses
		act.findViewById(R.id.grab_btn_grab).performClick();
		confirm();
		idleUntil(() -> "该抢单已处理：已忽略03".equals(dialogText()));

		((ViewPager) frag.findViewById(R.id.grab_viewpager)).setCurrentItem(1);
		// The pager's second page lists two handled orders.
		assertEquals(2, listOf(frag, GrabHaveListAdapter.class).getAdapter().getCount());
		base.findViewById(R.id.base_iv_home).performClick();
		// Back on home, one grab and one ignore bring the waiting count down from 3 to 1.
		idleUntil(() -> "1".equals(count.getText().toString()));
	}

	@Test
	public void rowsWithoutPictureShowThePlaceholderInEachTab() {
		// Emptying the thumbnail of order 3 makes one row without a picture; the callback reads
		// each row's thumbnail so the routine knows which rows must show the placeholder.
		ApiStub.state().grabOrders.get(3).setImageThumbnail("");
		eachPagesRowsWithoutPictureShowThePlaceholder(R.id.base_iv_grab, R.id.fgm_grab, R.id.grab_viewpager,
				new Class<?>[] { GrabWaitListAdapter.class, GrabHaveListAdapter.class, GrabListAdapter.class },
				new int[] { R.id.list_grab_img, R.id.list_grabhistory_img, R.id.list_grabhistory_img },
				row -> ((GrabListObject) row).getImageThumbnail());
	}

	private static GrabDetailAct open(BaseAct base, ListView list, int row) {
		// Clicks the row as a real tap would report it: the row's view, its position, and the
		// position again as its id.
		list.performItemClick(list.getChildAt(row), row, row);
		// The intent the list started carries the order, and it is used to build the detail
		// activity.
		GrabDetailAct act = Robolectric.buildActivity(GrabDetailAct.class, nextStarted(base)).setup().get();
		// The bottom bar holding the grab and ignore buttons must be visible for these orders.
		assertEquals(View.VISIBLE, act.findViewById(R.id.grab_rl_bottom).getVisibility());
		return act;
	}
}
