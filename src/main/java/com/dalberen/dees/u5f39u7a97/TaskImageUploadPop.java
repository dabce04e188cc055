/*
 * Shows a bottom popup offering gallery, camera or cancel, starts the chosen ImagePicker flow, and
 * publishes the picked image on a PublishEvent stream. The target decides the stream: 0 sends a
 * TaskImageBean pairing the image Uri with the stored position on ITEM_ID. Any other value sends
 * the bare Uri on HEAD_IMG. The picker, target and position are set at construction and reused by
 * both gallery and camera.
 */
package com.dalberen.dees.u5f39u7a97;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.TaskImageBean;
import com.dalberen.dees.u65b9u6cd5.PopupWindowUtil;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

//此类专门用来 选择图片方式 并发布选中的图片
public class TaskImageUploadPop {
    Activity activity;
    ImagePicker mImagePicker;
    int position; //图片所在位置，随选中的图片一同发出
    //0-表示任务图片上传   其他-表示上传头像
    int uploadTarget;

    public TaskImageUploadPop(Activity activity, ImagePicker imagePicker, int uploadTarget, int position) {
        this.activity = activity;
        this.mImagePicker = imagePicker;
        this.uploadTarget = uploadTarget;
        this.position = position;
        // Cropping is switched off on the picker instance passed in, before either flow can start.
        mImagePicker.setCropImage(false);
    }

    public void showPopup() {

        // The anonymous PopupWindowUtil subclass supplies size, content wiring and placement. It
        // uses the full screen width and the content's measured height, anchored to the bottom of
        // the activity's decor view.
        new PopupWindowUtil(activity, R.layout.popup_select_img) {
            @Override
            public int setWidth(View contentView) {
                // 设置弹出的宽度
                return ScreenUtil.getScreenWidth(activity);
            }

            @Override
            public int setHeight(View contentView) {
                // 设置弹出的高度
                return contentView.getMeasuredHeight();
            }

            @Override
            public void init(View contentView, PopupWindow popupWindow) {
                TextView tvGallery = contentView.findViewById(R.id.tv_local);
                TextView tvPhoto = contentView.findViewById(R.id.tv_camera);
                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                // Each option starts its flow first and then dismisses the popup. Cancel only
                // dismisses.
                tvGallery.setOnClickListener(v -> {
                    gallery();
                    popupWindow.dismiss();
                });

                tvPhoto.setOnClickListener(v -> {
                    camera();
                    popupWindow.dismiss();
                });
                tvCancel.setOnClickListener(v -> {
                    popupWindow.dismiss();
                });
            }

            @Override
            public void setLocation(PopupWindow popupWindow) {
                // Zero offsets with Gravity.BOTTOM pin the popup to the bottom edge of the window.
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }.createPopupWindow(true, true);
    }

    /**
     * Both result callbacks publish the same event, so the image reaches subscribers whether the
     * library delivers a plain pick or a crop.
     */
    public void gallery() {
        mImagePicker.startGallery(activity, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                Log.i("FFF", "gallery onPickImage");
                // Example: with uploadTarget 0 and position 3, ITEM_ID subscribers receive a
                // TaskImageBean holding this Uri and 3. With uploadTarget 1 the position is
                // dropped and only the Uri goes to HEAD_IMG.
                if (uploadTarget == 0) {
                    PublishEvent.ITEM_ID.onNext(new TaskImageBean(imageUri, position));
                } else {
                    PublishEvent.HEAD_IMG.onNext(imageUri);
                }
            }

            @Override
            public void onCropImage(Uri imageUri) {
                Log.i("FFF", "gallery onCropImage");
                if (uploadTarget == 0) {
                    PublishEvent.ITEM_ID.onNext(new TaskImageBean(imageUri, position));
                } else {
                    PublishEvent.HEAD_IMG.onNext(imageUri);
                }

            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // Requests a square rectangular crop sized 100 by 100, with guidelines and
                // multi-touch turned off.
                builder.setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(100, 100)
                        .setAspectRatio(1, 1);
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }

    /**
     * Uses the same routing as gallery; only the log text and the image source differ.
     */
    public void camera() {
        mImagePicker.startCamera(activity, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                Log.i("FFF", "camera onPickImage");
                if (uploadTarget == 0) {
                    PublishEvent.ITEM_ID.onNext(new TaskImageBean(imageUri, position));
                } else
                    PublishEvent.HEAD_IMG.onNext(imageUri);
            }

            @Override
            public void onCropImage(Uri imageUri) {
                Log.i("FFF", "camera onCropImage");
                if (uploadTarget == 0) {
                    PublishEvent.ITEM_ID.onNext(new TaskImageBean(imageUri, position));
                } else
                    PublishEvent.HEAD_IMG.onNext(imageUri);
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                builder.setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(100, 100)
                        .setAspectRatio(1, 1);
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }

}
