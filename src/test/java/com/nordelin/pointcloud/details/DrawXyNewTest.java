/*
 * Runs the plan screen under Robolectric against real temporary files. One test writes a
 * three-vertex ASCII PLY, waits for the crop view's bitmap, redraws it at another scale, drags a
 * crop, names the plan and reads the saved FloorPlanPicture back from the database. The other test
 * feeds a text file and expects the screen to finish with a toast. Both tests launch through open,
 * and Wait.until polls each step the test cannot assume has finished when the call before it
 * returns.
 */
package com.nordelin.pointcloud.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.ui.activity.DrawXyNewActivity;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.widget.CropPicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The plan screen draws the PLY point cloud the project screen hands it (read by the native ply-lib),
 * crops it where the user drags and saves the named plan; a file that is no PLY closes it with the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawXyNewTest {

    /**
     * Builds the launch intent with project name, project id 7 (which the saved plan is looked up
     * by), type "ply" and the file's absolute path under FILE_URI; the second test sends a .txt
     * file with the same type extra, so the rejection it expects comes despite that extra.
     */
    private static Intent open(File file) {
        return new Intent(MyAppclication.getInstance(), DrawXyNewActivity.class)
                .putExtra("projectName", "Hall")
                .putExtra("projectId", 7L)
                .putExtra("type", "ply")
                .putExtra(DrawXyNewActivity.FILE_URI, file.getAbsolutePath());
    }

    @Test
    public void drawsThePointCloudAndSavesTheCroppedPlan() throws Exception {
        File file = File.createTempFile("scan", ".ply");
        // The header declares three vertices, each with float x, y, z and uchar red, green, blue;
        // each data line appended below is "x y z r g b", so "20 12 0 0 255 0" is a green point at
        // x=20, y=12, z=0, and the three points span 0 to 20 in x and 0 to 12 in y.
        StringBuilder ply = new StringBuilder("ply\nformat ascii 1.0\ncomment scan\nelement vertex 3\n"
                + "property float x\nproperty float y\nproperty float z\n"
                + "property uchar red\nproperty uchar green\nproperty uchar blue\nend_header\n");
        ply.append("0 0 0 255 0 0\n20 12 0 0 255 0\n8 5 1 0 0 255\n");
        Files.write(file.toPath(), ply.toString().getBytes(StandardCharsets.UTF_8));
        // Stores a user under the USER key; the final assertion expects the saved plan's
        // uploaderName to be this user's name.
        Constant user = new Constant();
        user.userId = 3;
        user.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(user), MyAppclication.getInstance(), "USER");
        // Written with commit rather than apply, so the preference is stored before the activity
        // is built.
        PreferenceManager.getDefaultSharedPreferences(MyAppclication.getInstance()).edit()
                .putString("gesture_list_preference", "1").commit();
        // setup() takes the activity through create, start, resume and a visible layout before
        // get() returns.
        DrawXyNewActivity activity = Robolectric.buildActivity(DrawXyNewActivity.class, open(file)).setup().get();
        CropPicView view = activity.findViewById(R.id.crop_pic_view);
        // The bitmap appears asynchronously, and the size check only requires a width above 300
        // pixels, not an exact value.
        Wait.until("the point cloud drawn", () -> view.getTestBit() != null);
        assertTrue(view.getTestBit().getWidth() > 300);
        // Kept so the next wait can tell a fresh bitmap from this one by reference, not by
        // content.
        Bitmap first = view.getTestBit();
        ((Spinner) activity.findViewById(R.id.px_spinner)).setSelection(1); // drawn again at another scale
        Wait.until("the point cloud drawn again", () -> view.getTestBit() != first);

        activity.findViewById(R.id.ctv_cut_edge).performClick();
        // Both touch events share down time t, and the move comes 10 ms later, dragging from
        // (150,150) to (300,250).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 250, 0));
        // Runs the tasks pending on the main looper so the view has handled the drag before the
        // confirm click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ok_img).performClick();
        float[] placed = new float[9]; // the new drawing and the crop leave the image at 100,100
        // getValues fills the nine matrix entries, and MTRANS_X and MTRANS_Y are the translation
        // entries, compared with zero tolerance.
        view.getImageMatrix().getValues(placed);
        assertEquals(100f, placed[Matrix.MTRANS_X], 0f);
        assertEquals(100f, placed[Matrix.MTRANS_Y], 0f);
        // Takes the first MaterialDialog among all shown dialogs, so other dialogs shown earlier
        // don't matter; get() throws if none was shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog).findFirst().get();
        // The typed name is the project name, an underscore, then the plan name; the stored
        // originalFileName is expected to keep only the part after the underscore.
        dialog.getInputEditText().setText("Hall_first floor");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Waiting for the screen to finish keeps the database read below from running before the
        // save.
        Wait.until("closed", activity::isFinishing);
        // Uses the last row of project 7's list rather than requiring a single row, so the check
        // holds when earlier plans exist.
        List<FloorPlanPicture> plans = DbService.getInstance().getFloorPlanPictureListByProjectId(7L);
        FloorPlanPicture plan = plans.get(plans.size() - 1);
        assertEquals("first floor", plan.originalFileName);
        assertEquals("Li", plan.uploaderName);
        // A positive width and an existing file at filePath show the cropped image itself was
        // written, not just the row.
        assertTrue(plan.width > 0 && new File(plan.filePath).isFile());
    }

    @Test
    public void fileThatIsNoPointCloudClosesTheScreen() throws Exception {
        File file = File.createTempFile("plan", ".txt");
        // The content has no PLY header, and the screen is expected to finish and leave the text
        // checked below as its latest toast.
        Files.write(file.toPath(), "solid plan\n1 2 3\n".getBytes(StandardCharsets.UTF_8));
        DrawXyNewActivity activity = Robolectric.buildActivity(DrawXyNewActivity.class, open(file)).setup().get();
        Wait.until("closed", activity::isFinishing);
        assertEquals("不是PLY点云文件", ShadowToast.getTextOfLatestToast());
    }
}
