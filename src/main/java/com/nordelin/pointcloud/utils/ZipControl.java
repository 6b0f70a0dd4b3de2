/*
 * Writes a file or a whole folder tree into one zip archive. ZipFolder opens the output stream and
 * hands the root to zip, which recurses depth first: each folder adds an entry ending in "/" and
 * then its children, each file adds an entry holding its bytes, and every entry goes into that one
 * stream.
 */
package com.nordelin.pointcloud.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs folders into zip files.
 */
public class ZipControl {

    /**
     * Zips the folder (or file) at srcPath into zipPath. Entry names start with the folder's own
     * name, e.g. "Scan001.fls/Scans/1/Log".
     */
    public static void ZipFolder(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            zip(src, src.getName(), out);
        }
    }

    private static void zip(File file, String entryName, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A folder's own entry is written even when the folder is empty or its listing fails,
            // so empty folders survive in the archive.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    zip(child, entryName + "/" + child.getName(), out);
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(entryName));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            out.closeEntry();
        }
    }
}
