/*
 * Holds one placed picture together with the values used to draw and transform it: corner points
 * and corner matrices, boundary and border paths, a hit region, rotation and scale values, and
 * links to stored data such as the picture matrix and standing positions. All state lives in
 * public fields that callers read and write directly. The class itself only wires up the corner
 * matrices, exposes a few accessors and defines equality by id.
 */
package com.nordelin.pointcloud.mvp.model.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;

import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomBitmap {
    /**
     * Sole basis of equals; it stays 0 until setId is called, so two instances that never had an
     * id set compare equal.
     */
    private long id;
    public float startDis;
    public PointF midPoint, leftTopPoint, rightTopPoint, rightBottomPoint, leftBottomPoint;
    public float originWidth,originHeight;
    public int scaleW, scaleH;
    public float oldRotation = 0;
    public float rotation = 0;
    public float allRotation = 0;  //旋转总角度
    public PointF startPoint = new PointF();
    public Matrix leftTopMatrix, rightTopMatrix, rightBottomMatrix, leftBottomMatrix;
    public   Matrix reverseMatrix;
    /**
     * The Bitmap constructor fills this in corner order left-top, right-top, right-bottom,
     * left-bottom; it stays empty after the no-arg constructor.
     */
    public List<Matrix> matrixList = new ArrayList<>();


    public List<Matrix> standsMatris = new ArrayList<>();
    public List<Matrix> standsCurr= new ArrayList<>();

    public Bitmap bitmap;
    public String name;
    public float x, y;
    public Path path = new Path(); //边界路径
    public Path borderPath = new Path(); //边框路径



    public float scale;
    public Region region;
    public List<PointF> points;
    public double degree;

    public File file;

    public float r = 1f, g = 1f, b = 1f;


    public List<StandingEntity> standingPositionList = new ArrayList<>();

    public String url;
    public String px;

    public int imgId;
    public Point startL = new Point();
    public Point startR = new Point();
    public Point endL = new Point();
    public Point endR = new Point();
    public Point startO = new Point();
    public Point endO = new Point();
    public Point move = new Point();
    public String originalFileName;
    public PictureMatrix pictureMatrix;
    public Long floorPicId;
    /**
     * Creates the four corner matrices as identity matrices and puts the same instances in
     * matrixList, so a change made through a corner field also shows in the list entry.
     */
    public CustomBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        leftTopMatrix = new Matrix();
        rightTopMatrix = new Matrix();
        rightBottomMatrix = new Matrix();
        leftBottomMatrix = new Matrix();
        matrixList.add(leftTopMatrix);
        matrixList.add(rightTopMatrix);
        matrixList.add(rightBottomMatrix);
        matrixList.add(leftBottomMatrix);

    }

    /**
     * Leaves bitmap and all four corner matrices null and matrixList empty; callers must assign
     * them before use.
     */
    public CustomBitmap() {

    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Prints only some fields; the other corner matrices, the paths, the region and the standing
     * positions are left out.
     */
    @Override
    public String toString() {
        return "CustomBitmap{" +
                "id=" + id +
                ", startDis=" + startDis +
                ", midPoint=" + midPoint +
                ", scaleW=" + scaleW +
                ", scaleH=" + scaleH +
                ", oldRotation=" + oldRotation +
                ", rotation=" + rotation +
                ", startPoint=" + startPoint +
                ", leftTopMatrix=" + leftTopMatrix +
                ", bitmap=" + bitmap +
                ", name='" + name + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", scale=" + scale +
                ", file=" + file +
                ", url='" + url + '\'' +
                ", imgId=" + imgId +
                '}';
    }

    /**
     * Replaces only the field: matrixList still holds, at index 0, the matrix the constructor
     * stored there.
     */
    public void setLeftTopMatrix(Matrix leftTopMatrix) {

        this.leftTopMatrix = leftTopMatrix;
    }

    /**
     * Returns the list object itself, so edits made by the caller change this object's state.
     */
    public List<Matrix> getMatrixList() {
        return matrixList;
    }


    //只按 id 判断是否相同
    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        // Any other CustomBitmap with the same id is equal, whatever its bitmap, name or geometry;
        // an object of any other type is never equal.
        if (anObject instanceof CustomBitmap) {
            CustomBitmap bit = (CustomBitmap) anObject;
            if(bit.id==this.id) return true;
        }
        return false;
    }
}
