/*
 * Backs a list of waiting orders. Each row shows the requester, the status, the product, the
 * quantity and prices, and a thumbnail. Rows live in an in-memory list that callers fill or prune
 * through the data methods, and each of these methods calls notifyDataSetChanged so the list view
 * redraws. A row's button passes the row's order id to the OrderFrag given at construction, so
 * that fragment must exist for as long as rows can be clicked.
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
import com.at.ppm.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitListAdapter extends BaseAdapter {


    private LayoutInflater inflater = null;
    Context context;
    private OrderFrag orderFrag;
    /**
     * Holds the rows in display order. Positions used by getView, getItem and the click listener
     * index into this list.
     */
    private List<OrderListObject> list = new ArrayList<OrderListObject>();

    /**
     * Gets the inflater from the context once here, so getView does not look it up for every row.
     */
    public OrderWaitListAdapter(Context context,
                                OrderFrag orderFrag) {
        this.context = context;
        this.orderFrag = orderFrag;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated and its child views are looked up only once, then kept in the
        // tag. Recycled views skip straight to binding.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_order_item,
                    null);
            holder = new ViewHolder();
            holder.userName = (TextView) convertView
                    .findViewById(R.id.list_order_user);
            holder.state = (TextView) convertView
                    .findViewById(R.id.list_order_state);
            holder.text = (TextView) convertView
                    .findViewById(R.id.list_order_text);
            holder.counts = (TextView) convertView
                    .findViewById(R.id.list_order_count);
            holder.check_button = (Button) convertView
                    .findViewById(R.id.list_order_button);

            holder.order_list = (RelativeLayout) convertView
                    .findViewById(R.id.list_order_rl);
            holder.line = convertView
                    .findViewById(R.id.list_order_line);
            holder.image = (ImageView) convertView.findViewById(R.id.list_order_img);
            // The container and the divider start hidden when inflated, but every bind below sets
            // them visible again.
            holder.order_list.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListObject item = list.get(position);
        holder.order_list.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        // A new listener is set on every bind because recycled views carry the previous row's
        // position.
        holder.check_button.setOnClickListener(new OnListClickListener(
                position));
        holder.state.setText(item.getOrderStatusName());
        // Builds a single line of text, for example quantity 2, price 5 and total 10 give "数量：2
        // 单价：5   总价：10".
        holder.counts.setText("数量：" + item.getQuantity() + "   单价：" + item.getSalePrice() + "   总价：" + item.getSaleAmount());
        holder.userName.setText(item.getRequesterName());
        holder.text.setText(item.getProductName());
        // The thumbnail field can list several paths separated by ';'. Only the first is loaded,
        // so "a.jpg;b.jpg" shows a.jpg.
        if (item.getImageThumbnail() != null && item.getImageThumbnail().trim().length() > 0) {
            DisplayImageOptions options = setUpOption();
            ImageLoader.getInstance().displayImage(item.getImageThumbnail().split(";")[0], holder.image, options);
        } else {
            // Cancels any load still pending for this recycled ImageView, so an earlier row's
            // image cannot replace the placeholder later.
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
        return position;
    }

    /**
     * Puts the whole batch before the current rows, keeping the batch's own order.
     */
    public void InsertData(List<OrderListObject> list) {
        this.list.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Puts the batch after the current rows.
     */
    public void AddData(List<OrderListObject> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. Changing it does not notify the view.
     */
    public List<OrderListObject> GetData() {
        return this.list;
    }

    /**
     * Removes only the first row whose id matches the given item's id.
     */
    public void RemoveData(OrderListObject item) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (list.get(i).getId()==item.getId()) {
                list.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Removes the first element equal to the one at index. An index out of range throws.
     */
    public void RemoveData(int index) {
        list.remove(list.get(index));
        notifyDataSetChanged();
    }

    public void ClearData() {
        list.clear();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView userName, state, text, counts;
        Button check_button;
        RelativeLayout order_list;
        ImageView image;
        View line;
    }

    private class OnListClickListener implements View.OnClickListener {

        int index;

        public OnListClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Reads the row at the time of the click. The index was captured at bind time, so it
            // must still be valid then.
            orderFrag.setTask(1, list.get(index).getId());
        }
    }

    /**
     * New options are built on every bind. They show the placeholder while loading and cache in
     * memory and on disk.
     */
    private DisplayImageOptions setUpOption() {
        Drawable loadingImage = context.getResources().getDrawable(R.drawable.img_pd);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingImage).cacheInMemory(true)
                .cacheOnDisk(true).build();
        // Copies the options and adds rounded corners with radius 20.
        return new DisplayImageOptions.Builder().cloneFrom(options).displayer(new RoundedBitmapDisplayer(20)).build();
    }
}
