/*
 * Static helpers for the app's picture folders on external storage and for file input and output.
 * creatFile builds project subfolders, getImagePathFromSD lists the saved panoramas as rows, and
 * the save and read helpers move bytes or bitmaps between memory and files. Paths are joined by
 * plain string concatenation, so PROJECT_PATH must keep its trailing slash.
 */
package com.jalnevo.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.jalnevo.bean.ImageRow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Where the app keeps its pictures on the phone, and reading and writing them. Each project has a
 * folder under PROJECT_PATH (with "thetas", "album" and other subfolders); panoramas taken from
 * the Theta camera land in FILE_PATH.
 */
public class GetFileImg {
    /**
     * Root of the project folders, ending in "/": a project's folder is PROJECT_PATH + its name.
     */
    public static final String PROJECT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/";
    /**
     * Panoramas taken from the Theta camera and kept on the phone.
     */
    public static final String FILE_PATH = PROJECT_PATH + "theta/";

    /**
     * No instances; every member is static.
     */
    private GetFileImg() {
    }

    /**
     * Makes the folder dir of project projectName (and the folders above it) if missing.
     */
    public static File creatFile(String projectName, String dir) {
        // E.g. creatFile("site1", "thetas") gives PROJECT_PATH + "site1/thetas". The result of
        // mkdirs is not checked, so the returned File may not exist.
        File file = new File(PROJECT_PATH + projectName + "/" + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The pictures in FILE_PATH, newest first, as photo rows carrying their path and name.
     */
    public static List<ImageRow> getImagePathFromSD() {
        List<ImageRow> rows = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; that case gives an
        // empty list.
        File[] files = new File(FILE_PATH).listFiles();
        if (files == null) {
            return rows;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b before a puts the newest file first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // Lower-casing lets camera names such as ".JPG" match.
            String name = file.getName().toLowerCase();
            // Folders and other extensions are skipped.
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                ImageRow row = new ImageRow();
                row.setIsPhoto(true);
                row.setFilePath(file.getAbsolutePath());
                row.setFileName(file.getName());
                row.setFileSize(file.length());
                row.setCreateTime(file.lastModified());
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Writes bitmap as a JPEG to path, making its folder if missing.
     */
    public static boolean saveBitmapToSD(Bitmap bitmap, String path) {
        File file = new File(path);
        // path must include a folder, because getParentFile is used directly.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100; the result of compress is returned, and an existing file is replaced.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes bytes to path, making its folder if missing.
     */
    public static void saveBytesToSD(byte[] bytes, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // Write errors reach the caller as IOException, unlike saveBitmapToSD, which returns
        // false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /**
     * The whole content of file, or null when it can't be read.
     */
    public static byte[] readFile4Bytes(File file) {
        // The array is sized once from the file's length; if the file shrinks while it is read,
        // the end comes early and null is returned.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may fill less than asked, so the loop continues until the array is full.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
