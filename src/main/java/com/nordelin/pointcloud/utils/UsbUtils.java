/*
 * Finds a mounted storage volume other than the emulated internal one by calling StorageManager's
 * getVolumePaths and getVolumeState through reflection. It returns the absolute path of the chosen
 * volume when its root exists as a directory. When no volume qualifies, the root is missing, or
 * any reflective call throws, it shows a snackbar message and returns null.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.nordelin.pointcloud.MyAppclication;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import java.io.File;
import java.lang.reflect.Method;

/**
 * U盘工具类
 */
public class UsbUtils {

    /**
     * 检查是否挂载USB设备
     * @return U盘根目录的绝对路径，未找到或出错时返回null
     */
    public static String checkUsbPath() {
        StorageManager mStorageManager = (StorageManager) MyAppclication.getInstance().getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            // Both methods are looked up by name at run time, so if the platform lacks them the
            // exception is caught below and the result is null.
            Method getVolumePathsMethod = mStorageManager.getClass().getMethod("getVolumePaths");
            String[] paths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
            String path = null;
            // Each qualifying path overwrites the previous one, so with two mounted non-emulated
            // volumes the last one listed wins.
            for (String stateMounted : paths) {
                KLog.i("path:" + stateMounted);
                Method getVolumeStateMethod = mStorageManager.getClass().getMethod("getVolumeState", new Class[]{String.class});
                String state = (String) getVolumeStateMethod.invoke(mStorageManager, stateMounted);
                // A path is skipped if it contains "emulated" anywhere or if its state is not
                // exactly MEDIA_MOUNTED, so a read-only volume is not chosen.
                if (!stateMounted.contains("emulated") && Environment.MEDIA_MOUNTED.equals(state)) {
                    KLog.i("usb disk has found! path :" + stateMounted);
                    path = stateMounted;
                }
            }
            //如果有U盘插入，则确定其文件夹是否存在
            if (path != null) {
                File rootUdDir = new File(path);
                boolean exists = rootUdDir.exists();
                boolean directory = rootUdDir.isDirectory();
                if (!exists||!directory) {
                    UiUtils.snackbarText("U盘根文件夹不存在");
                    return null;
                }
                return rootUdDir.getAbsolutePath();
            } else {
                UiUtils.snackbarText("未找到U盘，请插入U盘或稍后重试");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.snackbarText(e.getMessage());
        }
        return null;
    }
}
