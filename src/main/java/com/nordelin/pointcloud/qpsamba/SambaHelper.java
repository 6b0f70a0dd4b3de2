/*
 * Lists and copies files on an SMB share through jcifs: listFiles opens a folder with the
 * credentials auth picks from an IConfig, and download copies one returned SmbFile to a local
 * path. The two calls keep no shared state, and any failed read or write leaves them as an
 * IOException.
 */
package com.nordelin.pointcloud.qpsamba;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

/**
 * Lists and copies files of an SMB share over jcifs.
 */
public class SambaHelper {

    /**
     * The entries of the folder at url (an smb:// address ending with "/"), signed in as the
     * config says.
     */
    public static List<SmbFile> listFiles(IConfig config, String url) throws IOException {
        // Arrays.asList wraps the returned array rather than copying it, so the list is fixed-size
        // and add or remove throws UnsupportedOperationException.
        return Arrays.asList(new SmbFile(url, auth(config)).listFiles());
    }

    /**
     * Copies the remote file to savePath, making its folder when missing. True when it was
     * copied whole.
     */
    public static boolean download(String savePath, SmbFile remoteFile) throws IOException {
        File localFile = new File(savePath);
        // getParentFile is null for a bare name such as "a.las", so no folder is made and the file
        // is opened relative to the working directory.
        if (localFile.getParentFile() != null) {
            localFile.getParentFile().mkdirs();
        }
        // The length is read before the copy starts, so the final check compares against the size
        // seen at that moment.
        long length = remoteFile.length();
        long copied = 0;
        try (InputStream in = new BufferedInputStream(remoteFile.getInputStream());
             OutputStream out = new BufferedOutputStream(new FileOutputStream(localFile))) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                copied += n;
            }
        }
        // E.g. length 1000 with 1000 bytes copied gives true; a stream that ends after 600 bytes
        // gives false and leaves the partial file on disk.
        return copied == length;
    }

    private static NtlmPasswordAuthentication auth(IConfig config) {
        // A null config, a null user name or an empty user name all fall back to anonymous
        // sign-in, and any password is then ignored.
        if (config == null || config.username == null || config.username.isEmpty()) {
            return NtlmPasswordAuthentication.ANONYMOUS;
        }
        return new NtlmPasswordAuthentication(null, config.username, config.password);
    }
}
