/*
 * Scans a QR code with a ZXingView and uses the decoded text to sign in to a task. The camera
 * starts in onStart and stops in onStop, and onDestroy releases the view. On a decode the phone
 * vibrates, the raw result is shown, and task_id with qr_code is posted to /openapi/task/sign with
 * the stored Bearer token. Code 0 opens MaintenanceActivity when the value extra is 1, otherwise
 * WarnProcessActivity, then finishes. Any other code, or a request error, restarts spotting so the
 * user can scan again.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.AlarmRecordBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;

import rxhttp.wrapper.param.RxHttp;

public class SweepCodeActivity extends u6211u7684u754cu9762 implements QRCodeView.Delegate{

   private ZXingView zXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sweep_code);

            zXingView = findViewById(R.id.zxing_view);
            // The delegate must be set before spotting starts, so that decode results and camera
            // errors reach the callbacks below.
            zXingView.setDelegate(this);

            // Spotting is started here and again in onStart after the camera opens.
            zXingView.startSpot();



            super.初始化界面();
        } catch (Exception 异常信息) {

            System.out.println(异常信息);
        }
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        //震动
        vibrate();
        // The raw decoded text is logged and shown before it is sent.
        Log.e("FFF",result);
        ToastUtil.showToast(SweepCodeActivity.this, result);
        // These are the extras SignInActivity forwarded, each 0 when absent.
        int num = getIntent().getIntExtra("value",0);

        int status = getIntent().getIntExtra("state", 0);

        int id = getIntent().getIntExtra("id", 0);
        int elevator_id = getIntent().getIntExtra("elevator_id", 0);
        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;


        RxHttp.postJson("/openapi/task/sign")
                .addHeader("Authorization", Authorization)
                .add("task_id", id)
                .add("qr_code", result)
                .asObject(AlarmRecordBean.class)
                .subscribe(bean -> {
                    runOnUiThread(()-> {
                    ToastUtil.showToast(SweepCodeActivity.this, bean.getMsg());

                    });
                    // Success navigates and finishes. Any other code restarts spotting on the UI
                    // thread, so the same screen can read another code.
                    if (bean.getCode() == 0) {
                        if (num == 1){
                            Intent intent = new Intent(SweepCodeActivity.this, MaintenanceActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("elevator_id", elevator_id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(SweepCodeActivity.this, WarnProcessActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("state", status);
                            intent.putExtra("elevator_id", elevator_id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        SweepCodeActivity.this.finish();
                    }else {
                        runOnUiThread(() -> zXingView.startSpot());
                    }


                }, throwable -> runOnUiThread(() -> {
                    ToastUtil.showToast(SweepCodeActivity.this, throwable.getMessage());
                    zXingView.startSpot();
                }));

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open error shows a generic toast and tries spotting again.
        ToastUtil.showToast(SweepCodeActivity.this, "错误");
        zXingView.startSpot();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened before the scan frame is shown and spotting begins.
        zXingView.startCamera();
        zXingView.showScanRect();

        zXingView.startSpot();
    }


    @Override
    protected void onStop() {
        // The camera is released whenever the screen stops, and reopened by onStart on return.
        zXingView.stopCamera();
        super.onStop();
    }



    @Override
    protected void onDestroy() {
        // The view's resources are released before the activity is torn down.
        zXingView.onDestroy();
        super.onDestroy();
    }


    /**
     * Vibrates for 200 ms. Vibrator.vibrate requires the VIBRATE permission.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
