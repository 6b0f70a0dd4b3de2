/*
 * Runs the app's opening as a user sees it and prints each screen's visible text. It seeds one
 * account and two projects, launches the sign-in screen, signs in and opens the main screen,
 * waiting until both projects load. The host is closed in finally, so it closes even when a wait
 * fails.
 */
package com.nordelin.pointcloud.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelin.pointcloud.mvp.ui.activity.LoginActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubHost;
import stub.backend.Backend;

/**
 * The program's start (README): the stand-ins start, then the app from its launcher, the way a
 * user meets it: the sign-in screen, signing in, and the main screen with the company's projects.
 * Each screen's text is printed. Not a test (no Test in its name): run by -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubHost host = StubHost.start();
        try {
            Backend backend = new Backend(host);
            SignIn.account(backend);
            // Fixed creation times in milliseconds; Tunnel's is later.
            SignIn.project("Bridge", SignIn.OTHER_ID, "Zhao", 1700000000000L);
            SignIn.project("Tunnel", SignIn.USER_ID, "Li", 1710000000000L);

            LoginActivity login = SignIn.launch();
            print("Sign-in screen", login.getWindow().getDecorView());
            System.out.println("Signing in as " + SignIn.PHONE);
            // Built from the intent the sign-in started, the same way SignIn.main does it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.toMain()).setup().get();
            com.nordelin.pointcloud.Wait.until("projects", () ->
                    ((android.support.v7.widget.RecyclerView) main.findViewById(com.nordelin.pointcloud.R.id.recyclerView))
                            .getAdapter().getItemCount() == 2);
            View root = main.getWindow().getDecorView();
            // A phone-sized layout, so the list's rows exist as child views before the walk reads
            // them.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            print("Main screen", root);
        } finally {
            host.close();
        }
    }

    /** Prints the shown text of a screen, top to bottom. */
    private static void print(String title, View root) {
        System.out.println("=== " + title);
        walk(root);
    }

    private static void walk(View view) {
        // Invisible or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets; a view with neither is not printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
