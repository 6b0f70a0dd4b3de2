package com.nordelin.pointcloud.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.DrawXyNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The plan screen reads the point cloud it is given; a file that is no PLY point cloud closes it
 * with the reason. (Reading a PLY needs the app's native ply-lib, which a JVM run has not.)
 */
@RunWith(RobolectricTestRunner.class)
public class DrawXyNewTest {

    @Test
    public void fileThatIsNoPointCloudClosesTheScreen() throws Exception {
        File file = File.createTempFile("plan", ".txt");
        Files.write(file.toPath(), "solid plan\n1 2 3\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(MyAppclication.getInstance(), DrawXyNewActivity.class)
                .putExtra(DrawXyNewActivity.FILE_URI, file.getPath())
                .putExtra("projectName", "Hall")
                .putExtra("projectId", 1L)
                .putExtra("type", "plan");
        DrawXyNewActivity activity = Robolectric.buildActivity(DrawXyNewActivity.class, intent).setup().get();
        Wait.until("closed", activity::isFinishing);
        assertEquals("不是PLY点云文件", ShadowToast.getTextOfLatestToast());
    }
}
