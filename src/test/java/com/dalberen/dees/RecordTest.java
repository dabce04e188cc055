/*
 * Tests the record screens against the seeded test server: the paged alarm list, the alarm detail
 * with its property, memo, map link and white-list calls, the work record list with its
 * maintenance and warning details, and the screen for one inspected item. Helpers find rows by
 * scrolling the list and waiting for the holder, and count() answers -1 while a list has no
 * adapter, so waits on a count pass only after data is bound. Url.baseUrl is a shared static:
 * tests point it at offline() to make requests fail and put it back before the next request, or
 * later steps would fail too.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.u5168u5c40u53d8u91cf.Url;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.AlarmRecordActivity;
import com.dalberen.dees.u754cu9762.AlarmRecordDetailActivity;
import com.dalberen.dees.u754cu9762.ElevatorWarnDetailActivity;
import com.dalberen.dees.u754cu9762.MapActivity;
import com.dalberen.dees.u754cu9762.RecordDetailActivity;
import com.dalberen.dees.u754cu9762.WorkRecordActivity;
import com.dalberen.dees.u754cu9762.WorkRecordNextActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RecordTest extends AppTestBase {
    /**
     * The test application, used both to build intents and to reach Robolectric's record of
     * started activities, popups and permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Scrolling first makes the list bind the row; the holder appears only after layout, hence
        // the wait.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity a, int list, int position, int id) {
        return ((TextView) row(a, list, position).findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        // -1 keeps "no adapter yet" apart from an empty list with 0 rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A finger drag by dy pixels over the view, as the touch screen delivers it. */
    private static void drag(View v, float dy) {
        // Negative dy moves the finger up, which the tests use to load the next page; positive dy
        // pulls down to refresh. For dy -300 on a view 600 high the finger goes from y 300 to 270
        // and then 0, with events 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Idling lets the view run what the gesture posted.
        idle();
    }

    private Intent alarmDetail(int elevatorId, int conversationId) {
        // Both ids go in as int extras under these keys.
        return new Intent(app, AlarmRecordDetailActivity.class).putExtra("elevator_id", elevatorId)
                .putExtra("conversation_id", conversationId);
    }

    @Test
    public void alarmListShowsTheFirstPageLoadsTheNextRefreshesAndOpensARecord() {
        login();
        Activity list = start(AlarmRecordActivity.class);
        int rv = R.id.rv_alarm_recylerview;
        // The first page holds 20 records.
        waitUntil(() -> count(list, rv) == 20);
        assertEquals("阳光花园2号楼1号梯", rowText(list, rv, 0, R.id.tv_alarm_record_name));
        // The expected date is made with TimeUtil itself, so the check holds in any time zone or
        // date format.
        assertEquals(TimeUtil.getDateToString(1797248400), rowText(list, rv, 0, R.id.tv_alarm_record_date));
        assertEquals("已接通", rowText(list, rv, 2, R.id.tv_is_connect));
        ImageView picture = row(list, rv, 1).findViewById(R.id.iv_image);
        waitUntil(() -> picture.getDrawable() != null);
        // The holder of row 1 is bound again to record 0, so its image must be cleared rather than
        // keep the picture it just showed.
        rebind(list, rv, 1, 0); // the first record has no picture
        assertNull(picture.getDrawable());

        ((RecyclerView) list.findViewById(rv)).scrollToPosition(19);
        // Scrolling to the last of the 20 rows puts the list at its end, where an upward drag asks
        // for the next page.
        idle();
        String online = Url.baseUrl;
        Url.baseUrl = offline(); // the next page fails first: an error shows, and the next pull asks for it again
        int toasts = ShadowToast.shownToastCount();
        drag(list.findViewById(R.id.refresh), -300);
        // The toast count, taken before the drag, shows that an error was reported whatever its
        // text.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The failed page adds nothing.
        assertEquals(20, count(list, rv));
        Url.baseUrl = online;
        drag(list.findViewById(R.id.refresh), -300);
        // With the server back, the same upward drag loads the second page, which holds one
        // record.
        waitUntil(() -> count(list, rv) == 21);
        ((RecyclerView) list.findViewById(rv)).scrollToPosition(0);
        idle();
        drag(list.findViewById(R.id.refresh), 300);
        // Pulling down at the top reloads the first page and drops the second, back to 20.
        waitUntil(() -> count(list, rv) == 20);

        row(list, rv, 0).performClick();
        Activity detail = next();
        assertTrue(detail instanceof AlarmRecordDetailActivity);
        // The detail loads its record after opening, so its name is waited for.
        waitUntil(() -> text(detail, R.id.tv_elevator_name).equals("阳光花园2号楼1号梯"));
    }

    @Test
    public void alarmDetailShowsTheCallSavesPropertyAndMemoAndOpensTheMap() {
        login();
        String online = Url.baseUrl;
        Url.baseUrl = offline(); // the record cannot be loaded: save and map do nothing
        // The controller is kept so this screen can be closed by hand below.
        ActivityController<AlarmRecordDetailActivity> failed = Robolectric.buildActivity(AlarmRecordDetailActivity.class, alarmDetail(2, 2)).setup();
        click(failed.get(), R.id.btn_save);
        click(failed.get(), R.id.rl_to_map);
        // With no record loaded, neither click starts a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The destroyed screen is kept for the check on its type field below, and the base URL is
        // put back before any screen needs the server.
        Activity closed = failed.pause().stop().destroy().get();
        Url.baseUrl = online;

        Activity d = start(AlarmRecordDetailActivity.class, alarmDetail(2, 2));
        waitUntil(() -> text(d, R.id.tv_is_connect).equals("未接通"));
        assertEquals("轿厢乘客", text(d, R.id.tv_originator_name));
        assertEquals(TimeUtil.getDateToString(1797248400), text(d, R.id.tv_call_date));
        // The block for call details stays hidden for a call that was not answered; compare the
        // answered record at the end of this test.
        assertEquals(View.GONE, d.findViewById(R.id.ll_is_display).getVisibility());

        click(d, R.id.rl_select_alarm_property);
        // The property is chosen in a popup window; Robolectric's latest popup is the one the
        // click opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sleepy_man).performClick();
        idle();
        assertEquals("困人", text(d, R.id.tv_alarm_property));
        assertEquals(0, (int) ReflectionHelpers.getField(closed, "type")); // the closed screen takes no part
        type(d, R.id.et_memo, "已通知物业");
        click(d, R.id.btn_save);
        // Saving goes to the server, so the success toast is waited for.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen for the same record shows what the server stored; a second save is then
        // refused.
        Activity again = start(AlarmRecordDetailActivity.class, alarmDetail(2, 2));
        waitUntil(() -> text(again, R.id.tv_alarm_property).equals("困人"));
        assertEquals("已通知物业", text(again, R.id.et_memo));
        click(again, R.id.btn_save);
        assertEquals("不能再次提交", ShadowToast.getTextOfLatestToast());

        click(again, R.id.rl_to_map);
        // The map screen gets the record's coordinates as string extras.
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("39.9091", map.getStringExtra("latitude"));
        assertEquals("116.3981", map.getStringExtra("longitude"));

        Activity answered = start(AlarmRecordDetailActivity.class, alarmDetail(1, 1));
        // Record 1 was answered: the call time shows in seconds and the details block appears.
        waitUntil(() -> text(answered, R.id.tv_connect_time).equals("480s"));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.ll_is_display).getVisibility());
    }

    @Test
    public void whiteListCallGoesOutOnceCallPhoneIsGranted() {
        login();
        // Denied first, so the call click has to ask for the permission.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity d = start(AlarmRecordDetailActivity.class, alarmDetail(1, 1));
        int rv = R.id.rv_white_list;
        waitUntil(() -> count(d, rv) == 2);
        assertEquals("赵保安", rowText(d, rv, 1, R.id.tv_user_name));

        row(d, rv, 1).findViewById(R.id.iv_call).performClick();
        // Robolectric records the request, and requesting starts the permission activity, which
        // the next line checks.
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // The result is delivered by hand with the request's own code; a denial shows a toast and
        // starts no call.
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了这个权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The same request answered as granted calls the number of row 1, the row whose button
        // asked.
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000002", call.getDataString());

        // Once granted, a click on row 0 calls at once, with no new request.
        row(d, rv, 0).findViewById(R.id.iv_call).performClick();
        assertEquals("tel:13700000001", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void workRecordListOpensTheMaintenanceAndTheWarningRecord() {
        login();
        Activity list = start(WorkRecordActivity.class);
        int rv = R.id.work_record_list;
        // Two records: row 0 is an alarm, row 1 a maintenance.
        waitUntil(() -> count(list, rv) == 2);
        assertEquals("阳光花园2号楼1号梯", rowText(list, rv, 0, R.id.work_record_name));
        assertEquals("报警", rowText(list, rv, 0, R.id.work_record_type));

        row(list, rv, 1).performClick();
        Activity maint = next();
        assertTrue(maint instanceof RecordDetailActivity);
        int items = R.id.list_his_info_center;
        // The maintenance record lists three inspected items, each with a result, photos and a
        // remark.
        waitUntil(() -> count(maint, items) == 3);
        assertEquals("阳光花园1号楼1号梯", text(maint, R.id.tv_his_work_name));
        assertEquals(TimeUtil.getDateToString(1795138200), text(maint, R.id.tv_work_his_date));
        assertEquals("1、清洁，门窗完好，照明正常", rowText(maint, items, 0, R.id.item_record_name));
        assertEquals("检查符合", rowText(maint, items, 0, R.id.item_record_is_accord_with));
        assertEquals(1, ((GridView) row(maint, items, 0).findViewById(R.id.work_record_gridview)).getAdapter().getCount());
        assertEquals("正常", rowText(maint, items, 0, R.id.tv_remark));
        // The third item carries the other result text.
        assertEquals("未检查或不符合", rowText(maint, items, 2, R.id.item_record_is_accord_with));

        // The list screen is still running, so its row 0 can be clicked to open the warning
        // record.
        row(list, rv, 0).performClick();
        Activity warn = next();
        assertTrue(warn instanceof ElevatorWarnDetailActivity);
        waitUntil(() -> text(warn, R.id.tv_elevator_warn_memo).equals("已解救被困乘客，门机复位"));
        assertEquals("阳光花园2号楼1号梯", text(warn, R.id.tv_warn_detail_device_name));
        assertEquals("北京市朝阳区阳光花园2号楼", text(warn, R.id.tv_warn_detail_device_address));
        // The warning carries one photo.
        assertEquals(1, ((GridView) warn.findViewById(R.id.gv_elevator_warn)).getAdapter().getCount());
    }

    @Test
    public void itemDetailShowsItsPhotosAndSubItems() throws Exception {
        login();
        // The item is fetched straight from the test server with the stored login token, so the
        // screen gets the data the server holds for record 1.
        Request info = new Request.Builder().url(Url.baseUrl + "/openapi/workHis/info?id=1")
                .header("Authorization", "Bearer " + SharePreManager.getString("sp_token_key")).build();
        JsonArray items;
        try (Response r = new OkHttpClient().newCall(info).execute()) {
            items = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("inspect_object");
        }
        // Item 1 has sub-items in children; item 0, used at the end, has none.
        JsonObject part = items.get(1).getAsJsonObject();
        // A second sub-item of the same part, under the same header.
        JsonObject lever = part.getAsJsonArray("children").get(0).getAsJsonObject().deepCopy();
        lever.addProperty("id", 122);
        lever.addProperty("name", "松闸扳手");
        part.getAsJsonArray("children").add(lever);
        // Gson turns the edited JSON into the bean the screen takes as its data extra.
        MaintBean.DataBean.InspectObjectBean item = new Gson().fromJson(part, MaintBean.DataBean.InspectObjectBean.class);
        Activity d = start(WorkRecordNextActivity.class, new Intent(app, WorkRecordNextActivity.class).putExtra("data", item));
        int rv = R.id.rv_emergency_list;
        // Two sub-items give two rows.
        waitUntil(() -> count(d, rv) == 2);
        assertEquals("手动紧急操作装置", text(d, R.id.tv_title));
        assertEquals(1, ((GridView) d.findViewById(R.id.work_record_gridview)).getAdapter().getCount());
        assertEquals("手动紧急操作装置", rowText(d, rv, 0, R.id.tv_title));
        assertEquals("盘车手轮", rowText(d, rv, 0, R.id.tv_name));
        assertEquals("检查符合", rowText(d, rv, 0, R.id.tv_result));
        View second = row(d, rv, 1);
        // The second row repeats the header of the first, so its title is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_title).getVisibility());
        rebind(d, rv, 1, 0); // the row without a header shows the first sub-item, with its header
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_title).getVisibility());
        assertEquals("手动紧急操作装置", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());

        // An item without sub-items shows its photos all the same.
        Activity single = start(WorkRecordNextActivity.class, new Intent(app, WorkRecordNextActivity.class)
                .putExtra("data", new Gson().fromJson(items.get(0), MaintBean.DataBean.InspectObjectBean.class)));
        // Read without waiting: this screen fills from the extra, not from the server.
        assertEquals("机房、滑轮间环境", text(single, R.id.tv_title));
        // One photo shows even though the item has no sub-items.
        assertEquals(1, ((GridView) single.findViewById(R.id.work_record_gridview)).getAdapter().getCount());
    }
}
