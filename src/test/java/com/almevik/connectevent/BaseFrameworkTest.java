/*
 * Checks behaviour of the base activity and fragment classes, using two small screens declared
 * here and the running app. One test builds a bare activity whose own layout holds its refresh
 * layout and checks which refresh layout pull-to-refresh enables. Another detaches and reattaches
 * a fragment around a garbage collection to see its saved view state come back. A third checks
 * that alert dialogs from both an activity and a fragment are returned to the caller and call
 * their cancel listener.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.fragments.HomeFragment;
import com.almevik.core.BaseActivity;
import com.almevik.core.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The rules of the base framework that every screen rests on.
 */
public class BaseFrameworkTest extends AppTest {

    /** A screen whose own layout holds the refresh layout it uses. */
    public static class OwnRefreshActivity extends BaseActivity {
        @Override
        protected int getLayoutResource() {
            return R.layout.layout_fragment;
        }

        /**
         * Names the refresh layout inside this screen's own layout; the first test checks that
         * enabling pull-to-refresh acts on it and leaves the swrBase view disabled.
         */
        @Override
        protected int getRefreshResId() {
            return R.id.swrBase2;
        }
    }

    /** A screen that keeps a number in its view state. */
    public static class CountingFragment extends BaseFragment {
        Bundle restored;

        @Override
        protected int getLayoutResource() {
            return R.layout.fragment_letter;
        }

        @Override
        public void onSaveViewInstanceState(Bundle outState) {
            // Writes a fixed value, so the restore side can be checked for exactly seven after the
            // view is rebuilt.
            outState.putInt("count", 7);
        }

        @Override
        public void onRestoreViewState(Bundle savedState) {
            // Keeps the bundle it is handed, so the test can read the count from it after
            // reattaching.
            restored = savedState;
        }
    }

    @Test
    public void aRefreshLayoutFromTheScreensOwnLayoutIsTheOneUsed() {
        OwnRefreshActivity activity = Robolectric.buildActivity(OwnRefreshActivity.class).setup().get();
        activity.enablePullToRefresh(true);
        assertTrue(activity.findViewById(R.id.swrBase2).isEnabled());
        assertFalse(activity.findViewById(R.id.swrBase).isEnabled());
    }

    @Test
    public void aRebuiltViewGetsItsSavedStateBackEvenAfterACollection() throws Exception {
        MainActivity main = openMain(AN);
        CountingFragment screen = new CountingFragment();
        main.switchFragment(screen, true);
        Screens.idle();
        // Detaching destroys the fragment's view but keeps the fragment, so reattaching builds the
        // view again and must hand back the state saved here; the collection in between checks
        // that this state survives a garbage collection.
        main.getSupportFragmentManager().beginTransaction().detach(screen).commitNow();
        System.gc();
        main.getSupportFragmentManager().beginTransaction().attach(screen).commitNow();
        assertEquals(7, screen.restored.getInt("count"));
    }

    @Test
    public void alertDialogsAreHandedBackAndReportTheirCancel() throws Exception {
        MainActivity main = openMain(AN);
        BaseFragment home = front(main, HomeFragment.class);
        assertNotNull(home.showAlertDialog("", "Thông báo", "OK", null));
        // One flag per dialog: the first is set by the activity dialog's cancel listener, the
        // second by the fragment dialog's.
        boolean[] cancelled = new boolean[2];
        main.showAlertDialog("", "Thông báo", "OK", null, dialog -> cancelled[0] = true).cancel();
        home.showAlertDialog("", "Thông báo", "OK", null, dialog -> cancelled[1] = true).cancel();
        // Cancel listeners may run through the main looper, so idling lets them run before the
        // flags are read.
        Screens.idle();
        assertTrue(cancelled[0]);
        assertTrue(cancelled[1]);
    }
}
