/*
 * Offers an app update at most once per process. A confirm dialog leads to an OkDownload download
 * of the APK, tracked by a progress dialog the user can only close with its cancel text, and the
 * finished file then goes to the system installer. The activity is held only weakly, and the
 * downloaded file is kept in a field so installation can resume after the user grants the
 * install-unknown-apps permission. On Android 8.0 and later that grant happens in a settings
 * screen, so the host activity must forward its onActivityResult to this singleton for the install
 * to continue.
 */
package com.nordelin.pointcloud.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.dialog.NordelinDialogs;
import com.jess.arms.utils.SDCardHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class AppUpdateUtils {
    /**
     * Request code for the unknown-sources settings screen; onActivityResult reacts only to this
     * value.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 51;

    private static final AppUpdateUtils mInstance = new AppUpdateUtils();
    /**
     * Weak so the singleton does not keep a finished activity alive; every later step reads the
     * activity from here.
     */
    private WeakReference<Activity> mActivityWR;
    /**
     * Set when a download finishes and read by installApkSecond, including on the retry after the
     * permission screen returns.
     */
    private File mApkFile;
    /**
     * Static, set before the dialog appears and never cleared in this class, so any later call
     * does nothing, even from another activity or with another version.
     */
    private static boolean hasShowed = false;

    private AppUpdateUtils() {
    }
    public static AppUpdateUtils getInstance() {
        return mInstance;
    }

    /**
     * 显示更新对话框
     * @param activity 父活动
     * @param version 版本号 eg:1.0.4
     * @param apkUrl apk链接
     */
    public void showUpdateDialog(Activity activity, String version, String apkUrl) {
        if (hasShowed) {
            return;
        }
        hasShowed = true;
        mActivityWR = new WeakReference<>(activity);
        // Only confirming starts the download; the null argument leaves dismissal without an
        // action.
        NordelinDialogs.showConfirmDialogSingleton(activity, "版本更新", String.format(Locale.CHINA, "检测到新版本%s，是否更新？", version), null, () -> updateVersion(apkUrl));
    }

    private void updateVersion(String apkUrl) {
        // Created now but shown only from onStart, so it appears once the download actually
        // begins; setCancelable(false) leaves the cancel text as the only way to close it.
        AlertDialog dialog = new AlertDialog.Builder(mActivityWR.get()).setCancelable(false).create();
        View contentView = LayoutInflater.from(mActivityWR.get()).inflate(R.layout.dialog_update_apk, null);
        ProgressBar pbDownload = contentView.findViewById(R.id.pb_download);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        dialog.setView(contentView);

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        DownloadTask downloadTask = OkDownload.request(apkUrl, OkGo.get(apkUrl))
                .folder(SDCardHelper.getSDCardBaseDir() + "/NordelinFactory/Apk/")
                .save()
                .register(new DownloadListener(apkUrl) {
                    @Override
                    public void onStart(Progress progress) {
                        dialog.show();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1, so 0.375 becomes 37 on a bar whose maximum is
                        // assumed to be 100.
                        pbDownload.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Progress progress) {

                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        dialog.dismiss();
                        AppUpdateUtils.this.mApkFile = file;
                        // A missing or zero-length file counts as a failed download and is
                        // reported by a toast instead of being installed.
                        if (file == null || file.length() == 0) {
                            Toast.makeText(mActivityWR.get(), "下载失败", Toast.LENGTH_SHORT).show();
                        } else {
                            installApk();
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                });
        // Cancel closes the dialog and removes the download task.
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            downloadTask.remove(true);
        });
        downloadTask.start();
    }

    private void installApk() {
        // API 26 is Android 8.0, from which installing APKs needs the per-app install-unknown-apps
        // permission.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean haveInstallPermission = mActivityWR.get().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                Uri packageURI = Uri.parse("package:" + mActivityWR.get().getApplicationContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // The result comes back through the activity, which must call onActivityResult
                // here to finish the install.
                mActivityWR.get().startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            } else {
                installApkSecond();
            }
        } else {
            installApkSecond();
        }
    }

    private void installApkSecond() {
        // Also guards the retry path, where onActivityResult may run when no download has
        // finished.
        if (mApkFile == null || mApkFile.length() == 0) {
            return;
        }
        Intent intent = getFileIntent(mApkFile);
        mActivityWR.get().startActivity(intent);
    }


    private Intent getFileIntent(@NonNull File file){
        Uri uri = UriUtil.getUriForFile(mActivityWR.get(), file);
        String type = getMIMEType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK plus the URI read and write grants let the installer open the file behind the
        // returned URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    private String getMIMEType(File file){
        String type;
        String name = file.getName();
        //取得扩展名
        String end = name.substring(name.lastIndexOf(".") + 1, name.length());
        //依扩展名的类型决定MimeType
        if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            // Rechecks the permission because the user may have left the settings screen without
            // granting it; in that case the install is not attempted.
            if (Build.VERSION.SDK_INT < 26 || mActivityWR.get().getPackageManager().canRequestPackageInstalls()) {
                installApkSecond();
            }
        }
    }
}
