/*
 * Lets the user change the password. The save button runs setPwd, which checks the three fields
 * and, when they pass, calls 加载数据 to post the old and new passwords with the stored token as a
 * Bearer header. The server's message is shown, or the error message if the request fails. On code
 * 0 the token is cleared and the login screen replaces the task.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ChangePwdBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 修改密码界面
 */

public class ChangePasswordActivity extends u6211u7684u754cu9762 {
    private Button btn_save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_change_password);
            super.初始化界面();
            btn_save = findViewById(R.id.btn_pwd_save);
            btn_save.setOnClickListener( view -> {
                setPwd();
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * Sends the new password trimmed, as setPwd checked it against the confirmation: " abc " is
     * sent as "abc". The old password is sent as typed.
     */
    public void 加载数据(){
        // Reads the fields again instead of taking the values from setPwd, so it depends on setPwd
        // having just checked them.
        EditText old_pwd = findViewById(R.id.et_old_pwd);
        EditText new_pwd = findViewById(R.id.et_new_pwd);
        String oldPassword = old_pwd.getText().toString();
        String newPassword = new_pwd.getText().toString().trim();
        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;
        RxHttp.postJson("/openapi/user/edit/password")
                .addHeader("Authorization", Authorization)
                .add("old_password", oldPassword)
                .add("new_password", newPassword)
                .asObject(ChangePwdBean.class)
                .subscribe(pwd -> {
                    // The toast is posted to the main thread, while the code check and the screen
                    // change run on the callback thread.
                    runOnUiThread(()->{
                        ToastUtil.showToast(this,pwd.getMsg());
                    });
                    // On code 0 the stored token is cleared and the login screen opens in place
                    // of every screen of the task, so that Back there leaves the app.
                    if(pwd.getCode() == 0){
                        SharePreManager.putString("sp_token_key","");
                        startActivity(new Intent(this,u767bu5f55u754cu9762.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                }, throwable -> runOnUiThread(() -> ToastUtil.showToast(this, throwable.getMessage())));
    }
    //进行修改密码判断
    public void setPwd(){
        // Checks run in a fixed order and only the first failure is shown: empty old password,
        // empty new password, empty confirmation, new equal to old, then new not matching the
        // confirmation. All three values are trimmed first, so a field holding only spaces counts
        // as empty.
        EditText old_pwd = findViewById(R.id.et_old_pwd);
        EditText new_pwd = findViewById(R.id.et_new_pwd);
        EditText affirm_pwd = findViewById(R.id.et_affirm_pwd);
        String oldPassword = old_pwd.getText().toString().trim();
        String newPassword = new_pwd.getText().toString().trim();
        String affirmPassword = affirm_pwd.getText().toString().trim();
        if("".equals(oldPassword)){
            ToastUtil.showToast(this,"请输入旧密码！");
        }else if("".equals(newPassword)){
            ToastUtil.showToast(this,"请输入新密码！");
        }else if( "".equals(affirmPassword)){
            ToastUtil.showToast(this,"请输入确认密码！");
        }else if ( newPassword.equals(oldPassword)){
            ToastUtil.showToast(this,"旧密码与新密码不能一样！");
        }else if (!newPassword.equals(affirmPassword)){
            ToastUtil.showToast(this,"确认密码要与新密码一致！");
        }else{
            加载数据();
        }
    }
}
