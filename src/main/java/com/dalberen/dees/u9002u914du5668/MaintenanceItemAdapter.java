/*
 * Shows one row per maintenance item of a task, with the item's name, a pass checkbox, a memo
 * field and a three-column photo grid, and keeps every edit in a single local cache entry keyed by
 * the task number. Photos arrive as PublishEvent.ITEM_ID events carrying a row position and a file
 * URI; each one is uploaded, added to that row, cached and redrawn. A successful upload adds the
 * returned MD5 values to the row, rebuilds every item's image list, re-caches and republishes the
 * whole list. At bind time, cached values for the same task are merged back into each item before
 * the views are filled, so unsaved work survives a rebuild.
 */
package com.dalberen.dees.u9002u914du5668;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.dees.R;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u5f39u7a97.TaskImageUploadPop;
import com.dalberen.dees.api.MiscApi;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u65b9u6cd5.u56feu7247u76f8u5173u65b9u6cd5;
import com.linchaolong.android.imagepicker.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every write to the cache stores the whole list as {"id":task,"list":list}, and onBindViewHolder
 * reads it back as a JSON object whose "list" is an array of objects with id, images, memo, result
 * and image_file keys, so the items' toString output must keep that form.
 */
public class MaintenanceItemAdapter extends RecyclerView.Adapter<MaintenanceItemAdapter.ViewHolder> {

    private Context 当前上下文环境;

    /**
     * Items are changed in place by the photo event, the upload callback, the memo watcher and the
     * checkbox, and the cache is always written from this list.
     */
    private List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f.u7ef4u4fddu9879u76eeu4fe1u606f> 维保项目列表;
    /**
     * Replaced on every bind, so it holds the photo adapter of the most recently bound row only.
     */
    private MaintRecyclerViewAdapter 图片处理适配器;
    private TaskImageUploadPop 图片上传任务器;
    private ImagePicker 图片选择器;
    /**
     * Compared with the cached "id" so that a cache written for another task is ignored.
     */
    private int 任务编号 = 0;

