package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import stub.StubHost;

/**
 * Stand-in for the scan server's records of the scanner stands' point-cloud pictures placed on a
 * floor plan (ScanApi upFaroPlyPic, getFaroPlyPicInfo): one record per standing position (its
 * standUuid), in memory. An upload keeps the parts it was sent, under the record's names
 * (floorPlanPicId, ossPath), and a position uploaded again keeps its faroPlyPicId; a list gives a
 * project's records on one floor plan picture.
 */
public final class PlyPictureRoutes {
    private final AtomicLong ids = new AtomicLong(3000);
    private final Map<String, JsonObject> pictures = new LinkedHashMap<>();

    PlyPictureRoutes(Backend backend) {
        backend.route("POST", Backend.SCAN, "file/uploadFaroPlyFileInfoWithOSS", this::upload);
        backend.route("GET", Backend.SCAN, "file/getFaroPlyPicInfo", this::list);
    }

    /** The record of this standing position's picture, null when there is none. */
    public synchronized JsonObject picture(String standUuid) {
        return pictures.get(standUuid);
    }

    private synchronized void upload(StubHost.Call call) throws IOException {
        JsonObject picture = ServiceRoutes.multipart(call);
        String uuid = picture.get("standUuid").getAsString();
        JsonObject old = pictures.get(uuid);
        picture.addProperty("faroPlyPicId", old != null ? old.get("faroPlyPicId").getAsLong() : ids.incrementAndGet());
        picture.add("floorPlanPicId", picture.get("floorPlanPictureId"));
        picture.add("ossPath", picture.get("OSSPath"));
        pictures.put(uuid, picture);
        Backend.ok(call, picture);
    }

    private synchronized void list(StubHost.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject picture : pictures.values()) {
            if (picture.get("projectId").getAsString().equals(call.param("projectId"))
                    && picture.get("floorPlanPicId").getAsString().equals(call.param("floorPicId"))) {
                list.add(picture);
            }
        }
        Backend.ok(call, list);
    }
}
