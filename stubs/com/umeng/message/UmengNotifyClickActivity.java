// Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.umsdk:push), the screen that phone-vendor push
// channels open when a notification is tapped. It hands the intent it was started (or re-started) with to
// onMessage, where the subclass reads the message (extra "body").
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onMessage(intent);
    }

    public void onMessage(Intent intent) {
    }
}
