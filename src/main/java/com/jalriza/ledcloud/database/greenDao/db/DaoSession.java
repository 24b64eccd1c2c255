/*
 * Gives one session its own view of UpdatePackInfoDao. The constructor clones the DaoConfig from
 * DaoMaster's shared map, starts an identity scope of the requested type on the clone and
 * registers the DAO for UpdatePackInfo entities. clear() empties only this session's scope.
 */
package com.jalriza.ledcloud.database.greenDao.db;

import com.jalriza.appupdate.entity.db.UpdatePackInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the DAOs of schema version 1, in the form greenDAO's generator gives.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig updatePackInfoDaoConfig;

    private final UpdatePackInfoDao updatePackInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is not shared with other sessions made from
        // the same map.
        updatePackInfoDaoConfig = daoConfigMap.get(UpdatePackInfoDao.class).clone();
        updatePackInfoDaoConfig.initIdentityScope(type);

        updatePackInfoDao = new UpdatePackInfoDao(updatePackInfoDaoConfig, this);

        registerDao(UpdatePackInfo.class, updatePackInfoDao);
    }

    public void clear() {
        updatePackInfoDaoConfig.clearIdentityScope();
    }

    public UpdatePackInfoDao getUpdatePackInfoDao() {
        return updatePackInfoDao;
    }

}
