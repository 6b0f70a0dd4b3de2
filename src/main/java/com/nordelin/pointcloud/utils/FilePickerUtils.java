/*
 * Lists a directory's entries through a file filter and sorts them with folders first, then by
 * name ignoring case. The nested filter accepts folders, and accepts files whose names end with
 * one of the given suffixes.
 */
package com.nordelin.pointcloud.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilePickerUtils {
    public static List<File> getFileListByDirPath(String path, FileFilter filter ) {
        File directory = new File(path);
        File[] files = directory.listFiles(filter);
        List<File> result = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and both that case and
        // an empty folder give an empty list.
        if (files == null || files.length <= 0){
            result = new ArrayList<>();
            return result;
        }
        Collections.addAll(result, files);
        Collections.sort(result, new FileComparator());
        return result;
    }

    // 比较器类，文件夹优先，其余按文件名比较
    private static class FileComparator implements Comparator<File> {
        public int compare(File file1, File file2) {
            if (file1 == file2) {
                return 0;
            } else {
                // A folder and a file are ordered by type alone, while two folders or two files
                // fall through to the name comparison.
                if (file1.isDirectory() && file2.isFile())
                    // 优先列出文件夹
                    return -1;
                else if (file1.isFile() && file2.isDirectory())
                    return 1;
                else
                    // 所有项目都以字符顺序排列，忽略大小写
                    return file1.getName().compareToIgnoreCase(file2.getName());
            }
        }
    }

    public static class PointCloudFileFilter implements FileFilter{
        private String[] mTypes;
        public PointCloudFileFilter(String[] types) {
            this.mTypes = types;
        }
        @Override
        public boolean accept(File file) {
            boolean acceptable = true;
            if (file.isDirectory()) return acceptable;
            // A null or empty type list accepts every file. Otherwise only fully lower-case or
            // fully upper-case suffixes match, e.g. ".ply" accepts a.ply and A.PLY but not a.Ply.
            if (mTypes != null && mTypes.length > 0) {
                acceptable = false;
                for (int i = 0; i < mTypes.length; i++) {
                    if (file.getName().endsWith(mTypes[i].toLowerCase())
                            || file.getName().endsWith(mTypes[i].toUpperCase())) {
                        acceptable = true;
                        break;
                    }
                }
            }
            return acceptable;
        }
    }
}
