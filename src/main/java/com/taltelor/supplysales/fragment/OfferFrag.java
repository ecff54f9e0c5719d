/*
 * Shows a supplier's quotation orders in three swipeable tabs (waiting, quoted and all), each a
 * list that can be refreshed and paged. Tab selection, pull-to-refresh and load-more each start a
 * GetOfferListTask for the supplier id held by AppInstance. setOfferListObject takes a page of
 * results and uses it to replace or extend that tab's list field, adapter and page count. A row
 * tap starts GetOfferDetailTask, and setOfferDetailObject takes a detail result and opens
 * OfferDetailAct. initView must run before any listener or onHiddenChanged, because they all use
 * the list views it builds.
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

import com.taltelor.supplysales.activity.OfferDetailAct;
import com.taltelor.supplysales.adapter.MyPagerAdapter;
import com.taltelor.supplysales.adapter.OfferHaveListAdapter;
import com.taltelor.supplysales.adapter.OfferListAdapter;
import com.taltelor.supplysales.adapter.OfferWaitListAdapter;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.OfferDetailObject;
import com.taltelor.supplysales.entity.OfferListObject;
import com.taltelor.supplysales.entity.OfferMainListObject;
import com.taltelor.supplysales.task.GetOfferDetailTask;
import com.taltelor.supplysales.task.GetOfferListTask;
import com.taltelor.supplysales.view.PagerSlidingTabStrip;
import com.taltelor.supplysales.view.RefreshAndLoadListView;
import com.taltelor.supplysales.view.SwipeRefreshLayout;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class OfferFrag extends Fragment{
    private OfferListAdapter offerListAdapter;
    private OfferHaveListAdapter offerHaveListAdapter;
    private OfferWaitListAdapter offerWaitListAdapter;
    /**
     * For each tab, the Size fields hold the page number last requested, and each refresh resets
     * it to 1. The TotalPage fields hold the page count and are set only by refresh responses, so
     * loads never change them.
     */
    private int allSize,haveSize,waitSize,allTotalPage,haveTotalPage,waitTotalPage;
    /**
     * These lists are fields, so they outlive the fragment's view. initView refills new adapters
     * from them, and an empty list is what starts a first-page fetch when the tab is selected.
     */
    private List<OfferListObject>waitOfferList=new ArrayList<OfferListObject>();
    private List<OfferListObject>haveOfferList=new ArrayList<OfferListObject>();
    private List<OfferListObject>allOfferList=new ArrayList<OfferListObject>();
    private PagerSlidingTabStrip offer_tabs;
    private ViewPager offer_viewpager;
    private OfferMainListObject offerMainListObject;
    private RefreshAndLoadListView lv_allOffer,lv_haveOffer,lv_waitOffer;
    private GetOfferDetailTask getOfferDetailTask;
    private GetOfferListTask getOfferListTask;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapters are made here, but initView then either refills them or drops them,
        // depending on the kept lists.
        View view= inflater.inflate(R.layout.fgm_offer, container, false);
        offerListAdapter=new OfferListAdapter(getActivity());
        offerWaitListAdapter=new OfferWaitListAdapter(getActivity());
        offerHaveListAdapter=new OfferHaveListAdapter(getActivity());
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView looks up views inside the inflated layout, so it runs here, after onCreateView
        // has returned that view.
        initView(getView());
    }
    private void initView(View view){
        // Titles match the listviews order built below by position: waiting at 0, quoted at 1, all
        // at 2.
        String[]titleStrings={"待报价","已报价","全部"};
        List<RefreshAndLoadListView>listviews=new ArrayList<RefreshAndLoadListView>();
        offer_viewpager=(ViewPager)view.findViewById(R.id.offer_viewpager);
        offer_tabs=(PagerSlidingTabStrip)view.findViewById(R.id.offer_tabs);
        // A tab with no kept rows gets a null adapter, and refreshOffer later installs a fresh
        // one. Otherwise the adapter is cleared before the kept rows are added, so rows are not
        // doubled.
        if(waitOfferList.size()==0){
            offerWaitListAdapter=null;
        }else{
            offerWaitListAdapter.ClearData();
            offerWaitListAdapter.AddData(waitOfferList);
        }
        if(haveOfferList.size()==0){
            offerHaveListAdapter=null;
        }else{
            offerHaveListAdapter.ClearData();
            offerHaveListAdapter.AddData(haveOfferList);
        }
        if(allOfferList.size()==0){
            offerListAdapter=null;
        }else{
            offerListAdapter.ClearData();
            offerListAdapter.AddData(allOfferList);
        }
      lv_allOffer=new RefreshAndLoadListView(getActivity(), offerListAdapter);
      lv_haveOffer=new RefreshAndLoadListView(getActivity(), offerHaveListAdapter);
      lv_waitOffer=new RefreshAndLoadListView(getActivity(), offerWaitListAdapter);
      listviews.add(lv_waitOffer);
      listviews.add(lv_haveOffer);
      listviews.add(lv_allOffer);
      MyPagerAdapter pagerAdapter=new MyPagerAdapter(listviews,titleStrings);
      offer_viewpager.setAdapter(pagerAdapter);
      offer_tabs.setViewPager(offer_viewpager);
      offer_tabs.setOnPageChangeListener(new OnOfferPageChangeListener());
      
      // Listener codes are 1 for all, 2 for quoted and 3 for waiting. These differ from the type
      // codes passed to GetOfferListTask, which are 0 for all, 1 for waiting and 2 for quoted.
      lv_allOffer.getLayout_swiperefreshlayout().setOnRefreshListener(new OfferOnRefreshListener(1));
      lv_haveOffer.getLayout_swiperefreshlayout().setOnRefreshListener(new OfferOnRefreshListener(2));
      lv_waitOffer.getLayout_swiperefreshlayout().setOnRefreshListener(new OfferOnRefreshListener(3));
      
      lv_allOffer.getLayout_swiperefreshlayout().setOnLoadListener(new OfferOnLoadMoreListener(1));
      lv_haveOffer.getLayout_swiperefreshlayout().setOnLoadListener(new OfferOnLoadMoreListener(2));
      lv_waitOffer.getLayout_swiperefreshlayout().setOnLoadListener(new OfferOnLoadMoreListener(3));
      
      lv_allOffer.getLayout_swiperefreshlayout_list().setOnItemClickListener(new OfferOnItemClickListener(1));
      lv_haveOffer.getLayout_swiperefreshlayout_list().setOnItemClickListener(new OfferOnItemClickListener(2));
      lv_waitOffer.getLayout_swiperefreshlayout_list().setOnItemClickListener(new OfferOnItemClickListener(3));
    }
    private class OnOfferPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrollStateChanged(int state) {
                
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                 
        }
        @Override
        public void onPageSelected(int position) {
            // Positions follow the pager order: 0 waiting, 1 quoted, 2 all. A tab fetches page 1
            // only while its kept list is empty, so returning to a filled tab does not fetch
            // again.
            switch(position){
            case 0:
                if(waitOfferList.size()==0){
                    waitSize=1;
                    getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_waitOffer.getLayout_swiperefreshlayout(), "refresh", getActivity(), 1,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                    getOfferListTask.execute(100);
                }
                break;
            case 1:
                if(haveOfferList.size()==0){
                    haveSize=1;
                    getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_haveOffer.getLayout_swiperefreshlayout(), "refresh", getActivity(), 2,haveSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                    getOfferListTask.execute(100);
                }
                break;
            case 2:
                if(allOfferList.size()==0){
                    allSize=1;
                    getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_allOffer.getLayout_swiperefreshlayout(), "refresh", getActivity(), 0,allSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                    getOfferListTask.execute(100);
                }
                break;
            }           
        }
        
    }
    /**
     * Requests the next page for one tab, but only while its page count exceeds the page last
     * requested.
     */
    private class OfferOnLoadMoreListener implements SwipeRefreshLayout.OnLoadListener{
        private int index;
        private OfferOnLoadMoreListener(int index){
            this.index=index;
        }
        @Override
        public void onLoad() {
            String status="load";
            if(index==1){
                // Example: with allTotalPage 3 and allSize 1, two loads request pages 2 and 3. A
                // third load finds 3 > 3 false, so it only stops loading and shows a toast.
                if(allTotalPage>allSize){
                    allSize++;
                    getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_allOffer.getLayout_swiperefreshlayout(), status, getActivity(), 0,allSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                    getOfferListTask.execute(100);
                }else{
                    // No task is started on this branch, so the loading indicator is turned off
                    // here directly.
                    lv_allOffer.getLayout_swiperefreshlayout().setLoading(false);
                    Toast.makeText(getActivity(), "暂无更多", 0).show();    
                }
            }else if(index==2){
                if(haveTotalPage>haveSize){
                    haveSize++;
                    getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_haveOffer.getLayout_swiperefreshlayout(), status, getActivity(), 2,haveSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                    getOfferListTask.execute(100);
                }else{
                    lv_haveOffer.getLayout_swiperefreshlayout().setLoading(false);
                    Toast.makeText(getActivity(), "暂无更多", 0).show();    
                }
            }else if(index==3){
                if(waitTotalPage>waitSize){
                    waitSize++;
                    getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_waitOffer.getLayout_swiperefreshlayout(), status, getActivity(), 1,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                    getOfferListTask.execute(100);
                }else{
                    lv_waitOffer.getLayout_swiperefreshlayout().setLoading(false);
                    Toast.makeText(getActivity(), "暂无更多", 0).show();    
                }
            }
            
        }
        
    }
    /**
     * Resets the tab's page to 1 and requests with status "refresh", so setOfferListObject
     * replaces that tab's rows instead of appending.
     */
    private class OfferOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        private int index;
        private OfferOnRefreshListener(int index){
            this.index=index;
        }
        @Override
        public void onRefresh() {
            String status="refresh";    
            if(index==1){
                allSize=1;
                getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_allOffer.getLayout_swiperefreshlayout(), status, getActivity(), 0,allSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                getOfferListTask.execute(100);
            }else if(index==2){
                haveSize=1;
                getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_haveOffer.getLayout_swiperefreshlayout(), status, getActivity(), 2,haveSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                getOfferListTask.execute(100);
            }else if(index==3){
                waitSize=1;
                getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_waitOffer.getLayout_swiperefreshlayout(), status, getActivity(), 1,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                getOfferListTask.execute(100);
            }
        }
    }
    private class OfferOnItemClickListener implements AdapterView.OnItemClickListener{
        private int index;
        private OfferOnItemClickListener(int index){
            this.index=index;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // requstId stays 0 only for a code other than 1 to 3, and the three listeners built in
            // initView never pass one.
            long requstId=0;
            switch(index){
            case 1:
                // position indexes the adapter's own data, which is the row list this ListView
                // shows.
                requstId=offerListAdapter.GetData().get(position).getId();
                break;
            case 2:
                requstId=offerHaveListAdapter.GetData().get(position).getId();
                break;
            case 3:
                requstId=offerWaitListAdapter.GetData().get(position).getId();
                break;
            }
            // The task is given this fragment, whose setOfferDetailObject handles a detail result.
            getOfferDetailTask=new GetOfferDetailTask(getActivity(), AppInstance.getInstance().getLoginObject().getSupplierId(), requstId, OfferFrag.this);
            getOfferDetailTask.execute(100);
        }
        
    }
    /**
     * A null detail is taken as a failure, and errorMsg is shown in a TipPopupDialog. Otherwise
     * the detail goes to OfferDetailAct as an extra under the key "OfferDetailObject".
     */
    public void setOfferDetailObject(OfferDetailObject offerDetailObject,String errorMsg){
        if(offerDetailObject==null){
            new TipPopupDialog(getActivity(), "提示", errorMsg, 99);    
        }else{
            Intent intent=new Intent(getActivity(), OfferDetailAct.class);
            intent.putExtra("OfferDetailObject", offerDetailObject);
            startActivity(intent);
        }
    }
    /**
     * index uses the task type codes: 0 for all, 1 for waiting, 2 for quoted. A non-empty result
     * whose status is neither "refresh" nor "load" changes nothing except the stored
     * offerMainListObject.
     */
    public void setOfferListObject(OfferMainListObject offerMainListObject,String status,long index){
        this.offerMainListObject=offerMainListObject;
        if(offerMainListObject.getQuoteOrderList().size()>0){
            if(status.equals("refresh")){
                refreshOffer(index);
            }else if(status.equals("load")){
                loadOffer(index);
            }
        }else{
            // Narrows the long code to an int by way of its text: 2L becomes "2", then 2.
            int index_int=Integer.parseInt(index+"");
            if(status.equals("refresh"))
            switch(index_int){
            // An empty refresh clears that tab's adapter, kept list and page count; an empty load
            // keeps the rows shown. The null checks cover a tab whose adapter initView left unset.
            case 0:
                if(offerListAdapter!=null)
                    offerListAdapter.ClearData();
                allOfferList.clear();
                allTotalPage=offerMainListObject.getTotalPage();
                break;
            case 1:
                if(offerWaitListAdapter!=null)
                    offerWaitListAdapter.ClearData();
                waitOfferList.clear();
                waitTotalPage=offerMainListObject.getTotalPage();
                break;
            case 2:
                if(offerHaveListAdapter!=null)
                    offerHaveListAdapter.ClearData();
                haveOfferList.clear();
                haveTotalPage=offerMainListObject.getTotalPage();
                break;
            }
            // This toast shows on both an empty refresh and an empty load, because the status
            // check above governs only the switch.
            Toast.makeText(getActivity(), "暂无更多", 0).show();    
        }
    }
    /**
     * Each refresh builds a new adapter and points the tab's list field at the response's list. It
     * updates the page count and sets the new adapter on the ListView, replacing the null or
     * earlier adapter set up in initView.
     */
    private void refreshOffer(long index){
        if(index==0){
            offerListAdapter=new OfferListAdapter(getActivity());
            allOfferList=offerMainListObject.getQuoteOrderList();
            allTotalPage=offerMainListObject.getTotalPage();
            offerListAdapter.ClearData();
            offerListAdapter.AddData(allOfferList);
            lv_allOffer.getLayout_swiperefreshlayout_list().setAdapter(offerListAdapter);
        }else if(index==1){
            offerWaitListAdapter=new OfferWaitListAdapter(getActivity());
            waitOfferList=offerMainListObject.getQuoteOrderList();
            waitTotalPage=offerMainListObject.getTotalPage();
            offerWaitListAdapter.ClearData();
            offerWaitListAdapter.AddData(waitOfferList);
            // Only the waiting tab also calls notifyDataSetChanged. The new adapter is attached on
            // the next line either way.
            offerWaitListAdapter.notifyDataSetChanged();
            lv_waitOffer.getLayout_swiperefreshlayout_list().setAdapter(offerWaitListAdapter);
        }else if(index==2){
            offerHaveListAdapter=new OfferHaveListAdapter(getActivity());
            haveOfferList=offerMainListObject.getQuoteOrderList();
            haveTotalPage=offerMainListObject.getTotalPage();
            offerHaveListAdapter.ClearData();
            offerHaveListAdapter.AddData(haveOfferList);
            lv_haveOffer.getLayout_swiperefreshlayout_list().setAdapter(offerHaveListAdapter);
        }
    }
    /**
     * A load appends to the list field and to the current adapter, so both hold every page so far.
     */
    private void loadOffer(long index){
        // The response rows go to both the kept list and the adapter, so that initView can rebuild
        // the same rows after the view is recreated.
        if(index==0){
            allOfferList.addAll(offerMainListObject.getQuoteOrderList());
            offerListAdapter.AddData(offerMainListObject.getQuoteOrderList());
        }else if(index==1){
            waitOfferList.addAll(offerMainListObject.getQuoteOrderList());
            offerWaitListAdapter.AddData(offerMainListObject.getQuoteOrderList());
        }else if(index==2){
            haveOfferList.addAll(offerMainListObject.getQuoteOrderList());
            offerHaveListAdapter.AddData(offerMainListObject.getQuoteOrderList());
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the waiting tab fetches page 1 if it has no rows.
        // This uses lv_waitOffer, so initView must already have run.
        if(!hidden){
            if(waitOfferList.size()==0){
                waitSize=1;
                getOfferListTask=new GetOfferListTask(OfferFrag.this, lv_waitOffer.getLayout_swiperefreshlayout(), "refresh", getActivity(), 1,waitSize,AppInstance.getInstance().getLoginObject().getSupplierId());
                getOfferListTask.execute(100);
            }
        }
    }
    public void setShort(){
        // Position 0 is the waiting tab in the pager order set by initView.
        offer_viewpager.setCurrentItem(0);
    }
}
