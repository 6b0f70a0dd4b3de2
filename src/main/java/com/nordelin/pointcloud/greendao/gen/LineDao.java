/*
 * Maps Line objects to the LINE table through greenDAO's AbstractDao. bindValues writes an
 * entity's twelve fields into an insert or update statement, readEntity reads them back from a
 * query cursor, and the key methods expose the local _id. Besides the key, each row holds a
 * lineId, its own UUID, two more UUIDs, a project id, a floor plan picture id, a creation time and
 * four boolean flags kept as 0/1 integers. The column order must agree across Properties,
 * createTable, both bindValues methods and both readEntity methods.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.Line;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LINE".
*/
public class LineDao extends AbstractDao<Line, Long> {

    public static final String TABLENAME = "LINE";

    /**
     * Properties of entity Line.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is separate from lineId below. _id is the local SQLite row id that AbstractDao uses
         * as the key, while lineId is an ordinary nullable column with no constraint.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LineId = new Property(1, Long.class, "lineId", false, "LINE_ID");
        /**
         * The only UNIQUE column in this table, so no two rows can hold the same non-null
         * lineUUID.
         */
        public final static Property LineUUID = new Property(2, String.class, "lineUUID", false, "LINE_UUID");
        /**
         * FROM_UUID and TO_UUID are plain TEXT with no foreign key in the schema, so nothing in
         * the database checks that they match a stored row.
         */
        public final static Property FromUUID = new Property(3, String.class, "fromUUID", false, "FROM_UUID");
        public final static Property ToUUID = new Property(4, String.class, "toUUID", false, "TO_UUID");
        public final static Property ProjectId = new Property(5, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property FloorPlanPictureId = new Property(6, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        /**
         * This is a boxed Long, unlike FaroFile's primitive createTime, so the column allows NULL
         * and a line with no time is stored that way.
         */
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * The four boolean properties from here on are primitives, so each one is always bound as
         * 0 or 1 and its column is NOT NULL.
         */
        public final static Property CrossPic = new Property(8, boolean.class, "crossPic", false, "CROSS_PIC");
        public final static Property Deleted = new Property(9, boolean.class, "deleted", false, "DELETED");
        public final static Property NeedUpdate = new Property(10, boolean.class, "needUpdate", false, "NEED_UPDATE");
        public final static Property Updating = new Property(11, boolean.class, "updating", false, "UPDATING");
    }


    /**
     * LineDao keeps no session reference of its own; when a session is given, it only goes to
     * AbstractDao.
     */
    public LineDao(DaoConfig config) {
        super(config);
    }
    
    public LineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, and creating a LINE table that already
        // exists then makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LINE_UUID is UNIQUE: insertOrReplace of a line whose UUID is already stored replaces
        // that row.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ID\" INTEGER," + // 1: lineId
                "\"LINE_UUID\" TEXT UNIQUE ," + // 2: lineUUID
                "\"FROM_UUID\" TEXT," + // 3: fromUUID
                "\"TO_UUID\" TEXT," + // 4: toUUID
                "\"PROJECT_ID\" INTEGER," + // 5: projectId
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER," + // 6: floorPlanPictureId
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"CROSS_PIC\" INTEGER NOT NULL ," + // 8: crossPic
                "\"DELETED\" INTEGER NOT NULL ," + // 9: deleted
                "\"NEED_UPDATE\" INTEGER NOT NULL ," + // 10: needUpdate
                "\"UPDATING\" INTEGER NOT NULL );"); // 11: updating
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Line entity) {
        // Statements are reused between entities, so without this clear a null field below would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A non-null id is written into _id as given, so a plain insert of an id that is already
        // stored conflicts on the primary key. A null id lets SQLite choose one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(2, lineId);
        }
 
        // A null lineUUID is stored as NULL. SQLite counts NULLs as distinct under UNIQUE, so any
        // number of lines without a UUID can exist side by side.
        String lineUUID = entity.getLineUUID();
        if (lineUUID != null) {
            stmt.bindString(3, lineUUID);
        }
 
        String fromUUID = entity.getFromUUID();
        if (fromUUID != null) {
            stmt.bindString(4, fromUUID);
        }
 
        String toUUID = entity.getToUUID();
        if (toUUID != null) {
            stmt.bindString(5, toUUID);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(6, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(7, floorPlanPictureId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
        // The flags take bind indices 9 to 12, one above their ordinals 8 to 11. For example,
        // CROSS_PIC is ordinal 8 and is bound at index 9.
        stmt.bindLong(9, entity.getCrossPic() ? 1L: 0L);
        stmt.bindLong(10, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(11, entity.getNeedUpdate() ? 1L: 0L);
        stmt.bindLong(12, entity.getUpdating() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Line entity) {
        // Mirrors the DatabaseStatement overload binding for binding. Which of the two runs
        // depends on the database wrapper, so both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(2, lineId);
        }
 
        String lineUUID = entity.getLineUUID();
        if (lineUUID != null) {
            stmt.bindString(3, lineUUID);
        }
 
        String fromUUID = entity.getFromUUID();
        if (fromUUID != null) {
            stmt.bindString(4, fromUUID);
        }
 
        String toUUID = entity.getToUUID();
        if (toUUID != null) {
            stmt.bindString(5, toUUID);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(6, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(7, floorPlanPictureId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
        stmt.bindLong(9, entity.getCrossPic() ? 1L: 0L);
        stmt.bindLong(10, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(11, entity.getNeedUpdate() ? 1L: 0L);
        stmt.bindLong(12, entity.getUpdating() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the start of this entity's columns, giving null when it is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Line readEntity(Cursor cursor, int offset) {
        // Builds a new Line from columns offset to offset + 11. Each flag is read as a short and
        // compared with 0, so a stored 1, or any other non-zero value, becomes true.
        Line entity = new Line( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineUUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromUUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toUUID
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // projectId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // floorPlanPictureId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0, // crossPic
            cursor.getShort(offset + 9) != 0, // deleted
            cursor.getShort(offset + 10) != 0, // needUpdate
            cursor.getShort(offset + 11) != 0 // updating
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Line entity, int offset) {
        // Overwrites every field of an existing Line from the row, nulls included, so a held
        // object can be refreshed without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCrossPic(cursor.getShort(offset + 8) != 0);
        entity.setDeleted(cursor.getShort(offset + 9) != 0);
        entity.setNeedUpdate(cursor.getShort(offset + 10) != 0);
        entity.setUpdating(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Line entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's row id is the _id, so after an insert with
        // a null id the entity learns the id SQLite chose, for example 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Line entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Line entity) {
        // Reads the id directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks Line as mutable through setters, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }
    
}
