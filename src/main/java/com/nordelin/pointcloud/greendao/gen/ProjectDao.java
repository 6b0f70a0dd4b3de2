/*
 * Maps Project objects to the PROJECT table with greenDAO's AbstractDao, using projectId itself as
 * the _id key instead of a separate local id. bindValues writes the nine fields into an insert or
 * update statement, readEntity reads them back, and updateKeyAfterInsert stores the resulting row
 * id in projectId. Unlike the other DAOs, this one keeps the DaoSession from its constructor and
 * gives it to every entity passed to attachEntity, so projects handled by this DAO carry a session
 * reference. All fields are nullable objects, bound and read with null checks.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.Project;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROJECT".
*/
public class ProjectDao extends AbstractDao<Project, Long> {

    public static final String TABLENAME = "PROJECT";

    /**
     * Properties of entity Project.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the server's project id, stored in the _id column, so saving a project the
         * server sent again replaces the old row instead of adding one.
         */
        public final static Property ProjectId = new Property(0, Long.class, "projectId", true, "_id");
        /**
         * PROJECT_NAME and NAME are two separate TEXT columns; nothing in this DAO keeps them in
         * step.
         */
        public final static Property ProjectName = new Property(1, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * A boxed Long, so CREATE_TIME may be NULL; readEntity returns null for it rather than a
         * number.
         */
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property CompanyName = new Property(4, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * CREATE_USER_ID is a plain INTEGER with no foreign key, so the schema does not check it
         * against any other table.
         */
        public final static Property CreateUserId = new Property(5, Long.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property CreateUserName = new Property(6, String.class, "createUserName", false, "CREATE_USER_NAME");
        public final static Property ScanLocation = new Property(7, String.class, "scanLocation", false, "SCAN_LOCATION");
        /**
         * The last column, ordinal 8, is bound at index 9 and read at offset + 8.
         */
        public final static Property CompressFile = new Property(8, String.class, "compressFile", false, "COMPRESS_FILE");
    }

    /** Handed to every attached Project so it can load its floor plan pictures. */
    private DaoSession daoSession;


    /**
     * With this constructor the daoSession field stays null, and attachEntity then hands null to
     * each project.
     */
    public ProjectDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as passed to super because attachEntity needs it for every project it
        // sees.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is true. Without IF NOT EXISTS, creating the table a second
        // time makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: projectId
                "\"PROJECT_NAME\" TEXT," + // 1: projectName
                "\"NAME\" TEXT," + // 2: name
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"COMPANY_NAME\" TEXT," + // 4: companyName
                "\"CREATE_USER_ID\" INTEGER," + // 5: createUserId
                "\"CREATE_USER_NAME\" TEXT," + // 6: createUserName
                "\"SCAN_LOCATION\" TEXT," + // 7: scanLocation
                "\"COMPRESS_FILE\" TEXT);"); // 8: compressFile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Project entity) {
        // Reused statements keep old bindings, so clearing first is needed for a null field below
        // to become NULL rather than the previous project's value.
        stmt.clearBindings();
 
        Long projectId = entity.getProjectId();
        // A non-null projectId becomes the row's _id as is, so saving project 42 gives the row _id
        // 42. A plain insert of an id already stored conflicts on the primary key, and a null id
        // lets SQLite choose one.
        if (projectId != null) {
            stmt.bindLong(1, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
 
        Long createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindLong(6, createUserId);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(7, createUserName);
        }
 
        String scanLocation = entity.getScanLocation();
        if (scanLocation != null) {
            stmt.bindString(8, scanLocation);
        }
 
        String compressFile = entity.getCompressFile();
        if (compressFile != null) {
            stmt.bindString(9, compressFile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Project entity) {
        // Same bindings as above for Android's native statement. AbstractDao may use either
        // overload, so the two must stay identical.
        stmt.clearBindings();
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(1, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
 
        Long createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindLong(6, createUserId);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(7, createUserName);
        }
 
        String scanLocation = entity.getScanLocation();
        if (scanLocation != null) {
            stmt.bindString(8, scanLocation);
        }
 
        String compressFile = entity.getCompressFile();
        if (compressFile != null) {
            stmt.bindString(9, compressFile);
        }
    }

    /** Every project this DAO loads or inserts gets the session, which delete() needs. */
    @Override
    protected final void attachEntity(Project entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is projectId, read from the first column of this entity's part of the row; it is
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Project readEntity(Cursor cursor, int offset) {
        // Builds a new Project from offset to offset + 8. No session is set here; that is left to
        // attachEntity.
        Project entity = new Project( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // projectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scanLocation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // compressFile
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Project entity, int offset) {
        // Overwrites every field of a held Project from the row, nulls included; its session
        // reference is not touched.
        entity.setProjectId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCompanyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompressFile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Project entity, long rowId) {
        // With a non-null projectId, rowId is that same value. With a null one, it is the id
        // SQLite chose, typically one above the largest stored _id, for example 43 after 42, and
        // projectId now holds it.
        entity.setProjectId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Project entity) {
        if(entity != null) {
            // Returns projectId as the key, or null for a null entity.
            return entity.getProjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Project entity) {
        // Calls getProjectId directly, so the entity must not be null. A project without an id
        // counts as having no key.
        return entity.getProjectId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because Project has setters, which updateKeyAfterInsert and the in-place readEntity
        // need to write into it.
        return true;
    }
    
}
