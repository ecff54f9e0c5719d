/*
 * Shows the supplier home screen: the logged-in user's name, company and avatar, four shortcut
 * tiles (three with pending counts), and a three-tab pager of paged news lists. Counts are
 * requested with GetHomeCountTask and applied in setHomeCountObject, which can also start the
 * first all-news page. News pages are requested with GetNewsListTask and applied in
 * setNewsMainListObject, which routes them to refreshNews or loadNews by a category code. Each tab
 * keeps its current page, total pages and accumulated rows in fields that outlive the view, so
 * initView can refill fresh adapters. Tapping a row fetches its detail with GetNewsDetailTask, and
 * setNewsDetailObject shows the result.
 */
package com.taltelor.supplysales.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelor.supplysales.activity.AccountAct;
import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.NewsDetailAct;
import com.taltelor.supplysales.adapter.HomeCompanyListAdapter;
import com.taltelor.supplysales.adapter.HomeIndustryListAdapter;
import com.taltelor.supplysales.adapter.HomeListAdapter;
import com.taltelor.supplysales.adapter.MyPagerAdapter;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.HomeCountObject;
import com.taltelor.supplysales.entity.NewsDetailObject;
import com.taltelor.supplysales.entity.NewsListObject;
import com.taltelor.supplysales.entity.NewsMainListObject;
import com.taltelor.supplysales.task.GetHomeCountTask;
import com.taltelor.supplysales.task.GetNewsDetailTask;
import com.taltelor.supplysales.task.GetNewsListTask;
import com.taltelor.supplysales.view.PagerSlidingTabStrip;
import com.taltelor.supplysales.view.RefreshAndLoadListView;
import com.taltelor.supplysales.view.RoundImageView;
import com.taltelor.supplysales.view.SwipeRefreshLayout;
import com.at.ppm.mobile.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class HomeFrag extends Fragment {
	private ViewPager home_viewpager;
	private PagerSlidingTabStrip home_tabs;
	private RelativeLayout home_rl_acount, home_rl_waitOffer, home_rl_waitGrab, home_rl_waitOut;

	private RoundImageView home_iv_myPhoto;
	private TextView home_tv_myName, home_tv_myCompany, home_tv_waitOffer, home_tv_waitGrab, home_tv_waitOut;

	private GetHomeCountTask getHomeCountTask;
	private GetNewsListTask getNewsListTask;
	private HomeCountObject homeCountObject;
	private NewsMainListObject newsMainListObject;
	
	private HomeListAdapter homeListAdapter;
	private HomeCompanyListAdapter homeCompanyListAdapter;
	private HomeIndustryListAdapter homeIndustryListAdapter;

	private RefreshAndLoadListView lv_allNews; // 全部资讯
	/**
	 * allSize is the last page number requested for the all-news tab, not a row count.
	 * allTotalPage is the page count from the last refresh. Both start at 0. The company and
	 * industry pairs below work the same way.
	 */
	private int allSize, allTotalPage;

	private RefreshAndLoadListView lv_companyNews; // 企业新闻
	private int companySize, companyTotalPage;

	private RefreshAndLoadListView lv_industryNews; // 行业新闻
	private int industrySize, industryTotalPage;

	/**
	 * These row lists belong to the fragment, not the view, so they survive a rebuilt view and
	 * initView loads them into the new adapters. refreshNews replaces each one and loadNews
	 * appends to it.
	 */
	private List<NewsListObject> companyNewsList = new ArrayList<NewsListObject>();
	private List<NewsListObject> industryNewsList = new ArrayList<NewsListObject>();
	private List<NewsListObject> allNewsList = new ArrayList<NewsListObject>();

	/**
	 * Written by the download thread in initView and read on the main thread in its handler.
	 */
	private Bitmap bitmap; // 个人头像
	
	private GetNewsDetailTask getNewsDetailTask;

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
		// Adapters are rebuilt every time the view is created. initView then either fills them
		// from the retained lists or sets them to null.
		homeListAdapter = new HomeListAdapter(getActivity());
		homeCompanyListAdapter = new HomeCompanyListAdapter(getActivity());
		homeIndustryListAdapter = new HomeIndustryListAdapter(getActivity());

		return mInflater.inflate(R.layout.fgm_home, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Started before initView, yet setHomeCountObject writes to the count text views and
		// lv_allNews, which initView assigns. Those must be set by the time the counts are
		// applied. The fourth argument is false only here.
		getHomeCountTask = new GetHomeCountTask(HomeFrag.this, getActivity(), AppInstance.getInstance().getLoginObject().getSupplierId(), false);
		getHomeCountTask.execute(100);

		initView(getView());
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Only a visible fragment refreshes its counts. A hidden one waits for
		// onHiddenChanged(false).
		if(!isHidden()) {
			getHomeCountTask = new GetHomeCountTask(HomeFrag.this, getActivity(), AppInstance.getInstance().getLoginObject().getSupplierId(), true);
			getHomeCountTask.execute(100);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			getHomeCountTask = new GetHomeCountTask(HomeFrag.this, getActivity(), AppInstance.getInstance().getLoginObject().getSupplierId(), true);
			getHomeCountTask.execute(100);
			// The static BaseAct.isInCurPage flag follows this fragment's visibility: true when
			// shown, false when hidden.
			BaseAct.isInCurPage = true;
		} else {
			BaseAct.isInCurPage = false;
		}
	}

	// 接受首页统计数据返回值,调用刷新数据方法
	public void setHomeCountObject(HomeCountObject homeCountObject, boolean isMiddle) {
		this.homeCountObject = homeCountObject;
		// A null result keeps the old numbers, but checkNumBg still runs on whatever text the
		// views already hold.
		if (this.homeCountObject != null) {
			home_tv_waitOffer.setText(homeCountObject.getWaittingQuoteCount() + "");
			home_tv_waitGrab.setText(homeCountObject.getWaittingGrabCount() + "");
			home_tv_waitOut.setText(homeCountObject.getWaittingSendCount() + "");
		}
		checkNumBg(home_tv_waitOffer);
		checkNumBg(home_tv_waitGrab);
		checkNumBg(home_tv_waitOut);

		// GetHomeCountTask is built with false in onActivityCreated and true in onResume and
		// onHiddenChanged. When isMiddle is false, the all-news tab restarts at page 1 with
		// category code 0.
		if (!isMiddle) {
			allSize = 1;
			getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_allNews.getLayout_swiperefreshlayout(), "refresh", getActivity(), allSize, 0);
			getNewsListTask.execute(100);
		}
	}

	// 资讯模块
	public void setNewsMainListObject(NewsMainListObject newsMainListObject, String status, int index) {
		this.newsMainListObject = newsMainListObject;
		// newsMainListObject must not be null. An empty page shows the no-more toast for refresh
		// and load alike, and the lists and adapters keep what they had. A status other than
		// "refresh" or "load" does nothing.
		if (newsMainListObject.getNewsList().size() > 0) {
			if (status.equals("refresh")) {
				refreshNews(index);
			} else if (status.equals("load")) {
				loadNews(index);
			}
		} else {
			Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 下拉刷新设置刷新后的数据信息
	 */
	private void refreshNews(int index) {
		// index is the category code passed to GetNewsListTask: 0 all news, 1 industry, 2 company.
		// This differs from the pager order, where position 1 is company and 2 is industry.
		switch (index) {
		case 0:
			// A new adapter is set on the list at every refresh, so the rows are replaced, not
			// extended. The field now points at the returned page's own list, which loadNews later
			// appends to. Only a refresh updates the total page count.
			homeListAdapter = new HomeListAdapter(getActivity());
			allNewsList = newsMainListObject.getNewsList();
			allTotalPage = newsMainListObject.getTotalPage();
			homeListAdapter.ClearData();
			homeListAdapter.AddData(allNewsList);
			lv_allNews.getLayout_swiperefreshlayout_list().setAdapter(homeListAdapter);
			break;
		case 1:
			homeIndustryListAdapter = new HomeIndustryListAdapter(getActivity());
			industryNewsList = newsMainListObject.getNewsList();
			industryTotalPage = newsMainListObject.getTotalPage();
			homeIndustryListAdapter.ClearData();
			homeIndustryListAdapter.AddData(industryNewsList);
			lv_industryNews.getLayout_swiperefreshlayout_list().setAdapter(homeIndustryListAdapter);
			break;
		case 2:
			homeCompanyListAdapter = new HomeCompanyListAdapter(getActivity());
			companyNewsList = newsMainListObject.getNewsList();
			companyTotalPage = newsMainListObject.getTotalPage();
			homeCompanyListAdapter.ClearData();
			homeCompanyListAdapter.AddData(companyNewsList);
			lv_companyNews.getLayout_swiperefreshlayout_list().setAdapter(homeCompanyListAdapter);
			break;
		}
	}

	/**
	 * 上拉加载更多设置加载后的数据信息
	 */
	private void loadNews(int index) {
		// The adapters used here are non-null only after refreshNews fills them, or after initView
		// refills a tab that still has rows. onLoad requests a page only when the total from a
		// refresh is above the current page.
		switch (index) {
		case 0:
			// The field and the adapter both gain this page, so each holds every row loaded so far.
			allNewsList.addAll(newsMainListObject.getNewsList());
			homeListAdapter.AddData(newsMainListObject.getNewsList());
			break;
		case 1:
			industryNewsList.addAll(newsMainListObject.getNewsList());
			homeIndustryListAdapter.AddData(newsMainListObject.getNewsList());
			break;
		case 2:
			companyNewsList.addAll(newsMainListObject.getNewsList());
			homeCompanyListAdapter.AddData(newsMainListObject.getNewsList());
			break;
		}
	}

	// 初始化界面
	private void initView(View view) {
		// Titles follow the order of the listviews added below: all, company, industry. That order
		// is the pager position.
		String[] titles = { "全部资讯", "企业新闻", "行业新闻" };
		List<RefreshAndLoadListView> listviews = new ArrayList<RefreshAndLoadListView>();
		home_rl_acount = (RelativeLayout) view.findViewById(R.id.home_rl_acount); // 会员等级
		home_rl_waitOffer = (RelativeLayout) view.findViewById(R.id.home_rl_waitOffer); // 报价单待报价
		home_rl_waitGrab = (RelativeLayout) view.findViewById(R.id.home_rl_waitGrab); // 报价单待抢单
		home_rl_waitOut = (RelativeLayout) view.findViewById(R.id.home_rl_waitOut); // 订单待发货
		home_iv_myPhoto = (RoundImageView) view.findViewById(R.id.home_iv_myPhoto);
		home_tv_myName = (TextView) view.findViewById(R.id.home_tv_myName); // 用户名称
		home_tv_myCompany = (TextView) view.findViewById(R.id.home_tv_myCompany); // 企业名称
		home_tv_myCompany.setText(AppInstance.getInstance().getLoginObject().getCompanyName());
		home_tv_myName.setText(AppInstance.getInstance().getLoginObject().getNickName());
		// Created here on the main thread, so handleMessage runs there and may touch the image
		// view. The download thread signals with the same 38183 code that this check expects.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 38183) {
					home_iv_myPhoto.setImageBitmap(bitmap);
				}
			}
		};
		// The avatar URL is read off the main thread. Any failure, such as a bad URL or a network
		// error, only prints the stack trace and leaves the avatar unchanged. If decoding fails,
		// bitmap is null and the handler sets an empty image.
		new Thread() {
			@Override
			public void run() {
				try {
					URL url = new URL(AppInstance.getInstance().getLoginObject().getPhotoUrl());
					InputStream is = url.openStream(); // 打开链接
					bitmap = BitmapFactory.decodeStream(is); // 解码
					handler.sendEmptyMessage(38183);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		home_tv_waitOffer = (TextView) view.findViewById(R.id.home_tv_waitOffer);
		home_tv_waitGrab = (TextView) view.findViewById(R.id.home_tv_waitGrab);
		home_tv_waitOut = (TextView) view.findViewById(R.id.home_tv_waitOut);

		home_viewpager = (ViewPager) view.findViewById(R.id.home_viewpager);
		home_tabs = (PagerSlidingTabStrip) view.findViewById(R.id.home_tabs);
		home_rl_acount.setOnClickListener(new OnShortcutClickListener());
		home_rl_waitOffer.setOnClickListener(new OnShortcutClickListener());
		home_rl_waitGrab.setOnClickListener(new OnShortcutClickListener());
		home_rl_waitOut.setOnClickListener(new OnShortcutClickListener());

		// A tab with no retained rows gets a null adapter, which refreshNews later replaces. A tab
		// with rows has them put back into the adapter built in onCreateView.
		if (allNewsList.size() == 0) {
			homeListAdapter = null;
		} else {
			homeListAdapter.ClearData();
			homeListAdapter.AddData(allNewsList);
		}

		if (companyNewsList.size() == 0) {
			homeCompanyListAdapter = null;
		} else {
			homeCompanyListAdapter.ClearData();
			homeCompanyListAdapter.AddData(companyNewsList);
		}

		if (industryNewsList.size() == 0) {
			homeIndustryListAdapter = null;
		} else {
			homeIndustryListAdapter.ClearData();
			homeIndustryListAdapter.AddData(industryNewsList);
		}

		lv_allNews = new RefreshAndLoadListView(getActivity(), homeListAdapter);
		lv_companyNews = new RefreshAndLoadListView(getActivity(), homeCompanyListAdapter);
		lv_industryNews = new RefreshAndLoadListView(getActivity(), homeIndustryListAdapter);

		lv_allNews.getLayout_swiperefreshlayout_list().setDividerHeight(1);
		lv_companyNews.getLayout_swiperefreshlayout_list().setDividerHeight(1);
		lv_industryNews.getLayout_swiperefreshlayout_list().setDividerHeight(1);

		listviews.add(lv_allNews);
		listviews.add(lv_companyNews);
		listviews.add(lv_industryNews);
		MyPagerAdapter mAdapter = new MyPagerAdapter(listviews, titles);
		home_viewpager.setAdapter(mAdapter);
		home_tabs.setViewPager(home_viewpager);
		home_tabs.setOnPageChangeListener(new OnNewsPageChangeListener());

		// Listener indexes are 1 all, 2 company, 3 industry. This is a third numbering, besides
		// pager positions and category codes.
		lv_allNews.getLayout_swiperefreshlayout().setOnRefreshListener(new HomeOnRefreshListener(1));
		lv_companyNews.getLayout_swiperefreshlayout().setOnRefreshListener(new HomeOnRefreshListener(2));
		lv_industryNews.getLayout_swiperefreshlayout().setOnRefreshListener(new HomeOnRefreshListener(3));

		lv_allNews.getLayout_swiperefreshlayout().setOnLoadListener(new HomeOnLoadMoreListener(1));
		lv_companyNews.getLayout_swiperefreshlayout().setOnLoadListener(new HomeOnLoadMoreListener(2));
		lv_industryNews.getLayout_swiperefreshlayout().setOnLoadListener(new HomeOnLoadMoreListener(3));
		
		lv_allNews.getLayout_swiperefreshlayout_list().setOnItemClickListener(new HomeOnItemClickListener(1));
		lv_companyNews.getLayout_swiperefreshlayout_list().setOnItemClickListener(new HomeOnItemClickListener(2));
		lv_industryNews.getLayout_swiperefreshlayout_list().setOnItemClickListener(new HomeOnItemClickListener(3));
	}

	// 接收新闻详情接口返回数据填充至详情页
	public void setNewsDetailObject(NewsDetailObject newsDetailObject, String errorMsg) {
		// A null detail means the request failed, and errorMsg is shown in a TipPopupDialog
		// instead of opening the detail page.
		if (newsDetailObject == null) {
			new TipPopupDialog(getActivity(), "提示", errorMsg, 99);
		} else {
			Intent intent = new Intent(getActivity(), NewsDetailAct.class);
			// The detail object travels to NewsDetailAct as an extra under the key
			// "NewsDetailObject".
			intent.putExtra("NewsDetailObject", newsDetailObject);
			startActivity(intent);
		}
	}

	// 监听顶部模块点击事件
	private class OnShortcutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One listener class serves all four tiles, told apart by view id. The three count
			// tiles cast the host activity to BaseAct and switch its fragment.
			switch (v.getId()) {
			case R.id.home_rl_acount: // 会员等级
				startActivity(new Intent(getActivity(), AccountAct.class));
				break;
			case R.id.home_rl_waitOffer: // 待报价
				((BaseAct) getActivity()).changeFgm(Config.FGM_OFFER);
				break;
			case R.id.home_rl_waitGrab: // 待抢单
				((BaseAct) getActivity()).changeFgm(Config.FGM_GRAB);
				break;
			case R.id.home_rl_waitOut: // 待出库
				((BaseAct) getActivity()).changeFgm(Config.FGM_ORDER);
				break;
			}
		}
	}

	// 下拉刷新回调
	private class HomeOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		private int index;

		private HomeOnRefreshListener(int index) {
			this.index = index;
		}

		@Override
		public void onRefresh() {
			String status = "refresh";
			// Pull-to-refresh resets the tab to page 1 and maps the listener index to a category
			// code: 1 to 0 (all), 2 to 2 (company), 3 to 1 (industry).
			if (index == 1) {
				allSize = 1;
				getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_allNews.getLayout_swiperefreshlayout(), status, getActivity(), allSize, 0);
				getNewsListTask.execute(100);
			} else if (index == 2) {
				companySize = 1;
				getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_companyNews.getLayout_swiperefreshlayout(), status, getActivity(), companySize, 2);
				getNewsListTask.execute(100);
			} else if (index == 3) {
				industrySize = 1;
				getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_industryNews.getLayout_swiperefreshlayout(), status, getActivity(), industrySize, 1);
				getNewsListTask.execute(100);
			}
		}
	}

	// 上拉加载更多回调
	private class HomeOnLoadMoreListener implements SwipeRefreshLayout.OnLoadListener {
		private int index;

		private HomeOnLoadMoreListener(int index) {
			this.index = index;
		}

		@Override
		public void onLoad() {
			String status = "load";
			if (index == 1) {
				// Example: after a refresh sets allTotalPage to 3 with allSize 1, two loads
				// request pages 2 and 3. A third load finds 3 > 3 false and shows the toast.
				// Before any refresh the total is 0, so a load only shows the toast.
				if (allTotalPage > allSize) {
					allSize++;
					getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_allNews.getLayout_swiperefreshlayout(), status, getActivity(), allSize, 0);
					getNewsListTask.execute(100);
				} else {
					// No task is started, so the loading state is cleared here.
					lv_allNews.getLayout_swiperefreshlayout().setLoading(false);
					Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
				}
			} else if (index == 2) {
				if (companyTotalPage > companySize) {
					companySize++;
					getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_companyNews.getLayout_swiperefreshlayout(), status, getActivity(), companySize, 2);
					getNewsListTask.execute(100);
				} else {
					lv_companyNews.getLayout_swiperefreshlayout().setLoading(false);
					Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
				}
			} else if (index == 3) {
				if (industryTotalPage > industrySize) {
					industrySize++;
					getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_industryNews.getLayout_swiperefreshlayout(), status, getActivity(), industrySize, 1);
					getNewsListTask.execute(100);
				} else {
					lv_industryNews.getLayout_swiperefreshlayout().setLoading(false);
					Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private class HomeOnItemClickListener implements AdapterView.OnItemClickListener {
		private int index;

		private HomeOnItemClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Id stays 0 for an unknown index. position indexes the adapter's data directly, so
			// the list and the adapter must hold the same rows in the same order.
			long Id = 0;
			switch (index) {
			case 1:
				Id = homeListAdapter.GetData().get(position).getId();
				break;
			case 2:
				Id = homeCompanyListAdapter.GetData().get(position).getId();
				break;
			case 3:
				Id = homeIndustryListAdapter.GetData().get(position).getId();
				break;
			}
			getNewsDetailTask = new GetNewsDetailTask(getActivity(), Id, HomeFrag.this);
			getNewsDetailTask.execute(100);
		}
	}

	// 新闻模块，判断第一次加载时显示的数据
	private class OnNewsPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Loads a tab's first page only the first time it is shown empty. Later visits keep
			// the rows until a pull-to-refresh. Positions 1 and 2 use category codes 2 and 1.
			switch (position) {
			case 0:
				if (allNewsList.size() == 0) {
					allSize = 1;
					getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_allNews.getLayout_swiperefreshlayout(), "refresh", getActivity(), allSize, 0);
					getNewsListTask.execute(100);
				}
				break;
			case 1:
				if (companyNewsList.size() == 0) {
					companySize = 1;
					getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_companyNews.getLayout_swiperefreshlayout(), "refresh", getActivity(), companySize, 2);
					getNewsListTask.execute(100);
				}
				break;
			case 2:
				if (industryNewsList.size() == 0) {
					industrySize = 1;
					getNewsListTask = new GetNewsListTask(HomeFrag.this, lv_industryNews.getLayout_swiperefreshlayout(), "refresh", getActivity(), industrySize, 1);
					getNewsListTask.execute(100);
				}
				break;
			}
		}
	}

	// 设置角标
	private void checkNumBg(TextView tview) {
		// The text must parse as an int, or parseInt throws NumberFormatException. For example,
		// "0" clears the background so no badge shows, and "3" gets the badge drawable.
		if (Integer.parseInt(tview.getText().toString()) == 0) {
			tview.setBackgroundResource(0);
		} else {
			tview.setBackgroundResource(R.drawable.fgm_home_pointbg);
		}
	}
}
