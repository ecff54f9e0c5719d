/*
 * Drives the home fragment inside a freshly built BaseAct and checks its counters, its tab
 * navigation and its three news lists against the data in ApiStub.state(). start() logs in before
 * building the activity and keeps it in act, so nextStarted(act) can read the intents the fragment
 * fires. The news lists sit in MyPagerAdapter's private listviews field, which list() reads by
 * reflection. count, id and ids then read rows straight from each list's adapter. Server replies
 * arrive later on the main looper, so every check that follows a load first waits in idleUntil for
 * the expected row count or text.
 */
package com.taltelor.supplysales.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.activity.AccountAct;
import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.NewsDetailAct;
import com.taltelor.supplysales.adapter.MyPagerAdapter;
import com.taltelor.supplysales.entity.NewsListObject;
import com.taltelor.supplysales.view.RefreshAndLoadListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiStub;
import apistub.StubState;

public class HomeFragTest extends TabTest {

	/**
	 * Set by start(); tests read started intents and the title bar through it.
	 */
	private BaseAct act;

	private HomeFrag start() {
		logIn();
		act = Robolectric.buildActivity(BaseAct.class).setup().get();
		return (HomeFrag) act.getSupportFragmentManager().findFragmentById(R.id.fgm_home);
	}

	@Test
	public void countsFromServerAndBoxesOpenTheirScreens() {
		// Changed before start() so that the fragment's first load already sees it; the
		// waiting-offer counter is then expected to read 1.
		ApiStub.state().quotes.get(0).setStatus(StubState.QUOTED);
		HomeFrag home = start();
		View view = home.getView();
		// Waiting for the offer counter alone is taken to mean the other two counters are filled
		// by then too.
		idleUntil(() -> text(view, R.id.home_tv_waitOffer).equals("1"));
		assertEquals("3", text(view, R.id.home_tv_waitGrab));
		assertEquals("2", text(view, R.id.home_tv_waitOut));

		view.findViewById(R.id.home_rl_waitGrab).performClick();
		// Runs the queued main-thread work of the click so that the tab switch is applied before
		// the title and the grab fragment's visibility are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(act.getString(R.string.title_grab), text(act.getWindow().getDecorView(), R.id.base_tv_title));
		assertEquals(false, act.getSupportFragmentManager().findFragmentById(R.id.fgm_grab).isHidden());
		view.findViewById(R.id.home_rl_acount).performClick();
		// Unlike the grab box, the account box starts a separate activity, so it is checked
		// through the next started intent and not through the fragment manager.
		assertEquals(AccountAct.class.getName(), nextStarted(act).getComponent().getClassName());
	}

	@Test
	public void newsTabsRefreshAndLoadMore() {
		HomeFrag home = start();
		ListView all = list(home, 0);
		// The first page holds 10 rows, and the newest row is id 12.
		idleUntil(() -> count(all) == 10);
		assertEquals(12, id(all, 0));
		// the newest goes; a pull down at the top lists the server's news afresh
		ApiStub.state().news.remove(0);
		pull(all, 1);
		// With id 12 removed, a refresh that replaces the rows instead of appending them leaves id
		// 11 first and the count still at 10.
		idleUntil(() -> id(all, 0) == 11);
		assertEquals(10, count(all));
		// a pull up at the end loads page 2, then there is no more
		pull(all, -1);
		// Page 2 appends a single row, id 1, at position 10, which gives 11 rows.
		idleUntil(() -> count(all) == 11);
		assertEquals(1, id(all, 10));
		// A third request finds nothing: the list stays at 11 rows and the no-more toast shows.
		pull(all, -1);
		assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
		assertEquals(11, count(all));

		// tabs: company (type 2) and industry (type 1)
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.home_tabs)).getChildAt(0);
		// The strip's first child holds one view per page; the label at index 2 confirms the page
		// order before the tabs are clicked.
		assertEquals("行业新闻", ((TextView) tabs.getChildAt(2)).getText().toString());
		tabs.getChildAt(1).performClick();
		ListView company = list(home, 1);
		idleUntil(() -> count(company) > 0);
		// The company tab lists only its own type, newest first: ids 10, 7, 5, 3, 1.
		assertEquals(Arrays.asList(10L, 7L, 5L, 3L, 1L), ids(company));
		tabs.getChildAt(2).performClick();
		ListView industry = list(home, 2);
		idleUntil(() -> count(industry) > 0);
		assertEquals(Arrays.asList(11L, 9L, 8L, 6L, 4L, 2L), ids(industry));
	}

	@Test
	public void newsRowOpensDetailWithImages() {
		HomeFrag home = start();
		ListView all = list(home, 0);
		idleUntil(() -> count(all) == 10);
		// Row 1 is the second newest story; its detail screen is built from the started intent, so
		// the test shows what the row passed along.
		all.performItemClick(all.getChildAt(1), 1, 1);
		Intent intent = nextStarted(act);
		NewsDetailAct detail = Robolectric.buildActivity(NewsDetailAct.class, intent).setup().get();
		assertEquals("五金行业订单回暖", text(detail.getWindow().getDecorView(), R.id.newsdetail_tv_title));
		assertEquals("2024-06-10", text(detail.getWindow().getDecorView(), R.id.newsdetail_tv_date));
		assertEquals("二季度五金配件订单环比增长，出口需求回升。", text(detail.getWindow().getDecorView(), R.id.newsdetail_tv_description).trim());
		LinearLayout images = (LinearLayout) detail.findViewById(R.id.newsdetail_ll_img);
		// Exactly one image view is expected for this story's pictures.
		assertEquals(1, images.getChildCount());
	}

	@Test
	public void newsRowsWithoutPictureShowThePlaceholderInEachTab() {
		HomeFrag home = start();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.home_tabs)).getChildAt(0);
		// Pages 0 to 2 are all, company and industry news; each tab is clicked so that its list
		// loads before its rows are rebound.
		for (int page = 0; page < 3; page++) {
			tabs.getChildAt(page).performClick();
			ListView list = list(home, page);
			idleUntil(() -> count(list) > 0);
			recycledRowsWithoutPictureShowThePlaceholder(list, R.id.list_home_img, row -> ((NewsListObject) row).getImage());
		}
	}

	/** The list that the news pager shows on the given page. */
	@SuppressWarnings("unchecked")
	private static ListView list(HomeFrag home, int page) {
		ViewPager pager = (ViewPager) home.getView().findViewById(R.id.home_viewpager);
		try {
			Field pages = MyPagerAdapter.class.getDeclaredField("listviews");
			pages.setAccessible(true);
			// listviews holds one RefreshAndLoadListView per page in pager order, and the ListView
			// taken is the one inside its swipe refresh layout.
			return ((List<RefreshAndLoadListView>) pages.get(pager.getAdapter())).get(page).getLayout_swiperefreshlayout_list();
		} catch (ReflectiveOperationException e) {
			// A renamed or retyped field fails the test, with the reflection error as the cause.
			throw new AssertionError(e);
		}
	}

	private static int count(ListView list) {
		// A list whose adapter is not set yet counts as empty, so idleUntil can poll it before the
		// first load.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static long id(ListView list, int position) {
		// Assumes that the adapter's items are NewsListObject.
		return ((NewsListObject) list.getAdapter().getItem(position)).getId();
	}

	private static List<Long> ids(ListView list) {
		List<Long> ids = new ArrayList<Long>();
		// Keeps list order, so comparing ids() checks both the content and the order.
		for (int i = 0; i < count(list); i++)
			ids.add(id(list, i));
		return ids;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
