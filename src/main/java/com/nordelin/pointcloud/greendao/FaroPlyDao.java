/*
 * Keeps FaroPlyEntity rows in greenDAO, linked to a floor id and a standing position UUID. Both
 * lookups return only rows whose PlyPath is set, while the deletes by floor or UUID remove all
 * matching rows in one transaction whatever their PlyPath.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.FaroPlyEntity;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FaroPlyEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroPlyDao {

    private DaoSession mDaoSession;

    public FaroPlyDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveData(FaroPlyEntity faroPlyEntity) {
        mDaoSession.getFaroPlyEntityDao().insertOrReplace(faroPlyEntity);
    }

    public void uploadUpFaroId(FaroPlyEntity faroPlyEntity){
        // update rewrites an existing row by key and creates nothing; saveData is the call that
        // also inserts new rows.
        mDaoSession.getFaroPlyEntityDao().update(faroPlyEntity);
    }

    public void deleteOneData(FaroPlyEntity faroPlyEntity){
        mDaoSession.getFaroPlyEntityDao().delete(faroPlyEntity);
    }

    public void deleteByStandUuid(String standUuid){
        FaroPlyEntityDao arDao = mDaoSession.getFaroPlyEntityDao();
        QueryBuilder<FaroPlyEntity> qb = arDao.queryBuilder();
        arDao.deleteInTx(qb.where(FaroPlyEntityDao.Properties.StandUuid.eq(standUuid)).list());
    }

    public List<FaroPlyEntity> findDatasByFloorId(long floorId){
        // isNotNull skips rows without a PlyPath, so a row saved before its path is set is not
        // returned here, yet deleteDatasByFloorId still removes it.
        return mDaoSession.getFaroPlyEntityDao().queryBuilder().where(FaroPlyEntityDao.Properties.FloorId.eq(floorId),
                FaroPlyEntityDao.Properties.PlyPath.isNotNull()).list();
    }

    public List<FaroPlyEntity> findDatasByStandUuid(String standUuid){
        return mDaoSession.getFaroPlyEntityDao().queryBuilder().where(FaroPlyEntityDao.Properties.StandUuid.eq(standUuid),
                FaroPlyEntityDao.Properties.PlyPath.isNotNull()).list();
    }

    public void deleteDatasByFloorId(long FloorId){
        FaroPlyEntityDao arDao = mDaoSession.getFaroPlyEntityDao();
        QueryBuilder<FaroPlyEntity> qb = arDao.queryBuilder();
        arDao.deleteInTx(qb.where(FaroPlyEntityDao.Properties.FloorId.eq(FloorId)).list());
    }

}
