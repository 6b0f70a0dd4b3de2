/*
 * Writes two small JPEGs into the project's camera folder under GetFileImg.PROJECT_PATH and
 * describes them as CameraEntity items. It then opens CameraPhotoActivity on the second photo. The
 * toolbar title and page counter must follow the ViewPager, both at the index passed in and after
 * the pager moves back to the first page.
 */
package com.nordelin.pointcloud.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.mvp.ui.activity.CameraPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Paging through a project's photos, read from the project's camera folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoTest {

    @Test
    public void pagesThroughTheProjectsPhotos() throws Exception {
        ArrayList<CameraEntity> photos = new ArrayList<>();
        for (String name : new String[]{"IMG_1.JPG", "IMG_2.JPG"}) {
            // The path joins PROJECT_PATH, the project name, the cameras folder and the entity's
            // original file name.
            File file = new File(GetFileImg.PROJECT_PATH + "/Hall/cameras/" + name);
            // mkdirs creates the folder tree the first time and has no effect when it already
            // exists.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8x8 bitmap gives a real, decodable JPEG while keeping the files tiny.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            CameraEntity photo = new CameraEntity();
            photo.setProjectName("Hall");
            photo.setOriginalFileName(name);
            photos.add(photo);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", photos);
        // The index is zero-based: 1 opens on IMG_2.JPG, which the counter shows as 2/2.
        bundle.putInt("index", 1);
        bundle.putBoolean("out", true);
        CameraPhotoActivity activity = Robolectric.buildActivity(CameraPhotoActivity.class,
                new Intent(MyAppclication.getInstance(), CameraPhotoActivity.class).putExtra("bundle", bundle)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView number = activity.findViewById(R.id.photo_num);
        assertEquals("IMG_2.JPG", toolbar.getTitle().toString());
        assertEquals("2/2", number.getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Moving the pager updates the title and counter straight away, with no looper idling.
        assertEquals("IMG_1.JPG", toolbar.getTitle().toString());
        assertEquals("1/2", number.getText().toString());
    }
}
