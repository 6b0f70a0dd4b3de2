/*
 * Maps FloorPlanPicture objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues copies an entity's 18
 * fields into statement parameters 1 to 18, and readKey and readEntity read them back from a
 * cursor starting at a column offset, so the Properties ordinals, the CREATE TABLE column order,
 * the bind indexes and the cursor offsets must all stay in step. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity. _queryProject_FloorPlanPictures builds
 * one cached query filtered on PROJECT_ID and reruns it with a new value on each call.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FLOOR_PLAN_PICTURE".
*/
public class FloorPlanPictureDao extends AbstractDao<FloorPlanPicture, Long> {

    public static final String TABLENAME = "FLOOR_PLAN_PICTURE";

    /**
     * Properties of entity FloorPlanPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and cursor (0 to 17), and the last
         * argument is the column name used in SQL. Only Id is marked as the primary key, and it
         * maps to "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FloorPlanPictureId = new Property(1, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property UploaderId = new Property(2, Long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(3, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(5, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileSize = new Property(7, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DownloadName = new Property(8, String.class, "downloadName", false, "DOWNLOAD_NAME");
        /**
         * Complete, UploadTime, Width, Height, IsLocal and FirstMerge use primitive types; their
         * columns are NOT NULL, and the bind and read code handles them without null checks.
         */
        public final static Property Complete = new Property(9, boolean.class, "complete", false, "COMPLETE");
        public final static Property PxEachMeter = new Property(10, String.class, "pxEachMeter", false, "PX_EACH_METER");
        public final static Property UploadTime = new Property(11, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property OriginalFileName = new Property(12, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property SaveFileName = new Property(13, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property Width = new Property(14, float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(15, float.class, "height", false, "HEIGHT");
        public final static Property IsLocal = new Property(16, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property FirstMerge = new Property(17, boolean.class, "firstMerge", false, "FIRST_MERGE");
    }

    /**
     * Built at most once, on the first relationship lookup, and then shared by every thread that
     * calls the lookup.
     */
    private Query<FloorPlanPicture> project_FloorPlanPicturesQuery;

    public FloorPlanPictureDao(DaoConfig config) {
        super(config);
    }
    
    public FloorPlanPictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against a database that already has the table makes
        // SQLite report an error instead of skipping the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id INTEGER PRIMARY KEY" is an alias for the rowid, so an insert that leaves
        // it NULL gets a new id. FLOOR_PLAN_PICTURE_ID is UNIQUE: a second row with the same
        // non-null value fails to insert, while SQLite lets several rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOOR_PLAN_PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER UNIQUE ," + // 1: floorPlanPictureId
                "\"UPLOADER_ID\" INTEGER," + // 2: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 3: uploaderName
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"PROJECT_ID\" INTEGER," + // 5: projectId
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"FILE_SIZE\" INTEGER," + // 7: fileSize
                "\"DOWNLOAD_NAME\" TEXT," + // 8: downloadName
                "\"COMPLETE\" INTEGER NOT NULL ," + // 9: complete
                "\"PX_EACH_METER\" TEXT," + // 10: pxEachMeter
                "\"UPLOAD_TIME\" INTEGER NOT NULL ," + // 11: uploadTime
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 12: originalFileName
                "\"SAVE_FILE_NAME\" TEXT," + // 13: saveFileName
                "\"WIDTH\" REAL NOT NULL ," + // 14: width
                "\"HEIGHT\" REAL NOT NULL ," + // 15: height
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 16: isLocal
                "\"FIRST_MERGE\" INTEGER NOT NULL );"); // 17: firstMerge
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOOR_PLAN_PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloorPlanPicture entity) {
        // A null field skips its bind call, so without clearing first, a reused statement would
        // still hold the previous entity's value at that index and write it into this row.
        // Clearing resets every parameter to NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(2, floorPlanPictureId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(6, projectId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
        // Booleans are stored as the integers 1 and 0, which readEntity turns back into booleans
        // by testing for non-zero.
        stmt.bindLong(10, entity.getComplete() ? 1L: 0L);
 
        String pxEachMeter = entity.getPxEachMeter();
        if (pxEachMeter != null) {
            stmt.bindString(11, pxEachMeter);
        }
        // Primitive fields are bound on every call with no null check, matching their NOT NULL
        // columns.
        stmt.bindLong(12, entity.getUploadTime());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(13, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(14, saveFileName);
        }
        // The float is widened to double for the binding and stored in a REAL column; readEntity
        // narrows it back with getFloat.
        stmt.bindDouble(15, entity.getWidth());
        stmt.bindDouble(16, entity.getHeight());
        stmt.bindLong(17, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(18, entity.getFirstMerge() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloorPlanPicture entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; any
        // change to one must be made to the other, or the two write paths will store different
        // rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(2, floorPlanPictureId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(6, projectId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
        stmt.bindLong(10, entity.getComplete() ? 1L: 0L);
 
        String pxEachMeter = entity.getPxEachMeter();
        if (pxEachMeter != null) {
            stmt.bindString(11, pxEachMeter);
        }
        stmt.bindLong(12, entity.getUploadTime());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(13, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(14, saveFileName);
        }
        stmt.bindDouble(15, entity.getWidth());
        stmt.bindDouble(16, entity.getHeight());
        stmt.bindLong(17, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(18, entity.getFirstMerge() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset + 0. Offset lets a
        // caller read this entity from a cursor whose columns for it start later, as in a joined
        // result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FloorPlanPicture readEntity(Cursor cursor, int offset) {
        // Columns are read in the same order they were bound. Wrapper-typed fields check isNull
        // first so a SQL NULL becomes a Java null instead of 0 or an empty value. Example: a row
        // with COMPLETE = 1 and IS_LOCAL = 0 gives complete true and isLocal false.
        FloorPlanPicture entity = new FloorPlanPicture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // floorPlanPictureId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uploaderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uploaderName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // projectId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // fileSize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadName
            cursor.getShort(offset + 9) != 0, // complete
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pxEachMeter
            cursor.getLong(offset + 11), // uploadTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // originalFileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // saveFileName
            cursor.getFloat(offset + 14), // width
            cursor.getFloat(offset + 15), // height
            cursor.getShort(offset + 16) != 0, // isLocal
            cursor.getShort(offset + 17) != 0 // firstMerge
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FloorPlanPicture entity, int offset) {
        // Fills an existing instance in place instead of creating a new one, using the same column
        // offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUploaderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDownloadName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComplete(cursor.getShort(offset + 9) != 0);
        entity.setPxEachMeter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUploadTime(cursor.getLong(offset + 11));
        entity.setOriginalFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSaveFileName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWidth(cursor.getFloat(offset + 14));
        entity.setHeight(cursor.getFloat(offset + 15));
        entity.setIsLocal(cursor.getShort(offset + 16) != 0);
        entity.setFirstMerge(cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FloorPlanPicture entity, long rowId) {
        // The rowid SQLite returns becomes the entity's id. For example, inserting an entity whose
        // id is null into a table whose highest rowid is 6 usually yields rowId 7, and getId()
        // then returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FloorPlanPicture entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloorPlanPicture entity) {
        // Returns false while id is still null, which is the case for an entity that was built in
        // code and has not been given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on these entities.
        return true;
    }
    
    /** Internal query to resolve the "floorPlanPictures" to-many relationship of Project. */
    public List<FloorPlanPicture> _queryProject_FloorPlanPictures(Long projectId) {
        // The null check and the build run under the DAO's lock, so two threads making the first
        // call at the same moment cannot both build and assign the query.
        synchronized (this) {
            if (project_FloorPlanPicturesQuery == null) {
                QueryBuilder<FloorPlanPicture> queryBuilder = queryBuilder();
                // Passing null here only reserves parameter 0 for the project id; the real value
                // is set on each call below.
                queryBuilder.where(Properties.ProjectId.eq(null));
                project_FloorPlanPicturesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own Query instance, so setting the parameter here cannot overwrite
        // another thread's value in the middle of its query.
        Query<FloorPlanPicture> query = project_FloorPlanPicturesQuery.forCurrentThread();
        // A null projectId is compared with "=", and in SQL that comparison is never true, so the
        // call returns an empty list.
        query.setParameter(0, projectId);
        // Runs the query and loads every matching row into a FloorPlanPicture.
        return query.list();
    }

}
