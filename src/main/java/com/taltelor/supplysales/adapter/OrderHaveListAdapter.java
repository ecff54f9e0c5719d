/*
 * Lists orders with the requester, product, status name, quantity with unit and total price, and a
 * rounded thumbnail. Rows use list_order_item and are recycled through a ViewHolder kept as the
 * view's tag. The action area and its divider line are shown only for order statuses 1 and 2. One
 * list field is the data source, and InsertData, AddData, RemoveData and ClearData change it, each
 * followed by notifyDataSetChanged. The action button in the layout is never looked up here, so it
 * keeps the layout's own label and gets no listener from this adapter.
 */
package com.taltelor.supplysales.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelor.supplysales.entity.OrderListObject;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class OrderHaveListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	/**
	 * Orders in display order, indexed by getCount, getItem and getView.
	 */
	private List<OrderListObject> list = new ArrayList<OrderListObject>();
	
	/**
	 * Used by setUpOption to load the placeholder drawable.
	 */
	Context context;
	public OrderHaveListAdapter(Context c) {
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
        	convertView = inflater.inflate(R.layout.list_order_item, null);
            
        	holder = new ViewHolder();
            
        	holder.userName = (TextView) convertView.findViewById(R.id.list_order_user);
        	holder.state = (TextView) convertView.findViewById(R.id.list_order_state);
        	holder.text = (TextView) convertView.findViewById(R.id.list_order_text);
        	holder.counts = (TextView) convertView.findViewById(R.id.list_order_count);
        	holder.order_list = (RelativeLayout) convertView.findViewById(R.id.list_order_rl);
        	holder.line = convertView.findViewById(R.id.list_order_line);
        	holder.image = (ImageView) convertView.findViewById(R.id.list_order_img);
        	// Hidden at inflation, but the status check below sets visibility again on every bind
        	// anyway.
        	holder.order_list.setVisibility(View.GONE);
        	holder.line.setVisibility(View.GONE);
        	
            convertView.setTag(holder);
            
        } else {
	        // Get the ViewHolder back to get fast access to the TextView
	        // and the ImageView.
	    	holder = (ViewHolder) convertView.getTag();
	    }
		
		// Bind the data efficiently with the holder.
		OrderListObject item = list.get(position);
		
		
		// Statuses 1 and 2 both show the action area and line, and any other status hides them.
		// Each branch sets visibility explicitly because a recycled row may still be showing the
		// previous item's state.
		if(item.getOrderStatus() == 1){
			holder.order_list.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			
			
		}else if(item.getOrderStatus() == 2){
			holder.order_list.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			
			
		}else{
			holder.order_list.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
			
			
		}
		
		holder.state.setText(item.getOrderStatusName());
		// Joins quantity, unit price and total into one string; for example, 2, 5.0 and 10.0 read
		// "数量：2   单价：5.0   总价：10.0".
		holder.counts.setText("数量："+item.getQuantity()+"   单价："+item.getSalePrice()+"   总价："+item.getSaleAmount());
		holder.userName.setText(item.getRequesterName());
		holder.text.setText(item.getProductName());
		// A null thumbnail, or one that is blank after trimming, gets the placeholder.
		if(item.getImageThumbnail() != null && item.getImageThumbnail().trim().length()>0){
			DisplayImageOptions options = setUpOption();
			// Loads only the part before the first semicolon, so "a.jpg;b.jpg" gives "a.jpg".
			ImageLoader.getInstance().displayImage(item.getImageThumbnail().split(";")[0], holder.image,options);
		}else{
			// Cancels any load still bound to this reused view, so an older image does not replace
			// the placeholder.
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
		// The id is the position, so it changes whenever rows are prepended or removed.
		return position;
	}
	
	public void InsertData(List<OrderListObject> d){
		// Prepends the batch in its own order: [C] plus [A, B] gives [A, B, C].
		list.addAll(0, d);
		notifyDataSetChanged();
	}
	
	public void AddData(List<OrderListObject> d){
		list.addAll(d);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the backing list itself, and edits to it skip notifyDataSetChanged.
	 */
	public List<OrderListObject> GetData(){
		return list;
	}
	
	/**
	 * Removes the first order whose id matches and breaks, which also keeps the stale len from
	 * driving reads past the shortened list. Without a match, nothing changes and nothing is
	 * notified.
	 */
	public void RemoveData(OrderListObject d){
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
	 * Removes the first element equal to the one at i. An index out of range throws.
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
		
		// New options are built per bind: placeholder during loading, with caching in memory and
		// on disk.
		Drawable mdra =context.getResources().getDrawable(R.drawable.img_pd);
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(mdra)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
		// Clones the defaults and adds rounded corners with radius 20.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cloneFrom(defaultOptions)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
		
		return options;
	}
	
	/**
	 * Per-row cache of child views, including the action area and its divider, stored as the row's
	 * tag.
	 */
	private class ViewHolder
    {
        TextView userName;
        TextView state;
        TextView text;
        TextView counts;
        RelativeLayout order_list;
        View line;
        ImageView image;
    }
	
}
