/*
 * Maps FaroPlyPicEntity objects to rows of the FARO_PLY_PIC_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id in _id. Eighteen fields in one fixed order, id through
 * picMoveInfo, are shared by the Properties ordinals, the createTable columns, the 1-based bind
 * indexes and the cursor offsets, so a change to one field must be made in all four. Four float
 * fields, width, height, moveX and moveY, are NOT NULL REAL columns. Every other field, the key
 * included, is nullable and is bound only when set. Inserts bind through bindValues and get their
 * key back through updateKeyAfterInsert, while reads go through readKey and the readEntity
 * overloads.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.FaroPlyPicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FARO_PLY_PIC_ENTITY".
*/
public class FaroPlyPicEntityDao extends AbstractDao<FaroPlyPicEntity, Long> {

    public static final String TABLENAME = "FARO_PLY_PIC_ENTITY";

    /**
     * Properties of entity FaroPlyPicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is marked as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * FaroPlyPicId is an ordinary nullable INTEGER column, kept apart from the _id key, so the
         * two values can differ.
         */
        public final static Property FaroPlyPicId = new Property(1, Long.class, "faroPlyPicId", false, "FARO_PLY_PIC_ID");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FaroName = new Property(3, String.class, "faroName", false, "FARO_NAME");
        public final static Property FloorPlanPicId = new Property(4, Long.class, "floorPlanPicId", false, "FLOOR_PLAN_PIC_ID");
        /**
         * Width and Height are primitive floats, which is why their columns are NOT NULL and why
         * they are bound and read with no null check. MoveX and MoveY follow the same rule.
         */
        public final static Property Width = new Property(5, float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(6, float.class, "height", false, "HEIGHT");
        public final static Property UploaderId = new Property(7, Long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(8, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property ProjectName = new Property(9, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(10, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property OriginalFileName = new Property(11, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property StandUuid = new Property(12, String.class, "standUuid", false, "STAND_UUID");
        public final static Property MoveX = new Property(13, float.class, "moveX", false, "MOVE_X");
        public final static Property MoveY = new Property(14, float.class, "moveY", false, "MOVE_Y");
        public final static Property LeftTopMatrix = new Property(15, String.class, "leftTopMatrix", false, "LEFT_TOP_MATRIX");
        public final static Property OssPath = new Property(16, String.class, "ossPath", false, "OSS_PATH");
        public final static Property PicMoveInfo = new Property(17, String.class, "picMoveInfo", false, "PIC_MOVE_INFO");
    }


    public FaroPlyPicEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FaroPlyPicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls do nothing once the table exists; with false, a
        // second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals because readEntity reads by position,
        // not by name. The four REAL NOT NULL columns would reject a NULL, but bindValues always
        // binds those floats, so it never sends one.
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_PLY_PIC_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FARO_PLY_PIC_ID\" INTEGER," + // 1: faroPlyPicId
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FARO_NAME\" TEXT," + // 3: faroName
                "\"FLOOR_PLAN_PIC_ID\" INTEGER," + // 4: floorPlanPicId
                "\"WIDTH\" REAL NOT NULL ," + // 5: width
                "\"HEIGHT\" REAL NOT NULL ," + // 6: height
                "\"UPLOADER_ID\" INTEGER," + // 7: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 8: uploaderName
                "\"PROJECT_NAME\" TEXT," + // 9: projectName
                "\"PROJECT_ID\" INTEGER," + // 10: projectId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 11: originalFileName
                "\"STAND_UUID\" TEXT," + // 12: standUuid
                "\"MOVE_X\" REAL NOT NULL ," + // 13: moveX
                "\"MOVE_Y\" REAL NOT NULL ," + // 14: moveY
                "\"LEFT_TOP_MATRIX\" TEXT," + // 15: leftTopMatrix
                "\"OSS_PATH\" TEXT," + // 16: ossPath
                "\"PIC_MOVE_INFO\" TEXT);"); // 17: picMoveInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is tolerated; with false the drop fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_PLY_PIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroPlyPicEntity entity) {
        // Resetting all 18 parameters to NULL first is what stores NULL for each field skipped
        // below. Without it, a reused statement would keep the previous entity's value in those
        // slots.
        stmt.clearBindings();
 
        // Leaving _id NULL lets SQLite pick the row id for a new entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroPlyPicId = entity.getFaroPlyPicId();
        if (faroPlyPicId != null) {
            stmt.bindLong(2, faroPlyPicId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(4, faroName);
        }
 
        Long floorPlanPicId = entity.getFloorPlanPicId();
        if (floorPlanPicId != null) {
            stmt.bindLong(5, floorPlanPicId);
        }
        // Floats are widened to double for binding. For example, 0.1f binds as
        // 0.10000000149011612, and getFloat narrows it back to exactly 0.1f, so the float value
        // survives the round trip.
        stmt.bindDouble(6, entity.getWidth());
        stmt.bindDouble(7, entity.getHeight());
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(8, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(11, projectId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(12, originalFileName);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(13, standUuid);
        }
        // moveX and moveY are the other two always-bound floats, at parameters 14 and 15 for
        // Property ordinals 13 and 14.
        stmt.bindDouble(14, entity.getMoveX());
        stmt.bindDouble(15, entity.getMoveY());
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(16, leftTopMatrix);
        }
 
        String ossPath = entity.getOssPath();
        if (ossPath != null) {
            stmt.bindString(17, ossPath);
        }
 
        // Parameter 18 is the last one and matches the eighteenth column, PIC_MOVE_INFO. A bind
        // index beyond the statement's parameter count makes the bind fail.
        String picMoveInfo = entity.getPicMoveInfo();
        if (picMoveInfo != null) {
            stmt.bindString(18, picMoveInfo);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, binding the same value
     * at every index; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroPlyPicEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroPlyPicId = entity.getFaroPlyPicId();
        if (faroPlyPicId != null) {
            stmt.bindLong(2, faroPlyPicId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(4, faroName);
        }
 
        Long floorPlanPicId = entity.getFloorPlanPicId();
        if (floorPlanPicId != null) {
            stmt.bindLong(5, floorPlanPicId);
        }
        stmt.bindDouble(6, entity.getWidth());
        stmt.bindDouble(7, entity.getHeight());
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(8, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(11, projectId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(12, originalFileName);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(13, standUuid);
        }
        stmt.bindDouble(14, entity.getMoveX());
        stmt.bindDouble(15, entity.getMoveY());
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(16, leftTopMatrix);
        }
 
        String ossPath = entity.getOssPath();
        if (ossPath != null) {
            stmt.bindString(17, ossPath);
        }
 
        String picMoveInfo = entity.getPicMoveInfo();
        if (picMoveInfo != null) {
            stmt.bindString(18, picMoveInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the first position of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaroPlyPicEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 2, width is read
        // from column 7 and picMoveInfo from column 19. The four floats are read directly with
        // getFloat, while every other column is checked with isNull so that a NULL becomes Java
        // null.
        FaroPlyPicEntity entity = new FaroPlyPicEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // faroPlyPicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // faroName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // floorPlanPicId
            cursor.getFloat(offset + 5), // width
            cursor.getFloat(offset + 6), // height
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // uploaderId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploaderName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // projectName
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // projectId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // originalFileName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // standUuid
            cursor.getFloat(offset + 13), // moveX
            cursor.getFloat(offset + 14), // moveY
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // leftTopMatrix
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ossPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // picMoveInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaroPlyPicEntity entity, int offset) {
        // Refreshes an existing instance field by field from the same positions as the
        // constructing overload; a field is replaced with null wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaroPlyPicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFaroName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFloorPlanPicId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWidth(cursor.getFloat(offset + 5));
        entity.setHeight(cursor.getFloat(offset + 6));
        entity.setUploaderId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUploaderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProjectName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setOriginalFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStandUuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMoveX(cursor.getFloat(offset + 13));
        entity.setMoveY(cursor.getFloat(offset + 14));
        entity.setLeftTopMatrix(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOssPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPicMoveInfo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaroPlyPicEntity entity, long rowId) {
        // Writes the SQLite row id into the entity so that later key-based calls find it, and
        // returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaroPlyPicEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaroPlyPicEntity entity) {
        // Requires a non-null entity. Returns false while the id is still unset, for example
        // before the entity's first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity is mutable: updateKeyAfterInsert and the refreshing
        // readEntity both set fields on an existing instance.
        return true;
    }
    
}
