/*
 * Robolectric test of DataTransmissionActivity's transfer list for project 9. Rows added through
 * FaroFlsDao are shown. A FlsListEvent carrying one entity redraws that row, and a FlsListEvent
 * with REFRESH reloads the list from the DAO. The project id reaches the activity inside a Bundle
 * under the "bundle" extra.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.mvp.ui.activity.DataTransmissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

/**
 * The transfer list shows the project's FLS rows from the DAO, redraws a row whose state changed
 * and reloads when told to.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTransmissionActivityTest {

    /**
     * Every row is downloading at 40 percent, so its state text reads "40 %" until it is marked
     * finished.
     */
    private static FlsEntity fls(long projectId, String name) {
        FlsEntity fls = new FlsEntity();
        fls.projectId = projectId;
        fls.originalFileName = name;
        fls.startDown = true;
        fls.progress = 40;
        return fls;
    }

    /**
     * Lays the list out on 1000 by 2000 pixels so the row at position is bound, then reads its
     * tv_state text. The position must be among the rows that fit.
     */
    private static String state(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_state))
                .getText().toString();
    }

    @Test
    public void listFollowsTheDao() throws Exception {
        FaroFlsDao dao = new FaroFlsDao();
        FlsEntity scan1 = fls(9, "Scan001.fls");
        dao.addFaroFls(scan1);
        dao.addFaroFls(fls(9, "Scan002.fls"));
        // A project 10 row, which the project 9 list must leave out.
        dao.addFaroFls(fls(10, "Other.fls"));

        Bundle bundle = new Bundle();
        bundle.putLong("projectId", 9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataTransmissionActivity.class)
                .putExtra("bundle", bundle);
        DataTransmissionActivity activity = Robolectric.buildActivity(DataTransmissionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Wait.until("the project's rows", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("40 %", state(list, 0));

        scan1.flsFinished = true;
        dao.updateFls(scan1);
        EventBus.getDefault().post(new FlsListEvent(scan1));
        Wait.until("the finished row", () -> "已完成".equals(state(list, 0)));

        // A row added only in the DAO appears after the REFRESH event, taking the count from 2 to
        // 3.
        dao.addFaroFls(fls(9, "Scan003.fls"));
        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
        Wait.until("the new row", () -> list.getAdapter().getItemCount() == 3);
    }
}
