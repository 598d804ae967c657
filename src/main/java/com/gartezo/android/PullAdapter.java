/*
 * Backs a list widget with a caller-owned list of ItemBean. The widget asks for the count, then
 * calls getView for each visible row. getView reuses a recycled row view or inflates item_pull,
 * then fills it with the image, name and number of the item at that position.
 */
package com.gartezo.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartezo.android.bean.ItemBean;

import java.util.ArrayList;

public class PullAdapter extends BaseAdapter {
    private ArrayList<ItemBean> list;
    private Context context;

    public PullAdapter(ArrayList<ItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so a null list fails here.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pull, parent, false);
        }
        ItemBean item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(item.getImg());
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.num)).setText(String.valueOf(item.getNum()));
        return convertView;
    }
}
