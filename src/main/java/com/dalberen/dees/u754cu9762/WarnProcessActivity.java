/*
 * Collects a warning report and sends it to the alert-report endpoint. Photos picked through
 * ImageUploadPop arrive on PublishEvent.UPLOAD_IMAGE. Each one is uploaded on arrival and shown in
 * the grid, and the upload callback appends the MD5 of each successful upload to imgList. On
 * submit, 绑定数据 joins those MD5s into images, and the memo, images and the switch-chosen state are
 * posted with the saved bearer token. The image subscription is opened in onCreate and disposed in
 * onDestroy.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.bean.UploadDataBean;
import com.dalberen.dees.u5f39u7a97.ImageUploadPop;
import com.dalberen.dees.api.MiscApi;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u65b9u6cd5.u56feu7247u76f8u5173u65b9u6cd5;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.u6211u7684Gridu63a7u4ef6;
import com.dalberen.dees.u9002u914du5668.u6211u7684Gridu63a7u4ef6u9002u914du5668;
import com.linchaolong.android.imagepicker.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 警告填报单
 */
public class WarnProcessActivity extends u6211u7684u754cu9762 {
    /**
     * Value that isProcessed must equal before a report is sent. It is the same value the switch
     * stores when turned on.
     */
    private int isUpLoad = 20199;
    ImagePicker imagePicker = new ImagePicker();
    private u6211u7684Gridu63a7u4ef6 myGridView;
    private EditText etMemo;
    /**
     * Bitmaps shown in the grid. They are added as soon as a picked file exists, before its upload
     * finishes, so a picture whose upload fails is still shown but adds no MD5 to imgList.
     */
    private List<Bitmap> dataList;
    private u6211u7684Gridu63a7u4ef6u9002u914du5668 gridViewAdapter;
    /**
     * MD5 values of uploaded images, appended in the order the uploads succeed. Nothing in this
     * class removes entries.
     */
    private List<String> imgList = new ArrayList<>();
    List<UploadDataBean> saveDataList = new ArrayList<>();
    private Button btnUpload;
    private ImageView ivBack;
    private Switch aSwitch;
    /**
     * Starts at 0, which matches neither switch value, so submit is refused until the switch has
     * been turned on. Switching it on and then off gives 20200, which is also refused.
     */
    private int isProcessed;
    private ImageUploadPop mUploadPop;
    UploadDataBean saveData = new UploadDataBean();
    /**
     * 绑定数据() builds this comma-joined string afresh on each call.
     */
    String images = "";
    /** Ended in onDestroy, so a closed screen no longer receives the picked images. */
    private Disposable imageSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_warn_process);
            etMemo = findViewById(R.id.et_warn_memo);
            myGridView = findViewById(R.id.gv_img_list);
            aSwitch = findViewById(R.id.s_is_processed);
            ivBack = findViewById(R.id.iv_back);
            ivBack.setOnClickListener(view -> finish());
            dataList = new ArrayList<>();
            gridViewAdapter = new u6211u7684Gridu63a7u4ef6u9002u914du5668(当前上下文环境, dataList);
            myGridView.setAdapter(gridViewAdapter);

            // Only a tap on the last child of the grid opens the picker popup; taps on other cells
            // do nothing.
            myGridView.setOnItemClickListener((adapterView, view, i, l) -> {
                //添加图片
                if (i == adapterView.getChildCount() - 1) {
                    // The popup is created on first use and reused on later taps.
                    if (mUploadPop == null) {
                        mUploadPop = new ImageUploadPop(WarnProcessActivity.this, imagePicker, 0);
                    }
                    mUploadPop.showPopup();
                }
            });
            // Delivery is moved to the main thread because the handler changes dataList and
            // notifies the grid adapter.
            imageSubscription = PublishEvent.UPLOAD_IMAGE
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uri -> {
                        File file = null;
                        try {
                            // The emitted URI is turned into a File. A string that is not a valid
                            // URI is caught below, and that image is skipped.
                            file = new File(new URI(uri.toString()));
                            // A file that does not exist is neither uploaded nor shown.
                            if (file.exists()) {
                                // The upload runs on its own. Its result arrives later in
                                // u4e0au4f20u7167u7247u56deu8c03, which adds the MD5 to imgList
                                // only on success.
                                MiscApi.上传文件(file, new u4e0au4f20u7167u7247u56deu8c03());
                                //获取图片
                                dataList.add(u56feu7247u76f8u5173u65b9u6cd5.获取文件的Bitmap(file.getAbsolutePath()));
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    });
            btnUpload = findViewById(R.id.btn_upload);
            btnUpload.setOnClickListener(view -> {//上传数据

                // Sending needs isProcessed to be 20199, the value set by turning the switch on;
                // any other value shows the prompt below.
                if (isProcessed == isUpLoad) {
                    String memo = etMemo.getText().toString();

                    saveData.setMemo(memo);
                    // This must run before the request is built, because it fills images from
                    // imgList. Only MD5s whose upload has already succeeded are included.
                    绑定数据();
                    // Each extra falls back to 0 when the launching intent did not supply it.
                    Number task_id = getIntent().getIntExtra("id", 0);
                    Number elevator_id = getIntent().getIntExtra("elevator_id", 0);
                    Integer state = getIntent().getIntExtra("state", 0);
                    String token = SharePreManager.getString("sp_token_key");
                    // The stored token is sent as a Bearer Authorization header.
                    String tokenValue = "Bearer " + token;
                    // The body is posted as JSON. images is the comma-joined MD5 string built just
                    // above, and state carries isProcessed, which is 20199 whenever this branch
                    // runs.
                    RxHttp.postJson("/openapi/task/alert/report")
                            .addHeader("Authorization", tokenValue)
                            .add("task_id", task_id)
                            .add("elevator_id", elevator_id)
                            .add("images", images)
                            .add("memo", memo)
                            .add("state", isProcessed)
                            .asObject(MaintBean.class)
                            .subscribe(maintBean -> {
                                        // The server message is shown on the UI thread; the screen
                                        // closes only once the report is taken, else the entries
                                        // stay for another try.
                                        runOnUiThread(() -> {
                                            ToastUtil.showToast(WarnProcessActivity.this, maintBean.getMsg());
                                            if (maintBean.getCode() == 0) finish();
                                        });
                                    },
                                    throwable -> runOnUiThread(() -> ToastUtil.showToast(WarnProcessActivity.this, throwable.getMessage())));
                } else {
                    runOnUiThread(() -> ToastUtil.showToast(WarnProcessActivity.this, "请处理完成上传"));
                }
            });

            // The switch is the only place that sets isProcessed: on gives 20199, off gives 20200.
            aSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    isProcessed = 20199;//已处理
                } else {
                    isProcessed = 20200;
                }
            });
        } catch (Exception 异常信息) {
            // An exception during setup is printed and the screen stays as far as it got, possibly
            // without listeners or the image subscription.
            System.out.println(异常信息);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If onCreate failed before subscribing, imageSubscription is null and this call
            // throws; the catch below prints it.
            imageSubscription.dispose();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    //打开或关闭系统相机返回图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwarding lets the image picker receive camera and gallery results that it started.
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Forwarding lets the image picker continue after the user answers its permission
            // request.
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * Upload callback shared by all picked images. A success appends each MD5 in the success list
     * to imgList. Each failure or error variant shows its message as a toast on the UI thread.
     */
    private class u4e0au4f20u7167u7247u56deu8c03 extends MiscApi.UploadFileCallback {

        @Override
        public void 成功(MiscApi.UploadFileResult 结果信息) {
            try {
                // An empty success list adds nothing, so that image contributes no MD5 to the
                // report.
                if (结果信息.数据().成功数据列表().size() > 0) {
                    for (final MiscApi.UploadFileResult.UploadFileData.UploadFile 上传成功数据 : 结果信息.数据().成功数据列表()) {
                        try {
                            // Each MD5 is added on its own, so one failing entry is printed and
                            // the rest are still added.
                            WarnProcessActivity.this.imgList.add(上传成功数据.MD5值());
                        } catch (Exception 异常信息) {
                            System.out.println(异常信息);
                        }
                    }
                }
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(MiscApi.UploadFileResult 结果信息) {
            try {
                // The callback may not be on the main thread, so the toast is posted through
                // runOnUiThread.
                WarnProcessActivity.this.runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                WarnProcessActivity.this.runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 失败信息));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                WarnProcessActivity.this.runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 错误信息));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                WarnProcessActivity.this.runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 结束() {
            try {
                runOnUiThread(() -> {});
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

    /**
     * This joins imgList into images with a comma before every entry except the first and stores the
     * result on saveData. Example: with imgList ["a","b"], the result is "a,b", on every call.
     */
    public void 绑定数据() {
        try {
            // 将已上传图片的MD5用逗号拼接
            images = "";
            for (int i = 0; i < imgList.size(); i++) {
                // The comma is added only once images is non-empty, which keeps a leading comma
                // off the first entry. An empty imgList leaves images empty.
                if (images.length() > 0) {
                    images += ",";
                }
                images += imgList.get(i);
            }
            saveData.setImages(images);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
}
