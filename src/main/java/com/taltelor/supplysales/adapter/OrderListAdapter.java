/*
 * Lists orders as list_order_item rows, showing the requester, product, status name, quantity with
 * unit and total price, and a rounded thumbnail. For statuses 3 and 6, it also shows an action
 * area with a button. Pressing that button starts a GetShipResultTask for the order at the row's
 * position, passing the context and the owning OrderFrag given to the constructor. Rows are
 * recycled through a ViewHolder tag, and every bind resets visibility, text and the click
 * listener. The backing list is changed through InsertData, AddData, RemoveData and ClearData,
 * each of which calls notifyDataSetChanged.
 */
package com.taltelor.supplysales.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelor.supplysales.entity.OrderListObject;
import com.taltelor.supplysales.fragment.OrderFrag;
import com.taltelor.supplysales.task.GetShipResultTask;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	/**
	 * Orders in display order, read by getCount, getItem, getView and the click listener.
	 */
	private List<OrderListObject> list = new ArrayList<OrderListObject>();
	private Context context;
	/**
	 * Holds the most recently started ship task. Each click replaces it with a new one.
	 */
	private GetShipResultTask getShipResultTask;
	/**
	 * Passed to every ship task this adapter starts.
	 */
	private OrderFrag orderFrag;
	public OrderListAdapter(Context c,OrderFrag of) {
		this.context = c;
		this.orderFrag = of;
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
        	holder.check_button = (Button) convertView.findViewById(R.id.list_order_button);
        	holder.order_list = (RelativeLayout) convertView.findViewById(R.id.list_order_rl);
        	holder.line = convertView.findViewById(R.id.list_order_line);
        	holder.image = (ImageView) convertView.findViewById(R.id.list_order_img);
        	// Starts hidden. The status check in getView decides the real visibility on each bind.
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
		
		// Status 3 shows the action area with the sample label, status 6 with the layout's label.
		// Any other status hides it, and every branch sets visibility and label because recycled
		// rows keep earlier state.
		if(item.getOrderStatus() == 3){
			
			holder.order_list.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.check_button.setText("打样发货");
			
		}else if(item.getOrderStatus() == 6){
			
			holder.order_list.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.check_button.setText("发货");
			
		}else{
			holder.order_list.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, so a recycled button always refers to its
		// current position and not the position of the row it showed before.
		holder.check_button.setOnClickListener(new OnListClickListener(position));
		holder.state.setText(item.getOrderStatusName());
		// Quantity, unit price and total go into one line; for example, 2, 5.0 and 10.0 read "数量：2
		// 单价：5.0   总价：10.0".
		holder.counts.setText("数量："+item.getQuantity()+"   单价："+item.getSalePrice()+"   总价："+item.getSaleAmount());
		holder.userName.setText(item.getRequesterName());
		holder.text.setText(item.getProductName());
		// Null or whitespace-only thumbnails use the placeholder.
		if(item.getImageThumbnail() != null && item.getImageThumbnail().trim().length()>0){
			DisplayImageOptions options = setUpOption();
			// Only the first semicolon-separated path is loaded: "a.jpg;b.jpg" gives "a.jpg".
			ImageLoader.getInstance().displayImage(item.getImageThumbnail().split(";")[0], holder.image,options);
		}else{
			// Cancels a load still pending for this reused view, so it cannot replace the
			// placeholder set next.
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
		// Position serves as the id, so ids shift when rows are prepended or removed.
		return position;
	}
	
	public void InsertData(List<OrderListObject> d){
		// Puts the batch at the top in its own order: [C] plus [A, B] gives [A, B, C].
		list.addAll(0, d);
		notifyDataSetChanged();
	}
	
	public void AddData(List<OrderListObject> d){
		list.addAll(d);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, and direct edits to it are not announced to the list view.
	 */
	public List<OrderListObject> GetData(){
		return list;
	}
	
	/**
	 * Removes the first order whose id matches, then breaks, since len is stale after a removal.
	 * If nothing matches, the list is unchanged and no notify is sent.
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
	
	// Starts the ship task for the order at the given list position
	private class OnListClickListener implements View.OnClickListener{

		/**
		 * Row position captured at bind time. The order is looked up only when the button is
		 * clicked.
		 */
		int index;
		public OnListClickListener(int i){
			index = i;
		}
		@Override
		public void onClick(View v) {
			// Reads the order at index from the current list, so if the list changed since the
			// bind, this uses whatever order now sits there. The task gets the order id, a fixed 1
			// and the fragment.
			getShipResultTask = new GetShipResultTask(context,list.get(index).getId(),1,orderFrag);
			getShipResultTask.execute(100);
			
		}
		
	}
	
	//Display images
	private DisplayImageOptions setUpOption(){
		
		// Options are rebuilt per bind: the placeholder shows while loading, and images are cached
		// in memory and on disk.
		Drawable mdra =context.getResources().getDrawable(R.drawable.img_pd);
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(mdra)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
		// Copies the defaults and rounds the corners with radius 20.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cloneFrom(defaultOptions)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
		
		return options;
	}
	
	/**
	 * Cache of a row's child views, including the action area, its divider and the action button,
	 * attached as the row's tag.
	 */
	private class ViewHolder
    {
		RelativeLayout order_list;
        TextView userName;
        TextView state;
        TextView text;
        TextView counts;
        Button check_button;
        View line;
        ImageView image;
    }
	
}
