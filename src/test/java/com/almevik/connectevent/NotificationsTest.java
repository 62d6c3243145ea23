/*
 * Checks the notification list screen under Robolectric. Each test opens main, opens the list from
 * a view in the header, finds rows by notification id rather than by position, and reads the bound
 * row or detail views. openList, positionOf and row must run in that order, because rows exist
 * only after the list has loaded and been scrolled to.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.NotificationAdapter;
import com.almevik.connectevent.views.fragments.NotificationDetailFragment;
import com.almevik.connectevent.views.fragments.NotificationFragment;

import org.junit.Test;

public class NotificationsTest extends AppTest {

    /**
     * Clicks the given view, then runs the looper until the adapter of the front
     * NotificationFragment holds exactly four items. Any other count from the server times out
     * here after ten seconds.
     */
    private static RecyclerView openList(MainActivity main, int via) {
        Screens.click(main.findViewById(via));
        RecyclerView list = front(main, NotificationFragment.class).getView().findViewById(R.id.rcv_notification);
        Screens.waitFor("the notifications", () -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /**
     * Scans the adapter linearly by id. A missing id fails the test with that id, instead of
     * returning an index that would break a later step.
     */
    private static int positionOf(RecyclerView list, long id) {
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no notification " + id);
    }

    /**
     * Scrolls first because RecyclerView binds holders only for rows in its layout.
     * findViewHolderForAdapterPosition gives null for an off-screen position until the looper has
     * laid that row out.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void unreadAndReadNotificationsUseTheirOwnRows() throws Exception {
        MainActivity main = openMain(AN);
        RecyclerView list = openList(main, R.id.tv_badge);
        View read = row(list, positionOf(list, 101));
        View unread = row(list, positionOf(list, 102));
        // Notification 101 is expected to be read and 102 unread. Each row's background must be a
        // plain ColorDrawable, or the cast fails.
        assertEquals(main.getColor(R.color.color_white), ((ColorDrawable) read.getBackground()).getColor());
        assertEquals(main.getColor(R.color.color_unread_bg), ((ColorDrawable) unread.getBackground()).getColor());
        assertEquals("Thay đổi phòng họp", ((TextView) unread.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1 ngày trước", ((TextView) unread.findViewById(R.id.txt_time_ago)).getText().toString());
    }

    @Test
    public void aTapMarksItReadReloadsTheListAndOpensTheDetail() throws Exception {
        MainActivity main = openMain(BINH);
        RecyclerView list = openList(main, R.id.btn_notification);
        int position = positionOf(list, 103);
        // Keeps the item object from before the tap to prove the list was reloaded: id 103's
        // position must then hold a new object, not the same one changed in place.
        Object before = ((NotificationAdapter) list.getAdapter()).getItem(position);
        Screens.click(row(list, position));

        NotificationDetailFragment detail = front(main, NotificationDetailFragment.class);
        assertTrue(server.isRead(BINH, 103));
        // Looks the position up again because the reloaded list may order its items differently.
        assertNotSame(before, ((NotificationAdapter) list.getAdapter()).getItem(positionOf(list, 103)));
        assertEquals(1, ((NotificationAdapter) list.getAdapter()).getItem(positionOf(list, 103)).getIsRead());
        View view = detail.getView();
        assertEquals("Khai mạc sắp bắt đầu", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Phiên khai mạc bắt đầu sau 15 phút, mời quý khách vào hội trường.",
                ((TextView) view.findViewById(R.id.txt_description)).getText().toString());
        assertEquals("2 giờ trước", ((TextView) view.findViewById(R.id.txt_datetime)).getText().toString());
        // tvTitle belongs to the activity, not to the fragment, so the title bar is read through
        // main.
        assertEquals("Chi tiết thông báo", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
    }
}
