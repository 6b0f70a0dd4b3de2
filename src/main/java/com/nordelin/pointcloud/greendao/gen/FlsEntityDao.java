/*
 * Maps FlsEntity objects to rows of the SQLite table FLS_ENTITY through greenDAO's AbstractDao,
 * with a nullable Long id as the key. Properties gives each of the 29 columns an ordinal, Java
 * type and column name, and createTable and dropTable build or remove the table from that same
 * layout. On writes, bindValues copies an entity into statement parameters 1 to 29. On reads,
 * readEntity and readKey take values from cursor positions offset + 0 to offset + 28. One column
 * order ties the Properties ordinals, the CREATE TABLE column list, the bind positions and the
 * cursor offsets together, so adding, removing or moving a column means changing all four in step.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.FlsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FLS_ENTITY".
 */
public class FlsEntityDao extends AbstractDao<FlsEntity, Long> {

    /**
     * Table name used by the base DAO for its own SQL; createTable and dropTable repeat it in
     * quotes, so renaming it means changing those strings too.
     */
    public static final String TABLENAME = "FLS_ENTITY";

    /**
     * Properties of entity FlsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal equals the cursor offset and is one less than the bind position, and Id is the
         * only property flagged as primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FaroInfoId = new Property(1, Long.class, "faroInfoId", false, "FARO_INFO_ID");
        public final static Property OriginalFileName = new Property(2, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property SaveFileName = new Property(3, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        /**
         * Properties with primitive types (long, boolean, int) go with NOT NULL columns and are
         * bound and read without null checks, while Long and String properties may be null.
         */
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FaroFileCreateTime = new Property(5, String.class, "faroFileCreateTime", false, "FARO_FILE_CREATE_TIME");
        /**
         * The property name keeps the field's capitalisation, OSSPath, while the column is OSSPATH
         * with no underscore, unlike the other camel-case names.
         */
        public final static Property OSSPath = new Property(6, String.class, "OSSPath", false, "OSSPATH");
        public final static Property ProjectId = new Property(7, long.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(8, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property UploaderId = new Property(9, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(10, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property StandingPositionUUID = new Property(11, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property FloorPlanPictureId = new Property(12, long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property ZipFilePath = new Property(13, String.class, "zipFilePath", false, "ZIP_FILE_PATH");
        /**
         * Booleans have no SQLite type of their own, so this flag and the others down to
         * UploadFail are stored as INTEGER 0 or 1.
         */
        public final static Property Scanning = new Property(14, boolean.class, "scanning", false, "SCANNING");
        public final static Property Zipping = new Property(15, boolean.class, "zipping", false, "ZIPPING");
        public final static Property Uploading = new Property(16, boolean.class, "uploading", false, "UPLOADING");
        public final static Property StartDown = new Property(17, boolean.class, "startDown", false, "START_DOWN");
        public final static Property DownFail = new Property(18, boolean.class, "downFail", false, "DOWN_FAIL");
        public final static Property UploadFinished = new Property(19, boolean.class, "uploadFinished", false, "UPLOAD_FINISHED");
        public final static Property ZipFinished = new Property(20, boolean.class, "zipFinished", false, "ZIP_FINISHED");
        public final static Property FlsFinished = new Property(21, boolean.class, "flsFinished", false, "FLS_FINISHED");
        public final static Property UpOssOk = new Property(22, boolean.class, "upOssOk", false, "UP_OSS_OK");
        public final static Property UpDataInfoOk = new Property(23, boolean.class, "upDataInfoOk", false, "UP_DATA_INFO_OK");
        public final static Property NotifyPointOk = new Property(24, boolean.class, "notifyPointOk", false, "NOTIFY_POINT_OK");
        /**
         * Progress is the only int property; the rest of the flags around it are boolean, so its
         * bind and read calls differ from its neighbours.
         */
        public final static Property Progress = new Property(25, int.class, "progress", false, "PROGRESS");
        public final static Property UploadFail = new Property(26, boolean.class, "uploadFail", false, "UPLOAD_FAIL");
        public final static Property DownloadErrorMsg = new Property(27, String.class, "downloadErrorMsg", false, "DOWNLOAD_ERROR_MSG");
        public final static Property UploadErrorMsg = new Property(28, String.class, "uploadErrorMsg", false, "UPLOAD_ERROR_MSG");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public FlsEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession it belongs to, which is passed through to AbstractDao.
     */
    public FlsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists;
        // passing true adds "IF NOT EXISTS " so repeated calls do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so a row inserted
        // with that parameter left NULL gets a new rowid, which updateKeyAfterInsert then writes
        // back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"FLS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FARO_INFO_ID\" INTEGER," + // 1: faroInfoId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 2: originalFileName
                "\"SAVE_FILE_NAME\" TEXT," + // 3: saveFileName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"FARO_FILE_CREATE_TIME\" TEXT," + // 5: faroFileCreateTime
                "\"OSSPATH\" TEXT," + // 6: OSSPath
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 7: projectId
                "\"PROJECT_NAME\" TEXT," + // 8: projectName
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 9: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 10: uploaderName
                "\"STANDING_POSITION_UUID\" TEXT," + // 11: standingPositionUUID
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER NOT NULL ," + // 12: floorPlanPictureId
                "\"ZIP_FILE_PATH\" TEXT," + // 13: zipFilePath
                "\"SCANNING\" INTEGER NOT NULL ," + // 14: scanning
                "\"ZIPPING\" INTEGER NOT NULL ," + // 15: zipping
                "\"UPLOADING\" INTEGER NOT NULL ," + // 16: uploading
                "\"START_DOWN\" INTEGER NOT NULL ," + // 17: startDown
                "\"DOWN_FAIL\" INTEGER NOT NULL ," + // 18: downFail
                "\"UPLOAD_FINISHED\" INTEGER NOT NULL ," + // 19: uploadFinished
                "\"ZIP_FINISHED\" INTEGER NOT NULL ," + // 20: zipFinished
                "\"FLS_FINISHED\" INTEGER NOT NULL ," + // 21: flsFinished
                "\"UP_OSS_OK\" INTEGER NOT NULL ," + // 22: upOssOk
                "\"UP_DATA_INFO_OK\" INTEGER NOT NULL ," + // 23: upDataInfoOk
                "\"NOTIFY_POINT_OK\" INTEGER NOT NULL ," + // 24: notifyPointOk
                "\"PROGRESS\" INTEGER NOT NULL ," + // 25: progress
                "\"UPLOAD_FAIL\" INTEGER NOT NULL ," + // 26: uploadFail
                "\"DOWNLOAD_ERROR_MSG\" TEXT," + // 27: downloadErrorMsg
                "\"UPLOAD_ERROR_MSG\" TEXT);"); // 28: uploadErrorMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // the statement is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlsEntity entity) {
        // Null fields below are skipped rather than bound, so clearing first makes them NULL;
        // without it a reused statement would keep the previous entity's value at that position.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting SQLite choose the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroInfoId = entity.getFaroInfoId();
        if (faroInfoId != null) {
            stmt.bindLong(2, faroInfoId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(4, saveFileName);
        }
        // createTime is a primitive and is always bound; its column is NOT NULL, matching the fact
        // that the entity can never hold null here.
        stmt.bindLong(5, entity.getCreateTime());
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(6, faroFileCreateTime);
        }
 
        String OSSPath = entity.getOSSPath();
        if (OSSPath != null) {
            stmt.bindString(7, OSSPath);
        }
        stmt.bindLong(8, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(9, projectName);
        }
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        stmt.bindLong(13, entity.getFloorPlanPictureId());
 
        String zipFilePath = entity.getZipFilePath();
        if (zipFilePath != null) {
            stmt.bindString(14, zipFilePath);
        }
        // Each boolean becomes 1L or 0L, for example scanning true binds 1 at position 15;
        // readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getScanning() ? 1L: 0L);
        stmt.bindLong(16, entity.getZipping() ? 1L: 0L);
        stmt.bindLong(17, entity.getUploading() ? 1L: 0L);
        stmt.bindLong(18, entity.getStartDown() ? 1L: 0L);
        stmt.bindLong(19, entity.getDownFail() ? 1L: 0L);
        stmt.bindLong(20, entity.getUploadFinished() ? 1L: 0L);
        stmt.bindLong(21, entity.getZipFinished() ? 1L: 0L);
        stmt.bindLong(22, entity.getFlsFinished() ? 1L: 0L);
        stmt.bindLong(23, entity.getUpOssOk() ? 1L: 0L);
        stmt.bindLong(24, entity.getUpDataInfoOk() ? 1L: 0L);
        stmt.bindLong(25, entity.getNotifyPointOk() ? 1L: 0L);
        // The int progress is bound through bindLong, so any int value fits without loss.
        stmt.bindLong(26, entity.getProgress());
        // uploadFail sits at position 27, after progress rather than with the other flags, because
        // bind positions follow column order and not the grouping of the getters.
        stmt.bindLong(27, entity.getUploadFail() ? 1L: 0L);
 
        // The two error messages take the last positions, 28 and 29, and stay NULL when unset.
        String downloadErrorMsg = entity.getDownloadErrorMsg();
        if (downloadErrorMsg != null) {
            stmt.bindString(28, downloadErrorMsg);
        }
 
        String uploadErrorMsg = entity.getUploadErrorMsg();
        if (uploadErrorMsg != null) {
            stmt.bindString(29, uploadErrorMsg);
        }
    }

    /**
     * Same binding as the DatabaseStatement version but for Android's own SQLiteStatement; the two
     * bodies must stay identical or rows would differ depending on which statement type the base
     * class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FlsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroInfoId = entity.getFaroInfoId();
        if (faroInfoId != null) {
            stmt.bindLong(2, faroInfoId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(4, saveFileName);
        }
        stmt.bindLong(5, entity.getCreateTime());
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(6, faroFileCreateTime);
        }
 
        String OSSPath = entity.getOSSPath();
        if (OSSPath != null) {
            stmt.bindString(7, OSSPath);
        }
        stmt.bindLong(8, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(9, projectName);
        }
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        stmt.bindLong(13, entity.getFloorPlanPictureId());
 
        String zipFilePath = entity.getZipFilePath();
        if (zipFilePath != null) {
            stmt.bindString(14, zipFilePath);
        }
        stmt.bindLong(15, entity.getScanning() ? 1L: 0L);
        stmt.bindLong(16, entity.getZipping() ? 1L: 0L);
        stmt.bindLong(17, entity.getUploading() ? 1L: 0L);
        stmt.bindLong(18, entity.getStartDown() ? 1L: 0L);
        stmt.bindLong(19, entity.getDownFail() ? 1L: 0L);
        stmt.bindLong(20, entity.getUploadFinished() ? 1L: 0L);
        stmt.bindLong(21, entity.getZipFinished() ? 1L: 0L);
        stmt.bindLong(22, entity.getFlsFinished() ? 1L: 0L);
        stmt.bindLong(23, entity.getUpOssOk() ? 1L: 0L);
        stmt.bindLong(24, entity.getUpDataInfoOk() ? 1L: 0L);
        stmt.bindLong(25, entity.getNotifyPointOk() ? 1L: 0L);
        stmt.bindLong(26, entity.getProgress());
        stmt.bindLong(27, entity.getUploadFail() ? 1L: 0L);
 
        String downloadErrorMsg = entity.getDownloadErrorMsg();
        if (downloadErrorMsg != null) {
            stmt.bindString(28, downloadErrorMsg);
        }
 
        String uploadErrorMsg = entity.getUploadErrorMsg();
        if (uploadErrorMsg != null) {
            stmt.bindString(29, uploadErrorMsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; the offset lets these columns start partway into a wider
        // cursor row, and a NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FlsEntity readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match FlsEntity's constructor
        // parameters; the string and Long columns are null-checked and the NOT NULL columns are
        // read directly.
        FlsEntity entity = new FlsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // faroInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // saveFileName
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // faroFileCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OSSPath
            cursor.getLong(offset + 7), // projectId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // projectName
            cursor.getLong(offset + 9), // uploaderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uploaderName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // standingPositionUUID
            cursor.getLong(offset + 12), // floorPlanPictureId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // zipFilePath
            cursor.getShort(offset + 14) != 0, // scanning
            cursor.getShort(offset + 15) != 0, // zipping
            cursor.getShort(offset + 16) != 0, // uploading
            cursor.getShort(offset + 17) != 0, // startDown
            cursor.getShort(offset + 18) != 0, // downFail
            cursor.getShort(offset + 19) != 0, // uploadFinished
            cursor.getShort(offset + 20) != 0, // zipFinished
            cursor.getShort(offset + 21) != 0, // flsFinished
            cursor.getShort(offset + 22) != 0, // upOssOk
            cursor.getShort(offset + 23) != 0, // upDataInfoOk
            cursor.getShort(offset + 24) != 0, // notifyPointOk
            cursor.getInt(offset + 25), // progress
            cursor.getShort(offset + 26) != 0, // uploadFail
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // downloadErrorMsg
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // uploadErrorMsg
        );
        // The new entity is returned to AbstractDao, which decides whether to cache or hand it
        // out.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FlsEntity entity, int offset) {
        // This overload overwrites every field of an entity that already exists instead of making
        // a new one, using the same offsets and conversions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaroInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOriginalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSaveFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setFaroFileCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOSSPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectId(cursor.getLong(offset + 7));
        entity.setProjectName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploaderId(cursor.getLong(offset + 9));
        entity.setUploaderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStandingPositionUUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFloorPlanPictureId(cursor.getLong(offset + 12));
        entity.setZipFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getShort(...) != 0 gives true for any nonzero value, so a stored 1 reads back as true
        // and 0 as false.
        entity.setScanning(cursor.getShort(offset + 14) != 0);
        entity.setZipping(cursor.getShort(offset + 15) != 0);
        entity.setUploading(cursor.getShort(offset + 16) != 0);
        entity.setStartDown(cursor.getShort(offset + 17) != 0);
        entity.setDownFail(cursor.getShort(offset + 18) != 0);
        entity.setUploadFinished(cursor.getShort(offset + 19) != 0);
        entity.setZipFinished(cursor.getShort(offset + 20) != 0);
        entity.setFlsFinished(cursor.getShort(offset + 21) != 0);
        entity.setUpOssOk(cursor.getShort(offset + 22) != 0);
        entity.setUpDataInfoOk(cursor.getShort(offset + 23) != 0);
        entity.setNotifyPointOk(cursor.getShort(offset + 24) != 0);
        // progress is read with getInt, matching the int property, while the neighbouring flags
        // use getShort.
        entity.setProgress(cursor.getInt(offset + 25));
        entity.setUploadFail(cursor.getShort(offset + 26) != 0);
        entity.setDownloadErrorMsg(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUploadErrorMsg(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FlsEntity entity, long rowId) {
        // After an insert the SQLite rowid becomes the entity's id; for example, inserting with a
        // null id when SQLite assigns rowid 5 sets id to 5 and returns 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FlsEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FlsEntity entity) {
        // True only when id is set; unlike getKey, this expects a non-null entity because it calls
        // getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place as
        // well as inserted and deleted.
        return true;
    }
    
}
