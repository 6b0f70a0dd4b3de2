/*
 * Starts the standing position screen under Robolectric and checks three flows. Photos saved
 * through ThetaDao for uuid-7 fill the gallery. A Theta address, MAC and device number typed into
 * two successive dialogs are stored as the Theta device. Scan records the stub backend already
 * holds are removed from the local pending list. Before each test, setUp starts a StubHost with a
 * Backend on it and stores a user; tearDown closes the host, so each test gets its own stub
 * server.
 */
package com.nordelin.pointcloud.details;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnevo.bean.ImageRow;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.nordelin.pointcloud.mvp.ui.activity.StandingPositionDetailActivity;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.SpfManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.StubHost;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;

/**
 * The standing position screen: its photo gallery shows the photos taken here, and the Theta's
 * address, MAC and device number typed in are kept as the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class StandingPositionDetailTest {
    /**
     * Stub server for the current test; post() reaches it through StubHost.port().
     */
    private StubHost host;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        // The Backend isn't kept in a field; the tests reach it only over HTTP on the host's port.
        new Backend(host);
        // The stored user's name matches the uploadName extra that start() passes.
        Constant user = new Constant();
        user.userId = 7;
        user.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(user), RuntimeEnvironment.getApplication(), "USER");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void galleryShowsThePhotosTakenHere() throws Exception {
        // Two photos for uuid-7, the UUID that start() passes, both marked not uploaded; the
        // second name is the one the name label is expected to show.
        new ThetaDao().saveTheta(photo("THETA_R0010001.JPG"));
        new ThetaDao().saveTheta(photo("THETA_R0010002.JPG"));

        StandingPositionDetailActivity activity = start();
        RecyclerView gallery = activity.findViewById(R.id.recyclerView);
        TextView name = activity.findViewById(R.id.tv_theta_file_name);
        // Waits rather than asserting at once, because the gallery fills after start() returns;
        // two rows match the two saved photos.
        Wait.until("both photos", () -> gallery.getAdapter().getItemCount() == 2);
        Wait.until("the latest photo's name", () -> "THETA_R0010002.JPG".equals(name.getText().toString()));
        // The title is expected to be "ID:" plus the id extra 12, two empty lines, then the time
        // extra.
        assertEquals("ID:12\n\n\n2024-05-01", activity.getTitle().toString());
    }

    @Test
    public void thetaInfoTypedInIsKept() throws Exception {
        StandingPositionDetailActivity activity = start();
        // Clicking the MAC row opens a dialog with custom address and MAC fields; confirming it
        // opens a second dialog for the device number, which is why the latest dialog is read
        // again below.
        activity.findViewById(R.id.rl_theta_mac).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.getCustomView().findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) input.getCustomView().findViewById(R.id.et_mac)).setText("AA:BB:CC:DD:EE:FF");
        input.getActionButton(DialogAction.POSITIVE).performClick();

        MaterialDialog number = (MaterialDialog) ShadowDialog.getLatestDialog();
        number.getInputEditText().setText("YL01102060");
        // Waits until the positive button is enabled for the typed number before clicking it.
        Wait.until("the number accepted", () -> number.getActionButton(DialogAction.POSITIVE).isEnabled());
        number.getActionButton(DialogAction.POSITIVE).performClick();

        // The stored device keeps the full typed number as username and the part after the
        // two-letter prefix as num, so YL01102060 gives num 01102060.
        DeviceInfo theta = DeviceUtils.getInstance().getThetaDevice();
        assertEquals("127.0.0.1", theta.ip);
        assertEquals("01102060", theta.num);
        assertEquals("YL01102060", theta.username);
        // The MAC is also expected on the screen's MAC row label.
        assertEquals("AA:BB:CC:DD:EE:FF", ((TextView) activity.findViewById(R.id.tv_theta_mac)).getText().toString());
    }

    @Test
    public void scanOnTheServerClearsOnlyItsOwnPendingRecord() throws Exception {
        // Registers the standing position and one uploaded Faro file, Scan001.fls, on the stub
        // backend through its HTTP API before the screen starts.
        post("project/addStandingPosition", "{\"standingPositionUUID\":\"uuid-7\",\"projectName\":\"Site A\"}");
        post("file/uploadFaroFileInfo", "{\"standingPositionUUID\":\"uuid-7\",\"projectName\":\"Site A\","
                + "\"originalFileName\":\"Scan001.fls\",\"osspath\":\"Site A/faro/Scan001.zip\"}");
        FaroFlsDao records = new FaroFlsDao();
        // Only Scan001.fls of these two local records is known to the server.
        for (String name : new String[]{"Scan001.fls", "Scan002.fls"}) { // both waiting to be sent
            FlsEntity record = new FlsEntity();
            record.setStandingPositionUUID("uuid-7");
            record.setOriginalFileName(name);
            records.addFaroFls(record);
        }

        try {
            start();
            // Starting the screen leads to the cleanup; the wait ends once one record remains, and
            // the assertion shows it is Scan002.fls, the scan the server does not have.
            Wait.until("the sent scan's record cleared", () -> records.findFlsByStandUUID("uuid-7").size() == 1);
            assertEquals("Scan002.fls", records.findFlsByStandUUID("uuid-7").get(0).getOriginalFileName());
        } finally { // the database outlives the test
            // Runs whether or not the assertions passed, removing both the pending records and the
            // Faro entry stored for uuid-7.
            records.deleteFls("uuid-7");
            new FaroDao().deleteFaroByUUID("uuid-7");
        }
    }

    private static void post(String path, String json) throws Exception {
        // Posts JSON to Backend.SCAN plus the path on the stub's port, and fails the test unless
        // the reply is 200; try-with-resources closes the response.
        Request request = new Request.Builder().url("http://127.0.0.1:" + StubHost.port() + Backend.SCAN + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    private static StandingPositionDetailActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandingPositionDetailActivity.class);
        // Id 12 and the time extra make up the title, uuid-7 matches the photos and records the
        // tests create, and uploadName matches the stored user.
        intent.putExtra("id", 12);
        intent.putExtra("standId", 3L);
        intent.putExtra("floorPlanPictureId", 5L);
        intent.putExtra("projectName", "Site A");
        intent.putExtra("projectId", 9L);
        intent.putExtra("standingPositionUUID", "uuid-7");
        intent.putExtra("time", "2024-05-01");
        intent.putExtra("uploadName", "Li");
        return Robolectric.buildActivity(StandingPositionDetailActivity.class, intent).setup().get();
    }

    private static ImageRow photo(String name) {
        // A photo row for uuid-7 that is marked not uploaded.
        ImageRow row = new ImageRow(Parcel.obtain());
        row.setStandingPositionUUID("uuid-7");
        row.setOriginalFileName(name);
        row.setUpload(false);
        return row;
    }
}
