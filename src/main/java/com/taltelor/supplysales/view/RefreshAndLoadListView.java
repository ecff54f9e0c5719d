/*
 * List view wrapper that inflates a layout, lifts its SwipeRefreshLayout into this LinearLayout
 * and binds the given adapter to the inner ListView. Construction does all setup; the getters hand
 * out the two views so callers can attach listeners or change them.
 */
package com.taltelor.supplysales.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.at.ppm.mobile.R;

public class RefreshAndLoadListView extends LinearLayout {

	private Context context;
	private BaseAdapter adapter;
	private SwipeRefreshLayout layout_swiperefreshlayout;
	private ListView layout_swiperefreshlayout_list;
	
	public RefreshAndLoadListView(Context context,
			BaseAdapter adapter) {
		super(context);
		this.context=context;
		this.adapter=adapter;
		buildView();
		
	}
	@SuppressLint("ResourceAsColor")
	private void buildView(){
		// A null root means the inflated root's XML layout params are ignored; sizing comes from
		// the LayoutParams passed to addView below.
		View view=LayoutInflater.from(this.context).inflate(R.layout.refresh_load_listview, null);
		
		this.layout_swiperefreshlayout=(SwipeRefreshLayout)view.findViewById(R.id.layout_swiperefreshlayout);
		this.layout_swiperefreshlayout_list=(ListView)view.findViewById(R.id.layout_swiperefreshlayout_list);
		// A view can have only one parent, so this works only if the SwipeRefreshLayout is the
		// inflated root or otherwise has no parent yet.
		this.addView(this.layout_swiperefreshlayout,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		this.layout_swiperefreshlayout_list.setAdapter(this.adapter);
		// Passes R.color resource ids rather than resolved colors; the lint suppression on this
		// method covers that.
		this.layout_swiperefreshlayout.setColor(R.color.button_login_orange, R.color.white, R.color.button_login_orange, R.color.white);
		this.layout_swiperefreshlayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		this.layout_swiperefreshlayout.setLoadNoFull(false);

	}
	public SwipeRefreshLayout getLayout_swiperefreshlayout() {
		return layout_swiperefreshlayout;
	}
	/**
	 * Replaces only the stored reference; the view already added to this layout stays in place.
	 */
	public void setLayout_swiperefreshlayout(
			SwipeRefreshLayout layout_swiperefreshlayout) {
		this.layout_swiperefreshlayout = layout_swiperefreshlayout;
	}
	public ListView getLayout_swiperefreshlayout_list() {
		return layout_swiperefreshlayout_list;
	}
	/**
	 * Replaces only the stored reference; the adapter stays bound to the original list, which
	 * remains on screen.
	 */
	public void setLayout_swiperefreshlayout_list(ListView layout_swiperefreshlayout_list) {
		this.layout_swiperefreshlayout_list = layout_swiperefreshlayout_list;
	}

}
