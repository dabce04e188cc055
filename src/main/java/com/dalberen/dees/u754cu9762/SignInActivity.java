/*
 * Lets the user sign in to a task in one of two ways. The scan option opens SweepCodeActivity and
 * forwards the id, value, state and elevator_id extras. The location option starts a Baidu
 * LocationClient whose listener, on each received location, posts task_id, longitude and latitude
 * to /openapi/task/sign with the stored Bearer token. The response goes to a
 * LocationReceiveConsumer built from the listener and the same four extras. handleSignInResult
 * takes those values with the parsed bean: it shows the message and, on code 0, opens
 * MaintenanceActivity when value is 1, otherwise WarnProcessActivity, then finishes. The extras
 * are read again from the intent at each step rather than stored.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalberen.dees.R;
import com.dalberen.dees.bean.AlarmRecordBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;

import rxhttp.wrapper.param.RxHttp;

public class SignInActivity extends u6211u7684u754cu9762 {

    private RelativeLayout rlSweepCode;

    private RelativeLayout rlLocation;

    /**
     * Public, and replaced by a new client on every location tap.
     */
    public LocationClient mLocationClient = null;
    /**
     * The last received coordinates, stored as boxed Doubles before being sent.
     */
    private Double user_latitude;
    private Double user_longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sign_in);


            rlSweepCode = findViewById(R.id.rl_sweep_code);

            rlLocation = findViewById(R.id.rl_location_sign_in);

            // The extras are forwarded unchanged, with 0 for any that are missing. This screen
            // stays open behind the scanner.
            rlSweepCode.setOnClickListener(v -> {
                int num = getIntent().getIntExtra("value",0);
                int id = getIntent().getIntExtra("id",0);
                Intent intent = new Intent(this, SweepCodeActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("value",num);
                intent.putExtra("state", getIntent().getIntExtra("state", 0));
                intent.putExtra("elevator_id", getIntent().getIntExtra("elevator_id", 0));

                startActivity(intent);

            });

            rlLocation.setOnClickListener(v -> {
                // Each tap builds, configures and starts a fresh client.
                initLocation();
            });

            super.初始化界面();
        } catch (Exception 异常信息) {

            System.out.println(异常信息);
        }
    }




    /**
     * The listener is registered and the options are set before start, so the first result already
     * uses bd09ll coordinates and reaches MyLocationListener.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());

        LocationClientOption option = new LocationClientOption();
        //设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回的定位结果是百度经纬度，默认值gcj02
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(0);
        //设置是否使用gps
        option.setOpenGps(true);
        //设置是否当gps有效时按照1s/1次频率输出gps结果
        option.setLocationNotify(true);
        //定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);
        //设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //设置是否启用wifi缓存有效期，如果是真，那么在wifi缓存有效期内，
        // 它将返回缓存结果。
        //如果为false，它将不会被校验。
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        // Results from simulated GPS are not enabled.
        option.setEnableSimulateGps(false);
        //设置是否需要地址信息
        option.setIsNeedAddress(true);

        // The options take effect only once applied to the client, so this must precede start. The
        // scan span is 0, below the 1000 ms interval the comment above names as valid.
        mLocationClient.setLocOption(option);
        //mLocationClient对象调用start方法，开启定位
        mLocationClient.start();

    }


    /**
     * An inner, non-static class, so it can read the activity's intent and fields and call
     * runOnUiThread and finish.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The coordinates are saved on the activity, then sent in the request below.
            user_latitude = location.getLatitude();
            user_longitude = location.getLongitude();

            int num = getIntent().getIntExtra("value",0);

            int status = getIntent().getIntExtra("state", 0);

            int id = getIntent().getIntExtra("id", 0);
            int elevator_id = getIntent().getIntExtra("elevator_id", 0);
            String headers = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + headers;


            // Every location the client delivers sends its own sign request.
            RxHttp.postJson("/openapi/task/sign")
                    .addHeader("Authorization", Authorization)
                    .add("task_id", id)
                    .add("longitude", user_longitude)
                    .add("latitude", user_latitude)
                    .asObject(AlarmRecordBean.class)
                    .subscribe(new LocationReceiveConsumer(this, num, status, id, elevator_id), throwable -> {
                        // A failed request only prints a fixed text. The user sees no toast.
                        System.out.println("没连上");
                    });
        }

        /**
         * The toast is posted to the UI thread, but navigation does not wait for it. value 1 opens
         * MaintenanceActivity with id and elevator_id. Any other value, including a missing extra
         * read as 0, opens WarnProcessActivity and also passes state. Both intents add
         * FLAG_ACTIVITY_NEW_TASK.
         */
        void handleSignInResult(int num, int status, int id, int elevator_id, AlarmRecordBean bean) {
                        runOnUiThread(()-> {
                        ToastUtil.showToast(SignInActivity.this, bean.getMsg());

                        });
                        if (bean.getCode() == 0) {
                           if (num == 1){
                               Intent intent = new Intent(SignInActivity.this, MaintenanceActivity.class);
                               intent.putExtra("id", id);
                               intent.putExtra("elevator_id", elevator_id);
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                               startActivity(intent);
                           }else{
                               Intent intent = new Intent(SignInActivity.this, WarnProcessActivity.class);
                               intent.putExtra("id", id);
                               intent.putExtra("state", status);
                               intent.putExtra("elevator_id", elevator_id);
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                               startActivity(intent);
                           }

                            // The screen finishes only on code 0, so a failed sign-in leaves it
                            // open to try again.
                            SignInActivity.this.finish();
                        }
        }


    }

}
