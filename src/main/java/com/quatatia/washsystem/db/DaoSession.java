/*
 * Holds the greenDAO session for the VoicePersist entity. The constructor clones the DAO config,
 * gives the clone an identity scope of the requested type, builds the DAO on it and registers it
 * for VoicePersist; clear empties that scope.
 */
package com.quatatia.washsystem.db;

import com.ixbezo.washsystem.entity.realm.VoicePersist;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig voicePersistDaoConfig;

    private final VoicePersistDao voicePersistDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain a config for VoicePersistDao; the clone gives this session its own
        // identity scope.
        voicePersistDaoConfig = daoConfigMap.get(VoicePersistDao.class).clone();
        voicePersistDaoConfig.initIdentityScope(type);

        voicePersistDao = new VoicePersistDao(voicePersistDaoConfig, this);


        registerDao(VoicePersist.class, voicePersistDao);
    }

    /**
     * Drops cached VoicePersist instances, so later loads build them again from the database.
     */
    public void clear() {
        voicePersistDaoConfig.clearIdentityScope();
    }

    public VoicePersistDao getVoicePersistDao() {
        return voicePersistDao;
    }

}
