/*
 * Holds a project with its workers, floor plan pictures and descriptive fields as public members.
 * The only method is toString, which prints most fields. The lists are held by reference and may
 * be null.
 */
package com.nordelin.pointcloud.retrofit.response;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.User;

import java.util.List;

public class Project {
    public Long projectId;
    public String projectName;
    public Long createTime;
    public String companyName;
    /**
     * Elements are the User entity type, so this response shares objects with that entity layer
     * rather than copying them.
     */
    public List<User> workers;
    public Long createUserId;
    public String createUserName;
    public List<FloorPlanPicture> floorPlanPictures;
    public String scanColor;
    public String scanLocation;
    public String remark;
    /**
     * A primitive boolean that defaults to false and is left out of toString.
     */
    public boolean isChecked;

    /**
     * The lists print through each element's own toString, so a long list yields a long string.
     */
    @Override
    public String toString() {
        return "Project{" +
                "floorPlanPictureId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", standingPositionCreateTime=" + createTime +
                ", companyName='" + companyName + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createUserId=" + createUserId +
                ", scanColor='" + scanColor + '\'' +
                ", scanLocation='" + scanLocation + '\'' +
                ", remark='" + remark + '\'' +
                ", workers=" + workers +
                ", floorPlanPictures=" + floorPlanPictures +
                '}';
    }
}
