package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.MapScreenShotActivity;
import com.nordelin.pointcloud.mvp.ui.fragment.PoiSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubHost;
import stub.amap.PoiService;

/**
 * The map capture screen's place search: by keyword, a page of 16 at a time, and the tapped place
 * handed back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchFragmentTest {
    private StubHost host;
    private PoiService pois;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        pois = new PoiService(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    static PoiSearchFragment openSearch(MapScreenShotActivity activity) throws Exception {
        Taps.click(activity.findViewById(R.id.tv_search));
        return (PoiSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(PoiSearchFragment.TAG);
    }

    @Test
    public void findsPlacesByKeywordPageByPageAndReturnsThePick() throws Exception {
        for (int i = 1; i <= 20; i++) {
            pois.add("Harbour Tower " + i, "Pier Road " + i, "广州", 23.1 + i / 1000.0, 113.3);
        }
        pois.add("Museum", "Park Lane 1", "广州", 23.2, 113.4);
        MapScreenShotActivity activity = Robolectric.buildActivity(MapScreenShotActivity.class).setup().get();
        PoiSearchFragment search = openSearch(activity);
        View dialog = search.getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);

        ((EditText) dialog.findViewById(R.id.et_search)).setText("Tower");
        Wait.until("the first page", () -> list.getAdapter().getItemCount() == 16);
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_empty).getVisibility());

        // Pull up at the end of the list for the next page.
        Taps.layout(list);
        list.scrollToPosition(15);
        Taps.layout(list);
        Taps.drag(dialog.findViewById(R.id.refreshLayout), 400, 100);
        Wait.until("the second page", () -> list.getAdapter().getItemCount() == 20);

        Taps.clickRow(list, 17);
        assertTrue(search.isRemoving() || !search.isAdded());
        String shown = ((TextView) activity.findViewById(R.id.tv_location)).getText().toString();
        assertTrue(shown, shown.startsWith("Harbour Tower 18\nPier Road 18\n23.118000, 113.300000"));
    }
}
