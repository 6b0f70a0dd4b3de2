/*
 * Stores PictureMatrix objects in the PICTURE_MATRIX table through greenDAO's AbstractDao. Each
 * row holds the local _id key, a separate unique pictureMatrixId, two picture ids, four corner
 * matrices kept as text, and three names. bindValues copies an entity into a statement before an
 * insert or update, readEntity builds or refreshes an entity from a cursor row, and
 * updateKeyAfterInsert writes the new _id back. All eleven fields are nullable objects, so every
 * one is bound with a null check and read with an isNull check, and all must keep the same column
 * order.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.PictureMatrix;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PICTURE_MATRIX".
*/
public class PictureMatrixDao extends AbstractDao<PictureMatrix, Long> {

    public static final String TABLENAME = "PICTURE_MATRIX";

    /**
     * Properties of entity PictureMatrix.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key AbstractDao uses. As an INTEGER PRIMARY KEY, _id is the SQLite row id, not
         * pictureMatrixId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Kept apart from the key. A row can be created before it has a pictureMatrixId, and this
         * column is looked up through the UNIQUE constraint rather than used as the row id.
         */
        public final static Property PictureMatrixId = new Property(1, Long.class, "pictureMatrixId", false, "PICTURE_MATRIX_ID");
        public final static Property CompositePictureId = new Property(2, Long.class, "compositePictureId", false, "COMPOSITE_PICTURE_ID");
        public final static Property FloorPlanPictureId = new Property(3, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        /**
         * The four corner matrices run clockwise from the top left: ordinals 4 to 7 are left top,
         * right top, right bottom and left bottom. Each one is an opaque string to this DAO, which
         * never parses it.
         */
        public final static Property LeftTopMatrix = new Property(4, String.class, "leftTopMatrix", false, "LEFT_TOP_MATRIX");
        public final static Property RightTopMatrix = new Property(5, String.class, "rightTopMatrix", false, "RIGHT_TOP_MATRIX");
        public final static Property RightBottomMatrix = new Property(6, String.class, "rightBottomMatrix", false, "RIGHT_BOTTOM_MATRIX");
        public final static Property LeftBottomMatrix = new Property(7, String.class, "leftBottomMatrix", false, "LEFT_BOTTOM_MATRIX");
        /**
         * The three name columns are plain TEXT with no constraint; empty and duplicate values are
         * stored as given.
         */
        public final static Property DownloadName = new Property(8, String.class, "downloadName", false, "DOWNLOAD_NAME");
        public final static Property SaveFileName = new Property(9, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property ProjectName = new Property(10, String.class, "projectName", false, "PROJECT_NAME");
    }


    /**
     * No session is kept by this DAO; the constructors only differ in what they pass to
     * AbstractDao.
     */
    public PictureMatrixDao(DaoConfig config) {
        super(config);
    }
    
    public PictureMatrixDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false, so a second createTable on the same database
        // then fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PICTURE_MATRIX_ID is UNIQUE, matching @Unique on the entity; several NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_MATRIX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PICTURE_MATRIX_ID\" INTEGER UNIQUE ," + // 1: pictureMatrixId
                "\"COMPOSITE_PICTURE_ID\" INTEGER," + // 2: compositePictureId
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER," + // 3: floorPlanPictureId
                "\"LEFT_TOP_MATRIX\" TEXT," + // 4: leftTopMatrix
                "\"RIGHT_TOP_MATRIX\" TEXT," + // 5: rightTopMatrix
                "\"RIGHT_BOTTOM_MATRIX\" TEXT," + // 6: rightBottomMatrix
                "\"LEFT_BOTTOM_MATRIX\" TEXT," + // 7: leftBottomMatrix
                "\"DOWNLOAD_NAME\" TEXT," + // 8: downloadName
                "\"SAVE_FILE_NAME\" TEXT," + // 9: saveFileName
                "\"PROJECT_NAME\" TEXT);"); // 10: projectName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_MATRIX\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureMatrix entity) {
        // The prepared statement is reused, so clearing it first is what turns each null field
        // below into NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite picks the row id; a given id is used as
        // is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pictureMatrixId = entity.getPictureMatrixId();
        // A null pictureMatrixId is stored as NULL and skips the UNIQUE check. A non-null one must
        // differ from every stored value, or a plain insert fails with a constraint error, while
        // insertOrReplace deletes the clashing row first.
        if (pictureMatrixId != null) {
            stmt.bindLong(2, pictureMatrixId);
        }
 
