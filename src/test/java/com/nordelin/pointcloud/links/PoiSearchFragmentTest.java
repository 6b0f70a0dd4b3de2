/*
 * Drives the map screen's place search against a stub place service on a local host. setUp starts
 * the host and registers the places service. The test seeds places, sets a GPS fix and opens the
 * dialog through the screen's search button. It then watches the dialog's list as the nearby
 * search, the keyword search and the pull-up paging fill it, and checks the picked place's text on
 * the screen. The host is closed after every test, so each test starts with no places.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
import org.robolectric.RuntimeEnvironment;

import stub.StubHost;
import stub.amap.PoiService;

/**
 * The map capture screen's place search: around the GPS fix first, then by keyword anywhere, a page
 * of 16 at a time, and the tapped place handed back to the screen.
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

    /**
     * Taps.click idles the main looper after the tap, so the fragment transaction the button
     * starts has run and findFragmentByTag can find the dialog.
     */
    static PoiSearchFragment openSearch(MapScreenShotActivity activity) throws Exception {
        Taps.click(activity.findViewById(R.id.tv_search));
        return (PoiSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(PoiSearchFragment.TAG);
    }

    @Test
    public void findsPlacesAroundTheFixAndByKeywordPageByPageAndReturnsThePick() throws Exception {
        // The museum sits 0.1 degree north and 0.1 degree east of the fix, about 15 km away, so
        // only a keyword search can reach it.
        pois.add("Museum", "Park Lane 1", "广州", 23.2, 113.4);
        // Tower i lies i/10000 degree north of the fix, about 11 m per step, so all 20 are close
        // and tower 1 is the nearest. Tower 18, for example, is at latitude 23.1018.
        for (int i = 1; i <= 20; i++) {
            pois.add("Harbour Tower " + i, "Pier Road " + i, "广州", 23.1 + i / 10000.0, 113.3);
        }
        // Permissions, the enabled provider and the fix are all set before the activity is built,
        // so a location exists when the search opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        shadowOf(gps).simulateLocation(fix);

        MapScreenShotActivity activity = Robolectric.buildActivity(MapScreenShotActivity.class).setup().get();
        PoiSearchFragment search = openSearch(activity);
        View dialog = search.getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        // The 20 towers fill a page of 16, and the museum is left out.
        Wait.until("the places within 1000 m", () -> list.getAdapter().getItemCount() == 16);
        assertEquals("Harbour Tower 1", title(list, 0));
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_empty).getVisibility());

        EditText keyword = dialog.findViewById(R.id.et_search);
        keyword.setText("Museum");
        Wait.until("the museum, however far", () -> list.getAdapter().getItemCount() == 1);

        keyword.setText("Tower");
        // Twenty towers match: the first page holds 16, and the second page adds the last 4,
        // bringing the count to 20.
        Wait.until("the first page", () -> list.getAdapter().getItemCount() == 16);
        // Pull up at the end of the list for the next page.
        Taps.layout(list);
        // Row 15 is the last row of the first page, so scrolling to it puts the list's end on
        // screen. The drag from y 400 to y 100 is a finger moving up 300 px.
        list.scrollToPosition(15);
        Taps.layout(list);
        Taps.drag(dialog.findViewById(R.id.refreshLayout), 400, 100);
        Wait.until("the second page", () -> list.getAdapter().getItemCount() == 20);

        // Row 17 is the eighteenth row, tower 18, at 23.1 + 18/10000 = 23.1018, which the screen
        // prints with six decimals.
        Taps.clickRow(list, 17);
        // Right after the tap, the dismissal may be in progress or already done, so either state
        // passes.
        assertTrue(search.isRemoving() || !search.isAdded());
        String shown = ((TextView) activity.findViewById(R.id.tv_location)).getText().toString();
        // startsWith allows further text after the coordinates.
        assertTrue(shown, shown.startsWith("Harbour Tower 18\nPier Road 18\n23.101800, 113.300000"));
    }

    /**
     * Lays the list out first, because only laid-out rows have a view holder; an unlaid position
     * would give null here.
     */
    private static String title(RecyclerView list, int position) {
        Taps.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }
}
