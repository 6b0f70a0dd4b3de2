/*
 * Builds the set of DAOs that share one database connection and one identity-scope setting. The
 * constructor works in a fixed order: for each DAO class it takes that class's config from the
 * map, clones it and starts its identity scope; then it creates each DAO with its config and this
 * session; then it registers each DAO under its entity class. Registration is what lets
 * AbstractDaoSession's generic calls pick the DAO from an object's class. Entities attached by
 * these DAOs can keep this session, as Project does, and use it to reach other DAOs for relations
 * such as floor plan pictures. clear() empties every cache that the constructor set up.
 */
package com.nordelin.pointcloud.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.CameraTime;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.entity.FaroPlyEntity;
import com.nordelin.pointcloud.greendao.entity.FaroPlyPicEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UpDataId;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.jalnevo.bean.ImageRow;

import com.nordelin.pointcloud.greendao.gen.CameraEntityDao;
import com.nordelin.pointcloud.greendao.gen.CameraTimeDao;
import com.nordelin.pointcloud.greendao.gen.FaroEntityDao;
import com.nordelin.pointcloud.greendao.gen.FaroFileDao;
import com.nordelin.pointcloud.greendao.gen.FaroPlyEntityDao;
import com.nordelin.pointcloud.greendao.gen.FaroPlyPicEntityDao;
import com.nordelin.pointcloud.greendao.gen.FloorPlanPictureDao;
import com.nordelin.pointcloud.greendao.gen.FlsEntityDao;
import com.nordelin.pointcloud.greendao.gen.LineDao;
import com.nordelin.pointcloud.greendao.gen.PictureMatrixDao;
import com.nordelin.pointcloud.greendao.gen.ProjectDao;
import com.nordelin.pointcloud.greendao.gen.ProjectWorkerDao;
import com.nordelin.pointcloud.greendao.gen.StandingEntityDao;
import com.nordelin.pointcloud.greendao.gen.UpDataIdDao;
import com.nordelin.pointcloud.greendao.gen.UserDao;
import com.nordelin.pointcloud.greendao.gen.UserColorDao;
import com.nordelin.pointcloud.greendao.gen.ImageRowDao;

