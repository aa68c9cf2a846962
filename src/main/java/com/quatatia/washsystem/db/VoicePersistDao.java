/*
 * Maps VoicePersist objects to the VOICE_PERSIST table, which has an autoincrement _id and a
 * nullable FILE_CONTENT text column. greenDAO calls bindValues to fill insert and update
 * statements, readKey and readEntity to turn cursor rows into objects, and updateKeyAfterInsert to
 * copy the new row id onto the entity. The Properties ordinals 0 and 1 match bind indexes 1 and 2
 * and cursor offsets 0 and 1, so all three must change together.
 */
package com.quatatia.washsystem.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbezo.washsystem.entity.realm.VoicePersist;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOICE_PERSIST".
 */
public class VoicePersistDao extends AbstractDao<VoicePersist, Long> {

    public static final String TABLENAME = "VOICE_PERSIST";

    /**
     * Properties of entity VoicePersist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset, true marks the primary key, and _id is the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileContent = new Property(1, String.class, "fileContent", false, "FILE_CONTENT");
    }

    /**
     * Set only by the two-argument constructor; null when built from a config alone.
     */
    private DaoSession daoSession;


    public VoicePersistDao(DaoConfig config) {
        super(config);
    }

    public VoicePersistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is skipped instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_PERSIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_CONTENT\" TEXT);"); // 1: fileContent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_PERSIST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoicePersist entity) {
        // Clears first because statements are reused. A null id or fileContent leaves its
        // parameter unbound, which SQLite treats as NULL, so a null id lets AUTOINCREMENT pick the
        // key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindString(2, fileContent);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoicePersist entity) {
        // Same binding for Android's own SQLiteStatement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindString(2, fileContent);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VoicePersist readEntity(Cursor cursor, int offset) {
        // For example, a row holding 5 and NULL yields an entity with id 5 and fileContent null.
        VoicePersist entity = new VoicePersist( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // fileContent
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VoicePersist entity, int offset) {
        // Fills an existing instance in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(VoicePersist entity, long rowId) {
        // Copies the row id from the insert onto the entity, so an entity inserted with a null id
        // holds its generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(VoicePersist entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(VoicePersist entity) {
        // An entity counts as keyed once its id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on these entities.
        return true;
    }

}
