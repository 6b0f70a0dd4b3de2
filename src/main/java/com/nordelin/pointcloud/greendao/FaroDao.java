/*
 * Wraps greenDAO access to the FaroEntity table: saving, updating, deleting and filtered lookups
 * by floor plan picture id, project id or name, standing position id or UUID, and file names.
 * Every method gets the generated FaroEntityDao from one DaoSession taken when the object is
 * built. It then builds a QueryBuilder whose where conditions are joined with AND, and either
 * returns the matching list or passes it to a batch delete. The IsFileNameUpload, IsDataUpload and
 * IsDownload flags let callers split records into pending and finished sets, and several deletes
 * remove only rows whose IsFileNameUpload is true.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FaroEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroDao
{

    /**
     * Read once in the constructor and never refreshed, so the application instance must already
     * hold a DaoSession when this class is built.
     */
    private DaoSession mDaoSession;

    public FaroDao()
    {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveFaro(FaroEntity faroEntity)
    {
        FaroEntityDao faroDao = mDaoSession.getFaroEntityDao();
        // insertOrReplace writes the row with INSERT OR REPLACE, so an entity whose key is already
        // stored overwrites that row instead of failing.
        faroDao.insertOrReplace(faroEntity);
    }

    public void deleteAllFaroById(long FloorId, long positionId)
    {
        FaroEntityDao arDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = arDao.queryBuilder();
        // Both conditions must hold: for example floor 5 with position 2 removes only rows having
        // both values, and leaves rows of floor 5 with position 3 untouched.
        List<FaroEntity> arTextList = qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(FloorId),
                FaroEntityDao.Properties.StandingPositionId.eq(positionId)).list();
        // deleteInTx removes all loaded rows in one transaction, so either all are deleted or
        // none; an empty list deletes nothing.
        arDao.deleteInTx(arTextList);
    }

    public List<FaroEntity> findAllFaro()
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        // Rows come back oldest first by FaroFileCreateTime; only this method and findFaroByUUID
        // set an ordering, and the other queries return rows in whatever order SQLite yields.
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder().orderAsc(FaroEntityDao.Properties.FaroFileCreateTime);

        return qb.list();
    }

    public List<FaroEntity> findNoUpload()
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // where adds the condition to qb in place, so the following qb.list() applies it even
        // though the return value is dropped.
        qb.where(FaroEntityDao.Properties.IsFileNameUpload.eq(false));
        return qb.list();
    }

    public List<FaroEntity> findFaroByProjectId(long projectId)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.ProjectId.eq(projectId));
        return qb.list();
    }

    public List<FaroEntity> findFaroByProjectIdAndFaroName(long projectId,String fileName)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // Matches on OriginalFileName, not the SaveFileName or FileName columns used by other
        // lookups here.
        qb.where(FaroEntityDao.Properties.ProjectId.eq(projectId),FaroEntityDao.Properties.OriginalFileName.eq(fileName));
        return qb.list();
    }

    public List<FaroEntity> findFaroByPath(String path)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.FilePath.eq(path));
        return qb.list();
    }


    public void deleteFaro(FaroEntity faroEntity)
    {
        FaroEntityDao faroDao = mDaoSession.getFaroEntityDao();
        faroDao.delete(faroEntity);
    }

    public List<FaroEntity> findFaroByIds(String projectName, long standingPositionId)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName), FaroEntityDao.Properties.StandingPositionId.eq(standingPositionId));
        return qb.list();
    }

    public void insertDatas(List<FaroEntity> datas)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        // The whole list is written in one transaction with INSERT OR REPLACE, so existing keys
        // are overwritten and a failure stores none of the list.
        comShelvesDao.insertOrReplaceInTx(datas);

    }

    public List<FaroEntity> findFaroByUUID(String standingPositionId)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        // The ordering is set before the filter; greenDAO applies both when list() builds the SQL,
        // so the result is this UUID's rows ordered by creation time.
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder().orderAsc(FaroEntityDao.Properties.FaroFileCreateTime);
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standingPositionId));
        return qb.list();
    }

    public List<FaroEntity> findFaroByUUIDName(String standingPositionId,String name)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // The first argument is matched against StandingPositionUUID and the second against
        // SaveFileName; both must match.
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standingPositionId),
                FaroEntityDao.Properties.SaveFileName.eq(name));
        return qb.list();
    }

    public List<FaroEntity> findFaroById(long faroid)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // Filtering on the primary key gives a list of at most one row, empty when the id is
        // absent.
        qb.where(FaroEntityDao.Properties.Id.eq(faroid));
        return qb.list();
    }

    public List<FaroEntity> findFaroByFloorId(long floorid)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorid));
        return qb.list();
    }

    public List<FaroEntity> findFaroByFloorIdAndFaroName(long floorid,String fileName)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorid),FaroEntityDao.Properties.OriginalFileName.eq(fileName));
        return qb.list();
    }

    public List<FaroEntity> findFaroByFloorIdDown(long floorId,boolean isdown)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // isdown is matched against IsDownload, so false returns the floor's rows not yet
        // downloaded and true the downloaded ones.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.IsDownload.eq(isdown));
        return qb.list();
    }

    public List<FaroEntity> findFaroByFloorIdUp(long floorId,boolean isdown)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // Here the boolean is matched against IsDataUpload, not IsDownload, so false returns the
        // floor's rows whose data is not marked uploaded.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.IsDataUpload.eq(isdown));
        return qb.list();
    }

    public List<FaroEntity> findFaroByFloorIdUpDown(long floorId,boolean isUp,boolean isdown)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // All three conditions are joined with AND; for example floorId 7, isUp true and isdown
        // false returns floor 7 rows marked uploaded but not downloaded.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.IsDataUpload.eq(isUp), FaroEntityDao.Properties.IsDownload.eq(isdown));
        return qb.list();
    }

    public List<FaroEntity> findFaroByIds(String projectName, long standingPositionId, String saveFileName)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // A row must match the project name, the standing position id and FileName together.
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName), FaroEntityDao.Properties.StandingPositionId.eq(standingPositionId)
                , FaroEntityDao.Properties.FileName.eq(saveFileName));
        return qb.list();
    }

    public List<FaroEntity> findFaroByNames(String projectName, String saveFileName)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName), FaroEntityDao.Properties.FileName.eq(saveFileName));

        return qb.list();
    }

    public List<FaroEntity> findFaroByNamesNoUp(String uuid,String saveFileName)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        // Only rows with IsFileNameUpload false are returned, so a file name already marked
        // uploaded for this UUID is left out.
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(uuid), FaroEntityDao.Properties.FileName.eq(saveFileName)
        ,FaroEntityDao.Properties.IsFileNameUpload.eq(false));

        return qb.list();
    }

    public List<FaroEntity> findFaroByIdsName(String projectName, long standingPositionId, String saveFileName)
    {
        FaroEntityDao comShelvesDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = comShelvesDao.queryBuilder();
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName), FaroEntityDao.Properties.StandingPositionId.eq(standingPositionId),
                FaroEntityDao.Properties.FileName.eq(saveFileName));

        return qb.list();
    }


    public void uploadFaro(FaroEntity faro)
    {
        FaroEntityDao faroDao = mDaoSession.getFaroEntityDao();
        // update rewrites the row with the entity's key; the entity must carry a key, and nothing
        // is inserted when no stored row has it.
        faroDao.update(faro);
    }

    public void deleteAllUploadedFaroByUUID(String standingPositionId)
    {
        FaroEntityDao arDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = arDao.queryBuilder();
        // Only rows for this UUID already flagged IsFileNameUpload true are deleted; rows still
        // waiting stay and are what findFaroLocalByUUID returns.
        List<FaroEntity> arTextList = qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standingPositionId),
                FaroEntityDao.Properties.IsFileNameUpload.eq(true)).list();
        arDao.deleteInTx(arTextList);
    }

    public void deleteFaroByUUID(String standingPositionId)
    {
        FaroEntityDao arDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = arDao.queryBuilder();
        // No upload flag is checked, so every row for the UUID is removed, uploaded or not.
        List<FaroEntity> arTextList = qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standingPositionId)).list();
        arDao.deleteInTx(arTextList);
    }

    public void deleteFaroByUUID(List<FaroEntity> standingPositionId)
    {
        FaroEntityDao arDao = mDaoSession.getFaroEntityDao();
        // This overload takes the rows themselves and deletes them by key in one transaction, with
        // no query.
        arDao.deleteInTx(standingPositionId);
    }

    public void deleteFaroUpByProjectId(long projectId)
    {
        FaroEntityDao arDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = arDao.queryBuilder();
        // Same rule as the UUID variant: within the project only rows flagged IsFileNameUpload
        // true are deleted.
        List<FaroEntity> arTextList = qb.where(FaroEntityDao.Properties.ProjectId.eq(projectId),
                FaroEntityDao.Properties.IsFileNameUpload.eq(true)).list();
        arDao.deleteInTx(arTextList);
    }

    public List<FaroEntity> findFaroLocalByUUID(String uuid)
    {
        FaroEntityDao faroEntityDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = faroEntityDao.queryBuilder();
        // Returns this UUID's rows whose IsFileNameUpload is false, the rows that
        // deleteAllUploadedFaroByUUID leaves in place.
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(uuid), FaroEntityDao.Properties.IsFileNameUpload.eq(false));

        return qb.list();
    }

    public FaroEntity findOneByUUID(String uuid)
    {
        FaroEntityDao faroEntityDao = mDaoSession.getFaroEntityDao();
        QueryBuilder<FaroEntity> qb = faroEntityDao.queryBuilder();
        // unique() returns null when no row has this UUID and throws greenDAO's DaoException when
        // more than one does, so callers rely on at most one row per UUID.
        return qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(uuid)).unique();
    }
}
