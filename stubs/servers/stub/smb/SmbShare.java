package stub.smb;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the FARO scanner's SMB1 share "Scans": Debian's samba (smbd, run as root) serves a
 * temporary folder on 127.0.0.1 ports 139 and 445 to guests, with the protocol jcifs speaks. Its
 * folder {@link #root} is what the scanner holds; tests put their scans there.
 */
public final class SmbShare implements AutoCloseable {
    /** The share's folder: the scanner's "Scans" share. */
    public final File root;
    private final File dir;
    private final Process smbd;

    private SmbShare(File dir, Process smbd, File root) {
        this.dir = dir;
        this.smbd = smbd;
        this.root = root;
    }

    /** Starts smbd; fails when it is missing or does not serve within a minute. */
    public static SmbShare start() throws Exception {
        File dir = Files.createTempDirectory("smbshare").toFile();
        File root = new File(dir, "Scans");
        StringBuilder conf = new StringBuilder("[global]\n"
                + "server min protocol = NT1\n"
                + "ntlm auth = ntlmv1-permitted\n"
                + "map to guest = Bad User\n"
                + "guest account = root\n"
                + "interfaces = 127.0.0.1\n"
                + "bind interfaces only = yes\n"
                + "smb ports = 139 445\n"
                + "load printers = no\n"
                + "printcap name = /dev/null\n"
                + "disable spoolss = yes\n");
        for (String folder : new String[]{"pid directory", "lock directory", "state directory", "cache directory",
                "private dir", "ncalrpc dir"}) {
            File f = new File(dir, folder.replace(' ', '-'));
            f.mkdirs();
            conf.append(folder).append(" = ").append(f.getAbsolutePath()).append('\n');
        }
        conf.append("log file = ").append(new File(dir, "smbd.log").getAbsolutePath()).append('\n')
                .append("\n[Scans]\npath = ").append(root.getAbsolutePath())
                .append("\nguest ok = yes\nread only = no\n");
        root.mkdirs();
        File confFile = new File(dir, "smb.conf");
        Files.write(confFile.toPath(), conf.toString().getBytes(StandardCharsets.UTF_8));
        String smbdPath = new File("/usr/sbin/smbd").exists() ? "/usr/sbin/smbd" : "smbd";
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            Process smbd;
            try {
                smbd = new ProcessBuilder(smbdPath, "-F", "-s", confFile.getAbsolutePath())
                        .redirectErrorStream(true).redirectOutput(new File(dir, "smbd.out")).start();
            } catch (IOException e) {
                throw new IllegalStateException("smbd (Debian's samba) is needed for the scanner share", e);
            }
            // Another smbd may still hold the ports; this one then stops and is started again.
            while (smbd.isAlive() && !listening() && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            if (smbd.isAlive() && listening()) {
                // An smbd that could not take the ports, held by another one, stops within a moment.
                Thread.sleep(1000);
                if (smbd.isAlive()) {
                    return new SmbShare(dir, smbd, root);
                }
            }
            smbd.destroy();
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("smbd did not serve: " + new String(
                        Files.readAllBytes(new File(dir, "smbd.out").toPath()), StandardCharsets.UTF_8));
            }
            Thread.sleep(1000);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 445), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A file under the share with this content, its folders made. */
    public File put(String path, String content) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Override
    public void close() throws Exception {
        smbd.destroy();
        smbd.waitFor();
        // The ports are free again once the server is gone.
        long end = System.currentTimeMillis() + 10000;
        while (listening() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }
}
