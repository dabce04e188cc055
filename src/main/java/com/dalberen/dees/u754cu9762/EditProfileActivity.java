/*
 * Lets the user view and edit their profile. On creation it fetches the user record with a Bearer
 * token from SharePreManager, fills the name, introduction, post and phone views, and loads the
 * avatar with Glide. Tapping the change-avatar text opens an ImageUploadPop backed by the shared
 * ImagePicker. The picked image arrives through PublishEvent.HEAD_IMG, where it is shown and
 * uploaded, and UploadHeadCallback stores the returned MD5 in headMd5. Saving posts the name,
 * introduction and headMd5, then reloads. headMd5 is written by the initial load and by a
 * successful upload, and read only when saving.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.api.MiscApi;
import com.dalberen.dees.bean.UserInfo;
import com.dalberen.dees.u5f39u7a97.ImageUploadPop;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.linchaolong.android.imagepicker.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import rxhttp.wrapper.param.RxHttp;

public class EditProfileActivity extends u6211u7684u754cu9762 {
    private ImageView ivHeadImg;
    private TextView tvHeadChang;

    private EditText editText;
    private EditText et_name;
    private TextView et_work;
    private TextView et_phone;

    /**
     * Shared with the upload pop-up. Picker results and permission answers arrive at the activity,
     * so onActivityResult and onRequestPermissionsResult forward them here.
     */
    ImagePicker imagePicker = new ImagePicker();
    /**
     * Built on the first tap and reused after that.
     */
    private ImageUploadPop mUploadPop;
    private int selectionStart;
    private CharSequence wordNum;
    private int selectionEnd;
    private Button btn_save_user_info;
    /**
     * Starts as the loaded profile's hash and is replaced once an upload succeeds. If the user
     * saves before the upload's success callback runs, the previous hash is sent.
     */
    private String headMd5;
    /**
     * Last response received by 加载数据.
     */
    UserInfo info;
    /** Ended in onDestroy, so a closed screen no longer receives the picked avatar. */
    private Disposable headImgSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit_info);
            super.初始化界面();
            ivHeadImg = findViewById(R.id.iv_head_img);
            tvHeadChang = findViewById(R.id.tv_change_head);
            tvHeadChang.setOnClickListener(v -> {   //上传点击事件
                try {
                    // Later taps reuse the existing pop-up instead of building another.
                    if (mUploadPop == null) {
                        mUploadPop = new ImageUploadPop(this, imagePicker, 1);
                    }
                    mUploadPop.showPopup();
                }
                catch (Exception e) {
                    System.out.println(e);
                }

            });
            // The URI is observed on the main thread because the handler loads into ivHeadImg with
            // Glide.
            headImgSubscription = PublishEvent.HEAD_IMG.observeOn(AndroidSchedulers.mainThread()).subscribe(uri -> {   //上传头像事件
                try {
                    File file = new File(new URI(uri.toString()));
                    // Only an existing file is uploaded and previewed; a URI whose file is missing
                    // is ignored without any message.
                    if (file.exists()) {

                        // The upload and the preview start together, and the preview does not wait
                        // for the result. The new image therefore shows even when the upload later
                        // fails, and that failure only produces a toast.
                        MiscApi.上传文件(file, new UploadHeadCallback());
                        Glide.with(this).
                                load(file).
                                into(ivHeadImg);
                    }
                }
                catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            });


            editText = findViewById(R.id.et_introduce);
            et_name = findViewById(R.id.et_name);
            et_work = findViewById(R.id.et_work);
            et_phone = findViewById(R.id.et_phone);
            btn_save_user_info = findViewById(R.id.btn_save_user_info);
            // Only the name and introduction are read from the form; the post and phone views are
            // filled from the server but are not sent.
            btn_save_user_info.setOnClickListener(view ->{
                保存数据(et_name.getText().toString(),editText.getText().toString());
            } );
            // The fetch runs after every view is found, because 绑定数据 writes into all of them.
            加载数据();


        }
        catch (Exception e) {
            System.out.println(e);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If onCreate failed before subscribing, this field is null; the resulting exception
            // is caught and printed.
            headImgSubscription.dispose();
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Passes the result on so the picker started from the pop-up receives the chosen
            // image.
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Passes permission answers to the picker for the same reason as the activity result.
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }



    public void 加载数据() {
        try {
            // Reads the token stored under sp_token_key and sends it as a Bearer Authorization
            // header; 保存数据 builds the same header.
            String token = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + token;
            RxHttp.
                    get("/openapi/user/info").
                    addHeader("Authorization", Authorization).
                    asObject(UserInfo.class).
                    subscribe(userInfo -> {
                        info = userInfo;
                        headMd5 = info.getData().getHeadimg_md5();
                        runOnUiThread(() -> 绑定数据(userInfo));
                    }, throwable -> Log.e("DEES", throwable.toString()));
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    public void 绑定数据(UserInfo bean) {
        try {
            et_name.setText(bean.getData().getName());
            editText.setText(bean.getData().getIntroduce());
            et_work.setText(bean.getData().getPost_name());
            et_phone.setText(bean.getData().getPhone());
            // An empty headimg_url falls back to the bundled head_portrait drawable; any other
            // value is loaded by Glide as a URL.
            if (bean.getData().getHeadimg_url().equals("")) {

                Glide.with(this).
                        load(R.drawable.head_portrait).
                        into(ivHeadImg);
            } else {
                Glide.with(this).
                        load(bean.getData().getHeadimg_url()).
                        into(ivHeadImg);
            }

        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * Posts the edit form with the given name and introduction plus the current headMd5. On
     * success it toasts the server's message and calls 加载数据 again, so the views show what the
     * server stored. A failure toasts the throwable's message.
     */
    public void 保存数据(String name, String introduce) {
        try {
            String token = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + token;
            //保存参数
            RxHttp
                    .postForm("/openapi/user/edit")
                    .add("name", name)
                    .add("introduce", introduce)
                    .add("headimg_md5",headMd5)
                    .addHeader("Authorization", Authorization)
                    .asObject(UserInfo.class)
                    .subscribe(userInfo -> {
                                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, userInfo.getMsg()));
                                runOnUiThread(() -> 加载数据());
                            },
                            throwable -> runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, throwable.getMessage())));
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * Receives the result of the avatar upload started in the HEAD_IMG handler. Only success
     * changes state. Each failure or error form shows a toast on the UI thread, and 结束 posts an
     * empty task.
     */
    private class UploadHeadCallback extends MiscApi.UploadFileCallback {
        @Override
        public void 成功(MiscApi.UploadFileResult result) {
            try {
                // Takes the MD5 of the first entry in the success list. If that list is empty,
                // headMd5 keeps its previous value.
                if (result.数据().成功数据列表().size() > 0)
                    headMd5 = result.数据().成功数据列表().get(0).MD5值();
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 失败(MiscApi.UploadFileResult result) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, result.状态信息()));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 失败(String message) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, message));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 错误(String error) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, error));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 错误(Exception error) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, error.getMessage()));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 结束() {
            try {
                runOnUiThread(() -> {
                });
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }
    }
}
