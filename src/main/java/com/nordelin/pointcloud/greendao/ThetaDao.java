/*
 * Stores and queries ImageRow records through the greenDAO ImageRowDao, filtered by station UUID,
 * project id, location id, floor-plan picture id, file names, the Upload flag and the IsChanged
 * flag. Upload separates captured images still waiting from those already sent, and the delete
 * helpers can target either all images of a station or only its uploaded ones. The session is
 * taken once in the constructor, and each method looks up ImageRowDao from it on every call.
 * Queries return lists, which are empty when nothing matches.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.ImageRowDao;
import com.jalnevo.bean.ImageRow;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ThetaDao {

    private DaoSession mDaoSession;

    public ThetaDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     *  保存Thetas
     * @param imgs
     */
    public void saveThetas(List<ImageRow> imgs){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        // A batch INSERT OR REPLACE in one transaction, so rows with existing keys are
        // overwritten.
        imageRowDao.insertOrReplaceInTx(imgs);
    }
    //保存theta
    public void saveTheta(ImageRow img){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        // Plain INSERT, unlike saveThetas: an ImageRow whose key already exists makes this throw
        // instead of replacing the row.
        imageRowDao.insert(img);
    }
    //删除所有
    public void deleteAllThetaByUUId(String uuid){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Removes every image of the station, uploaded or not; deleteAllUploadedThetaByUUID keeps
        // the images with Upload false.
        List<ImageRow> list = qb.where(ImageRowDao.Properties.StandingPositionUUID.eq(uuid)).list();
        imageRowDao.deleteInTx(list);
    }


    /**
     * 根据站点UUID 删除已经上传过的图片
     * @param standingPositionUUID
     */
    public void deleteAllUploadedThetaByUUID(String standingPositionUUID){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        List<ImageRow> list = qb.where(ImageRowDao.Properties.StandingPositionUUID.eq(standingPositionUUID) , ImageRowDao.Properties.Upload.eq(true)).list();
        imageRowDao.deleteInTx(list);
    }


    /**
     * 查询所有图片
     * @return
     */
    public List<ImageRow> findAllTheta(){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
       // Loads the whole table with no filter.
       return imageRowDao.loadAll();
    }

    /**
     *  根据项目Id 删除以及上传的数据
     */
    public void deleteUpThetaByProjectId(long projectId){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Only the project's uploaded rows are removed, so images still waiting to be sent stay in
        // the table.
        List<ImageRow> list = qb.where(ImageRowDao.Properties.ProjectId.eq(projectId) , ImageRowDao.Properties.Upload.eq(true)).list();

        imageRowDao.deleteInTx(list);

    }

    /**
     *查找拍摄未上传的图片
     */
    public List<ImageRow> findNoUpload(){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Searches across all projects and stations.
        qb.where(ImageRowDao.Properties.Upload.eq(false));
        return qb.list();
    }

    /**
     *  根据图纸 查找 图片
     * @param floorPicId
     * @return
     */
    public List<ImageRow> findDataByFloorPicId(long floorPicId){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
            QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
            qb.where(ImageRowDao.Properties.FloorPlanPictureId.eq(floorPicId));
            return qb.list();
    }

    /**
     *  根据站点UUID查找图片
     * @param standUUID
     * @return
     */
    public List<ImageRow> findDataByStandUUID(String standUUID){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        qb.where(ImageRowDao.Properties.StandingPositionUUID.eq(standUUID));
        return qb.list();
    }



    /**
     * 查找该站点下已上传的图片
     * @param standingPositionUUID
     * @return
     */
    public List<ImageRow> findUploaded(String standingPositionUUID){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Both conditions are ANDed, and the order of the where arguments does not change the
        // result.
        qb.where( ImageRowDao.Properties.Upload.eq(true) , ImageRowDao.Properties.StandingPositionUUID.eq(standingPositionUUID));
        return qb.list();
    }



    /**
     *根据图片名查找图片
     * @param fileName
     * @return
     */
    public List<ImageRow> findOneByThetaName(String fileName){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Returns every row with this OriginalFileName, which may be more than one;
        // getThetasByName runs the same query.
        return  qb.where(ImageRowDao.Properties.OriginalFileName.eq(fileName)).list();
    }

    /**
     * 获取所有IsChanged 为true 的标签
     */
    public  List<ImageRow> getAllChange(){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        qb.where(ImageRowDao.Properties.IsChanged.eq(true));
        return qb.list();
    }



    /**
     * 根据ProjectId和LocationId查找图片
     * @return
     */
    public List<ImageRow> findLocationAll(int projectId , long locationId){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Matches ProjectId and LocationId together; the three-argument overload narrows the match
        // further by FileName.
        qb.where(ImageRowDao.Properties.ProjectId.eq(projectId) , ImageRowDao.Properties.LocationId.eq(locationId));
        return qb.list();
    }

    /**
     * 根据StandingPositionUUID查找图片
     * @return
     */
    public List<ImageRow> findLocationAllByUUID(String standingPositionUUID){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Uses the same filter as findDataByStandUUID.
        qb.where(ImageRowDao.Properties.StandingPositionUUID.eq(standingPositionUUID));
        return qb.list();
    }

    /**
     * 查询拍摄点位图片
     * @return
     */
    public List<ImageRow> findLocationAll(int projectId , long locationId , String filename){
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = imageRowDao.queryBuilder();
        // Matches FileName, which is a different column from the OriginalFileName used by
        // findOneByThetaName and getThetasByName.
        qb.where(ImageRowDao.Properties.ProjectId.eq(projectId) , ImageRowDao.Properties.LocationId.eq(locationId) , ImageRowDao.Properties.FileName.eq(filename));
        return qb.list();
    }


    /**
     * 删除theta图片记录
     * @param img
     */
    public void  deleteTheta(ImageRow img){
        ImageRowDao thetaDao = mDaoSession.getImageRowDao();
        thetaDao.delete(img);
    }

    /**
     * 更新一张theta纪录
     * @param img
     */
    public void updateTheta(ImageRow img){
        ImageRowDao thetaDao = mDaoSession.getImageRowDao();
        // Writes the entity's current fields to the row with its primary key, for example clearing
        // IsChanged so that getAllChange no longer returns it.
        thetaDao.update(img);
    }

    public List<ImageRow> getThetasByName(String fileName){
        ImageRowDao thetaDao = mDaoSession.getImageRowDao();
        QueryBuilder<ImageRow> qb = thetaDao.queryBuilder();
        qb.where(ImageRowDao.Properties.OriginalFileName.eq(fileName));
       return qb.list();
    }


}
