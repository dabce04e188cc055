/*
 * Runs the app's MQTT client as a started Android service: init builds a MqttAndroidClient for
 * MQTT主机地址, sets a last will and connects, and actionListener.onSuccess then subscribes to the
 * n3as, np4e/手机号 and test/手机号 topics and publishes a "reg" report. Incoming messages go through
 * messageCallback into 响应消息, which dispatches np4e commands by their cmd field: elevator call
 * requests open CalledActivity, hang-up requests get an automatic reply, and receipts clear
 * pending reports. Outgoing reports are published on "report" and held in the static
 * reportCommandList until a matching "re_" receipt arrives or a 10-second Handler timeout drops
 * them. The nested classes are fastjson payloads whose public field names are the JSON keys on the
 * wire.
 */
package com.dalberen.dees.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u5e94u7528.MyApplication;
import com.dalberen.dees.u65b9u6cd5.u516cu5171u65b9u6cd5;
import com.dalberen.dees.u754cu9762.ElevatorDetailActivity;
import com.dalberen.dees.u754cu9762.CalledActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {
    public final String TAG = MQTTService.class.getSimpleName();//设置日志显示的tag
    /**
     * Used only as the last-will topic; 发送上报消息 publishes to the literal "report", which has the
     * same value.
     */
    public static String PUBLISH_TOPIC = "report";// 发布消息的主题

    public static String MQTT主机地址 = "tcp://203.0.113.10:10003";
    public static   String MQTT客户端编号 = "";// 本机client id，格式：android_手机号_时间戳
    public static String MQTT客户端用户名 = "admin";// 连接MQTT的用户名
    public static String MQTT客户端密码 = "password";// 连接MQTT的密码
    /**
     * Applies to every subscribe and to every report published by 发送上报消息; the last will uses its
     * own QoS of 2.
     */
    public static int MQTT客户端QOS = 0;// 0：最多送达一次；1：至少送达一次，可能重复；2：只送达一次

    /**
     * Shared by all static helpers and replaced on every init, so static subscribe or publish
     * calls made before the service has started throw inside their try block and are only printed.
     */
    private static MqttAndroidClient mqttClient;
    /**
     * Each report is added just before it is published and leaves the list either when a receipt
     * handler matches it or when its 10-second checkReportFeedback runs, whichever comes first.
     */
    private static List<MQTTClientReportCommand> reportCommandList = new ArrayList<>();//等待反馈的上报指令集合
    /**
     * Rebuilt in init and reused by every reconnect attempt in connectToServer, so the will and
     * credentials set there apply to all later connects.
     */
    private static MqttConnectOptions connectOptions;
    /**
     * Set only by 启动 and cleared by 停止, so 停止 does nothing unless 启动 ran earlier in this process.
     */
    static Intent MQTT服务进程;

    // 上次收到的通话请求，用于过滤重复呼叫
    public static int 上次请求通话的电梯编号 = 0;
    public static String 上次请求通话的视频对讲通道编号 = "";
    public static int 上次请求通话的视频对讲会话编号 = 0;
    /**
     * Starts at class-load time with elevator 0, so a call from elevator 0 arriving within 30
     * seconds of load is treated as a repeat and ignored.
     */
    public static Date 上次请求通话的时间 = new Date();

    /**
     * Runs init on every start request, so a second 启动 call builds and connects a new client that
     * replaces mqttClient.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            this.init();
        } catch (Exception ex) {
            System.out.println(ex);
        }
        // Keeps Service's default return value, which asks the system to restart the service if
        // its process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is only controlled through 启动 and 停止.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // super.onDestroy() sits after disconnect in the same try, so it is skipped when
            // disconnect throws, for example when mqttClient is still null.
            mqttClient.disconnect();
            super.onDestroy();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * The Intent is kept in MQTT服务进程 so 停止 can later stop the same service.
     */
    public static void 启动(Context context) {
        try {
            MQTT服务进程 = new Intent(context, MQTTService.class);
            context.startService(MQTT服务进程);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public static void 停止(Context context) {
        try {
            // The null check makes repeated 停止 calls harmless: after the first call the Intent is
            // cleared and later calls return at once.
            if (MQTT服务进程 != null) {
                context.stopService(MQTT服务进程);
                MQTT服务进程 = null;
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    //创建连接
   private void init() {
        // The client id has to be assigned before setLastWill, because the will payload embeds
        // MQTT客户端编号, and connectOptions has to exist before setWill is called on it.
        try {
            // 设置本机client ID
            MQTT客户端编号 = "android_" + CurrentUser.手机号 + "_"
                    + u516cu5171u65b9u6cd5.获取当前时间戳();
            // 这里是new一个MQTT的mqttService连接实例
            // 参数1：context服务
            // 参数2：host服务器mqtt连接host
            // 参数3：clientid字符串唯一标识，在mqtt服务器可以看到
            mqttClient = new MqttAndroidClient(MQTTService.this, MQTT主机地址,
                    MQTT客户端编号);
            // 设置连接回调方法
            mqttClient.setCallback(messageCallback);

            // 获取连接的属性配置对象
            connectOptions = new MqttConnectOptions();

            // 下面的编码是配置连接的各种参数属性 如心跳时间，超时时间等
            connectOptions.setCleanSession(true);// 是否清除session
            connectOptions.setConnectionTimeout(100);// 连接超时时间(单位秒)
            connectOptions.setKeepAliveInterval(200);// 心跳时间(单位秒)
            connectOptions.setUserName(MQTT客户端用户名);// 服务端连接用户名
            connectOptions.setPassword(MQTT客户端密码.toCharArray());// 服务端连接密码

            // The will is part of the connect options, so it has to be set before connectToServer;
            // when setLastWill returns false, init returns without calling connectToServer here.
            if (!setLastWill()) {
                return;
            }
            connectToServer();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    //连接服务端
    private void connectToServer() {
        try {
            // 判断是否已经连接
            if (!mqttClient.isConnected()) {
                // Only connects when the network check passes; the one-second sleep blocks the
                // calling thread before the asynchronous connect, whose result reaches
                // actionListener.
                if (u516cu5171u65b9u6cd5.获取当前网络状态(getApplicationContext())) {// 测试网络情况
                    Thread.sleep(1000);
                    // 连接配置属性，用于回调
                    mqttClient.connect(connectOptions, null, actionListener);
                } else {// 网络测试不通过就循环延时重连 延时5s重连
                    // Without a network, the method reposts itself every 5 seconds until a check
                    // passes; new Handler() binds to the calling thread's Looper, so this path
                    // needs such a thread.
                    new Handler().postDelayed(()->connectToServer(), 5 * 1000);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Returns true when the will was set or skipped and false when setWill threw, which tells init
     * whether to go on and connect.
     */
    private boolean setLastWill() {
        try {
            // 配置遗嘱
            // 遗嘱内容，
            String messageData = "{\"terminal_uid\":\"" + MQTTService.MQTT客户端编号 + "\"}";
            String messageTopic = MQTTService.PUBLISH_TOPIC;
            Integer qos = 2;
            Boolean retained = false;

            if ((!messageData.equals("")) || (!messageTopic.equals(""))) {
                // 最后的遗嘱
                // topicName：主题
                // payload：消息
                // qos：服务质量
                // retained：为true时，服务器会保留这条消息，新的订阅者连接后会马上收到该消息

                try {
                    // The broker publishes this JSON holding the client id on the report topic at
                    // QoS 2 if the client drops without a clean disconnect; retained false keeps
                    // later subscribers from receiving it.
                    connectOptions.setWill(messageTopic, messageData.getBytes(),
                            qos, retained);
                } catch (Exception e) {
                    Log.i(TAG, "Exception Occured", e);
                    // Passing the error to actionListener.onFailure calls connectToServer, so a
                    // connection attempt still starts even though init returns after this false
                    // result.
                    actionListener.onFailure(null, e);
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            System.out.println(ex);
            return false;
        }
    }

    // MQTT连接监听
    private IMqttActionListener actionListener = new IMqttActionListener() {
        // 连接失败调用
        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
            // Every failed connect immediately calls connectToServer again, so with the network
            // up, attempts repeat about once per second plus the connect time until one succeeds.
            try {
                System.out.println("MQTT服务——MQTT动作监听器（onFailure）");

                String exceptionMessage = exception.getMessage();
                System.out.println("异常信息：" + exceptionMessage);
                connectToServer();
            } catch (Exception ex) {
                System.out.println(ex);
            }
            
        }

        // 连接成功调用
        @Override
        public void onSuccess(IMqttToken token) {
            // The session is clean, so the broker keeps no subscriptions between connections;
            // resubscribing and re-registering here after every successful connect or reconnect
            // restores them.
            try {
                System.out.println("MQTT服务——MQTT动作监听器（onSuccess）");

                // 定义订阅
                订阅n3as主题();

                订阅np4e主题();

                订阅test主题();

                // 发送入网注册指令
                sendRegisterCommand();

                发送测试数据();//发送测试数据
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    };

    //订阅主题
    public static void 订阅n3as主题(){
        try {
            // Messages on n3as are parsed in 响应消息 but start no further action.
            MQTTService.mqttClient.subscribe("n3as", MQTTService.MQTT客户端QOS);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public static void 取消订阅n3as主题(){
        try {
            MQTTService.mqttClient.unsubscribe("n3as");
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public static void 订阅np4e主题(){
        try {
            // The topic includes CurrentUser.手机号, so messages meant for this phone number arrive
            // here, and 响应消息 compares against the same string.
            MQTTService.mqttClient.subscribe("np4e/" + CurrentUser.手机号,
                    MQTTService.MQTT客户端QOS);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public static void 取消订阅np4e主题(){
        try {
            // The topic is rebuilt from the current 手机号, so this only removes the subscription
            // made by 订阅np4e主题 if 手机号 has not changed since then.
            MQTTService.mqttClient.unsubscribe("np4e/" + CurrentUser.手机号);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public static void 订阅test主题(){
        try {
            MQTTService.mqttClient.subscribe("test/" + CurrentUser.手机号,
                    MQTTService.MQTT客户端QOS);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public static void 取消订阅test主题(){
        try {
            MQTTService.mqttClient.unsubscribe("test/" + CurrentUser.手机号);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public void 发送测试数据(){
    }

    //消息发送
    public static void 发送上报消息(String report){
        try {
            // When the client is disconnected, the report is dropped without queueing, but senders
            // have already added it to reportCommandList, so it leaves only through the 10-second
            // timeout.
            if(!mqttClient.isConnected()) {
                System.out.println("MQTT连接中断");
                return;
            }

            //发送消息到订阅者是用 MQTTClient. publish方法，
            //第一个参数是消息发送的主题topic，
            //第二个参数是 MQTT消息的内容,
            //第三个参数是MQTT消息发送的Qos(0、1、2，大于2时会抛出异常)，
            //第四个参数设置消息是否保留(设为true时，后续订阅该主题的用户仍然可以收到这条消息)。
            mqttClient.publish("report", report.getBytes(), MQTT客户端QOS, false);
        }catch (Exception ex){
            System.out.println(ex);
        }
    }

    //后台服务器主题推送回调
    // MQTT监听并且接受消息
    private MqttCallback messageCallback = new MqttCallback() {

        // Receives every message on the subscribed topics and passes it on to 响应消息 after logging
        // the topic and payload.
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            try {
                System.out.println("MQTT服务——MQTT消息回调（messageArrived）");
                System.out.println("主题："+topic);
                System.out.println("消息："+message.toString());

                响应消息(topic, message);
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

        // Called once a publish from this client is delivered at its QoS level, so with QoS 0 it
        // follows each publish as soon as the message is sent.
        @Override//publish后会执行到这里
        public void deliveryComplete(IMqttDeliveryToken token) {
            try {
                System.out.println("MQTT服务——MQTT消息回调（deliveryComplete）");
                System.out.println("消息："+token.getMessage());
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

        // Unexpected drops go back through connectToServer, and the following onSuccess
        // resubscribes and sends a new "reg" report.
        @Override
        public void connectionLost(Throwable cause) {
            try {
                System.out.println("MQTT服务——connectionLost");
                System.out.println("MQTT服务——异常信息："+cause.getMessage());
                connectToServer();
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    };

    //上报指令反馈检查：到时仍在等待列表中的上报指令从列表中移除
    private static void checkReportFeedback(MQTTClientReportCommand report){
        // Whatever the cmd, a report still in the list at timeout is removed, so no report waits
        // longer than about 10 seconds; reports already cleared by a receipt fail contains and are
        // left alone.
        try {
            if (reportCommandList.contains(report)) {
                if (report.cmd.equals("reg")){
                    reportCommandList.remove(report);
                } else if (report.cmd.equals("voice")) {//通话请求（手机发往话务服务器）
                    reportCommandList.remove(report);
                }
                else if (report.cmd.equals("break")) {//挂断请求（手机发往话务服务器）
                    reportCommandList.remove(report);
                }
                else if (report.cmd.equals("video")) {//视频请求（手机发往话务服务器）
                    reportCommandList.remove(report);
                }
                else{
                        reportCommandList.remove(report);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    //发送入网注册指令到后台服务器
    private void sendRegisterCommand(){
        // Runs on each successful connect, so every reconnect publishes a new "reg" report with a
        // new seq.
        try {
            MQTTClientReportCommand report = new MQTTClientReportCommand("reg");
            reportCommandList.add(report);
            MQTTService.发送上报消息(report.获得JSON格式数据());
            // The JSON is built before this increment, so the published message always carries
            // send_times 0 and the count changes only on the local object.
            report.send_times++;

            //发送上报后开启计时，10秒后检查反馈情况
            new Handler().postDelayed(()-> checkReportFeedback(report), 10 * 1000);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    /**
     * Publishes a "voice" report holding isConnect and conversationId; the 10-second timeout
     * Handler binds to the caller's Looper, so callers need a Looper thread such as the main
     * thread.
     */
    public static void 发送已接通指令(int isConnect,int conversationId){
        try {
            ConnectedCommand report = new ConnectedCommand(isConnect, conversationId);
            reportCommandList.add(report);
            MQTTService.发送上报消息(report.获得JSON格式数据());
            report.send_times++;

            //发送上报后开启计时，10秒后检查反馈情况
            new Handler().postDelayed(()->checkReportFeedback(report), 10 * 1000);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Publishes a "break" report for the given room and conversation; it waits in
     * reportCommandList for a "re_break" receipt, which 响应挂断指令回执 matches.
     */
    public static void 发送挂断指令(int roomId, int conversationId) {
        try {
            MQTTService.HangupCommand report = new MQTTService.HangupCommand(roomId, conversationId);
            reportCommandList.add(report);
            MQTTService.发送上报消息(report.获得JSON格式数据());
            report.send_times++;

            //发送上报后开启计时，10秒后检查反馈情况
            new Handler().postDelayed(()-> checkReportFeedback(report), 10 * 1000);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    /**
     * Publishes a "video" report for room_id; a "re_video" receipt with the same seq and id
     * removes it before the 10-second timeout.
     */
    public static void 发送视频指令(int room_id){
        try {
            MQTTService.VideoCommand report = new MQTTService.VideoCommand(room_id);
            reportCommandList.add(report);
            MQTTService.发送上报消息(report.获得JSON格式数据());
            report.send_times++;

            //发送上报后开启计时，10秒后检查反馈情况
            new Handler().postDelayed(()-> checkReportFeedback(report), 10 * 1000);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    //MQTT消息处理
    //synchronized同步锁，确保前面的消息处理完毕再处理新消息
    public synchronized void 响应消息(String topic, MqttMessage message){
        // The whole payload is parsed once as MQTTMessageBase to read cmd, and each handler then
        // parses it again into its own type; topics and cmd values not listed here are ignored.
        try {
            MQTTService.MQTTMessageBase messageInfo;
            // topic 返回消息的主题
            if (topic.equals("n3as")) {

                // Only parsed; no handler runs for n3as messages.
                messageInfo = JSONObject.parseObject(message.toString(), MQTTService.MQTTMessageBase.class);
            }
            else if (topic.equals("np4e/" + CurrentUser.手机号)){
                messageInfo = JSONObject.parseObject(message.toString(), MQTTService.MQTTMessageBase.class);
                // A payload without cmd leaves messageInfo.cmd null, so this comparison throws and
                // the message is only printed by the outer catch.
                if(messageInfo.cmd.equals("voice")){//通话请求
                    响应通话请求指令(topic, message);
                }else if(messageInfo.cmd.equals("break")){//挂断通话请求
                    响应挂断通话请求指令(topic, message);
                }
                else if(messageInfo.cmd.equals("re_voice")){//已接通指令回执
                    响应已接通指令回执(topic, message);
                }else if(messageInfo.cmd.equals("re_break")){//挂断指令回执
                    响应挂断指令回执(topic, message);
                }else if(messageInfo.cmd.equals("re_video")){//视频指令回执
                    响应视频指令回执(topic, message);
                }
            }
            else if (topic.equals("test/" + CurrentUser.手机号)) {//测试主题，直接打印
                System.out.println(message.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    // 消息处理 电梯发起的呼叫
    public void 响应通话请求指令(String topic, MqttMessage message){
        try {
            Date currentTime = new Date();

            MQTTService.CallRequestCommand messageInfo = JSONObject.parseObject(message.toString(), MQTTService.CallRequestCommand.class);
            // Calls are handled only while CalledActivity.電梯编号 is 0; this method sets it to the
            // elevator id when it opens CalledActivity, so later calls are ignored until it is set
            // back to 0.
            if (CalledActivity.电梯编号 == 0) {
                // 同一电梯30秒内的重复呼叫不再处理
                if (上次请求通话的电梯编号 != messageInfo.data.elevator_id || (currentTime.getTime() - 上次请求通话的时间.getTime() >= (30 * 1000))) {
                    // Example: after a call from elevator 5 at time T, another call from elevator
                    // 5 at T+10s is skipped, one at T+30s is accepted, and a call from elevator 7
                    // at T+10s is accepted at once.
                    上次请求通话的电梯编号 = messageInfo.data.elevator_id;
                    上次请求通话的视频对讲通道编号 = messageInfo.data.room_id;
                    上次请求通话的视频对讲会话编号 = messageInfo.data.conversation_id;
                    上次请求通话的时间 = currentTime;
                    // When the matching elevator's detail screen is showing, the call is still
                    // recorded in the 上次请求通话 fields, so repeats are filtered, but no call screen
                    // opens.
                    if(ElevatorDetailActivity.电梯编号 != messageInfo.data.elevator_id){//当前不在该电梯的详情界面时，打开被呼叫界面
                        CalledActivity.电梯编号 = messageInfo.data.elevator_id;//打开被呼叫界面时更新值
                        Intent intent = new Intent(MyApplication.getAppContext(), CalledActivity.class);
                        // 传递参数电梯id、房间id、conversation_id
                        intent.putExtra("elevator_id", messageInfo.data.elevator_id);
                        intent.putExtra("room_id", messageInfo.data.room_id);
                        intent.putExtra("conversation_id", messageInfo.data.conversation_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从非Activity的上下文启动，需要新的任务
                        MyApplication.getAppContext().startActivity(intent);
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    // 消息处理 电梯发起的请求挂断
    public void 响应挂断通话请求指令(String topic, MqttMessage message) {
        try {
            // Every hang-up request from the elevator is answered right away with "re_break"
            // carrying the same seq and conversation_id; nothing is added to reportCommandList for
            // this reply.
            MQTTService.HangupCallRequestCommand messageInfo = JSONObject.parseObject(message.toString(), MQTTService.HangupCallRequestCommand.class);
            MQTTService.HangupCallRequestReply report = new MQTTService.HangupCallRequestReply(messageInfo);

            MQTTService.发送上报消息(report.获得JSON格式数据());
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    //已接通指令回执：从等待列表中移除匹配的上报指令
    public void 响应已接通指令回执(String topic, MqttMessage message) {
        // A receipt matches a pending report when its cmd is "re_" plus the report's cmd, its seq
        // is equal and its id is equal: a "voice" report with seq 12345 and id X is cleared by
        // {"cmd":"re_voice","seq":12345,"id":X}.
        try {
            MQTTService.ConnectedCommand messageInfo = JSONObject.parseObject(message.toString(), MQTTService.ConnectedCommand.class);
            MQTTService.MQTTClientReportCommand findClientReport = null;
            for (MQTTService.MQTTClientReportCommand report : reportCommandList) {
                try {
                    // The loop stops at the first match, so if two pending reports share cmd, seq
                    // and id, only one of them is removed per receipt.
                    if (("re_" + report.cmd).equals(messageInfo.cmd) && report.seq == messageInfo.seq) {
                        if (report.id.equals(messageInfo.id)) {
                            findClientReport = report;
                            break;
                        }
                    }
                }catch (Exception ex){
                    // 跳过无法比较的上报指令
                }
            }
            //移除已经收到回执的上报指令
            if(findClientReport != null) {
                reportCommandList.remove(findClientReport);
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Uses the same matching as 响应已接通指令回执; only a "break" report satisfies the "re_" + cmd test
     * for a "re_break" receipt.
     */
    public void 响应挂断指令回执(String topic, MqttMessage message) {
        try {
            MQTTService.ConnectedCommand messageInfo = JSONObject.parseObject(message.toString(), MQTTService.ConnectedCommand.class);
            MQTTService.MQTTClientReportCommand findClientReport = null;
            for (MQTTService.MQTTClientReportCommand report : reportCommandList) {
                try {
                    if (("re_" + report.cmd).equals(messageInfo.cmd) && report.seq == messageInfo.seq) {
                        if (report.id.equals(messageInfo.id)) {
                            findClientReport = report;
                            break;
                        }
                    }
                }catch (Exception ex){
                    // 跳过无法比较的上报指令
                }
            }
            //移除已经收到回执的上报指令
            if(findClientReport != null) {
                reportCommandList.remove(findClientReport);
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Uses the same cmd, seq and id matching, so a "re_video" receipt clears the pending "video"
     * report built by 发送视频指令.
     */
    public void 响应视频指令回执(String topic, MqttMessage message) {
        try {
            MQTTService.ConnectedCommand messageInfo = JSONObject.parseObject(message.toString(), MQTTService.ConnectedCommand.class);
            MQTTService.MQTTClientReportCommand findClientReport = null;
            for (MQTTService.MQTTClientReportCommand report : reportCommandList) {
                try {
                    if (("re_" + report.cmd).equals(messageInfo.cmd) && report.seq == messageInfo.seq) {
                        if (report.id.equals(messageInfo.id)) {
                            findClientReport = report;
                            break;
                        }
                    }
                }catch (Exception ex){
                    // 跳过无法比较的上报指令
                }
            }
            //移除已经收到回执的上报指令
            if(findClientReport != null) {
                reportCommandList.remove(findClientReport);
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    // 通用mqtt类
    public static class MQTTMessageBase implements Serializable {
        /**
         * Every message type carries cmd and seq; receipts are matched to pending reports on these
         * two fields plus id.
         */
        public String cmd;
        public long seq; // 序号

        // 序列化为json
        public String 获得JSON格式数据() {
            // fastjson serializes the runtime class, so subclass fields such as id, send_times,
            // from and data appear in the output; if serialization throws, "{}" is returned
            // instead.
            String ret = null;

            try {
                ret = JSONObject.toJSONString(this);
            } catch (Exception ex) {
                System.out.println(ex);
                ret = "{}";
            }

            return ret;
        }
    }

    // 客户端上报类
    public static class MQTTClientReportCommand extends MQTTMessageBase {
        /**
         * Set to CurrentUser.手机号 and compared with the receipt's id when pending reports are
         * matched.
         */
        public String id;
        public int send_times = 0; // 发送指令次数

        public MQTTClientReportCommand(String command) {
            try {
                id = CurrentUser.手机号;
                cmd = command;
                // seq is the timestamp divided by 1000 using integer division, so timestamps
                // 12345678 and 12345999 both give seq 12345, and two reports of the same cmd
                // created that close together get the same seq.
                seq = u516cu5171u65b9u6cd5.获取当前时间戳() / 1000;
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }

    // 客户端收到服务器主题基础类
    public static class MQTTServerDownCommand extends MQTTMessageBase {
    }

    // 客户端回复基础类
    public static class MQTTClientReply extends MQTTMessageBase {
        public String id;

        /**
         * Builds a reply to any server-sent command by prefixing its cmd with "re_" and copying
         * its seq, so the sender can pair the reply with its request.
         */
        public MQTTClientReply(MQTTServerDownCommand message) {
            try {
                id = CurrentUser.手机号;
                cmd = "re_" + message.cmd;
                seq = message.seq;
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }

    // 服务器回复基础类
    public static class MQTTServerReply extends MQTTMessageBase {
        /**
         * Shared shape of server replies; ConnectedReply, HangupReply and VideoReply add no fields
         * to this id and code.
         */
        public String id;
        public int code;
    }

    // 发起呼叫请求
    public static class CallRequestCommand extends MQTTService.MQTTServerDownCommand {
        /**
         * fastjson fills these public fields by name from the payload's data object, so renaming
         * room_id, elevator_id or conversation_id stops the values from being read.
         */
        public MQTTService.CallRequestCommand.CallRequestCommandData data;

        public static class CallRequestCommandData {
            public String room_id;
            public int elevator_id;
            public int conversation_id;
        }
    }

    // 回复发起呼叫
    public static class CallRequestReply extends MQTTService.MQTTClientReply {
        /**
         * Adds nothing to MQTTClientReply: the reply's cmd becomes "re_" plus the request's cmd
         * and the seq is copied.
         */
        public CallRequestReply(MQTTService.CallRequestCommand message) {
            super(message);
        }
    }

    // 请求挂断呼叫
    public static class HangupCallRequestCommand extends MQTTServerDownCommand {
        /**
         * Holds only conversation_id, which HangupCallRequestReplyData copies into the reply.
         */
        public MQTTService.HangupCallRequestCommand.HangupCallRequestCommandData data;

        public static class HangupCallRequestCommandData {
            public int conversation_id;
        }
    }

    // 挂断呼叫回复
    public static class HangupCallRequestReply extends MQTTService.MQTTClientReply {
        /**
         * Marks the message as sent by the client; it is serialized along with the inherited id,
         * cmd and seq.
         */
        public String from = "client";
        public HangupCallRequestReply.HangupCallRequestReplyData data;

        public HangupCallRequestReply(MQTTService.HangupCallRequestCommand message) {
            super(message);
            try {
                // When the request had no data object, message.data is null, so the copy throws
                // inside HangupCallRequestReplyData and conversation_id stays 0.
                data = new HangupCallRequestReply.HangupCallRequestReplyData(message);
            }catch (Exception ex){
                System.out.println(ex);
            }
        }

        public static class HangupCallRequestReplyData {
            public int conversation_id;

            public HangupCallRequestReplyData(MQTTService.HangupCallRequestCommand message) {
                try {
                    conversation_id = message.data.conversation_id;
                }catch (Exception ex){
                    System.out.println(ex);
                }
            }
        }
    }

    // 上报接听电话请求
    public static class ConnectedCommand extends MQTTService.MQTTClientReportCommand {
        /**
         * Serialized as from, next to data holding is_connect and conversation_id.
         */
        public String from = "client";
        public MQTTService.ConnectedCommand.ConnectedCommandData data;

        public ConnectedCommand(int isConnect, int conversationId) {
            // The cmd "voice" makes the matching receipt "re_voice", which 响应消息 sends to
            // 响应已接通指令回执.
            super("voice");
            try {
                data = new MQTTService.ConnectedCommand.ConnectedCommandData(isConnect, conversationId);
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

        public static class ConnectedCommandData {
            public int is_connect;
            public int conversation_id;

            public ConnectedCommandData(int isConnect, int conversationId) {
                try {
                    is_connect = isConnect;
                    conversation_id = conversationId;
                }catch (Exception ex){
                    System.out.println(ex);
                }
            }
        }
    }

    // 服务器回复手机通话请求
    public static class ConnectedReply extends MQTTServerReply {
    }

    // 上报挂断指令
    public static class HangupCommand extends MQTTService.MQTTClientReportCommand {
        public String from = "client";
        public MQTTService.HangupCommand.HangupCommandData data;

        public HangupCommand(int roomId, int conversationId) {
            // The cmd "break" pairs this report with a "re_break" receipt.
            super("break");
            try {
                data = new MQTTService.HangupCommand.HangupCommandData(roomId, conversationId);
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

        public static class HangupCommandData {
            public int room_id;
            public int conversation_id;

            public HangupCommandData(int roomId, int conversationId) {
                try {
                    room_id = roomId;
                    conversation_id = conversationId;
                }catch (Exception ex){
                    System.out.println(ex);
                }
            }
        }
    }

    // 服务器回复挂断指令
    public static class HangupReply extends MQTTServerReply {
    }

    // 上报视频指令
    public static class VideoCommand extends MQTTService.MQTTClientReportCommand {
        public String from = "client";
        public MQTTService.VideoCommand.VideoCommandData data;

        public VideoCommand(int roomId) {
            // The cmd "video" pairs this report with a "re_video" receipt; data carries only
            // room_id.
            super("video");
            try {
                data = new MQTTService.VideoCommand.VideoCommandData(roomId);
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

        public static class VideoCommandData {
            public int room_id;

            public VideoCommandData(int roomId) {
                try {
                    room_id = roomId;
                }catch (Exception ex){
                    System.out.println(ex);
                }
            }
        }
    }

    // 服务器回复视频指令
    public static class VideoReply extends MQTTServerReply {
    }
}
