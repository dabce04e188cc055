/*
 * Logs in, walks the archive, team and elevator-detail screens, and checks what they show against
 * the seeded backend data. The helpers row and tab return a view only once the screen's
 * asynchronous load or the pager has produced it, so assertions read text that is already filled
 * in. Two tests reach into private state through ReflectionHelpers: the server's db JSON, to
 * shorten a seeded mileage list, and a list adapter's field, to add a record. Clicks on row views
 * are followed by next(), which opens the queued screen as Android would.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.u5168u5c40u53d8u91cf.Url;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.ElevatorDetailActivity;
import com.dalberen.dees.u754cu9762.EntiretyActivity;
import com.dalberen.dees.u754cu9762.MaintActivity1;
import com.dalberen.dees.u754cu9762.MapNavigationActivity;
import com.dalberen.dees.u754cu9762.MyTeamActivity;
import com.dalberen.dees.u754cu9762.OneLadderActivity;
import com.dalberen.dees.u754cu9762.OneLadderDetailActivity;
import com.dalberen.dees.u754cu9762.RecordDetailActivity;
import com.dalberen.dees.u754cu9762.ShowPropertyActivity;
import com.dalberen.dees.u754cu9762.u6211u7684u56e2u961fu754cu9762;
import com.dalberen.dees.u9875u7b7e.u7535u68afu4f7fu7528u6807u51c6u9875u7b7e;
import com.dalberen.dees.u9875u7b7e.u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e;
import com.dalberen.dees.u9875u7b7e.u7535u68afu8fd0u884cu6570u636eu9875u7b7e;
import com.dalberen.dees.u9875u7b7e.u7535u68afu91ccu7a0bu9875u7b7e;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

public class ArchiveTest extends AppTestBase {

    /** Row {@code i} of the list {@code list}, once the screen's request has filled it with {@code count} rows. */
    private static View row(Activity activity, int list, int count, int i) {
        RecyclerView rv = activity.findViewById(list);
        // Waits for the exact item count and for at least i+1 attached children. getChildAt(i) is
        // the i-th attached child, which matches adapter position i only while the list is
        // unscrolled.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view of the detail screen's tab of the given class, once the pager has made it. */
    private static View tab(Activity detail, Class<? extends Fragment> type) {
        // Only fragments the pager has already added to the manager are found. A tab the pager has
        // not made yet fails the test.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static Activity detail(int elevatorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElevatorDetailActivity.class);
        // The elevator id travels in the "elevator_id" extra, which is the same extra the app's
        // own screens are started with in IntercomTest.
        return start(ElevatorDetailActivity.class, intent.putExtra("elevator_id", elevatorId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void archiveListOpensTheElevatorsArchiveAndItsDocument() {
        // The returned main screen is not needed; the menu is started directly after the login.
        login();
        Activity menu = start(EntiretyActivity.class);
        click(menu, R.id.rl_to_one_ladder);
        Activity list = next();
        assertTrue(list instanceof OneLadderActivity);
        // Waits for the four seeded elevators, then takes the first row.
        View first = row(list, R.id.rv_one_ladder_one_stall, 4, 0);
        assertEquals("阳光花园1号楼1号梯", text(first, R.id.tv_elevator_name));
        // The click is performed on the row's own view without idling, and next() then opens the
        // queued archive screen.
        first.findViewById(R.id.ll_to_elevator_detail).performClick();

        Activity archive = next();
        assertTrue(archive instanceof OneLadderDetailActivity);
        // Waits for both documents before the header fields are read, then keeps the second row
        // for the image click.
        View doc = row(archive, R.id.rv_work_archives, 2, 1);
        assertEquals("阳光花园1号楼1号梯", text(archive, R.id.tv_title));
        assertEquals("北京市朝阳区阳光花园1号楼YG-01", text(archive, R.id.tv_place_of_use_and_num));
        assertEquals("城东物业管理有限公司", text(archive, R.id.tv_use_manage));
        assertEquals("市特种设备检验研究院", text(archive, R.id.tv_regular_inspection_unit));
        assertEquals("96333", text(archive, R.id.tv_rescue_command_center));
        assertEquals("010-62000002", text(archive, R.id.tv_use_management_unit_name));
        assertEquals("010-61000001", text(archive, R.id.tv_maint_unit_name));
        assertEquals("31101101002019000001", text(archive, R.id.tv_use_number));
        // The QR image is set asynchronously, so the test waits until the ImageView has a
        // drawable.
        waitUntil(() -> ((ImageView) archive.findViewById(R.id.iv_qr_code_image)).getDrawable() != null);
        assertEquals("定期检验报告", text(doc, R.id.tv_work_archives_name));
        doc.findViewById(R.id.rl_to_image).performClick();

        Activity property = next();
        assertTrue(property instanceof ShowPropertyActivity);
        // The extra holds a full address built on the current test's base URL, so it changes with
        // the per-test port.
        assertEquals(Url.baseUrl + "/files/doc2.png", property.getIntent().getStringExtra("url"));
        waitUntil(() -> ((ImageView) property.findViewById(R.id.iv_property)).getDrawable() != null);
    }

    @Test
    public void teamListOpensAMembersMap() {
        Activity home = login();
        click(home, R.id.ll_to_entirety);
        Activity team = next();
        assertTrue(team instanceof u6211u7684u56e2u961fu754cu9762);
        // The second of three members.
        View member = row(team, R.id.rv_team_list, 3, 1);
        assertEquals("李娜", text(member, R.id.team_men));
        assertEquals("13900000000", text(member, R.id.tv_phone));
        assertEquals("维保组长", text(member, R.id.team_post));
        member.findViewById(R.id.tv_to_map).performClick();

        Activity map = next();
        assertTrue(map instanceof MapNavigationActivity);
        assertEquals("39.9833", map.getIntent().getStringExtra("latitude"));
        assertEquals("116.3156", map.getIntent().getStringExtra("longitude"));

        // The screens that nothing opens start through Android too; the twin of the team screen lists the same members.
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities(true), Robolectric throws if an activity is not declared in the
        // manifest, so these starts also check the declarations.
        shadowOf(app).checkActivities(true);
        app.startActivity(new Intent(app, MyTeamActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The third member of the same three-row list.
        assertEquals("陈刚", text(row(next(), R.id.rv_team_list, 3, 2), R.id.team_men));
        app.startActivity(new Intent(app, MaintActivity1.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(next() instanceof MaintActivity1);
    }

    @Test
    @Config(qualifiers = "h1000dp") // a phone's height: Robolectric's default screen leaves the record list no room
    public void detailScreenShowsTheElevatorInItsFourTabs() throws Exception {
        login();
        Activity detail = detail(1);
        // The camera photo arrives asynchronously, and its drawable marks that the header has
        // loaded.
        waitUntil(() -> ((ImageView) detail.findViewById(R.id.iv_camera)).getDrawable() != null);
        // The grid holds four function entries; IntercomTest taps entries 1 to 3 by index.
        assertEquals(4, ((GridView) detail.findViewById(R.id.gv_elevator_detail)).getAdapter().getCount());
        TabLayout tabs = detail.findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());

        View run = tab(detail, u7535u68afu8fd0u884cu6570u636eu9875u7b7e.class);
        // tv_times is waited for first. idleFor then moves the looper clock 1.5 s forward, so the
        // delayed tasks that fill the velocity and progress fields run.
        waitUntil(() -> text(run, R.id.tv_times).equals("1832"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2", text(run, R.id.tv_velocity_value));
        assertEquals("m/s", text(run, R.id.tv_velocity_unit));
        assertEquals("95", text(run, R.id.tv_progress_num));

        LineChart chart = tab(detail, u7535u68afu91ccu7a0bu9875u7b7e.class).findViewById(R.id.chart);
        waitUntil(() -> chart.getData() != null);
        // The seeded daily mileage of elevator 1, today first; the chart shows the oldest day first.
        int[] mileage = {23, 31, 18, 27, 35, 22, 29};
        LineData data = chart.getData();
        assertEquals(7, data.getXVals().size());
        for (int i = 0; i < 7; i++) {
            // Midnight of that day in the system zone, in epoch seconds. That is the input the
            // labels are formatted from.
            long day = LocalDate.now().minusDays(6 - i).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            assertEquals(TimeUtil.getDate(day), data.getXVals().get(i));
            assertEquals(mileage[6 - i], data.getDataSet().getEntries().get(i).getVal(), 0);
        }

        tabs.getTabAt(2).select();
        // Selecting the tab alone does not build it; idling lets the pager add the fragment before
        // tab() looks for it.
        idle();
        View records = tab(detail, u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e.class);
        // The list lives inside the tab but is searched from the activity, which finds it once the
        // tab is attached.
        View his = row(detail, R.id.rl_elevator_his_list, 1, 0);
        // The expected dates come from TimeUtil with the seeded epoch seconds, so the test follows
        // the app's formatting and time zone.
        assertEquals(TimeUtil.getDateToDate(1781488800), text(records, R.id.tv_last_inspect_time));
        assertEquals(TimeUtil.getDateToDate(1813024800), text(records, R.id.tv_next_inspect_time));
        assertEquals(TimeUtil.getDateToDate(1795138200), text(records, R.id.tv_last_maintain_time));
        assertEquals(TimeUtil.getDateToDate(1797728400), text(records, R.id.tv_next_maintain_time));
        assertEquals("张伟", text(his, R.id.tv_user_name));
        assertEquals(TimeUtil.getDate(1795138200), text(his, R.id.tv_date));
        assertEquals("健康", text(his, R.id.tv_healthy_status));
        his.findViewById(R.id.ll_to_his_detail).performClick();
        // The intent is only inspected and not opened, so the record screen is never built.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));
        // One more record, whose state has no name, shown on the same row as a scroll would reuse it.
        RecyclerView hisList = detail.findViewById(R.id.rl_elevator_his_list);
        // The adapter's private list 电梯工作信息列表 is what it binds from. Adding to it changes what the
        // next bind shows.
        List<Object> hisRecords = ReflectionHelpers.getField(hisList.getAdapter(), "电梯工作信息列表");
        // Gson builds the new record with the same class as the seeded one, with a state code and
        // an empty state name.
        hisRecords.add(new Gson().fromJson("{\"user_name\":\"李娜\",\"healthy_state\":\"0\",\"healthy_state_name\":\"\"}", hisRecords.get(0).getClass()));
        hisList.getAdapter().notifyItemInserted(1);
        // Row 0's holder is bound to position 1. The view his, captured earlier, therefore now
        // shows the added record.
        rebind(detail, R.id.rl_elevator_his_list, 0, 1);
        assertEquals("李娜", text(his, R.id.tv_user_name));
        assertEquals("", text(his, R.id.tv_healthy_status));

        tabs.getTabAt(3).select();
        idle();
        View info = tab(detail, u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.class);
        // The tab's data loads on its own, so the first field is waited for before the others are
        // read.
        waitUntil(() -> text(info, R.id.tv_use_code).equals("31101101002019000001"));
        assertEquals("YG-01", text(info, R.id.tv_use_unit_code));
        assertEquals("北京市朝阳区阳光花园1号楼", text(info, R.id.tv_use_address));
        assertEquals("城东物业管理有限公司", text(info, R.id.tv_use_management_unit));
        assertEquals("安达电梯维保有限公司", text(info, R.id.tv_maintenance_unit));
        assertEquals("平安财产保险", text(info, R.id.tv_insurance_unit));
        assertEquals(TimeUtil.getDateToDate(1813024800), text(info, R.id.tv_next_inspect_time));
    }

    @Test
    public void aFewDaysOfMileageAreChartedAndTheTabsComeBackForTheElevatorWhenTheScreenIsRecreated() {
        login();
        // Elevator 2 has run for three days only.
        JsonArray days = ReflectionHelpers.<JsonObject>getField(server, "db").getAsJsonArray("elevators").get(1).getAsJsonObject().getAsJsonArray("mileage");
        while (days.size() > 3) days.remove(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElevatorDetailActivity.class).putExtra("elevator_id", 2);
        // The controller is kept so that recreate() can be called later. screen.get() returns the
        // current instance each time.
        ActivityController<ElevatorDetailActivity> screen = Robolectric.buildActivity(ElevatorDetailActivity.class, intent).setup();
        LineChart chart = tab(screen.get(), u7535u68afu91ccu7a0bu9875u7b7e.class).findViewById(R.id.chart);
        waitUntil(() -> chart.getData() != null);
        assertEquals(3, chart.getData().getXVals().size());
        // Index 2 is the last of the three points.
        assertEquals(14, chart.getData().getDataSet().getEntries().get(2).getVal(), 0);

        // The phone turns with the last tab shown: Android makes the screen and its four tabs anew.
        ((TabLayout) screen.get().findViewById(R.id.tab)).getTabAt(3).select();
        idle();
        // recreate() destroys the activity and builds a new one from the same intent. Views found
        // before this belong to the old instance, so the tabs are looked up again.
        screen.recreate();
        View info = tab(screen.get(), u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.class);
        // The code ending in 2 shows that the new screen still reads elevator 2 from its intent.
        waitUntil(() -> text(info, R.id.tv_use_code).equals("31101101002019000002"));
        ((TabLayout) screen.get().findViewById(R.id.tab)).getTabAt(0).select();
        idle();
        View run = tab(screen.get(), u7535u68afu8fd0u884cu6570u636eu9875u7b7e.class);
        // After moving back to the first tab, it must also load elevator 2's data.
        waitUntil(() -> text(run, R.id.tv_times).equals("2410"));
    }

    @Test
    public void refusalsAreShownAndAMemberWithoutLocationOpensNoMap() {
        login();
        Activity team = start(u6211u7684u56e2u961fu754cu9762.class);
        // The third member has no location. The click is followed by an idle so that the toast is
        // posted.
        row(team, R.id.rv_team_list, 3, 2).findViewById(R.id.tv_to_map).performClick();
        idle();
        assertEquals("该队员没有开启定位服务!", ShadowToast.getTextOfLatestToast());
        // The queue is empty, so no map screen was asked for.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clears the toast history so that the following count starts from zero.
        ShadowToast.reset();
        Activity detail = detail(99);
        // For the unknown elevator 99, the three loads of the screen are each refused with a
        // toast.
        waitUntil(() -> ShadowToast.shownToastCount() >= 3);
        assertTrue(ShadowToast.showedToast("电梯不存在"));
        // The running-data tab keeps its empty text when its load is refused.
        assertEquals("", text(tab(detail, u7535u68afu8fd0u884cu6570u636eu9875u7b7e.class), R.id.tv_times));
    }
}
