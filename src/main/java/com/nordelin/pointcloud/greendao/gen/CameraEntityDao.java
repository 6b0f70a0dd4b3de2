/*
 * Maps CameraEntity objects to rows of the CAMERA_ENTITY SQLite table and back, supplying the
 * hooks that greenDAO's AbstractDao calls from its insert, update, load and query methods. Each of
 * the 25 fields has one fixed ordinal, and that ordinal is used in four places: the Properties
 * constants, the column order in createTable, the bind index in bindValues (ordinal plus one,
 * because binds are 1-based) and the cursor column read at offset plus ordinal in readEntity. The
 * nullable _id key is left unbound on insert so SQLite chooses a row id, and updateKeyAfterInsert
 * then copies that id back into the entity. Adding or moving a column means changing all four
 * places together and raising DaoMaster.SCHEMA_VERSION so that existing databases get upgraded.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAMERA_ENTITY".
*/
public class CameraEntityDao extends AbstractDao<CameraEntity, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CAMERA_ENTITY";

    /**
     * Properties of entity CameraEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Id is
         * the only property whose flag is true. Its type is boxed Long so it can stay null until
         * the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "FILE_PATH");
        public final static Property ProjectName = new Property(2, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(3, long.class, "projectId", false, "PROJECT_ID");
        public final static Property OriginalFileName = new Property(4, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        /**
         * Column names upper-case the field name with an underscore at each word break, e.g.
         * floorPlanOictureId becomes FLOOR_PLAN_OICTURE_ID; queries should use the constant rather
         * than retyping the string.
         */
        public final static Property FloorPlanOictureId = new Property(5, long.class, "floorPlanOictureId", false, "FLOOR_PLAN_OICTURE_ID");
        public final static Property StandingPositionId = new Property(6, long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property UploaderId = new Property(7, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(8, String.class, "uploaderName", false, "UPLOADER_NAME");
        /**
         * The three boolean properties are stored in INTEGER columns as 1 or 0; see bindValues and
         * readEntity.
         */
        public final static Property IsFileNameUpload = new Property(9, boolean.class, "isFileNameUpload", false, "IS_FILE_NAME_UPLOAD");
        public final static Property IsDataUpload = new Property(10, boolean.class, "isDataUpload", false, "IS_DATA_UPLOAD");
        public final static Property IsDownload = new Property(11, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property StandingPositionUUID = new Property(12, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property CaptureTime = new Property(13, long.class, "captureTime", false, "CAPTURE_TIME");
        public final static Property CreateTime = new Property(14, long.class, "createTime", false, "CREATE_TIME");
        public final static Property DownloadName = new Property(15, String.class, "downloadName", false, "DOWNLOAD_NAME");
        public final static Property CameraId = new Property(16, long.class, "cameraId", false, "CAMERA_ID");
        public final static Property AllDownSize = new Property(17, long.class, "allDownSize", false, "ALL_DOWN_SIZE");
        public final static Property AllUpSize = new Property(18, long.class, "allUpSize", false, "ALL_UP_SIZE");
        public final static Property DownSize = new Property(19, long.class, "downSize", false, "DOWN_SIZE");
        public final static Property UpSize = new Property(20, long.class, "upSize", false, "UP_SIZE");
        public final static Property SaveFileName = new Property(21, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property ParentFile = new Property(22, String.class, "parentFile", false, "PARENT_FILE");
        public final static Property Osspath = new Property(23, String.class, "osspath", false, "OSSPATH");
        /**
         * Highest ordinal is 24, so wifiName is bound at index 25 and read at offset + 24.
         */
        public final static Property WifiName = new Property(24, String.class, "wifiName", false, "WIFI_NAME");
    }


    /**
     * Takes only the table configuration; the two-argument form below also hands the owning
     * DaoSession to AbstractDao.
     */
    public CameraEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CameraEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CAMERA_ENTITY" and
        // does nothing when the table is present; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the key an alias of SQLite's rowid. Columns for
        // primitive Java fields are NOT NULL, while String and Long columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"PROJECT_NAME\" TEXT," + // 2: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 3: projectId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 4: originalFileName
                "\"FLOOR_PLAN_OICTURE_ID\" INTEGER NOT NULL ," + // 5: floorPlanOictureId
                "\"STANDING_POSITION_ID\" INTEGER NOT NULL ," + // 6: standingPositionId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 7: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 8: uploaderName
                "\"IS_FILE_NAME_UPLOAD\" INTEGER NOT NULL ," + // 9: isFileNameUpload
                "\"IS_DATA_UPLOAD\" INTEGER NOT NULL ," + // 10: isDataUpload
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 11: isDownload
                "\"STANDING_POSITION_UUID\" TEXT," + // 12: standingPositionUUID
                "\"CAPTURE_TIME\" INTEGER NOT NULL ," + // 13: captureTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"DOWNLOAD_NAME\" TEXT," + // 15: downloadName
                "\"CAMERA_ID\" INTEGER NOT NULL ," + // 16: cameraId
                "\"ALL_DOWN_SIZE\" INTEGER NOT NULL ," + // 17: allDownSize
                "\"ALL_UP_SIZE\" INTEGER NOT NULL ," + // 18: allUpSize
                "\"DOWN_SIZE\" INTEGER NOT NULL ," + // 19: downSize
                "\"UP_SIZE\" INTEGER NOT NULL ," + // 20: upSize
                "\"SAVE_FILE_NAME\" TEXT," + // 21: saveFileName
                "\"PARENT_FILE\" TEXT," + // 22: parentFile
                "\"OSSPATH\" TEXT," + // 23: osspath
                "\"WIFI_NAME\" TEXT);"); // 24: wifiName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent, which is how DevOpenHelper calls
        // it during an upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraEntity entity) {
        // The compiled statement is reused across rows, and null fields below are skipped rather
        // than bound, so without this clear a skipped index would keep the previous row's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so the column receives NULL and SQLite assigns a fresh
        // rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
        // Primitive fields are bound unconditionally because they can never be null and their
        // columns are NOT NULL.
        stmt.bindLong(4, entity.getProjectId());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(5, originalFileName);
        }
        stmt.bindLong(6, entity.getFloorPlanOictureId());
        stmt.bindLong(7, entity.getStandingPositionId());
        stmt.bindLong(8, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
        // Booleans are written as 1L for true and 0L for false, e.g. isDataUpload == true binds 1
        // at index 11.
        stmt.bindLong(10, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDownload() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(13, standingPositionUUID);
        }
        stmt.bindLong(14, entity.getCaptureTime());
        stmt.bindLong(15, entity.getCreateTime());
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(16, downloadName);
        }
        stmt.bindLong(17, entity.getCameraId());
        stmt.bindLong(18, entity.getAllDownSize());
        stmt.bindLong(19, entity.getAllUpSize());
        stmt.bindLong(20, entity.getDownSize());
        stmt.bindLong(21, entity.getUpSize());
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(22, saveFileName);
        }
 
        String parentFile = entity.getParentFile();
        if (parentFile != null) {
            stmt.bindString(23, parentFile);
        }
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(24, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            // Index 25 is the last placeholder; the insert and update SQL must therefore expect
            // exactly 25 parameters in ordinal order.
            stmt.bindString(25, wifiName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraEntity entity) {
        // Same binding for the plain Android statement type; both overloads must stay identical in
        // index order and null handling or the two insert paths would write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
        stmt.bindLong(4, entity.getProjectId());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(5, originalFileName);
        }
        stmt.bindLong(6, entity.getFloorPlanOictureId());
        stmt.bindLong(7, entity.getStandingPositionId());
        stmt.bindLong(8, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
        stmt.bindLong(10, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDownload() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(13, standingPositionUUID);
        }
        stmt.bindLong(14, entity.getCaptureTime());
        stmt.bindLong(15, entity.getCreateTime());
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(16, downloadName);
        }
        stmt.bindLong(17, entity.getCameraId());
        stmt.bindLong(18, entity.getAllDownSize());
        stmt.bindLong(19, entity.getAllUpSize());
        stmt.bindLong(20, entity.getDownSize());
        stmt.bindLong(21, entity.getUpSize());
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(22, saveFileName);
        }
 
        String parentFile = entity.getParentFile();
        if (parentFile != null) {
            stmt.bindString(23, parentFile);
        }
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(24, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(25, wifiName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0; a NULL
        // there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CameraEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + ordinal so the entity can start anywhere in a wider
        // cursor row, e.g. with offset 25 it reads columns 25 through 49. The constructor
        // arguments must follow ordinal order exactly.
        CameraEntity entity = new CameraEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectName
            cursor.getLong(offset + 3), // projectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalFileName
            cursor.getLong(offset + 5), // floorPlanOictureId
            cursor.getLong(offset + 6), // standingPositionId
            cursor.getLong(offset + 7), // uploaderId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploaderName
            cursor.getShort(offset + 9) != 0, // isFileNameUpload
            cursor.getShort(offset + 10) != 0, // isDataUpload
            cursor.getShort(offset + 11) != 0, // isDownload
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // standingPositionUUID
            cursor.getLong(offset + 13), // captureTime
            cursor.getLong(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // downloadName
            cursor.getLong(offset + 16), // cameraId
            cursor.getLong(offset + 17), // allDownSize
            cursor.getLong(offset + 18), // allUpSize
            cursor.getLong(offset + 19), // downSize
            cursor.getLong(offset + 20), // upSize
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // saveFileName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // parentFile
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // osspath
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // wifiName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CameraEntity entity, int offset) {
        // Refresh variant: overwrites every field of an existing instance in place, including
        // setting id to null when the key column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectId(cursor.getLong(offset + 3));
        entity.setOriginalFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFloorPlanOictureId(cursor.getLong(offset + 5));
        entity.setStandingPositionId(cursor.getLong(offset + 6));
        entity.setUploaderId(cursor.getLong(offset + 7));
        entity.setUploaderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsFileNameUpload(cursor.getShort(offset + 9) != 0);
        entity.setIsDataUpload(cursor.getShort(offset + 10) != 0);
        entity.setIsDownload(cursor.getShort(offset + 11) != 0);
        entity.setStandingPositionUUID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCaptureTime(cursor.getLong(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setDownloadName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCameraId(cursor.getLong(offset + 16));
        entity.setAllDownSize(cursor.getLong(offset + 17));
        entity.setAllUpSize(cursor.getLong(offset + 18));
        entity.setDownSize(cursor.getLong(offset + 19));
        entity.setUpSize(cursor.getLong(offset + 20));
        entity.setSaveFileName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setParentFile(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOsspath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setWifiName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CameraEntity entity, long rowId) {
        // rowId is the row id SQLite assigned on insert; because _id aliases rowid, it is also the
        // primary key, and it is written back so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CameraEntity entity) {
        // Tolerates a null entity by returning null instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(CameraEntity entity) {
        // Unlike getKey, entity must not be null here; false means it has not yet been given a
        // key, as before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity, matched by its
        // _id.
        return true;
    }
    
}
