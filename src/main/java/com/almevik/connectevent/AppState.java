/*
 * Keeps the signed-in user's auth token and user name in one process-wide instance, mirrored into
 * preferences through PrefUtils. After a restart, loadFromCache must run before getToken or
 * getUserName are trusted, since both start as empty strings. saveCurrentUserToken updates memory
 * and preferences together, and clearData resets both.
 */
package com.almevik.connectevent;

import android.content.Context;
import android.util.Log;

import com.onesignal.OneSignal;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.core.helper.PrefUtils;
import com.almevik.core.helper.StringUtil;

public class AppState implements AppConstant {
    private static AppState instance;
    private String token = "";
    private String userName = "";

    private AppState() {

    }

    /**
     * Synchronized so that two threads making the first call cannot each create their own
     * instance.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public void registerOneSignal() {
        // Does nothing until a token has been loaded or saved, so it should be called after
        // loadFromCache or login.
        if (StringUtil.isEmpty(token)) {
            return;
        }
        OneSignal.idsAvailable((userId, registrationId) -> {
        });
    }

    public void loadFromCache(Context context) {
        try {
            // The current in-memory value is passed as the default, so a missing key leaves the
            // field unchanged.
            token = PrefUtils.getPreferences(context, PREF_AUTH_TOKEN, token);
            userName = PrefUtils.getPreferences(context, PREF_USER_NAME, userName);
            Log.i("Cache", "Load from cache success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Cache", "Load from cache failure");
        }
    }

    public String getToken() {
        return token;
    }

    public void saveCurrentUserToken(Context context, String token, String userName) {
        this.token = token;
        this.userName = userName;

        PrefUtils.savePreferences(context, PREF_USER_NAME, userName);
        PrefUtils.savePreferences(context, PREF_AUTH_TOKEN, this.token);
    }


    public void clearData(Context context) {
        // After this, getToken and getUserName return null rather than the initial empty strings.
        saveCurrentUserToken(context, null, null);
        // Clears every key in these preferences, including keys other code stored there, not only
        // the two written above.
        PrefUtils.getPreferences(MyApplication.getAppContext()).edit().clear().apply();
    }

    public String getUserName() {
        return userName;
    }
}
