/*
 * Robolectric tests of GetLinkActivity against a StubHost with the backend and object storage,
 * signed in through LinkPayTestData. The activity reads the project's comma-separated links from
 * its compress file and lists them under a suffix tab. It shows the site count and the price. On
 * pay it asks, through two input dialogs, for the phone and then the down-sample distance, after
 * which the backend records a slice model. The second test funds the balance, builds 31 .ply links
 * and pays from the balance.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.mvp.ui.activity.GetLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * A project's download links by suffix, and a slice model created from its .ply files (sizes from
 * storage) with the phone and down-sample distance the user types; more than 30 sites paid from the
 * balance first.
 */
@RunWith(RobolectricTestRunner.class)
public class GetLinkActivityTest {
    private StubHost host;
    private Backend backend;
    private OssStorage storage;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        // Storage and backend share the one host started here, which tearDown closes.
        storage = new OssStorage(host, backend);
        LinkPayTestData.signIn();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Types input into the newest dialog's text field and taps its positive button. The tests call
     * it once for the phone and then once for the distance, in that order.
     */
    private static void confirm(String input) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(input);
        Taps.click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void listsLinksBySuffixAndCreatesTheSliceModel() throws Exception {
        Project project = new Project();
        project.setProjectId(7L);
        project.setName("Hall");
        // Two .ply links, one .rcs and one .e57. The .ply files are the ones counted as sites and
        // sent as point clouds.
        project.setCompressFile("https://pc.cdn.example/p7/s1.ply,https://pc.cdn.example/p7/s2.ply,"
                + "https://pc.cdn.example/p7/all.rcs,https://pc.cdn.example/p7/s1.e57");
        DbService.getInstance().saveOrUpdateProject(project);
        // The source files' sizes come from storage; one the storage lacks counts as 1 byte.
        storage.put("https://pc.storage.example/p7/s1.ply", new byte[1234]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetLinkActivity.class).putExtra("projectId", 7L);
        GetLinkActivity activity = Robolectric.buildActivity(GetLinkActivity.class, intent).setup().get();
        RecyclerView links = activity.findViewById(R.id.rv_links);
        TextView cost = activity.findViewById(R.id.tv_cost);
        Wait.until("the .ply links", () -> links.getAdapter().getItemCount() == 2);
        assertEquals("2站", ((TextView) activity.findViewById(R.id.tv_sites_num)).getText().toString());
        // Two sites at 5 each make 10.00.
        assertEquals("总价：10.00元", cost.getText().toString());

        TabLayout tabs = activity.findViewById(R.id.tl_suffix);
        // Tab 1 lists only the .rcs link; the .ply tab at index 0 was shown first.
        tabs.getTabAt(1).select();
        Wait.until("the .rcs link", () -> links.getAdapter().getItemCount() == 1);

        Taps.click(activity.findViewById(R.id.btn_pay));
        confirm("13800000000");
        confirm("0.05");
        Wait.until("the slice model", () -> backend.linkPay.models.size() == 1);
        Map<String, Object> model = backend.linkPay.models.get(0);
        assertEquals("Hall", model.get("modelName"));
        assertEquals("13800000000", model.get("phone"));
        assertEquals("0.05", model.get("downSampleDistance"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> clouds = (List<Map<String, Object>>) model.get("pointClouds");
        assertEquals(2, clouds.size());
        Map<Object, Object> sizes = new HashMap<>();
        for (Map<String, Object> cloud : clouds) {
            // Each point cloud's url is the project link whose file name equals its name.
            assertEquals("https://pc.cdn.example/p7/" + cloud.get("name"), cloud.get("url"));
            sizes.put(cloud.get("name"), ((Number) cloud.get("size")).intValue());
        }
        assertEquals(1234, sizes.get("s1.ply"));
        assertEquals(1, sizes.get("s2.ply"));
    }

    @Test
    public void paysForMoreThanThirtySitesFromTheBalance() throws Exception {
        // A balance of 200 against the 155.00 price leaves the 45 asserted at the end.
        backend.linkPay.setBalance(LinkPayTestData.USER_ID, new BigDecimal(200));
        Project project = new Project();
        project.setProjectId(8L);
        project.setName("Yard");
        StringBuilder links = new StringBuilder("https://pc.cdn.example/p8/s0.ply");
        // With s0 first and s1 to s30 from the loop, the project has 31 .ply links.
        for (int i = 1; i < 31; i++) {
            links.append(",https://pc.cdn.example/p8/s").append(i).append(".ply");
        }
        project.setCompressFile(links.toString());
        DbService.getInstance().saveOrUpdateProject(project);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetLinkActivity.class).putExtra("projectId", 8L);
        GetLinkActivity activity = Robolectric.buildActivity(GetLinkActivity.class, intent).setup().get();
        TextView cost = activity.findViewById(R.id.tv_cost);
        Wait.until("the price", () -> "总价：155.00元".equals(cost.getText().toString()));
        Taps.click(activity.findViewById(R.id.btn_pay));
        // A blank phone and a blank distance are accepted, and the flow goes on to the payment
        // dialog.
        confirm("");
        confirm("");
        Wait.until("the payment dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_by_balance) != null);
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_by_balance));
        Wait.until("the slice model", () -> backend.linkPay.models.size() == 1);
        // 31 sites at 5 each.
        assertEquals(new BigDecimal(45), backend.linkPay.balance(LinkPayTestData.USER_ID));
    }
}
