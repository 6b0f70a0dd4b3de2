/*
 * Drives a screen that lists one project's finished composite floor-plan pictures and lets the
 * user open them or pick several to merge. Call setContext, then setProjectInfo, then initAdapter,
 * in that order: the adapter needs the activity, and the database query uses projectId. The
 * adapter is built over mList, so each reload refills that same list in place and then notifies
 * the adapter. Outside multi-select, click tells a single tap from a double tap and opens a
 * different activity for each. Inside multi-select, each tap toggles a picture's checked flag and
 * its id in one of two selection lists.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewConfiguration;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.mvp.contract.MergeContract;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.AtlasAdapter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MergePresenter extends BasePresenter<MergeContract.Model, MergeContract.View> implements ClickListener {
    @Inject
    ScanApi mScanApi;
    public static String IMG = "IMG";
    private Activity mActivity;
    private AtlasAdapter mImgPlanAdapter;
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private ImageLoader mImageLoader;
    public List<FloorPlanPicture> mList = new ArrayList<>();
    private String projectName;
    private long projectId;
    private boolean isLongClick;
    /**
     * Ids of checked pictures whose isLocal flag is false; click and longClick keep this list in
     * step with the checked flags.
     */
    private List<Long> picIds = new ArrayList<>(); //选中的拼接图张数
    /**
     * Ids of checked pictures whose isLocal flag is true, kept in step the same way as picIds.
     */
    private List<Long> localPicIds = new ArrayList<>(); //选中的拼接图张数
    private boolean isSelectPicture;
    private Constant mConstant;
    private final DbService dbService;

    @Inject
    public MergePresenter(MergeContract.Model model, MergeContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        dbService =DbService.getInstance();
    }

    public void setContext(Activity activity) {
        this.mActivity = activity;
        try {
            // Reads the stored user object back. On an IO or class error the stack trace is
            // printed and mConstant keeps its previous value, which is null on the first call.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(activity, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setProjectInfo(String name, long id) {
        projectName = name;
        projectId = id;
    }

    public void initAdapter() {
        // The null check means the adapter is built and the first database load runs only once,
        // however often this is called.
        if (mImgPlanAdapter == null) {
            mImgPlanAdapter = new AtlasAdapter(mList, mActivity, mImageLoader, this,false);
            mRootView.setAdapter(mImgPlanAdapter);
            getDBList();
        }
    }
    public List<Long> getPicIds() {
        return picIds;
    }

    public List<Long> getLocalPicIds() {
        return localPicIds;
    }

    /**
     * 本地数据库数据
     */
    public void getDBList() {
        // The database read runs on the io scheduler and the adapter is notified on the main
        // thread. mList itself is refilled on the main thread just before that notification.
        Observable.create((ObservableOnSubscribe<List<FloorPlanPicture>>) e -> {
            List<FloorPlanPicture> loaded = new ArrayList<>();
            List<FloorPlanPicture> floorPlanPictureList = dbService.getFloorPlanPictureListByProjectId(projectId);
            for (FloorPlanPicture picture:floorPlanPictureList){
                // Only pictures flagged complete are kept, and each one gets its matrix list
                // loaded before it is passed on, so incomplete pictures never reach the list.
                if (picture.complete){
                    picture.pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(picture.floorPlanPictureId);
                    loaded.add(picture);
                }
            }
            e.onNext(loaded);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(list -> {
                    // The list is cleared and refilled rather than replaced because the adapter
                    // was given this same list object.
                    mList.clear();
                    mList.addAll(list);
                    mImgPlanAdapter.notifyDataSetChanged();
                });
    }

    /**
     * 数据加载完成
     * @param list 合成图
     */
    public void notifyData(List<FloorPlanPicture> list){
        mList.clear();
        mList.addAll(list);
        // Needs initAdapter to have run first, since the adapter is used without a null check.
        mRootView.hideLoading();
        mImgPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after initAdapter has run, so stopGet is skipped when the list
        // was never set up.
        if (mImgPlanAdapter != null)
            mImgPlanAdapter.stopGet();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        // The OSS upload task is cancelled only when one is held.
        if (ossAsyncTask != null)
            ossAsyncTask.cancel();
    }

    @Override
    public void click(int position) {
        // In multi-select mode a tap does not open anything; it only toggles the selection.
        if (isLongClick) {
            FloorPlanPicture floorPlanPicture = mList.get(position);
            mList.get(position).setChecked(!floorPlanPicture.isChecked());
            mImgPlanAdapter.notifyDataSetChanged();
            long id = floorPlanPicture.getFloorPlanPictureId();
            KLog.e("floorPlanPicture.isLocal:"+floorPlanPicture.isLocal);
            // Which list the id goes into depends on isLocal. For example, tapping a remote
            // picture with id 7 once flips it to checked and adds 7 to picIds; a second tap
            // unchecks it and removes 7 again.
            if (floorPlanPicture.isLocal){
                if (localPicIds.contains(id)) {
                    localPicIds.remove(id);
                } else {
                    localPicIds.add(id);
                }
            }else {
                if (picIds.contains(id)) {
                    picIds.remove(id);
                } else {
                    picIds.add(id);
                }
            }

        } else {
            // Double-tap detection. The first tap sets waitDouble to false and posts a message
            // that carries the position and is delayed by the double-tap timeout. A second tap
            // before that message arrives takes the else branch: it resets the flag and opens
            // CompositePictureActivity, so the pending message then finds waitDouble true and does
            // nothing.
            if (waitDouble) {
                waitDouble = false;
                handler.sendEmptyMessageDelayed(position, doubleTapTimeout);
            } else {
                waitDouble = true;
                FloorPlanPicture floorPlanPicturesBean = mList.get(position);
                Intent intent = new Intent(mActivity, CompositePictureActivity.class);
                intent.putExtra("projectName", floorPlanPicturesBean.getProjectName());
                intent.putExtra("projectId", floorPlanPicturesBean.getProjectId().longValue());
                intent.putExtra("floorPlanPictureId", floorPlanPicturesBean.getFloorPlanPictureId().longValue());
                mActivity.startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);
            }
        }
    }

    @Override
    public void longClick(int position) {
        // Only the first long press enters multi-select; further long presses are ignored while it
        // is active.
        if (!isLongClick) {
            //多选操作
            picIds.clear();
            localPicIds.clear();
            isLongClick = true; //多选
            mImgPlanAdapter.setCheckView(true);
            // Every item is unchecked first so that flags left over from an earlier selection do
            // not carry over; then only the pressed item is checked.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setChecked(false);
            }
            mList.get(position).setChecked(true);
            mImgPlanAdapter.notifyDataSetChanged();
            if (mList.get(position).isLocal) {
                localPicIds.add(mList.get(position).getFloorPlanPictureId());
            } else {
                picIds.add(mList.get(position).getFloorPlanPictureId());
            }
            mRootView.mergeMenu("MERGE_MENU");
        }
    }

    /**
     * 隐藏多选框
     */
    public void hintCheck() {
        // The checked flags and both id lists are left as they are; the next longClick clears
        // them.
        isLongClick = false;
        mImgPlanAdapter.setCheckView(false);
        mImgPlanAdapter.notifyDataSetChanged();
    }

    /**
     * A shared result list. Each call to getSelectFilePaths clears and refills it, so a list
     * returned earlier changes as well.
     */
    List<String> filePaths = new ArrayList<>();

    /**
     * 获取选中的图片
     */
    public List<String> getSelectFilePaths() {
        filePaths.clear();
        for (FloorPlanPicture picturesBean : mList) {
            // A checked picture's path is built from the project name and its save file name; for
            // example, projectName "A" and saveFileName "p.jpg" give PROJECT_PATH +
            // "A/merge/p.jpg".
            if (picturesBean.isChecked())
                filePaths.add(GetFileImg.PROJECT_PATH + projectName + "/merge/" + picturesBean.getSaveFileName());
        }
        Log.e(TAG, "getSelectFilePaths:选中 " + filePaths.size());
        return filePaths;
    }

    OSSAsyncTask ossAsyncTask;
    /**
     * The system double-tap window in milliseconds, used as the delay before a tap is treated as a
     * single tap.
     */
    private int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    /**
     * True when no tap is pending. click sets it to false on a first tap, and click or
     * handleMessage set it back to true.
     */
    private boolean waitDouble = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the list position that click posted.
            int position = msg.what;
            // If the flag is still false, no second tap came within the timeout, so the tap counts
            // as a single tap and opens SiteNewActivity with the picture's details and "merge" as
            // intype.
            if (!waitDouble) {
                waitDouble = true;
                FloorPlanPicture floorPlanPicturesBean = mList.get(position);
                Intent intent = new Intent(mActivity, SiteNewActivity.class);
                intent.putExtra("projectName", floorPlanPicturesBean.getProjectName());
                intent.putExtra("projectId", floorPlanPicturesBean.getProjectId());
                intent.putExtra("downloadName", floorPlanPicturesBean.getDownloadName());
                intent.putExtra("saveFileName", floorPlanPicturesBean.getSaveFileName());
                intent.putExtra("floorPlanPictureId", floorPlanPicturesBean.getFloorPlanPictureId());
                intent.putExtra("intype", "merge");
                intent.putExtra("isLocal", floorPlanPicturesBean.isLocal);
                mActivity.startActivity(intent);
            }
        }
    };
}
