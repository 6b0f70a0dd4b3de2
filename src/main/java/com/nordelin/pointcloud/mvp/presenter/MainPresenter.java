/*
 * Drives the main project-list screen: it loads projects from a local database cache and then from
 * paged server requests, keeps them in an adapter, and supports search, multi-select batch delete
 * and single delete with cascading local cleanup. It also checks the server for a different app
 * version, downloads the APK with a progress notification, checks that the APK's package name and
 * signatures match the running app, and hands it to the system installer. Network calls run on
 * RxJava IO threads and results come back to the main thread through the view's lifecycle
 * transformer. Local database writes are pushed onto IO threads through one-shot PublishSubjects.
 * setActivity must be called before any dialog, settings or install step, since those use
 * mActivity.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.RemoteViews;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.MyAlertDialog;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.WorkerDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.contract.MainContract;
import com.nordelin.pointcloud.mvp.model.entity.AppVersion;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.GetLinkActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.ProjectListAdapter;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.UriUtil;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements ProjectListAdapter.ItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    /**
     * Projects currently shown by the adapter; search replaces its contents with a filtered,
     * sorted subset, so it can be smaller than what has been loaded.
     */
    private List<Project> mList = new ArrayList<>();
    /**
     * Every project loaded so far from the cache or the server, kept apart from mList so a new
     * search always filters the full set rather than the previous result.
     */
    private Set<Project> allList=new HashSet<>();
    private ProjectListAdapter mAdapter;
    private boolean selectAll;
    /**
     * List filters passed to getProjectList(int); they are plain static ints, not constants, and
     * only MY selects a different request.
     */
    public static int ALL = 1, MY = 2, PUBLIC = 3;
    private DownloadTask downTask;
    private Notification notification;
    private RemoteViews mRemoteViews;
    private NotificationManager mNotificationManager;
    private File mApkFile;
    private Activity mActivity;
    /**
     * Filter used by the last project load; a change of filter resets paging to the first page.
     */
    public int type = ALL;
    /**
     * Zero-based index of the next page to request; it is reset to 0 for a full reload and
     * incremented after each successful page.
     */
    int page = 0;
    /**
     * The same id is used for every update notification, so each notify call replaces the previous
     * one instead of stacking.
     */
    private int notifyId = 102;
    private NordelinApi mNordelinApi;
    private CameraDao mCameraDao;
    DbService dbService;
    private DaoSession mDaoSession;
    private StandingsDao mStandDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private FaroFileDownDao mFaroFileDownDao;
    private FaroFlsDao mFaroFlsDao;
    /**
     * User session object read from shared preferences; its userName, companyName, userId and
     * pageSize drive the header and every project request.
     */
    private Constant mConstant;

    private WorkerDao mWorkerDao;

    /**
     * Needed before any path that shows a dialog, opens settings or starts the install-permission
     * screen, because those all go through mActivity.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Receives its collaborators by injection, builds its own DAO helpers and reads the stored
     * user session. It then starts the shared line uploader as a side effect of creating the
     * presenter.
     */
    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager
            , ScanApi scanApi
            , NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        this.mNordelinApi = nordelinApi;
        this.dbService = DbService.getInstance();
        this.mThetaDao = new ThetaDao();
        this.mFaroDao = new FaroDao();
        this.mCameraDao = new CameraDao();
        this.mStandDao = new StandingsDao();
        this.mFaroFileDownDao = new FaroFileDownDao();
        this.mFaroFlsDao = new FaroFlsDao();
        this.mWorkerDao = new WorkerDao();
        // The session is stored serialized; if reading or deserializing fails, the error is only
        // logged and construction continues.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            KLog.e(e);
            e.printStackTrace();
        }
        // The shared LineManager singleton is given this presenter's ScanApi before its upload run
        // is started.
        LineManager.getInstance().setScanApi(mScanApi);
        LineManager.getInstance().startUploadLines();
    }

    @Override
    public void onStart() {

    }

    /**
     * Runs its body once per presenter, until onDestroy clears mAdapter. It binds the adapter to
     * the view, fills it from the local database so something is visible before the network
     * answers, and shows the user name and company.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new ProjectListAdapter(mList);
            mAdapter.setListener(this);
            mRootView.setAdapter(mAdapter);
            // Cached rows are added to both mList and allList, so search works on them even when
            // the network load fails.
            List<Project> projectList = dbService.getAllProjectList();
            mList.addAll(projectList);
            allList.addAll(mList);
            mRootView.showMyInfo(mConstant.userName, mConstant.companyName);
        }
    }

    /**
     * Asks the server for the latest version record and shows a non-cancelable update dialog when
     * it differs from the installed one. Choosing update starts toIntentServiceUpdate.
     */
    public void getAppVersion() {
        mScanApi.getAppVersion("route")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(version -> {
                    // A response code of 0 means success; any other code, or a request error, is
                    // only logged and no dialog appears.
                    if (version.code==0){
                        PackageInfo packageInfo = Util.getPackageInfo(mApplication.getApplicationContext());
                        // Versions are compared as versionName followed by versionCode. For
                        // example, installed "1.2" with code 5 gives "1.25", and a server record
                        // of "1.2" with code 6 gives "1.26". Any inequality, not only a newer
                        // server version, triggers the dialog.
                        String versionNow = packageInfo.versionName + packageInfo.versionCode;
                        AppVersion appVersion = version.data;
                        // The update text arrives with literal backslash-n pairs, which are turned
                        // into real line breaks for the dialog message.
                        appVersion.setUpInfo(appVersion.getUpInfo().replace("\\n", "\n"));
                        String versionData = appVersion.getVersionName() + appVersion.getVersionCode();
                        if (!versionNow.equals(versionData)) {
                            // The response is observed on an IO thread, so a PublishSubject is
                            // used to hop to the main thread before building the AlertDialog.
                            PublishSubject<Object> showDialog = PublishSubject.create();
                            showDialog.observeOn(AndroidSchedulers.mainThread())
                                    .compose(mRootView.life())
                                    .subscribe(o -> new AlertDialog.Builder(mActivity)
                                            .setTitle("版本更新")
                                            .setCancelable(false)
                                            .setMessage(appVersion.getUpInfo())
                                            .setPositiveButton("更新", (dialog1, which) -> toIntentServiceUpdate())
                                            .setNeutralButton("暂不更新", null)
                                            .show());
                            // A PublishSubject does not replay, so onNext is sent only after the
                            // subscription above exists; emitting first would drop the event and
                            // no dialog would show.
                            showDialog.onNext(1);
                        }
                    }
                }, throwable -> KLog.e("get version error " + throwable));
    }

    /**
     * Shows the download notification first, because the download callbacks write into
     * mRemoteViews, notification and mNotificationManager, which createNotification sets up.
     */
    public void toIntentServiceUpdate() {
        mRootView.showMessage("开始下载");
        createNotification();
        // The redirected URL serves both as the OkDownload task tag and as the request and
        // listener key. The APK is saved under the project's apk folder, and save() stores the
        // task record before start.
        downTask = OkDownload.request(BaseUrl.redirect("http://203.0.113.10:8081/map/apk/route/scan_route.apk"),
                OkGo.get(BaseUrl.redirect("http://203.0.113.10:8081/map/apk/route/scan_route.apk")))
                .folder(GetFileImg.PROJECT_PATH + "apk/")
                .save()
                .register(new DownloadListener(BaseUrl.redirect("http://203.0.113.10:8081/map/apk/route/scan_route.apk")) {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Progress fraction is scaled to a whole percent for the bar. For example,
                        // 0.427 becomes 42. Zero fractions are skipped.
                        if (progress.fraction > 0)
                            updateNotification((int) (progress.fraction * 100));
                    }

                    // On failure the ongoing notification is cancelled and posted again with a
                    // failure text and auto-cancel, so the user can dismiss it.
                    @Override
                    public void onError(Progress progress) {
                        KLog.e("收到 onError: " + progress.url);
                        mNotificationManager.cancel(notifyId);
                        mRemoteViews.setTextViewText(R.id.notification_note_tv, "下载失败  ");
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        mNotificationManager.notify(notifyId, notification);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        mApkFile = file;
                        installApk();
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                });

        downTask.start();
    }

    /**
     * Redraws the same custom view with the new percentage and reposts it under notifyId,
     * replacing the previous progress notification.
     */
    private void updateNotification(int progress) {
        mRemoteViews.setProgressBar(R.id.notificationProgress, 100, progress, false);
        mRemoteViews.setTextViewText(R.id.notification_note_tv, "正在下载  " + progress + "%");
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * Builds the custom progress notification once per download and posts it at 0 percent. The
     * fields it sets are used by every later progress, failure and completion update.
     */
    private void createNotification() {
        mNotificationManager =
                (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later require a notification channel before posting. Older releases use
        // the compat builder, which has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ID = "updateChannel";
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    mApplication.getString(R.string.app_name), importance);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(mApplication, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher_app);
            builder.setTicker("开始下载");
            mRemoteViews = new RemoteViews(mApplication.getPackageName(), R.layout.notification_update);
            mRemoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
            builder.setCustomContentView(mRemoteViews);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mApplication);
            builder.setSmallIcon(R.mipmap.ic_launcher_app);
            builder.setTicker("开始下载");
            mRemoteViews = new RemoteViews(mApplication.getPackageName(), R.layout.notification_update);
            mRemoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
            builder.setCustomContentView(mRemoteViews);
            notification = builder.build();
        }
        // Setting the flags after build() applies to both branches. No-clear keeps the progress
        // notification from being swiped away during the download, and alert-once stops each
        // progress repost from sounding again.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notification.icon = R.mipmap.ic_launcher_app;
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * Accepts the download only when a file exists, is non-empty and passes the signature check.
     * Otherwise the notification switches to the failure text with auto-cancel and nothing is
     * installed.
     */
    private void installApk() {
        if (mApkFile == null || mApkFile.length() == 0 || !hasMatchingSignature(mApkFile)) {
            mRemoteViews.setTextViewText(R.id.notification_note_tv, "下载失败  ");
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(notifyId, notification);
            return;
        }
        checkOreo();
    }

    /**
     * Reads the downloaded archive's package info with signatures and compares it with the
     * installed app's. It returns false when the archive cannot be parsed, has no signatures,
     * declares a different package name, or when the installed package cannot be found.
     */
    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = mApplication.getPackageManager();
            String packageName = mApplication.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] ownSignatures = own.signatures;
            // Arrays.equals requires the same number of signatures in the same order, with each
            // pair equal.
            return ownSignatures != null && Arrays.equals(ownSignatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e(e);
            return false;
        }
    }

    /**
     * On Android 8.0 and later, installing an APK needs the unknown-sources permission for this
     * app. Without it, the user is sent to that settings screen, and installApkSecond is not
     * reached on this path. Older releases install at once.
     */
    public void checkOreo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0特殊处理
            boolean canInstall = mApplication.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                Uri packageURI = Uri.parse("package:" + mApplication.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // The result comes back to mActivity under MainActivity.GET_UNKNOWN_APP_SOURCES,
                // since this method is public and can be called again once permission is granted.
                mActivity.startActivityForResult(intent, MainActivity.GET_UNKNOWN_APP_SOURCES);
            } else {
                installApkSecond();
            }
        } else {
            installApkSecond();
        }
    }

    /**
     * Marks the notification as complete at 100 percent. Tapping it opens the installer, and the
     * installer is also started at once.
     */
    private void installApkSecond() {
        // The no-clear notification is cancelled before reposting with auto-cancel flags, so the
        // finished notification can be dismissed.
        mNotificationManager.cancel(notifyId);
        mRemoteViews.setProgressBar(R.id.notificationProgress, 100, 100, false);
        mRemoteViews.setTextViewText(R.id.notification_note_tv, "下载完毕  ");
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        Intent openFile = getFileIntent(mApkFile);
        notification.contentIntent = PendingIntent.getActivity(mApplication, 0, openFile, 0);
        mNotificationManager.notify(notifyId, notification);
        // Starting from the Application context works only because getFileIntent adds
        // FLAG_ACTIVITY_NEW_TASK.
        mApplication.startActivity(openFile);
    }

    /**
     * Builds a VIEW intent for the file through UriUtil, with new-task and URI read/write grant
     * flags so the receiving app can open the URI.
     */
    private Intent getFileIntent(File file) {
        Uri uri = UriUtil.getUriForFile(mApplication.getBaseContext(), file);
        String type = getMIMEType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * Picks the APK package-archive type by extension, falling back to a wildcard type for
     * anything else.
     */
    private String getMIMEType(File file) {
        String type = "";
        String fName = file.getName();
        // The extension is the text after the last dot. For "scan_route.apk" that is "apk". With
        // no dot, lastIndexOf gives -1, so the whole name is used and the wildcard type is chosen.
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length());
        if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    /**
     * Prompts the user to enable notifications only when they are reported as off, so the download
     * progress can be seen.
     */
    public void checkNotify() {
        if (!isEnableNotification()) {
            showNotificationAsk();
        }
    }

    /**
     * Returns true when the check throws, so a failed check never triggers the prompt.
     */
    private boolean isEnableNotification() {
        boolean ret = true;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(mActivity);
            ret = manager.areNotificationsEnabled();
        } catch (Exception e) {
            KLog.e(e);
        }
        return ret;
    }

    private void showNotificationAsk() {
        new AlertDialog.Builder(mActivity)
                .setTitle("通知权限")
                .setMessage("请打开通知权限")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> toSetting())
                .setNegativeButton("不打开", (dialog1, which) -> {
                })
                .show();
    }

    /**
     * Opens this app's system details page in a new task, where the user can turn notifications
     * on.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        this.mActivity.startActivity(localIntent);
    }

    /**
     * Pauses, rather than removes, an active download, then drops references to framework objects
     * and the list. Later list operations on this presenter would find them null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downTask != null)
            downTask.pause();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mAdapter = null;
        this.mList = null;
    }

    /**
     * Reloads with the current filter; the flag is not consulted, and paging continues from the
     * current page unless the caller reset it first.
     */
    public void getProjectList(boolean isRefresh) {
        getProjectList(type);
    }

    /**
     * Single-project delete, used by long-press; nothing happens while multi-select mode is on.
     * After confirmation it may switch off Wi-Fi, asks the server to delete by project name, then
     * clears local data and reloads from page 0.
     */
    public void deleteProject(int position) {
        if (!getCheckMode())
            MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_project, mApplication.getString(R.string.delete_project_tip, mList.get(position).getName()), new DialogListener() {
                @Override
                public void okListener() {
                    final Project project = mList.get(position);
                    mRootView.showDialog(mApplication.getString(R.string.check_net));
                    // Runs on a new thread because it may sleep. When WifiUtils reports a special
                    // Wi-Fi, Wi-Fi is switched off and the thread waits 1500 ms before the delete
                    // request is sent.
                    Flowable.fromCallable(() -> {
                        if (WifiUtils.isSpecialWifi(mApplication)) {
                            WifiUtils.toggleWiFi(mApplication, false);
                            SystemClock.sleep(1500);
                        }
                        return "";
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mRootView.life())
                            .subscribe(o -> {
                                // The project was taken from the list when the delete was
                                // confirmed, so later changes to the list do not change which
                                // entry is used.
                                mScanApi.deleteProject(project.getProjectName())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(mRootView.life())
                                        .subscribe(baseResponse -> {
                                            // Local rows are removed only after the server
                                            // confirms the delete. On error the local data stays
                                            // and loading is hidden.
                                            deleteDatas(project);
                                            mRootView.showMessage(baseResponse.getMsg());
                                            mRootView.showLoading();
                                            page = 0;
                                            getProjectList(true);
                                        }, throwable -> {
                                            throwableStr(mApplication, throwable);
                                            mRootView.hideLoading();
                                        });
                            });
                }

                @Override
                public void cancleListener() {

                }
            });
    }

    /**
     * Removes all local data tied to one project on an IO thread, child records before their
     * parents. Each standing position's Theta, Faro, Faro download, camera and FLS rows go before
     * the standing itself, and the floor plan pictures go last.
     */
    private void deleteDatas(Project project) {
        Subject<Object> deleteProject = PublishSubject.create();
        deleteProject.observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Standing positions are found through each of the project's floor plan
                    // pictures, so the pictures must still exist while this loop runs.
                    for (FloorPlanPicture floorPlanPicture : dbService.getFloorPlanPictureListByProjectId(project.getProjectId())) {
                        for (StandingEntity stand : mStandDao.getStandingsByPictureId(floorPlanPicture.getFloorPlanPictureId())) {
                            for (ImageRow img : mThetaDao.findLocationAllByUUID(stand.getStandingPositionUUID())) {
                                mThetaDao.deleteAllThetaByUUId(img.getStandingPositionUUID());
                            }
                            mFaroDao.deleteFaroByUUID(stand.getStandingPositionUUID());
                            mFaroFileDownDao.deleteFaileByUUid(stand.getStandingPositionUUID());
                            mCameraDao.deleteCameraByUUID(stand.getStandingPositionUUID());
                            mFaroFlsDao.deleteFls(stand.getStandingPositionUUID());
                            mStandDao.deleteStandByUUID(stand.getStandingPositionUUID());
                        }
                    }
                    // Pictures are deleted after the loop because the loop looks up standings by
                    // picture id.
                    dbService.deletePictureListByProjectId(project.getProjectId());
                });
        // The event is sent after subscribing so the PublishSubject delivers it to the IO-thread
        // cleanup.
        deleteProject.onNext(1);
    }

    /**
     * Lets the view set the page index directly, for example to 0 before a pull-to-refresh.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Loads one page for the given filter. Page 0 replaces both lists and the local project and
     * worker tables, and later pages append. The page counter then advances, and load-more is
     * ended when the server total has been reached.
     */
    public void getProjectList(int type) {
        // A different filter from the last call restarts paging, so pages of two filters are never
        // mixed.
        if (type != this.type) {
            page = 0;
        }
        this.type = type;
        initAdapter();
        Observable<NetResponse<List<Project>>> observable;
        // Only MY queries by user id; ALL and any other value, including PUBLIC, request the
        // company-wide list.
        if (type == ALL) {
            observable = mScanApi.getAllProjectList(mConstant.companyName, page, mConstant.pageSize);
        } else if (type == MY) {
            observable = mScanApi.getProjectListByUserId(mConstant.userId, page, mConstant.pageSize);
        } else {
            observable = mScanApi.getAllProjectList(mConstant.companyName, page, mConstant.pageSize);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(new DisposableObserver<NetResponse<List<Project>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The full-screen loading view is shown only for the first page; load-more
                        // pages rely on the list's own footer.
                        if (page == 0)
                            mRootView.showLoading();
                    }

                    @Override
                    public void onNext(NetResponse<List<Project>> response) {
                        if (response.code == 0) {
                            mRootView.setLoadMore(true);
                            // A first-page result replaces everything. Both lists, the cached
                            // project table and the worker table are cleared before the new page
                            // is added and saved.
                            if (page == 0) {
                                mList.clear();
                                allList.clear();
                                mAdapter.notifyDataSetChanged();
                                dbService.deleteAllProject();
                                mWorkerDao.deleteAllWorkers();
                            }
                            mList.addAll(response.data);
                            allList.addAll(response.data);
                            mAdapter.notifyDataSetChanged();
                            saveToDb(response.data);
                            // The next load-more asks for the page after this one.
                            page++;
                            // Load-more ends when everything fits in one page or the shown count
                            // equals the server total. For example, with pageSize 10 and totalSize
                            // 25, pages 0, 1 and 2 bring mList to 10, 20 and 25, and only the
                            // third one ends it.
                            if (response.totalSize <= mConstant.pageSize || mList.size() == response.totalSize)
                                mRootView.onLoadMoreEnd();
                            Log.e(TAG, "onNext: " + (response.totalSize <= mConstant.pageSize || mList.size() == response.totalSize) + "  " + page + " ");
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRootView.hideLoading();
                        KLog.e(e);
                        throwableStr(mApplication, e);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Saves a page of projects and a flattened worker list on an IO thread.
     */
    private void saveToDb(List<Project> projects) {
        Subject<Object> showResult = PublishSubject.create();
        showResult.observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    dbService.saveProjectLists(projects);
                    // Each project's workers become one ProjectWorker row per project and user
                    // pair carrying that project's id and name, so one user on two projects is
                    // saved twice.
                    List<ProjectWorker> workers=new ArrayList<>();
                    for (int i = 0; i < projects.size(); i++) {
                        List<User> users=projects.get(i).getWorkers();
                        for (int j=0;j<users.size();j++){
                            User user=users.get(j);
                            ProjectWorker projectWorker=new ProjectWorker();
                            projectWorker.setName(user.name);
                            projectWorker.setCompanyId(user.companyId);
                            projectWorker.setTelephone(user.telephone);
                            projectWorker.setUserId(user.userId);
                            projectWorker.setCompanyName(user.companyName);
                            projectWorker.setProjectId(projects.get(i).getProjectId());
                            projectWorker.setProjectName(projects.get(i).getProjectName());
                            workers.add(projectWorker);
                        }
                    }
                    mWorkerDao.saveWorkers(workers);
                });
        showResult.onNext(1);
    }

    /**
     * Handles a row tap. In multi-select mode it toggles the row's check, and otherwise it opens
     * ProjectActivity with that project's position, names and id.
     */
    public void onItemClick(int position) {
        // A position equal to the list size is not a project row, so it is ignored before any list
        // access.
        if (position == mList.size())
            return;
        if (mAdapter.isCheckMode()) {
            mList.get(position).setChecked(!mList.get(position).isChecked());
            mAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(mApplication, ProjectActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("projectName", mList.get(position).getProjectName());
            intent.putExtra("name", mList.get(position).getName());
            intent.putExtra("projectId", mList.get(position).getProjectId());
            mRootView.launchActivity(intent);
        }
    }

    /**
     * Counts the projects in mList currently marked as checked.
     */
    public int getCheckNum() {
        int nums = 0;
        for (Project project : mList) {
            if (project.isChecked())
                nums++;
        }
        return nums;
    }

    /**
     * Every switch into or out of multi-select mode clears all checks and resets the selected
     * count shown.
     */
    public void setCheckMode(boolean check) {
        setSelectAll(false);
        mAdapter.setCheckMode(check);

    }

    /**
     * Marks one row as checked without refreshing the adapter or the count, so the caller must
     * refresh when needed.
     */
    public void setItemCheck(int position) {
        mList.get(position).setChecked(true);
    }

    public boolean getCheckMode() {
        return mAdapter.isCheckMode();
    }

    /**
     * Checks or unchecks every shown project and updates the selected-count text to either the
     * full list size or zero.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        for (Project project : mList) {
            project.setChecked(selectAll);
        }
        mAdapter.notifyDataSetChanged();
        mRootView.setSelectNums(selectAll ? mApplication.getString(R.string.selected_, String.valueOf(mList.size())) : mApplication.getString(R.string.selected_, "0"));
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Sends the ids of all checked projects in one request. On success it clears their local data,
     * resets to page 0 and reloads. The batch bar is hidden on any server response but not on a
     * request error.
     */
    public void deleteSelectedProjects() {
        StringBuilder ids = new StringBuilder();
        for (Project project : mList) {
            if (project.isChecked()) {
                // Ids are joined with a trailing separator. For example, checked projects 4 and 9
                // give "4#9#".
                ids.append(project.getProjectId()).append("#");
            }
        }
        mScanApi.batchDeleteProjects(ids.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(new DisposableObserver<NetResponse<String>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        mRootView.showDialog(mApplication.getString(R.string.being_delete_project));
                    }

                    @Override
                    public void onNext(NetResponse<String> response) {
                        if (response.code == 0) {
                            // Local cleanup runs over mList before the reload, because the
                            // reload's first page clears mList and its checked marks.
                            for (Project project : mList)
                                if (project.isChecked())
                                    deleteDatas(project);
                            page = 0;
                            getProjectList(true);
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                        mRootView.batchGone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRootView.hideLoading();
                        throwableStr(mApplication, e);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Returns whether at least one shown project is checked, and shows a prompt when none is.
     * Callers can use it before deleteSelectedProjects.
     */
    public boolean isDelete() {
        int nums = 0;
        for (Project project : mList) {
            if (project.isChecked())
                nums++;
        }
        if (nums == 0) {
            mRootView.showMessage(mApplication.getString(R.string.select_the_project));
            return false;
        } else
            return true;
    }

    /**
     * Filters all loaded projects by a case-sensitive substring of the project name or creator
     * name on an IO thread, sorts them, and shows the result. An empty key shows every loaded
     * project.
     */
    public void search(final String key) {
        // The set is copied on the calling thread, so the background filter does not iterate
        // allList while a page load may be adding to it.
        final List<Project> source = new ArrayList<>(allList);
        Observable.<List<Project>>create(e -> {
            List<Project> found = new ArrayList<>();
            if (key.isEmpty()) {
                found.addAll(source);
            }else{
                for (Project project:source){
                    // The contains checks stop a project that matches both name and creator from
                    // being added twice.
                    if (project.getProjectName().contains(key)&&!found.contains(project)){
                        found.add(project);
                    }if (project.getCreateUserName().contains(key)&&!found.contains(project)){
                        found.add(project);
                    }
                }
            }
            // Orders newest creation time first and puts projects with no creation time after
            // those that have one. For example, times 100, null and 300 sort as 300, 100, null.
            Collections.sort(found, (o1, o2) -> {
                int result = 0;
                if (o1 == null && o2 == null)
                    return 0;
                if ((o1 == null || o1.getCreateTime() == null) && !(o2 == null || o2.getCreateTime() == null))
                    return 1;
                else if ((o1 == null || o1.getCreateTime() == null) && ((o2 == null || o2.getCreateTime() == null)))
                    return 1;
                else if ((o1 != null && o1.getCreateTime() != null) && (o2 == null || o2.getCreateTime() == null))
                    return -1;
                else if (o1.getCreateTime() > o2.getCreateTime())
                    result = -1;
                else if (o2.getCreateTime() > o1.getCreateTime())
                    result = 1;
                return result;
            });
            e.onNext(found);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Only mList changes, so clearing the search restores the full set from
                    // allList.
                    mList.clear();
                    mList.addAll(o);
                    mAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Fetches the user's photographic equipment and passes the data to the view. The call is
     * tracked through addDispose instead of the view's lifecycle transformer.
     */
    public void getMyPhotographicEquipment() {
        addDispose(mNordelinApi.getMyPhotographicEquipment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                        mRootView.getMyPhotographicEquipmentRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * Opens the project form in edit mode with the tapped project's fields in a bundle under
     * "bundle". The result returns to mActivity under MainActivity.MAIN_REQUEST.
     */
    @Override
    public void settingClick(int position) {
        Intent intent = new Intent(mActivity, CreateProjectActivity.class);
        Bundle bundle = new Bundle();
        Project project = mList.get(position);
        bundle.putString("type", "edit");
        bundle.putString("projectName", project.getProjectName());
        bundle.putLong("createTime", project.getCreateTime());
        bundle.putString("companyName", project.getCompanyName());
        bundle.putString("location", project.getScanLocation());
        bundle.putLong("createUserId", project.getCreateUserId());
        bundle.putLong("projectId", project.getProjectId());
        bundle.putString("createUserName", project.getCreateUserName());
        intent.putExtra("bundle", bundle);
        mActivity.startActivityForResult(intent, MainActivity.MAIN_REQUEST);
    }

    /**
     * Opens the link screen with the project id and its compressed-file links.
     */
    @Override
    public void linkClick(int position) {
        mActivity.startActivity(new Intent(mActivity, GetLinkActivity.class)
                .putExtra("projectId", mList.get(position).getProjectId())
                .putExtra("links", mList.get(position).getCompressFile())
        );
    }

    /**
     * Only logs the position; deletion from the list goes through itemLongClick.
     */
    @Override
    public void deleteClick(int position) {
        KLog.e(position);
    }

    /**
     * Long-press starts the single-project delete flow and returns true to consume the event.
     */
    @Override
    public boolean itemLongClick(int position) {
        deleteProject(position);
        return true;
    }

    @Override
    public void itemClick(int position) {
        onItemClick(position);
    }

    /**
     * Fetches update information from the second API service and passes it to the view, or shows
     * the server message when the code is not 0.
     */
    public void getUpdateInfo() {
        addDispose(mNordelinApi.getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                        mRootView.getUpdateInfoRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }
}