        Long compositePictureId = entity.getCompositePictureId();
        if (compositePictureId != null) {
            stmt.bindLong(3, compositePictureId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(4, floorPlanPictureId);
        }
 
        // Index 5 for ordinal 4. Each corner is bound one above its ordinal, so
        // LEFT_BOTTOM_MATRIX, ordinal 7, goes to index 8.
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(5, leftTopMatrix);
        }
 
        String rightTopMatrix = entity.getRightTopMatrix();
        if (rightTopMatrix != null) {
            stmt.bindString(6, rightTopMatrix);
        }
 
        String rightBottomMatrix = entity.getRightBottomMatrix();
        if (rightBottomMatrix != null) {
            stmt.bindString(7, rightBottomMatrix);
        }
 
        String leftBottomMatrix = entity.getLeftBottomMatrix();
        if (leftBottomMatrix != null) {
            stmt.bindString(8, leftBottomMatrix);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(10, saveFileName);
        }
 
        // projectName is the last column, ordinal 10, bound at index 11. A column added after it
        // would take index 12 here and offset + 11 in readEntity.
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PictureMatrix entity) {
        // Identical bindings for Android's native statement. Whichever overload AbstractDao picks,
        // both must write the same values at the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pictureMatrixId = entity.getPictureMatrixId();
        if (pictureMatrixId != null) {
            stmt.bindLong(2, pictureMatrixId);
        }
 
        Long compositePictureId = entity.getCompositePictureId();
        if (compositePictureId != null) {
            stmt.bindLong(3, compositePictureId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(4, floorPlanPictureId);
        }
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(5, leftTopMatrix);
        }
 
        String rightTopMatrix = entity.getRightTopMatrix();
        if (rightTopMatrix != null) {
            stmt.bindString(6, rightTopMatrix);
        }
 
        String rightBottomMatrix = entity.getRightBottomMatrix();
        if (rightBottomMatrix != null) {
            stmt.bindString(7, rightBottomMatrix);
        }
 
        String leftBottomMatrix = entity.getLeftBottomMatrix();
        if (leftBottomMatrix != null) {
            stmt.bindString(8, leftBottomMatrix);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(10, saveFileName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id stored at offset, or null when it is NULL; offset is non-zero when this
        // entity's columns are preceded by others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PictureMatrix readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 to offset + 10 in the same order as the Properties ordinals. Every
        // column can be NULL, so each read goes through isNull and a NULL yields a null field.
        PictureMatrix entity = new PictureMatrix( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pictureMatrixId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // compositePictureId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // floorPlanPictureId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // leftTopMatrix
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rightTopMatrix
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rightBottomMatrix
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leftBottomMatrix
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // saveFileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // projectName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PictureMatrix entity, int offset) {
        // Refreshes a held PictureMatrix in place; fields whose columns are NULL are set back to
        // null, not left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPictureMatrixId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompositePictureId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLeftTopMatrix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRightTopMatrix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRightBottomMatrix(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeftBottomMatrix(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSaveFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PictureMatrix entity, long rowId) {
        // rowId equals the new row's _id because _id is an INTEGER PRIMARY KEY. Writing it back
        // keeps the entity tied to its row for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PictureMatrix entity) {
        // null in, null out; there is no exception for a missing entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PictureMatrix entity) {
        // Calls getId on the entity directly, so null must not be passed.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because PictureMatrix has setters, which lets AbstractDao set the key after insert
        // and refresh fields in place.
        return true;
    }
    
}
