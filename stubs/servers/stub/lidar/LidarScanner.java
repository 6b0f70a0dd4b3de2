/*
 * Runs one scan at a time, with startedAt holding -1 while idle, and keeps every finished point
 * cloud in memory under a numbered name, so a test can read the files back and check the order of
 * start and stop calls. For example, stopping 2.5 s after a start makes 200 points spread over 14
 * m of wall.
 */
package stub.lidar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the lidar scanner on its own Wi-Fi (the app calls it at 10.42.0.1:8002): /start
 * begins a scan ("start error" while one runs), /stop ends it and answers a page linking the
 * point cloud it made: an ASCII PLY file in the header layout the app reads (a comment line before
 * "element vertex"), a 4 m x 3 m room's walls with a hundred coloured points per started second,
 * served under /pointcloud/ on the address it was asked at. A stop with no scan running answers the
 * device's "please start pointcloud first" as the page's link.
 */
public final class LidarScanner {
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private long startedAt = -1;
    private final List<String> calls = new ArrayList<>();

    public LidarScanner(StubHost host) {
        host.handle("/start", call -> {
            if ("/start".equals(call.path())) {
                call.reply(200, "text/plain", start().getBytes(StandardCharsets.UTF_8));
            }
        });
        host.handle("/stop", call -> {
            if ("/stop".equals(call.path())) {
                String name = stop();
                String link = name == null ? "please start pointcloud first"
                        : "http://" + call.header("Host") + "/pointcloud/" + name;
                String page = "<html><body><a href='" + link + "'>" + (name == null ? link : name) + "</a></body></html>";
                call.reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        host.handle("/pointcloud/", call -> {
            byte[] file = file(call.path().substring("/pointcloud/".length()));
            if (file != null) {
                call.reply(200, "application/octet-stream", file);
            }
        });
    }

    private synchronized String start() {
        calls.add("start");
        if (startedAt >= 0) {
            return "start error: a scan is running";
        }
        startedAt = System.currentTimeMillis();
        return "start ok";
    }

    /** Ends the scan and keeps its point cloud; null when no scan runs. */
    private synchronized String stop() {
        calls.add("stop");
        if (startedAt < 0) {
            return null;
        }
        int points = (int) Math.max(1, (System.currentTimeMillis() - startedAt) / 1000) * 100;
        startedAt = -1;
        String name = "pointcloud_" + (files.size() + 1) + ".ply";
        StringBuilder text = new StringBuilder("ply\nformat ascii 1.0\ncomment " + name + "\nelement vertex " + points
                + "\nproperty float x\nproperty float y\nproperty float z\n"
                + "property uchar red\nproperty uchar green\nproperty uchar blue\nend_header\n");
        String[] colours = {"255 0 0", "0 255 0", "0 0 255", "255 255 0"};
        for (int i = 0; i < points; i++) {
            // Walked along the walls of a 4 m x 3 m room around the scanner, each wall its colour.
            float t = 14f * i / points;
            int wall = t < 4 ? 0 : t < 7 ? 1 : t < 11 ? 2 : 3;
            float x = wall == 0 ? t - 2 : wall == 1 ? 2 : wall == 2 ? 9 - t : -2;
            float y = wall == 0 ? -1.5f : wall == 1 ? t - 5.5f : wall == 2 ? 1.5f : 12.5f - t;
            text.append(x).append(' ').append(y).append(' ').append(i % 5 * 0.5f).append(' ')
                    .append(colours[wall]).append('\n');
        }
        files.put(name, text.toString().getBytes(StandardCharsets.US_ASCII));
        return name;
    }

    /** The point cloud file of this name, null when the scanner made none. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The calls the app made, "start" and "stop", in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }
}
