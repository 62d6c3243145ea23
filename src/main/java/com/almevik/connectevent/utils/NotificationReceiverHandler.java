/*
 * Runs the same redirect as the opened handler, but as soon as a OneSignal notification is
 * received, with no tap needed. After reloading cached AppState, a non-empty token makes it finish
 * the current activity and start LoginActivity with an index of 4.
 */
package com.almevik.connectevent.utils;

import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.almevik.connectevent.MyApplication;
import com.almevik.connectevent.views.activities.LoginActivity;

public class NotificationReceiverHandler implements OneSignal.NotificationReceivedHandler,AppConstant {
    @Override
    public void notificationReceived(OSNotification result) {
        app.loadFromCache(MyApplication.getAppContext());
        if (app.getToken() != null && !app.getToken().isEmpty()) {
            if (MyApplication.getCurrentActivity() != null){
                MyApplication.getCurrentActivity().finish();
            }
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            // Starting from the application context, which is not an activity, needs NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("index", 4);
            MyApplication.getAppContext().startActivity(intent);
        }
    }
}
