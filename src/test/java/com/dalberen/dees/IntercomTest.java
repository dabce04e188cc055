/*
 * Each test connects its own Paho client to the broker. That client collects the non-retained
 * messages on "report" and publishes commands to "np4e/" plus the second user's phone. The report
 * helper polls the collected list until a JSON report with the wanted cmd, that phone as id and a
 * matching condition has arrived. Calls are placed by tapping grid entries on the detail screen,
 * and elevator() creates a second RTC engine that joins the same room as the far end. The app
 * keeps call state in static fields, so reset clears them, restores the RTC key and capture mode,
 * and disconnects both MQTT clients after every test.
 */
package com.dalberen.dees;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalberen.dees.service.MQTTService;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u5168u5c40u53d8u91cf.Url;
import com.dalberen.dees.u754cu9762.CalledActivity;
import com.dalberen.dees.u754cu9762.ElevatorDetailActivity;
import com.dalberen.dees.u754cu9762.NavigationActivity;
import com.dalberen.dees.u754cu9762.u767bu5f55u754cu9762;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.AppHttpUtil;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.UCloudRtcSDK;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149.u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668;
import com.lanmefen.peer.PeerManager;
import com.lanmefen.peer.RtcRenderView;
import com.lanmefen.peer.VideoConfig;
import com.lanmefen.sdkengine.UCloudRtcSdkEngine;
import com.lanmefen.sdkengine.UCloudRtcSdkEnv;
import com.lanmefen.sdkengine.define.UCloudRtcSdkAuthInfo;
import com.lanmefen.sdkengine.define.UCloudRtcSdkScaleType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkSurfaceVideoView;
import com.lanmefen.sdkengine.define.UcloudRtcSdkCaptureMode;
import com.lanmefen.sdkengine.listener.UCloudRtcSdkEventListener;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.PeerConnectionFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import backend.BackendServer;
import cn.jpush.android.service.JPushMessageReceiver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The video intercom, incoming calls, the MQTT commands and the push. The test plays the server on the broker (it
 * reads the app's reports on "report" and sends commands to np4e/phone) and the elevator in the RTC room. It logs in as
 * the second seeded user, so its commands reach no other test run that shares the broker as the first one.
 */
public class IntercomTest extends AppTestBase {
    /**
     * The second seeded user's phone, used as the app's report id and in its command topic.
     * ELEVATOR is the uid the far end joins the room with.
     */
    private static final String PHONE2 = "13900000000", ELEVATOR = "elevator-1";
    /**
     * Keeps the original key so that reset and the wrong-token test can put it back.
     */
    private static final String KEY = UCloudRtcSDK.应用KEY;

    /**
     * Filled on Paho's callback thread while the test thread iterates it. A copy-on-write list
     * lets both happen without locking.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();
    /**
     * Filled by the elevator engine's listener thread while the test reads it.
     */
    private final List<String> elevatorEvents = new CopyOnWriteArrayList<>();
    private MqttClient broker;

    @Before
    public void playTheServer() throws Exception {
        // A nanoTime suffix keeps the client id unique. Under MQTT, a second client with the same
        // id would cause the broker to drop the first.
        broker = new MqttClient(MQTTService.MQTT主机地址, "intercom-test-" + System.nanoTime(), new MemoryPersistence());
        broker.connect();
        broker.subscribe("report", (topic, message) -> {
            // Retained messages are skipped, so a report left on the broker by an earlier run
            // cannot satisfy a wait.
            if (!message.isRetained()) reports.add(message.toString());
        });
        // Every media source is reported as 1000 ms long with no preparation delay, so the
        // ringtone prepares and plays at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the device's decoder
    }

    @After
    public void reset() throws Exception {
        UCloudRtcSdkEngine.destory();
        UCloudRtcSdkEnv.setCaptureMode(UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_LOCAL);
        UCloudRtcSDK.应用KEY = KEY;
        MQTTService.上次请求通话的电梯编号 = 0;
        // The chained assignment sets all three static fields to 0.
        CalledActivity.电梯编号 = CalledActivity.视频对讲通道编号 = CalledActivity.视频对讲会话编号 = 0;
        ElevatorDetailActivity.电梯编号 = 0;
        u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668.待处理消息列表.clear();
        // The app's static MQTT client is disconnected and cleared, so it does not keep receiving
        // this user's commands after the test.
        MqttAndroidClient app = ReflectionHelpers.getStaticField(MQTTService.class, "mqttClient");
        if (app != null) app.disconnect();
        ReflectionHelpers.setStaticField(MQTTService.class, "mqttClient", null); // the next test's login makes its own
        broker.disconnect();
    }

    @Test
    public void outgoingCallShowsTheElevatorZoomsAndHangsUpToThePhoto() throws Exception {
        Activity detail = call();
        // The room and conversation ids are read from the screen's private fields once the call is
        // up.
        int room = field(detail, "视频对讲通道编号"), conversation = field(detail, "视频对讲会话编号");
        report("video", r -> data(r).optInt("room_id") == room);
        report("voice", r -> data(r).optInt("is_connect") == 1 && data(r).optInt("conversation_id") == conversation);
        // The camera photo is hidden while the video is shown.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_camera).getVisibility());

        View video = detail.findViewById(R.id.rl_camera);
        int height = video.getLayoutParams().height;
        // The first zoom tap sets the video height to the screen height and turns on full screen.
        // The second tap restores the saved height and clears the flag.
        click(detail, R.id.elevator_detail_btn_zoom);
        assertEquals(((android.graphics.Point) field(detail, "当前屏幕尺寸")).y, video.getLayoutParams().height);
        assertTrue((detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        click(detail, R.id.elevator_detail_btn_zoom);
        assertEquals(height, video.getLayoutParams().height);
        assertEquals(0, detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tap(detail, 3); // hanging up while recording ends the recording and its clock
        click(detail, R.id.elevator_detail_btn_off);
        // Hanging up reports "break" with both ids of this call.
        report("break", r -> data(r).optInt("room_id") == room && data(r).optInt("conversation_id") == conversation);
        // The elevator's listener records the app user leaving as the method name followed by its
        // arguments.
        assertTrue(elevatorEvents.contains("onRemoteUserLeave[" + PHONE2 + ", 0]"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.elevator_detail_btn_off).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.elevator_detail_btn_zoom).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_camera).getVisibility());
        // Two seconds of looper time let the stopped recording's tasks finish before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(field(detail, "正在录制电梯端视频"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_record_time).getVisibility());
    }

    @Test
    public void hangUpBeforeTheElevatorPublishesLeavesTheRoom() {
        login2();
        Activity detail = start(ElevatorDetailActivity.class, detailIntent(1));
        // Grid entry 1 starts the call. The test hangs up before any elevator has joined.
        tap(detail, 1);
        report("video", r -> true);
        int room = field(detail, "视频对讲通道编号");
        click(detail, R.id.elevator_detail_btn_off);
        report("break", r -> data(r).optInt("room_id") == room);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.elevator_detail_btn_off).getVisibility());
        // The elevator joins only after the app has left, so it must see no remote user join.
        elevator(String.valueOf(room));
        idle();
        assertFalse(elevatorEvents.toString().contains("onRemoteUserJoin"));
    }

    @Test
    public void screenshotIsAttachedToTheConversation() throws Exception {
        Activity detail = call();
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs(); // the device's camera folder
        tap(detail, 2);
        // The toast text is the prefix followed by the saved file's path, and the substring strips
        // the prefix.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("截图保存在"));
        File shot = new File(ShadowToast.getTextOfLatestToast().substring("截图保存在".length()));

        // get() sends the logged-in user's authorization header, so the conversation info is read
        // as the app would read it.
        JSONObject conversation = new JSONObject(new String(get("/openapi/conversation/info?conversation_id=" + field(detail, "视频对讲会话编号"))));
        JSONArray images = conversation.getJSONObject("data").getJSONArray("images_url");
        assertEquals(1, images.length());
        // The image stored on the server must be byte-identical to the file saved on the device.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), get(images.getString(0)));

        // Restarting on the same port keeps Url.baseUrl valid. Only the login's token is lost.
        int port = server.port(); // the server restarts, and the login's token is gone
        server.stop();
        server = BackendServer.start(port);
        tap(detail, 2);
        // The second screenshot is refused because the new server no longer knows the token.
        waitUntil(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void recordStartsAndStopsWithItsClock() {
        Activity detail = call();
        tap(detail, 3);
        // The clock shows whole seconds, so 2.5 s of looper time reads 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", text(detail, R.id.tv_record_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_record_time).getVisibility());
        assertTrue(field(detail, "正在录制电梯端视频"));

        // A second tap on entry 3 stops the recording.
        tap(detail, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(field(detail, "正在录制电梯端视频"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_record_time).getVisibility());
        // The clock is hidden but keeps its last value.
        assertEquals("00:02", text(detail, R.id.tv_record_time));
    }

    @Test
    public void incomingCallAnsweredOpensTheIntercom() throws Exception {
        login2();
        // room_id arrives as a string and elevator_id as a number. The ringing screen looks up the
        // elevator's name from the id.
        Activity called = ringing("{\"cmd\":\"voice\",\"seq\":1,\"data\":{\"room_id\":\"800009\",\"elevator_id\":1,\"conversation_id\":9}}",
                "阳光花园1号楼1号梯");
        click(called, R.id.called_btn_answer);
        // Answering reports "voice" with is_connect 1 for the incoming conversation 9.
        report("voice", r -> data(r).optInt("is_connect") == 1 && data(r).optInt("conversation_id") == 9);
        assertTrue(called.isFinishing());

        Activity detail = next();
        assertTrue(detail instanceof ElevatorDetailActivity);
        // The intercom screen then opens a conversation of its own, whose id differs from 9.
        report("voice", r -> data(r).optInt("conversation_id") == (int) field(detail, "视频对讲会话编号")
                && data(r).optInt("conversation_id") != 9);
    }

    @Test
    public void incomingCallRefusedSendsBreakTheServersBreakIsAnsweredAndAnotherElevatorStillRings() throws Exception {
        login2();
        Activity called = ringing("{\"cmd\":\"voice\",\"seq\":2,\"data\":{\"room_id\":\"800008\",\"elevator_id\":2,\"conversation_id\":8}}",
                "阳光花园2号楼1号梯");
        // The server's "break" is answered with "re_break", which echoes the same seq 42.
        publish("{\"cmd\":\"break\",\"seq\":42,\"data\":{\"conversation_id\":8}}");
        report("re_break", r -> r.optLong("seq") == 42 && data(r).optInt("conversation_id") == 8);

        click(called, R.id.called_btn_refuse);
        // The room was sent as the string "800008" and is reported back as the number 800008.
        report("break", r -> data(r).optInt("room_id") == 800008 && data(r).optInt("conversation_id") == 8);
        assertTrue(called.isFinishing());
        // Refusing releases the ringtone player and clears its field.
        assertNull(field(called, "musicPlayer"));

        // Robolectric does not destroy a finished activity by itself, so its destroy step is run
        // by reflection.
        ReflectionHelpers.callInstanceMethod(called, "performDestroy"); // Android ends the finished screen
        // The same elevator again within 30 s is dropped; another elevator still rings.
        publish("{\"cmd\":\"voice\",\"seq\":3,\"data\":{\"room_id\":\"800007\",\"elevator_id\":2,\"conversation_id\":7}}");
        // The dropped command started no activity. next() inside ringing therefore opens elevator
        // 1's screen, and the name check confirms it is that one.
        ringing("{\"cmd\":\"voice\",\"seq\":4,\"data\":{\"room_id\":\"800006\",\"elevator_id\":1,\"conversation_id\":6}}",
                "阳光花园1号楼1号梯");
    }

    @Test
    public void pushOfTheCallTypeOpensTheRingingScreenWhenTheAppResumes() {
        ActivityController<?> navigation = login2();
        // While the main screen is paused, opening the notification must start nothing. The screen
        // is started only on resume.
        navigation.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"type\":\"20336\",\"elevator_id\":\"3\",\"room_id\":\"800003\",\"conversation_id\":\"6\"}"));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        navigation.resume();
        Activity called = next();
        assertTrue(called instanceof CalledActivity);
        waitUntil(() -> text(called, R.id.called_tv_elevator_name).equals("科技大厦A座3号梯"));
        assertEquals(800003, CalledActivity.视频对讲通道编号);
        assertEquals(6, CalledActivity.视频对讲会话编号);
    }

    @Test
    public void aRoomTheServerRefusesOrAWrongTokenJoinsNothing() throws Exception {
        login2();
        // An elevator the server doesn't know: the screen's three loads are refused, then the room request.
        int toasts = ShadowToast.shownToastCount();
        Activity unknown = start(ElevatorDetailActivity.class, detailIntent(99));
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 3);
        tap(unknown, 1);
        // The fourth toast is the refusal of the room request made by the tap.
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 4);
        assertEquals("电梯不存在", ShadowToast.getTextOfLatestToast());
        // No engine is created when the room is refused.
        assertNull(field(unknown, "视频对讲引擎"));

        // A token signed with another key than the RTC service's: the join is refused.
        UCloudRtcSDK.应用KEY = "another key";
        Activity detail = start(ElevatorDetailActivity.class, detailIntent(1));
        tap(detail, 1);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("连接视频失败！"));
        assertEquals("连接视频失败！5005 invalid token", ShadowToast.getTextOfLatestToast());
        // The key is restored before the elevator joins, so the elevator's own token is valid.
        UCloudRtcSDK.应用KEY = KEY;
        elevator(String.valueOf((int) field(detail, "视频对讲通道编号")));
        idle();
        // The app's join failed, so the elevator sees nobody join the room.
        assertFalse(elevatorEvents.toString().contains("onRemoteUserJoin"));
    }

    @Test
    public void theVideoViewDropsItsLetterboxWhenTheVideoFillsIt() {
        UCloudRtcSdkSurfaceVideoView window = new UCloudRtcSdkSurfaceVideoView(RuntimeEnvironment.getApplication(), null);
        // The window is 640×480. The frame below is 640×240, so with aspect-fit it keeps full
        // width and is centred: (480 − 240) / 2 = 120 top margin.
        window.layout(0, 0, 640, 480);
        RtcRenderView video = (RtcRenderView) window.getChildAt(0);
        video.setScaleType(UCloudRtcSdkScaleType.UCLOUD_RTC_SDK_SCALE_ASPECT_FIT);
        video.onFrameResolutionChanged(640, 240, 0);
        idle();
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) video.getLayoutParams();
        assertEquals(Arrays.asList(640, 240, 120, 0), Arrays.asList(box.width, box.height, box.topMargin, box.leftMargin));
        // Rotated by 90°, a 480×640 frame is shown as 640×480, which fills the window with no
        // margins.
        video.onFrameResolutionChanged(480, 640, 90); // rotated, it fills the window
        idle();
        assertEquals(Arrays.asList(640, 480, 0, 0), Arrays.asList(box.width, box.height, box.topMargin, box.leftMargin));
    }

    @Test
    public void anRtspCameraGivesTheLocalStreamItsVideo() {
        UCloudRtcSdkEnv.setCaptureMode(UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_RTSP);
        PeerManager media = PeerManager.getInstance();
        media.setFactoryOptions(new PeerConnectionFactory.Options());
        // In RTSP capture mode the local stream still gets one video track.
        media.createLocalStream(new VideoConfig(640, 480, 20, 100, 200, 300), true, true);
        assertEquals(1, media.getStream("CAMERA_STREAM_ID").videoTracks.size());
    }

    // ---- helpers ----

    /** Logs the second seeded user in through the login screen; returns the main screen once the app is on the broker. */
    private ActivityController<?> login2() {
        Activity login = start(u767bu5f55u754cu9762.class);
        type(login, R.id.phone_et, PHONE2);
        // The second seeded user's password.
        type(login, R.id.password_et, "654321");
        click(login, R.id.login_btn);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        runStartedServices();
        // The controller is kept, rather than just the activity, so tests can pause and resume the
        // main screen.
        ActivityController<?> navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The app's "reg" report shows that its client is on the broker, so commands published
        // from now on reach it.
        report("reg", r -> true);
        return navigation;
    }

    private static Intent detailIntent(int elevator) {
        return new Intent(RuntimeEnvironment.getApplication(), ElevatorDetailActivity.class).putExtra("elevator_id", elevator);
    }

    /** Opens elevator 1's screen and taps 对讲; the elevator joins the room and publishes; returns once its video shows. */
    private Activity call() {
        login2();
        Activity detail = start(ElevatorDetailActivity.class, detailIntent(1));
        tap(detail, 1);
        report("video", r -> true);
        elevator(String.valueOf((int) field(detail, "视频对讲通道编号")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> {
            Drawable shown = ((ImageView) ((ViewGroup) detail.findViewById(R.id.vv_camera)).getChildAt(0)).getDrawable();
            // The frame is accepted only when its top-left pixel is ELEVATOR's hashCode with alpha
            // forced to 0xFF, which tells the elevator's video apart from an empty view.
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) == (0xFF000000 | ELEVATOR.hashCode());
        });
        return detail;
    }

    /** The elevator: an engine that joins the room with a valid token and publishes; its events are kept. */
    private void elevator(String room) {
        try {
            // A dynamic proxy implements every listener method by recording its name and arguments
            // and returning null.
            UCloudRtcSdkEngine engine = UCloudRtcSdkEngine.createEngine((UCloudRtcSdkEventListener) Proxy.newProxyInstance(
                    UCloudRtcSdkEventListener.class.getClassLoader(), new Class<?>[]{UCloudRtcSdkEventListener.class},
                    (proxy, method, args) -> {
                        elevatorEvents.add(method.getName() + Arrays.toString(args));
                        return null;
                    }));
            UCloudRtcSdkAuthInfo auth = new UCloudRtcSdkAuthInfo();
            auth.setAppId(UCloudRtcSDK.应用编号);
            auth.setRoomId(room);
            auth.setUId(ELEVATOR);
            // The token comes from the app's own AppHttpUtil for ELEVATOR and the room, and is
            // read from data.token in the answer.
            auth.setToken(new JSONObject(AppHttpUtil.getInstance().getTestRoomToken(ELEVATOR, room, UCloudRtcSDK.应用编号))
                    .getJSONObject("data").getString("token"));
            engine.joinChannel(auth);
        } catch (Exception e) {
            // Any failure in the join fails the test at this point.
            throw new AssertionError(e);
        }
    }

    /** The server's command reaches the app, which opens the ringing screen with the elevator's name. */
    private Activity ringing(String command, String name) throws Exception {
        publish(command);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity called = next();
        assertTrue(called instanceof CalledActivity);
        waitUntil(() -> text(called, R.id.called_tv_elevator_name).equals(name));
        MediaPlayer ringtone = field(called, "musicPlayer");
        // Playback relies on the media info set in playTheServer; the ringtone must both play and
        // loop.
        assertTrue(ringtone.isPlaying() && ringtone.isLooping());
        return called;
    }

    private void publish(String command) throws Exception {
        // QoS 0 and not retained, so a command is delivered only to a client connected at that
        // moment.
        broker.publish("np4e/" + PHONE2, command.getBytes(), 0, false);
    }

    /** Waits for the app's report of that command matching the condition. */
    private JSONObject report(String cmd, Predicate<JSONObject> condition) {
        // A one-element array carries the match out of the lambda.
        JSONObject[] found = new JSONObject[1];
        waitUntil(() -> {
            for (String text : reports) {
                try {
                    JSONObject r = new JSONObject(text);
                    // Only reports with this run's phone as id are considered. The first match in
                    // arrival order wins.
                    if (cmd.equals(r.optString("cmd")) && PHONE2.equals(r.optString("id")) && condition.test(r)) {
                        found[0] = r;
                        return true;
                    }
                } catch (Exception e) {
                    // not a report of this shape
                }
            }
            return false;
        });
        return found[0];
    }

    private static JSONObject data(JSONObject report) {
        try {
            return report.getJSONObject("data");
        } catch (Exception e) {
            // Inside report, this exception is caught, so a report without a data object simply
            // does not match.
            throw new IllegalStateException(e);
        }
    }

    private static void tap(Activity detail, int function) {
        GridView grid = detail.findViewById(R.id.gv_elevator_detail);
        // The entry's view comes from the adapter, and both position and id are the entry index.
        grid.performItemClick(grid.getAdapter().getView(function, null, grid), function, function);
        idle();
    }

    private static <T> T field(Object owner, String name) {
        // The result type is inferred from the caller's target, so a wrong type fails with
        // ClassCastException at the assignment.
        return ReflectionHelpers.getField(owner, name);
    }

    private static byte[] get(String url) throws Exception {
        // Relative paths are resolved against the current base URL. Addresses starting with "http"
        // are used as they are.
        Request request = new Request.Builder().url(url.startsWith("http") ? url : Url.baseUrl + url)
                .header(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值()).build();
        // The response is closed by try-with-resources after its body has been read in full.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }
}
