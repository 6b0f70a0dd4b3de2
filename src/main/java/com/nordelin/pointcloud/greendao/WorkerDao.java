/*
 * Stores ProjectWorker rows per project: single and batch insert-or-replace, update, delete by
 * entity, by project or for all rows, and a lookup of a project's workers. Each method reads
 * ProjectWorkerDao from a session captured in the constructor, so the class keeps no other state.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.ProjectWorkerDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WorkerDao {

    private DaoSession mDaoSession;

    public WorkerDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * 保存单个成员
     * @param worker
     */
    public void saveWorker(ProjectWorker worker){
        // Overwrites a row with the same primary key instead of failing.
        mDaoSession.getProjectWorkerDao().insertOrReplace(worker);
    }


    /**
     * 保存多个成员
     * @param list
     */
    public void saveWorkers(List<ProjectWorker> list){
        // Applies the same replace rule as saveWorker to the whole list in one transaction.
        mDaoSession.getProjectWorkerDao().insertOrReplaceInTx(list);
    }


    /**
     * 更新单个成员
     * @param worker
     */
    public void updateWorker(ProjectWorker worker){
        // Only updates the local row by primary key.
        mDaoSession.getProjectWorkerDao().update(worker);
    }


    /**
     * 删除单个成员
     * @param worker
     */
    public void deleteWorker(ProjectWorker worker){
        mDaoSession.getProjectWorkerDao().delete(worker);
    }


    /**
     *  根据项目Id 删除
     * @param projectId
     */
    public void deleteWorkerById(long projectId){
        ProjectWorkerDao workerDao = mDaoSession.getProjectWorkerDao();

        QueryBuilder<ProjectWorker> qb = workerDao.queryBuilder();

        // The argument is a project id, so every worker of that project is removed, not a single
        // worker.
        List<ProjectWorker> list = qb.where(ProjectWorkerDao.Properties.ProjectId.eq(projectId)).list();

        workerDao.deleteInTx(list);
    }


    /**
     * 删除全部
     */
    public void deleteAllWorkers(){
        ProjectWorkerDao workerDao = mDaoSession.getProjectWorkerDao();
        // Empties the table for all projects.
        workerDao.deleteAll();
    }



    /**
     * 获取当项目的所有成员
     * @param projectId
     * @return
     */
    public List<ProjectWorker> getWorkersByProjectId(long projectId){
        ProjectWorkerDao workerDao = mDaoSession.getProjectWorkerDao();
        QueryBuilder<ProjectWorker> qb = workerDao.queryBuilder();
        // Returns an empty list when the project has no workers.
        return qb.where(ProjectWorkerDao.Properties.ProjectId.eq(projectId)).list();

    }
}
