/*
 * Backs a grid of bitmaps followed by one extra trailing cell that shows the platform add icon.
 * getCount, getItem and getView all split on position < images.size(). The list passed in is kept
 * by reference and read on each call, so after changing it the caller must call
 * notifyDataSetChanged for the grid to follow.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalberen.dees.R;

import java.util.List;

/**
 * 我的Grid控件适配器: the photos, then a last "add" cell.
 */
public class u6211u7684Gridu63a7u4ef6u9002u914du5668 extends BaseAdapter {
    private final Context context;
    private final List<Bitmap> images;

    public u6211u7684Gridu63a7u4ef6u9002u914du5668(Context context, List<Bitmap> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The +1 is the add cell, so an empty list still yields one cell.
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // With 3 images, positions 0 to 2 return bitmaps and position 3, the add cell, returns
        // null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. The cast requires the root of item_grid_image to be
        // an ImageView.
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
        // Both branches set the image, so a recycled photo cell that becomes the add cell cannot
        // keep its old bitmap.
        if (position < images.size()) {
            image.setImageBitmap(images.get(position));
        } else {
            image.setImageResource(android.R.drawable.ic_input_add);
        }
        return image;
    }
}
