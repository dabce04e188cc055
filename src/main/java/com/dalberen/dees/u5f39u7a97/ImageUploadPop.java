/*
 * Shows a full-width bottom sheet that offers gallery, camera or cancel, then hands the chosen
 * image's Uri to the app through PublishEvent's onNext streams. showPopup builds the sheet, and
 * its buttons call gallery() or camera(), each of which starts the shared ImagePicker with a
 * callback. Every result callback routes the Uri by imageType: 0 goes to UPLOAD_IMAGE, and any
 * other value goes to HEAD_IMG. The popup is dismissed right after the picker starts, so the
 * result arrives later through the callback, not through the popup. Nothing is returned to the
 * caller; a screen must subscribe to the matching stream to receive the image.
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
import com.dalberen.dees.u65b9u6cd5.PopupWindowUtil;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

/**
 * 图片上传
 */
public class ImageUploadPop {

    Activity activity;
    ImagePicker mImagePicker;
    /**
     * Selects the destination stream: 0 means UPLOAD_IMAGE, and any other value, negatives
     * included, means HEAD_IMG.
     */
    int imageType ;

    public ImageUploadPop(Activity mActivity, ImagePicker imagePicker, int type) {
        activity = mActivity;
        mImagePicker = imagePicker;
        imageType = type;
        // Switches cropping off on the passed-in picker itself, which also affects any other
        // holder of the same ImagePicker instance; cropConfig below supplies the settings used
        // when the picker does crop.
        mImagePicker.setCropImage(false);
    }

    public void showPopup(){
        PopupWindowUtil popupWindowUtil = new PopupWindowUtil(activity, R.layout.popup_select_img) {
            @Override
            public int setWidth(View view) {
                return ScreenUtil.getScreenWidth(activity);
            }

            @Override
            public int setHeight(View view) {
                // Uses the layout's measured height, so the sheet is as tall as its content, while
                // the width spans the whole screen.
                return view.getMeasuredHeight();
            }

            @Override
            public void init(View view, PopupWindow popupWindow) {
                TextView tvGallery = view.findViewById(R.id.tv_local);
                TextView tvPhoto = view.findViewById(R.id.tv_camera);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);

                // The picker is started before the popup is dismissed. The callback captures this
                // object, not the window, so it still fires after the popup is gone.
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
                // Anchored to the activity's decor view at the bottom edge, with zero offset.
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        };

        popupWindowUtil.createPopupWindow(true, true);
    }


    /**
     * 从相册中选择图片
     */
    public void gallery() {
        mImagePicker.startGallery(activity, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                Log.i("FFF", "gallery onPickImage");
                // The pick and crop callbacks route the same way, so subscribers receive a Uri
                // whichever of the two the picker calls.
                if(imageType == 0) {
                    PublishEvent.UPLOAD_IMAGE.onNext(imageUri);
                }else {
                    PublishEvent.HEAD_IMG.onNext(imageUri);
                }
            }

            @Override
            public void onCropImage(Uri imageUri) {
                Log.i("FFF", "gallery onCropImage");
                if(imageType == 0) {
                    PublishEvent.UPLOAD_IMAGE.onNext(imageUri);
                }else {
                    PublishEvent.HEAD_IMG.onNext(imageUri);
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // A square 1:1 crop with a requested output of 100 by 100 pixels, a rectangle
                // shape, no guidelines and multi-touch off. The camera path below uses identical
                // settings.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(100, 100)
                        .setAspectRatio(1, 1)
                ;
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }

    /**
     * 从相机中选择图片
     */
    public void camera() {
        mImagePicker.startCamera(activity, new ImagePicker.Callback() {
            //  自定义裁剪配置
            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(100, 100)
                        .setAspectRatio(1, 1)
                ;
            }

            //    用户拒绝授权回调
            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }

            //    选择图片回调
            @Override
            public void onPickImage(Uri imageUri) {
                Log.i("FFF", "camera onPickImage");
                if(imageType == 0) {
                    PublishEvent.UPLOAD_IMAGE.onNext(imageUri);
                }else {
                    PublishEvent.HEAD_IMG.onNext(imageUri);
                }
            }

            //    裁剪图片回调
            @Override
            public void onCropImage(Uri imageUri) {
                Log.i("FFF", "camera onCropImage");
                if(imageType == 0) {
                    PublishEvent.UPLOAD_IMAGE.onNext(imageUri);
                }else {
                    PublishEvent.HEAD_IMG.onNext(imageUri);
                }
            }
        });
    }
}
