/*
 * Login screen. On create it reads a saved token; if one exists, it locks the form and asks
 * UserApi for the current user's details, and success starts the MQTT service and opens
 * NavigationActivity. Otherwise the login button sends the typed phone number and password to
 * UserApi.登录. On success, that flow also saves the returned token and publishes the phone number
 * to PublishEvent.USER_PHONE. Both flows show failures and errors as toasts and unlock the form in
 * their 结束 callback.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.dees.R;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.api.UserApi;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.service.MQTTService;

public class u767bu5f55u754cu9762 extends u6211u7684u754cu9762 {

    EditText 手机号输入框, 密码输入框;
    Button 登录按钮;
    TextView 注册按钮;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.login);

            // This wires the base class's back button and title, so the login layout must already
            // be set.
            super.初始化界面();

            手机号输入框 = findViewById(R.id.phone_et);
            密码输入框 = findViewById(R.id.password_et);
            登录按钮 = findViewById(R.id.login_btn);
            注册按钮 = findViewById(R.id.tv_to_register);


            // A missing key yields "", so only a previously saved token starts the auto-login path
            // below.
            CurrentUser.Token = SharePreManager.getString("sp_token_key", "");
            if (!"".equals(CurrentUser.Token)) {
                // onCreate already runs on the UI thread, so this block runs at once and locks the
                // form before the user can type.
                runOnUiThread(() -> {
                    手机号输入框.setEnabled(false);
                    密码输入框.setEnabled(false);
                    登录按钮.setEnabled(false);
                    登录按钮.setText("自动登录中……");
                });
                // The form stays locked until AutoLoginCallback.结束 unlocks it.
                UserApi.获取当前用户详情(new AutoLoginCallback());
            }

            注册按钮.setOnClickListener(v -> {
                Intent intent = new Intent(u767bu5f55u754cu9762.this, RegisterActivity.class);
                startActivity(intent);
            });
            登录按钮.setOnClickListener(v -> {
                try {
                    String 手机号 = 手机号输入框.getText().toString();
                    String 密码 = 密码输入框.getText().toString();

                    // The form stays locked until LoginButtonCallback.结束 restores it, so the
                    // button cannot be clicked again in the meantime.
                    runOnUiThread(() -> {
                        手机号输入框.setEnabled(false);
                        密码输入框.setEnabled(false);
                        登录按钮.setEnabled(false);
                        登录按钮.setText("登录中……");
                    });

                    UserApi.登录(手机号, 密码, new LoginButtonCallback());
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * This handles the reply to the saved-token detail request. Unlike LoginButtonCallback, its
     * success stores no token, because the token in use was read from storage.
     */
    private class AutoLoginCallback extends UserApi.CurrentUserDetailCallback {
        @Override
        public void 成功(UserApi.CurrentUserDetailResult 结果信息) {
            try {
                // 启动MQTT服务
                MQTTService.启动(ScreenUtil.getContext());
                // 成功时跳转到NavigationActivity界面
                startActivity(new Intent(当前上下文环境, NavigationActivity.class));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(UserApi.CurrentUserDetailResult 结果信息) {
            try {
                // This shows the server's status message from the result object, while the String
                // overload below shows the given text directly.
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 失败信息));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 错误信息));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 结束() {
            try {
                runOnUiThread(() -> {
                    登录按钮.setText("登录");
                    手机号输入框.setEnabled(true);
                    密码输入框.setEnabled(true);
                    登录按钮.setEnabled(true);
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

    /**
     * This handles the reply to a login started by the button; its failure and error paths match
     * AutoLoginCallback.
     */
    private class LoginButtonCallback extends UserApi.LoginCallback {
        @Override
        public void 成功(UserApi.LoginResult 结果信息) {
            try {
                // 启动MQTT服务
                MQTTService.启动(ScreenUtil.getContext());

                // 成功时跳转到NavigationActivity界面
                Intent i = new Intent(当前上下文环境, NavigationActivity.class);
                // The token is saved under the same key that onCreate reads for auto-login and
                // that the team screen sends as its Bearer token, so the next launch takes the
                // auto-login path.
                SharePreManager.putString("sp_token_key", 结果信息.Token());
                // 信息返回值传入
                PublishEvent.USER_PHONE.onNext(结果信息.数据().手机号());
                // The activity is started last, after the token is saved and the phone number is
                // published.
                startActivity(i);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(UserApi.LoginResult 结果信息) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 失败信息));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 错误信息));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                // The exception's getMessage text is shown as the toast.
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 结束() {
            try {
                // This replaces the 登录中…… label set by the button click and unlocks the inputs.
                runOnUiThread(() -> {
                    登录按钮.setText("登录");
                    手机号输入框.setEnabled(true);
                    密码输入框.setEnabled(true);
                    登录按钮.setEnabled(true);
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
}
