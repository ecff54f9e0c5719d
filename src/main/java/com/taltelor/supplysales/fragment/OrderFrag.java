/*
 * Shows a supplier's orders in three swipeable tabs, each a RefreshAndLoadListView with its own
 * adapter, kept row list, page counter and total page count. Showing the fragment, selecting a
 * tab, pull-to-refresh and load-more each start a GetOrderListTask for one page, with the supplier
 * id taken from AppInstance's login object. setOrderListObject takes a fetched page and either
 * replaces a tab's rows through refreshOrder or appends them through loadOrder. Three numbering
 * schemes meet here: pager positions 0/1/2 are wait/have/all, listener indices 1/2/3 are
 * all/have/wait, and request codes 0/6/7 are all/wait/have. Tapping a row starts
 * GetOrderDetailTask, and setOrderDetailObject opens OrderDetailAct or shows an error dialog.
 */
package com.taltelor.supplysales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taltelor.supplysales.activity.OrderDetailAct;
import com.taltelor.supplysales.adapter.MyPagerAdapter;
import com.taltelor.supplysales.adapter.OrderHaveListAdapter;
import com.taltelor.supplysales.adapter.OrderListAdapter;
import com.taltelor.supplysales.adapter.OrderWaitListAdapter;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.OrderDetailObject;
import com.taltelor.supplysales.entity.OrderListObject;
import com.taltelor.supplysales.entity.OrderMainListObject;
import com.taltelor.supplysales.task.GetOrderDetailTask;
import com.taltelor.supplysales.task.GetOrderListTask;
import com.taltelor.supplysales.task.GetShipResultTask;
import com.taltelor.supplysales.view.PagerSlidingTabStrip;
import com.taltelor.supplysales.view.RefreshAndLoadListView;
import com.taltelor.supplysales.view.SwipeRefreshLayout;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> OrderFrag. showing the various status order And order details. </p>
 */
public class OrderFrag extends Fragment {
		
	private PagerSlidingTabStrip order_tabs;
	
	private RefreshAndLoadListView lv_haveOrder,lv_waitOrder,lv_allOrder;
	
	private ViewPager order_viewpager;

	private OrderWaitListAdapter orderWaitListAdapter;
	
	private OrderHaveListAdapter orderHaveListAdapter;
	
	private OrderListAdapter orderListAdapter;
	
	/**
	 * Latest page given to setOrderListObject; refreshOrder and loadOrder read this field instead
	 * of taking a parameter, so it must be stored before either is called.
	 */
	private OrderMainListObject orderMainListObject;
	
	private GetOrderListTask getOrderListTask;
	
	private GetOrderDetailTask getOrderDetailTask;
	
	private GetShipResultTask getShipResultTask;
	
	/**
	 * Per-tab paging state: each *Size field holds the page number last requested (reset to 1 on
	 * refresh, raised by one on each load), and each *TotalPage field holds the total page count
	 * from the latest refresh result.
	 */
	private int allTotalPage,allSize,waitTotalPage,waitSize,haveTotalPage,haveSize;
	
	/**
	 * Rows loaded so far for each tab, kept on the fragment so initView can put them back into
	 * adapters when the view is rebuilt; an empty list is also what triggers a tab's first fetch
	 * in onHiddenChanged and onPageSelected.
	 */
	private List<OrderListObject> waitOrderList = new ArrayList<OrderListObject>();
	
	private List<OrderListObject> haveOrderList = new ArrayList<OrderListObject>();
	
