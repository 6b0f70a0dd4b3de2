/*
 * Keeps the local StandingEntity table in step with the app through full replacement of the list,
 * inserts, updates, deletes and filtered queries by floor-plan picture id, station UUID, project
 * name, uploader and creation time. The queries combine three flags on each row: IsLocalOnly
 * splits local-only rows from cloud rows, IsLocaDelete marks rows for deletion and IsLocalChange
 * marks edited rows. The pending-delete and pending-change queries both take cloud rows only and
 * differ on IsLocaDelete, so a row appears in at most one of them. The session is captured in the
 * constructor, and every call reads the entity DAO from it.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.StandingEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StandingsDao {

    private DaoSession mDaoSession;

    public StandingsDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * 初始化点位
     * @param standingEntities
     */
    public void initStandings(List<StandingEntity> standingEntities){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        // Clearing and inserting are separate steps, and the insert is a plain INSERT. If the
        // batch insert throws, for example because two entities share a key, the batch is rolled
        // back but the table stays empty.
        standingEntityDao.deleteAll();
        standingEntityDao.insertInTx(standingEntities);
    }


    /**
     *  删除所有 点位
     */
    public void deleteAll(){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        standingEntityDao.deleteAll();
    }


    /**
     *   删除 某个图纸的所有 点位
     */
    public void deleteAllByNameId(String projectName , long floorPlanId){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();

        // Both conditions must hold, so rows with the same picture id under another project name
        // are kept.
        qb.where(StandingEntityDao.Properties.ProjectName.eq(projectName) , StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId));
        standingEntityDao.deleteInTx(qb.list());

    }

    /**
     *  根据多个点位实体，删除点位
     * @param list
     */
    public void deleteStands(List<StandingEntity> list){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        standingEntityDao.deleteInTx(list);

    }

    /**
     *  根据StandingUUID 删除点位
     * @param standUUID
     */
    public void deleteStandByUUID(String standUUID){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Matches on StandingPositionUUID whatever the IsLocaDelete flag, so flagged and unflagged
        // rows are both deleted.
        qb.where(StandingEntityDao.Properties.StandingPositionUUID.eq(standUUID));
        standingEntityDao.deleteInTx(qb.list());

    }

    /**
     * 插入点位
     * @param standingEntitie
     */
    public void insertStand(StandingEntity standingEntitie){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        // INSERT OR REPLACE, so calling it with an existing key replaces that row; insertStands
        // does the same for a list in one transaction.
        standingEntityDao.insertOrReplace(standingEntitie);
    }


    /**
     * 插入点位
     * @param standingEntities
     */
    public void insertStands(List<StandingEntity> standingEntities){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        standingEntityDao.insertOrReplaceInTx(standingEntities);
    }


    /**
     *获取某图纸的所有点位
     * @param floorPlanId
     * @return
     */
    public List<StandingEntity> getStandingsByPictureId(long floorPlanId){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Rows flagged IsLocaDelete are left out, and results come oldest first by
        // StandingPositionCreateTime.
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId) , StandingEntityDao.Properties.IsLocaDelete.eq(false)).orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime);
        return qb.list();
    }

    /**
     * 获取某图纸的所有点位根据GUUID
     * @param standUUID
     * @return
     */
    public List<StandingEntity> getStandingsByStandUUIDId(String standUUID){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Unlike getStandingsNoDeletedByStandUUIDId, this includes rows flagged IsLocaDelete.
        qb.where(StandingEntityDao.Properties.StandingPositionUUID.eq(standUUID)).orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime);
        return qb.list();
    }

    /**
     *获取未标记删除的点位
     * @param standUUID
     * @return
     */
    public List<StandingEntity> getStandingsNoDeletedByStandUUIDId(String standUUID){
        return mDaoSession.getStandingEntityDao().queryBuilder()
                .where(StandingEntityDao.Properties.StandingPositionUUID.eq(standUUID) ,
                        StandingEntityDao.Properties.IsLocaDelete.eq(false))
                .orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime)
                .list();

    }

    /**
     *获取某图纸某用户在某时间之后创建的点位，按时间正序排列
     * @param floorPlanId
     * @param userName
     * @param timeLong
     * @return
     */
    public List<StandingEntity> getStandingsByPictureIdAndUserAndAfterTime(long floorPlanId, String userName, long timeLong){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // All three conditions are ANDed, and the time test is strict: with timeLong 1000, a row
        // created at 1000 is left out and one created at 1001 is returned.
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId)
                , StandingEntityDao.Properties.UploaderName.eq(userName)
                , StandingEntityDao.Properties.StandingPositionCreateTime.gt(timeLong)
        ).orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime);
        return qb.list();
    }


    /**
     * 获取全部本地的点位标id
     * @param floorPlanId
     * @return
     */
    public List<StandingEntity> getLocalStandingListByid(long floorPlanId){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Returns the local-only rows of one picture; getCloudStandingListById returns the rows of
        // the same picture with IsLocalOnly false.
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId) , StandingEntityDao.Properties.IsLocalOnly.eq(true));
        return qb.list();
    }


    /**
     *  获取全部云端的点位根据图片Id
     */
    public List<StandingEntity> getCloudStandingListById(long floorPlanId){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId) , StandingEntityDao.Properties.IsLocalOnly.eq(false));
        return qb.list();
    }

    /**
     *  删除全部云端的点位根据图片Id
     */
    public void deleteCloudStandingListById(long floorPlanId){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId) , StandingEntityDao.Properties.IsLocalOnly.eq(false));
        // Removes the picture's cloud rows in one transaction, even those flagged IsLocaDelete or
        // IsLocalChange, and keeps its local-only rows.
        standingEntityDao.deleteInTx(qb.list());
    }

    /**
     *  删除全部云端的点位根据图片Id
     */
    public void deleteCloudStandingListById(long floorPlanId , boolean faroCheck){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanId) , StandingEntityDao.Properties.IsLocalOnly.eq(false));
        standingEntityDao.deleteInTx(qb.list());
    }

    /**
     * 获取全部本地的点位
     * @return
     */
    public List<StandingEntity> getAllLocalStandingList(){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Covers all pictures and projects, unlike getLocalStandingListByid.
        qb.where(StandingEntityDao.Properties.IsLocalOnly.eq(true));
        return qb.list();
    }

    /**
     * 获取全部本地和云端站点
     * @return
     */
    public List<StandingEntity> getAllStandingList(){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // With no condition, every row is loaded, including rows flagged IsLocaDelete.
        return qb.list();
    }

    /**
     * 获取全部等待删除的站点点位标数据
     * @return
     */
    public List<StandingEntity> getAllStandingReadyDelete(){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Returns cloud rows flagged for deletion; local-only rows with the flag are not returned.
        qb.where(StandingEntityDao.Properties.IsLocalOnly.eq(false) , StandingEntityDao.Properties.IsLocaDelete.eq(true));

        return qb.list();
    }

    /**
     * 获取全部本地有变动的点位标数据
     * @return
     */
    public List<StandingEntity> getAllStandingLocalChange(){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = standingEntityDao.queryBuilder();
        // Leaves out rows already flagged for deletion, so a row that is both changed and flagged
        // appears only in getAllStandingReadyDelete.
        qb.where(StandingEntityDao.Properties.IsLocalOnly.eq(false) , StandingEntityDao.Properties.IsLocaDelete.eq(false) ,StandingEntityDao.Properties.IsLocalChange.eq(true));
        return qb.list();
    }

    /**
     *更新点位数据
     * @param standingEntity
     */
    public void updateStandingEntity(StandingEntity standingEntity){
        StandingEntityDao standingEntityDao = mDaoSession.getStandingEntityDao();
        // Updates by primary key; unlike insertStand, it does not add a row when none matches.
        standingEntityDao.update(standingEntity);
    }

    /**
     *  根据名称 获取 点位
     */
    public List<StandingEntity> getStandingsByProjectName(String projectName){
        // Returns every row for the project name, with no flag filter and no ordering.
        return  mDaoSession.getStandingEntityDao().queryBuilder().where(StandingEntityDao.Properties.ProjectName.eq(projectName)).list();
    }


}
