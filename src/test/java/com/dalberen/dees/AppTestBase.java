/*
 * Gives every Robolectric test a new backend on a free port and points the app's static
 * Url.baseUrl and MQTT host at loopback. It then hands the app the binder of a Paho MqttService
 * built here, so the app's bind succeeds without Android. Tests drive screens through the static
 * helpers: start builds an activity up to resumed, next and runStartedServices carry out whatever
 * the app asked Android to start, and waitUntil turns the main looper while HTTP answers arrive on
 * worker threads. The login helpers chain these in a fixed order: fill the fields, click, wait for
 * the queued activity, run the services, then open that activity.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.service.MQTTService;
import com.dalberen.dees.u5168u5c40u53d8u91cf.Url;
import com.dalberen.dees.u754cu9762.u767bu5f55u754cu9762;

import org.eclipse.paho.android.service.MqttService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app in Robolectric against the backend stand-in (in-process) and the local MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seeded user of stubs/backend/data.json. */
    protected static final String PHONE = "13800000000", PASSWORD = "123456";

    protected BackendServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port. The port actually bound is read back through
        // server.port().
        server = BackendServer.start(0);
        // Url.baseUrl is static and shared by every screen, so it is set before any screen is
        // built. Each test overwrites it with its own port.
        Url.baseUrl = "http://127.0.0.1:" + server.port();
        // The broker is expected to be listening on the standard MQTT port on this machine;
        // nothing here starts it.
        MQTTService.MQTT主机地址 = "tcp://127.0.0.1:1883";
        // Android binds the Paho client to its service; here the test plays that part.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created once per test. Its binder is registered for the MqttService
        // component, so the app's bindService call receives this instance.
        MqttService paho = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.onBind(new Intent()));
    }

    @After
    public void stopServer() {
        // Each test gets its own server, so stopping it here releases the port before the next
        // test starts.
        server.stop();
    }

    /** The address of a server that no longer answers: the app's requests to it fail as on a dropped connection. */
    protected static String offline() {
        // A server is started and stopped at once, which yields a port that was free a moment ago
        // and now has no listener. Connections to it are refused.
        BackendServer gone = BackendServer.start(0);
        String url = "http://127.0.0.1:" + gone.port();
        gone.stop();
        return url;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the app asked Android to start last, as Android would. */
    protected static Activity next() {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be opened only once. The waits elsewhere use peek, which leaves the intent queued.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates and starts each service the app asked Android to start (the Paho service is bound instead). */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() {
        Intent intent;
        // Drains the started-service queue until it is empty. A service started by another service
        // during this loop is also picked up.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // MqttService is skipped because startServer has already created it and registered
                // its binder.
                if (type != MqttService.class) {
                    Robolectric.buildService(type, intent).create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the seeded user in through the login screen and returns the main screen that opens. */
    protected static Activity login() {
        return login(start(u767bu5f55u754cu9762.class), PHONE, PASSWORD);
    }

    /** Logs a user in on the given login screen and returns the main screen that opens. */
    protected static Activity login(Activity login, String phone, String password) {
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        // The login request answers on a worker thread, so the started activity appears only after
        // some turns of the looper. Services are run before next() so they exist when the main
        // screen opens.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        runStartedServices();
        return next();
    }

    /** Binds the holder of row {@code row} to the item at {@code position}, as the list does when a scroll reuses the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void rebind(Activity a, int list, int row, int position) {
        // findViewHolderForAdapterPosition(row) finds the holder now showing that row. Binding it
        // to another position makes the same views show that item's data, which the caller reads
        // afterwards.
        RecyclerView rv = a.findViewById(list);
        ((RecyclerView.Adapter) rv.getAdapter()).onBindViewHolder(rv.findViewHolderForAdapterPosition(row), position);
    }

    protected static void idle() {
        // Runs the main-looper tasks that are due now, without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads answer meanwhile). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Allows 15 s of wall-clock time. Each pass idles first and then checks, so a condition
        // set by a task posted from a worker thread is seen on the next pass, at most about 20 ms
        // later.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the time ran out; fail throws AssertionError.
        fail("condition not met in time");
    }

    protected static String text(Activity activity, int id) {
        // A TextView cast also covers EditText and Button views.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling after the click runs the tasks the click posted, so the caller sees their
        // effects.
        idle();
    }
}
