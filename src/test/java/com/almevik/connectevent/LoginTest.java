/*
 * Drives the login screen started as the launcher would, through its form, a successful login and
 * its failure paths. A successful login must keep the token and user name in preferences, register
 * the push device with the event server and move on to the main screen. Blank fields, an unknown
 * code or email, and a server error must each answer with a toast and leave no token. submit types
 * the event code and email and taps the button; results are read from toasts, the app state,
 * preferences and the devices the server recorded.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.fragments.LoginFragment;
import com.almevik.core.helper.PrefUtils;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LoginTest extends AppTest {

    private LoginActivity openLogin() {
        // Started with the MAIN action and LAUNCHER category, as the system opens an app's entry
        // activity.
        return Screens.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static void submit(LoginActivity login, String code, String email) {
        ((EditText) login.findViewById(R.id.edt_event)).setText(code);
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        // Both fields are filled before the tap; callers pass blank or unknown values to reach the
        // failure branches.
        Screens.click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void startShowsTheLoginForm() {
        LoginActivity login = openLogin();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        String screen = Screens.texts(login.findViewById(R.id.container));
        assertTrue(screen, screen.contains("Hotline: 1900 0000"));
        assertTrue(screen, screen.contains("Phiên bản 1.0.6"));
    }

    @Test
    public void loginSavesTheSessionRegistersThePushDeviceAndOpensMain() {
        LoginActivity login = openLogin();
        submit(login, CODE, AN);
        // The login screen finishes once the session is saved, and the test then follows the
        // started main activity.
        Screens.waitFor("login to finish", login::isFinishing);
        MainActivity main = Screens.follow(login, MainActivity.class);

        String token = AppState.getInstance().getToken();
        assertFalse(token.isEmpty());
        // The token held in memory and the one stored under app::auth_token must be the same.
        assertEquals(token, PrefUtils.getPreferences(context, "app::auth_token", ""));
        assertEquals("Nguyễn Văn An", PrefUtils.getPreferences(context, "app::user_name", ""));
        // Device registration reaches the server after login, so the test waits for it; the
        // recorded player id must match OneSignal's subscription user id and the OS must read
        // Android.
        Screens.waitFor("the device registration", () -> server.device(AN) != null);
        Map<String, String> device = server.device(AN);
        assertEquals(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId(), device.get("player_id"));
        assertEquals("Android", device.get("device_os"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void anEmptyFieldWarnsAndSendsNothing() {
        LoginActivity login = openLogin();
        // A code made only of spaces counts as empty: the warning toast appears, the screen stays
        // and no activity is started.
        submit(login, "  ", AN);
        assertEquals(login.getString(R.string.txt_warning_input_mail_code), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnknownCodeOrEmailSaysThereIsNoSuchEvent() {
        LoginActivity login = openLogin();
        submit(login, "NOPE", AN);
        Screens.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Không tồn tại event này , hãy nhập event khác .", ShadowToast.getTextOfLatestToast());
        // A known code with an unknown email must also leave the screen open and no token saved.
        submit(login, CODE, "nobody@example.com");
        assertFalse(login.isFinishing());
        assertTrue(AppState.getInstance().getToken() == null || AppState.getInstance().getToken().isEmpty());
    }

    @Test
    public void aServerErrorIsToastedWithItsStatusAndSavesNoSession() {
        // Makes the server fail the login call; the toast then shows the HTTP status text, and no
        // token may be stored.
        server.fail("login");
        LoginActivity login = openLogin();
        submit(login, CODE, AN);
        Screens.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.getInstance().getToken() == null || AppState.getInstance().getToken().isEmpty());
    }
}
