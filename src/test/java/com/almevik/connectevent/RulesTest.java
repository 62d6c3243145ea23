/*
 * Pins the app's time rules: the Vietnamese "time ago" labels of TimeUtil.timeAgo, the three
 * states of TimeUtil.checkStatusTime, and how TimeLineExpandAdapter titles agenda group headers.
 * Times are built from the current clock with fixed offsets in milliseconds.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.almevik.connectevent.models.NavTittleHeader;
import com.almevik.connectevent.models.TimeLineItem;
import com.almevik.connectevent.utils.AppConstant.EventStatus;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.connectevent.views.adapters.TimeLineExpandAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RulesTest extends AppTest {
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Gives the label for a moment millis before now; a negative millis gives a moment in the
     * future.
     */
    private String ago(long millis) {
        return TimeUtil.timeAgo(context, System.currentTimeMillis() - millis, "dd/MM/yyyy");
    }

    @Test
    public void timeAgoPicksItsBandByTheDistanceFromNow() {
        assertEquals("30 giây trước", ago(30 * SECOND));
        // A time 30 seconds ahead gets the same label as one 30 seconds back.
        assertEquals("30 giây trước", ago(-30 * SECOND));
        // Labels round down to the whole unit: 75 seconds gives 1 minute, and 30 hours gives 1
        // day.
        assertEquals("1 phút trước", ago(75 * SECOND));
        assertEquals("10 phút trước", ago(10 * MINUTE));
        assertEquals("1 giờ trước", ago(60 * MINUTE));
        assertEquals("5 giờ trước", ago(5 * HOUR));
        assertEquals("1 ngày trước", ago(30 * HOUR));
        assertEquals("3 ngày trước", ago(3 * DAY));
        // At ten days the label falls back to the date in the given pattern, followed by " trước".
        long old = System.currentTimeMillis() - 10 * DAY;
        assertEquals(TimeUtil.getTimeString(old, "dd/MM/yyyy") + " trước", TimeUtil.timeAgo(context, old, "dd/MM/yyyy"));
    }

    @Test
    public void anItemHappensFromItsStartUntilItsEnd() {
        long now = System.currentTimeMillis();
        assertEquals(EventStatus.NOT_HAPPEND, TimeUtil.checkStatusTime(now + MINUTE, now + HOUR));
        // now is taken before the call, so a start equal to now counts as already begun; the start
        // bound is inclusive.
        assertEquals(EventStatus.HAPPENING, TimeUtil.checkStatusTime(now, now + HOUR));
        assertEquals(EventStatus.HAPPENING, TimeUtil.checkStatusTime(now - HOUR, now + MINUTE));
        assertEquals(EventStatus.HAPPENED, TimeUtil.checkStatusTime(now - HOUR, now - MINUTE));
    }

    @Test
    public void agendaDayHeadersAreReadAsDatesAndOtherHeadersShownAsIs() {
        NavTittleHeader day = new NavTittleHeader("Ngày 05/03/2027");
        NavTittleHeader other = new NavTittleHeader("Buổi chiều");
        HashMap<NavTittleHeader, List<TimeLineItem>> items = new HashMap<>();
        // The items map stays empty because group views need only the headers. A null convert view
        // makes the adapter inflate a new one.
        TimeLineExpandAdapter adapter = new TimeLineExpandAdapter(context, Arrays.asList(day, other), items);
        ExpandableListView parent = new ExpandableListView(context);
        TextView dayTitle = adapter.getGroupView(0, true, null, parent).findViewById(R.id.textTittle);
        TextView otherTitle = adapter.getGroupView(1, true, null, parent).findViewById(R.id.textTittle);
        // A header of the form "Ngày dd/MM/yyyy" becomes the day without its leading zero, the
        // month number and the year: 05/03/2027 gives "5, Tháng 3 - 2027".
        assertEquals("5, Tháng 3 - 2027", dayTitle.getText().toString());
        assertEquals("Buổi chiều", otherTitle.getText().toString());
    }
}
