/*
 * Backs a list of supplier certificates. Each row shows the certificate name, its type, and its
 * validity period. Rows live in an in-memory list that the data methods change; each change calls
 * notifyDataSetChanged so the view redraws. getView reuses row views through a holder kept in the
 * view's tag.
 */
package com.taltelor.supplysales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltelor.supplysales.entity.SupplierCeriObject;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierCeriListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Holds the rows in display order. Positions from the list view index directly into it.
     */
    private List<SupplierCeriObject> list = new ArrayList<SupplierCeriObject>();

    public SupplierCeriListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a new row and looks up its three text views only when no view can be reused.
        // After that the holder comes from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_qualify_item,
                    null);
            holder = new ViewHolder();
            holder.qualifyName = (TextView) convertView.findViewById(R.id.list_qualify_name);
            holder.qualifyType = (TextView) convertView.findViewById(R.id.list_qualify_type);
            holder.qualifyDate = (TextView) convertView.findViewById(R.id.list_qualify_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplierCeriObject item = list.get(position);
        holder.qualifyName.setText(item.getCertifName());
        holder.qualifyType.setText(item.getCertifTypeName());
        // Joins start and end with " 至 ", for example start "2020-01-01" and end "2021-01-01" give
        // "2020-01-01 至 2021-01-01".
        holder.qualifyDate.setText(item.getValidStart()+" 至 "+item.getValidEnd());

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
     * Adds the batch before the current rows, keeping its order.
     */
    public void InsertData(List<SupplierCeriObject> list) {
        this.list.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Adds the batch after the current rows.
     */
    public void AddData(List<SupplierCeriObject> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Changes made through it are not announced to the view.
     */
    public List<SupplierCeriObject> GetData() {
        return this.list;
    }

    public void RemoveData(SupplierCeriObject item) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            // Names are compared by their text. Only the first such row is removed.
            if (TextUtils.equals(list.get(i).getCertifName(), item.getCertifName())) {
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

    /**
     * Empties the list and redraws, which shows no rows.
     */
    public void ClearData() {
        list.clear();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView qualifyName, qualifyType,qualifyDate ;
    }
}
