package com.nordelin.pointcloud.details;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.ThetaDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standing position's Theta cards: the photos stored for it show as cards with the current
 * one's name, and a card opens the panorama viewer on that photo.
 */
@RunWith(RobolectricTestRunner.class)
public class LocThetaFragmentTest {

    @Test
    public void storedPhotosShowAsCardsAndOpenTheViewer() throws Exception {
        new ThetaDao().saveTheta(photo("THETA_R0010001.JPG", 1000));
        new ThetaDao().saveTheta(photo("THETA_R0010002.JPG", 2000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThetaHostActivity.class);
        intent.putExtra("standingPositionUUID", "uuid-3");
        intent.putExtra("floorPlanPictureId", 5L);
        intent.putExtra("projectName", "Site A");
        intent.putExtra("projectId", 9L);
        intent.putExtra("locationId", 3L);
        ThetaHostActivity host = Robolectric.buildActivity(ThetaHostActivity.class, intent).setup().get();

        RecyclerView cards = host.findViewById(R.id.recyclerView);
        TextView name = host.findViewById(R.id.tv_file_name);
        Wait.until("the cards", () -> cards.getAdapter().getItemCount() == 2 && cards.getChildCount() > 0);
        Wait.until("the first card's name", () -> "THETA_R0010001.JPG".equals(name.getText().toString()));

        cards.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(GLPhotoActivity.class.getName(), viewer.getComponent().getClassName());
    }

    private static ImageRow photo(String name, long created) {
        ImageRow row = new ImageRow(Parcel.obtain());
        row.setStandingPositionUUID("uuid-3");
        row.setProjectName("Site A");
        row.setProjectId(9L);
        row.setFloorPlanPictureId(5L);
        row.setCreateTime(created);
        row.setOriginalFileName(name);
        row.setFileName(name);
        row.setUpload(false);
        return row;
    }
}
