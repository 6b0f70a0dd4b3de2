/*
 * Maps StandingEntity objects to rows of the STANDING_ENTITY SQLite table and back, for use
 * through the greenDAO AbstractDao base class. The Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues methods and the cursor offsets in both
 * readEntity methods all follow one sequence of 20 columns. Writing goes through bindValues, which
 * fills a prepared statement from an entity. Reading goes through readEntity, which builds or
 * refills an entity from a cursor row. After an insert, the generated row id is copied back into
 * the entity's id, so hasKey and getKey report it.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.StandingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STANDING_ENTITY".
*/
public class StandingEntityDao extends AbstractDao<StandingEntity, Long> {

    /**
     * Must match the quoted name used in the CREATE TABLE and DROP TABLE statements below.
     */
    public static final String TABLENAME = "STANDING_ENTITY";

    /**
     * Properties of entity StandingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, shared by the cursor offsets and, plus one,
         * by the bind indexes. The true flag marks id as the primary key, stored in the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StandingPositionId = new Property(1, Long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property UploaderId = new Property(2, Long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(3, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property StandingPositionCreateTime = new Property(4, Long.class, "standingPositionCreateTime", false, "STANDING_POSITION_CREATE_TIME");
        public final static Property ProjectName = new Property(5, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(6, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property FloorPlanPictureId = new Property(7, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        /**
         * Boolean properties are stored as INTEGER 0 or 1 and declared NOT NULL, because the
         * entity holds them as primitives.
         */
        public final static Property IsLocalOnly = new Property(8, boolean.class, "isLocalOnly", false, "IS_LOCAL_ONLY");
        public final static Property PicX = new Property(9, float.class, "picX", false, "PIC_X");
        public final static Property PicY = new Property(10, float.class, "picY", false, "PIC_Y");
        public final static Property PointX = new Property(11, float.class, "pointX", false, "POINT_X");
        public final static Property PointY = new Property(12, float.class, "pointY", false, "POINT_Y");
        public final static Property IsLocaDelete = new Property(13, boolean.class, "isLocaDelete", false, "IS_LOCA_DELETE");
        public final static Property IsLocalChange = new Property(14, boolean.class, "isLocalChange", false, "IS_LOCAL_CHANGE");
        /**
         * Backed by a UNIQUE column, so two rows cannot share the same non-null value.
         */
        public final static Property StandingPositionUUID = new Property(15, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property AlbumUUID = new Property(16, String.class, "albumUUID", false, "ALBUM_UUID");
        public final static Property StandAddIdNum = new Property(17, int.class, "standAddIdNum", false, "STAND_ADD_ID_NUM");
        public final static Property EditTime = new Property(18, Long.class, "editTime", false, "EDIT_TIME");
        public final static Property UserSetViewId = new Property(19, int.class, "userSetViewId", false, "USER_SET_VIEW_ID");
    }


