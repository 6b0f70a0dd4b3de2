package com.nordelin.pointcloud.greendao.entity;

import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.FloorPlanPictureDao;
import com.nordelin.pointcloud.greendao.gen.ProjectDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A project as sent by the server's project list and kept in the local project table. The key is
 * the server's projectId. Its floor plan pictures are the FloorPlanPicture rows with the same
 * projectId; the worker list and the check flag are not stored.
 */
@Entity
public class Project {
    @Id
    private Long projectId;
    @Property
    private String projectName;
    @Property
    private String name;
    @Property
    private Long createTime;
    @Property
    private String companyName;
    @Property
    private Long createUserId;
    @Property
    private String createUserName;
    @Property
    private String scanLocation;
    //模型下载链接, comma separated
    @Property
    private String compressFile;

    @ToMany(referencedJoinProperty = "projectId")
    private List<FloorPlanPicture> floorPlanPictures;

    @Transient
    private List<User> workers;

    //列表中是否选中
    @Transient
    private boolean isChecked;

    /** Session used to load floorPlanPictures. */
    @Generated
    private transient DaoSession daoSession;

    /** DAO used by delete, refresh and update. */
    @Generated
    private transient ProjectDao myDao;

    @Generated
    public Project(Long projectId, String projectName, String name, Long createTime,
            String companyName, Long createUserId, String createUserName, String scanLocation,
            String compressFile) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.name = name;
        this.createTime = createTime;
        this.companyName = companyName;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.scanLocation = scanLocation;
        this.compressFile = compressFile;
    }

    @Generated
    public Project() {
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return this.createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getScanLocation() {
        return this.scanLocation;
    }

    public void setScanLocation(String scanLocation) {
        this.scanLocation = scanLocation;
    }

    public String getCompressFile() {
        return this.compressFile;
    }

    public void setCompressFile(String compressFile) {
        this.compressFile = compressFile;
    }

    public List<User> getWorkers() {
        return workers;
    }

    public void setWorkers(List<User> workers) {
        this.workers = workers;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Floor plan pictures of this project. A list already set (for example by the JSON parser) is
     * returned as it is; otherwise it is queried once through the session and kept. Changing the
     * list does not change the database.
     */
    @Generated
    public List<FloorPlanPicture> getFloorPlanPictures() {
        if (floorPlanPictures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FloorPlanPictureDao targetDao = daoSession.getFloorPlanPictureDao();
            List<FloorPlanPicture> floorPlanPicturesNew = targetDao._queryProject_FloorPlanPictures(projectId);
            synchronized (this) {
                if (floorPlanPictures == null) {
                    floorPlanPictures = floorPlanPicturesNew;
                }
            }
        }
        return floorPlanPictures;
    }

    /** Forgets the loaded pictures, so the next getFloorPlanPictures queries again. */
    @Generated
    public synchronized void resetFloorPlanPictures() {
        floorPlanPictures = null;
    }

    /** Deletes this row; only for a project loaded through a DAO (attached to a session). */
    @Generated
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads the fields from the database; the project must be attached to a session. */
    @Generated
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Writes the fields to the database; the project must be attached to a session. */
    @Generated
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Called by ProjectDao when it attaches a loaded or inserted project. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProjectDao() : null;
    }
}
