/*
 * Maps ProjectWorker objects to rows of the PROJECT_WORKER SQLite table through greenDAO.
 * createTable and dropTable manage the schema, and the base DAO calls bindValues to write an
 * entity. For a new row it then calls updateKeyAfterInsert; to read rows back it calls readKey and
 * the readEntity methods. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets all follow one sequence, so a column added or moved must change in every
 * one of them. Only the key and the TEXT fields may be null.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.ProjectWorker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROJECT_WORKER".
*/
public class ProjectWorkerDao extends AbstractDao<ProjectWorker, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT_WORKER";

    /**
     * Properties of entity ProjectWorker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the boxed Long lets the id be null before the
         * row exists.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long here and at ordinals 4, 6 and 8 matches the NOT NULL columns, while
         * String properties map to nullable TEXT.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property CompanyId = new Property(4, long.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property ProjectId = new Property(6, long.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(7, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property Color = new Property(8, int.class, "color", false, "COLOR");
    }


    public ProjectWorkerDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectWorkerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing for an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite makes it the rowid; that is why the rowid from an
        // insert can serve as the entity id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_WORKER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"TELEPHONE\" TEXT," + // 3: telephone
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 4: companyId
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 6: projectId
                "\"PROJECT_NAME\" TEXT," + // 7: projectName
                "\"COLOR\" INTEGER NOT NULL );"); // 8: color
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_WORKER\"";
        db.execSQL(sql);
    }

    /**
     * Bind index = column ordinal + 1. A null id stays unbound, so SQLite picks a new rowid, which
     * updateKeyAfterInsert copies back to the entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectWorker entity) {
        // Null fields are skipped rather than bound, and statements may be reused between
        // entities, so clearing first resets every slot to NULL. Without it, after a worker named
        // "A", a worker with a null name would be written as "A".
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }
        stmt.bindLong(5, entity.getCompanyId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
        stmt.bindLong(7, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(8, projectName);
        }
        // The int color widens to long for binding and comes back through getInt in readEntity.
        stmt.bindLong(9, entity.getColor());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectWorker entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }
        stmt.bindLong(5, entity.getCompanyId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
        stmt.bindLong(7, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(8, projectName);
        }
        stmt.bindLong(9, entity.getColor());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the same reader works
        // on joined rows; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProjectWorker readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+8 in Properties order; only the key and TEXT columns are
        // null-checked, since NOT NULL columns always hold a value. With offset 3, name comes from
        // column 5 and color from column 11.
        ProjectWorker entity = new ProjectWorker( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telephone
            cursor.getLong(offset + 4), // companyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.getLong(offset + 6), // projectId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // projectName
            cursor.getInt(offset + 8) // color
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectWorker entity, int offset) {
        // Fills an existing entity from the same columns as the constructor path, so both readers
        // must keep the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyId(cursor.getLong(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectId(cursor.getLong(offset + 6));
        entity.setProjectName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColor(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProjectWorker entity, long rowId) {
        // rowId is the new row's _id; storing it makes hasKey true for this entity from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectWorker entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectWorker entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows and reload values into existing entities.
        return true;
    }
    
}
