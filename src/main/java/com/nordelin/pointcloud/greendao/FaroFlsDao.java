/*
 * Manages FlsEntity rows through greenDAO, tracking FLS files through download and upload stages.
 * Rows are grouped by project id, floor plan picture id and standing position UUID. Queries
 * combine these with the ZipFinished, DownFail, UploadFail and NotifyPointOk flags, splitting
 * files into unfinished ones (ZipFinished false) and finished ones not yet notified (ZipFinished
 * true, NotifyPointOk false). All methods use the FlsEntityDao of the DaoSession read once in the
 * constructor.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FlsEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroFlsDao {

    private DaoSession mDaoSession;

    public FaroFlsDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void addFaroFls(FlsEntity flsEntity) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        // insert fails with an SQLite constraint error when the entity's key is already stored;
        // updateFls overwrites instead.
        arDao.insert(flsEntity);
    }

    public void updateFls(FlsEntity flsEntity) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        // Uses INSERT OR REPLACE, so it also inserts a row whose key is not yet stored.
        arDao.insertOrReplace(flsEntity);
    }

    public void updateFlss(List<FlsEntity> flsEntitys) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        arDao.insertOrReplaceInTx(flsEntitys);
    }

    public List<FlsEntity> getFaroFlss() {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        // loadAll returns every row with no filter or ordering.
        return arDao.loadAll();
    }

    public List<FlsEntity> getFaroFlssByNoDown() {   //没有下载完全的文件
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        return arDao.queryBuilder()
                .where(FlsEntityDao.Properties.ZipFinished.eq(false)).list();
    }

    public List<FlsEntity> getFaroFlssByNoDown(long projectId) {   //没有下载完全的文件
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity>  qb = arDao.queryBuilder();
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId),
        FlsEntityDao.Properties.ZipFinished.eq(false));
        return qb.list();
    }

    public List<FlsEntity> getFaroFlssByIsDown(boolean isDown) {   //没有下载完全的文件
        // Both conditions apply: DownFail must equal isDown and ZipFinished must be false, so true
        // returns unfinished files flagged DownFail and false the other unfinished files.
        return mDaoSession.getFlsEntityDao().queryBuilder().where(FlsEntityDao.Properties.DownFail.eq(isDown)
                , FlsEntityDao.Properties.ZipFinished.eq(false)).list();
    }

    public List<FlsEntity> getFaroFlssByIsDown(long projectId,boolean isDown) {   //没有下载完全的文件
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity>  qb = arDao.queryBuilder();
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId),
                FlsEntityDao.Properties.DownFail.eq(isDown)
                ,FlsEntityDao.Properties.ZipFinished.eq(false));
        return qb.list();
    }

    public List<FlsEntity> getFaroFlssProjectIdAndNoUp(long projectId) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity>  qb = arDao.queryBuilder();
        // Finished files of one project whose NotifyPointOk is still false, the project-scoped
        // form of getFaroFlssNoUp().
        qb.where(FlsEntityDao.Properties.ZipFinished.eq(true),
                FlsEntityDao.Properties.ProjectId.eq(projectId),
                FlsEntityDao.Properties.NotifyPointOk.eq(false));
        return qb.list();
    }

    //指出已经下载完全了的FLS文件
    public List<FlsEntity> getFaroFlssNoUp() {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity> qb = arDao.queryBuilder();
        qb.where(FlsEntityDao.Properties.ZipFinished.eq(true),FlsEntityDao.Properties.NotifyPointOk.eq(false));
        return qb.list();
    }

    //指出已经下载完全了的FLS文件
    public List<FlsEntity> getFaroFlssNoUp(boolean isUploadFail) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity> qb = arDao.queryBuilder();
        // Adds UploadFail to the finished and not notified filter: true returns those files with
        // UploadFail set, false those without it.
        qb.where(FlsEntityDao.Properties.ZipFinished.eq(true),FlsEntityDao.Properties.NotifyPointOk.eq(false),
                FlsEntityDao.Properties.UploadFail.eq(isUploadFail));
        return qb.list();
    }

    public List<FlsEntity> getFaroFlssByProjectId(long projectId, boolean isUpFinish) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity>  qb = arDao.queryBuilder();
        // No ZipFinished condition here, so unfinished files of the project are returned too,
        // filtered only by NotifyPointOk.
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId),
                FlsEntityDao.Properties.NotifyPointOk.eq(isUpFinish));
        return qb.list();
    }

    public List<FlsEntity> getFaroFlssByProjectId(long projectId) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity>  qb = arDao.queryBuilder();
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId));
        return qb.list();
    }

    public List<FlsEntity> findFlsByFloorId(long floorPicId) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity> qb = arDao.queryBuilder();
        qb.where( FlsEntityDao.Properties.FloorPlanPictureId.eq(floorPicId));
        return qb.list();
    }

    public List<FlsEntity> findFlsByStandUUID(String uuid) {
        FlsEntityDao arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity> qb = arDao.queryBuilder();
        qb.where( FlsEntityDao.Properties.StandingPositionUUID.eq(uuid));
        return qb.list();
    }

    public void deleteFls(FlsEntity flsEntity) {
        mDaoSession.getFlsEntityDao().delete(flsEntity);
    }

    public void deleteFls(String uuid){
        FlsEntityDao  arDao = mDaoSession.getFlsEntityDao();
        QueryBuilder<FlsEntity> qb = arDao.queryBuilder();
        qb.where(FlsEntityDao.Properties.StandingPositionUUID.eq(uuid));
        List<FlsEntity> arTextList = qb.list();
        // Deletes every row of this standing position UUID in one transaction, while the other
        // overload deletes one entity by its key.
        arDao.deleteInTx(arTextList);
    }
}
