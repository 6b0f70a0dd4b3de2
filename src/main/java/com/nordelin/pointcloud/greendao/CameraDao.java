/*
 * Wraps the CameraEntityDao of the application's shared greenDAO session. It saves, updates, looks
 * up and deletes camera picture rows by standing-position UUID, original file name, floor plan id,
 * key or project. Lookups build a QueryBuilder query and return its list, empty when nothing
 * matches. Deletes first load the matching rows, then remove exactly those in one transaction.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.gen.CameraEntityDao;
import com.nordelin.pointcloud.greendao.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Access to CameraEntity rows, the camera pictures taken at standing positions.
 */
public class CameraDao {

    /**
     * Taken once at construction, so the application instance must already hold its DaoSession.
     */
    private DaoSession mDaoSession;

    public CameraDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * 保存单个相机图片
     */
    public void saveCamera(CameraEntity cameraEntity) {
        // A row with the same key is replaced.
        mDaoSession.getCameraEntityDao().insertOrReplace(cameraEntity);
    }

    /**
     * 保存多个相机图片
     */
    public void saveCameraList(List<CameraEntity> cameraEntities) {
        // All rows are written in one transaction, replacing any that share a key.
        mDaoSession.getCameraEntityDao().insertOrReplaceInTx(cameraEntities);
    }

    /**
     * 更新单个相机图片; the entity must already have the key of a stored row.
     */
    public void uploadCamera(CameraEntity cameraEntity) {
        mDaoSession.getCameraEntityDao().update(cameraEntity);
    }

    /**
     * 更新多个相机图片 in one transaction; every entity must already have a key.
     */
    public void uploadCameras(List<CameraEntity> cameraEntities) {
        // One transaction covers the whole list.
        mDaoSession.getCameraEntityDao().updateInTx(cameraEntities);
    }

    /**
     * 根据站点UUID查找相机图片
     */
    public List<CameraEntity> findCameraByUUID(String uuid) {
        // Matches every picture of one standing position.
        return mDaoSession.getCameraEntityDao().queryBuilder()
                .where(CameraEntityDao.Properties.StandingPositionUUID.eq(uuid))
                .list();
    }

    /**
     * 根据站点UUID和原文件名查找相机图片
     */
    public List<CameraEntity> findCameraByUUID(String uuid, String originalFileName) {
        // Both conditions must hold: same standing position and same original file name.
        return mDaoSession.getCameraEntityDao().queryBuilder()
                .where(CameraEntityDao.Properties.StandingPositionUUID.eq(uuid),
                        CameraEntityDao.Properties.OriginalFileName.eq(originalFileName))
                .list();
    }

    /**
     * 根据图纸id查找相机图片
     */
    public List<CameraEntity> findCameraByFloorId(long floorId) {
        // Filters on the FloorPlanOictureId property as it is named.
        return mDaoSession.getCameraEntityDao().queryBuilder()
                .where(CameraEntityDao.Properties.FloorPlanOictureId.eq(floorId))
                .list();
    }

    /**
     * Returns the row with this key as a list: empty when there is none.
     */
    public List<CameraEntity> findCameraById(Long id) {
        // Id is the key, so the list holds at most one row.
        return mDaoSession.getCameraEntityDao().queryBuilder()
                .where(CameraEntityDao.Properties.Id.eq(id))
                .list();
    }

    /**
     * 删除站点下的所有相机图片
     */
    public void deleteCameraByUUID(String uuid) {
        CameraEntityDao cameraDao = mDaoSession.getCameraEntityDao();
        QueryBuilder<CameraEntity> qb = cameraDao.queryBuilder();
        // The rows are loaded first so deleteInTx removes exactly them in one transaction.
        List<CameraEntity> list = qb.where(CameraEntityDao.Properties.StandingPositionUUID.eq(uuid)).list();
        cameraDao.deleteInTx(list);
    }

    /**
     * 根据项目Id 删除已经上传的相机图片; rows whose file name is not yet uploaded are kept.
     */
    public void deleteCameraUpByProjectId(long projectId) {
        CameraEntityDao cameraDao = mDaoSession.getCameraEntityDao();
        QueryBuilder<CameraEntity> qb = cameraDao.queryBuilder();
        // Both conditions must hold, so pictures whose IsFileNameUpload is false stay.
        List<CameraEntity> list = qb.where(CameraEntityDao.Properties.ProjectId.eq(projectId),
                CameraEntityDao.Properties.IsFileNameUpload.eq(true)).list();
        cameraDao.deleteInTx(list);
    }
}
