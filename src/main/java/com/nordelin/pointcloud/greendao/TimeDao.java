/*
 * Saves CameraTime rows and reads them back by station UUID, through a session captured in the
 * constructor.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.CameraTime;
import com.nordelin.pointcloud.greendao.gen.CameraTimeDao;
import com.nordelin.pointcloud.greendao.gen.DaoSession;

import java.util.List;

public class TimeDao {

    private DaoSession mDaoSession;

    public TimeDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }


    /**
     *保存theta时间码
     * @param cameraTime
     */
    public void saveTime(CameraTime cameraTime){
        CameraTimeDao cameraTimeDao = mDaoSession.getCameraTimeDao();
        // INSERT OR REPLACE, so saving a record with an existing key overwrites it.
        cameraTimeDao.insertOrReplace(cameraTime);
    }


    /**
     * 获取数据 站点下的该照片的时间码数据
     */
    public List<CameraTime> getTimes(String uuid){
        // Returns all time records for the station; an unknown UUID yields an empty list.
        return  mDaoSession.getCameraTimeDao().queryBuilder().where(CameraTimeDao.Properties.StandUuid.eq(uuid)).list();
    }
}
