/*
 * Checks the main activity's frame and home screen for the AN user: the side menu built from the
 * server's ids, the header greeting and avatar, the drawer opened from three header views, and the
 * home screen's start date, countdown, map and unread badge. It also covers the full map screen,
 * and how back and the header buttons follow the screen in front. Values are set straight into
 * HomeViewModel's live data to reach cases the server does not send, such as large or zero badge
 * counts and a second event delivery. Two helpers read a TextView's text and whether a view is
 * VISIBLE.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.NotificationCount;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.connectevent.viewmodels.HomeViewModel;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.fragments.HomeFragment;
import com.almevik.connectevent.views.fragments.MapFragment;
import com.almevik.connectevent.views.fragments.TimelineFragment;
import com.almevik.core.common.BaseRecycleViewAdapter;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainShowsTheServerMenuTheGreetingAndOpensTheDrawer() throws Exception {
        MainActivity main = openMain(AN);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < menu(main).getItemCount(); i++) {
            ids.add(menu(main).getItem(i).getId());
        }
        // The menu keeps the server's order, from home first to logout last.
        assertEquals(Arrays.asList("trang_chu", "lich_trinh_hoat_dong", "dien_gia", "hinh_anh_su_kien",
                "tai_lieu_su_kien", "thu_moi_su_kien", "gioi_thieu_ve_connectevent", "dieu_khoan_su_dung",
                "dang_xuat"), ids);
        // A row that showed home and is reused for another menu loses home's orange bold title.
        RecyclerView.ViewHolder reused = menu(main).onCreateViewHolder(main.findViewById(R.id.lsv_nav_menu), 0);
        // After the second bind the title must have the plain text colour and no bold typeface, so
        // binding has to set both for every row, not only for home's.
        menu(main).onBindViewHolder((BaseRecycleViewAdapter.BaseViewHolder) reused, 0);
        menu(main).onBindViewHolder((BaseRecycleViewAdapter.BaseViewHolder) reused, 1);
        TextView reusedTitle = reused.itemView.findViewById(R.id.txtTitle);
        assertEquals(main.getColor(R.color.color_text), reusedTitle.getCurrentTextColor());
        assertFalse(reusedTitle.getTypeface() != null && reusedTitle.getTypeface().isBold());
        // The greeting shows the user's name in upper case.
        assertEquals("Xin chào NGUYỄN VĂN AN", text(main, R.id.txt_username));
        assertEquals("Phiên bản 1.0.6", text(main, R.id.txt_version));
        ImageView avatar = main.findViewById(R.id.img_profile);
        // The avatar arrives after the header is set, so the wait passes once the image view holds
        // a drawable not created from ic_profile.
        Screens.waitFor("the avatar in place of ic_profile", () -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_profile);

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each of the three header views must open the drawer on its own; the drawer is closed
        // without animation after each, so the next one starts closed.
        for (int id : new int[] {R.id.img_profile, R.id.txt_username, R.id.txt_version}) {
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Screens.click(main.findViewById(id));
            // Nothing draws here, so the slide is driven frame by frame as drawing would.
            for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
                // Each step moves the main looper on by 16 ms, about one frame at 60 Hz, and lets
                // the drawer's scroller advance; sixty steps give the slide about 960 ms to
                // finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            assertTrue("drawer from " + main.getResources().getResourceEntryName(id), drawer.isDrawerOpen(GravityCompat.START));
            drawer.closeDrawer(GravityCompat.START, false);
        }
    }

    @Test
    public void homeShowsTheEventCountdownMapAndUnreadBadge() throws Exception {
        MainActivity main = openMain(AN);
        HomeFragment home = front(main, HomeFragment.class);
        // The address showing "Hà Nội" marks the home data as loaded.
        Screens.waitFor("the event's address", () -> text(main, R.id.txt_location).contains("Hà Nội"));

        String start = text(main, R.id.txt_datetime);
        // The start shows as two digits, two digits and four digits separated by " - ", then
        // hh:mm.
        assertTrue(start, start.matches("\\d\\d - \\d\\d - \\d{4} \\d\\d:\\d\\d"));
        // The server's event starts two days after it started, so a little under two days remain.
        assertTrue(shown(main, R.id.layout_countdown));
        // Just under 48 hours left, for example 47 h 59 min, splits into 1 day and 23 hours, shown
        // zero-padded as "01" and "23".
        assertEquals("01", text(main, R.id.txt_date));
        assertEquals("23", text(main, R.id.txt_hour));

        SupportMapFragment map = (SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.img_map);
        // The camera target must be the event's coordinates; here the map fragment's view is a
        // TextView describing its camera and marker, which the next check reads.
        map.getMapAsync(googleMap -> {
            assertEquals(21.0285, googleMap.getCameraPosition().target.latitude, 1e-9);
            assertEquals(105.8542, googleMap.getCameraPosition().target.longitude, 1e-9);
        });
        assertTrue(((TextView) map.getView()).getText().toString().contains("Marker: 21.028500, 105.854200"));
        // A map that gets ready after the event's data, as the real one may, opens at the event too.
        map.getMapAsync(home::onMapReady);
        map.getMapAsync(googleMap -> assertEquals(21.0285, googleMap.getCameraPosition().target.latitude, 1e-9));

        // The server reports three unread notifications for this user.
        Screens.waitFor("the unread badge", () -> "3".equals(text(main, R.id.tv_badge)));
        assertTrue(shown(main, R.id.tv_badge));
        // The title wraps the upper-cased name in HTML bold tags.
        assertEquals("Xin chào<b> NGUYỄN VĂN AN</b>", home.getScreenTitle());

        // The event delivered again after one starting in 2 s: only the last countdown runs.
        HomeViewModel viewModel = new ViewModelProvider(home).get(HomeViewModel.class);
        LoginInfo event = viewModel.getSource().getValue();
        // The copy goes through Gson's JSON tree so only configs.start_date changes, set to
        // server_time plus 2 seconds.
        JsonObject soon = new Gson().toJsonTree(event).getAsJsonObject();
        JsonObject configs = soon.getAsJsonObject("configs");
        configs.addProperty("start_date", configs.get("server_time").getAsLong() + 2);
        viewModel.getSource().setValue(new Gson().fromJson(soon, LoginInfo.class));
        // The original event follows at once; after idling 3 seconds, past the copy's start, the
        // countdown layout must still be shown, which only the original's near two-day countdown
        // allows.
        viewModel.getSource().setValue(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(main, R.id.layout_countdown));
    }

    @Test
    public void theBadgeShowsOneToNinetyNineAsIsCapsLargerCountsAndHidesZero() throws Exception {
        MainActivity main = openMain(AN);
        HomeFragment home = front(main, HomeFragment.class);
        Screens.waitFor("the unread badge", () -> "3".equals(text(main, R.id.tv_badge)));
        HomeViewModel viewModel = new ViewModelProvider(home).get(HomeViewModel.class);
        Gson gson = new Gson();

        // Counts go straight into the notification live data: 99 shows as is, 150 is capped at 99
        // and stays visible, and 0 empties the text and makes the badge INVISIBLE rather than
        // GONE.
        viewModel.getSourceNotification().setValue(gson.fromJson("{\"total\":99}", NotificationCount.class));
        assertEquals("99", text(main, R.id.tv_badge));
        viewModel.getSourceNotification().setValue(gson.fromJson("{\"total\":150}", NotificationCount.class));
        assertEquals("99", text(main, R.id.tv_badge));
        assertTrue(shown(main, R.id.tv_badge));
        viewModel.getSourceNotification().setValue(gson.fromJson("{\"total\":0}", NotificationCount.class));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_badge).getVisibility());
        assertEquals("", text(main, R.id.tv_badge));
    }

    @Test
    public void tappingTheHomeMapOpensTheFullMapAtTheEvent() throws Exception {
        MainActivity main = openMain(AN);
        HomeFragment home = front(main, HomeFragment.class);
        Screens.waitFor("the event's address", () -> text(main, R.id.txt_location).contains("Hà Nội"));
        // Tapping the home map's view opens the full map screen.
        Screens.click(home.getChildFragmentManager().findFragmentById(R.id.img_map).getView());

        MapFragment mapScreen = front(main, MapFragment.class);
        Screens.waitFor("the full map", () -> mapScreen.getChildFragmentManager().findFragmentById(R.id.img_map) != null);
        View map = mapScreen.getChildFragmentManager().findFragmentById(R.id.img_map).getView();
        String shownMap = ((TextView) map).getText().toString();
        // The full map must open with its camera on the event at zoom 17 and a marker labelled
        // with the address shown on home.
        assertTrue(shownMap, shownMap.startsWith("Camera: 21.028500, 105.854200 (zoom 17.0)"));
        assertTrue(shownMap, shownMap.contains("Marker: 21.028500, 105.854200 - " + text(main, R.id.txt_location)));

        // Back from a screen opened over it, the map screen gets the event again and keeps one map.
        HomeViewModel viewModel = new ViewModelProvider(mapScreen).get(HomeViewModel.class);
        LoginInfo first = viewModel.getSource().getValue();
        openMenu(main, "lich_trinh_hoat_dong");
        front(main, TimelineFragment.class);
        Screens.click(main.findViewById(R.id.btnBack));
        // Back from the timeline, the map screen's source must get a new object, and its child
        // manager must still hold exactly one fragment, so the return adds no second map.
        Screens.waitFor("the event again", () -> viewModel.getSource().getValue() != first);
        Screens.idle();
        assertEquals(1, mapScreen.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void backPopsTheScreenAndEachScreenShowsOnlyItsHeaderActions() throws Exception {
        MainActivity main = openMain(AN);
        front(main, HomeFragment.class);
        // Home shows no back button but does show the notification button.
        assertFalse(shown(main, R.id.btnBack));
        assertTrue(shown(main, R.id.btn_notification));

        openMenu(main, "lich_trinh_hoat_dong");
        front(main, TimelineFragment.class);
        assertTrue(shown(main, R.id.btnBack));
        assertTrue(shown(main, R.id.tvTitle));
        assertFalse(shown(main, R.id.btn_notification));
        assertFalse(shown(main, R.id.btnProfile));
        assertEquals("Lịch trình hoạt động", text(main, R.id.tvTitle));

        Screens.click(main.findViewById(R.id.btnBack));
        front(main, HomeFragment.class);
        // Back pops the single entry the timeline added, bringing back home's notification and
        // profile buttons and its address.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(shown(main, R.id.btnBack));
        assertTrue(shown(main, R.id.btn_notification));
        assertTrue(shown(main, R.id.btnProfile));
        assertTrue(text(main, R.id.txt_location).contains("Hà Nội"));
    }
}
