/*
 * Drives the main screen that login() lands on, under Robolectric, against the seeded test server.
 * The bottom bar tests switch tabs through switchTo(), which clicks a bar child and idles, then
 * look the tab up with tab(), which answers a view only for a fragment that is added and not
 * hidden. The home, elevator and mine tests read text from those views, waiting through rows() or
 * waitUntil for data that arrives after the screen shows. The badge test edits the server's JSON
 * store through reflection and drives the activity's lifecycle so the screen asks again.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149.u6781u5149u7684u5e7fu64adu7ba1u7406u5668;
import com.dalberen.dees.u754cu9762.ElevatorDetailActivity;
import com.dalberen.dees.u754cu9762.NavigationActivity;
import com.dalberen.dees.u754cu9762.u6211u7684u56e2u961fu754cu9762;
import com.dalberen.dees.u754cu9762.u767bu5f55u754cu9762;
import com.dalberen.dees.u9875u7b7e.ElevatorFragment;
import com.dalberen.dees.u9875u7b7e.IndexFragment;
import com.dalberen.dees.u9875u7b7e.MineFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics mode makes drawing onto a Canvas produce real pixels, which centre() needs to
 * compare colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTestBase {

    /**
     * Null stands both for no fragment with that tag and for one that is still added but hidden,
     * so a null check after a switch asserts that the old tab is off screen.
     */
    private static View tab(Activity nav, String tag) {
        Fragment f = ((FragmentActivity) nav).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.isHidden() ? null : f.getView();
    }

    private static View switchTo(Activity nav, int position, String tag) {
        ((ViewGroup) nav.findViewById(R.id.bottom_navigator_view)).getChildAt(position).performClick();
        // The click only posts the tab change; idling runs it before the fragment is looked up by
        // tag. The tests use position 0 for the home tab, 1 for elevators and 2 for mine.
        idle();
        return tab(nav, tag);
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The colour the ImageView shows in its middle. */
    private static int centre(ImageView view) {
        // Before layout the width is 0 and no bitmap can be made, so 0 is returned; it never
        // equals an opaque colour, so a waitUntil on the colour keeps polling.
        if (view.getWidth() == 0) return 0;
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        // For a view 100 by 80 pixels this reads the pixel at (50, 40).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Waits for the list to show n rows and answers the name in row 0. */
    private static String rows(RecyclerView list, int n) {
        // The count must equal n exactly, so a list still filling or holding an older result keeps
        // the wait going; the idle after it lets the list lay out, since
        // findViewHolderForAdapterPosition gives null for a row not yet bound.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        idle();
        return textOf(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_elevator_name);
    }

    @Test
    public void bottomBarSwitchesTabsAndMarksTheItem() {
        Activity nav = login();
        assertTrue(nav instanceof NavigationActivity);
        // The push message receiver listens through the broadcast manager.
        assertTrue(u6781u5149u7684u5e7fu64adu7ba1u7406u5668.getInstance(nav).sendBroadcast(new Intent(NavigationActivity.MESSAGE_RECEIVED_ACTION)));
        ViewGroup bar = nav.findViewById(R.id.bottom_navigator_view);
        // At start the home tab shows and only the first bar item is marked.
        assertTrue(tab(nav, IndexFragment.TAG) != null && bar.getChildAt(0).isSelected());
        assertTrue(switchTo(nav, 1, ElevatorFragment.TAG) != null);
        // Switching hides the previous tab and moves the mark, so exactly one item is selected
        // after each click.
        assertTrue(tab(nav, IndexFragment.TAG) == null && bar.getChildAt(1).isSelected() && !bar.getChildAt(0).isSelected());
        assertTrue(switchTo(nav, 2, MineFragment.TAG) != null);
        assertTrue(tab(nav, ElevatorFragment.TAG) == null && bar.getChildAt(2).isSelected());
        assertTrue(switchTo(nav, 0, IndexFragment.TAG) != null);
        assertTrue(tab(nav, MineFragment.TAG) == null && bar.getChildAt(0).isSelected());
    }

    @Test
    public void homeTabShowsCountsAndListPullReloadsAndRowOpensDetail() {
        View home = tab(login(), IndexFragment.TAG);
        RecyclerView list = home.findViewById(R.id.rl_Elevator_list);
        assertEquals("阳光花园1号楼1号梯", rows(list, 4));
        // The alert count is waited for rather than asserted, since a filled list does not prove
        // the counts have arrived; the seeded server has 4 elevators, 4 plans, 2 warnings and 1
        // alert.
        waitUntil(() -> textOf(home, R.id.tv_alert_num).equals("1"));
        assertEquals("4", textOf(home, R.id.tv_elevator_num));
        assertEquals("4", textOf(home, R.id.tv_maint_plan_num));
        assertEquals("2", textOf(home, R.id.tv_warn_num));
        assertEquals(View.GONE, home.findViewById(R.id.tv_is_null).getVisibility());

        // The user pulls the list down: it is loaded again.
        list.setAdapter(null);
        // With the adapter cleared just before, rows() below can only pass once the screen sets a
        // new adapter, which proves the pull reloaded the list.
        View refresh = home.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // Four events make a drag at x 100 from y 20 down to y 420, 400 pixels in all; t += 50
        // gives each event a time 50 ms after the one before, and that time becomes the next
        // event's down time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 420}, {MotionEvent.ACTION_UP, 420}}) {
            MotionEvent ev = MotionEvent.obtain(t, t += 50, e[0], 100, e[1], 0);
            refresh.dispatchTouchEvent(ev);
            // Each obtained event goes back to the pool once dispatched.
            ev.recycle();
        }
        rows(list, 4);

        // Row 1 holds the elevator with id 2; the intent is read from the application's queue of
        // started activities instead of running the detail screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ElevatorDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("elevator_id", 0));
    }

    @Test
    public void aHomeBadgeShowsItsNumberAgainWhenItsCountComesBackFromZero() {
        login();
        // A second NavigationActivity is built through a controller so the test can drive its
        // lifecycle; setup() takes it through create, start and resume.
        ActivityController<NavigationActivity> nav = Robolectric.buildActivity(NavigationActivity.class).setup();
        View home = tab(nav.get(), IndexFragment.TAG), badge = home.findViewById(R.id.rl_read_num);
        waitUntil(() -> textOf(home, R.id.tv_alert_num).equals("1") && badge.getVisibility() == View.VISIBLE);
        // The unread alarm is read elsewhere; back on the home screen its badge is gone.
        JsonArray alarms = ReflectionHelpers.<JsonObject>getField(server, "db").getAsJsonArray("conversations");
        // The store is the server's live JSON, so edits here show in its next answers; index 1 of
        // conversations is taken to be the one unread alarm, so setting is_read to 1 brings the
        // count to zero.
        JsonObject unread = alarms.get(1).getAsJsonObject();
        unread.addProperty("is_read", 1);
        // A full pause-to-resume round trip makes the home tab ask the server again.
        nav.pause().stop().restart().start().resume();
        waitUntil(() -> badge.getVisibility() == View.GONE);
        // A new alarm comes in: the badge shows again, with its number.
        JsonObject alarm = unread.deepCopy();
        // The copy of the now-read alarm gets a new id and is_read 0, so the unread count goes
        // from 0 back to 1.
        alarm.addProperty("id", 100);
        alarm.addProperty("is_read", 0);
        alarms.add(alarm);
        nav.pause().stop().restart().start().resume();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // Both the badge and the number inside it must be visible again, with the number 1.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_alert_num).getVisibility());
        assertEquals("1", textOf(home, R.id.tv_alert_num));
    }

    @Test
    public void elevatorSearchFindsByPartOfTheNameAndHintsWhenNothingMatches() {
        View tab = switchTo(login(), 1, ElevatorFragment.TAG);
        RecyclerView list = tab.findViewById(R.id.rl_elevator_search_list);
        rows(list, 4);
        EditText keyword = tab.findViewById(R.id.et_keyword);
        keyword.setText("科技");
        // The first search goes through the keyboard's search action and the second through the
        // search icon, so both ways in are covered; part of a name is enough to match.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("科技大厦A座3号梯", rows(list, 1));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_is_null).getVisibility());

        keyword.setText("没有这部电梯");
        tab.findViewById(R.id.iv_search).performClick();
        // The empty hint is waited for; then the list must hold no rows rather than keep the
        // previous result.
        waitUntil(() -> tab.findViewById(R.id.tv_is_null).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void mineTabShowsTheUserAndALinkOpensItsScreen() {
        Activity nav = login();
        View mine = switchTo(nav, 2, MineFragment.TAG);
        // The profile loads after the tab shows, so its text is waited for.
        waitUntil(() -> textOf(mine, R.id.user_name_tx).equals("张伟"));
        assertEquals("维保工程师", textOf(mine, R.id.work_name_tx));
        assertEquals("五年电梯维保经验", textOf(mine, R.id.user_introduce_tx));
        ImageView head = mine.findViewById(R.id.iv_mine_head);
        // The server's picture for head1.png is one colour, made from the name's hash.
        waitUntil(() -> centre(head) == (0xFF000000 | "head1.png".hashCode()));

        mine.findViewById(R.id.rl_my_team).performClick();
        // The click must open the team screen.
        assertTrue(next() instanceof u6211u7684u56e2u961fu754cu9762);
    }

    @Test
    public void mineTabShowsTheDefaultImageForAUserWithoutOne() {
        // A second seeded user logs in through a freshly started login screen; this one has no
        // head picture on the server.
        View mine = switchTo(login(start(u767bu5f55u754cu9762.class), "13900000000", "654321"), 2, MineFragment.TAG);
        ImageView head = mine.findViewById(R.id.iv_mine_head);
        // head_portrait is a grey oval.
        waitUntil(() -> textOf(mine, R.id.user_name_tx).equals("李娜") && centre(head) == 0xFFBDBDBD);
    }
}
