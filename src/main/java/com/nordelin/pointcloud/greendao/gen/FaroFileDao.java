/*
 * Maps FaroFile objects to rows of the FARO_FILE SQLite table for greenDAO's AbstractDao, which
 * owns the statements and calls back into this class. On insert or update, AbstractDao asks
 * bindValues to copy the thirteen fields into a prepared statement. On a query, readEntity turns a
 * cursor row back into a FaroFile, and readKey or getKey supply the _id that AbstractDao uses as
 * the key. The Properties ordinals, the CREATE TABLE column order, the bind indices and the cursor
 * offsets all describe one column sequence, so a column that is added or moved must change in all
 * four places at once.
 */
package com.nordelin.pointcloud.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nordelin.pointcloud.greendao.entity.FaroFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FARO_FILE".
*/
public class FaroFileDao extends AbstractDao<FaroFile, Long> {

    public static final String TABLENAME = "FARO_FILE";

    /**
     * Properties of entity FaroFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Mapping it to "_id" makes it SQLite's INTEGER PRIMARY KEY, an
         * alias of the row id, which is why updateKeyAfterInsert can take the insert's row id as
         * the new key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        /**
         * FILE_SIZE is TEXT, so ordering or comparing by this property in a query goes by
         * characters, not by number: "900" sorts after "1000".
         */
        public final static Property FileSize = new Property(2, String.class, "fileSize", false, "FILE_SIZE");
        /**
         * SQLite has no boolean type, so IS_DIR holds 1 or 0. Like every column backed by a
         * primitive field, it is declared NOT NULL.
         */
        public final static Property IsDir = new Property(3, boolean.class, "isDir", false, "IS_DIR");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Parent = new Property(5, String.class, "parent", false, "PARENT");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property Data = new Property(7, byte[].class, "data", false, "DATA");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property DownFinish = new Property(9, boolean.class, "downFinish", false, "DOWN_FINISH");
        public final static Property UpFinish = new Property(10, boolean.class, "upFinish", false, "UP_FINISH");
        public final static Property PicId = new Property(11, long.class, "picId", false, "PIC_ID");
        public final static Property Uuid = new Property(12, String.class, "uuid", false, "UUID");
    }


    public FaroFileDao(DaoConfig config) {
        super(config);
    }
    
    public FaroFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATA keeps the raw file bytes as a BLOB; null data leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_SIZE\" TEXT," + // 2: fileSize
                "\"IS_DIR\" INTEGER NOT NULL ," + // 3: isDir
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"PARENT\" TEXT," + // 5: parent
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"DATA\" BLOB," + // 7: data
                "\"URL\" TEXT," + // 8: url
                "\"DOWN_FINISH\" INTEGER NOT NULL ," + // 9: downFinish
                "\"UP_FINISH\" INTEGER NOT NULL ," + // 10: upFinish
                "\"PIC_ID\" INTEGER NOT NULL ," + // 11: picId
                "\"UUID\" TEXT);"); // 12: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroFile entity) {
        // AbstractDao reuses its prepared statements. Clearing first is what lets a null field
        // below end up as NULL; without it, the value bound for the previous entity at that index
        // would be written again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, and SQLite then picks a fresh
        // row id for the INTEGER PRIMARY KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indices start at 1 while Property ordinals start at 0. FILE_NAME is ordinal 1 and
        // is bound at index 2, and the same shift of one holds for every column below.
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(3, fileSize);
        }
        // true is stored as 1 and false as 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.getIsDir() ? 1L: 0L);
        // createTime is a primitive long, so it is always bound and never NULL, matching its NOT
        // NULL column.
        stmt.bindLong(5, entity.getCreateTime());
 
        String parent = entity.getParent();
        if (parent != null) {
            stmt.bindString(6, parent);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(8, data);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
        stmt.bindLong(10, entity.getDownFinish() ? 1L: 0L);
        stmt.bindLong(11, entity.getUpFinish() ? 1L: 0L);
        stmt.bindLong(12, entity.getPicId());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(13, uuid);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload. AbstractDao may call either one
     * depending on the database wrapper in use, so any change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroFile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(3, fileSize);
        }
        stmt.bindLong(4, entity.getIsDir() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateTime());
 
        String parent = entity.getParent();
        if (parent != null) {
            stmt.bindString(6, parent);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(8, data);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
        stmt.bindLong(10, entity.getDownFinish() ? 1L: 0L);
        stmt.bindLong(11, entity.getUpFinish() ? 1L: 0L);
        stmt.bindLong(12, entity.getPicId());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(13, uuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is not 0 when the
        // query also selected other columns first. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaroFile readEntity(Cursor cursor, int offset) {
        // Builds a new FaroFile from columns offset through offset + 12 in table order. Nullable
        // columns are checked with isNull first, so a stored NULL comes back as null rather than
        // as whatever getLong or getString would give for it.
        FaroFile entity = new FaroFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileSize
            cursor.getShort(offset + 3) != 0, // isDir
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // data
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.getShort(offset + 9) != 0, // downFinish
            cursor.getShort(offset + 10) != 0, // upFinish
            cursor.getLong(offset + 11), // picId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // uuid
        );
        return entity;
    }
     
    /**
     * Fills an existing FaroFile in place instead of creating one, so an object the caller already
     * holds can be reloaded from its row. Every field is overwritten, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, FaroFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDir(cursor.getShort(offset + 3) != 0);
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setParent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownFinish(cursor.getShort(offset + 9) != 0);
        entity.setUpFinish(cursor.getShort(offset + 10) != 0);
        entity.setPicId(cursor.getLong(offset + 11));
        entity.setUuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaroFile entity, long rowId) {
        // rowId is the row id of the inserted row, which for an INTEGER PRIMARY KEY equals _id.
        // Storing it on the entity lets a later update or delete find the same row; for example,
        // inserting with a null id into an empty table gives rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaroFile entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaroFile entity) {
        // Unlike getKey, this calls getId directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity has setters, so keys and reloaded values may
        // be written into it, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
