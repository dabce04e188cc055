/*
 * Robolectric tests of the account flows: login, automatic login from a stored token, registration
 * with an SMS code, password change, profile editing and logout. Each test drives real screens
 * through the base class helpers. Server-bound steps are awaited through toasts, started
 * activities or view state, because their replies arrive asynchronously. resetUser runs before and
 * after every test to clear the static CurrentUser fields and the push alias and tags, so no test
 * inherits a login. The login test also opens its own MQTT client on the service's broker to see
 * the registration report.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalberen.dees.service.MQTTService;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u754cu9762.ChangePasswordActivity;
import com.dalberen.dees.u754cu9762.EditProfileActivity;
import com.dalberen.dees.u754cu9762.NavigationActivity;
import com.dalberen.dees.u754cu9762.RegisterActivity;
import com.dalberen.dees.u754cu9762.u767bu5f55u754cu9762;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;

public class AccountTest extends AppTestBase {

    @Before
    @After
    public void resetUser() {
        // Restores the state before any login: the id back to 0 and the strings to null. Logout
        // instead leaves Token as "".
        CurrentUser.编号 = 0;
        CurrentUser.姓名 = CurrentUser.手机号 = CurrentUser.Token = null;
        JPushInterface.setAlias(null, 0, null);
        JPushInterface.cleanTags(null, 0);
    }

    private static String toast() {
        // Only the most recent toast is read, so each check must come right after the action that
        // shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean started() {
        // Peeking leaves the started intent queued, so checking here does not use it up.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The main screen's mine tab. */
    private static void mineTab(Activity nav) {
        ((ViewGroup) nav.findViewById(R.id.bottom_navigator_view)).getChildAt(2).performClick();
        // The tab click's work is posted, so the looper is drained before the tab's views are
        // read.
        idle();
    }

    @Test
    public void loginStoresTheTokenSetsPushStartsMqttAndOpensTheMainScreen() throws Exception {
        // A thread-safe list, because the MQTT callback adds reports on the client's thread while
        // waitUntil reads on the test thread.
        List<String> reports = new CopyOnWriteArrayList<>();
        // The nanoTime suffix gives each run a distinct client id. A broker drops an existing
        // session whose client id is reused.
        MqttClient broker = new MqttClient(MQTTService.MQTT主机地址, "account-test-" + System.nanoTime(), new MemoryPersistence());
        broker.connect();
        broker.subscribe("report", (topic, message) -> {
            // Retained messages are skipped, so a report left on the broker earlier cannot satisfy
            // the wait.
            if (!message.isRetained()) reports.add(new String(message.getPayload()));
        });
        try {
            assertTrue(login() instanceof NavigationActivity);
            assertTrue(SharePreManager.getString("sp_token_key").length() > 0);
            assertEquals(SharePreManager.getString("sp_token_key"), CurrentUser.Token);
            // These values come from the server's login reply and are stored in the static
            // CurrentUser fields.
            assertEquals(1, CurrentUser.编号);
            assertEquals("张伟", CurrentUser.姓名);
            assertEquals(PHONE, CurrentUser.手机号);
            assertEquals(PHONE, JPushInterface.getAlias());
            assertEquals(Set.of("staff"), JPushInterface.getTags());
            // Waits for a reg command carrying this phone as its id, which shows the MQTT service
            // started and announced the user after login.
            waitUntil(() -> reports.stream().anyMatch(r -> r.contains("\"cmd\":\"reg\"") && r.contains("\"id\":\"" + PHONE + "\"")));
        } finally {
            // Runs even when an assertion fails, so no broker connection is left open for later
            // tests.
            broker.disconnect();
            broker.close();
        }
    }

    @Test
    public void loginRefusesBlankFieldsAndAWrongPassword() {
        Activity login = start(u767bu5f55u754cu9762.class);
        assertEquals("登录", text(login, R.id.login_btn)); // the words the code puts back after each attempt
        click(login, R.id.login_btn);
        // Blank fields are refused at once, without a request, so the toast can be asserted right
        // after the click.
        assertEquals("请输入手机号！", toast());
        type(login, R.id.phone_et, PHONE);
        click(login, R.id.login_btn);
        assertEquals("请输入密码！", toast());
        type(login, R.id.password_et, "wrong");
        click(login, R.id.login_btn);
        // The password itself is checked by the server, so this toast is awaited rather than
        // asserted at once.
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        // A refused login must leave no token behind, so a later start does not log in
        // automatically.
        assertEquals("", SharePreManager.getString("sp_token_key"));
        assertFalse(started());
    }

    @Test
    public void aStoredTokenLogsInAutomatically() {
        login();
        String token = SharePreManager.getString("sp_token_key");
        // Clears the in-memory user but keeps the stored token, as after a fresh app start.
        resetUser();
        // Drops the activity the first login started, so started() sees only what the new login
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        start(u767bu5f55u754cu9762.class);
        waitUntil(AccountTest::started);
        assertTrue(next() instanceof NavigationActivity);
        assertEquals(PHONE, CurrentUser.手机号);
        assertEquals(token, CurrentUser.Token);
        assertEquals(PHONE, JPushInterface.getAlias());
        // Automatic login must also start the MQTT service, as a typed-in login does.
        assertEquals(MQTTService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void registerSendsTheSmsCodeCreatesTheAccountAndOpensLogin() {
        Activity login = start(u767bu5f55u754cu9762.class);
        click(login, R.id.tv_to_register);
        Activity register = next();
        assertTrue(register instanceof RegisterActivity);
        assertEquals("发送验证码", text(register, R.id.tv_get_code)); // as the countdown leaves it
        type(register, R.id.et_phone, "13700000000");
        click(register, R.id.tv_get_code);
        // The countdown text appears only after the code request succeeds, so it marks the request
        // as done.
        waitUntil(() -> text(register, R.id.tv_get_code).endsWith("秒可重新发送"));
        assertEquals("", text(register, R.id.et_sms_code)); // the code comes by SMS alone
        type(register, R.id.et_sms_code, server.smsCode("13700000000")); // the user types what the phone received
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_register);
        waitUntil(AccountTest::started);
        assertEquals("注册成功", toast());
        Activity again = next();
        assertTrue(again instanceof u767bu5f55u754cu9762);
        // The new account must log in with the password just chosen.
        assertTrue(login(again, "13700000000", "abc123") instanceof NavigationActivity);
    }

    @Test
    public void registerRefusesBlankFieldsAndAWrongCode() {
        Activity register = start(RegisterActivity.class);
        click(register, R.id.tv_get_code);
        assertEquals("请填写手机号!", toast());
        // Too short to be a phone number, so it is refused before any request is made.
        type(register, R.id.et_phone, "12345");
        click(register, R.id.tv_get_code);
        assertEquals("请填写正确的手机号!", toast());
        type(register, R.id.et_phone, "13700000000");
        // The fields are checked in order: phone, then code, then password. Each blank one stops
        // the save with its own toast.
        click(register, R.id.btn_register);
        assertEquals("请填写验证码!", toast());
        type(register, R.id.et_sms_code, "000000");
        click(register, R.id.btn_register);
        assertEquals("请填写密码!", toast());
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_register);
        // Only with every field filled does the request go out, and the server rejects this code.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(started());
    }

    @Test
    public void changePasswordClearsTheTokenOpensLoginAndTheNewPasswordLogsIn() {
        Activity nav = login();
        mineTab(nav);
        click(nav, R.id.rl_change_password);
        Activity change = next();
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.et_old_pwd, PASSWORD);
        type(change, R.id.et_new_pwd, "newpass");
        type(change, R.id.et_affirm_pwd, "newpass");
        click(change, R.id.btn_pwd_save);
        waitUntil(AccountTest::started);
        assertEquals("密码修改成功", toast());
        // A successful change removes the stored token, so the old login cannot restart on its
        // own.
        assertEquals("", SharePreManager.getString("sp_token_key"));
        Activity login = next();
        assertTrue(login instanceof u767bu5f55u754cu9762);
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK; // Back there leaves the app
        assertEquals(clear, login.getIntent().getFlags() & clear);
        // The new password must work against the server, not just be accepted by the form.
        assertTrue(login(login, PHONE, "newpass") instanceof NavigationActivity);
    }

    @Test
    public void changePasswordChecksTheFieldsThenTheOldPassword() {
        login();
        // Opened directly rather than through the mine tab. The checks depend only on a logged-in
        // user.
        Activity change = start(ChangePasswordActivity.class);
        click(change, R.id.btn_pwd_save);
        assertEquals("请输入旧密码！", toast());
        type(change, R.id.et_old_pwd, PASSWORD);
        click(change, R.id.btn_pwd_save);
        assertEquals("请输入新密码！", toast());
        type(change, R.id.et_new_pwd, "newpass");
        click(change, R.id.btn_pwd_save);
        assertEquals("请输入确认密码！", toast());
        type(change, R.id.et_affirm_pwd, "other");
        click(change, R.id.btn_pwd_save);
        assertEquals("确认密码要与新密码一致！", toast());
        // New and confirmation now match but equal the old password, which is refused before the
        // server is asked.
        type(change, R.id.et_new_pwd, PASSWORD);
        type(change, R.id.et_affirm_pwd, PASSWORD);
        click(change, R.id.btn_pwd_save);
        assertEquals("旧密码与新密码不能一样！", toast());
        // Passes every local check, so only the server's reply can refuse it.
        type(change, R.id.et_old_pwd, "wrong");
        click(change, R.id.btn_pwd_save);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(started());
        // A refused change keeps the stored token.
        assertTrue(SharePreManager.getString("sp_token_key").length() > 0);
    }

    @Test
    public void editProfileUploadsTheAvatarAndSavesNameAndIntroduction() throws Exception {
        Activity nav = login();
        mineTab(nav);
        // Opened once and left: the closed screen takes no part in the later upload.
        Activity closed = Robolectric.buildActivity(EditProfileActivity.class).setup().pause().stop().destroy().get();
        click(nav, R.id.tv_edit_user_info);
        Activity edit = next();
        assertTrue(edit instanceof EditProfileActivity);
        // The loaded profile shows the stored name and the square seeded avatar. Both are awaited
        // because they arrive from the server.
        waitUntil(() -> text(edit, R.id.et_name).equals("张伟") && square(edit, R.id.iv_head_img));
        assertEquals("五年电梯维保经验", text(edit, R.id.et_introduce));
        assertEquals(PHONE, text(edit, R.id.et_phone));

        click(edit, R.id.tv_change_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Chooses the local-picture option in the popup, which starts the picker awaited below.
        popup.getContentView().findViewById(R.id.tv_local).performClick();
        // The picked picture is wider than high; the seeded avatar is square.
        File picked = File.createTempFile("avatar", ".png");
        // 7 by 5 pixels, so once it is shown square() turns false and proves the new picture
        // replaced the square one.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Hex MD5 of the picked file's bytes. The screen must store the same value in its private
        // headMd5 field after upload.
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(picked.toPath())));
        Field headMd5 = EditProfileActivity.class.getDeclaredField("headMd5");
        headMd5.setAccessible(true);
        waitUntil(() -> !square(edit, R.id.iv_head_img) && md5.equals(get(headMd5, edit)));
        // The destroyed screen's field must not change, so the upload result reaches only the live
        // screen.
        assertNotEquals(md5, get(headMd5, closed));

        type(edit, R.id.et_name, "张伟伟");
        type(edit, R.id.et_introduce, "十年经验");
        click(edit, R.id.btn_save_user_info);
        waitUntil(() -> "保存成功".equals(toast()));

        // A fresh main screen loads the profile again, so the saved name, introduction and new
        // avatar must come back from the server.
        Activity mine = start(NavigationActivity.class);
        mineTab(mine);
        waitUntil(() -> text(mine, R.id.user_name_tx).equals("张伟伟") && !square(mine, R.id.iv_mine_head));
        assertEquals("十年经验", text(mine, R.id.user_introduce_tx));
        Activity reload = start(EditProfileActivity.class);
        // Reopening the editor must show the saved values, not those of the screen that was used
        // to edit.
        waitUntil(() -> text(reload, R.id.et_name).equals("张伟伟") && !square(reload, R.id.iv_head_img));
        assertEquals("十年经验", text(reload, R.id.et_introduce));
    }

    /** Whether the image view shows a square picture (false while it shows none). */
    private static boolean square(Activity activity, int id) {
        Drawable d = ((ImageView) activity.findViewById(id)).getDrawable();
        // A 7 by 5 picture gives 7 != 5 and so false. A null drawable also gives false.
        return d != null && d.getIntrinsicWidth() == d.getIntrinsicHeight();
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            // Turns the checked exception into a test failure so the method can be called inside
            // the waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void logoutFromTheMineTabStopsMqttClearsTheTokenAndOpensLogin() {
        Activity nav = login();
        mineTab(nav);
        click(nav, R.id.btn_logout);
        // Logout must stop the MQTT service. The next stopped service is taken and checked by
        // class name.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(MQTTService.class.getName(), stopped.getComponent().getClassName());
        assertEquals("", SharePreManager.getString("sp_token_key"));
        // Logout sets Token to "" and resetUser sets it to null, so this checks logout's own work.
        assertEquals("", CurrentUser.Token);
        assertEquals("", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
        Activity login = next();
        assertTrue(login instanceof u767bu5f55u754cu9762);
        // It takes the place of the signed-in screens: Back there leaves the app.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, login.getIntent().getFlags() & clear);
        // The login screen opens ready to use, with its button enabled.
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
    }
}
