package com.almevik.connectevent;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (not a test: run it with -Dtest=StartApp, see the README). It launches
 * LoginActivity as Android would, and with -Dlogin=CODE,EMAIL logs in as that attendee; then it
 * prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.createProviders(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Screens.start(LoginActivity.class, launcher);
        String login = System.getProperty("login");
        if (login != null) {
            String[] codeAndEmail = login.split(",", 2);
            ((EditText) screen.findViewById(R.id.edt_event)).setText(codeAndEmail[0]);
            ((EditText) screen.findViewById(R.id.edt_email)).setText(codeAndEmail[1]);
            Screens.click(screen.findViewById(R.id.btn_login));
            Activity loginScreen = screen;
            Screens.waitFor("the main screen to start", () -> loginScreen.isFinishing());
            screen = Screens.follow(screen, MainActivity.class);
            RecyclerView menu = screen.findViewById(R.id.lsv_nav_menu);
            Screens.waitFor("the server's menus", () -> menu.getAdapter().getItemCount() > 2);
        }
        Screens.idle();
        System.out.println(Screens.texts(screen.getWindow().getDecorView()));
        Screens.writePng(screen, "target/start.png");
    }
}
