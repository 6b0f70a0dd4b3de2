/*
 * Stores and removes FaroFile rows through greenDAO, keeping download records keyed by picture id,
 * UUID and URL. Each method uses the FaroFileDao of the DaoSession read in the constructor; single
 * saves use INSERT OR REPLACE, list saves and deletes each run in one transaction, and
 * saveNotSaveData adds a row only when none with the same picture id and URL exists.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FaroFileDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroFileDownDao
{

    private DaoSession mDaoSession;

    public FaroFileDownDao()
    {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveFaroFile(FaroFile faroFile)
    {
        mDaoSession.getFaroFileDao().insertOrReplace(faroFile);
    }

    public void saveFaroFileList(List<FaroFile> faroList)
    {
        mDaoSession.getFaroFileDao().insertOrReplaceInTx(faroList);
    }

    public void uploadFile(FaroFile faroFile)
    {
        // update rewrites the stored row with the entity's key and inserts nothing when that key
        // is absent.
        mDaoSession.getFaroFileDao().update(faroFile);
    }

    public void deleteFaile(FaroFile faroFile)
    {
        mDaoSession.getFaroFileDao().delete(faroFile);
    }


    public void deleteFaileByUUid(String uuid)
    {
        FaroFileDao arDao = mDaoSession.getFaroFileDao();
        QueryBuilder<FaroFile> qb = arDao.queryBuilder();
        // Loads every row with this Uuid, then deletes them together in one transaction; no match
        // deletes nothing.
        List<FaroFile> arTextList = qb.where(FaroFileDao.Properties.Uuid.eq(uuid)).list();
        arDao.deleteInTx(arTextList);
    }

    /**
     * The parameter is compared with PicId, not Uuid.
     */
    public void deleteFaileByPicid(long picId)
    {
        FaroFileDao arDao = mDaoSession.getFaroFileDao();
        QueryBuilder<FaroFile> qb = arDao.queryBuilder();
        List<FaroFile> arTextList = qb.where(FaroFileDao.Properties.PicId.eq(picId)).list();
        arDao.deleteInTx(arTextList);
    }

    public void deleteFaileList(List<FaroFile> faroList)
    {
        mDaoSession.getFaroFileDao().deleteInTx(faroList);
    }


    public List<FaroFile> findNoDownByPicId(long picId)
    {
        // Returns the picture's rows whose DownFinish is false, the downloads not yet marked
        // finished.
        return mDaoSession.getFaroFileDao()
                .queryBuilder()
                .where(FaroFileDao.Properties.PicId.eq(picId), FaroFileDao.Properties.DownFinish.eq(false)).list();
    }

    public List<FaroFile> findAllFiles()
    {
        return mDaoSession.getFaroFileDao()
                .queryBuilder()
                .list();
    }

    public void saveNotSaveData(FaroFile faroFile)
    {
        QueryBuilder<FaroFile> qb = mDaoSession.getFaroFileDao().queryBuilder();
        qb.where(FaroFileDao.Properties.PicId.eq(faroFile.picId), FaroFileDao.Properties.Url.eq(faroFile.url));
        // The save runs only when the query finds nothing, so an existing row with the same PicId
        // and Url, for example picId 3 and the same url, is kept unchanged rather than replaced.
        if (qb.list().size() == 0)
        {
            saveFaroFile(faroFile);
        }
    }

}
