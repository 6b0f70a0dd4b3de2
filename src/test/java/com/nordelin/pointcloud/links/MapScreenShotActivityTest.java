/*
 * Robolectric test of MapScreenShotActivity with a StubHost whose POI service holds one place. The
 * search dialog finds the place by part of its name and a row tap picks it. Confirming then saves
 * the laid-out map area as a PNG and finishes with RESULT_OK and the PNG's path.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.MapScreenShotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.StubHost;
import stub.amap.PoiService;

/**
 * The project creation screen's map capture: a place is picked, the map area is saved as a PNG
 * and its path handed back as "path".
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenShotActivityTest {
    private StubHost host;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        // This place, with its address, city and coordinates, is the only search result the test
        // can get.
        new PoiService(host).add("Harbour Tower", "Pier Road 1", "广州", 23.1, 113.3);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void savesTheMapOfThePickedPlace() throws Exception {
        MapScreenShotActivity activity = Robolectric.buildActivity(MapScreenShotActivity.class).setup().get();
        View dialog = PoiSearchFragmentTest.openSearch(activity).getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        ((EditText) dialog.findViewById(R.id.et_search)).setText("Harbour");
        Wait.until("the place", () -> list.getAdapter().getItemCount() == 1);
        Taps.clickRow(list, 0);

        // The map area is laid out before confirming so the capture has a size. The PNG is then
        // expected to be 480 pixels wide.
        Taps.layout(activity.findViewById(R.id.fl_map));
        Taps.click(activity.findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File png = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(png.length() > 0);
        assertEquals(480, BitmapFactory.decodeFile(png.getPath()).getWidth());
    }
}
