/*
 * Ties the table DAOs of one database together under a single schema version. It lists every DAO
 * class for creating and dropping tables, registers each so that AbstractDaoMaster builds a
 * DaoConfig for it, and passes those configs to each DaoSession it opens. The OpenHelper
 * subclasses link this to Android's database lifecycle: all tables are created on a fresh file,
 * and DevOpenHelper rebuilds them when the stored version is older than SCHEMA_VERSION. Typical
 * use is to open a helper, get a writable Database, wrap it in a DaoMaster and then call
 * newSession.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helpers store this number in the database file; an existing file with a lower number
     * triggers onUpgrade, so it must be raised whenever any table's columns change.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // These 17 DAOs must match the dropAllTables list and the registrations in the
        // constructor; a DAO left out here gets no table on a fresh database.
        CameraEntityDao.createTable(db, ifNotExists);
        CameraTimeDao.createTable(db, ifNotExists);
        FaroEntityDao.createTable(db, ifNotExists);
        FaroFileDao.createTable(db, ifNotExists);
        FaroPlyEntityDao.createTable(db, ifNotExists);
        FaroPlyPicEntityDao.createTable(db, ifNotExists);
        FloorPlanPictureDao.createTable(db, ifNotExists);
        FlsEntityDao.createTable(db, ifNotExists);
        LineDao.createTable(db, ifNotExists);
        PictureMatrixDao.createTable(db, ifNotExists);
        ProjectDao.createTable(db, ifNotExists);
        ProjectWorkerDao.createTable(db, ifNotExists);
        StandingEntityDao.createTable(db, ifNotExists);
        UpDataIdDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserColorDao.createTable(db, ifNotExists);
        ImageRowDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CameraEntityDao.dropTable(db, ifExists);
        CameraTimeDao.dropTable(db, ifExists);
        FaroEntityDao.dropTable(db, ifExists);
        FaroFileDao.dropTable(db, ifExists);
        FaroPlyEntityDao.dropTable(db, ifExists);
        FaroPlyPicEntityDao.dropTable(db, ifExists);
        FloorPlanPictureDao.dropTable(db, ifExists);
        FlsEntityDao.dropTable(db, ifExists);
        LineDao.dropTable(db, ifExists);
        PictureMatrixDao.dropTable(db, ifExists);
        ProjectDao.dropTable(db, ifExists);
        ProjectWorkerDao.dropTable(db, ifExists);
        StandingEntityDao.dropTable(db, ifExists);
        UpDataIdDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserColorDao.dropTable(db, ifExists);
        ImageRowDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * <p>
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new DaoMaster; getWritableDb creates the file or
        // upgrades it before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // constructor below.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // registerDaoClass fills daoConfigMap with one DaoConfig per DAO class, and newSession
        // later hands that map to each DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CameraEntityDao.class);
        registerDaoClass(CameraTimeDao.class);
        registerDaoClass(FaroEntityDao.class);
        registerDaoClass(FaroFileDao.class);
        registerDaoClass(FaroPlyEntityDao.class);
        registerDaoClass(FaroPlyPicEntityDao.class);
        registerDaoClass(FloorPlanPictureDao.class);
        registerDaoClass(FlsEntityDao.class);
        registerDaoClass(LineDao.class);
        registerDaoClass(PictureMatrixDao.class);
        registerDaoClass(ProjectDao.class);
        registerDaoClass(ProjectWorkerDao.class);
        registerDaoClass(StandingEntityDao.class);
        registerDaoClass(UpDataIdDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserColorDao.class);
        registerDaoClass(ImageRowDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, under which entities loaded through one session are
        // cached by key, so repeated loads of the same row return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new database, where none of the tables
            // exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with ifExists true so any table missing from the old version does
            // not abort the upgrade; onCreate then rebuilds every table at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
