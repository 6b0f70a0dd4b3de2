/*
 * Same picture-placement holder as PictureMatrixBitmap, without saveFileName and with two flags
 * added, atView and backChoose. Identity is the pair standUuid and faroName, used by both equals
 * and hashCode, so two objects with the same pair match in lists and hash sets even when their
 * geometry differs.
 */
package com.nordelin.pointcloud.mvp.model.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;

import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;

import java.util.ArrayList;
import java.util.List;

public class PlyMatrixBitmap {

    public PictureMatrix pictureMatrix;
    public Long floorPlanPictureId;
    public Matrix leftTopMatrix, rightTopMatrix, rightBottomMatrix, leftBottomMatrix;

    public Matrix reverseMatrix;
    public List<StandingEntity> standingPositionList = new ArrayList<>(); //点数集合
    public Bitmap bitmap;
    public Path path = new Path(); //边界路径
    public Path borderPath = new Path(); //边框路径

    public Region region;
    public List<PointF> points;
    public PointF leftTopPoint;
    public PointF rightTopPoint;
    public PointF rightBottomPoint;
    public PointF leftBottomPoint;

    public float originWidth, originHeight; //原图宽高

    public long compositePictureId = -1;
    public float startDis;
    public PointF midPoint;//缩放  旋转   两者图片的中心点
    public float oldRotation = 0, rotation = 0;
    public boolean complete;
    public long uploadId;
    public PointF intoCenter;
    public PointF endCenter;

    public String standUuid;
    public String filePath;
    public PointF moveXy;
    public String originalFileName;
    public String faroName;
    public String projectName;
    public Long projectId;
    public String ossPath;
    public Long faroPlyPicId;
    public boolean isDowning;
    public boolean atView;//在图层上显示
    public boolean backChoose; //被回选

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass is never equal to a plain
        // PlyMatrixBitmap.
        if (o == null || getClass() != o.getClass()) return false;
        PlyMatrixBitmap that = (PlyMatrixBitmap) o;
        // Both standUuid and faroName must be non-null here, since equals is called on them
        // directly.
        return standUuid.equals(that.standUuid) && faroName.equals(that.faroName);
    }

    @Override
    public int hashCode() {
        int result = standUuid.hashCode();
        // Combines the two hashes with multiplier 31: hashes 2 and 5 give 31*2+5 = 67.
        result = 31 * result + faroName.hashCode();
        return result;
    }
}
