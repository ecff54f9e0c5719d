/*
 * Checks the order tab: shipping an order from the all list and from its detail screen, and the
 * image placeholder on each pager page. Shipping changes the order status in ApiStub.state(), and
 * the test reads it back. The pages are 0 waiting, 1 shipped and 2 all, each found by its adapter
 * class.
 */
package com.taltelor.supplysales.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.OrderDetailAct;
import com.taltelor.supplysales.adapter.OrderHaveListAdapter;
import com.taltelor.supplysales.adapter.OrderListAdapter;
import com.taltelor.supplysales.adapter.OrderWaitListAdapter;
import com.taltelor.supplysales.entity.OrderListObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import apistub.ApiStub;
import apistub.StubState;

public class OrderFragTest extends TabTest {

	@Test
	public void shipFromTheListAndFromTheDetail() {
		logIn();
		BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
		base.findViewById(R.id.base_iv_order).performClick();
		View frag = base.findViewById(R.id.fgm_order);
		// Two orders wait for shipping, and page 2 lists all three.
		assertEquals(2, listOf(frag, OrderWaitListAdapter.class).getAdapter().getCount());
		ViewPager pager = frag.findViewById(R.id.order_viewpager);
		pager.setCurrentItem(2);
		ListView all = listOf(frag, OrderListAdapter.class);
		assertEquals(3, all.getAdapter().getCount());

		// The ship button of row 0 is kept and clicked twice.
		View ship = all.getChildAt(0).findViewById(R.id.list_order_button);
		ship.performClick();
		idleUntil(() -> "发货成功".equals(dialogText()));
		// The first click sets order 0 to SHIPPED in the server state.
		assertEquals(StubState.SHIPPED, (int) ApiStub.state().orders.get(0).getOrderStatus());
		confirm();
		// a second time the server refuses
		ship.performClick();
		// The second click is refused, and the server's error message shows in the dialog as sent.
		idleUntil(() -> "该订单不是待发货状态：已发货03".equals(dialogText()));
		confirm();

		all.performItemClick(all.getChildAt(1), 1, 1);
		OrderDetailAct act = Robolectric.buildActivity(OrderDetailAct.class, nextStarted(base)).setup().get();
		assertEquals("塑料卡扣", ((TextView) act.findViewById(R.id.order_tv_name)).getText().toString());
		// From the detail screen, a confirm dialog comes first and the success dialog follows it.
		act.findViewById(R.id.order_btn_order).performClick();
		confirm();
		idleUntil(() -> "发货成功".equals(dialogText()));
		assertEquals(StubState.SHIPPED, (int) ApiStub.state().orders.get(1).getOrderStatus());

		pager.setCurrentItem(1);
		// Page 1 then lists 3 orders, including the two that were just shipped.
		assertEquals(3, listOf(frag, OrderHaveListAdapter.class).getAdapter().getCount());
	}

	@Test
	public void rowsWithoutPictureShowThePlaceholderInEachTab() {
		// Two thumbnails are cleared, so rows without a picture exist on the pages.
		ApiStub.state().orders.get(1).setImageThumbnail("");
		ApiStub.state().orders.get(2).setImageThumbnail("");
		eachPagesRowsWithoutPictureShowThePlaceholder(R.id.base_iv_order, R.id.fgm_order, R.id.order_viewpager,
				new Class<?>[] { OrderWaitListAdapter.class, OrderHaveListAdapter.class, OrderListAdapter.class },
				new int[] { R.id.list_order_img, R.id.list_order_img, R.id.list_order_img },
				row -> ((OrderListObject) row).getImageThumbnail());
	}
}
