package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A user of the company, as sent by the login and worker-list calls and kept as the local user
 * list. Two users are equal when their userId is equal.
 */
@Entity
public class User implements Cloneable {
    @Id
    private Long id;
    //服务器上的用户id
    @Property
    public long userId;
    @Property
    public String name;
    @Property
    public String telephone;
    @Property
    public long companyId;
    @Property
    public String companyName;
    //成员颜色
    @Property
    public int color;

    //成员编辑列表中是否选中, not stored
    @Transient
    public boolean check;

    //登录返回的公司信息, not stored
    @Transient
    public Company company;

    @Generated
    public User(Long id, long userId, String name, String telephone, long companyId,
            String companyName, int color) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.telephone = telephone;
        this.companyId = companyId;
        this.companyName = companyName;
        this.color = color;
    }

    @Generated
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Shallow copy, used to snapshot the check flags before the member list is edited.
     */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return userId == ((User) o).userId;
    }

    @Override
    public int hashCode() {
        return (int) (userId ^ (userId >>> 32));
    }

    /**
     * Company object nested in the login answer.
     */
    public static class Company {
        public long companyId;
    }
}
