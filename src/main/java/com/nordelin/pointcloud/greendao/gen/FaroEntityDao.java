/*
 * Maps FaroEntity objects to rows of the SQLite table FARO_ENTITY through greenDAO's AbstractDao,
 * which calls the hooks defined here. Properties gives each field a zero-based ordinal, and
 * createTable lays out the columns in that same order. bindValues writes an entity into statement
 * parameters numbered ordinal plus one, while readKey and both readEntity methods read cursor
 * columns at offset plus ordinal. All of these must change together when a column is added,
 * removed or reordered. After an insert, updateKeyAfterInsert puts the new row id into the entity,
 * and getKey and hasKey let the base class tell a stored entity from a new one by that id.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "FARO_ENTITY".
*/
public class FaroEntityDao extends AbstractDao<FaroEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so renaming the table
     * means editing those strings as well as this constant.
     */
    public static final String TABLENAME = "FARO_ENTITY";

    /**
     * Properties of entity FaroEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key, and it maps to "_id". It is a boxed
         * Long so that a new, unsaved entity can have a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive-typed properties like this one become NOT NULL columns and are always bound;
         * they have no null state in the entity.
         */
        public final static Property FaroInfoId = new Property(1, long.class, "faroInfoId", false, "FARO_INFO_ID");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property ZipPath = new Property(3, String.class, "zipPath", false, "ZIP_PATH");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(5, long.class, "projectId", false, "PROJECT_ID");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        /**
         * Apart from Id, this is the only boxed Long field, so its column allows NULL. A null
         * value is left unbound on write and comes back as null on read.
         */
        public final static Property FloorPlanPictureId = new Property(7, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property StandingPositionId = new Property(8, long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property UploaderId = new Property(9, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(10, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property StandingPositionUUID = new Property(11, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        /**
         * Boolean properties are stored as INTEGER 0 or 1. For example, true is bound as 1L, and
         * on read getShort returns 1, which is non-zero and gives true again.
         */
        public final static Property IsFileNameUpload = new Property(12, boolean.class, "isFileNameUpload", false, "IS_FILE_NAME_UPLOAD");
        public final static Property IsDataUpload = new Property(13, boolean.class, "isDataUpload", false, "IS_DATA_UPLOAD");
        public final static Property IsDownload = new Property(14, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property AllDownSize = new Property(15, long.class, "allDownSize", false, "ALL_DOWN_SIZE");
        public final static Property AllUpSize = new Property(16, long.class, "allUpSize", false, "ALL_UP_SIZE");
        public final static Property DownSize = new Property(17, long.class, "downSize", false, "DOWN_SIZE");
        public final static Property UpSize = new Property(18, long.class, "upSize", false, "UP_SIZE");
        public final static Property IsZip = new Property(19, boolean.class, "isZip", false, "IS_ZIP");
        public final static Property FaroFileCreateTime = new Property(20, String.class, "faroFileCreateTime", false, "FARO_FILE_CREATE_TIME");
        public final static Property Upload = new Property(21, boolean.class, "upload", false, "UPLOAD");
        public final static Property FileDirName = new Property(22, String.class, "fileDirName", false, "FILE_DIR_NAME");
        public final static Property OriginalFileName = new Property(23, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property SaveFileName = new Property(24, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property CreateTime = new Property(25, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Osspath = new Property(26, String.class, "osspath", false, "OSSPATH");
        public final static Property WifiName = new Property(27, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property FaroRule = new Property(28, String.class, "faroRule", false, "FARO_RULE");
        /**
         * The only int property; bindValues widens it to long and readEntity reads it back with
         * getInt.
         */
        public final static Property RuleNum = new Property(29, int.class, "ruleNum", false, "RULE_NUM");
        public final static Property PointCloudOssPath = new Property(30, String.class, "pointCloudOssPath", false, "POINT_CLOUD_OSS_PATH");
        public final static Property ColorPointCloudOssPath = new Property(31, String.class, "colorPointCloudOssPath", false, "COLOR_POINT_CLOUD_OSS_PATH");
    }


    public FaroEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the DaoSession to AbstractDao together with the config; neither constructor adds any
     * state of its own.
     */
    public FaroEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table leaves
        // it unchanged instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared INTEGER PRIMARY KEY, it is SQLite's rowid. An insert that
        // leaves it NULL gets a fresh rowid, which updateKeyAfterInsert later receives. Every NOT
        // NULL column here corresponds to a primitive field of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FARO_INFO_ID\" INTEGER NOT NULL ," + // 1: faroInfoId
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"ZIP_PATH\" TEXT," + // 3: zipPath
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 5: projectId
                "\"FILE_NAME\" TEXT," + // 6: fileName
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER," + // 7: floorPlanPictureId
                "\"STANDING_POSITION_ID\" INTEGER NOT NULL ," + // 8: standingPositionId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 9: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 10: uploaderName
                "\"STANDING_POSITION_UUID\" TEXT," + // 11: standingPositionUUID
                "\"IS_FILE_NAME_UPLOAD\" INTEGER NOT NULL ," + // 12: isFileNameUpload
                "\"IS_DATA_UPLOAD\" INTEGER NOT NULL ," + // 13: isDataUpload
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 14: isDownload
                "\"ALL_DOWN_SIZE\" INTEGER NOT NULL ," + // 15: allDownSize
                "\"ALL_UP_SIZE\" INTEGER NOT NULL ," + // 16: allUpSize
                "\"DOWN_SIZE\" INTEGER NOT NULL ," + // 17: downSize
                "\"UP_SIZE\" INTEGER NOT NULL ," + // 18: upSize
                "\"IS_ZIP\" INTEGER NOT NULL ," + // 19: isZip
                "\"FARO_FILE_CREATE_TIME\" TEXT," + // 20: faroFileCreateTime
                "\"UPLOAD\" INTEGER NOT NULL ," + // 21: upload
                "\"FILE_DIR_NAME\" TEXT," + // 22: fileDirName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 23: originalFileName
                "\"SAVE_FILE_NAME\" TEXT," + // 24: saveFileName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 25: createTime
                "\"OSSPATH\" TEXT," + // 26: osspath
                "\"WIFI_NAME\" TEXT," + // 27: wifiName
                "\"FARO_RULE\" TEXT," + // 28: faroRule
                "\"RULE_NUM\" INTEGER NOT NULL ," + // 29: ruleNum
                "\"POINT_CLOUD_OSS_PATH\" TEXT," + // 30: pointCloudOssPath
                "\"COLOR_POINT_CLOUD_OSS_PATH\" TEXT);"); // 31: colorPointCloudOssPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroEntity entity) {
        // Resets every parameter to NULL first. Nullable fields that are null are simply skipped
        // below, so without this reset a statement used again would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so on insert SQLite assigns the next rowid. A non-null id is
        // written as is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, which satisfies the NOT NULL constraint on
        // their columns.
        stmt.bindLong(2, entity.getFaroInfoId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String zipPath = entity.getZipPath();
        if (zipPath != null) {
            stmt.bindString(4, zipPath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
        stmt.bindLong(6, entity.getProjectId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
 
        // Same null check as the strings, because this field is a boxed Long and its column is
        // nullable.
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        stmt.bindLong(9, entity.getStandingPositionId());
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        // Each boolean becomes 1L or 0L, since SQLite has no separate boolean type and the column
        // is INTEGER NOT NULL.
        stmt.bindLong(13, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsDownload() ? 1L: 0L);
        stmt.bindLong(16, entity.getAllDownSize());
        stmt.bindLong(17, entity.getAllUpSize());
        stmt.bindLong(18, entity.getDownSize());
        stmt.bindLong(19, entity.getUpSize());
        stmt.bindLong(20, entity.getIsZip() ? 1L: 0L);
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(21, faroFileCreateTime);
        }
        stmt.bindLong(22, entity.getUpload() ? 1L: 0L);
 
        String fileDirName = entity.getFileDirName();
        if (fileDirName != null) {
            stmt.bindString(23, fileDirName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(24, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(25, saveFileName);
        }
        // createTime is a primitive long, so it is always written; an entity that never set it
        // stores 0.
        stmt.bindLong(26, entity.getCreateTime());
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(27, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(28, wifiName);
        }
 
        String faroRule = entity.getFaroRule();
        if (faroRule != null) {
            stmt.bindString(29, faroRule);
        }
        // ruleNum is an int and is widened to long here; the column is INTEGER NOT NULL.
        stmt.bindLong(30, entity.getRuleNum());
 
        String pointCloudOssPath = entity.getPointCloudOssPath();
        if (pointCloudOssPath != null) {
            stmt.bindString(31, pointCloudOssPath);
        }
 
        String colorPointCloudOssPath = entity.getColorPointCloudOssPath();
        if (colorPointCloudOssPath != null) {
            // Index 32 is the last parameter and matches ordinal 31, the last column in
            // createTable.
            stmt.bindString(32, colorPointCloudOssPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroEntity entity) {
        // Same reason as in the other overload: it clears values left over from an earlier
        // binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As above, an unbound id lets SQLite choose the rowid on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFaroInfoId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String zipPath = entity.getZipPath();
        if (zipPath != null) {
            stmt.bindString(4, zipPath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
        stmt.bindLong(6, entity.getProjectId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        stmt.bindLong(9, entity.getStandingPositionId());
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        // Booleans are written as 1L or 0L here as well, matching the decoding in readEntity.
        stmt.bindLong(13, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsDownload() ? 1L: 0L);
        stmt.bindLong(16, entity.getAllDownSize());
        stmt.bindLong(17, entity.getAllUpSize());
        stmt.bindLong(18, entity.getDownSize());
        stmt.bindLong(19, entity.getUpSize());
        stmt.bindLong(20, entity.getIsZip() ? 1L: 0L);
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(21, faroFileCreateTime);
        }
        stmt.bindLong(22, entity.getUpload() ? 1L: 0L);
 
        String fileDirName = entity.getFileDirName();
        if (fileDirName != null) {
            stmt.bindString(23, fileDirName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(24, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(25, saveFileName);
        }
        stmt.bindLong(26, entity.getCreateTime());
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(27, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(28, wifiName);
        }
 
        String faroRule = entity.getFaroRule();
        if (faroRule != null) {
            stmt.bindString(29, faroRule);
        }
        stmt.bindLong(30, entity.getRuleNum());
 
        String pointCloudOssPath = entity.getPointCloudOssPath();
        if (pointCloudOssPath != null) {
            stmt.bindString(31, pointCloudOssPath);
        }
 
        // The final nullable string at index 32; the number of parameters bound here must equal
        // the column count in createTable.
        String colorPointCloudOssPath = entity.getColorPointCloudOssPath();
        if (colorPointCloudOssPath != null) {
            stmt.bindString(32, colorPointCloudOssPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaroEntity readEntity(Cursor cursor, int offset) {
        FaroEntity entity = new FaroEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // faroInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zipPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.getLong(offset + 5), // projectId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // floorPlanPictureId
            cursor.getLong(offset + 8), // standingPositionId
            cursor.getLong(offset + 9), // uploaderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uploaderName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // standingPositionUUID
            cursor.getShort(offset + 12) != 0, // isFileNameUpload
            cursor.getShort(offset + 13) != 0, // isDataUpload
            cursor.getShort(offset + 14) != 0, // isDownload
            cursor.getLong(offset + 15), // allDownSize
            cursor.getLong(offset + 16), // allUpSize
            cursor.getLong(offset + 17), // downSize
            cursor.getLong(offset + 18), // upSize
            cursor.getShort(offset + 19) != 0, // isZip
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // faroFileCreateTime
            cursor.getShort(offset + 21) != 0, // upload
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fileDirName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // originalFileName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // saveFileName
            cursor.getLong(offset + 25), // createTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // osspath
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // wifiName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // faroRule
            cursor.getInt(offset + 29), // ruleNum
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pointCloudOssPath
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // colorPointCloudOssPath
        );
        // The new object is not attached to any session cache here; the caller in AbstractDao
        // handles that.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaroEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaroInfoId(cursor.getLong(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZipPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectId(cursor.getLong(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStandingPositionId(cursor.getLong(offset + 8));
        entity.setUploaderId(cursor.getLong(offset + 9));
        entity.setUploaderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStandingPositionUUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Non-zero means true, so any stored value other than 0 reads as true, not just 1.
        entity.setIsFileNameUpload(cursor.getShort(offset + 12) != 0);
        entity.setIsDataUpload(cursor.getShort(offset + 13) != 0);
        entity.setIsDownload(cursor.getShort(offset + 14) != 0);
        entity.setAllDownSize(cursor.getLong(offset + 15));
        entity.setAllUpSize(cursor.getLong(offset + 16));
        entity.setDownSize(cursor.getLong(offset + 17));
        entity.setUpSize(cursor.getLong(offset + 18));
        entity.setIsZip(cursor.getShort(offset + 19) != 0);
        entity.setFaroFileCreateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpload(cursor.getShort(offset + 21) != 0);
        entity.setFileDirName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOriginalFileName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSaveFileName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreateTime(cursor.getLong(offset + 25));
        entity.setOsspath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWifiName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFaroRule(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // RULE_NUM is read as an int, matching the field type; this narrows the long written by
        // bindValues.
        entity.setRuleNum(cursor.getInt(offset + 29));
        entity.setPointCloudOssPath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setColorPointCloudOssPath(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaroEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaroEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaroEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
