/*
 * Imitates the scanner computer's HTTP service on the shared stub host. One handler dispatches on
 * the command after /server/file/ and, under the jobs lock, works on a list of job maps keyed by
 * standingPositionUUID. The running, processing and failed answers filter that list by the step
 * flags and commonErrorCode. Edits merge JSON into a job, and retry clears the error and sets
 * uploading. The Wi-Fi and power commands only record their arguments in volatile fields that
 * tests read.
 */
package stub.winserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the scanner computer's Windows service (port 8080 of BaseUrl.wifiIp, under
 * /server/file/): it keeps the computer's scan jobs in memory, one record per standing position,
 * with the fields the app's FaroInfoListRespone.DataBean reads. A job is running while a step
 * (scanning, zipping, uploading, ply or point cloud) is under way, failed while its
 * commonErrorCode is not 0; the history holds all jobs. getPly serves a job's point cloud, given
 * with the job as its "points" (rows of x, y, z, red, green, blue). The computer's own commands
 * are kept as its state: the Wi-Fi network it joined, and whether it was shut down or restarted.
 */
public final class WinServer {
    private static final String BASE = "/server/file/";
    private static final String UUID = "standingPositionUUID";
    private static final String[] STEPS = {"scanning", "zipping", "uploading", "plyProducing", "pointCloudProducing"};

    private final List<Map<String, Object>> jobs = new ArrayList<>();
    private volatile String network;
    private volatile String networkPassword;
    private volatile String power = "on";

    public WinServer(StubHost host) {
        host.handle(BASE, call -> {
            String command = call.path().substring(BASE.length());
            synchronized (jobs) {
                if (command.equals("getAllFaroInfoList")) {
                    list(call, new ArrayList<>(jobs));
                } else if (command.equals("getAllProcessingFile")) {
                    List<Map<String, Object>> running = new ArrayList<>();
                    for (Map<String, Object> job : jobs) {
                        if (errorCode(job) == 0 && isRunning(job)) {
                            running.add(job);
                        }
                    }
                    list(call, running);
                } else if (command.equals("getProcessingFile")) {
                    // The job under way now, with the step it is at; none is a refusal.
                    Map<String, Object> processing = null;
                    for (Map<String, Object> job : jobs) {
                        if (processing == null && errorCode(job) == 0 && isRunning(job)) {
                            processing = job;
                        }
                    }
                    if (processing == null) {
                        answer(call, -1, "没有正在处理的文件", null);
                    } else {
                        String step = "";
                        for (String name : STEPS) {
                            if (step.isEmpty() && Boolean.TRUE.equals(processing.get(name))) {
                                step = name;
                            }
                        }
                        answer(call, 0, processing.get("originalFileName") + " " + step, processing);
                    }
                } else if (command.equals("getErrorList")) {
                    List<Map<String, Object>> failed = new ArrayList<>();
                    for (Map<String, Object> job : jobs) {
                        if (errorCode(job) != 0) {
                            failed.add(job);
                        }
                    }
                    list(call, failed);
                } else if (command.equals("deleteFaroInfo")) {
                    Map<String, Object> job = find(call.param(UUID));
                    if (job == null) {
                        answer(call, -1, "没有该记录", null);
                    } else {
                        jobs.remove(job);
                        answer(call, 0, "删除成功", null);
                    }
                } else if (command.equals("editFaroInfo")) {
                    Map<String, Object> changes = StubHost.GSON.fromJson(call.text(),
                            new TypeToken<Map<String, Object>>() { }.getType());
                    Map<String, Object> job = find((String) changes.get(UUID));
                    if (job == null) {
                        answer(call, -1, "没有该记录", null);
                    } else {
                        job.putAll(changes);
                        answer(call, 0, "修改成功", job);
                    }
                } else if (command.equals("getPly")) {
                    Map<String, Object> job = find(call.param(UUID));
                    if (job == null) {
                        answer(call, -1, "没有该记录", null);
                    } else if (job.get("points") == null) {
                        answer(call, -1, "没有点云文件", null);
                    } else {
                        call.reply(200, "application/octet-stream", ply(job).getBytes(StandardCharsets.UTF_8));
                    }
                } else if (command.equals("connectToWifi")) {
                    network = call.param("wifiName");
                    networkPassword = call.param("password");
                    answer(call, 0, "已连接" + network, null);
                } else if (command.equals("shutdownMachine")) {
                    if (Boolean.parseBoolean(call.param("isShutdown"))) {
                        power = "shutdown";
                        answer(call, 0, "正在关机", null);
                    } else {
                        answer(call, -1, "未关机", null);
                    }
                } else if (command.equals("rebootMachine")) {
                    power = "restarting";
                    answer(call, 0, "正在重启", null);
                } else if (command.startsWith("retry")) {
                    Map<String, Object> job = find(call.param(UUID));
                    if (job == null) {
                        answer(call, -1, "没有该记录", null);
                    } else {
                        // The failed step starts again: the error is cleared and the job runs.
                        job.put("commonErrorCode", 0);
                        job.remove("commonErrorMsg");
                        job.put("uploading", true);
                        answer(call, 0, "已重新开始", null);
                    }
                }
            }
        });
    }

    /** Puts a job on the computer, as a scan copied to it would; it needs a standingPositionUUID. */
    public void add(Map<String, Object> job) {
        synchronized (jobs) {
            jobs.add(new LinkedHashMap<>(job));
        }
    }

    /** The job of a standing position, null when the computer has none. */
    public Map<String, Object> job(String standingPositionUUID) {
        synchronized (jobs) {
            return find(standingPositionUUID);
        }
    }

    /** The Wi-Fi network the computer was asked to join, null before any. */
    public String network() {
        return network;
    }

    /** The password it was given for {@link #network()}. */
    public String networkPassword() {
        return networkPassword;
    }

    /** "on", or "shutdown" / "restarting" once asked to. */
    public String power() {
        return power;
    }

    private Map<String, Object> find(String uuid) {
        for (Map<String, Object> job : jobs) {
            if (job.get(UUID).equals(uuid)) {
                return job;
            }
        }
        return null;
    }

    /**
     * The point cloud of a job's scan, its points, as an ascii PLY in the header layout the app
     * reads (the vertex count on the 4th line).
     */
    private static String ply(Map<String, Object> job) {
        float[][] points = (float[][]) job.get("points");
        StringBuilder ply = new StringBuilder("ply\nformat ascii 1.0\ncomment " + job.get(UUID) + "\n")
                .append("element vertex ").append(points.length).append("\n")
                .append("property float x\nproperty float y\nproperty float z\n")
                .append("property uchar red\nproperty uchar green\nproperty uchar blue\nend_header\n");
        for (float[] point : points) {
            ply.append(point[0]).append(' ').append(point[1]).append(' ').append(point[2]).append(' ')
                    .append((int) point[3]).append(' ').append((int) point[4]).append(' ')
                    .append((int) point[5]).append('\n');
        }
        return ply.toString();
    }

    private static int errorCode(Map<String, Object> job) {
        Object code = job.get("commonErrorCode");
        return code == null ? 0 : ((Number) code).intValue();
    }

    private static boolean isRunning(Map<String, Object> job) {
        for (String step : STEPS) {
            if (Boolean.TRUE.equals(job.get(step))) {
                return true;
            }
        }
        return false;
    }

    private static void list(StubHost.Call call, List<Map<String, Object>> data) throws IOException {
        answer(call, 0, "ok", data);
    }

    private static void answer(StubHost.Call call, int code, String message, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        call.json(body);
    }
}
