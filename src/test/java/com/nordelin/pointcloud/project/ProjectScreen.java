/*
 * Static helpers the project screen tests share, talking to the stub host over HTTP on the
 * loopback address. signedInWithProject saves a user object to shared preferences and then creates
 * a project, so it must run after the host is started. uploadedPicture adds a picture to an
 * existing project id. Both go through post, which fails the test on any nonzero result code,
 * while png and tile prepare an input file and a clickable view.
 */
package com.nordelin.pointcloud.project;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;

import java.io.File;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stub.StubHost;
import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** What the project screen's tests share: the signed-in user, a project and pictures on the server. */
public final class ProjectScreen {
    /**
     * Private constructor; the class holds only static methods.
     */
    private ProjectScreen() {
    }

    /** Signs Li (user 1) in as the sign-in screen leaves it, and creates the project "Plant" with Li as member; its id. */
    static long signedInWithProject() throws Exception {
        // The Constant object is serialized and stored under the "USER" key, where the screen
        // finds it as the signed-in user with id 1.
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        // The creator and the single worker both carry user id 1, so the signed-in user is a
        // member of the new project.
        String body = "{\"projectName\":\"Plant\",\"companyName\":\"Acme\",\"createUserId\":1,\"createUserName\":\"Li\","
                + "\"workers\":[{\"userId\":1,\"name\":\"Li\",\"companyId\":7,\"companyName\":\"Acme\",\"color\":-65536}]}";
        // The project's id is read from data.projectId in the backend's answer.
        return post("project/createProject", RequestBody.create(MediaType.parse("application/json"), body))
                .getAsJsonObject("data").get("projectId").getAsLong();
    }

    /** A floor plan picture uploaded to the server for the project, as another member's phone sends it; its id. */
    public static long uploadedPicture(long projectId, String saveFileName) throws Exception {
        // Uploader 2 differs from the signed-in user 1; OSSPath is "Plant/" followed by the saved
        // name the caller passes, so it keys the picture under this project.
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("isComplete", "false").addFormDataPart("complete", "false")
                .addFormDataPart("projectId", String.valueOf(projectId))
                .addFormDataPart("originalFileName", saveFileName).addFormDataPart("saveFileName", saveFileName)
                .addFormDataPart("fileSize", "100").addFormDataPart("pxEachMeter", "100")
                .addFormDataPart("uploaderId", "2").addFormDataPart("uploaderName", "Zhao")
                .addFormDataPart("uploadTime", String.valueOf(System.currentTimeMillis()))
                .addFormDataPart("OSSPath", "Plant/" + saveFileName)
                .addFormDataPart("width", "300").addFormDataPart("height", "200");
        // Returns data.floorPlanPictureId, the id the backend assigned.
        return post("file/uploadFloorPlanPictureToOSS", parts.build())
                .getAsJsonObject("data").get("floorPlanPictureId").getAsLong();
    }

    private static JsonObject post(String path, RequestBody body) throws Exception {
        // The address is the loopback, the host's port and the Backend.SCAN prefix followed by
        // path, e.g. the project/createProject path above.
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + StubHost.port() + Backend.SCAN + path).post(body).build();
        // Try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Code 0 is the only accepted answer; anything else fails the calling test here,
            // before its screen is opened.
            assertEquals(0, answer.get("code").getAsInt());
            return answer;
        }
    }

    /** A plain plan picture saved as a PNG file. */
    public static File png(File file) {
        Bitmap plan = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // One flat colour over the whole bitmap, so the file is the same on every run.
        plan.eraseColor(0xffcccccc);
        PicUtils.saveBitmapToFile(plan, file.getAbsolutePath());
        return file;
    }

    /** The picture of the grid's tile at position, laid out first. */
    public static View tile(RecyclerView grid, int position) {
        // Measured at a fixed 1080 by 1920 and laid out by hand, so holders for the visible
        // positions exist whatever state the screen's own layout pass is in.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Moves the main looper's clock on by 100 ms so work posted or delayed by the layout runs
        // before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returns the tile's img_name view; a position with no holder after layout throws a
        // NullPointerException here.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_name);
    }
}
