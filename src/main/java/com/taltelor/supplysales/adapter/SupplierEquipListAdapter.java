/*
 * Backs a list of supplier equipment. Each row shows the equipment name and its type name. The
 * data methods add, remove or clear rows in an in-memory list and call notifyDataSetChanged after
 * each change. Row views are recycled through a holder kept in the view's tag.
 */
package com.taltelor.supplysales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltelor.supplysales.entity.SupplierEquipObject;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierEquipListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Holds the rows in display order. Positions from the list view index into it.
     */
    private List<SupplierEquipObject> list = new ArrayList<SupplierEquipObject>();

    public SupplierEquipListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates and looks up the two text views only for a fresh view. A recycled view's holder is
     * read back from its tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_machine_item,
                    null);
            holder = new ViewHolder();
            holder.machineName = (TextView) convertView.findViewById(R.id.list_machine_name);
            holder.machineCapacity = (TextView) convertView.findViewById(R.id.list_machine_capacity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplierEquipObject item = list.get(position);
        holder.machineName.setText(item.getEquipName());
        // The field named capacity in the layout is filled with the equipment type name.
        holder.machineCapacity.setText(item.getEquipTypeName());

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
     * Puts the batch first, ahead of the existing rows, keeping its order.
     */
    public void InsertData(List<SupplierEquipObject> list) {
        this.list.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Puts the batch after the existing rows.
     */
    public void AddData(List<SupplierEquipObject> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Edits made through it do not redraw the view.
     */
    public List<SupplierEquipObject> GetData() {
        return this.list;
    }

    public void RemoveData(SupplierEquipObject item) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            // Names are compared by their text, and the scan stops after the first removal.
            if (TextUtils.equals(list.get(i).getEquipName(), item.getEquipName())) {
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
        TextView machineName, machineCapacity;
    }
}
