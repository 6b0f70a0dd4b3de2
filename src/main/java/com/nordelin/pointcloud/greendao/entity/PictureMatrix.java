/*
 * A greenDAO-persisted record that ties a floor-plan picture and a composite picture to four
 * corner values stored as text, plus the download name, saved file name and project name. The
 * autoincrement id is the primary key, and pictureMatrixId is a separate column under a unique
 * constraint. Equality looks only at floorPlanPictureId, and toString yields only saveFileName, so
 * two records for the same floor plan count as the same item.
 */
package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class PictureMatrix {
    //save db info
    @Id(autoincrement = true)
    private Long id;
    /**
     * The unique constraint makes an insert fail when another row already has this
     * pictureMatrixId; SQLite still accepts several rows whose value is null.
     */
    @Property
    @Unique
    private Long pictureMatrixId;
    @Property
    public Long compositePictureId;
    @Property
    public Long floorPlanPictureId;
    /**
     * The four corner fields are kept as opaque strings; nothing in this class parses, validates
     * or checks them against each other.
     */
    @Property
    public String leftTopMatrix;
    @Property
    public String rightTopMatrix;
    @Property
    public String rightBottomMatrix;
    @Property
    public String leftBottomMatrix;
    @Property
    public String downloadName;
    @Property
    public String saveFileName;
    @Property
    public String projectName;

    /**
     * Sets every persisted field, including id; a null id lets greenDAO assign the next
     * autoincrement key on insert.
     */
    public PictureMatrix(Long id, Long pictureMatrixId, Long compositePictureId, Long floorPlanPictureId, String leftTopMatrix, String rightTopMatrix, String rightBottomMatrix, String leftBottomMatrix, String downloadName, String saveFileName, String projectName) {
        this.id = id;
        this.pictureMatrixId = pictureMatrixId;
        this.compositePictureId = compositePictureId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.leftTopMatrix = leftTopMatrix;
        this.rightTopMatrix = rightTopMatrix;
        this.rightBottomMatrix = rightBottomMatrix;
        this.leftBottomMatrix = leftBottomMatrix;
        this.downloadName = downloadName;
        this.saveFileName = saveFileName;
        this.projectName = projectName;
    }

    /**
     * Leaves every field null, since all of them are object types.
     */
    public PictureMatrix() {
    }


    @Override
    public String toString() {
        // Only the saved file name is returned, and null when it is unset, so string conversion
        // shows the file name and no ids or matrix values.
        return this.saveFileName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPictureMatrixId() {
        return this.pictureMatrixId;
    }

    public void setPictureMatrixId(Long pictureMatrixId) {
        this.pictureMatrixId = pictureMatrixId;
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public String getLeftTopMatrix() {
        return this.leftTopMatrix;
    }

    public void setLeftTopMatrix(String leftTopMatrix) {
        this.leftTopMatrix = leftTopMatrix;
    }

    public String getRightTopMatrix() {
        return this.rightTopMatrix;
    }

    public void setRightTopMatrix(String rightTopMatrix) {
        this.rightTopMatrix = rightTopMatrix;
    }

    public String getRightBottomMatrix() {
        return this.rightBottomMatrix;
    }

    public void setRightBottomMatrix(String rightBottomMatrix) {
        this.rightBottomMatrix = rightBottomMatrix;
    }

    public String getLeftBottomMatrix() {
        return this.leftBottomMatrix;
    }

    public void setLeftBottomMatrix(String leftBottomMatrix) {
        this.leftBottomMatrix = leftBottomMatrix;
    }

    public Long getCompositePictureId() {
        return this.compositePictureId;
    }

    public void setCompositePictureId(Long compositePictureId) {
        this.compositePictureId = compositePictureId;
    }

    public String getDownloadName() {
        return this.downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public String getSaveFileName() {
        return this.saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    /**
     * Records are equal when their floorPlanPictureId values match, with two nulls counting as a
     * match; id, pictureMatrixId, the corner strings and the names are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects null and any object of another class, subclasses
        // included.
        if (o == null || getClass() != o.getClass()) return false;

        PictureMatrix that = (PictureMatrix) o;

        // For example, two records with floorPlanPictureId 7 but different saveFileName values are
        // equal, while 7 against null is not.
        return floorPlanPictureId != null ? floorPlanPictureId.equals(that.floorPlanPictureId) : that.floorPlanPictureId == null;
    }

}