/**
 * One DAO for every DAO class DaoMaster registers. Each DAO gets its own copy of the master's
 * DaoConfig, so the identity scope chosen for this session is not shared with other sessions.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is kept so that clear() can reach its identity scope; each is a clone that only
     * this session owns.
     */
    private final DaoConfig cameraEntityDaoConfig;
    private final DaoConfig cameraTimeDaoConfig;
    private final DaoConfig faroEntityDaoConfig;
    private final DaoConfig faroFileDaoConfig;
    private final DaoConfig faroPlyEntityDaoConfig;
    private final DaoConfig faroPlyPicEntityDaoConfig;
    private final DaoConfig floorPlanPictureDaoConfig;
    private final DaoConfig flsEntityDaoConfig;
    private final DaoConfig lineDaoConfig;
    private final DaoConfig pictureMatrixDaoConfig;
    private final DaoConfig projectDaoConfig;
    private final DaoConfig projectWorkerDaoConfig;
    private final DaoConfig standingEntityDaoConfig;
    private final DaoConfig upDataIdDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userColorDaoConfig;
    /**
     * Adding a table means adding it in every list here: config field, DAO field, clone and scope
     * in the constructor, DAO creation, registerDao, clear() and a getter.
     */
    private final DaoConfig imageRowDaoConfig;

    /**
     * Each DAO is created once per session, and its getter below always returns that same
     * instance.
     */
    private final CameraEntityDao cameraEntityDao;
    private final CameraTimeDao cameraTimeDao;
    private final FaroEntityDao faroEntityDao;
    private final FaroFileDao faroFileDao;
    private final FaroPlyEntityDao faroPlyEntityDao;
    private final FaroPlyPicEntityDao faroPlyPicEntityDao;
    private final FloorPlanPictureDao floorPlanPictureDao;
    private final FlsEntityDao flsEntityDao;
    private final LineDao lineDao;
    private final PictureMatrixDao pictureMatrixDao;
    private final ProjectDao projectDao;
    private final ProjectWorkerDao projectWorkerDao;
    private final StandingEntityDao standingEntityDao;
    private final UpDataIdDao upDataIdDao;
    private final UserDao userDao;
    private final UserColorDao userColorDao;
    private final ImageRowDao imageRowDao;

    /**
     * daoConfigMap must hold an entry for every DAO class listed below; a missing key gives null,
     * and calling clone() on it throws a NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is needed because the map's configs serve every session; starting the scope on
        // the original would make all sessions share one cache. With IdentityScopeType.Session,
        // loading the same key twice returns the same object; with None, every load builds a new
        // one.
        cameraEntityDaoConfig = daoConfigMap.get(CameraEntityDao.class).clone();
        cameraEntityDaoConfig.initIdentityScope(type);

        cameraTimeDaoConfig = daoConfigMap.get(CameraTimeDao.class).clone();
        cameraTimeDaoConfig.initIdentityScope(type);

        faroEntityDaoConfig = daoConfigMap.get(FaroEntityDao.class).clone();
        faroEntityDaoConfig.initIdentityScope(type);

        faroFileDaoConfig = daoConfigMap.get(FaroFileDao.class).clone();
        faroFileDaoConfig.initIdentityScope(type);

        faroPlyEntityDaoConfig = daoConfigMap.get(FaroPlyEntityDao.class).clone();
        faroPlyEntityDaoConfig.initIdentityScope(type);

        faroPlyPicEntityDaoConfig = daoConfigMap.get(FaroPlyPicEntityDao.class).clone();
        faroPlyPicEntityDaoConfig.initIdentityScope(type);

        floorPlanPictureDaoConfig = daoConfigMap.get(FloorPlanPictureDao.class).clone();
        floorPlanPictureDaoConfig.initIdentityScope(type);

        flsEntityDaoConfig = daoConfigMap.get(FlsEntityDao.class).clone();
        flsEntityDaoConfig.initIdentityScope(type);

        lineDaoConfig = daoConfigMap.get(LineDao.class).clone();
        lineDaoConfig.initIdentityScope(type);

        pictureMatrixDaoConfig = daoConfigMap.get(PictureMatrixDao.class).clone();
        pictureMatrixDaoConfig.initIdentityScope(type);

        projectDaoConfig = daoConfigMap.get(ProjectDao.class).clone();
        projectDaoConfig.initIdentityScope(type);

        projectWorkerDaoConfig = daoConfigMap.get(ProjectWorkerDao.class).clone();
        projectWorkerDaoConfig.initIdentityScope(type);

        standingEntityDaoConfig = daoConfigMap.get(StandingEntityDao.class).clone();
        standingEntityDaoConfig.initIdentityScope(type);

        upDataIdDaoConfig = daoConfigMap.get(UpDataIdDao.class).clone();
        upDataIdDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userColorDaoConfig = daoConfigMap.get(UserColorDao.class).clone();
        userColorDaoConfig.initIdentityScope(type);

        imageRowDaoConfig = daoConfigMap.get(ImageRowDao.class).clone();
        imageRowDaoConfig.initIdentityScope(type);

        // All configs are ready before any DAO is built, and passing this ties each DAO to the
        // session. For Project this session later reaches __setDaoSession, whose getProjectDao and
        // getFloorPlanPictureDao calls come back here.
        cameraEntityDao = new CameraEntityDao(cameraEntityDaoConfig, this);
        cameraTimeDao = new CameraTimeDao(cameraTimeDaoConfig, this);
        faroEntityDao = new FaroEntityDao(faroEntityDaoConfig, this);
        faroFileDao = new FaroFileDao(faroFileDaoConfig, this);
        faroPlyEntityDao = new FaroPlyEntityDao(faroPlyEntityDaoConfig, this);
        faroPlyPicEntityDao = new FaroPlyPicEntityDao(faroPlyPicEntityDaoConfig, this);
        floorPlanPictureDao = new FloorPlanPictureDao(floorPlanPictureDaoConfig, this);
        flsEntityDao = new FlsEntityDao(flsEntityDaoConfig, this);
        lineDao = new LineDao(lineDaoConfig, this);
        pictureMatrixDao = new PictureMatrixDao(pictureMatrixDaoConfig, this);
        projectDao = new ProjectDao(projectDaoConfig, this);
        projectWorkerDao = new ProjectWorkerDao(projectWorkerDaoConfig, this);
        standingEntityDao = new StandingEntityDao(standingEntityDaoConfig, this);
        upDataIdDao = new UpDataIdDao(upDataIdDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userColorDao = new UserColorDao(userColorDaoConfig, this);
        imageRowDao = new ImageRowDao(imageRowDaoConfig, this);

        // Maps each entity class to its DAO so that generic insert, update, delete and load calls
        // find the right table from the object's class. An entity class that is not registered
        // cannot use those calls. ImageRow comes from another package but is registered the same
        // way.
        registerDao(CameraEntity.class, cameraEntityDao);
        registerDao(CameraTime.class, cameraTimeDao);
        registerDao(FaroEntity.class, faroEntityDao);
        registerDao(FaroFile.class, faroFileDao);
        registerDao(FaroPlyEntity.class, faroPlyEntityDao);
        registerDao(FaroPlyPicEntity.class, faroPlyPicEntityDao);
        registerDao(FloorPlanPicture.class, floorPlanPictureDao);
        registerDao(FlsEntity.class, flsEntityDao);
        registerDao(Line.class, lineDao);
        registerDao(PictureMatrix.class, pictureMatrixDao);
        registerDao(Project.class, projectDao);
        registerDao(ProjectWorker.class, projectWorkerDao);
        registerDao(StandingEntity.class, standingEntityDao);
        registerDao(UpDataId.class, upDataIdDao);
        registerDao(User.class, userDao);
        registerDao(UserColor.class, userColorDao);
        registerDao(ImageRow.class, imageRowDao);
    }
    
    /** Empties every DAO's identity scope; later loads read fresh objects from the database. */
    public void clear() {
        // Only memory is affected and no rows are deleted; objects handed out earlier stay usable,
        // but a later load of the same key returns a different object.
        cameraEntityDaoConfig.clearIdentityScope();
        cameraTimeDaoConfig.clearIdentityScope();
        faroEntityDaoConfig.clearIdentityScope();
        faroFileDaoConfig.clearIdentityScope();
        faroPlyEntityDaoConfig.clearIdentityScope();
        faroPlyPicEntityDaoConfig.clearIdentityScope();
        floorPlanPictureDaoConfig.clearIdentityScope();
        flsEntityDaoConfig.clearIdentityScope();
        lineDaoConfig.clearIdentityScope();
        pictureMatrixDaoConfig.clearIdentityScope();
        projectDaoConfig.clearIdentityScope();
        projectWorkerDaoConfig.clearIdentityScope();
        standingEntityDaoConfig.clearIdentityScope();
        upDataIdDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userColorDaoConfig.clearIdentityScope();
        imageRowDaoConfig.clearIdentityScope();
    }

    public CameraEntityDao getCameraEntityDao() {
        return cameraEntityDao;
    }

    public CameraTimeDao getCameraTimeDao() {
        return cameraTimeDao;
    }

    public FaroEntityDao getFaroEntityDao() {
        return faroEntityDao;
    }

    public FaroFileDao getFaroFileDao() {
        return faroFileDao;
    }

    public FaroPlyEntityDao getFaroPlyEntityDao() {
        return faroPlyEntityDao;
    }

    public FaroPlyPicEntityDao getFaroPlyPicEntityDao() {
        return faroPlyPicEntityDao;
    }

    /**
     * Project.getFloorPlanPictures calls this to query the pictures that share a project's
     * projectId.
     */
    public FloorPlanPictureDao getFloorPlanPictureDao() {
        return floorPlanPictureDao;
    }

    public FlsEntityDao getFlsEntityDao() {
        return flsEntityDao;
    }

    public LineDao getLineDao() {
        return lineDao;
    }

    public PictureMatrixDao getPictureMatrixDao() {
        return pictureMatrixDao;
    }

    /**
     * Project.__setDaoSession takes its myDao from here, and its delete, refresh and update calls
     * run through that DAO.
     */
    public ProjectDao getProjectDao() {
        return projectDao;
    }

    public ProjectWorkerDao getProjectWorkerDao() {
        return projectWorkerDao;
    }

    public StandingEntityDao getStandingEntityDao() {
        return standingEntityDao;
    }

    public UpDataIdDao getUpDataIdDao() {
        return upDataIdDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserColorDao getUserColorDao() {
        return userColorDao;
    }

    /**
     * Like the other getters, this returns the DAO created in the constructor and never builds a
     * new one.
     */
    public ImageRowDao getImageRowDao() {
        return imageRowDao;
    }
}
