/*
 * Mutable holder for one picture and its placement: bitmap, corner points and corner matrices,
 * reverseMatrix, boundary and border paths, hit region, rotation values, and the ids, names and
 * paths that tie it to a project, an upload and stored files. No constructor is declared. Object
 * fields start null except the list and the two paths, and primitives start at zero or false,
 * except compositePictureId, which starts at -1. The only behaviour is toString.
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

public class PictureMatrixBitmap {

    public PictureMatrix pictureMatrix;
    /**
     * Boxed Long, so it can be null, unlike the primitive uploadId, which defaults to 0.
     */
    public Long floorPlanPictureId;
    /**
     * None of these is created here; each stays null until a caller assigns it, unlike
     * CustomBitmap, whose Bitmap constructor builds its corner matrices.
     */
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

    /**
     * Starts at -1 rather than 0, so it differs from the zero default of the other primitive ids.
     */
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
    public String saveFileName;
    public String faroName;
    public String projectName;
    public Long projectId;
    public String ossPath;
    public Long faroPlyPicId;
    public boolean isDowning;

    /**
     * Lists every declared field in declaration order. Matrices, paths, the region and the lists
     * print through their own toString, so the output grows with standingPositionList and points.
     */
    @Override
    public String toString() {
        return "PictureMatrixBitmap{" +
                "pictureMatrix=" + pictureMatrix +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", leftTopMatrix=" + leftTopMatrix +
                ", rightTopMatrix=" + rightTopMatrix +
                ", rightBottomMatrix=" + rightBottomMatrix +
                ", leftBottomMatrix=" + leftBottomMatrix +
                ", reverseMatrix=" + reverseMatrix +
                ", standingPositionList=" + standingPositionList +
                ", bitmap=" + bitmap +
                ", path=" + path +
                ", borderPath=" + borderPath +
                ", region=" + region +
                ", points=" + points +
                ", leftTopPoint=" + leftTopPoint +
                ", rightTopPoint=" + rightTopPoint +
                ", rightBottomPoint=" + rightBottomPoint +
                ", leftBottomPoint=" + leftBottomPoint +
                ", originWidth=" + originWidth +
                ", originHeight=" + originHeight +
                ", compositePictureId=" + compositePictureId +
                ", startDis=" + startDis +
                ", midPoint=" + midPoint +
                ", oldRotation=" + oldRotation +
                ", rotation=" + rotation +
                ", complete=" + complete +
                ", uploadId=" + uploadId +
                ", intoCenter=" + intoCenter +
                ", endCenter=" + endCenter +
                ", standUuid='" + standUuid + '\'' +
                ", filePath='" + filePath + '\'' +
                ", moveXy=" + moveXy +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", faroName='" + faroName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", ossPath='" + ossPath + '\'' +
                ", faroPlyPicId=" + faroPlyPicId +
                ", isDowning=" + isDowning +
                '}';
    }
}
