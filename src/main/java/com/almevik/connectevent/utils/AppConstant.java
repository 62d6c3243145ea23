/*
 * Shared constants that classes reach by implementing this interface, as TimeUtil and the
 * notification handlers do. They cover SimpleDateFormat patterns, web and document URLs,
 * preference keys, a hotline and int-coded enums. The app field holds the AppState instance
 * fetched when the interface is first initialized.
 */
package com.almevik.connectevent.utils;

import com.almevik.connectevent.AppState;

public interface AppConstant {
    AppState app = AppState.getInstance();
    String SIMPLE_DATE_HOUR_FORMAT = "dd-MM-yyyy HH:mm";
    /**
     * SimpleDateFormat prints text inside single quotes literally, so only dd, MM and yyyy are
     * replaced.
     */
    String SIMPLE_DATE_HOUR_FORMAT_TIMELINE_TITLE = "dd, 'Tháng' MM - yyyy";
    String SIMPLE_DATE_HOUR_FORMAT_SPACE = "dd - MM - yyyy HH:mm";
    String SIMPLE_DATE_HOUR_FORMAT_TITLE = "dd/MM/yyyy";
    String SIMPLE_DATE_HOUR_FORMAT_CHARACTER = "EEE dd MMM yyyy";
    String SIMPLE_DATE_HOUR_FORMAT_NOTIFICATION = "EEE dd MMM yyyy HH:mm";
    String SIMPLE_DATE_HOUR_FORMAT_12_HOUR = "hh:mm a";
    /**
     * Ends in url=, so a document address can be appended to it.
     */
    String URL_GOOGLE_VIEW = "https://drive.google.com/viewerng/viewer?embedded=true&url=";
    String URL_INTRODUCTION = "https://events.example/app/intro.html";
    String URL_POLICY = "https://events.example/app/policy.html";
    String URL_LETTER = "https://bom.to/rozNW";
    String PREF_AUTH_TOKEN = "app::auth_token";
    String PREF_USER_NAME = "app::user_name";
    String HOT_LINE = "1900 0000";

    String BASE_URL_ROOT = "https://events.example";

    /**
     * The int values 0, 1 and 2 match the ordinals, and TimeUtil.checkStatusTime returns these
     * constants.
     */
    enum EventStatus {
        NOT_HAPPEND(0),
        HAPPENING(1),
        HAPPENED(2);

        private int value;

        EventStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum ImageStatus {
        SAVE(0),
        SHARE(1);

        private int value;

        ImageStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
