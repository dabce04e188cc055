/*
 * Shows one row per maintenance inspection item, with its name and a grid of photos, and hides the
 * photo section for items that take no images. Tapping the last grid cell opens an upload popup
 * that is given the row index. Picked photos arrive on the PublishEvent.ITEM_ID stream subscribed
 * to in the constructor. There the file is uploaded through MiscApi, its bitmap is appended to
 * that item's image list and the row is refreshed. On success, PhotoUploadCallback adds the
 * returned MD5 values to the same item, so images and MD5 values are stored by separate steps.
 */
package com.dalberen.dees.u9002u914du5668;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorInfoBean;
import com.dalberen.dees.bean.TaskImageBean;
import com.dalberen.dees.u5f39u7a97.TaskImageUploadPop;
import com.dalberen.dees.api.MiscApi;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u65b9u6cd5.u56feu7247u76f8u5173u65b9u6cd5;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.u6211u7684Gridu63a7u4ef6;
import com.linchaolong.android.imagepicker.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 维保项目 RecyclerAdapter
 */
public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.ViewHolder> {
    /**
     * Inspection items, one per row. Events and upload callbacks index this list by row position,
     * so its order must stay stable while uploads are running.
     */
    private List<ElevatorInfoBean.DataBean.InspectObjectBean> mArticleBeans;

    private Context mContext;
    private u6211u7684Gridu63a7u4ef6 myGridView;
    private View view;
    //图片数据
    private List<Bitmap> dataList = new ArrayList<>();
    private u6211u7684Gridu63a7u4ef6u9002u914du5668 gridViewAdapter;
    private ImagePicker imagePicker;
    /**
     * Holds only the item of the most recent bind. Each onBindViewHolder call overwrites it.
     */
    private ElevatorInfoBean.DataBean.InspectObjectBean articleBean;
    private TaskImageUploadPop mUploadPop;
    private TaskImageBean imageBean;
    ElevatorInfoBean objectBean;
    /**
     * Gets the grid adapter of each bind. It is cleared whenever a new holder is created, so it
     * keeps only the adapters bound since the last holder creation.
     */
    private List<u6211u7684Gridu63a7u4ef6u9002u914du5668> adapterList = new ArrayList<>();
    /**
     * mContext must be an Activity. The picker popup and the upload callbacks cast it, and its
     * lifecycle ends the photo subscription.
     */
    public MaintenanceAdapter(Context context, List<ElevatorInfoBean.DataBean.InspectObjectBean> articleBeans, ImagePicker picker) {
        this.mArticleBeans = articleBeans;
        this.mContext = context;
        this.imagePicker = picker;
        //接收拍照或相册传递数据
        Disposable photoSubscription = PublishEvent.ITEM_ID
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only the entry whose index equals the event position is handled. A position
                    // outside 0..size-1 matches nothing, and the event is dropped.
                    for (int i = 0; i < mArticleBeans.size(); i++) {
                        if (i == bean.getPosition()) {
                            try {
                                //获得文件并上传
                                File upload_file = new File(new URI(bean.getUri().toString()));
                                // A file that does not exist is ignored, with no upload and no
                                // message.
                                if (upload_file.exists()) {
                                    // The upload starts before the bitmap is added, and the
                                    // callback keeps the row position so the MD5 lands on the same
                                    // item. The item's image_uri list must be non-null, because it
                                    // is added to directly.
                                    MiscApi.上传文件(upload_file, new PhotoUploadCallback(bean.getPosition()));
                                    mArticleBeans.get(bean.getPosition()).getImage_uri().add(u56feu7247u76f8u5173u65b9u6cd5.获取文件的Bitmap(upload_file.getAbsolutePath()));
                                    // Rebinding the row builds a new grid adapter that includes
                                    // the new bitmap.
                                    notifyItemChanged(bean.getPosition());
                                }
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // Ended with the screen, so a closed screen's adapter no longer uploads a picked photo.
        ((LifecycleOwner) mContext).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) photoSubscription.dispose();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_maintenance_upload, null);
        ViewHolder holder = new ViewHolder(v);
        adapterList.clear();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        articleBean = mArticleBeans.get(i);
        List<Bitmap> imgList = new ArrayList<>();
        // A null image list leaves imgList as a fresh empty list for the grid.
        if (articleBean.getImage_uri() != null) {
            for (int j = 0; j < articleBean.getImage_uri().size(); j++) {
                // imgList becomes the item's own list, not a copy. Later additions to it are seen
                // by this grid adapter.
                imgList = articleBean.getImage_uri();
            }
        }
        //图片展示adapter
        gridViewAdapter = new u6211u7684Gridu63a7u4ef6u9002u914du5668(mContext, imgList);
        adapterList.add(gridViewAdapter);
        viewHolder.gridView.setAdapter(gridViewAdapter);
        viewHolder.gridView.setOnItemClickListener((parent, view, position, id) -> {
            //点击添加图片
            if (position == parent.getChildCount() - 1) {
                Activity activity = (Activity) mContext;
                mUploadPop = new TaskImageUploadPop(activity, imagePicker, 0, i);
                mUploadPop.showPopup();
            }
        });
        viewHolder.tvPname.setText(articleBean.getName());
        // An is_images of 0 hides the photo section and any other value shows it. Both branches
        // are set because holders are reused.
        if (articleBean.getIs_images() == 0) {
            viewHolder.llParent.setVisibility(View.GONE);
        } else {
            viewHolder.llParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mArticleBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        u6211u7684Gridu63a7u4ef6 gridView;
        RadioButton rbIsAccordWith;
        u6211u7684Gridu63a7u4ef6 mgImageUpload;
        TextView tvPname;
        EditText tvMemo;
        RelativeLayout rl_maintenance_parent;
        ImageView ivRightMaint;
        LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            // gridView and mgImageUpload are both looked up from mg_upload_img, so they refer to
            // the same view.
            gridView = itemView.findViewById(R.id.mg_upload_img);
            tvPname = itemView.findViewById(R.id.tv_p_name);
            rbIsAccordWith = itemView.findViewById(R.id.rb_is_accord_with);
            tvMemo = itemView.findViewById(R.id.et_upload_memo);
            mgImageUpload = itemView.findViewById(R.id.mg_upload_img);
            llParent = itemView.findViewById(R.id.ll_parent);
        }

    }

    /**
     * Upload callback bound to one row position. Failure and error results are shown as a toast on
     * the UI thread, which needs mContext to be an Activity.
     */
    private class PhotoUploadCallback extends MiscApi.UploadFileCallback {
        private int position;

        PhotoUploadCallback(int position) {
            this.position = position;
        }

        @Override
        public void 成功(MiscApi.UploadFileResult result) {

            try {
                // The MD5 value of every successful file goes to the row the photo was picked for.
                for (int i = 0; i < result.数据().成功数据列表().size(); i++) {
                    mArticleBeans.get(position).getImage_md5().add(result.数据().成功数据列表().get(i).MD5值());
                }
            } catch (Exception e) {
                // Any exception while reading the result is printed, and MD5 values already added
                // before it stay in the list.
                System.out.println(e);
            }
        }

        @Override
        public void 失败(MiscApi.UploadFileResult result) {
            try {
                ((Activity) mContext).runOnUiThread(() -> {
                    ToastUtil.showToast(mContext, result.状态信息());
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 失败(String message) {
            try {
                ((Activity) mContext).runOnUiThread(() -> {
                    ToastUtil.showToast(mContext, message);
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 错误(String message) {
            try {
                ((Activity) mContext).runOnUiThread(() -> {
                    ToastUtil.showToast(mContext, message);
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 错误(Exception e) {
            try {
                ((Activity) mContext).runOnUiThread(() -> {
                    // The toast shows the exception's message, which can be null.
                    ToastUtil.showToast(mContext, e.getMessage());
                });
            } catch (Exception error) {
                System.out.println(error);
            }
        }

        @Override
        public void 结束() {
            try {
                ((Activity) mContext).runOnUiThread(() -> {
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }

    }
}
