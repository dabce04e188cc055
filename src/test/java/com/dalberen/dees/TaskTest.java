/*
 * Exercises the task screens end to end against the server at Url.baseUrl: the period tabs, the
 * warning list, sign-in by location and by QR code, the maintenance form with photos and its
 * cached draft, and the warning report form. Small helpers make up each test: page and rows find a
 * list and wait for its rows, tap clicks part of a row and peeks at the requested intent,
 * pickPhoto answers the system picker with a generated PNG, and api reads back what the server
 * stored. Tests that swap Url.baseUrl for offline() put it back before the next call that must
 * succeed.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u5168u5c40u53d8u91cf.Url;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u754cu9762.ElevatorWarnActivity;
import com.dalberen.dees.u754cu9762.MaintenanceActivity;
import com.dalberen.dees.u754cu9762.MapActivity;
import com.dalberen.dees.u754cu9762.MyTaskActivity;
import com.dalberen.dees.u754cu9762.SignInActivity;
import com.dalberen.dees.u754cu9762.SweepCodeActivity;
import com.dalberen.dees.u754cu9762.WarnProcessActivity;
import com.dalberen.dees.u9875u7b7e.TaskListFragment;
import com.dalberen.dees.u9875u7b7e.HalfMonthlyTaskListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h1200dp")
public class TaskTest extends AppTestBase {

    /** The list of the task screen's page of the given class. */
    private static RecyclerView page(Activity tasks, Class<? extends Fragment> type) {
        // Matches the exact class, so a subclass page does not count; getView() must already exist
        // or this throws NullPointerException.
        for (Fragment f : ((FragmentActivity) tasks).getSupportFragmentManager().getFragments())
            if (f.getClass() == type) return f.getView().findViewById(R.id.task_list);
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The elevator names of the rows a list shows, once its answer arrived. */
    private static List<String> rows(RecyclerView list) {
        // Waits until the adapter is set and every item has a laid-out child. Without the tall
        // h1200dp screen from @Config, rows off screen would not be laid out and this wait would
        // not be met.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // Child views are read, not adapter items, so the names are what the screen actually
        // shows.
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.task_name)).getText().toString());
        return names;
    }

    /** Taps a part of a row and returns the intent of the screen the app asks for. */
    private static Intent tap(RecyclerView list, int row, int part) {
        list.getChildAt(row).findViewById(part).performClick();
        // peekNextStartedActivity leaves the intent queued, so a later next() or
        // getNextStartedActivity can still take it; it is null if the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Logs in and opens the sign-in screen from row `row` of the task screen's first tab. */
    private static Activity signInScreen(int row) {
        login();
        // The first tab's page is TaskListFragment; `row` indexes the four rows asserted just
        // below.
        RecyclerView all = page(start(MyTaskActivity.class), TaskListFragment.class);
        // The tests pass row indices 0, 1 and 2, so they depend on this order.
        assertEquals(List.of("阳光花园1号楼1号梯", "阳光花园2号楼1号梯", "科技大厦A座3号梯", "人民医院门诊楼2号梯"), rows(all));
        tap(all, row, R.id.rl_task_list);
        // For rows 0 and 1 this is a sign-in screen, but row 2 opens MaintenanceActivity directly
        // (asserted in theMaintenanceFormKeepsWhatWasEnteredWhenReopened), so callers must not
        // assume the type.
        return next();
    }

    /** The data of a GET on the server, with the logged-in user's token. */
    private static JsonObject api(String path) throws IOException {
        // The token the app saved at login is read from its preferences, so the call acts as the
        // same user; it must follow login().
        Request request = new Request.Builder().url(Url.baseUrl + path)
                .header("Authorization", "Bearer " + SharePreManager.getString("sp_token_key")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the "data" member is returned; for an answer without one, Gson's
            // getAsJsonObject gives null here.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Counts picks across calls; it names each file and colours its first pixel, so every pick has
     * new bytes and a new MD5.
     */
    private static int pickedPhotos;

    /** The system picker hands back a new PNG file, different each time; returns its MD5. */
    private static String pickPhoto(Activity activity) throws Exception {
        // Chooses the local-album entry of the popup that the app's photo control opened; that
        // popup must be the latest one shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_local).performClick();
        // Pre-increment: the first pick writes photo1.png with pixel value 1, the second
        // photo2.png with 2.
        File photo = new File(activity.getCacheDir(), "photo" + ++pickedPhotos + ".png");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Only pixel (0,0) changes, set to the counter as an RGB value, which is enough for two
        // 8×8 picks to differ in content and so in MD5.
        image.setRGB(0, 0, pickedPhotos);
        ImageIO.write(image, "png", photo);
        // Answers the intent the app started for a result, with RESULT_OK and the file's URI as
        // data, in the way a picker replies.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The MD5 of the file as written, in lower-case hex from HexFormat.of(). Callers look for
        // this string in the cached draft and in the server's stored images.
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(photo.toPath())));
    }

    @Test
    public void aPeriodTabListsOnlyItsTasks() {
        login();
        Activity tasks = start(MyTaskActivity.class);
        ((TabLayout) tasks.findViewById(R.id.tab_maint_type)).getTabAt(1).select();
        // Selecting tab 1, the second tab, brings up the HalfMonthlyTaskListFragment page looked
        // up here.
        RecyclerView list = page(tasks, HalfMonthlyTaskListFragment.class);
        // Only one of the four elevators in the first tab has a task of this period.
        assertEquals(List.of("阳光花园1号楼1号梯"), rows(list));
        // The address part of a row, not the row as a whole, opens the map.
        Intent map = tap(list, 0, R.id.rl_task_address);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The latitude travels as a String extra, so only getStringExtra can match it.
        assertEquals("39.9087", map.getStringExtra("latitude"));
    }

    @Test
    public void theWarningListShowsTheWarningTasksAndRefreshes() {
        start(ElevatorWarnActivity.class); // no session yet: the server's refusal shows
        // The toast is polled because the refusal only arrives after the screen has started.
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        login();
        Activity warn = start(ElevatorWarnActivity.class);
        RecyclerView list = warn.findViewById(R.id.rc_elevator_warn);
        // Only two of the four elevators in the task tab appear here.
        assertEquals(List.of("阳光花园2号楼1号梯", "科技大厦A座3号梯"), rows(list));
        // The same list sends rows to different screens: row 0 to SignInActivity with value and
        // elevator_id both 2, row 1 to WarnProcessActivity with task id 6.
        Intent unsigned = tap(list, 0, R.id.rl_task_list);
        assertEquals(SignInActivity.class.getName(), unsigned.getComponent().getClassName());
        assertEquals(2, unsigned.getIntExtra("value", 0));
        assertEquals(2, unsigned.getIntExtra("elevator_id", 0));
        Intent signed = tap(list, 1, R.id.rl_task_list);
        assertEquals(WarnProcessActivity.class.getName(), signed.getComponent().getClassName());
        assertEquals(6, signed.getIntExtra("id", 0));

        // The rows stay the same after a refresh, so the new data is recognised by a different
        // adapter object instead.
        RecyclerView.Adapter<?> before = list.getAdapter();
        View refresh = warn.findViewById(R.id.refresh);
        // The 200 dp pull is converted to pixels so the drag has the same physical length at any
        // density; for example, density 2 gives 400 px.
        float pull = 200 * warn.getResources().getDisplayMetrics().density;
        // Down, move and up form one downward drag from y 10 to 10 + pull, with event times 0, 10
        // and 20 ms in order.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + pull, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
        waitUntil(() -> list.getAdapter() != before);
        assertEquals(List.of("阳光花园2号楼1号梯", "科技大厦A座3号梯"), rows(list));
    }

    @Test
    public void signInByLocationSignsOnceAndOpensTheMaintenanceForm() throws Exception {
        // Row 0's form is read back below as elevator_id 1, and its sign time as task 1 on the
        // server.
        Activity signIn = signInScreen(0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is set as the last known location before the tap, so a position is available as
        // soon as the screen asks for one.
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(signIn, R.id.rl_location_sign_in);
        // The screen finishes once the sign succeeds; it is polled because the answer arrives
        // later.
        waitUntil(signIn::isFinishing);
        // getNextStartedActivity removes the intent, so the null check at the end sees only
        // screens started after this one.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("elevator_id", 0));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Checks on the server, not just in the app, that a sign time was recorded for task 1.
        assertFalse(api("/openapi/task/info?task_id=1").get("sign_time").isJsonNull());

        shadowOf(gps).simulateLocation(fix); // a later GPS update signs in no second time
        idle();
        // A real pause between two idles gives a second sign-in call time to return if one was
        // sent; it must start no further screen.
        Thread.sleep(1500);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInByQrCodeRefusesAWrongCodeAndHandsOnTheElevator() {
        // Row 1's task is for elevator 2; the rest of the test shows DEES-E0001 refused for it and
        // DEES-E0002 accepted.
        click(signInScreen(1), R.id.rl_sweep_code);
        Activity scan = next();
        assertTrue(scan instanceof SweepCodeActivity);
        ZXingView scanner = scan.findViewById(R.id.zxing_view);
        // onDecoded is called directly, as the scanner does on reading a code, so no camera is
        // involved.
        scanner.onDecoded("DEES-E0001");
        // The mismatch comes back as a toast and the scan screen stays open for another code.
        waitUntil(() -> "二维码与任务的电梯不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        String online = Url.baseUrl;
        Url.baseUrl = offline(); // the connection drops: an error shows and the scanner looks again
        scanner.onDecoded("DEES-E0002");
        waitUntil(() -> !"DEES-E0002".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        // Url.baseUrl is a static that the app and this test share; it must be restored so that
        // the retry reaches the server.
        Url.baseUrl = online;
        scanner.onDecoded("DEES-E0002");
        waitUntil(scan::isFinishing);
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), form.getComponent().getClassName());
        // Both the task id and its elevator id are passed on to the form.
        assertEquals(2, form.getIntExtra("id", 0));
        assertEquals(2, form.getIntExtra("elevator_id", 0));
    }

    /** Picks a photo for row `row` of the maintenance form and waits until it is uploaded; returns its MD5. */
    private static String photo(Activity form, int row) throws Exception {
        // Each form row has its own photo list; clicking its last child opens the popup that
        // pickPhoto then uses.
        RecyclerView photos = ((RecyclerView) form.findViewById(R.id.rv_task_list)).getChildAt(row).findViewById(R.id.mg_upload_img);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        String md5 = pickPhoto(form);
        // The upload is taken as done once the draft cached under CurrentUser.本地缓存的当前用户未提交的维保任务
        // contains the picked file's MD5.
        waitUntil(() -> SharePreManager.getString(CurrentUser.本地缓存的当前用户未提交的维保任务).contains(md5));
        return md5;
    }

    @Test
    public void theMaintenanceFormKeepsWhatWasEnteredWhenReopened() throws Exception {
        Activity form = signInScreen(2);
        assertTrue(form instanceof MaintenanceActivity);
        RecyclerView items = form.findViewById(R.id.rv_task_list);
        // The form's items load later; this task has three.
        waitUntil(() -> items.getChildCount() == 3);
        View item = items.getChildAt(0);
        assertEquals("机房、滑轮间环境", ((TextView) item.findViewById(R.id.tv_p_name)).getText().toString());
        // This choice on row 0 later reads back from the server as result 1.
        item.findViewById(R.id.rb_is_accord_with).performClick();
        ((TextView) item.findViewById(R.id.et_upload_memo)).setText("已清洁");
        ((TextView) items.getChildAt(1).findViewById(R.id.et_upload_memo)).setText("齐全");
        ((TextView) items.getChildAt(2).findViewById(R.id.et_upload_memo)).setText("门锁\"松动\"");
        // Photos are added to rows 0 and 2 only; row 1 stays without one.
        String first = photo(form, 0);
        String second = photo(form, 2);
        // The cached draft is JSON text, and row 0's memo is already in it before the form closes.
        assertTrue(SharePreManager.getString(CurrentUser.本地缓存的当前用户未提交的维保任务).contains("\"memo\":\"已清洁\""));

        form.onBackPressed();
        // performDestroy, called by reflection after back, runs the destroy step without
        // Robolectric's controller and keeps the object for the field check below.
        ReflectionHelpers.callInstanceMethod(form, "performDestroy"); // Android ends the closed form
        // Reopened with the same intent, it loads the same task and must refill itself from the
        // cached draft.
        Activity again = start(MaintenanceActivity.class, form.getIntent());
        RecyclerView reopened = again.findViewById(R.id.rv_task_list);
        waitUntil(() -> reopened.getChildCount() == 3);
        assertEquals("齐全", ((TextView) reopened.getChildAt(1).findViewById(R.id.et_upload_memo)).getText().toString());
        // Row 2 gets another photo, on the reopened form only.
        String third = photo(again, 2);
        // The closed form takes no part in the photo picked on the reopened one.
        List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f.u7ef4u4fddu9879u76eeu4fe1u606f> closed = ReflectionHelpers.getField(form, "itemList");
        // The closed form still lists one local picture for row 2, so the third photo reached only
        // the reopened form.
        assertEquals(1, closed.get(2).本地图片文件地址().size());
        click(again, R.id.btn_upload);
        waitUntil(again::isFinishing);
        // Reads task 3 as the server stored it after the submit.
        JsonArray stored = api("/openapi/task/info?task_id=3").getAsJsonArray("inspect_object");
        assertEquals(1, stored.get(0).getAsJsonObject().get("result").getAsInt());
        assertEquals("已清洁", stored.get(0).getAsJsonObject().get("memo").getAsString());
        assertEquals(first, stored.get(0).getAsJsonObject().get("images").getAsString());
        assertEquals("齐全", stored.get(1).getAsJsonObject().get("memo").getAsString());
        // A row's images are stored as MD5s joined by commas in pick order. Row 2 holding the
        // second then the third shows that the reopened form kept the photo from the first
        // session.
        assertEquals(second + "," + third, stored.get(2).getAsJsonObject().get("images").getAsString());
        // The embedded quotes must survive unchanged through the cached draft and the report.
        assertEquals("门锁\"松动\"", stored.get(2).getAsJsonObject().get("memo").getAsString());
    }

    @Test
    public void theWarningFormReportsOnlyWhenProcessed() throws Exception {
        login();
        RecyclerView list = start(ElevatorWarnActivity.class).findViewById(R.id.rc_elevator_warn);
        rows(list);
        tap(list, 1, R.id.rl_task_list);
        // A separate WarnProcessActivity is built and destroyed here, so the test can later check
        // that it took no part in the photo picked on the live form.
        Activity closed = Robolectric.buildActivity(WarnProcessActivity.class).setup().pause().stop().destroy().get();
        Activity form = next();
        type(form, R.id.et_warn_memo, "已复位");
        GridView grid = form.findViewById(R.id.gv_img_list);
        // Tapping cell 0 of the image grid opens the photo popup.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        String md5 = pickPhoto(form);
        // The picture counts as uploaded once the grid has a second cell and the form's imgList is
        // non-empty.
        waitUntil(() -> grid.getChildCount() == 2 && !((List<?>) ReflectionHelpers.getField(form, "imgList")).isEmpty());
        assertTrue(((List<?>) ReflectionHelpers.getField(closed, "dataList")).isEmpty()); // the closed form takes no part

        click(form, R.id.btn_upload);
        // With the processed switch off, the report is refused at once, without a server call, and
        // the form stays open.
        assertEquals("请处理完成上传", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((Switch) form.findViewById(R.id.s_is_processed)).setChecked(true);
        String online = Url.baseUrl;
        Url.baseUrl = offline(); // the report fails: an error shows and the form stays for another try
        click(form, R.id.btn_upload);
        // Any toast other than that local refusal is the error of the failed call.
        waitUntil(() -> !"请处理完成上传".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        Url.baseUrl = online;
        click(form, R.id.btn_upload);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = null;
        // The history is scanned for task 6, the task opened from row 1. If none matches, record
        // stays null and the next line throws.
        for (JsonElement r : api("/openapi/workHis/list").getAsJsonArray("list"))
            if (r.getAsJsonObject().get("task_id").getAsInt() == 6) record = r.getAsJsonObject();
        assertEquals("已复位", record.get("memo").getAsString());
        assertEquals(1, record.getAsJsonArray("images_url").size());
        // The stored image URL contains the picked file's MD5, which ties the upload to this
        // report.
        assertTrue(record.getAsJsonArray("images_url").get(0).getAsString().contains(md5));
    }
}
