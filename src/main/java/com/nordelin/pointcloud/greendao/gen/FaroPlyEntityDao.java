/*
 * Maps FaroPlyEntity objects to rows of the FARO_PLY_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id stored in _id. The Properties ordinals, the column
 * order in createTable, the 1-based parameter indexes in bindValues and the cursor offsets in
 * readEntity all follow one fixed order, id through projectId, so a field added or moved must
 * change in all four places. On insert, bindValues fills a statement from the entity and
 * updateKeyAfterInsert writes SQLite's row id back. Reads go through readKey and the two
 * readEntity methods.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.FaroPlyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FARO_PLY_ENTITY".
*/
public class FaroPlyEntityDao extends AbstractDao<FaroPlyEntity, Long> {

    public static final String TABLENAME = "FARO_PLY_ENTITY";

    /**
     * Properties of entity FaroPlyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index, so PlyPath at ordinal 1 is bound at parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlyPath = new Property(1, String.class, "plyPath", false, "PLY_PATH");
        public final static Property StandUuid = new Property(2, String.class, "standUuid", false, "STAND_UUID");
        /**
         * FloorId is the only primitive field here, so it maps to a NOT NULL column and is bound
         * and read without any null check.
         */
        public final static Property FloorId = new Property(3, long.class, "floorId", false, "FLOOR_ID");
        public final static Property FaroName = new Property(4, String.class, "faroName", false, "FARO_NAME");
        public final static Property PlyFileName = new Property(5, String.class, "plyFileName", false, "PLY_FILE_NAME");
        public final static Property ProjectId = new Property(6, Long.class, "projectId", false, "PROJECT_ID");
    }


    public FaroPlyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FaroPlyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert that leaves
        // it NULL gets the next id assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_PLY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLY_PATH\" TEXT," + // 1: plyPath
                "\"STAND_UUID\" TEXT," + // 2: standUuid
                "\"FLOOR_ID\" INTEGER NOT NULL ," + // 3: floorId
                "\"FARO_NAME\" TEXT," + // 4: faroName
                "\"PLY_FILE_NAME\" TEXT," + // 5: plyFileName
                "\"PROJECT_ID\" INTEGER);"); // 6: projectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_PLY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroPlyEntity entity) {
        // Clearing first resets every parameter to NULL, which is what each null field needs,
        // since null fields are skipped below. Without it, a reused statement would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the key; a set id is written as that
        // exact row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plyPath = entity.getPlyPath();
        if (plyPath != null) {
            stmt.bindString(2, plyPath);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(3, standUuid);
        }
        stmt.bindLong(4, entity.getFloorId());
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(5, faroName);
        }
 
        String plyFileName = entity.getPlyFileName();
        if (plyFileName != null) {
            stmt.bindString(6, plyFileName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, but for
     * Android's SQLiteStatement; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroPlyEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plyPath = entity.getPlyPath();
        if (plyPath != null) {
            stmt.bindString(2, plyPath);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(3, standUuid);
        }
        stmt.bindLong(4, entity.getFloorId());
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(5, faroName);
        }
 
        String plyFileName = entity.getPlyFileName();
        if (plyFileName != null) {
            stmt.bindString(6, plyFileName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which sits at the first position of this entity's columns in
        // the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaroPlyEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row. With offset 3, floorId
        // comes from column 6 and projectId from column 9. Nullable columns are checked with
        // isNull first so that a NULL becomes Java null.
        FaroPlyEntity entity = new FaroPlyEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // plyPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // standUuid
            cursor.getLong(offset + 3), // floorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // faroName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // plyFileName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // projectId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaroPlyEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructing overload; where the row has NULL, the field is set to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlyPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStandUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFloorId(cursor.getLong(offset + 3));
        entity.setFaroName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlyFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaroPlyEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now carries its key and hasKey reports
        // true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaroPlyEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaroPlyEntity entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. An entity whose id is
        // still unset reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: both updateKeyAfterInsert and the three-argument readEntity write into an
        // existing instance through its setters.
        return true;
    }
    
}
