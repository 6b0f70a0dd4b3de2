/*
 * Stores CameraTime objects as rows of the CAMERA_TIME table, which has an integer key "_id" and
 * two text columns, TIME and STAND_UUID. AbstractDao drives every call: on insert or update it
 * fills a prepared statement through bindValues, on a query it builds or refills objects through
 * readEntity and readKey, and after an insert it gives the new rowid back through
 * updateKeyAfterInsert. The Property ordinals, the column order in createTable, the bind indexes
 * and the cursor offsets must all stay in the same order.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.CameraTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAMERA_TIME".
*/
public class CameraTimeDao extends AbstractDao<CameraTime, Long> {

    public static final String TABLENAME = "CAMERA_TIME";

    /**
     * Properties of entity CameraTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the offsets read below;
         * "_id" is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property StandUuid = new Property(2, String.class, "standUuid", false, "STAND_UUID");
    }


    public CameraTimeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor and passes itself, so the DAO belongs to that one session.
     */
    public CameraTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"STAND_UUID\" TEXT);"); // 2: standUuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA_TIME\"";
        db.execSQL(sql);
    }

    /**
     * Bind index = column ordinal + 1. A null id stays unbound, so SQLite picks a new rowid, which
     * updateKeyAfterInsert copies back to the entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraTime entity) {
        // The statement is reused for many entities and null fields are skipped rather than bound,
        // so without clearing, a value left from the previous entity would be written into that
        // column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(3, standUuid);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must change together when a
     * column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraTime entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(3, standUuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0, column 0
        // is "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CameraTime readEntity(Cursor cursor, int offset) {
        // A row (5, NULL, "abc") read at offset 0 becomes CameraTime(5L, null, "abc").
        CameraTime entity = new CameraTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // standUuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CameraTime entity, int offset) {
        // Refills an existing object in place with the same offsets, so a refresh keeps that
        // object's identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStandUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CameraTime entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid is the key, so an entity inserted with a
        // null id gets, say, 7 here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CameraTime entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CameraTime entity) {
        // Only a null id counts as missing; an id of 0 is a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table in place.
        return true;
    }
    
}