	private List<OrderListObject> allOrderList = new ArrayList<OrderListObject>();;
	
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
	  // The adapters are built here, before initView runs from onActivityCreated, so initView can
	  // fill them from the kept lists.
	  orderListAdapter = new OrderListAdapter(getActivity(),this);
	  orderWaitListAdapter = new OrderWaitListAdapter(getActivity(),this);
	  orderHaveListAdapter = new OrderHaveListAdapter(getActivity());
	  return inflater.inflate(R.layout.fgm_order,container, false);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
 	// getView() returns the view made in onCreateView, so the tabs are wired only once that view
 	// exists.
 	initView(getView());
  }

  private void initView(View view){
	 
	  String[] titles = new String[] {"待发货", "已发货","全部" };
		
	  List<RefreshAndLoadListView> listviews = new ArrayList<RefreshAndLoadListView>();
	  order_viewpager = (ViewPager)view.findViewById(R.id.order_viewpager);
	  order_tabs = (PagerSlidingTabStrip)view.findViewById(R.id.order_tabs);
	  
	  // A tab whose kept list is empty gets a null adapter here, and refreshOrder builds a fresh
	  // adapter when its first non-empty page arrives; a non-empty list is put back into the
	  // adapter made in onCreateView.
	  if(waitOrderList.size() == 0)
	  {
		  orderWaitListAdapter = null;
	  }
	  else
	  {
		  orderWaitListAdapter.ClearData();
		  orderWaitListAdapter.AddData(waitOrderList);
	  }
	  
	  if(haveOrderList.size() == 0)
	  {
		  orderHaveListAdapter = null;
	  }
	  else
	  {
		  orderHaveListAdapter.ClearData();
		  orderHaveListAdapter.AddData(haveOrderList);
	  }
	  
	  if(allOrderList.size() == 0)
	  {
		  orderListAdapter = null;
	  }
	  else
	  {
		  orderListAdapter.ClearData();
		  orderListAdapter.AddData(allOrderList);
	  }
	  
	  lv_allOrder = new RefreshAndLoadListView(getActivity(),orderListAdapter);
	  lv_haveOrder = new RefreshAndLoadListView(getActivity(),orderHaveListAdapter);
	  lv_waitOrder = new RefreshAndLoadListView(getActivity(),orderWaitListAdapter);
		
	  // The add order fixes pager positions 0, 1 and 2 as wait, have and all, which matches the
	  // titles array and the cases in onPageSelected.
	  listviews.add(lv_waitOrder);// 先加入的在最左边
	  listviews.add(lv_haveOrder);
	  listviews.add(lv_allOrder);// 最后加入的在最右边
			
	  order_viewpager.setAdapter(new MyPagerAdapter(listviews, titles));
	  order_tabs.setViewPager(order_viewpager);
	  order_tabs.setOnPageChangeListener(new OnOrderPageChangeListener());
	  
	  // The refresh, load and click listeners take 1 for all, 2 for have and 3 for wait, a
	  // numbering that differs from the pager positions.
	  lv_allOrder.getLayout_swiperefreshlayout().setOnRefreshListener(new OrderOnRefreshListener(1));
	  lv_haveOrder.getLayout_swiperefreshlayout().setOnRefreshListener(new OrderOnRefreshListener(2));
	  lv_waitOrder.getLayout_swiperefreshlayout().setOnRefreshListener(new OrderOnRefreshListener(3));
	  
	  lv_allOrder.getLayout_swiperefreshlayout().setOnLoadListener(new OrderOnLoadMoreListener(1));
	  lv_haveOrder.getLayout_swiperefreshlayout().setOnLoadListener(new OrderOnLoadMoreListener(2));
	  lv_waitOrder.getLayout_swiperefreshlayout().setOnLoadListener(new OrderOnLoadMoreListener(3));
	  
	  lv_allOrder.getLayout_swiperefreshlayout_list().setOnItemClickListener(new OrderOnItemClickListener(1));
	  lv_haveOrder.getLayout_swiperefreshlayout_list().setOnItemClickListener(new OrderOnItemClickListener(2));
	  lv_waitOrder.getLayout_swiperefreshlayout_list().setOnItemClickListener(new OrderOnItemClickListener(3));
  }
  
  @Override
  public void onHiddenChanged(boolean hidden) {
	 
	  // On becoming visible, only the wait tab is fetched, and only while it has no rows; the
	  // request is page 1 with code 6, the same one its pull-to-refresh makes.
	  if(!hidden){
		  if(waitOrderList.size() == 0)
		  {
			  this.waitSize = 1;
			  getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_waitOrder.getLayout_swiperefreshlayout(),"refresh",this.getActivity(),6,this.waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
			  getOrderListTask.execute(100);
		  }
	  }
  }
  
  public void setTask(int index,long id)
  {
	  // Runs GetShipResultTask for the given id, handing it this fragment; setButtonResult below
	  // shows a result text in a dialog.
	  getShipResultTask = new GetShipResultTask(getActivity(),id,1,this);
	  getShipResultTask.execute(100);
  }
  
  public void setOrderDetailObject(OrderDetailObject orderDetailObject,String errorMsg)
  {
	  // A null detail is treated as a failure, so errorMsg is shown in a dialog instead of opening
	  // the detail screen.
	  if(orderDetailObject == null)
	  {
		  new TipPopupDialog(getActivity(),"提示",errorMsg,99).show();
	  }
	  else
	  {
			Intent intent = new Intent(getActivity(),OrderDetailAct.class);
			// putExtra with an object compiles only for Serializable or Parcelable types, and
			// OrderDetailAct has to read the object back under this same key.
			intent.putExtra("OrderDetailObject", orderDetailObject);
			startActivity(intent);
	  }
  }
  
  public void setOrderListObject(OrderMainListObject orderMainListObject,String status,int index)
  {
	  this.orderMainListObject = orderMainListObject;
	  
	  // A page with rows goes to refreshOrder or loadOrder according to status, and any other
	  // status is ignored; for example, a load with code 7 and ten rows appends those ten rows to
	  // the have tab.
	  if(orderMainListObject.getOrderList().size()>0)
	  {
		  if(status.equals("refresh"))
		  {
			  refreshOrder(index);
		  }
		  else if(status.equals("load"))
		  {
			  loadOrder(index);
		  }
	  }
	  else
	  {
		  // These cases use the request codes 0, 6 and 7, not the 1/2/3 listener indices. An empty
		  // refresh clears the matching adapter, kept list and page count; an empty load keeps the
		  // rows shown.
		  if(status.equals("refresh"))
		  switch (index) {
		case 0:
			if(orderListAdapter != null)
			orderListAdapter.ClearData();
			allOrderList.clear();
			allTotalPage = orderMainListObject.getTotalPage();
			break;
		case 6:
			if(orderWaitListAdapter != null)
			orderWaitListAdapter.ClearData();
			waitOrderList.clear();
			waitTotalPage = orderMainListObject.getTotalPage();
			break;
		case 7:
			if(orderHaveListAdapter != null)
			orderHaveListAdapter.ClearData();
			haveOrderList.clear();
			haveTotalPage = orderMainListObject.getTotalPage();
			break;

		default:
			break;
		}
		  // The toast appears for every empty page, whether it came from a refresh or a load.
		  Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
	  }
  }
  
  private void refreshOrder(int index)
  {
	  // A refresh builds a new adapter instead of reusing the old one, points the kept list at the
	  // response's list, stores the new total page count and sets the adapter directly on the
	  // inner ListView.
	  switch (index) {
		case 0:
			orderListAdapter = new OrderListAdapter(getActivity(),this);
			allOrderList = orderMainListObject.getOrderList();
			allTotalPage = orderMainListObject.getTotalPage();
			orderListAdapter.ClearData();
			orderListAdapter.AddData(allOrderList);
			lv_allOrder.getLayout_swiperefreshlayout_list().setAdapter(orderListAdapter);
			break;
		case 6:
			orderWaitListAdapter = new OrderWaitListAdapter(getActivity(),this);
			waitOrderList = orderMainListObject.getOrderList();
			waitTotalPage = orderMainListObject.getTotalPage();
			orderWaitListAdapter.ClearData();
			orderWaitListAdapter.AddData(waitOrderList);
			lv_waitOrder.getLayout_swiperefreshlayout_list().setAdapter(orderWaitListAdapter);
			break;
		case 7:
			orderHaveListAdapter = new OrderHaveListAdapter(getActivity());
			haveOrderList = orderMainListObject.getOrderList();
			haveTotalPage = orderMainListObject.getTotalPage();
			orderHaveListAdapter.ClearData();
			orderHaveListAdapter.AddData(haveOrderList);
			lv_haveOrder.getLayout_swiperefreshlayout_list().setAdapter(orderHaveListAdapter);
			break;

		default:
			break;
		}
  }
  
  
  private void loadOrder(int index)
  {
	  // A load appends to the tab's current adapter and leaves the total page count as set by the
	  // last refresh.
	  switch (index) {
		case 0:
			// The list field and the adapter both gain the newest page, so each holds every row
			// loaded so far.
			allOrderList.addAll(orderMainListObject.getOrderList());
			orderListAdapter.AddData(orderMainListObject.getOrderList());
			break;
		case 6:
			waitOrderList.addAll(orderMainListObject.getOrderList());
			orderWaitListAdapter.AddData(orderMainListObject.getOrderList());
			break;
		case 7:
			haveOrderList.addAll(orderMainListObject.getOrderList());
			orderHaveListAdapter.AddData(orderMainListObject.getOrderList());
			break;
		default:
			break;
		}
  }
  
  /**
   * Only onPageSelected acts; the two scroll callbacks are left empty.
   */
  private class OnOrderPageChangeListener implements ViewPager.OnPageChangeListener
  {
  	@Override
  	public void onPageScrollStateChanged(int state) {
  	}
  
  	@Override
  	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  	}
  
  	@Override
  	public void onPageSelected(int position) 
  	{
  		// position is the pager slot (0 wait, 1 have, 2 all); a tab is fetched from page 1 only
  		// when it is shown with no rows, so switching back to a tab that already has rows sends no
  		// request.
  		switch (position) {
		case 0:
			if(waitOrderList.size() == 0)
			 {
				 waitSize = 1;
				 getOrderListTask  = new GetOrderListTask(OrderFrag.this, lv_waitOrder.getLayout_swiperefreshlayout(),"refresh",OrderFrag.this.getActivity(),6,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
				 getOrderListTask.execute(100);
			 }
			break;
		case 1:
			if(haveOrderList.size() == 0)
			{
				 haveSize = 1;
				 getOrderListTask  = new GetOrderListTask(OrderFrag.this, lv_haveOrder.getLayout_swiperefreshlayout(),"refresh",OrderFrag.this.getActivity(),7,haveSize,AppInstance.getInstance().getLoginObject().getSupplierId());
		  		 getOrderListTask.execute(100);
			}
			break;
		case 2:
			 if(allOrderList.size() == 0)
			 {
				 allSize = 1;
				 getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_allOrder.getLayout_swiperefreshlayout(),"refresh",OrderFrag.this.getActivity(),0,allSize,AppInstance.getInstance().getLoginObject().getSupplierId());
				 getOrderListTask.execute(100);
			 }
			 break;
		
		default:
			break;
		}
  	}
  	  	
  }

	private class OrderOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		
		private int index;
		
		private OrderOnRefreshListener(int index) {
			this.index = index;
		}
		
		@Override
		public void onRefresh() {
			// Every refresh restarts a tab at page 1 and maps the listener index to a request
			// code: 1 to 0, 2 to 7 and 3 to 6.
			String status = "refresh";
			if (index == 1) {
				allSize = 1;
				getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_allOrder.getLayout_swiperefreshlayout(),status,OrderFrag.this.getActivity(),0,allSize,AppInstance.getInstance().getLoginObject().getSupplierId());
				getOrderListTask.execute(100);

			} else if (index == 2) {
				haveSize = 1;
				getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_haveOrder.getLayout_swiperefreshlayout(),status,OrderFrag.this.getActivity(),7,haveSize,AppInstance.getInstance().getLoginObject().getSupplierId());
				getOrderListTask.execute(100);

			} else if (index == 3) {
				waitSize = 1;
				getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_waitOrder.getLayout_swiperefreshlayout(),status,OrderFrag.this.getActivity(),6,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
				getOrderListTask.execute(100);

			}
			Toast.makeText(getActivity(), "刷新刷新刷新",Toast.LENGTH_SHORT).show();
		}
	}

	private class OrderOnLoadMoreListener implements SwipeRefreshLayout.OnLoadListener {
		private int index;
		
		private OrderOnLoadMoreListener(int index) {
			this.index = index;
		}
		
		@Override
		public void onLoad() {
			// A load asks for the next page only while the total page count exceeds the page last
			// requested: with 3 total pages and the counter at 1, two loads fetch pages 2 and 3,
			// and a third load stops the spinner with setLoading(false) and shows a toast.
			String status = "load"; 
			if (index == 1) {
				 if(allTotalPage>allSize)
				 {
					 allSize++;
					 getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_allOrder.getLayout_swiperefreshlayout(),status,OrderFrag.this.getActivity(),0,allSize,AppInstance.getInstance().getLoginObject().getSupplierId());
					 getOrderListTask.execute(100);
				 }
				 else
				 {
				    lv_allOrder.getLayout_swiperefreshlayout().setLoading(false);
					Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
				 }
			} else if (index == 2) {
				if(haveTotalPage>haveSize)
				 {
					 haveSize++;
					 getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_haveOrder.getLayout_swiperefreshlayout(),status,OrderFrag.this.getActivity(),7,haveSize,AppInstance.getInstance().getLoginObject().getSupplierId());
					 getOrderListTask.execute(100);
				 }
				 else
				 {
				    lv_haveOrder.getLayout_swiperefreshlayout().setLoading(false);
					Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
				 }
			} else if (index == 3) {
				if(waitTotalPage>waitSize)
				 {
					 waitSize++;
					 getOrderListTask = new GetOrderListTask(OrderFrag.this, lv_waitOrder.getLayout_swiperefreshlayout(),status,OrderFrag.this.getActivity(),6,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
					 getOrderListTask.execute(100);
				 }
				 else
				 {
				    lv_waitOrder.getLayout_swiperefreshlayout().setLoading(false);
					Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
				 }
				
			}
			
		}
	}
	
	private class OrderOnItemClickListener implements AdapterView.OnItemClickListener
	{
		private int index;
		private OrderOnItemClickListener(int index)
		{
			this.index = index;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The index picks which adapter's rows the clicked position refers to; the row id is
			// turned into a string and parsed back to a long before it is passed to
			// GetOrderDetailTask along with this fragment.
			String orderId = null;
			switch (this.index) {
			case 1:
				orderId = orderListAdapter.GetData().get(position).getId() + "";
				break;
			case 2:
				orderId = orderHaveListAdapter.GetData().get(position).getId() + "";
				break;
			case 3:
				orderId = orderWaitListAdapter.GetData().get(position).getId() + "";
				break;

			default:
				break;
			}
			
			 getOrderDetailTask = new GetOrderDetailTask(OrderFrag.this.getActivity(),Long.parseLong(orderId),OrderFrag.this);
			 getOrderDetailTask.execute(100);
			 
		}
	}
	
	public void setButtonResult(String result)
	{
		// Shows the given result text in a dialog, built with the same 99 argument that
		// setOrderDetailObject uses.
		new TipPopupDialog(getActivity(),"提交结果",result,99).show();
	}
	
	public void setShort() {
		// Selects pager position 0, the wait tab; order_viewpager is set in initView, so this
		// needs the view to have been built.
		order_viewpager.setCurrentItem(0);
	}
	
}
