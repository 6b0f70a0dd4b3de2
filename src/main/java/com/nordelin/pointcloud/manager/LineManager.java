/*
 * Keeps the connecting lines between standing positions of one project, in memory and in the local
 * database, and pushes changes to the server. An edit session builds lines point by point through
 * addLine, collecting new lines in tempLineList and removed ones in deleteLineList; finishEditLine
 * writes both to the database and restarts the upload loop. The upload loop, updateLineTask,
 * handles one pending line per run with blocking ScanApi calls and re-posts itself. Loading from
 * the database, merging cloud lines and relinking lines to their points run on the pool, and the
 * relink ends by notifying the OnLineListChangeListener. setScanApi must be called before any
 * upload or network task runs.
 */
package com.nordelin.pointcloud.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.nordelin.pointcloud.retrofit.response.NetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class LineManager {
    /**
     * Created eagerly when the class loads, which also runs the instance initializer and starts
     * the HandlerThread.
     */
    private static final LineManager ourInstance = new LineManager();
    private final static String TAG = LineManager.class.getSimpleName();
    /**
     * Bound to the HandlerThread's looper, so every run of updateLineTask happens in turn on that
     * one thread.
     */
    private Handler mHandler;
    /**
     * The 15-second upload loop runs on the "loadLineList" HandlerThread, while loading, linking
     * and cloud-save tasks run on this pool of 5, so lists shared between them can be touched from
     * several threads: the project's lines and points are copy-on-write lists for that.
     */
    ExecutorService mExecutorService = Executors.newFixedThreadPool(5);
    /**
     * New lines made in the current edit session and not yet saved; this is a plain list, not a
     * copy-on-write one.
     */
    List<Line> tempLineList = new ArrayList<>();
    /**
     * Saved project lines that were toggled off in the current edit session; finishEditLine marks
     * them deleted.
     */
    List<Line> deleteLineList = new ArrayList<>();
    /**
     * Non-deleted lines of the loaded project; LoadLineListTask replaces the contents, and addLine
     * removes entries from it directly.
     */
    List<Line> mProjectLineList = new CopyOnWriteArrayList<>();
    List<StandingEntity> mPointList = new CopyOnWriteArrayList<>();
    /**
     * Each run takes one line that needs updating. On success it re-posts at once to drain the
     * queue; on failure, or when nothing is pending, it re-posts after 15 seconds, so once started
     * it keeps running.
     */
    private Runnable updateLineTask = new Runnable() {
        @Override
        public void run() {
            Line updateLine = DbService.getInstance().getFirstNeedUpdateLines();
            if (updateLine != null) {
                // The updating flag is written to the database before the blocking network call.
                updateLine.setUpdating(true);
                DbService.getInstance().saveOrUpdateLine(updateLine);
                if (updateLine.isDeleted()) {
                    try {
                        Log.e(TAG, "uploadLineTask:此连线已被本地标记删除！接下来删除服务器的数据 " + updateLine);
                        // execute() is synchronous, so the HandlerThread waits here until the
                        // server answers.
                        Response<NetResponse<Line>> deleteResponse = mScanApi.deleteLine(updateLine.getLineUUID()).execute();
                        if (deleteResponse.isSuccessful()) {
                            Log.e(TAG, "uploadLineTask:deleteResponse 删除成功！删除本地数据 " + deleteResponse);
                            DbService.getInstance().deleteLine(updateLine);
                            // Posted without delay so the next pending line is handled right away.
                            mHandler.post(this);
                        } else {
                            // Throwing sends a non-2xx reply into the catch, so it shares the 15
                            // second retry; the local row is not deleted.
                            throw new Exception("删除失败,15秒后会继续尝试删除！" + deleteResponse.toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "delete exception: " + e);
                        mHandler.postDelayed(this, 15_000);
                    }
                } else {
                    try {
                        Response<NetResponse<Line>> response = mScanApi.saveLine(updateLine).execute();
                        if (response.isSuccessful()) {
                            NetResponse<Line> netResponse = response.body();
                            Log.e(TAG, "uploadLineTask:netResponse " + netResponse);
                            if (netResponse != null) {
                                // The server refused the line, so the local copy is dropped rather
                                // than retried.
                                if (netResponse.code == BaseResponse.FAIL) {
                                    Log.e(TAG, "uploadLineTask:上传失败," + netResponse.message + " 连线删除 " + updateLine);
                                    DbService.getInstance().deleteLine(updateLine);
                                } else {
                                    // The line is read back from the database because it may have
                                    // been marked deleted while the save call was running; the
                                    // server fields are copied onto this fresh copy. If its row is
                                    // gone, the line is kept and marked deleted so the server copy
                                    // is removed below.
                                    Line storedLine = DbService.getInstance().getLineByLineUUID(updateLine.getLineUUID());
                                    if (storedLine != null) {
                                        updateLine = storedLine;
                                    } else {
                                        updateLine.setDeleted(true);
                                    }
                                    updateLine.setUpdating(false);
                                    updateLine.setNeedUpdate(false);
                                    // Server values overwrite the local ones, including the lineId
                                    // that later decides whether a deletion needs a server call.
                                    updateLine.setLineId(netResponse.data.getLineId());
                                    updateLine.setProjectId(netResponse.data.getProjectId());
                                    updateLine.setFloorPlanPictureId(netResponse.data.getFloorPlanPictureId());
                                    updateLine.setFromUUID(netResponse.data.getFromUUID());
                                    updateLine.setToUUID(netResponse.data.getToUUID());
                                    updateLine.setCreateTime(netResponse.data.getCreateTime());
                                    DbService.getInstance().saveOrUpdateLine(updateLine);
                                    Log.e(TAG, "uploadLineTask:上传成功！保存到数据库 " + updateLine);
                                    // The line was deleted during the save, so needUpdate is set
                                    // back to true before the delete call; if that call fails, the
                                    // line is still pending and a later pass tries again.
                                    if (updateLine.isDeleted()) {
                                        updateLine.setNeedUpdate(true);
                                        DbService.getInstance().saveOrUpdateLine(updateLine);
                                        Log.e(TAG, "uploadLineTask:上传过程中，此连线已被本地删除！接下来删除服务器的数据 " + updateLine);
                                        Response<NetResponse<Line>> deleteResponse = mScanApi.deleteLine(updateLine.getLineUUID()).execute();
                                        if (deleteResponse.isSuccessful()) {
                                            Log.e(TAG, "uploadLineTask:deleteResponse 删除成功！删除本地数据 " + deleteResponse);
                                            DbService.getInstance().deleteLine(updateLine);
                                        } else {
                                            Log.e(TAG, "uploadLineTask:删除失败,会继续尝试删除");
                                        }
                                    }
                                }
                            }

                            // Also reached when the body is null, in which case nothing is written
                            // and the loop still moves on at once.
                            mHandler.post(this);
                        } else {
                            throw new Exception("上传失败！" + response.toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "上传失败，15秒后重试，uploadLineTask: " + e + " updateLine" + updateLine);
                        mHandler.postDelayed(this, 15_000);
                    }
                }
            } else {
                // Nothing pending, so the database is checked again in 15 seconds.
                mHandler.postDelayed(this, 15_000);
            }
        }
    };
    /**
     * The line being built: the first addLine call sets its from end, the second sets its to end.
     */
    private Line tempLine = new Line();
    private long floorPlanPictureId;
    /**
     * Fallback project id for new lines and the id that DeleteStandingPositionTask reloads; it
     * must be set before that task runs, because loadLineList takes a primitive long.
     */
    private Long mProjectId;
    private OnLineListChangeListener mOnLineListChangeListener;
    private ScanApi mScanApi;

    {
        // Runs before the private constructor, so the looper exists before any task can be posted.
        HandlerThread handlerThread = new HandlerThread("loadLineList");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    private LineManager() {
    }

    public static LineManager getInstance() {
        return ourInstance;
    }

    /**
     * Runs on the pool; the database write and the reload happen later, not before this returns.
     */
    public void saveCloudLineList(List<Line> lineList, long projectId) {
        mExecutorService.execute(new SaveCloudLineTask(lineList, projectId));
    }

    public void deleteStandingPosition(StandingEntity standingEntity) {
        mExecutorService.execute(new DeleteStandingPositionTask(standingEntity));
    }

    /**
     * Clears only the in-memory lists; the database rows stay as they are.
     */
    public void clearProjectLinesAndPoints() {
        mProjectLineList.clear();
        mPointList.clear();
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    /**
     * Starts the loop; finishEditLine and DeleteStandingPositionTask restart it by removing
     * pending posts first.
     */
    public void startUploadLines() {
        mHandler.post(updateLineTask);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect the project state.
     */
    public List<Line> getProjectLineList() {
        return mProjectLineList;
    }

    public void loadLineList(long id) {
        mExecutorService.execute(new LoadLineListTask(id));
    }

    /**
     * Replaces the whole point list, then relinks every project line to these points on the pool.
     */
    public void addPointList(long floorPlanPictureId, CopyOnWriteArrayList<StandingEntity> pointList) {
        Log.e(TAG, "addPointList: " + pointList.size());
        mPointList.clear();
        mPointList.addAll(pointList);
        PointToPointTask pointToPointTask = new PointToPointTask();
        mExecutorService.execute(pointToPointTask);
    }

    public void addLine(StandingEntity standingEntity) {
        addLine(standingEntity, false);
    }

    /**
     * Works as a toggle on the pair of points. Example: calls with A then B add line A-B to
     * tempLineList. Calling A then B again finds that line and removes it. If A-B was already
     * saved in the project list, the pair removes it from that list and queues it for deletion
     * instead.
     */
    public void addLine(StandingEntity standingEntity, boolean crossPic) {
        // Found by equals, so the same point is not added twice.
        if (!mPointList.contains(standingEntity)) {
            mPointList.add(standingEntity);
        }
        // Set on every call, so the value passed with the second point is the one the finished
        // line keeps.
        tempLine.setCrossPic(crossPic);
        if (tempLine.getFromUUID() == null) {
            tempLine.setFromUUID(standingEntity.getStandingPositionUUID());
            tempLine.setFromStandingEntity(standingEntity);
            tempLine.setProjectId(standingEntity.getProjectId());
            tempLine.setLineUUID(UUID.randomUUID().toString());
        } else {
            // The same point twice: ignored, and tempLine keeps its from end while it waits for a
            // different point.
            if (standingEntity.getStandingPositionUUID().equals(tempLine.getFromUUID())) {
                Log.e(TAG, "addLine:首位不能同一个点");
                return;
            }
            tempLine.setToUUID(standingEntity.getStandingPositionUUID());
            tempLine.setToStandingEntity(standingEntity);
            Line deletedLine = null;
            // Direction does not matter: A→B also matches a stored B→A.
            for (Line line : tempLineList) {
                if (tempLine.getFromUUID().equals(line.getFromUUID()) &&
                        tempLine.getToUUID().equals(line.getToUUID())) {
                    deletedLine = line;
                    break;
                } else if (tempLine.getFromUUID().equals(line.getToUUID()) &&
                        tempLine.getToUUID().equals(line.getFromUUID())) {
                    deletedLine = line;
                    break;
                }
            }
            if (deletedLine == null) {
                List<Line> dbLineList = getProjectLineList();
                for (Line line : dbLineList) {
                    if (tempLine.getFromUUID().equals(line.getFromUUID()) &&
                            tempLine.getToUUID().equals(line.getToUUID())) {
                        deletedLine = line;
                        break;
                    } else if (tempLine.getFromUUID().equals(line.getToUUID()) &&
                            tempLine.getToUUID().equals(line.getFromUUID())) {
                        deletedLine = line;
                        break;
                    }
                }
                if (deletedLine != null) {
                    Log.e(TAG, "addLine:从dbLineList删除此连线 " + deletedLine);
                    // Removed from the live project list so the line disappears from view at once;
                    // the database changes only in finishEditLine.
                    dbLineList.remove(deletedLine);
                    deleteLineList.add(deletedLine);
                } else {
                    Log.e(TAG, "addLine:添加连线 " + tempLine);
                    tempLineList.add(tempLine);
                }
            } else {
                Log.e(TAG, "addLine:从tempLineList删除此连线 " + deletedLine);
                tempLineList.remove(deletedLine);
            }
            // A fresh line after each pair, whether the old one was added or thrown away, so
            // tempLineList never holds the object still being edited.
            tempLine = new Line();
        }
        // After the reset above the new line has no project id; the first-point branch takes it
        // from the standing entity, and falls back to this one if that is null.
        if (tempLine.getProjectId() == null) {
            tempLine.setProjectId(mProjectId);
        }
    }

    /**
     * Undoes only the most recent addition in tempLineList; entries in deleteLineList and the
     * half-built tempLine are left as they are.
     */
    public void cancelLastLine() {
        Log.e(TAG, "cancelLastLine:tempLineList size=" + tempLineList.size());
        if (!tempLineList.isEmpty()) {
            tempLineList.remove(tempLineList.size() - 1);
        }
    }

    public List<Line> getTempLineList() {
        return tempLineList;
    }

    public Line getTempLine() {
        return tempLine;
    }

    public void clearTempLine() {
        tempLine = new Line();
    }

    public void clearTempLineList() {
        tempLineList.clear();
    }

    public void clearDeleteLineList() {
        deleteLineList.clear();
    }

    /**
     * Marks every new line as needing upload and writes them in one batch; returns how many were
     * written, for example 3 for three lines, and 0 when the list is empty.
     */
    public int saveTempLineList() {
        int i = 0;
        if (!tempLineList.isEmpty()) {
            for (Line line : tempLineList) {
                line.setNeedUpdate(true);
            }
            DbService.getInstance().saveOrUpdateLineList(tempLineList);
            i = tempLineList.size();
        }
        return i;
    }

    /**
     * Deleted lines are first saved as deleted and needing update, so the upload loop removes them
     * on the server. Lines with no lineId were never uploaded, so their rows are then removed
     * outright. Example: four deletions, one without a lineId, leave three rows for the loop.
     */
    public void finishEditLine() {
        int saveCount = saveTempLineList();
        List<Line> notUploadedLines = new ArrayList<>();
        for (Line line : deleteLineList) {
            line.setDeleted(true);
            line.setNeedUpdate(true);
            if (line.getLineId() == null) {
                notUploadedLines.add(line);
            }
        }
        DbService.getInstance().saveOrUpdateLineList(deleteLineList);
        DbService.getInstance().deleteLineList(notUploadedLines);
        Log.e(TAG, "finishEditLine:保存连线数：" + saveCount + " 删除连线总数 " + deleteLineList.size() + " 其中未上传数：" + notUploadedLines.size());
        clearTempLine();
        clearTempLineList();
        clearDeleteLineList();
        // Removing the pending delayed run makes the upload start now, not after up to 15 seconds,
        // and keeps a single chain of runs.
        mHandler.removeCallbacks(updateLineTask);
        mHandler.post(updateLineTask);
    }

    /**
     * Must be called before startUploadLines or any pool task that makes network calls.
     */
    public void setScanApi(ScanApi scanApi) {
        mScanApi = scanApi;
    }

    public void setOnLineListChangeListener(OnLineListChangeListener onLineListChangeListener) {
        mOnLineListChangeListener = onLineListChangeListener;
    }

    public void setProjectId(Long projectId) {
        mProjectId = projectId;
    }

    /**
     * Called from a pool thread by PointToPointTask, not from the main thread.
     */
    public interface OnLineListChangeListener {
        void onLineListChange(long projectId, List<Line> lineList);
    }

    /**
     * For each project line, tries every point and links those whose UUID matches its from or to
     * UUID; ends with no match stay null. The listener is notified even when the list is empty.
     */
    private class PointToPointTask implements Runnable {
        @Override
        public void run() {
            List<StandingEntity> standingEntities = mPointList;
            if (standingEntities != null) {
                List<Line> lineList = getProjectLineList();
                if (lineList != null) {
                    for (Line line : lineList) {
                        // Cleared first so entities from an earlier point list do not stay linked.
                        line.setFromStandingEntity(null);
                        line.setToStandingEntity(null);
                        for (StandingEntity standingEntity : standingEntities) {
                            String fromUUID = line.getFromUUID();
                            String toUUID = line.getToUUID();
                            if (fromUUID.equals(standingEntity.getStandingPositionUUID())) {
                                line.setFromStandingEntity(standingEntity);
                            }
                            if (toUUID.equals(standingEntity.getStandingPositionUUID())) {
                                line.setToStandingEntity(standingEntity);
                            }
                        }
                        Log.e(TAG, "PointToPointTask: " + line);
                    }
                    if (mOnLineListChangeListener != null) {
                        mOnLineListChangeListener.onLineListChange(mProjectId, lineList);
                    }
                }

            }
        }
    }

    /**
     * Reads the project's non-deleted lines from the database; an empty result leaves the old list
     * in place and triggers no relink or notification.
     */
    private class LoadLineListTask implements Runnable {
        long id;

        private LoadLineListTask(long id) {
            this.id = id;
        }

        @Override
        public void run() {
            List<Line> lineList = DbService.getInstance().getNotDeleteLineByProjectId(id);
            Log.e(TAG, "LoadLineListTask: " + lineList.size());
            if (!lineList.isEmpty()) {
                mProjectLineList.clear();
                mProjectLineList.addAll(lineList);
                // The relink is queued as a separate pool task, so it runs after the list has been
                // replaced.
                mExecutorService.execute(new PointToPointTask());
            }
        }
    }

    /**
     * Deletes a line on the server and, only if that succeeds, in the database; any error is
     * printed and the local row stays.
     */
    private class DeleteLineTask implements Runnable {
        Line line;

        public DeleteLineTask(Line line) {
            this.line = line;
        }

        @Override
        public void run() {
            try {
                Response<NetResponse<Line>> deleteResponse = mScanApi.deleteLine(line.getLineUUID()).execute();
                Log.e(TAG, "DeleteLineTask: " + deleteResponse + " body:" + deleteResponse.body());
                if (deleteResponse.isSuccessful()) {
                    DbService.getInstance().deleteLine(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the lines touching this point as deleted in the database, reloads the project lines,
     * and restarts the upload loop so the server deletions start now.
     */
    private class DeleteStandingPositionTask implements Runnable {
        StandingEntity standingEntity;

        public DeleteStandingPositionTask(StandingEntity standingEntity) {
            this.standingEntity = standingEntity;
        }

        @Override
        public void run() {
            try {
                DbService.getInstance().markDeletedLineByStandingPosition(standingEntity);
                loadLineList(mProjectId);
                mHandler.removeCallbacks(updateLineTask);
                mHandler.post(updateLineTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges lines fetched from the server into the database; a line whose UUID is already stored
     * locally keeps its local version. An error on one line does not stop the rest, and the
     * project is reloaded only when the input was not empty.
     */
    private class SaveCloudLineTask implements Runnable {
        List<Line> lineList;
        long projectId;

        public SaveCloudLineTask(List<Line> lineList, long projectId) {
            this.lineList = lineList;
            this.projectId = projectId;
        }

        @Override
        public void run() {
            for (Line line : lineList) {
                try {
                    Line localLine = DbService.getInstance().getLineByLineUUID(line.getLineUUID());
                    if (localLine == null) {
                        Log.e(TAG, "SaveCloudLineTask: 本地不存在，保存到本地, " + line);
                        DbService.getInstance().saveOrUpdateLine(line);
                    } else {
                        Log.e(TAG, "SaveCloudLineTask: 本地有数据，不更新到本地 line：" + line + " localLine：" + localLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!lineList.isEmpty()) {
                loadLineList(projectId);
            }
        }
    }
}
