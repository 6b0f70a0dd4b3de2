/*
 * Stores UpDataId objects in the UP_DATA_ID table through greenDAO: an optional key plus two TEXT
 * values, upDataId and totalMd5, both of which may be null. bindValues writes an entity into an
 * insert or update statement, and updateKeyAfterInsert copies the new rowid back. The two
 * readEntity methods rebuild entities from the cursor columns in Properties order.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.UpDataId;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UP_DATA_ID".
*/
public class UpDataIdDao extends AbstractDao<UpDataId, Long> {

    public static final String TABLENAME = "UP_DATA_ID";

    /**
     * Properties of entity UpDataId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column shares its name with the table; both are quoted in the SQL.
         */
        public final static Property UpDataId = new Property(1, String.class, "upDataId", false, "UP_DATA_ID");
        public final static Property TotalMd5 = new Property(2, String.class, "totalMd5", false, "TOTAL_MD5");
    }


    public UpDataIdDao(DaoConfig config) {
        super(config);
    }
    
    public UpDataIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No NOT NULL here: every column but _id may hold NULL, and _id, as INTEGER PRIMARY KEY,
        // is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"UP_DATA_ID\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UP_DATA_ID\" TEXT," + // 1: upDataId
                "\"TOTAL_MD5\" TEXT);"); // 2: totalMd5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_DATA_ID\"";
        db.execSQL(sql);
    }

    /**
     * Bind index = column ordinal + 1. A null id stays unbound, so SQLite picks a new rowid, which
     * updateKeyAfterInsert copies back to the entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UpDataId entity) {
        // Both value columns are skipped when null, so without clearing, a statement reused after
        // an entity with a totalMd5 would write that old value for an entity whose totalMd5 is
        // null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String upDataId = entity.getUpDataId();
        if (upDataId != null) {
            stmt.bindString(2, upDataId);
        }
 
        String totalMd5 = entity.getTotalMd5();
        if (totalMd5 != null) {
            stmt.bindString(3, totalMd5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpDataId entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String upDataId = entity.getUpDataId();
        if (upDataId != null) {
            stmt.bindString(2, upDataId);
        }
 
        String totalMd5 = entity.getTotalMd5();
        if (totalMd5 != null) {
            stmt.bindString(3, totalMd5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UpDataId readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, since all three are nullable; offset shifts the reads when
        // this entity's columns start later in the row.
        UpDataId entity = new UpDataId( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // upDataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // totalMd5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UpDataId entity, int offset) {
        // Same column order as the constructor path; changing one reader means changing the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UpDataId entity, long rowId) {
        // Copies the _id SQLite assigned, so the in-memory entity matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UpDataId entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpDataId entity) {
        // True once the entity has an id, set by hand or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
