/*
 * Wraps the greenDAO FaroPlyPicEntityDao with save, update, delete and query helpers for
 * FaroPlyPicEntity rows, which are looked up by a station UUID (StandUuid) or a floor-plan picture
 * id (FloorPlanPicId). The DaoSession is taken once in the constructor, and each method fetches
 * the entity DAO from it on every call, so no other state is kept between calls. The deletes by
 * UUID or picture id first load the matching rows and then remove them in one transaction, while
 * the two finders also require a non-null FilePath.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.FaroPlyPicEntity;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FaroPlyPicEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroPlyPicDao {

    /**
     * Session obtained from MyAppclication in the constructor; every method reads its entity DAO
     * through it.
     */
    private DaoSession mDaoSession;

    public FaroPlyPicDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }


    /**
     *  保存或替换
     * @param data
     */
    public void saveOneData(FaroPlyPicEntity data){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();
        // INSERT OR REPLACE: a row with the same primary key is overwritten instead of causing a
        // constraint error.
        faroPlyPicEntityDao.insertOrReplace(data);
    }

    /**
     *  保存或替换全部
     * @param datas
     */
    public void saveDatas(List<FaroPlyPicEntity> datas){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();
        // All rows are written in one transaction, so if one fails, none of the batch is kept.
        faroPlyPicEntityDao.insertOrReplaceInTx(datas);
    }


    /**
     * //更新一次
     * @param data
     */
    public void uploadOneData(FaroPlyPicEntity data){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();
        // Matches the stored row by the entity's primary key and overwrites its other columns with
        // the entity's current values.
        faroPlyPicEntityDao.update(data);
    }

    /**
     *   删除一次
     * @param data
     */
    public void deleteOneData(FaroPlyPicEntity data){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();
        faroPlyPicEntityDao.delete(data);
    }

    /**
     *   删除多次
     * @param data
     */
    public void deleteDatas(List<FaroPlyPicEntity> data){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();
        faroPlyPicEntityDao.deleteInTx(data);
    }


    /**
     *  根据站点UUID删除
     * @param uuid
     */
    public void deleteDataByUUid(String uuid){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();

        QueryBuilder<FaroPlyPicEntity> qb = faroPlyPicEntityDao.queryBuilder();

        // Loads every row for the station whatever its FilePath, so rows that findDataByStandUuid
        // skips are removed too; an empty result leaves the delete with nothing to do.
        List<FaroPlyPicEntity> list = qb.where(FaroPlyPicEntityDao.Properties.StandUuid.eq(uuid)).list();

        faroPlyPicEntityDao.deleteInTx(list);
    }


    /**
     *  根据图片Id删除
     */
    public void deleteDataByFloorPicId(Long floorPicId){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();

        QueryBuilder<FaroPlyPicEntity> qb = faroPlyPicEntityDao.queryBuilder();

        List<FaroPlyPicEntity> remove = qb.where(FaroPlyPicEntityDao.Properties.FloorPlanPicId.eq(floorPicId)).list();

        faroPlyPicEntityDao.deleteInTx(remove);

    }

    /**
     *  查找当前图纸的ply数据
     * @param floorPicId
     * @return
     */
    public List<FaroPlyPicEntity> findDataByFloorPicId(long floorPicId){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();

        // The two conditions are ANDed, so a row with this picture id but a null FilePath is not
        // returned.
        return  faroPlyPicEntityDao.queryBuilder()
                .where(FaroPlyPicEntityDao.Properties.FloorPlanPicId.eq(floorPicId) ,
                        FaroPlyPicEntityDao.Properties.FilePath.isNotNull() )
                .list();
    }

    /**
     *  根据站点UUID查找ply数据
     * @param uuid
     * @return
     */
    public List<FaroPlyPicEntity> findDataByStandUuid(String uuid){
        FaroPlyPicEntityDao faroPlyPicEntityDao = mDaoSession.getFaroPlyPicEntityDao();
        return  faroPlyPicEntityDao. queryBuilder()
                .where(FaroPlyPicEntityDao.Properties.StandUuid.eq(uuid),
                        FaroPlyPicEntityDao.Properties.FilePath.isNotNull())
                .list();
    }

}
