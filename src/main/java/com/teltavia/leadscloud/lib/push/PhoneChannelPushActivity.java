/*
 * Handles a click on a Umeng push notification. It keeps the message body and, after a short
 * delay, either passes the body to the push start flow when a user is logged in or opens the login
 * screen, then closes itself. onCreate may close the activity at once. Otherwise onMessage stores
 * the body and schedules the forward on the main thread, so the forward reads whatever body the
 * latest onMessage stored.
 */
package com.teltavia.leadscloud.lib.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welmetix.ActivityLifecycle;
import com.umeng.message.UmengNotifyClickActivity;
import com.teltavia.leadscloud.common.MarketingUserManager;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;
import com.teltavia.leadscloud.login.activity.LoginActivity;

import java.util.Objects;

public class PhoneChannelPushActivity extends UmengNotifyClickActivity {
    /**
     * Delay in milliseconds between receiving the message and forwarding it.
     */
    private Long MAX_WAIT_TIME = 300L;
    String bodyResult = "";

    public static void forwardToNextActivity(PhoneChannelPushActivity activity) {
        activity.toNextActivity();
    }

    private void delayToForward() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                forwardToNextActivity(PhoneChannelPushActivity.this);
            }
        }, MAX_WAIT_TIME);
    }

    private void toNextActivity(){
        if(MarketingUserManager.Companion.getInstance().isLogin()){//如果登录了app，直接跳转
            // A null or empty body skips the push start, but the activity still finishes below.
            if(!TextUtils.isEmpty(bodyResult)){
                PushToStartActivity.Companion.toPushStart(bodyResult);
            }
        }else{
            // requireNonNull throws if ActivityLifecycle has no top activity to build the login
            // intent from.
            startActivity(LoginActivity.Companion.createIntent(Objects.requireNonNull(ActivityLifecycle.INSTANCE.getTopActivity())));
            BuriedPoint.INSTANCE.event("toLogin","推送过来没有登录的");
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Finishes at once only when this activity is not the task root and was started with the
        // MAIN action and LAUNCHER category; any other start stays open and waits for onMessage.
        if (isTaskRoot() || intent == null || !intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                || intent.getAction() == null || !Intent.ACTION_MAIN.equals(intent.getAction())) {
            Log.d("tag","-----------------onCreate--------------------");
        }else{
            finish();
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // getStringExtra returns null when the extra is absent, which the isEmpty check in
        // toNextActivity treats as empty.
        bodyResult = intent.getStringExtra("body");

        Log.i("PushHelper","bodyResult"+bodyResult);

        delayToForward();
    }
}
