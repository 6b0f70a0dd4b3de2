/*
 * Drives an ordered upload of four kinds of local data: plans, standings, Faro records and Fls
 * records. It checks the database for pending rows and posts a START event on EventBus for the
 * first kind still pending. It uploads nothing itself; whoever receives DataUploadEvent does the
 * work. init must run once after GreenDao is set up, because it creates the DAOs that every state
 * check reads.
 */
package com.nordelin.pointcloud.utils;

import android.util.Log;

import com.nordelin.pointcloud.event.DataUploadEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;

import java.util.Arrays;

import org.simple.eventbus.EventBus;

public class DataUploadManager {

    private static final String TAG = "DataUploadManager";

    private StandingsDao mStandingsDao;
    private FaroDao mFaroDao;
    private FaroFlsDao mFaroFlsDao;
    private DbService mDbService;

    /**
     * Each flag is true when its DAO query returns no pending rows, and all four are recomputed
     * from the database on every upload run.
     */
    private boolean planUploadFinished;
    private boolean standUploadFinished;
    private boolean faroUploadFinished;
    private boolean flsUploadFinished;

    /**
     * One state per task index 0 to 3, in upload order. 0 is the reset value, 2 means done and 4
     * means failed, per the comments below.
     */
    private int[] mTaskStates = new int[4];
    /**
     * Index of the task whose START event was posted last.
     */
    private int mCurTask;

    private static class InstanceHolder {
        private static final DataUploadManager manager = new DataUploadManager();
    }
    private DataUploadManager() {
    }
    public static DataUploadManager getInstance() {
        return InstanceHolder.manager;
    }

    /**
     * 检测数据库状态,供外界调用
     */
    public void init() throws Exception {
        mDbService = DbService.getInstance();
        // A null from DbService.getInstance() is taken to mean that GreenDao is not initialised
        // yet.
        if (mDbService == null) {
            throw new Exception("this method only can be called after GreenDao initialed");
        }
        mStandingsDao = new StandingsDao();
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();

        updateUploadState();
    }

    /**
     * 检测项目/Faro/Fls是否全部完成上传
     */
    private void updateUploadState() {
        // An empty result means nothing is left to upload; e.g. two unsynced standings make
        // standUploadFinished false.
        planUploadFinished = mDbService.findLocalPlan().size() == 0;
        standUploadFinished = mStandingsDao.getAllLocalStandingList().size() == 0;
        faroUploadFinished = mFaroDao.findNoUpload().size() == 0;
        flsUploadFinished = mFaroFlsDao.getFaroFlssNoUp().size() == 0;
    }

    /**
     * 开始上传
     */
    public void startUpload() {
        // 每次执行上传前都重置Task执行状态
        Arrays.fill(mTaskStates, 0);
        // 每次重新执行上传重新检测任务是否完成
        uploadUnfinishedTask();
    }

    /**
     * Only posts a STOP event; task states and flags are left unchanged.
     */
    public void stopUpload() {
        EventBus.getDefault().post(new DataUploadEvent(DataUploadEvent.STOP));
    }

    /**
     * 根据已完成，正在执行，执行出错等状态更新未完成的上传任务
     */
    private void uploadUnfinishedTask() {
        // 状态4表示上传出错
        for (int taskState : mTaskStates) {
            if (taskState == 4) {
                Log.e(TAG, "存在上传出错的任务");
            }
        }
        // Recomputing here overwrites any value given to the setters below. The marks that follow
        // then start only the first unfinished task in the order plan, standings, Faro, Fls. For
        // example, with plans done and standings pending, task 1 starts and tasks 2 and 3 are left
        // untouched.
        updateUploadState();
        // 根据检测结果标记已完成的任务
        if (planUploadFinished) mTaskStates[0] = 2;
        if (standUploadFinished) mTaskStates[1] = 2;
        if (faroUploadFinished) mTaskStates[2] = 2;
        if (flsUploadFinished) mTaskStates[3] = 2;
        // 状态2表示已完成
        if (mTaskStates[0] != 2){
            // 首先检测项目是否上传
            startTask(0);
        } else if (mTaskStates[1] != 2){
            // 其次检测点
            startTask(1);
        } else if (mTaskStates[2] != 2) {
            // 其次检测Faro扫描任务
            startTask(2);
        } else if (mTaskStates[3] != 2) {
            // 其次检测Faro扫描点云
            startTask(3);
        } else {
            // 所有任务执行完毕
            finished();
        }
    }

    /**
     *
     * @param type 上传任务类型
     */
    private void startTask(int type) {
        // A task marked as failed is not restarted, and no later task is tried in its place.
        if (mTaskStates[type] != 4)
        {
            Log.d(TAG, "发送开始指令：" + type);
            mCurTask = type;
            EventBus.getDefault().post(new DataUploadEvent(type, DataUploadEvent.START));
        }

    }

    /**
     * 完成全部任务：上传项目、点、Faro、Fls
     */
    private void finished() {
        Log.d(TAG, "已完成所有上传任务");
    }

    public boolean isPlanUploadFinished() {
        return planUploadFinished;
    }

    /**
     * The setters change a flag only until the next updateUploadState call replaces it with the
     * database result.
     */
    public void setPlanUploadFinished(boolean planUploadFinished) {
        this.planUploadFinished = planUploadFinished;
    }

    public boolean isStandUploadFinished() {
        return standUploadFinished;
    }

    public void setStandUploadFinished(boolean standUploadFinished) {
        this.standUploadFinished = standUploadFinished;
    }

    public boolean isFaroUploadFinished() {
        return faroUploadFinished;
    }

    public void setFaroUploadFinished(boolean faroUploadFinished) {
        this.faroUploadFinished = faroUploadFinished;
    }

    public boolean isFlsUploadFinished() {
        return flsUploadFinished;
    }

    public void setFlsUploadFinished(boolean flsUploadFinished) {
        this.flsUploadFinished = flsUploadFinished;
    }
}
