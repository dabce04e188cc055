/*
 * Runs the splash screen on a first start through the three guide screens to the login screen, and
 * checks that the "is_first" preference is still empty on the last guide screen and set once login
 * shows. A second splash in the same test must then go straight to login.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u754cu9762.SplashActivity;
import com.dalberen.dees.u754cu9762.u5f00u5c4fu5f15u5bfc1u754cu9762;
import com.dalberen.dees.u754cu9762.u5f00u5c4fu5f15u5bfc2u754cu9762;
import com.dalberen.dees.u754cu9762.u5f00u5c4fu5f15u5bfc3u754cu9762;
import com.dalberen.dees.u754cu9762.u767bu5f55u754cu9762;

import org.junit.Test;

import java.time.Duration;

public class StartUpTest extends AppTestBase {

    /**
     * Advances the paused main looper by 1500 ms of simulated time, so work the splash posted
     * within that span has run before the next screen is taken.
     */
    private static Activity splash() {
        start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next();
    }

    @Test
    public void firstRunGoesThroughTheGuideToLoginAndLaterRunsGoStraightToLogin() {
        Activity page = splash();
        assertTrue(page instanceof u5f00u5c4fu5f15u5bfc1u754cu9762);
        click(page, R.id.iv_to_next);
        page = next();
        assertTrue(page instanceof u5f00u5c4fu5f15u5bfc2u754cu9762);
        click(page, R.id.iv_to_next);
        page = next();
        assertTrue(page instanceof u5f00u5c4fu5f15u5bfc3u754cu9762);
        // On the third guide screen the flag is still empty, so it is written only after this
        // screen is left.
        assertEquals("", SharePreManager.getString("is_first"));
        click(page, R.id.iv_to_next);
        assertTrue(next() instanceof u767bu5f55u754cu9762);
        assertTrue(!SharePreManager.getString("is_first").isEmpty());

        // The flag stored above now makes the splash skip the guide.
        assertTrue(splash() instanceof u767bu5f55u754cu9762);
    }
}
