/*
 * Holds the data for one picture tied to a floor-plan picture: file and storage paths, size,
 * uploader and project details, a pixel offset, a matrix kept as a string and two centre points.
 * Values arrive through the eighteen-argument constructor or the setters, and the two PointF
 * centres are set only by their setters. Identity rests on faroName plus floorPlanPicId alone,
 * since equals and hashCode are both built from those two fields. Changing either field while the
 * entity sits in a hash-based collection therefore moves it to a different bucket.
 */
package com.nordelin.pointcloud.greendao.entity;

import android.graphics.PointF;

public class FaroPlyPicEntity {
    private Long id;
    private Long faroPlyPicId;
    private String filePath;
    private String faroName;
    private Long floorPlanPicId;//对应标高图片
    private float width;
    private float height;
    private Long uploaderId;
    private String uploaderName;
    private String projectName;
    private Long projectId;
    private String originalFileName;
    private String standUuid;
    private float moveX; //位移的像素
    private float moveY;
    private String leftTopMatrix;//9位存成一个String
    private String ossPath;

    /**
     * Stored as an opaque string; no method here reads or parses it, and toString leaves it out.
     */
    private String picMoveInfo;

    /**
     * These two centres are absent from the constructor, equals and hashCode, so a
     * constructor-built entity has both null until the setters run.
     */
    private PointF intoCenterXy;
    private PointF endCenterXy;

    /**
     * Argument order follows field declaration order for every field except the two PointF
     * centres, which this constructor leaves null.
     */
    public FaroPlyPicEntity(Long id, Long faroPlyPicId, String filePath, String faroName,
            Long floorPlanPicId, float width, float height, Long uploaderId, String uploaderName,
            String projectName, Long projectId, String originalFileName, String standUuid,
            float moveX, float moveY, String leftTopMatrix, String ossPath, String picMoveInfo) {
        this.id = id;
        this.faroPlyPicId = faroPlyPicId;
        this.filePath = filePath;
        this.faroName = faroName;
        this.floorPlanPicId = floorPlanPicId;
        this.width = width;
        this.height = height;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.projectName = projectName;
        this.projectId = projectId;
        this.originalFileName = originalFileName;
        this.standUuid = standUuid;
        this.moveX = moveX;
        this.moveY = moveY;
        this.leftTopMatrix = leftTopMatrix;
        this.ossPath = ossPath;
        this.picMoveInfo = picMoveInfo;
    }

    public FaroPlyPicEntity() {
    }

    public String getPicMoveInfo() {
        return picMoveInfo;
    }

    public void setPicMoveInfo(String picMoveInfo) {
        this.picMoveInfo = picMoveInfo;
    }

    public Long getFaroPlyPicId() {
        return faroPlyPicId;
    }

    public void setFaroPlyPicId(Long faroPlyPicId) {
        this.faroPlyPicId = faroPlyPicId;
    }

    /**
     * Returns the stored PointF itself, so changing its x or y through the returned reference
     * changes this entity too. The same holds for endCenterXy and for a point passed to either
     * setter.
     */
    public PointF getIntoCenterXy() {
        return intoCenterXy;
    }

    public void setIntoCenterXy(PointF intoCenterXy) {
        this.intoCenterXy = intoCenterXy;
    }

    public PointF getEndCenterXy() {
        return endCenterXy;
    }

    public void setEndCenterXy(PointF endCenterXy) {
        this.endCenterXy = endCenterXy;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }


    public float getMoveX() {
        return moveX;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getLeftTopMatrix() {
        return leftTopMatrix;
    }

    public void setLeftTopMatrix(String leftTopMatrix) {
        this.leftTopMatrix = leftTopMatrix;
    }

    public String getStandUuid() {
        return standUuid;
    }

    public void setStandUuid(String standUuid) {
        this.standUuid = standUuid;
    }

    public Long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(Long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFaroName() {
        return this.faroName;
    }

    public void setFaroName(String faroName) {
        this.faroName = faroName;
    }

    public Long getFloorPlanPicId() {
        return this.floorPlanPicId;
    }

    public void setFloorPlanPicId(Long floorPlanPicId) {
        this.floorPlanPicId = floorPlanPicId;
    }

    @Override
    public boolean equals(Object o) {

        // The same instance is always equal, even when faroName is null, which the branch below
        // would otherwise reject.
        if (this == o) {
            return true;
        }
        // Comparing runtime classes rather than using instanceof keeps a subclass instance from
        // ever equalling a FaroPlyPicEntity.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FaroPlyPicEntity that = (FaroPlyPicEntity) o;
        // Example: faroName "A" with floorPlanPicId 5 on both sides gives true, while "A" with 5
        // against "A" with 6 gives false. Any null faroName on either side falls to the else
        // branch.
        if (faroName != null && that.faroName != null) {
            // Two entities are equal only when both faroName values are non-null and faroName and
            // floorPlanPicId both match. If floorPlanPicId is null on this side, they are unequal.
            return faroName.equals(that.faroName) && floorPlanPicId != null
                    && floorPlanPicId.equals(that.floorPlanPicId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null faroName or floorPlanPicId contributes 0 to the hash. The hash uses the same two
        // fields as equals, which keeps equal objects hashing alike.
        int result = faroName != null ? faroName.hashCode() : 0;
        // Example: faroName "A" (String hash 65) with floorPlanPicId 5 gives 31 * 65 + 5 = 2020;
        // the same faroName with a null floorPlanPicId gives 31 * 65 = 2015.
        result = 31 * result + (floorPlanPicId != null ? floorPlanPicId.hashCode() : 0);
        return result;
    }

    /**
     * width and height are plain floats stored as given; nothing here checks them for sign or
     * zero.
     */
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }


    /**
     * Lists every field except picMoveInfo; the PointF centres print through PointF's own
     * toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "FaroPlyPicEntity{" +
                "id=" + id +
                ", faroPlyPicId=" + faroPlyPicId +
                ", filePath='" + filePath + '\'' +
                ", faroName='" + faroName + '\'' +
                ", floorPlanPicId=" + floorPlanPicId +
                ", width=" + width +
                ", height=" + height +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", originalFileName='" + originalFileName + '\'' +
                ", standUuid='" + standUuid + '\'' +
                ", moveX=" + moveX +
                ", moveY=" + moveY +
                ", leftTopMatrix='" + leftTopMatrix + '\'' +
                ", ossPath='" + ossPath + '\'' +
                ", intoCenterXy=" + intoCenterXy +
                ", endCenterXy=" + endCenterXy +
                '}';
    }
}
