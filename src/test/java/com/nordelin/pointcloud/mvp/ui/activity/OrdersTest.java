/*
 * Exercises the assigned-orders activity, its three tab fragments and the two order detail screens
 * against a Backend served by a StubHost that is started for each test. Orders are created with
 * backend.orders.demand, which returns their ids. The fragment, list, rows and row helpers find a
 * tab's fragment and read its RecyclerView, returning null where nothing exists yet, so Wait.until
 * can poll them. grab takes an order over HTTP the way another client would, and pull builds the
 * vertical drags that the refresh layout turns into load-more or refresh.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersFinishedFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersUnassignedFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersUnfinishedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stub.StubHost;
import stub.backend.Backend;

/**
 * The shooting-order screens against the stand-in backend: the three lists, taking an order from
 * its detail (or the refusal when another took it first) and completing a taken one, and the
 * lists' paging, empty and offline branches.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        // A client that never signed in: the login manager keeps an earlier test's token in memory.
        NordelinLoginManager.getInstance().saveToken("");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void tabsShowTheOrdersAndLoadMorePages() throws Exception {
        // Twenty orders are more than the first page of 16, so exactly 4 more should be appended.
        for (int i = 1; i <= 20; i++) {
            backend.orders.demand("门店 " + i, 100);
        }
        AssignedOrdersActivity activity = Robolectric.buildActivity(AssignedOrdersActivity.class).setup().get();
        // The slider's first child is the LinearLayout that holds one TextView per tab.
        LinearLayout tabs = (LinearLayout) activity.sliderTabTop.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("可接单", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已完成", ((TextView) tabs.getChildAt(2)).getText().toString());

        Fragment unassigned = fragment(activity, AssignedOrdersUnassignedFragment.class);
        // Waits for both the count and a bound holder, since the adapter can report rows before
        // layout has created their views.
        Wait.until("the first page", () -> rows(unassigned) == 16 && row(unassigned, 0) != null);
        assertEquals("门店 1", ((TextView) row(unassigned, 0).findViewById(R.id.tv_demand_situation)).getText().toString());
        // Scrolls far past the end so the list rests on its last row; the drag from y 400 up to
        // 100 then asks for the next page.
        list(unassigned).scrollBy(0, 100000);
        pull(unassigned.getView().findViewById(R.id.refreshLayout), 400, 100);
        Wait.until("the last page appended", () -> rows(unassigned) == 20);
    }

    @Test
    public void unassignedOrderOpensFromItsRowAndIsTaken() throws Exception {
        long id = backend.orders.demand("商场一层全景", 80);
        AssignedOrdersActivity activity = Robolectric.buildActivity(AssignedOrdersActivity.class).setup().get();
        Fragment unassigned = fragment(activity, AssignedOrdersUnassignedFragment.class);
        Fragment unfinished = fragment(activity, AssignedOrdersUnfinishedFragment.class);
        Wait.until("the order's row", () -> row(unassigned, 0) != null);
        // The unfinished tab must be empty before the order is taken, so the later count of 1
        // shows the move.
        assertEquals(0, rows(unfinished));

        row(unassigned, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailUnassignedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("id", 0));
        OrderDetailUnassignedActivity detail = Robolectric.buildActivity(OrderDetailUnassignedActivity.class, intent).setup().get();
        // The test takes the grab button becoming enabled as the sign that the detail has loaded.
        Wait.until("the detail", detail.btnGrab::isEnabled);
        assertEquals("商场一层全景", detail.tvDemandSituation.getText().toString());
        assertEquals("待接单", detail.tvCurrentStatus.getText().toString());

        detail.btnGrab.performClick();
        // A successful take finishes the detail, and the lists then refresh: the order leaves the
        // unassigned tab and appears under unfinished.
        Wait.until("the order taken", detail::isFinishing);
        Wait.until("the order moved to unfinished", () -> rows(unassigned) == 0 && rows(unfinished) == 1);
    }

    @Test
    public void orderTakenMeanwhileShowsTheServersRefusal() throws Exception {
        long id = backend.orders.demand("地下车库", 60);
        // Opened directly with the id extra, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailUnassignedActivity.class).putExtra("id", id);
        OrderDetailUnassignedActivity detail = Robolectric.buildActivity(OrderDetailUnassignedActivity.class, intent).setup().get();
        Wait.until("the detail", detail.btnGrab::isEnabled);
        // Another client takes the order after this screen has loaded, so this screen's take is
        // sent for an order that is no longer open.
        grab(id, "another-photographer");

        detail.btnGrab.performClick();
        Wait.until("the refusal", () -> ShadowToast.shownToastCount() == 1);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("该订单已被抢", toast.getText().toString());
        // A refused take leaves the detail open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void takenOrderIsCompletedFromItsDetail() throws Exception {
        long id = backend.orders.demand("写字楼大堂", 120);
        // Taken without a token header before the activity opens; the test expects it in this
        // client's unfinished tab.
        grab(id, null);
        AssignedOrdersActivity activity = Robolectric.buildActivity(AssignedOrdersActivity.class).setup().get();
        // The finished fragment is looked up only once the pager, moved to page 1, has added it,
        // because fragment returns null until then.
        activity.viewPager.setCurrentItem(1);
        Wait.until("the finished page", () -> fragment(activity, AssignedOrdersFinishedFragment.class) != null);
        Fragment unfinished = fragment(activity, AssignedOrdersUnfinishedFragment.class);
        Fragment finished = fragment(activity, AssignedOrdersFinishedFragment.class);
        Wait.until("the taken order's row", () -> row(unfinished, 0) != null);

        row(unfinished, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailAssignedActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailAssignedActivity detail = Robolectric.buildActivity(OrderDetailAssignedActivity.class, intent).setup().get();
        Wait.until("the detail", () -> detail.btnComplete.getVisibility() == View.VISIBLE);
        assertEquals("进行中", detail.tvCurrentStatus.getText().toString());
        // The first child of llCosts is the shooting fee, formatted from the 120 passed to demand.
        assertEquals("拍摄费  120.00元", ((TextView) detail.llCosts.getChildAt(0)).getText().toString());

        detail.btnComplete.performClick();
        Wait.until("the order completed", detail::isFinishing);
        Wait.until("the order moved to finished", () -> rows(unfinished) == 0 && rows(finished) == 1);
        // With its only order gone, the unfinished tab shows its empty view.
        assertEquals(View.VISIBLE, unfinished.getView().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void offlineListRetriesThenShowsEmptyAndRefreshes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network when the activity starts, the fragment shows its offline panel
        // instead of loading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AssignedOrdersActivity activity = Robolectric.buildActivity(AssignedOrdersActivity.class).setup().get();
        Fragment unassigned = fragment(activity, AssignedOrdersUnassignedFragment.class);
        View view = unassigned.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_wifi).getVisibility());

        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The connection is set on both the application's and the activity's ConnectivityManager,
        // since the retry may ask either context.
        for (Context context : new Context[]{app, activity}) {
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected);
        }
        // The retry hides the offline panel at once; the server has no orders, which leads to the
        // empty view.
        view.findViewById(R.id.tv_wifi).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.ll_wifi).getVisibility());
        Wait.until("the empty view", () -> view.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);

        // An order added after the empty load appears only after the drag from y 100 down to 400,
        // the refresh gesture.
        backend.orders.demand("新需求", 50);
        pull(view.findViewById(R.id.refreshLayout), 100, 400);
        Wait.until("the refreshed list", () -> rows(unassigned) == 1);
        assertEquals(View.GONE, view.findViewById(R.id.rl_empty).getVisibility());
    }

    /** Takes the order as another client of the backend would, with its token if any. */
    private static void grab(long id, String token) throws Exception {
        // Uses the same base URL as the app, so the StubHost backend treats this take like any
        // other client's.
        HttpURLConnection grab = (HttpURLConnection) new URL(BaseUrl.NORDELIN_URL + "c/grabShootDemand/" + id + "/grab").openConnection();
        grab.setRequestMethod("POST");
        if (token != null) {
            grab.setRequestProperty(NordelinLoginManager.NORDELIN_TOKEN_HEADER, token);
        }
        // getResponseCode sends the request; any status other than 200 fails the test here.
        assertEquals(200, grab.getResponseCode());
    }

    /**
     * Returns the first fragment of the given class held by the fragment manager, or null while
     * the pager has not created one.
     */
    private static <T extends Fragment> T fragment(AssignedOrdersActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    private static int rows(Fragment fragment) {
        return list(fragment).getAdapter().getItemCount();
    }

    private static View row(Fragment fragment, int position) {
        // Null until the RecyclerView has laid out a holder for that position.
        RecyclerView.ViewHolder holder = list(fragment).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A finger drag on the view from fromY to toY. */
    private static void pull(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        // Moves 20 pixels toward toY, or 0 when the two are equal. The first move is a small step
        // before the jump to toY, so a drag from 100 to 400 moves to 120 and then to 400.
        float step = Math.signum(toY - fromY) * 20;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, fromY + step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
