/*
 * Registration screen with phone, SMS code and password fields. Tapping tvGetCode checks the phone
 * with isPhoneNumber, then posts it to /openapi/user/sendSMS with type 1. On code 0 it starts a
 * CountDownTimeUtil on that view. Tapping register checks the three fields for emptiness in order,
 * then posts phone, sms_code and password to /openapi/user/register. It shows the server message,
 * and on code 0 opens u767bu5f55u754cu9762. Neither request carries an Authorization header.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MsgBean;
import com.dalberen.dees.bean.SendSMSBean;
import com.dalberen.dees.u65b9u6cd5.CountDownTimeUtil;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;

import java.util.regex.Pattern;

import rxhttp.wrapper.param.RxHttp;

/**
 * 注册页面
 */
public class RegisterActivity extends u6211u7684u754cu9762 {

    /**
     * 手机号码 输入
     */
    private EditText etPhone;

    /**
     * 验证码 输入
     */
    private EditText etCode;

    /**
     * 密码 输入
     */
    private EditText etPassWord;

    /**
     * 获取验证码
     */
    private TextView tvGetCode;

    /**
     * 注册
     */
    private Button btnRegister;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register);
            super.初始化界面();
            //初始化界面控件
            //手机号码 输入
            etPhone = findViewById(R.id.et_phone);
            //验证码 输入
            etCode = findViewById(R.id.et_sms_code);
            //密码 输入
            etPassWord = findViewById(R.id.et_password);
            //获取验证码
            tvGetCode = findViewById(R.id.tv_get_code);
            //注册
            btnRegister = findViewById(R.id.btn_register);

            // The phone text is read fresh on every tap, so edits made after an earlier send are
            // used.
            tvGetCode.setOnClickListener(v ->{
                String phone = String.valueOf(etPhone.getText());

                Boolean qualified = isPhoneNumber(phone);
                // A request is sent only when the phone is non-empty and matches the pattern.
                // Otherwise the else branch picks the toast.
                if (!phone.equals("") && qualified) {
                    RxHttp.postJson("/openapi/user/sendSMS")
                            .add("phone",phone)
                            .add("type",1)
                            .asObject(SendSMSBean.class)
                            .subscribe(bean -> {
                                // Only code 0 starts the countdown. Other codes give no feedback
                                // on screen.
                                if (bean.getCode() == 0) {
                                    try{

                                    runOnUiThread(() ->
                                    {
                                        // Each successful send builds a new CountDownTimeUtil on
                                        // tvGetCode with 60000 and 1000 and starts it on the UI
                                        // thread.
                                        CountDownTimeUtil countDownTimeUtil = new CountDownTimeUtil(tvGetCode, 60000, 1000);

                                        countDownTimeUtil.start();
                                    });
                                    }catch (Exception e){
                                        Log.e("FFF",e.toString());
                                    }


                                }

                            }, throwable -> runOnUiThread(() -> ToastUtil.showToast(this, throwable.getMessage())));
                } else {
                    // Empty input is checked first because an empty string also fails the pattern.
                    // Without this order the empty case would get the format message.
                    if(phone.equals("")){
                    ToastUtil.showToast(this, "请填写手机号!");}
                   else if(!qualified){
                     ToastUtil.showToast(this, "请填写正确的手机号!");}
                }
            });


            btnRegister.setOnClickListener(v ->{
                String phone = String.valueOf(etPhone.getText());
                String code = String.valueOf(etCode.getText());
                String password = String.valueOf(etPassWord.getText());

                // Only the first empty field is reported, in the order phone, code, password. The
                // phone format is not rechecked here.
                if (phone.equals("")) {
                    ToastUtil.showToast(this, "请填写手机号!");
                }else if (code.equals("")){
                    ToastUtil.showToast(this, "请填写验证码!");
                }else if (password.equals("")){
                    ToastUtil.showToast(this, "请填写密码!");
                }else {
                    RxHttp.postJson("/openapi/user/register")
                            .add("phone",phone)
                            .add("sms_code",code)
                            .add("password",password)
                            .asObject(MsgBean.class)
                            .subscribe(bean -> {

                               // The server message is shown for every response. This screen is
                               // not finished when the login screen is opened.
                               ToastUtil.showToast(this, bean.getMsg());
                                if (bean.getCode() == 0) {
                                    Intent intent =new Intent(this, u767bu5f55u754cu9762.class);
                                    startActivity(intent);

                                }

                            }, throwable -> runOnUiThread(() -> ToastUtil.showToast(this, throwable.getMessage())));
                }
            });


        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }


    /**
     * Pattern.matches needs the whole input to match, so the input must be exactly 11 digits
     * starting with 1. For example, "13812345678" matches "138" then eight digits and returns
     * true. "1381234567" (10 digits) and "+8613812345678" return false. The 15x and 18x
     * alternatives are already covered by 1[0-9][0-9].
     */
    public static boolean isPhoneNumber(String input) {

        String regex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        Pattern phoneNumberPattern = Pattern.compile(regex); // 创建 Pattern
        return Pattern.matches(regex, input);
    }
}
