/*
 * Records UpDataId rows and looks them up by TotalMd5 or by their UpDataId value, through a
 * session captured in the constructor. With findUpIdsByTotalM5, a caller can see whether a record
 * with the same TotalMd5 already exists before saving another.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.UpDataId;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.UpDataIdDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UpIdDao {

    private DaoSession mDaoSession;

    public UpIdDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }


    public void saveUpDataId(UpDataId upFaroId ){
        // INSERT OR REPLACE keyed on the primary key, so saving an existing entity overwrites its
        // row.
        mDaoSession.getUpDataIdDao().insertOrReplace(upFaroId);
    }

    public void uploadUpFaroId(UpDataId upFaroId){
        // Runs a local UPDATE by primary key only; no row is added if none matches.
        mDaoSession.getUpDataIdDao().update(upFaroId);
    }

    public void deleteUpFaroId(UpDataId upFaroId){
        mDaoSession.getUpDataIdDao().delete(upFaroId);
    }


    /**
     *  查询是否已经一样的
     */
    public List<UpDataId> findUpIdsByTotalM5(String totalMd5){
        return  mDaoSession.getUpDataIdDao().queryBuilder().where(UpDataIdDao.Properties.TotalMd5.eq(totalMd5)).list();
    }

    /**
     * 查询当前Id的上传记录
     * @param upId
     */
    public  List<UpDataId> findUpIdsById(String upId){
        return mDaoSession.getUpDataIdDao().queryBuilder()
                .where(UpDataIdDao.Properties.UpDataId.eq(upId))
                .list();
    }

    /**
     * 根据上传Id 删除
     * @param upFaroId
     */
    public void deleteUpFaroByUpId(String upFaroId){
        UpDataIdDao upFaroIdDao = mDaoSession.getUpDataIdDao();

        QueryBuilder<UpDataId> qb = upFaroIdDao.queryBuilder();
        qb.where(UpDataIdDao.Properties.UpDataId.eq(upFaroId));
        // Removes every row with this UpDataId value in one transaction, whereas deleteUpFaroId
        // removes only the given entity.
        upFaroIdDao.deleteInTx(qb.list());
    }


}