    /**
     * Builds the DAO from a configuration alone, without a session.
     */
    public StandingEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also passes the owning DaoSession to the base class.
     */
    public StandingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable wrapper fields (Long, String) become plain columns, and primitive fields
        // (boolean, float, int) become NOT NULL. "_id" is declared INTEGER PRIMARY KEY, so it
        // aliases SQLite's rowid. Reordering these columns would break every bind index and cursor
        // offset in this class.
        db.execSQL("CREATE TABLE " + constraint + "\"STANDING_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STANDING_POSITION_ID\" INTEGER," + // 1: standingPositionId
                "\"UPLOADER_ID\" INTEGER," + // 2: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 3: uploaderName
                "\"STANDING_POSITION_CREATE_TIME\" INTEGER," + // 4: standingPositionCreateTime
                "\"PROJECT_NAME\" TEXT," + // 5: projectName
                "\"PROJECT_ID\" INTEGER," + // 6: projectId
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER," + // 7: floorPlanPictureId
                "\"IS_LOCAL_ONLY\" INTEGER NOT NULL ," + // 8: isLocalOnly
                "\"PIC_X\" REAL NOT NULL ," + // 9: picX
                "\"PIC_Y\" REAL NOT NULL ," + // 10: picY
                "\"POINT_X\" REAL NOT NULL ," + // 11: pointX
                "\"POINT_Y\" REAL NOT NULL ," + // 12: pointY
                "\"IS_LOCA_DELETE\" INTEGER NOT NULL ," + // 13: isLocaDelete
                "\"IS_LOCAL_CHANGE\" INTEGER NOT NULL ," + // 14: isLocalChange
                "\"STANDING_POSITION_UUID\" TEXT UNIQUE ," + // 15: standingPositionUUID
                "\"ALBUM_UUID\" TEXT," + // 16: albumUUID
                "\"STAND_ADD_ID_NUM\" INTEGER NOT NULL ," + // 17: standAddIdNum
                "\"EDIT_TIME\" INTEGER," + // 18: editTime
                "\"USER_SET_VIEW_ID\" INTEGER NOT NULL );"); // 19: userSetViewId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STANDING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StandingEntity entity) {
        // Statements are reused across entities. Clearing first makes every field skipped below
        // bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid as the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long standingPositionId = entity.getStandingPositionId();
        if (standingPositionId != null) {
            stmt.bindLong(2, standingPositionId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        Long standingPositionCreateTime = entity.getStandingPositionCreateTime();
        if (standingPositionCreateTime != null) {
            stmt.bindLong(5, standingPositionCreateTime);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(6, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        // Bind index is the property ordinal plus one: isLocalOnly has ordinal 8, so it binds at
        // 9. True binds 1L and false binds 0L.
        stmt.bindLong(9, entity.getIsLocalOnly() ? 1L: 0L);
        // Float coordinates are widened to double, since the statement binds REAL values as
        // double.
        stmt.bindDouble(10, entity.getPicX());
        stmt.bindDouble(11, entity.getPicY());
        stmt.bindDouble(12, entity.getPointX());
        stmt.bindDouble(13, entity.getPointY());
        stmt.bindLong(14, entity.getIsLocaDelete() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocalChange() ? 1L: 0L);
 
        // A null UUID binds as NULL. SQLite's UNIQUE constraint does not treat NULLs as equal, so
        // many rows may lack a UUID.
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(16, standingPositionUUID);
        }
 
        String albumUUID = entity.getAlbumUUID();
        if (albumUUID != null) {
            stmt.bindString(17, albumUUID);
        }
        // Primitive int fields have no null case and are always bound.
        stmt.bindLong(18, entity.getStandAddIdNum());
 
        Long editTime = entity.getEditTime();
        if (editTime != null) {
            stmt.bindLong(19, editTime);
        }
        // Last parameter, index 20, matching ordinal 19 and the final column in createTable.
        stmt.bindLong(20, entity.getUserSetViewId());
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement type. Both must bind
     * the same indexes in the same way, or the two paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StandingEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long standingPositionId = entity.getStandingPositionId();
        if (standingPositionId != null) {
            stmt.bindLong(2, standingPositionId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        Long standingPositionCreateTime = entity.getStandingPositionCreateTime();
        if (standingPositionCreateTime != null) {
            stmt.bindLong(5, standingPositionCreateTime);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(6, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        stmt.bindLong(9, entity.getIsLocalOnly() ? 1L: 0L);
        stmt.bindDouble(10, entity.getPicX());
        stmt.bindDouble(11, entity.getPicY());
        stmt.bindDouble(12, entity.getPointX());
        stmt.bindDouble(13, entity.getPointY());
        stmt.bindLong(14, entity.getIsLocaDelete() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocalChange() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(16, standingPositionUUID);
        }
 
        String albumUUID = entity.getAlbumUUID();
        if (albumUUID != null) {
            stmt.bindString(17, albumUUID);
        }
        stmt.bindLong(18, entity.getStandAddIdNum());
 
        Long editTime = entity.getEditTime();
        if (editTime != null) {
            stmt.bindLong(19, editTime);
        }
        stmt.bindLong(20, entity.getUserSetViewId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. A NULL there yields null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StandingEntity readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal. With offset 0 the entity spans columns
        // 0 to 19; with offset 20 it spans 20 to 39, as when its columns follow another table's in
        // a joined row. Nullable columns are checked with isNull first, because getLong on NULL
        // would return 0. Boolean columns count any non-zero value as true.
        StandingEntity entity = new StandingEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // standingPositionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uploaderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uploaderName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // standingPositionCreateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // projectName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // projectId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // floorPlanPictureId
            cursor.getShort(offset + 8) != 0, // isLocalOnly
            cursor.getFloat(offset + 9), // picX
            cursor.getFloat(offset + 10), // picY
            cursor.getFloat(offset + 11), // pointX
            cursor.getFloat(offset + 12), // pointY
            cursor.getShort(offset + 13) != 0, // isLocaDelete
            cursor.getShort(offset + 14) != 0, // isLocalChange
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // standingPositionUUID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // albumUUID
            cursor.getInt(offset + 17), // standAddIdNum
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // editTime
            cursor.getInt(offset + 19) // userSetViewId
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place instead of allocating a new one. It uses the same
     * offsets and null handling as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, StandingEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStandingPositionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUploaderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStandingPositionCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIsLocalOnly(cursor.getShort(offset + 8) != 0);
        entity.setPicX(cursor.getFloat(offset + 9));
        entity.setPicY(cursor.getFloat(offset + 10));
        entity.setPointX(cursor.getFloat(offset + 11));
        entity.setPointY(cursor.getFloat(offset + 12));
        entity.setIsLocaDelete(cursor.getShort(offset + 13) != 0);
        entity.setIsLocalChange(cursor.getShort(offset + 14) != 0);
        entity.setStandingPositionUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAlbumUUID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStandAddIdNum(cursor.getInt(offset + 17));
        entity.setEditTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setUserSetViewId(cursor.getInt(offset + 19));
     }
    
    /**
     * Because "_id" aliases the rowid, the insert's returned rowId is the entity's key. Storing it
     * here lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(StandingEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StandingEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StandingEntity entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
}
