/*
 * Drives the settings screen in Robolectric against a fresh StubHost, clicking its preference rows
 * the way a tap would. Before any screen opens, each test registers a signed-in account with the
 * Backend through SignIn. The test object also subscribes to the default EventBus to collect
 * DownApkEvent posts. Afterwards it unregisters and closes the host, so no subscriber or port
 * leaks into the next test.
 */
package com.nordelin.pointcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.event.DownApkEvent;
import com.nordelin.pointcloud.main.SignIn;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import stub.StubHost;
import stub.backend.Backend;

/**
 * The settings screen as the main screen opens it: the version entry asks the backend for the
 * published version and offers the APK download; the server entry switches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StubHost host;
    /**
     * Every DownApkEvent posted while a test runs; the version test expects exactly one once the
     * download is accepted.
     */
    private final List<DownApkEvent> downloads = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        SignIn.account(new Backend(host));
        // Without this registration onDownApk never runs and downloads stays empty.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.close();
    }

    /**
     * The EventBus finds this method by its annotation and parameter type, so only DownApkEvent
     * posts arrive here.
     */
    @Subscriber
    public void onDownApk(DownApkEvent event) {
        downloads.add(event);
    }

    @Test
    public void versionCheckOffersTheNewApk() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The version row's click asks the backend for the published version, and the dialog
        // appears only after that answer, hence the wait.
        click(controller.get(), "app_version");

        Wait.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The message text comes from the backend's version answer.
        assertEquals("1. Faster uploads\n2. Fixes", message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work the positive button posted to the main thread run before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads.size());
    }

    @Test
    public void choosingAServerShowsItAndRecreatesTheMainScreen() throws Exception {
        // The settings screen is opened from the main screen's settings icon, so the intent it was
        // started with, including its request code, is the one reused below.
        MainActivity main = SignIn.main();
        SignIn.tap(main.findViewById(R.id.seetting_img));
        // The recorded intent is both checked and used to build the settings screen, so that a
        // result can later be handed back to the main screen.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), opened.intent.getComponent().getClassName());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, opened.intent).setup();
        Preference server = click(controller.get(), "choose_net_type");
        // Before any choice, the summary shows the server currently selected.
        assertEquals("Current server: China", server.getSummary().toString());

        shadowOf(Looper.getMainLooper()).idle();
        // The server row opens an AlertDialog with a list; item 0 is clicked through the list
        // view, so the dialog's own item listener runs.
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Current server: Germany", server.getSummary().toString());
        // After item 0 is chosen, both the summary and BaseUrl.APP_STATUS have changed.
        assertEquals(1, BaseUrl.APP_STATUS);
        // Robolectric does not route results between separately built activities on its own, so
        // the settings screen's result code is passed to the main screen by hand; the main screen
        // reacts by recreating itself, which the wait sees as its destruction.
        shadowOf(main).receiveResult(opened.intent, shadowOf(controller.get()).getResultCode(), null);
        Wait.until("main screen recreated", main::isDestroyed);
    }

    /** Clicks the entry with this key in the settings list, as a finger would. */
    private static Preference click(Activity activity, String key) {
        // The settings list is a PreferenceFragment placed at android.R.id.content.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        Preference preference = fragment.findPreference(key);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The row is found by identity with the Preference object, since a key does not give a
        // list position directly; if the key is not in the list, nothing is clicked and the
        // preference is still returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // performItemClick returns true only when an item click listener handled the
                // click, so the assertion fails for a row that does nothing.
                assertTrue(list.performItemClick(list.getAdapter().getView(i, null, list), i, i));
            }
        }
        return preference;
    }
}
