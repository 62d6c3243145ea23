package com.almevik.connectevent;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.network.AppClient;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.ListMenuAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import eventserver.EventServer;

/**
 * Runs the app against the event server from stubs/, started once on a free port of this machine.
 * Each test starts logged out. Tests that change the server's state use Bình; An's stays as loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String CODE = "EVT2026";
    protected static final String AN = "an.nguyen@example.com";
    protected static final String BINH = "binh.tran@example.com";
    protected static final EventServer server = EventServer.start(0);

    static {
        System.setProperty("connectevent.api", server.getApiUrl());
    }

    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startLoggedOut() throws Exception {
        Screens.createProviders(context);
        AppState.getInstance().clearData(context);
        server.fail();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Logs in through the app's own client, stores the session as the login screen does, and
     * opens the app as its launcher would, waiting for the server's menus.
     */
    protected MainActivity openMain(String email) throws IOException {
        LoginInfo info = AppClient.newInstance().getService().login(CODE, email).execute().body().getData();
        AppState.getInstance().saveCurrentUserToken(context, info.getToken(), info.getCustomer().getNguoiThamDu());
        MainActivity main = Screens.follow(Screens.start(LoginActivity.class, new Intent()), MainActivity.class);
        Screens.waitFor("the server's menus", () -> menu(main).getItemCount() > 2);
        return main;
    }

    protected static ListMenuAdapter menu(MainActivity main) {
        return ((com.almevik.connectevent.views.custom.ListviewNavMenu) main.findViewById(R.id.lsv_nav_menu)).getAdapter();
    }

    /**
     * Taps the side-menu row with that id, as a person would after opening the drawer.
     */
    protected static void openMenu(MainActivity main, String id) {
        Screens.click(main.findViewById(R.id.img_profile));
        RecyclerView list = main.findViewById(R.id.lsv_nav_menu);
        for (int i = 0; i < menu(main).getItemCount(); i++) {
            if (menu(main).getItem(i).getId().equals(id)) {
                list.scrollToPosition(i);
                Screens.idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                assertNotNull("menu row " + id, row);
                Screens.click(row.itemView);
                return;
            }
        }
        throw new AssertionError("no menu " + id);
    }

    /**
     * The screen in front in the main container.
     */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F front(MainActivity main, Class<F> type) {
        Screens.waitFor(type.getSimpleName(), () -> type.isInstance(
                main.getSupportFragmentManager().findFragmentById(R.id.container_main)));
        return (F) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }
}