    /**
     * The context is cast to Activity when showing the picker and when toasting upload results, so
     * it must be an Activity; its lifecycle ends the photo subscription.
     */
    public MaintenanceItemAdapter(Context 当前上下文环境,int 任务编号, List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f.u7ef4u4fddu9879u76eeu4fe1u606f> 维保项目列表, ImagePicker 图片选择器) {
        try {
            this.当前上下文环境 = 当前上下文环境;
            this.任务编号 = 任务编号;
            this.维保项目列表 = 维保项目列表;
            this.图片选择器 = 图片选择器;
            Disposable 图片订阅 = PublishEvent.ITEM_ID.observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                // Running the body only when i equals the event position works as a bounds check:
                // an event whose position is outside 0..size-1 does nothing.
                for (int i = 0; i < this.维保项目列表.size(); i++) {           //获取要上传的图片和位置
                    if (i == bean.getPosition()) {
                        try {
                            //把URI转File
                            File 文件 = new File(new URI(bean.getUri().toString()));
                            if (文件.exists()) {
                                //上传
                                MiscApi.上传文件(文件, new 上传照片回调(bean.getPosition()));
                                //添加到item中
                                this.维保项目列表.get(bean.getPosition()).添加本地图片文件地址("\"" + 文件.getAbsolutePath() + "\"");
                                this.维保项目列表.get(bean.getPosition()).添加本地图片(u56feu7247u76f8u5173u65b9u6cd5.获取文件的Bitmap(文件.getAbsolutePath()));
                                SharePreManager.putString(CurrentUser.本地缓存的当前用户未提交的维保任务, "{\"id\":" + 任务编号 + ",\"list\":" + this.维保项目列表.toString() + "}");//存入本地缓存
                                // Redraws only the affected row, whose bind then shows the new
                                // bitmap.
                                notifyItemChanged(bean.getPosition());
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
            // Ended with the screen, so a closed screen's adapter no longer uploads or caches a picked photo.
            ((LifecycleOwner) 当前上下文环境).getLifecycle().addObserver((LifecycleEventObserver) (界面, 事件) -> {
                if (事件 == Lifecycle.Event.ON_DESTROY) 图片订阅.dispose();
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // With a null root, the layout's own root layout parameters are not applied against
            // the parent.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_maintenance_upload, null);

            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
        // Reached only when inflation or lookup throws.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f.u7ef4u4fddu9879u76eeu4fe1u606f 维保项目 = 维保项目列表.get(position);

            try {
                // A missing or malformed cache throws here and is caught below, so the row is
                // still bound with the item's current values.
                Object 本地缓存数据列表 = JSON.parse(SharePreManager.getString(CurrentUser.本地缓存的当前用户未提交的维保任务));
                if (本地缓存数据列表 instanceof JSONObject) {
                    JSONObject 数据 = (JSONObject) 本地缓存数据列表;
                    if (数据.containsKey("id") && 任务编号 == 数据.getInteger("id")) {
                        if (数据.containsKey("list")) {
                            JSONArray 数据列表 = 数据.getJSONArray("list");
                            for (int 遍历位置 = 0; 遍历位置 < 数据列表.size(); 遍历位置++) {
                                JSONObject 本地缓存数据 = (JSONObject) 数据列表.get(遍历位置);
                                // The first cache entry whose id matches the item's number is
                                // merged and the scan stops; later entries with the same id are
                                // not read.
                                if (本地缓存数据.containsKey("id") && 本地缓存数据.getInteger("id") == 维保项目.编号()) {
                                    if (本地缓存数据.containsKey("images")) {
                                        维保项目.修改图片列表(本地缓存数据.getString("images"));
                                        // The next upload rebuilds images from the MD5 list, so it
                                        // must hold the images restored here.
                                        if (维保项目.在线图片的MD5值() == null)
                                            for (String 图片MD5值 : 维保项目.图片列表().split(","))
                                                if (!图片MD5值.isEmpty()) 维保项目.添加在线图片的MD5值(图片MD5值);
                                    }
                                    if (本地缓存数据.containsKey("memo"))
                                        维保项目.修改备注(本地缓存数据.getString("memo"));
                                    if (本地缓存数据.containsKey("result"))
                                        维保项目.修改检查结果(本地缓存数据.getInteger("result"));
                                    // Entries are added only past the count the item already
                                    // holds. For example, an item with 2 paths and a cached list
                                    // of 3 gets only the third, so rebinding the same row adds no
                                    // duplicates.
                                    if (本地缓存数据.containsKey("image_file")) {
                                        for (int 遍历位置2 = 0; 遍历位置2 < 本地缓存数据.getJSONArray("image_file").size(); 遍历位置2++) {
                                            if (维保项目.本地图片文件地址() == null || 维保项目.本地图片文件地址().size() <= 遍历位置2) {
                                                维保项目.添加本地图片文件地址("\"" + 本地缓存数据.getJSONArray("image_file").getString(遍历位置2) + "\"");
                                            }
                                            if (维保项目.本地图片() == null || 维保项目.本地图片().size() <= 遍历位置2) {
                                                维保项目.添加本地图片(u56feu7247u76f8u5173u65b9u6cd5.获取文件的Bitmap(本地缓存数据.getJSONArray("image_file").getString(遍历位置2)));
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }

            // The row's earlier watcher belongs to the item it showed before, so it goes first.
            holder.备注.removeTextChangedListener(holder.备注监听);
            holder.备注.setText(维保项目.备注());
            //维保项目备注
            holder.备注.addTextChangedListener(holder.备注监听 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence 新的文本, int 开始位置, int 结束位置, int 新文本的长度) {

                }

                @Override
                public void onTextChanged(CharSequence 新的文本, int 开始位置, int 移动的位置, int 新文本的长度) {

                }

                @Override
                public void afterTextChanged(Editable 新的文本) {
                    try {
                        // Every keystroke rewrites the whole cached list, not just this item.
                        维保项目.修改备注(String.valueOf(holder.备注.getText()));
                        SharePreManager.putString(CurrentUser.本地缓存的当前用户未提交的维保任务, "{\"id\":" + 任务编号 + ",\"list\":" + 维保项目列表.toString() + "}");//存入本地缓存
                    } catch (Exception 异常信息) {
                        System.out.println(异常信息);
                    }
                }
            });
            //勾选是否符合
            if (维保项目.检查结果() == 1) {
                holder.确认.setChecked(true);
            } else {
                holder.确认.setChecked(false);
            }
            // The click fires after the box has toggled, so isChecked already gives the new state:
            // 1 for checked, 0 otherwise.
            holder.确认.setOnClickListener(v -> {
                try {
                    if (holder.确认.isChecked()) {
                        维保项目.修改检查结果(1);
                    } else {
                        维保项目.修改检查结果(0);
                    }
                    SharePreManager.putString(CurrentUser.本地缓存的当前用户未提交的维保任务, "{\"id\":" + 任务编号 + ",\"list\":" + 维保项目列表.toString() + "}");//存入本地缓存
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            });
            List<Bitmap> bitmapList = new ArrayList<>();
            // When the item has bitmaps, the grid shows the item's own list; otherwise it starts
            // with an empty one.
            if (维保项目.本地图片() != null) {
                for (int i = 0; i < 维保项目.本地图片().size(); i++) {
                    bitmapList = 维保项目.本地图片();
                }
            }
            // 网格
            GridLayoutManager layoutManager = new GridLayoutManager(当前上下文环境, 3);
            //设置布局管理器
            holder.recyclerView.setLayoutManager(layoutManager);
            图片处理适配器 = new MaintRecyclerViewAdapter(当前上下文环境, bitmapList);
            图片处理适配器.setOnItemClickLitener((view, id) -> {
                try {
                    // The picker opens when the row has no photos yet, or when the tapped index
                    // equals the photo count, that is the slot just after the last photo; taps on
                    // existing photos do nothing.
                    if (维保项目.本地图片() == null) {
                        Activity activity = (Activity) 当前上下文环境;
                        // The row position goes to the popup so the resulting ITEM_ID event can be
                        // routed back to this row.
                        图片上传任务器 = new TaskImageUploadPop(activity, 图片选择器, 0, position);
                        图片上传任务器.showPopup();

                    } else if (id == 维保项目.本地图片().size()) {
                        Activity activity = (Activity) 当前上下文环境;
                        图片上传任务器 = new TaskImageUploadPop(activity, 图片选择器, 0, position);
                        图片上传任务器.showPopup();
                    }
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }

            });
            holder.recyclerView.setAdapter(图片处理适配器);
            图片处理适配器.notifyItemChanged(position);

            holder.项目.setText(维保项目.项目());
            // A value of 0 hides the photo area; any other value shows it.
            if (维保项目.需要图片() == 0) {
                holder.llParent.setVisibility(View.GONE);
            } else {
                holder.llParent.setVisibility(View.VISIBLE);
            }
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }

    }

    @Override
    public int getItemCount() {
        try {
            return 维保项目列表.size();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
        // Reached when the list is null, so the view shows no rows.
        return 0;
    }

    /**
     * Non-static, so it reads and writes the adapter's item list and task number directly.
     */
    private class 上传照片回调 extends MiscApi.UploadFileCallback {
        /**
         * Row index captured when the upload starts; if the list changes length before the result
         * arrives, the MD5 values go to whatever item is then at this index.
         */
        private int 位置 = 0;

        public 上传照片回调(int 位置) {
            this.位置 = 位置;
        }

        @Override
        public void 成功(MiscApi.UploadFileResult 结果信息) {
            try {
                // Appends each returned MD5 to the row; earlier ones are kept.
                for (int i = 0; i < 结果信息.数据().成功数据列表().size(); i++) {
                    维保项目列表.get(位置).添加在线图片的MD5值(结果信息.数据().成功数据列表().get(i).MD5值());
                }
                // Rebuilds the image field of every item, not just this row, as its MD5 values
                // joined by commas. For example, values "a" and "b" give "a,b"; an item with no
                // values gets "".
                for (int i = 0; i < 维保项目列表.size(); i++) {
                    String images = "";
                    if (维保项目列表.get(i).在线图片的MD5值() != null) {
                        for (int j = 0; j < 维保项目列表.get(i).在线图片的MD5值().size(); j++) {
                            if (images.length() > 0) {
                                images += ",";
                            }
                            images += 维保项目列表.get(i).在线图片的MD5值().get(j);
                        }
                    }
                    维保项目列表.get(i).修改图片列表(images);
                }
                SharePreManager.putString(CurrentUser.本地缓存的当前用户未提交的维保任务, "{\"id\":" + 任务编号 + ",\"list\":" + 维保项目列表.toString() + "}");//存入本地缓存
                // Published only after the cache is written, so subscribers see the same list that
                // was stored.
                PublishEvent.ELEVATOR_INFO.onNext(维保项目列表);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(MiscApi.UploadFileResult 结果信息) {
            try {
                ((Activity) 当前上下文环境).runOnUiThread(() -> {
                    ToastUtil.showToast(当前上下文环境, 结果信息.状态信息());
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                ((Activity) 当前上下文环境).runOnUiThread(() -> {
                    ToastUtil.showToast(当前上下文环境, 失败信息);
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                ((Activity) 当前上下文环境).runOnUiThread(() -> {
                    ToastUtil.showToast(当前上下文环境, 错误信息);
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                ((Activity) 当前上下文环境).runOnUiThread(() -> {
                    // Shows the exception message, which may be null for some exceptions.
                    ToastUtil.showToast(当前上下文环境, 错误信息.getMessage());
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 结束() {
            try {
                ((Activity) 当前上下文环境).runOnUiThread(() -> {
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looks up the same view id as mgImageUpload, so both fields refer to one grid view;
         * onBindViewHolder uses this one.
         */
        RecyclerView recyclerView;
        TextView 项目;
        CheckBox 确认;
        EditText 备注;
        /**
         * Null until the first bind; removing a null watcher at bind time is tolerated by
         * EditText.
         */
        TextWatcher 备注监听;
        RecyclerView mgImageUpload;
        LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                recyclerView = itemView.findViewById(R.id.mg_upload_img);
                项目 = itemView.findViewById(R.id.tv_p_name);
                确认 = itemView.findViewById(R.id.rb_is_accord_with);
                备注 = itemView.findViewById(R.id.et_upload_memo);
                mgImageUpload = itemView.findViewById(R.id.mg_upload_img);
                llParent = itemView.findViewById(R.id.ll_parent);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

}
