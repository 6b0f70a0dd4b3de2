/*
 * Maps ImageRow objects to and from rows of the SQLite table IMAGE_ROW for greenDAO's AbstractDao.
 * Properties gives each of the 31 columns an index, Java type, property name, primary-key flag and
 * column name, and createTable declares the same columns in the same order. bindValues writes an
 * entity into a prepared statement at 1-based parameter positions, and the readEntity methods read
 * a cursor row back at 0-based offsets. The column at index i is therefore bound at parameter i+1
 * and read at offset+i, so a column change has to be made in Properties, createTable, both
 * bindValues methods and both readEntity methods together. The nullable Long _id is the key, and
 * after an insert the generated row id is written back into the entity.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnevo.bean.ImageRow;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for ImageRow keyed by a Long id; AbstractDao calls the bind, read and key methods below when
 * it inserts, loads, updates or deletes rows.
 */
public class ImageRowDao extends AbstractDao<ImageRow, Long> {

    /**
     * Holds the same table name that createTable and dropTable spell out as literals, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "IMAGE_ROW";

    /**
     * Properties of entity ImageRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by bindValues (as ordinal+1) and
         * readEntity (as offset+ordinal); only Id has the primary-key flag set, and it maps to the
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties become nullable TEXT columns; a null value is stored as SQL NULL and
         * read back as null.
         */
        public final static Property FileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        /**
         * Primitive long properties become INTEGER NOT NULL columns and are always bound, so they
         * cannot be null.
         */
        public final static Property FileSize = new Property(2, long.class, "fileSize", false, "FILE_SIZE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any nonzero
         * value.
         */
        public final static Property IsPhoto = new Property(3, boolean.class, "isPhoto", false, "IS_PHOTO");
        /**
         * Thumbnail is the only byte[] property and the only BLOB column; a null array leaves the
         * column NULL.
         */
        public final static Property Thumbnail = new Property(4, byte[].class, "thumbnail", false, "THUMBNAIL");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property CaptureDate = new Property(7, String.class, "captureDate", false, "CAPTURE_DATE");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property StandingPositionId = new Property(9, long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property Exposure = new Property(10, String.class, "exposure", false, "EXPOSURE");
        public final static Property Shutter = new Property(11, String.class, "shutter", false, "SHUTTER");
        public final static Property Iso = new Property(12, String.class, "iso", false, "ISO");
        public final static Property IsHdr = new Property(13, boolean.class, "isHdr", false, "IS_HDR");
        public final static Property ProjectName = new Property(14, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(15, long.class, "projectId", false, "PROJECT_ID");
        public final static Property DownloadName = new Property(16, String.class, "downloadName", false, "DOWNLOAD_NAME");
        public final static Property ThetaInfoId = new Property(17, long.class, "thetaInfoId", false, "THETA_INFO_ID");
        public final static Property UploaderId = new Property(18, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(19, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property LocationId = new Property(20, long.class, "locationId", false, "LOCATION_ID");
        public final static Property Upload = new Property(21, boolean.class, "upload", false, "UPLOAD");
        public final static Property StandingPositionUUID = new Property(22, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property FloorPlanPictureId = new Property(23, long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property SaveFileName = new Property(24, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property OriginalFileName = new Property(25, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property IsLoadingTheta = new Property(26, boolean.class, "isLoadingTheta", false, "IS_LOADING_THETA");
        /**
         * GetProgress and IsBindFls are int properties stored in INTEGER columns and read back
         * with getInt.
         */
        public final static Property GetProgress = new Property(27, int.class, "getProgress", false, "GET_PROGRESS");
        public final static Property IsOssUpdate = new Property(28, boolean.class, "isOssUpdate", false, "IS_OSS_UPDATE");
        public final static Property IsBindFls = new Property(29, int.class, "isBindFls", false, "IS_BIND_FLS");
        public final static Property IsChanged = new Property(30, boolean.class, "isChanged", false, "IS_CHANGED");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public ImageRowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession, which AbstractDao keeps for session-level work.
     */
    public ImageRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false no clause is added, so creating a table that already exists
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, so an insert with a
        // NULL id gets a generated value; columns for primitive Java fields are NOT NULL, and
        // those for object fields accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ROW\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 2: fileSize
                "\"IS_PHOTO\" INTEGER NOT NULL ," + // 3: isPhoto
                "\"THUMBNAIL\" BLOB," + // 4: thumbnail
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"CAPTURE_DATE\" TEXT," + // 7: captureDate
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"STANDING_POSITION_ID\" INTEGER NOT NULL ," + // 9: standingPositionId
                "\"EXPOSURE\" TEXT," + // 10: exposure
                "\"SHUTTER\" TEXT," + // 11: shutter
                "\"ISO\" TEXT," + // 12: iso
                "\"IS_HDR\" INTEGER NOT NULL ," + // 13: isHdr
                "\"PROJECT_NAME\" TEXT," + // 14: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 15: projectId
                "\"DOWNLOAD_NAME\" TEXT," + // 16: downloadName
                "\"THETA_INFO_ID\" INTEGER NOT NULL ," + // 17: thetaInfoId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 18: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 19: uploaderName
                "\"LOCATION_ID\" INTEGER NOT NULL ," + // 20: locationId
                "\"UPLOAD\" INTEGER NOT NULL ," + // 21: upload
                "\"STANDING_POSITION_UUID\" TEXT," + // 22: standingPositionUUID
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER NOT NULL ," + // 23: floorPlanPictureId
                "\"SAVE_FILE_NAME\" TEXT," + // 24: saveFileName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 25: originalFileName
                "\"IS_LOADING_THETA\" INTEGER NOT NULL ," + // 26: isLoadingTheta
                "\"GET_PROGRESS\" INTEGER NOT NULL ," + // 27: getProgress
                "\"IS_OSS_UPDATE\" INTEGER NOT NULL ," + // 28: isOssUpdate
                "\"IS_BIND_FLS\" INTEGER NOT NULL ," + // 29: isBindFls
                "\"IS_CHANGED\" INTEGER NOT NULL );"); // 30: isChanged
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes execSQL fail; dropping
        // removes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_ROW\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field of the entity into a greenDAO DatabaseStatement, one parameter per column,
     * in column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageRow entity) {
        // Prepared statements are reused across entities, and a null field skips its bind, so
        // without clearing, a value left from the previous entity would stay at that position;
        // after clearing, any parameter left unbound is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getFileSize());
        // Boolean to integer: true binds 1, false binds 0.
        stmt.bindLong(4, entity.getIsPhoto() ? 1L: 0L);
 
        // A null thumbnail leaves parameter 5 NULL rather than binding an empty blob.
        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(5, thumbnail);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String captureDate = entity.getCaptureDate();
        if (captureDate != null) {
            stmt.bindString(8, captureDate);
        }
        // createTime, a long, goes into parameter 9, which matches column index 8 (CREATE_TIME).
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getStandingPositionId());
 
        String exposure = entity.getExposure();
        if (exposure != null) {
            stmt.bindString(11, exposure);
        }
 
        String shutter = entity.getShutter();
        if (shutter != null) {
            stmt.bindString(12, shutter);
        }
 
        String iso = entity.getIso();
        if (iso != null) {
            stmt.bindString(13, iso);
        }
        // isHdr at parameter 14 matches column index 13; each boolean follows the same 1/0 rule.
        stmt.bindLong(14, entity.getIsHdr() ? 1L: 0L);
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(15, projectName);
        }
        stmt.bindLong(16, entity.getProjectId());
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(17, downloadName);
        }
        stmt.bindLong(18, entity.getThetaInfoId());
        stmt.bindLong(19, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(20, uploaderName);
        }
        stmt.bindLong(21, entity.getLocationId());
        stmt.bindLong(22, entity.getUpload() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(23, standingPositionUUID);
        }
        stmt.bindLong(24, entity.getFloorPlanPictureId());
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(25, saveFileName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(26, originalFileName);
        }
        stmt.bindLong(27, entity.getIsLoadingTheta() ? 1L: 0L);
        // The int progress value is widened to long for bindLong; for example, 75 is stored as 75.
        stmt.bindLong(28, entity.getGetProgress());
        stmt.bindLong(29, entity.getIsOssUpdate() ? 1L: 0L);
        // isBindFls is an int, not a boolean, so its full value is stored rather than collapsed to
        // 1 or 0.
        stmt.bindLong(30, entity.getIsBindFls());
        // Parameter 31 is the last one and matches column index 30, so the statement must have
        // exactly 31 placeholders.
        stmt.bindLong(31, entity.getIsChanged() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; the two
     * must stay identical in order and null handling or rows written through one path will differ
     * from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageRow entity) {
        // Cleared for the same reason as above: fields that are null skip their bind and must not
        // inherit the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        // Parameter numbering here must keep matching both createTable and readEntity, because
        // parameters are positional.
        stmt.bindLong(3, entity.getFileSize());
        stmt.bindLong(4, entity.getIsPhoto() ? 1L: 0L);
 
        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(5, thumbnail);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String captureDate = entity.getCaptureDate();
        if (captureDate != null) {
            stmt.bindString(8, captureDate);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getStandingPositionId());
 
        String exposure = entity.getExposure();
        if (exposure != null) {
            stmt.bindString(11, exposure);
        }
 
        String shutter = entity.getShutter();
        if (shutter != null) {
            stmt.bindString(12, shutter);
        }
 
        String iso = entity.getIso();
        if (iso != null) {
            stmt.bindString(13, iso);
        }
        stmt.bindLong(14, entity.getIsHdr() ? 1L: 0L);
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(15, projectName);
        }
        stmt.bindLong(16, entity.getProjectId());
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(17, downloadName);
        }
        stmt.bindLong(18, entity.getThetaInfoId());
        stmt.bindLong(19, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(20, uploaderName);
        }
        stmt.bindLong(21, entity.getLocationId());
        stmt.bindLong(22, entity.getUpload() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(23, standingPositionUUID);
        }
        stmt.bindLong(24, entity.getFloorPlanPictureId());
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(25, saveFileName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(26, originalFileName);
        }
        stmt.bindLong(27, entity.getIsLoadingTheta() ? 1L: 0L);
        stmt.bindLong(28, entity.getGetProgress());
        stmt.bindLong(29, entity.getIsOssUpdate() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsBindFls());
        // Last binding, parameter 31 for IS_CHANGED, closes the same 31-column layout.
        stmt.bindLong(31, entity.getIsChanged() ? 1L: 0L);
    }

    /**
     * Reads only the key column at offset+0 and returns null when it holds SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageRow readEntity(Cursor cursor, int offset) {
        // Builds a new ImageRow through its all-fields constructor, with arguments in column order
        // starting at offset; for example, with offset 5 the id comes from cursor column 5 and
        // isChanged from column 35. Nullable columns are checked with isNull so SQL NULL becomes
        // Java null; NOT NULL columns are read directly, and booleans come from getShort(...) !=
        // 0, so a stored 1 reads as true and 0 as false.
        ImageRow entity = new ImageRow(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileId
            cursor.getLong(offset + 2), // fileSize
            cursor.getShort(offset + 3) != 0, // isPhoto
            cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4), // thumbnail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // captureDate
            cursor.getLong(offset + 8), // createTime
            cursor.getLong(offset + 9), // standingPositionId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // exposure
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shutter
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iso
            cursor.getShort(offset + 13) != 0, // isHdr
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // projectName
            cursor.getLong(offset + 15), // projectId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // downloadName
            cursor.getLong(offset + 17), // thetaInfoId
            cursor.getLong(offset + 18), // uploaderId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // uploaderName
            cursor.getLong(offset + 20), // locationId
            cursor.getShort(offset + 21) != 0, // upload
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // standingPositionUUID
            cursor.getLong(offset + 23), // floorPlanPictureId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // saveFileName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // originalFileName
            cursor.getShort(offset + 26) != 0, // isLoadingTheta
            cursor.getInt(offset + 27), // getProgress
            cursor.getShort(offset + 28) != 0, // isOssUpdate
            cursor.getInt(offset + 29), // isBindFls
            cursor.getShort(offset + 30) != 0 // isChanged
        );
        // The returned entity is new and not yet held by any identity scope; AbstractDao handles
        // that part.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageRow entity, int offset) {
        // A NULL _id sets the entity's id to null rather than to 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileSize(cursor.getLong(offset + 2));
        // Any nonzero value in IS_PHOTO reads as true, not just 1.
        entity.setIsPhoto(cursor.getShort(offset + 3) != 0);
        // A NULL THUMBNAIL clears the entity's thumbnail to null instead of keeping its old bytes.
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCaptureDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setStandingPositionId(cursor.getLong(offset + 9));
        entity.setExposure(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShutter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIso(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsHdr(cursor.getShort(offset + 13) != 0);
        entity.setProjectName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProjectId(cursor.getLong(offset + 15));
        entity.setDownloadName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThetaInfoId(cursor.getLong(offset + 17));
        entity.setUploaderId(cursor.getLong(offset + 18));
        entity.setUploaderName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLocationId(cursor.getLong(offset + 20));
        entity.setUpload(cursor.getShort(offset + 21) != 0);
        entity.setStandingPositionUUID(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFloorPlanPictureId(cursor.getLong(offset + 23));
        entity.setSaveFileName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOriginalFileName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsLoadingTheta(cursor.getShort(offset + 26) != 0);
        // getInt reads GET_PROGRESS at offset+27; a value beyond int range would not fit here,
        // although bindValues never writes one from an int field.
        entity.setGetProgress(cursor.getInt(offset + 27));
        entity.setIsOssUpdate(cursor.getShort(offset + 28) != 0);
        entity.setIsBindFls(cursor.getInt(offset + 29));
        // Last column, offset+30; it must stay the final index of the 31-column layout.
        entity.setIsChanged(cursor.getShort(offset + 30) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImageRow entity, long rowId) {
        // The rowId is stored in the entity and also returned as the key; for example, an insert
        // that gets rowId 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImageRow entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ImageRow entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored ImageRow rows may be changed through update
        // calls.
        return true;
    }
    
}
