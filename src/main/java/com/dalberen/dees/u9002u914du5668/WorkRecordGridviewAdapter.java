/*
 * Shows one image per URL, reusing a scrapped cell when the GridView passes one and inflating
 * item_grid_image otherwise. The URL list is kept by reference.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;

import java.util.List;

/**
 * Grid cells showing the images at the given URLs.
 */
public class WorkRecordGridviewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;

    public WorkRecordGridviewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
        // Loading into a reused ImageView replaces the request Glide had for it, so a recycled
        // cell does not show an earlier URL's image.
        Glide.with(context).load(urls.get(position)).into(image);
        return image;
    }
}
