/*
 * Keeps the local User table: it replaces the whole list, loads it, finds users by Name and
 * updates one user, through a session captured in the constructor.
 */
package com.nordelin.pointcloud.greendao;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.greendao.gen.UserDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserListDao {

    private DaoSession mDaoSession;

    public UserListDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }


    /**
     * 初始化用户列表数据
     * @param users
     */
    public void initUsers(List<User> users){
        UserDao userDao = mDaoSession.getUserDao();
        // Clears the table, then runs a plain batch insert; if the insert throws, for example on a
        // duplicate key, the batch rolls back and the table stays empty.
        userDao.deleteAll();
        userDao.insertInTx(users);

    }

    /**
     * 获取用户列表数据
     */
    public List<User> getUsers(){
        UserDao userDao = mDaoSession.getUserDao();

        return userDao.loadAll();
    }

    /**
     *查找名称数据
     * @param name
     * @return
     */
    public List<User> findUserByName(String name){
        UserDao userDao = mDaoSession.getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Name.eq(name));
        // Returns all users with exactly this Name, which may be several or none.
        return qb.list();
    }

    public void updateUser(User user){
        UserDao userDao = mDaoSession.getUserDao();
        userDao.update(user);
    }
}
