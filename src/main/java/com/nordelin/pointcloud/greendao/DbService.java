/*
 * Keeps one shared object that reads and writes projects, floor-plan pictures, picture matrices
 * and lines through greenDAO. The first call to getInstance takes the DaoSession from the
 * application object and caches one DAO per entity, and every other method reuses those DAOs.
 * Pictures are split by two flags: Complete true marks merged pictures and false marks album or
 * part pictures, while IsLocal separates local rows from the rest. Lines are soft-deleted through
 * the Deleted and NeedUpdate flags, and the NotDelete queries filter out rows marked Deleted.
 */
package com.nordelin.pointcloud.greendao;

import android.util.Log;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FloorPlanPictureDao;
import com.nordelin.pointcloud.greendao.gen.LineDao;
import com.nordelin.pointcloud.greendao.gen.PictureMatrixDao;
import com.nordelin.pointcloud.greendao.gen.ProjectDao;
import com.nordelin.pointcloud.greendao.gen.UserDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbService {

    /**
     * Created by the first getInstance call and kept in a static field. The private constructor
     * makes getInstance the only way to obtain it.
     */
    private static DbService instance;
    /**
     * Session taken from the application object; the DAO fields below all come from it, so they
     * share its database and identity scope.
     */
    private DaoSession mDaoSession;

    private UserDao userDao;
    private ProjectDao projectDao;
    private FloorPlanPictureDao floorPlanPictureDao;
    private PictureMatrixDao pictureMatrixDao;
    private LineDao lineDao;
    private static final String TAG = DbService.class.getSimpleName();

    private DbService() {
    }

    /**
     * On the first call this builds the instance and fills the session and every DAO field before
     * returning it. Later calls return the same object without going back to the application.
     */
    public static DbService getInstance() {
        if (instance == null) {
            instance = new DbService();
            instance.mDaoSession = MyAppclication.getInstance().getDaoSession();
            instance.userDao = instance.mDaoSession.getUserDao();
            instance.projectDao = instance.mDaoSession.getProjectDao();
            instance.floorPlanPictureDao = instance.mDaoSession.getFloorPlanPictureDao();
            instance.pictureMatrixDao = instance.mDaoSession.getPictureMatrixDao();
            instance.lineDao = instance.mDaoSession.getLineDao();
        }
        return instance;
    }


    /**
     * Writes every project inside one runInTx transaction, so an exception midway rolls back the
     * whole list. A null or empty list does nothing. A project whose key is already stored, or
     * that appears twice in the list, replaces the earlier row.
     */
    public void saveProjectLists(final List<Project> list) {
        if (list != null && !list.isEmpty()) {
            final ProjectDao dao = projectDao;
            dao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < list.size(); i++) {
                        Project project = list.get(i);
                        dao.insertOrReplace(project);
                    }
                }
            });
        }
    }

    /**
     * 保存或更新项目
     */
    public Long saveOrUpdateProject(Project project) {
        // insertOrReplace returns the row id, and that id is what the caller gets back.
        return projectDao.insertOrReplace(project);
    }

    /**
     * 根据id删除项目
     */
    public void deleteProject(long projectId) {
        // Looks the project up by primary key and deletes it through the loaded entity.
        projectDao.load(projectId).delete();
    }

    /**
     * 按创建时间倒序获取一页项目
     */
    public List<Project> getAllProjectList() {
        // Sorts newest first by CreateTime and caps the result at Constant.pageSize rows. With a
        // page size of 20 and 50 stored projects, only the 20 most recent are returned.
        return projectDao.queryBuilder()
                .orderDesc(ProjectDao.Properties.CreateTime)
                .limit(new Constant().pageSize)
                .list();
    }

    /**
     * 清空所有项目
     */
    public void deleteAllProject() {
        projectDao.deleteAll();
    }

    /**
     * 根据id获取某个项目
     */
    public Project getProjectByProjectId(long projectId) {
        // Matches the ProjectId column rather than the primary key. unique returns null when
        // nothing matches and throws when more than one row does.
        return projectDao.queryBuilder()
                .where(ProjectDao.Properties.ProjectId.eq(projectId))
                .unique();
    }

    /**
     * 通过项目id获取图纸list
     */
    public List<FloorPlanPicture> getFloorPlanPictureListByProjectId(long projectId) {
        // Returns all pictures of the project, merged or not, in ascending FloorPlanPictureId
        // order.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId))
                .orderAsc(FloorPlanPictureDao.Properties.FloorPlanPictureId)
                .list();
    }

    /**
     * 通过项目id获取合成图片数量
     */
    public long getCompletePictureNumsByProjectId(long projectId) {
        // Counts exactly the rows that getCompletePictureByProjectId lists, so the count and the
        // list agree only while their filters stay the same.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .count();
    }

    /**
     * 获取所有本地图片
     */
    public List<FloorPlanPicture> findLocalPlan() {
        // Spans every project and ignores Complete, so local album and merged pictures come back
        // together, newest UploadTime first.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.IsLocal.eq(true))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 通过项目id获取已合成图片list
     */
    public List<FloorPlanPicture> getCompletePictureByProjectId(long projectId) {
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 根据项目id获取相册中图片
     */
    public List<FloorPlanPicture> getAlbumPicturesByProjectId(long projectId) {
        // Uses the same filter, Complete false, as getPartsPictureNumsByProjectId and
        // getPartsPicturesByProjectId. Only this one sorts, newest UploadTime first.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }


    /**
     * 获取部分图片数量
     */
    public long getPartsPictureNumsByProjectId(long projectId) {
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .count();
    }

    /**
     * 获取部分图片
     */
    public List<FloorPlanPicture> getPartsPicturesByProjectId(long projectId) {
        // Has no orderBy, so rows come back in whatever order the database yields.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .list();
    }

    /**
     * Saves the whole list in one transaction; null or empty input is skipped.
     */
    public void saveFloorPlanPictureList(List<FloorPlanPicture> floorPlanPicturesList) {
        if (floorPlanPicturesList != null && !floorPlanPicturesList.isEmpty()) {
            floorPlanPictureDao.insertOrReplaceInTx(floorPlanPicturesList);
        }
    }

    /**
     * 获取相册中的本地图像
     */
    public List<FloorPlanPicture> findAlbumLoaclPicture() {
        // Returns local pictures that are not merged, across all projects, newest first.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.IsLocal.eq(true),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 获取本地已合成图像
     */
    public List<FloorPlanPicture> findLoaclMergePicture() {
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.IsLocal.eq(true),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 保存相册中一张相片
     */
    public void saveFloorPlanPicture(FloorPlanPicture floorPlanPicture) {
        // A null picture is ignored rather than passed to the DAO.
        if (floorPlanPicture != null) {
            floorPlanPictureDao.insertOrReplace(floorPlanPicture);
        }
    }

    public List<PictureMatrix> getPictureMatrixListByFloorPlanPictureId(long floorPlanPictureId) {
        return pictureMatrixDao.queryBuilder()
                .where(PictureMatrixDao.Properties.FloorPlanPictureId.eq(floorPlanPictureId))
                .list();
    }

    public void savePictureMatrixList(List<PictureMatrix> pictureMatrixList) {
        if (pictureMatrixList != null && !pictureMatrixList.isEmpty()) {
            pictureMatrixDao.insertOrReplaceInTx(pictureMatrixList);
        }
    }

    /**
     * 通过合并图片的id获取合并矩阵
     */
    public List<PictureMatrix> getPictureMatrixListByCompositePictureId(long compositePictureId) {
        // A matrix row carries both a floor-plan picture id and a composite picture id. This
        // lookup uses the composite id, the same column deletePictureMatrixById filters on.
        return pictureMatrixDao.queryBuilder()
                .where(PictureMatrixDao.Properties.CompositePictureId.eq(compositePictureId))
                .list();
    }

    /**
     * 通过图纸id获取合成图片,作为库里唯一的混成图片
     */
    public FloorPlanPicture getCompletePictureByFloorPicId(long floorPictureId) {
        // Needs both the id and Complete true. unique returns null when no merged row has this id
        // and throws when two do.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorPictureId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .unique();
    }

    /**
     * 获取项目中所有已合成图纸
     */
    public List<FloorPlanPicture> findMergePictureByProjectId(long projectId) {
        // Sorts ascending by UploadTime, oldest first, which is the reverse of
        // getCompletePictureByProjectId.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .orderAsc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 获取项目中所有相册图纸
     */
    public List<FloorPlanPicture> findAblumPictureByProjectId(long projectId) {
        // Sorts oldest first, unlike getAlbumPicturesByProjectId, which uses the same filter but
        // puts the newest first.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .orderAsc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 删除相片
     */
    public void deletePicture(FloorPlanPicture pic) {
        floorPlanPictureDao.delete(pic);
    }

    /**
     * 通过合并图片的id删除合并矩阵
     */
    public void deletePictureMatrixById(Long compositePictureId) {
        // Queries the matching matrices first, then deletes the fetched entities in one
        // transaction. When nothing matches, the list is empty and nothing is removed.
        List<PictureMatrix> pictureMatrixList = pictureMatrixDao.queryBuilder()
                .where(PictureMatrixDao.Properties.CompositePictureId.eq(compositePictureId))
                .list();
        pictureMatrixDao.deleteInTx(pictureMatrixList);
    }

    /**
     * 获取所有图纸
     */
    public List<FloorPlanPicture> getAllFloorPlanPictureList() {
        return floorPlanPictureDao.loadAll();
    }

    /**
     * 删除项目中的所有图纸
     */
    public void deletePictureListByProjectId(Long projectId) {
        // Removes local and non-local, merged and unmerged pictures of the project alike.
        List<FloorPlanPicture> pictureMatrixList = floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId))
                .list();
        floorPlanPictureDao.deleteInTx(pictureMatrixList);
    }


    /**
     * 删除项目中所有非本地的图纸
     */
    public void deleteLocalPictureListByProjectId(Long projectId) {
        // Deletes only rows with IsLocal false, so the project's local pictures survive.
        List<FloorPlanPicture> pictureList = floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.IsLocal.eq(false))
                .list();
        floorPlanPictureDao.deleteInTx(pictureList);
    }

    /**
     * 删除相册与合成列表中的并且id包含的内容
     */
    public void deletePictureListByFloorId(Long floorId) {
        // Uses list rather than unique, so every row sharing this FloorPlanPictureId is removed,
        // both album and merged.
        List<FloorPlanPicture> floorPlanPictureList = floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorId))
                .list();
        floorPlanPictureDao.deleteInTx(floorPlanPictureList);
    }


    /**
     * 根据项目id和下载名获取图纸
     */
    public List<FloorPlanPicture> getFloorPlanPictureListByProjectIdName(long projectId, String name) {
        // Requires an exact DownloadName match together with the project id.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.DownloadName.eq(name))
                .list();
    }

    /**
     * 通过唯一的图纸id获取图纸
     */
    public FloorPlanPicture getFloorPlanPictureByFloorId(long floorId) {
        // Returns a single picture; it throws if the id matches more than one row.
        return floorPlanPictureDao.queryBuilder().where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorId)).unique();
    }

    /**
     * 根据唯一的图纸id获取本地图纸
     */
    public FloorPlanPicture getLocalFloorPlanPictureByFloorId(long floorId) {
        // Returns null both for a missing id and for a picture with this id that is not local.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorId),
                        FloorPlanPictureDao.Properties.IsLocal.eq(true))
                .unique();
    }

    /**
     * 保存或更新线
     */
    public void saveOrUpdateLine(Line line) {
        // A line whose key already exists overwrites that row.
        lineDao.insertOrReplace(line);
    }

    public Line getLineByLineUUID(String line) {
        // Looks up by LineUUID; returns null when nothing matches and throws when more than one
        // row does.
        return lineDao.queryBuilder().where(LineDao.Properties.LineUUID.eq(line)).unique();
    }

    /**
     * 获取与站点相关且没被删除的线
     */
    public List<Line> getNotDeleteLinesByStandingUUID(String uuid) {
        // Builds (FromUUID = uuid OR ToUUID = uuid) AND Deleted = false. qb.or is taken from the
        // same builder that where is called on, which is why the builder is held in a local.
        QueryBuilder<Line> qb = lineDao.queryBuilder();
        return qb.where(qb.or(LineDao.Properties.FromUUID.eq(uuid), LineDao.Properties.ToUUID.eq(uuid)), LineDao.Properties.Deleted.eq(false)).list();
    }

    public void saveOrUpdateLineList(List<Line> lineList) {
        // Writes the whole list in one transaction.
        lineDao.insertOrReplaceInTx(lineList);
    }

    public void deleteLineList(List<Line> lineList) {
        lineDao.deleteInTx(lineList);
    }

    public void deleteLine(Line line) {
        // deleteInTx with a single entity runs that one delete inside its own transaction.
        lineDao.deleteInTx(line);
    }

    public List<Line> getLineByProjectId(long projectId) {
        // Includes lines marked Deleted; getNotDeleteLineByProjectId below is the filtered form.
        return lineDao.queryBuilder().where(LineDao.Properties.ProjectId.eq(projectId)).list();
    }

    public List<Line> getNotDeleteLineByProjectId(long projectId) {
        return lineDao.queryBuilder().where(LineDao.Properties.ProjectId.eq(projectId), LineDao.Properties.Deleted.eq(false)).list();
    }

    //获取没有LineId的line
    public List<Line> getNotUploadedLines() {
        // Selects rows whose LineId is still null.
        return lineDao.queryBuilder().where(LineDao.Properties.LineId.isNull()).list();
    }

    public List<Line> getNeedUpdateLines() {
        return lineDao.queryBuilder().where(LineDao.Properties.NeedUpdate.eq(true)).list();
    }

    public Line getFirstNeedUpdateLines() {
        // limit(1) without an ordering means the query does not fix which flagged line is
        // returned; null when no line needs an update.
        List<Line> lines = lineDao.queryBuilder().where(LineDao.Properties.NeedUpdate.eq(true)).limit(1).list();
        return lines.isEmpty() ? null : lines.get(0);
    }

    /**
     * Soft-deletes each line that starts or ends at the standing position. Each line gets Deleted
     * and NeedUpdate set to true and is written back rather than removed, so it still appears in
     * getNeedUpdateLines and getLineByProjectId.
     */
    public void markDeletedLineByStandingPosition(StandingEntity standing) {
        List<Line> fromList = lineDao.queryBuilder().where(LineDao.Properties.FromUUID.eq(standing.getStandingPositionUUID())).list();
        for (Line line : fromList) {
            line.setDeleted(true);
            line.setNeedUpdate(true);
        }
        // Each direction is saved in its own transaction, so the from-side changes are already
        // stored when the to-side query runs.
        lineDao.saveInTx(fromList);
        List<Line> toList = lineDao.queryBuilder().where(LineDao.Properties.ToUUID.eq(standing.getStandingPositionUUID())).list();
        for (Line line : toList) {
            line.setDeleted(true);
            line.setNeedUpdate(true);
        }
        lineDao.saveInTx(toList);
        // Logs both counts at error level. A line whose two ends are both this position is counted
        // once in each list.
        Log.e(TAG, "markDeletedLineByStandingPosition:fromList: " + fromList.size() + " toList:" + toList.size());
    }
}
