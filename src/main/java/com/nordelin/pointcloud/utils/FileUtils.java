/*
 * Removes files and folder trees and copies folder trees, working depth-first through recursion.
 * deleteQuietly wraps deleteDirectory and turns its failures into a boolean. copyDir walks the
 * source and hands each plain file to copyFile, and it stops at the first failure, so a partial
 * copy can be left behind.
 */
package com.nordelin.pointcloud.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the fls download and upload: deleting files or whole folders and copying a
 * folder tree.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a folder with everything in it, and never throws.
     *
     * @return true when nothing is left at that path
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        try {
            // A folder has to be emptied first because File.delete removes only empty folders. A
            // failure part way is swallowed, and the check below decides the result.
            if (file.isDirectory()) {
                deleteDirectory(file);
            }
        } catch (IOException ignored) {
        }
        // After a successful deleteDirectory the folder is already gone, so delete returns false;
        // exists is also false, so the result is still true.
        return file.delete() || !file.exists();
    }

    /**
     * Deletes a folder with everything in it; a missing folder is no error.
     *
     * @throws IOException when something in it can't be deleted
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }
        // listFiles returns null when the folder can't be read; the loop is then skipped, and the
        // final delete fails on a non-empty folder.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else if (!child.delete()) {
                    throw new IOException("Unable to delete file: " + child);
                }
            }
        }
        if (!directory.delete()) {
            throw new IOException("Unable to delete directory: " + directory);
        }
    }

    /**
     * Copies the folder fromPath, with its subfolders, to toPath (created when missing).
     *
     * @return false when the source is no folder or a copy fails
     */
    public static boolean copyDir(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        // Also fails when the target path exists as a plain file, because it is then neither a
        // folder nor creatable.
        if (!from.isDirectory() || (!to.isDirectory() && !to.mkdirs())) {
            return false;
        }
        File[] children = from.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                if (!copyDir(child.getAbsolutePath(), target.getAbsolutePath())) {
                    return false;
                }
            } else if (!copyFile(child, target)) {
                return false;
            }
        }
        return true;
    }

    private static boolean copyFile(File from, File to) {
        // FileOutputStream truncates an existing target, so a copy overwrites rather than merges.
        // Both streams close even when a read or write throws.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
