/*
 * Lists offers that are still waiting, with each row showing the days remaining, a quantity, the
 * requester, the product name and a rounded thumbnail. It shares the list_offer_item layout, and
 * the recycled-row and ViewHolder pattern, with the other offer adapters, but it leaves the clock
 * icon alone. One list field backs the display, and it is changed through InsertData, AddData,
 * RemoveData and ClearData. Each of those calls notifyDataSetChanged.
 */
package com.taltelor.supplysales.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelor.supplysales.entity.OfferListObject;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class OfferWaitListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	/**
	 * Rows in display order, read by getCount, getItem and getView.
	 */
	private List<OfferListObject> list = new ArrayList<OfferListObject>();
	
	/**
	 * Needed by setUpOption to load the placeholder drawable.
	 */
	Context context;
	public OfferWaitListAdapter(Context c) {
		this.context = c;
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need 
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.list_offer_item, null);
            
        	holder = new ViewHolder();
            
        	holder.userName = (TextView) convertView.findViewById(R.id.list_offer_user);
        	holder.remainTime = (TextView) convertView.findViewById(R.id.list_offer_time);
        	holder.text = (TextView) convertView.findViewById(R.id.list_offer_text);
        	holder.counts = (TextView) convertView.findViewById(R.id.list_offer_count);
        	// The clock icon view is never looked up, so it keeps whatever visibility the layout
        	// gives it.
        	holder.image = (ImageView) convertView.findViewById(R.id.list_offer_img);
        	
        	
            convertView.setTag(holder);
            
        } else {
	        // Get the ViewHolder back to get fast access to the TextView
	        // and the ImageView.
	    	holder = (ViewHolder) convertView.getTag();
	    }
		
		// Bind the data efficiently with the holder.
		OfferListObject item = list.get(position);
		
		// Day text is written first and then replaced when the count is zero: 3 gives "剩余3天" and 0
		// gives "不满一天".
		holder.remainTime.setText("剩余"+item.getRemainDays()+"天");
		if(item.getRemainDays() == 0){
			holder.remainTime.setText("不满一天");
		}
		holder.counts.setText("数量："+item.getQuantitys());
		holder.userName.setText(item.getRequesterName());
		holder.text.setText(item.getProductName());
		
		// Whitespace-only and null thumbnails fall through to the placeholder.
		if(item.getImageThumbnail() != null && item.getImageThumbnail().trim().length()>0){
			DisplayImageOptions options = setUpOption();
			// Only the first semicolon-separated path is loaded: "p1.jpg;p2.jpg" loads "p1.jpg".
			ImageLoader.getInstance().displayImage(item.getImageThumbnail().split(";")[0], holder.image,options);
		}else{
			// Stops a still-pending load from this view's previous item before the placeholder is
			// set, so the placeholder is not overwritten.
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageResource(R.drawable.img_pd);
		}
		
		return convertView;
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids move when rows are inserted at the front or removed.
		return position;
	}
	
	public void InsertData(List<OfferListObject> d){
		// Inserts the batch at the front, keeping its order: [C] plus [A, B] gives [A, B, C].
		list.addAll(0, d);
		notifyDataSetChanged();
	}
	
	public void AddData(List<OfferListObject> d){
		list.addAll(d);
		notifyDataSetChanged();
	}
	
	/**
	 * Exposes the backing list itself, and changes made through it are not announced.
	 */
	public List<OfferListObject> GetData(){
		return list;
	}
	
	/**
	 * Drops the first row with a matching id and breaks at once, which also avoids reading past
	 * the shrunken list with the old len. No match means no change and no notify.
	 */
	public void RemoveData(OfferListObject d){
		int len = list.size();
		for(int i=0;i<len;i++){
			if(list.get(i).getId() == d.getId()){
				list.remove(i);
				notifyDataSetChanged();
				break;
			}
		}
	}
	
	/**
	 * Removes the first element equal to the one at i. An out-of-range i throws.
	 */
	public void RemoveData(int i){
		list.remove(list.get(i));
		notifyDataSetChanged();
	}
	
	public void ClearData(){
		list.clear();
		notifyDataSetChanged();
	}
	
	//Display images
	private DisplayImageOptions setUpOption(){
		
		// Built again on each bind that has a thumbnail. The placeholder shows while loading, and
		// the image is cached in memory and on disk.
		Drawable mdra =context.getResources().getDrawable(R.drawable.img_pd);
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(mdra)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
		// Starts from the defaults and rounds the corners with radius 20.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cloneFrom(defaultOptions)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
		
		return options;
	}
	
	/**
	 * Caches a row's child views as the view's tag, with no field for the clock icon.
	 */
	private class ViewHolder
    {
        TextView userName;
        TextView remainTime;
        TextView text;
        TextView counts;
        ImageView image;
    }
	
}
