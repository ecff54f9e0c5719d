/*
 * Feeds a list widget with news rows, each showing title, creation time text and a rounded
 * thumbnail. A single in-memory list backs every row. getView reads it by position, and the
 * mutating methods change it in place and then call notifyDataSetChanged so the widget redraws.
 * Row views are recycled through a holder stored as the tag. Images come asynchronously from the
 * ImageLoader singleton, which must be initialised before any row with an image is displayed.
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

import com.taltelor.supplysales.entity.NewsListObject;
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class HomeIndustryListAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater = null;
	/**
	 * The rows that getCount, getItem and getView read; GetData returns this same list.
	 */
	private List<NewsListObject> list = new ArrayList<NewsListObject>();
	/**
	 * Inflater obtained once; the context stays for resolving the placeholder drawable in
	 * setUpOption.
	 */
	public HomeIndustryListAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// No recycled view, so inflate the news-row layout and keep its title, time and image
		// views in a tag holder.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_home_item, null);
			holder= new ViewHolder();
			holder.text = (TextView)convertView.findViewById(R.id.list_home_text);
			holder.time = (TextView)convertView.findViewById(R.id.list_home_time);
			holder.image = (ImageView)convertView.findViewById(R.id.list_home_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}		
		NewsListObject obj = list.get(position);
		holder.text.setText(obj.getTitle());
		holder.time.setText(obj.getCreateGmt());
		// Null or blank resets the row to the placeholder; otherwise only the first
		// semicolon-separated path is shown, so "a.jpg;b.jpg" loads "a.jpg".
		if(obj.getImage() != null && obj.getImage().trim().length() > 0){
			DisplayImageOptions options = setUpOption();
			ImageLoader.getInstance().displayImage(obj.getImage().split(";")[0], holder.image, options);
		}else{
			// A recycled row may carry a pending load from its previous item; cancelling it stops
			// that image from covering the placeholder.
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
		// Ids are positions, so inserting two rows in front turns the old row 0 into id 2.
		return position;
	}

	public void InsertData(List<NewsListObject> data){
		// The batch goes in front in its own order, so [c] plus [a, b] becomes [a, b, c]; an empty
		// batch still notifies.
		list.addAll(0, data);
		this.notifyDataSetChanged();
	}
	
	public void AddData(List<NewsListObject> data){
		list.addAll(data);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns the backing list itself; changes made through it show after notifyDataSetChanged.
	 */
	public List<NewsListObject> GetData(){
		return list;
	}
	
	public void RemoveData(NewsListObject item){
		int len = list.size();
		for(int i = 0; i<len; i++){
			// Ids are compared with ==; the first match is removed and the method returns, and if
			// nothing matches the list is left as it was.
			if(list.get(i).getId() == item.getId()){
				list.remove(i);
				this.notifyDataSetChanged();
				return;
			}
		}
	}
	
	public void RemoveData(int position){
		// Looks up the row by index, then removes the first equal element; an out-of-range index
		// throws from get.
		list.remove(list.get(position));
		this.notifyDataSetChanged();
	}
	
	public void ClearData(){
		list.clear();
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder{
		TextView text;
		TextView time;
		ImageView image;
	}
	/**
	 * Builds fresh options on each call: the placeholder while loading and caching in memory and
	 * on disk, then cloned with a rounded displayer of corner radius 20 pixels.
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
