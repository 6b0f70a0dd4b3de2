/*
 * Reads, replaces and clears a project's UserColor rows through the UserColorDao of the
 * application's shared greenDAO session. The lookup and the clear both filter on ProjectId.
 * clearColors loads the matching rows and deletes them in one transaction, so calling it before
 * addUserColors swaps a project's colours as a whole.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.UserColorDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Access to the member colours of projects (UserColor rows).
 */
public class ColorDao {

    private DaoSession mDaoSession;

    public ColorDao() {
        // The session comes from the application instance, which must be set up before this is
        // built.
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * 保存成员颜色; rows with the same key are replaced.
     */
    public void addUserColors(List<UserColor> userColors) {
        // The whole list is written in one transaction.
        mDaoSession.getUserColorDao().insertOrReplaceInTx(userColors);
    }

    /**
     * 删除项目的所有成员颜色
     */
    public void clearColors(long projectId) {
        UserColorDao colorDao = mDaoSession.getUserColorDao();
        QueryBuilder<UserColor> qb = colorDao.queryBuilder();
        // Loads every colour row of the project so exactly those are deleted.
        List<UserColor> list = qb.where(UserColorDao.Properties.ProjectId.eq(projectId)).list();
        colorDao.deleteInTx(list);
    }

    /**
     * 获取项目的成员颜色; empty when none are stored.
     */
    public List<UserColor> findUserByProjectId(long projectId) {
        return mDaoSession.getUserColorDao().queryBuilder()
                .where(UserColorDao.Properties.ProjectId.eq(projectId))
                .list();
    }
}
