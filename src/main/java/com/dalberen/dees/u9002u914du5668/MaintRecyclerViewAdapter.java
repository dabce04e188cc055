/*
 * Shows each Bitmap from the caller's list, then one extra slot with the system add icon, and
 * reports taps with the slot's position. The list is kept by reference, so changes show after the
 * caller's notify call.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;

import java.util.List;

/**
 * The photos of a maintenance item, then a last "add" slot; a tap reports the slot's position.
 */
public class MaintRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<Bitmap> images;
    private OnItemClickLitener listener;

    public MaintRecyclerViewAdapter(Context context, List<Bitmap> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of item_grid_image must be an ImageView, as WorkRecordGridviewAdapter also
        // assumes.
        ImageView image = (ImageView) holder.itemView;
        if (position < images.size()) {
            image.setImageBitmap(images.get(position));
        } else {
            image.setImageResource(android.R.drawable.ic_input_add);
        }
        // With 3 images, positions 0 to 2 are photos and 3 is the add slot, so position ==
        // images.size() means add. A listener must be set before any tap.
        image.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return images.size() + 1;
    }
}
