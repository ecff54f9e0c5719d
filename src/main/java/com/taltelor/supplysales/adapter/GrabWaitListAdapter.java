/*
 * Feeds a list widget with grab rows that are still waiting, each showing requester, product name,
 * remaining time, a quantity and price line, and a rounded thumbnail. A single in-memory list
 * backs every row. getView reads it by position, while the insert, add, remove and clear methods
 * change it in place and then call notifyDataSetChanged. Views are recycled through a holder
 * stored as the tag. Thumbnails come from the ImageLoader singleton, which needs its configuration
 * before any image row renders.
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

import com.taltelor.supplysales.entity.GrabListObject;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class GrabWaitListAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater = null;
	/**
	 * The one list all reads and writes use; GetData exposes this same instance.
	 */
	private List<GrabListObject> list = new ArrayList<GrabListObject>();
	/**
	 * Inflater is fetched once here; the context is held for the placeholder drawable in
	 * setUpOption.
	 */
	public GrabWaitListAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// No view to recycle, so inflate the waiting-row layout and store its child views in a
		// holder tag for reuse.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_grab_item, null);
			holder= new ViewHolder();
			holder.userName= (TextView)convertView.findViewById(R.id.list_grab_user);
			holder.remainTime= (TextView)convertView.findViewById(R.id.list_grab_time);
			holder.text = (TextView)convertView.findViewById(R.id.list_grab_text);
			holder.counts = (TextView)convertView.findViewById(R.id.list_grab_count);
			holder.image = (ImageView)convertView.findViewById(R.id.list_grab_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}		
		GrabListObject obj = list.get(position);
		// The day count is written first, so 3 shows the remaining-3-days text. Only exactly 0 is
		// then replaced with the less-than-a-day text; any other value, negative included, keeps
		// the count.
		holder.remainTime.setText("剩余"+obj.getRemainDays()+"天");
		if(obj.getRemainDays()== 0){
			holder.remainTime.setText("不满一天");
		}
		// Labelled quantity, unit price and total are joined with three spaces, using the row's
		// values unchanged.
		holder.counts.setText("数量："+obj.getQuantity()
				+"   单价："+obj.getSalePrice()
				+"   总价："+obj.getSaleAmount());
		holder.userName.setText(obj.getRequesterName());
		holder.text.setText(obj.getProductName());
		// Null or blank resets the row to the placeholder; otherwise only the first
		// semicolon-separated path is shown.
		if(obj.getImageThumbnail() != null && obj.getImageThumbnail().trim().length() > 0){
			DisplayImageOptions options = setUpOption();
			ImageLoader.getInstance().displayImage(obj.getImageThumbnail().split(";")[0], holder.image, options);
		}else{
			// Cancels a load still pending from this recycled view's earlier item, so it cannot
			// land on top of the placeholder.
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
		// Position is the id, so prepending two rows makes the former row 0 report id 2.
		return position;
	}

	public void InsertData(List<GrabListObject> data){
		// Prepends the batch in its own order, so [c] plus [a, b] gives [a, b, c], and notifies
		// even if the batch is empty.
		list.addAll(0, data);
		this.notifyDataSetChanged();
	}
	
	public void AddData(List<GrabListObject> data){
		list.addAll(data);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Hands out the backing list itself; outside edits show only once notifyDataSetChanged runs.
	 */
	public List<GrabListObject> GetData(){
		return list;
	}
	
	public void RemoveData(GrabListObject item){
		int len = list.size();
		for(int i = 0; i<len; i++){
			// Grab order ids are compared with ==; only the first match is removed before
			// returning, and with no match nothing changes or redraws.
			if(list.get(i).getGrabOrderId() == item.getGrabOrderId()){
				list.remove(i);
				this.notifyDataSetChanged();
				return;
			}
		}
	}
	
	public void RemoveData(int position){
		// Takes the row at the index, then removes the first element equal to it; a bad index
		// throws from get.
		list.remove(list.get(position));
		this.notifyDataSetChanged();
	}
	
	public void ClearData(){
		list.clear();
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder{
		TextView userName;
		TextView remainTime;
		TextView text;
		TextView counts;
		ImageView image;
	}
	/**
	 * New options each call: the placeholder while loading, memory and disk caching, then a clone
	 * drawn with a rounded displayer of corner radius 20 pixels.
	 */
	private DisplayImageOptions setUpOption(){
		Drawable img = context.getResources().getDrawable(R.drawable.img_pd);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
		.cloneFrom(options)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();
		return options2;
	}
}
