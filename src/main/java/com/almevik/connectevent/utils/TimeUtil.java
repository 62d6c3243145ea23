/*
 * Static, stateless date helpers on Calendar and SimpleDateFormat. They format epoch milliseconds
 * with patterns such as those in AppConstant and compare calendar days. They also turn an age into
 * relative text through string and plural resources and classify the current time against an event
 * window. A blocking helper downloads and decodes a bitmap.
 */
package com.almevik.connectevent.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.almevik.connectevent.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil implements AppConstant {

    /**
     * Formats in the vi-VN locale, so EEE and MMM produce Vietnamese names. An invalid pattern
     * throws IllegalArgumentException, which is logged and turned into an empty string.
     */
    public static String getTimeString(long timeInMillis, String type) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            SimpleDateFormat sdf = new SimpleDateFormat(type, new Locale("vi", "VN"));
            return sdf.format(calendar.getTime());
        } catch (RuntimeException exception) {
            Log.e(com.almevik.core.helper.Utils.class.getSimpleName(), exception.getMessage());
        }
        return "";
    }

    public static String getToday(String dateFormat) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        return getTimeWithFormat(dateFormat, currentTime);
    }

    /**
     * Unlike getTimeString, this uses the default locale and lets an invalid pattern's exception
     * propagate.
     */
    public static String getTimeWithFormat(String dateFormat, long timeLong) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeLong);
        DateFormat df = new SimpleDateFormat(dateFormat);
        return df.format(c.getTime());
    }

    /**
     * Month is zero-based (0 is January), and the time of day stays at the current clock time.
     * Out-of-range values roll over, so month 0 with date 32 lands on day 1 of month 1.
     */
    public static long getTimeFromDate(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        return calendar.getTimeInMillis();
    }

    /**
     * Gives negative, zero or positive as first's day is before, equal to or after second's in the
     * default zone, so two instants hours apart on one day give 0.
     */
    public static int compareDay(long first, long second) {
        Calendar firstDate = Calendar.getInstance();
        Calendar secondDate = Calendar.getInstance();
        firstDate.setTimeInMillis(first);
        secondDate.setTimeInMillis(second);
        return resetTime(firstDate).compareTo(resetTime(secondDate));
    }

    /**
     * Mutates the given calendar to midnight of its own day and returns it.
     */
    private static Calendar resetTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Uses the absolute gap, so future times read like past ones. Below 60 s it shows seconds,
     * below 90 s one minute, below 45 min minutes, below 90 min one hour, below 24 h hours, below
     * 42 h one day, and below 6 days days. Otherwise it shows the date via getTimeString. For
     * example, 3,000,000 ms is 50 min, which gives the one-hour string.
     */
    public static String timeAgo(Context context, long unixTime, String format) {
        long timeAgoInMili = 1000;
        long currentTime = new Date().getTime();
        long milliSeconds = currentTime - unixTime;

        Resources resources = context.getResources();
        String prefix = resources.getString(R.string.time_ago_prefix);
        String suffix = resources.getString(R.string.time_ago_suffix);

        // Long division runs before widening, so seconds is whole. For example, 150,000 ms gives
        // 2.5 minutes, which rounds to 3.
        double seconds = Math.abs(milliSeconds) / timeAgoInMili;
        double minutes = seconds / 60;
        double hours = minutes / 60;
        double days = hours / 24;
        String timeText = null;
        if (seconds < 60) {
            timeText = String.format(resources.getString(R.string.time_ago_seconds),
                    (int) Math.round(seconds));
        } else if (seconds < 90) {
            timeText = resources.getString(R.string.time_ago_minute);
        } else if (minutes < 45) {
            timeText = resources.getQuantityString(R.plurals.time_ago_minutes,
                    (int) Math.round(minutes), (int) Math.round(minutes));
        } else if (minutes < 90) {
            timeText = resources.getString(R.string.time_ago_hour);
        } else if (hours < 24) {
            timeText = resources.getQuantityString(R.plurals.time_ago_hours,
                    (int) Math.round(hours), (int) Math.round(hours));
        } else if (hours < 42) {
            timeText = resources.getString(R.string.time_ago_day);
        } else if (days < 6) {
            timeText = resources.getQuantityString(R.plurals.time_ago_days,
                    (int) Math.round(days), (int) Math.round(days));
        } else {
            timeText = getTimeString(unixTime, format);
        }

        StringBuilder timeAgoBuilder = new StringBuilder();
        // Prefix and suffix get a separating space only when non-empty, and trim removes any
        // leftover edge spaces.
        if (prefix != null && prefix.length() > 0) {
            timeAgoBuilder.append(prefix).append(" ");
        }

        timeAgoBuilder.append(timeText);
        if (suffix != null && suffix.length() > 0) {
            timeAgoBuilder.append(" ").append(suffix);
        }

        return timeAgoBuilder.toString().trim();
    }

    /**
     * Before the start it gives NOT_HAPPEND and after the end HAPPENED. Anything else gives
     * HAPPENING, including exactly the start or end instant.
     */
    public static EventStatus checkStatusTime(long time, long timeEnd) {
        Calendar currentTime = Calendar.getInstance();
        Calendar firstTime = Calendar.getInstance();
        firstTime.setTimeInMillis(time);
        Calendar secondTime = Calendar.getInstance();
        secondTime.setTimeInMillis(timeEnd);

        if (currentTime.before(firstTime)) {
            return EventStatus.NOT_HAPPEND;
        } else {
            if (currentTime.after(secondTime)) {
                return EventStatus.HAPPENED;
            } else {
                return EventStatus.HAPPENING;
            }
        }
    }

    /**
     * Does blocking network I/O, so on Android it cannot run on the main thread. It returns null
     * on any IOException, including a malformed URL, and decodeStream yields null for bytes that
     * are not an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
