/*
 * Checks the ways a signed-in session ends back at the login screen: the logout dialog, a rejected
 * token, a failing request on each screen, and a push notification. Each path is driven from
 * openMain, or from LoginActivity with a saved token. assertBackAtLogin then checks the cleared
 * state and follows the activity that was started.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.almevik.connectevent.utils.NotificationOpenedHandler;
import com.almevik.connectevent.utils.NotificationReceiverHandler;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.fragments.LoginFragment;
import com.almevik.connectevent.views.fragments.NotificationFragment;
import com.almevik.core.helper.PrefUtils;
import com.almevik.core.helper.StringUtil;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTest {

    /**
     * Waits first because the session ends only after a server answer is handled on the looper. It
     * then checks that the token is gone, that no preference is left, and that main started
     * LoginActivity showing LoginFragment.
     */
    private void assertBackAtLogin(MainActivity main) {
        Screens.waitFor("main to close", main::isFinishing);
        assertTrue(StringUtil.isEmpty(AppState.getInstance().getToken()));
        assertTrue(PrefUtils.getPreferences(context).getAll().isEmpty());
        LoginActivity login = Screens.follow(main, LoginActivity.class);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndShowsLogin() throws Exception {
        MainActivity main = openMain(AN);
        // Opens the logout menu entry, which only asks for confirmation; nothing is cleared until
        // the positive button is clicked.
        openMenu(main, "dang_xuat");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
        assertBackAtLogin(main);
    }

    @Test
    public void aRejectedTokenToastsTheServerMessageAndReturnsToLogin() {
        // With a token already saved, LoginActivity goes straight on to MainActivity, whose
        // requests with this token the server refuses. The toast must carry the server's own
        // message.
        AppState.getInstance().saveCurrentUserToken(context, "expired-token", "Ai đó");
        MainActivity main = Screens.follow(Screens.start(LoginActivity.class, new Intent()), MainActivity.class);
        assertBackAtLogin(main);
        assertEquals("Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorOnAnyScreenToastsItsStatusAndReturnsToLogin() throws Exception {
        // Fails the info and notification_unread requests, so the error arises while MainActivity
        // starts, before any screen is opened. The toast then shows the HTTP status text.
        server.fail("info", "notification_unread");
        AppState.getInstance().saveCurrentUserToken(context, "any-token", "Ai đó");
        assertBackAtLogin(Screens.follow(Screens.start(LoginActivity.class, new Intent()), MainActivity.class));
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());

        // Each list screen; the notifications also when their reload after a tap fails.
        String[][] screens = {{"dien_gia", "author"}, {"hinh_anh_su_kien", "photo"},
            {"tai_lieu_su_kien", "documents"}, {"", "notifications"}, {"reload", "notifications"}};
        // Each row gives how to open the screen (a menu key, "" for the notifications button, or
        // "reload") and the request to fail. Closing earlier screens and resetting toasts keeps
        // each round's result its own.
        for (String[] screen : screens) {
            Screens.closeAll();
            server.fail();
            ShadowToast.reset();
            MainActivity main = openMain(BINH);
            // For reload the list must first load without error, so the failure is set only just
            // before the tap on its first row; the reload that tap triggers then fails.
            if (screen[0].equals("reload")) {
                Screens.click(main.findViewById(R.id.btn_notification));
                RecyclerView list = front(main, NotificationFragment.class).getView().findViewById(R.id.rcv_notification);
                Screens.waitFor("the notifications", () -> list.findViewHolderForAdapterPosition(0) != null);
                server.fail(screen[1]);
                Screens.click(list.findViewHolderForAdapterPosition(0).itemView);
            } else {
                server.fail(screen[1]);
                if (screen[0].isEmpty()) {
                    Screens.click(main.findViewById(R.id.btn_notification));
                } else {
                    openMenu(main, screen[0]);
                }
            }
            assertBackAtLogin(main);
            // The round's key is the assertion message, so a failure names the screen.
            assertEquals(screen[0], "Internal Server Error", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anOpenedOrReceivedPushReopensTheAppAtTheNotifications() throws Exception {
        // Calls both push handlers with OneSignal objects built with no content.
        Runnable[] pushes = {
            () -> new NotificationOpenedHandler().notificationOpened(new OSNotificationOpenResult()),
            () -> new NotificationReceiverHandler().notificationReceived(new OSNotification()),
        };
        for (Runnable push : pushes) {
            MainActivity main = openMain(AN);
            push.run();
            // Each handler finishes the running MainActivity and starts LoginActivity with index
            // 4. Following that intent leads the reopened MainActivity to show
            // NotificationFragment in front.
            assertTrue(main.isFinishing());
            Intent reopen = shadowOf(main.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), reopen.getComponent().getClassName());
            assertEquals(4, reopen.getIntExtra("index", -1));
            MainActivity reopened = Screens.follow(Screens.start(LoginActivity.class, reopen), MainActivity.class);
            front(reopened, NotificationFragment.class);
            // Closing both activities lets the second push start from a fresh main screen.
            Screens.closeAll();
        }
    }
}
