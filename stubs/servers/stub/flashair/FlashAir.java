/*
 * Maps the card's list command onto the local folder given at construction, packing each entry's
 * modification time into FAT date and time fields. It registers one file route per top-level
 * folder present at start.
 */
package stub.flashair;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import stub.StubHost;

/**
 * Stand-in for the scanner's Wi-Fi SD card ("flashair" HTTP): its file-list command
 * (/command.cgi?op=100&DIR=/path, answering "WLANSD_FILELIST" and one "dir,name,size,attr,date,time"
 * line per entry, FAT date and time, attribute 16 for folders and 32 for files) and its files by
 * path, served from a folder that holds the card's content.
 */
public final class FlashAir {
    private final File card;

    /** Serves the card's folder on the host; its top folders (e.g. Scans) become paths. */
    public FlashAir(StubHost host, File card) {
        this.card = card;
        host.handle("/command.cgi", call -> {
            if (!"100".equals(call.param("op"))) {
                call.reply(400, "text/plain", "unknown op".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String dir = call.param("DIR");
            File folder = new File(card, dir);
            StringBuilder list = new StringBuilder("WLANSD_FILELIST\r\n");
            File[] entries = folder.listFiles();
            if (entries != null) {
                for (File entry : entries) {
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis(entry.lastModified());
                    int date = (time.get(Calendar.YEAR) - 1980) << 9 | (time.get(Calendar.MONTH) + 1) << 5
                            | time.get(Calendar.DAY_OF_MONTH);
                    int clock = time.get(Calendar.HOUR_OF_DAY) << 11 | time.get(Calendar.MINUTE) << 5
                            | time.get(Calendar.SECOND) / 2;
                    list.append(dir).append(',').append(entry.getName()).append(',')
                            .append(entry.isDirectory() ? 0 : entry.length()).append(',')
                            .append(entry.isDirectory() ? 16 : 32).append(',')
                            .append(date).append(',').append(clock).append("\r\n");
                }
            }
            call.reply(200, "text/plain", list.toString().getBytes(StandardCharsets.UTF_8));
        });
        File[] top = card.listFiles(File::isDirectory);
        if (top != null) {
            for (File folder : top) {
                host.handle("/" + folder.getName() + "/", this::file);
            }
        }
    }

    private void file(StubHost.Call call) throws IOException {
        File file = new File(card, call.path());
        if (file.isFile()) {
            call.reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }
}
