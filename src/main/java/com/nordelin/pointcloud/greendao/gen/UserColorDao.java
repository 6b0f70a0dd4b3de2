/*
 * Persists UserColor objects, which pair a project id and a user id with an int color, in the
 * USER_COLOR table through greenDAO. Apart from the _id key, every column is NOT NULL and every
 * field is a primitive. So bindValues binds all of them each time, and the readers null-check only
 * the key. The order projectId, userId, color is shared by Properties, the schema, the bind
 * indexes and the cursor offsets.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.UserColor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_COLOR".
*/
public class UserColorDao extends AbstractDao<UserColor, Long> {

    public static final String TABLENAME = "USER_COLOR";

    /**
     * Properties of entity UserColor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * projectId comes before userId, so column 1 is PROJECT_ID and column 2 is USER_ID; both
         * are long, so swapping them in any one place would mix them up without an error.
         */
        public final static Property ProjectId = new Property(1, long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
    }


    public UserColorDao(DaoConfig config) {
        super(config);
    }
    
    public UserColorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COLOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"COLOR\" INTEGER NOT NULL );"); // 3: color
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COLOR\"";
        db.execSQL(sql);
    }

    /**
     * Bind index = column ordinal + 1. A null id stays unbound, so SQLite picks a new rowid, which
     * updateKeyAfterInsert copies back to the entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserColor entity) {
        // Only the id is ever left unbound here, so clearing matters for the key alone: without
        // it, a reused statement would carry the last entity's id into the insert of an entity
        // with a null id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getUserId());
        // color is an int written with bindLong and read back with getInt.
        stmt.bindLong(4, entity.getColor());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserColor entity) {
        // Same steps as the DatabaseStatement overload, for Android's SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getColor());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserColor readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+3; with offset 0, projectId is column 1, userId column 2 and
        // color column 3.
        UserColor entity = new UserColor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3) // color
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserColor entity, int offset) {
        // Refills an existing entity in the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserColor entity, long rowId) {
        // The rowid SQLite generated for the unbound id becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserColor entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserColor entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
