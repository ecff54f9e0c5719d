/*
 * Shows grab orders in three paged lists inside a tabbed ViewPager: waiting, grabbed and all. Each
 * tab keeps its own rows, last requested page and total page count in parallel fields.
 * Pull-to-refresh, load-more, showing the fragment and selecting a tab each start a
 * GetGrabListTask. The task is given the fragment, a status of "refresh" or "load", a page number
 * and a server code, and setGrabListObject takes that status and code back to replace or extend
 * the matching tab. A row tap starts a GetGrabDetailTask, and setGrabDetailObject then opens the
 * detail screen or shows an error dialog. Three numberings meet here, each listed as waiting,
 * grabbed, all: pager position 0, 1, 2; listener index 3, 2, 1; server code 1, 2, 0.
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

import com.taltelor.supplysales.activity.GrabDetailAct;
import com.taltelor.supplysales.adapter.GrabHaveListAdapter;
import com.taltelor.supplysales.adapter.GrabListAdapter;
import com.taltelor.supplysales.adapter.GrabWaitListAdapter;
import com.taltelor.supplysales.adapter.MyPagerAdapter;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.dialog.TipPopupDialog;
import com.taltelor.supplysales.entity.GrabDetailObject;
import com.taltelor.supplysales.entity.GrabListObject;
import com.taltelor.supplysales.entity.GrabMainListObject;
import com.taltelor.supplysales.task.GetGrabDetailTask;
import com.taltelor.supplysales.task.GetGrabListTask;
import com.taltelor.supplysales.view.PagerSlidingTabStrip;
import com.taltelor.supplysales.view.RefreshAndLoadListView;
import com.taltelor.supplysales.view.SwipeRefreshLayout;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class GrabFrag extends Fragment
{

    private PagerSlidingTabStrip grab_tabs;
    private ViewPager            grab_viewpager;
    private RefreshAndLoadListView lv_allGrab,lv_waitGrab,lv_haveGrab;
    private GrabListAdapter grabListAdapter;
    private GrabWaitListAdapter grabWaitListAdapter;
    private GrabHaveListAdapter grabHaveListAdapter;
    private GetGrabListTask getGrabListTask; 
    private GetGrabDetailTask getGrabDetailTask;
    /**
     * Rows loaded so far, one list per tab. An empty list triggers a first-page load on show or
     * tab selection, and decides in initView whether that tab starts with an adapter.
     */
    private List<GrabListObject> waitGrabList = new ArrayList<GrabListObject>();
    private List<GrabListObject> haveGrabList = new ArrayList<GrabListObject>();
    private List<GrabListObject> allGrabList = new ArrayList<GrabListObject>();
    /**
     * Last page number requested for each tab. It is reset to 1 on refresh and raised by one on
     * each load-more request.
     */
    private int waitSize,allSize,haveSize;
    /**
     * Total page count from the server's latest response for each tab. It stays 0 until a response
     * arrives, so load-more before that only stops the spinner and shows the no-more toast.
     */
    private int waitTotalPage,allTotalPage,haveTotalPage;
    
    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        // The adapters are built before the view so initView can refill them. initView then sets
        // to null any adapter whose kept list is empty.
        grabListAdapter = new GrabListAdapter(getActivity());
        grabWaitListAdapter = new GrabWaitListAdapter(getActivity());
        grabHaveListAdapter = new GrabHaveListAdapter(getActivity());
        return inflater.inflate( R.layout.fgm_grab , container, false );
    }
    
    @Override
    public void onActivityCreated ( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // initView needs the inflated layout, which getView returns only once onCreateView has
        // run.
        initView(getView());
    }
    
    @Override
    public void onHiddenChanged ( boolean hidden ) {
        if(!hidden)
        {
            // When the fragment is shown again, only an empty waiting list is fetched, so rows
            // already loaded are kept. The other tabs load when they are selected.
            if(waitGrabList.size() == 0)
            {
                waitSize = 1;
                getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_waitGrab.getLayout_swiperefreshlayout(),"refresh", getActivity(),waitSize, AppInstance.getInstance().getLoginObject().getSupplierId(),1);
                getGrabListTask.execute(100);
            }
        }
    }
    
    private void initView(View view)
    {
        // Titles and list order must line up, because the pager shows the views in the order they
        // are added below.
        String[] titles = {"待抢单","已抢到","全部"};
        List<RefreshAndLoadListView> listviews = new ArrayList<RefreshAndLoadListView>();
        grab_viewpager = (ViewPager) view.findViewById( R.id.grab_viewpager );
        grab_tabs = (PagerSlidingTabStrip) view.findViewById( R.id.grab_tabs );
        
        // A tab with no stored rows gets a null adapter, so its list starts empty until
        // refreshGrab creates an adapter and attaches it. A tab that already has rows, as when the
        // view is rebuilt, refills its adapter from the kept list.
        if(waitGrabList.size()==0)
            {grabWaitListAdapter = null;}
        else{
            grabWaitListAdapter.ClearData();
            grabWaitListAdapter.AddData(waitGrabList);}
        
        if(haveGrabList.size()==0)
            {grabHaveListAdapter = null;}
         else{
             grabHaveListAdapter.ClearData();
             grabHaveListAdapter.AddData(haveGrabList);}
        
        if(allGrabList.size()==0)
            {grabListAdapter = null;}
         else{
             grabListAdapter.ClearData();
             grabListAdapter.AddData(allGrabList);}
        
        lv_allGrab = new RefreshAndLoadListView(getActivity(), grabListAdapter);
        lv_haveGrab = new RefreshAndLoadListView(getActivity(), grabHaveListAdapter);
        lv_waitGrab = new RefreshAndLoadListView(getActivity(), grabWaitListAdapter);

        listviews.add(lv_waitGrab);
        listviews.add(lv_haveGrab);
        listviews.add(lv_allGrab);
        grab_viewpager.setAdapter( new MyPagerAdapter(listviews , titles) );
        grab_tabs.setViewPager( grab_viewpager );
        grab_tabs.setOnPageChangeListener( new OnGrabPageChangeListener( ) );
        
        // These listener indices run in the reverse of the pager order, so index 1 is the last
        // page.
        lv_allGrab.getLayout_swiperefreshlayout().setOnRefreshListener(new GrabOnRefreshListener(1));
        lv_haveGrab.getLayout_swiperefreshlayout().setOnRefreshListener(new GrabOnRefreshListener(2));
        lv_waitGrab.getLayout_swiperefreshlayout().setOnRefreshListener(new GrabOnRefreshListener(3));
       
        lv_allGrab.getLayout_swiperefreshlayout().setOnLoadListener(new GrabOnLoadMoreListener(1));
        lv_haveGrab.getLayout_swiperefreshlayout().setOnLoadListener(new GrabOnLoadMoreListener(2));
        lv_waitGrab.getLayout_swiperefreshlayout().setOnLoadListener(new GrabOnLoadMoreListener(3));
       
        lv_allGrab.getLayout_swiperefreshlayout_list().setOnItemClickListener(new GrabOnItemClickListener(1));
        lv_haveGrab.getLayout_swiperefreshlayout_list().setOnItemClickListener(new GrabOnItemClickListener(2));
        lv_waitGrab.getLayout_swiperefreshlayout_list().setOnItemClickListener(new GrabOnItemClickListener(3));
        
    }
    
    public void setGrabDetailObject(GrabDetailObject grabDetailObject,String errorMsg,int index)
    {
        // With no detail object, errorMsg is shown in a dialog and no screen is opened.
        if(grabDetailObject == null)
        {
            new TipPopupDialog(getActivity(), "提示", errorMsg, 99);
            return;
        }
        Intent intent = new Intent(getActivity(),GrabDetailAct.class);
        // The detail object travels as an intent extra, so its type must be Parcelable or
        // Serializable for this putExtra overload.
        intent.putExtra("GrabDetailObject", grabDetailObject);
        
        // only the waiting list (index 3) opens a non-history detail
        intent.putExtra("isHistory",index == 3?false:true);
        startActivity(intent);
    }
    
    /**
     * An empty page shows a toast. From a refresh it also clears that tab's rows, kept list and
     * page count, while an empty load keeps the rows already shown. A non-empty page is used only
     * for the status "refresh" or "load". grabStatus is the server code: 0 is all, 1 is waiting,
     * 2 is grabbed.
     */
    public void setGrabListObject(GrabMainListObject grabMainListObject,String status,int grabStatus)
    { 
        if(grabMainListObject.getGrabListObjects().size() > 0)
        {
            if(status.equals("refresh"))
            {
                refreshGrab(grabStatus,grabMainListObject);
            }else if(status.equals("load"))
            {
                loadGrab(grabStatus,grabMainListObject);
            }
        }else 
        {
            // Without braces this if governs only the switch, so the toast below shows for an
            // empty refresh and an empty load alike.
            if(status.equals("refresh"))
            switch(grabStatus)
            {
                case 0:if(grabListAdapter!=null)
                    {grabListAdapter.ClearData();}
                    allGrabList.clear();
                    // The total page count is still stored, so later load-more calls compare
                    // against it. With a total of 0, for example, no further page is requested.
                    allTotalPage = grabMainListObject.getTotalPage();
                    break;
                case 1:if(grabWaitListAdapter!=null)
                    {grabWaitListAdapter.ClearData();}
                    waitGrabList.clear();
                    waitTotalPage = grabMainListObject.getTotalPage();
                    break;
                case 2:if(grabHaveListAdapter!=null)
                    {grabHaveListAdapter.ClearData();}
                    haveGrabList.clear();
                    haveTotalPage = grabMainListObject.getTotalPage();
                    break;
            }
            Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
        }
        
        
    }
    
    /**
     * Replaces one tab's rows with a first page. It makes sure the adapter exists, stores the rows
     * and the total page count, refills the adapter and sets it on the list again. Setting it
     * again matters when initView gave that list a null adapter.
     */
    private void refreshGrab(int grabStatus,GrabMainListObject grabMainListObject)
    { 
        switch(grabStatus)
        {
            case 0:if(grabListAdapter == null)
                {
                    grabListAdapter = new GrabListAdapter(getActivity());
                }
                // Here the field takes the response's own list, while the waiting tab copies the
                // rows into its existing list. Later loads append to whichever list the field
                // holds.
                allGrabList = grabMainListObject.getGrabListObjects();
                allTotalPage = grabMainListObject.getTotalPage();
                grabListAdapter.ClearData();
                grabListAdapter.AddData(allGrabList);
                lv_allGrab.getLayout_swiperefreshlayout_list().setAdapter(grabListAdapter);
                break;
            case 1:if(grabWaitListAdapter == null)
                {
                    grabWaitListAdapter = new GrabWaitListAdapter(getActivity());
                }
                System.out.println(0);
                waitGrabList.clear();
                waitGrabList.addAll(grabMainListObject.getGrabListObjects());
                waitTotalPage = grabMainListObject.getTotalPage();
                grabWaitListAdapter.ClearData();
                grabWaitListAdapter.AddData(waitGrabList);
                grabWaitListAdapter.notifyDataSetChanged();
                lv_waitGrab.getLayout_swiperefreshlayout_list().setAdapter(grabWaitListAdapter);
                break;
            case 2:if(grabHaveListAdapter == null)
                {
                    grabHaveListAdapter = new GrabHaveListAdapter(getActivity());
                }
                haveGrabList = grabMainListObject.getGrabListObjects();
                haveTotalPage = grabMainListObject.getTotalPage();
                grabHaveListAdapter.ClearData();
                grabHaveListAdapter.AddData(haveGrabList);
                lv_haveGrab.getLayout_swiperefreshlayout_list().setAdapter(grabHaveListAdapter);
                break; 
        }
        
    }
   
    /**
     * Appends one page to the list field and to the adapter, so both hold every row loaded so far.
     * The adapter must already exist, which refreshGrab ensures for a tab that has shown rows.
     */
    private void loadGrab(int grabStatus,GrabMainListObject grabMainListObject)
    { 
        switch(grabStatus)
        {
           case 0:allGrabList.addAll(grabMainListObject.getGrabListObjects());
                  grabListAdapter.AddData(grabMainListObject.getGrabListObjects());
                  break;
           case 1:waitGrabList.addAll(grabMainListObject.getGrabListObjects());
                  grabWaitListAdapter.AddData(grabMainListObject.getGrabListObjects());
                  break;
           case 2:haveGrabList.addAll(grabMainListObject.getGrabListObjects());
                  grabHaveListAdapter.AddData(grabMainListObject.getGrabListObjects());
                  break;
        }
        
    }
    
    /**
     * Handles pull-to-refresh for one tab. It resets that tab's page to 1 and requests that page
     * with status "refresh" and the tab's server code.
     */
    private class GrabOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener
    {
        private int index;
        
        private GrabOnRefreshListener(int index)
        {
            this.index = index;
        }
        
        @Override
        public void onRefresh ( ) {
            String status = "refresh";
            if(index == 1)
            {
                allSize = 1;
                getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_allGrab.getLayout_swiperefreshlayout(),status, getActivity(),allSize, AppInstance.getInstance().getLoginObject().getSupplierId(),0);
                getGrabListTask.execute(100);
            }else if(index == 2)
            {
                haveSize = 1;
                getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_haveGrab.getLayout_swiperefreshlayout(),status, getActivity(),haveSize, AppInstance.getInstance().getLoginObject().getSupplierId(),2);
                getGrabListTask.execute(100);
            }else if(index == 3)
            {
                waitSize = 1;
                getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_waitGrab.getLayout_swiperefreshlayout(),status, getActivity(),waitSize, AppInstance.getInstance().getLoginObject().getSupplierId(),1);
                getGrabListTask.execute(100);
            }
        }
    }
    
    /**
     * Handles load-more for one tab, requesting the next page only while the total page count is
     * above the last page requested. Example: with a total of 3 and page 2, the page becomes 3 and
     * is requested; on the next pull 3 > 3 fails, so the spinner stops and the toast shows.
     */
    private class GrabOnLoadMoreListener implements SwipeRefreshLayout.OnLoadListener
    {
        private int index;
        
        private GrabOnLoadMoreListener(int index)
        {
            this.index = index;
        }
        
        @Override
        public void onLoad ( ) {
            String status = "load";
            if(index == 1)
            {
                if(allTotalPage > allSize )
                {
                    // The page number rises before the request is made, so it counts pages asked
                    // for, whether or not a response comes back.
                    allSize = allSize+1;
                    getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_allGrab.getLayout_swiperefreshlayout(),status, getActivity(),allSize, AppInstance.getInstance().getLoginObject().getSupplierId(),0);
                    getGrabListTask.execute(100);
                }else{
                    // No request runs on this branch, so the loading indicator is turned off here.
                    lv_allGrab.getLayout_swiperefreshlayout().setLoading(false);
                    Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
                    }
            }else if(index == 2)
            {
                if(haveTotalPage > haveSize )
                {
                    haveSize = haveSize+1;
                    getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_haveGrab.getLayout_swiperefreshlayout(),status, getActivity(),haveSize, AppInstance.getInstance().getLoginObject().getSupplierId(),2);
                    getGrabListTask.execute(100);
                }else{
                    lv_haveGrab.getLayout_swiperefreshlayout().setLoading(false);
                    Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
                    }
            }else if(index == 3)
            {
                if(waitTotalPage > waitSize )
                {
                    waitSize = waitSize+1;
                    getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_waitGrab.getLayout_swiperefreshlayout(),status, getActivity(),waitSize, AppInstance.getInstance().getLoginObject().getSupplierId(),1);
                    getGrabListTask.execute(100);
                }else{
                    lv_waitGrab.getLayout_swiperefreshlayout().setLoading(false);
                    Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
                    }
            }
        }
    }
    
    /**
     * Opens a tapped row's detail. It reads the row at the tapped position from that tab's adapter
     * data and passes the row's grab order id as a long. It also passes the same index that
     * setGrabDetailObject takes to set isHistory.
     */
    private class GrabOnItemClickListener implements AdapterView.OnItemClickListener
    {
        private int index;
        
        private GrabOnItemClickListener(int index)
        {
            this.index = index;
        }

        @Override
        public void onItemClick ( AdapterView< ? > parent , View view , int position , long id ) {
           String grabOrderId = null;
           switch(index)
           {
               // The id is turned into a string here and parsed back to a long before the task is
               // built.
               case 1:grabOrderId = grabListAdapter.GetData().get(position).getGrabOrderId()+"";
                      break;
               case 2:grabOrderId = grabHaveListAdapter.GetData().get(position).getGrabOrderId()+"";
                      break;
               case 3:grabOrderId = grabWaitListAdapter.GetData().get(position).getGrabOrderId()+""; 
                      break;
           }
           
           // Listeners are only created with indices 1 to 3, so one of the cases above always sets
           // grabOrderId before it is parsed.
           getGrabDetailTask = new GetGrabDetailTask(getActivity(),Long.parseLong(grabOrderId),GrabFrag.this,index);
           getGrabDetailTask.execute(100);
        }
    }
    
    // loads a tab's first page when it is selected while still empty
    private class OnGrabPageChangeListener implements ViewPager.OnPageChangeListener
    {
        
        @Override
        public void onPageScrollStateChanged ( int arg0 ) {
        }
        
        @Override
        public void onPageScrolled ( int arg0 , float arg1 , int arg2 ) {
        }
        
        @Override
        public void onPageSelected ( int position ) {
            switch ( position )
            {
                case 0:
                    // This is the same first-page load as in onHiddenChanged, and a tab that
                    // already holds rows is left unchanged.
                    if(waitGrabList.size() == 0)
                    {
                        waitSize = 1;
                        getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_waitGrab.getLayout_swiperefreshlayout(),"refresh", getActivity(),waitSize, AppInstance.getInstance().getLoginObject().getSupplierId(),1);
                        getGrabListTask.execute(100);
                    }
                    break;
                case 1:
                    if(haveGrabList.size() == 0)
                    {
                        haveSize = 1;
                        getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_haveGrab.getLayout_swiperefreshlayout(),"refresh", getActivity(),haveSize, AppInstance.getInstance().getLoginObject().getSupplierId(),2);
                        getGrabListTask.execute(100);
                    }
                    break;
                case 2:
                    if(allGrabList.size() == 0)
                    {
                        allSize = 1;
                        getGrabListTask = new GetGrabListTask(GrabFrag.this,lv_allGrab.getLayout_swiperefreshlayout(),"refresh", getActivity(),allSize, AppInstance.getInstance().getLoginObject().getSupplierId(),0);
                        getGrabListTask.execute(100);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Jumps to the first page, the waiting tab. initView must have run first, since it sets
     * grab_viewpager.
     */
    public void setShort()
    {
        grab_viewpager.setCurrentItem(0);
    }
    
}
