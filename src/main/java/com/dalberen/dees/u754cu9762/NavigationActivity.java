/*
 * Main screen where a FragmentNavigator swaps fragments in frame_container, driven by a bottom
 * navigator bar. It also holds a receiver for pushed messages, registered after the fragments are
 * set up and unregistered in onDestroy through u6781u5149u7684u5e7fu64adu7ba1u7406u5668. The
 * static 正处于前台运行 flag is raised in onResume and lowered in onPause, so other code can read whether
 * this screen is in front.
 */
package com.dalberen.dees.u754cu9762;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.dalberen.dees.R;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149.u6781u5149u7684u516cu5171u65b9u6cd5;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149.u6781u5149u7684u5e7fu64adu7ba1u7406u5668;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.BottomNavigatorView;
import com.dalberen.dees.u9002u914du5668.NavigatorFragmentAdapter;

public class NavigationActivity extends u6211u7684u754cu9762 implements BottomNavigatorView.OnBottomNavigatorViewItemClickListener {
    BottomNavigatorView bottomNavigatorView;
    FragmentNavigator mNavigator;
    int DEFAULT_POSITION = 0;
    /**
     * Static and public, so there is one flag for all instances: the latest onResume sets it true
     * and the latest onPause sets it false.
     */
    public static boolean 正处于前台运行 = false;
    private MessageReceiver mMessageReceiver;
    /**
     * MessageReceiver handles only intents with this exact action, and the filter registered below
     * matches it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_navigation);
            super.初始化界面();
            bottomNavigatorView = findViewById(R.id.bottom_navigator_view);
            initFragment(savedInstanceState);
            registerMessageReceiver();
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }

    }

    private void initFragment(Bundle savedInstanceState) {
        mNavigator = new FragmentNavigator(getSupportFragmentManager(), new NavigatorFragmentAdapter(), R.id.frame_container);
        //初始化时，启动第一个fragment
        mNavigator.setDefaultPosition(DEFAULT_POSITION);
        // The default position is set just before this call and the current position is read only
        // after it, so the first tab shown is the one the navigator settled on here.
        mNavigator.onCreate(savedInstanceState);

        if (bottomNavigatorView != null) {
            bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        }

        setCurrentTab(mNavigator.getCurrentPosition());
    }

    @Override
    public void onBottomNavigatorViewItemClick(int position, View tabItemView) {
        setCurrentTab(position);
    }

    /**
     * Shows the fragment and marks the bar item together, so both a bar tap and the start-up call
     * leave the bar and the content on the same position.
     */
    public void setCurrentTab(int position) {
        mNavigator.showFragment(position, false, true);
        bottomNavigatorView.select(position);
    }
    /*------------------------------消息推送--------------------------*/

    @Override
    protected void onResume() {
        try{
            正处于前台运行 = true;
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        try{
            正处于前台运行 = false;
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try{
            u6781u5149u7684u5e7fu64adu7ba1u7406u5668.getInstance(this).unregisterReceiver(mMessageReceiver);
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }

        super.onDestroy();
    }
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    // The text built is "message : <message>\n", followed by "extras : <extras>\n"
                    // only when the helper does not count extras as empty; a null message appears
                    // as "null".
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!u6781u5149u7684u516cu5171u65b9u6cd5.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            }catch (Exception 异常信息){
                System.out.println(异常信息);
            }

        }
    }

    public void registerMessageReceiver() {
        try{
            // The receiver is kept in a field so onDestroy can unregister the same object.
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction(MESSAGE_RECEIVED_ACTION);
            u6781u5149u7684u5e7fu64adu7ba1u7406u5668.getInstance(this).registerReceiver(mMessageReceiver, filter);
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }

    }

    private void setCostomMsg(String msg) {
    }
}
