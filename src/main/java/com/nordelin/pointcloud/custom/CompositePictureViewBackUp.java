/*
 * Draws a set of floor-plan bitmaps over one shared view matrix, scaleTransMatrix, which pans and
 * zooms the whole canvas. Each bitmap is placed by its own leftTopMatrix, and the user can pick,
 * drag, rotate and nudge one bitmap or a linked group. When isScale is true, touches go to the
 * gesture detector, whose drag and scale callbacks change only the view matrix. Otherwise one
 * finger picks the bitmap under it and drags it, and two fingers rotate it about their midpoint.
 * Each edit restores a matrix saved by linkChange, applies the total change, and calls
 * calculateFourPoints. onDraw turns the corner points into outline paths, and those paths are
 * hit-tested on the next touch.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import static android.graphics.Matrix.MPERSP_0;
import static android.graphics.Matrix.MPERSP_1;
import static android.graphics.Matrix.MPERSP_2;
import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MSKEW_X;
import static android.graphics.Matrix.MSKEW_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

//拼接图绘制
@SuppressWarnings("ALL")
public class CompositePictureViewBackUp extends View implements OnGestureListener {
    private final static String TAG = "CompositePictureView";

    private enum MODE {
        NONE, DRAG, ZOOM,
    }

    public enum TYPE {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * A new ACTION_DOWN within this many milliseconds of the previous gesture's down time counts
     * as a double tap, which refits the view.
     */
    private static final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    float endX;
    float endY;
    /**
     * Down time of the last finished gesture, stored on ACTION_UP; it is 0 until the first gesture
     * ends.
     */
    private long firstClickTime;
    /**
     * Touch-down point of the current one-finger drag in view coordinates; each move is measured
     * from here, not from the previous move.
     */
    float startX;
    float startY;

    /**
     * Snapshot of the selected bitmap's leftTopMatrix at gesture start, used when it is not in a
     * linked group; every move restores it before applying the total offset, so offsets never pile
     * up.
     */
    private Matrix currLeftTopMatrix = new Matrix();
    /**
     * Maps canvas coordinates to view coordinates; onDraw concatenates it onto the canvas.
     * setScaleTransMatrix swaps in the caller's object itself.
     */
    private Matrix scaleTransMatrix = new Matrix();
    Paint pathPaint;
    Paint screenPaint;
    Matrix stateCenterMatrix = new Matrix();
    /**
     * Selected bitmap; onTouchEvent ignores touches while its leftTopMatrix is null.
     */
    PictureMatrixBitmap currPictureMatrixBitmap = new PictureMatrixBitmap();//当前被操作的 基础底图对象

    private CustomGestureDetector mScaleDragDetector;
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();

    boolean isScale = false;

    /**
     * Set by the view pan and zoom callbacks and cleared on ACTION_UP, so outlines are hidden only
     * while the view itself is moving.
     */
    private boolean stopDrawingPath;//缩放 平移 操作时 不绘制path线
    /**
     * In link mode a tap adds or removes a bitmap from linkBits, and one-finger moves leave the
     * bitmaps where they are.
     */
    private boolean linkage;//联动
    /**
     * Scratch matrix values shared by calculateFourPoints and getNewPoint; getNewPoint reads
     * whatever matrix was last loaded here.
     */
    float[] values = new float[9];

    /**
     * Linked group; entry i of currLTs holds the gesture-start snapshot of entry i here, so the
     * two lists must stay index-aligned.
     */
    private List<PictureMatrixBitmap> linkBits = new ArrayList<>();
    private List<Matrix> currLTs = new ArrayList<>();
    private List<Matrix> currRTs = new ArrayList<>();
    private List<Matrix> currRBs = new ArrayList<>();
    private List<Matrix> currLB = new ArrayList<>();


    /**
     * DRAG after the first finger goes down, ZOOM after a second finger, NONE after that second
     * finger lifts.
     */
    private MODE mode = MODE.NONE;//当前touch mode

    /**
     * Width and height in pixels, used by calculateXY as the area to fit into.
     */
    int[] screenSize;


    public CompositePictureViewBackUp(Context context) {
        this(context, null);
    }

    public CompositePictureViewBackUp(Context context, AttributeSet attrs) {
        super(context, attrs);

        //4个角path
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0XFFFF0000);

        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0XFFAAAAAA);

        mScaleDragDetector = new CustomGestureDetector(context, this);
        screenSize = ScreenUtils.getScreenSize(context, false);
        // The height reduced by the theme's action bar height is the area calculateXY centres and
        // fits the bitmaps in.
        screenSize[1] = screenSize[1] - getActionBarSize(context);//高度应该是屏幕 - actionbar的高度
    }

    /**
     * 获取actionbar 高度
     *
     * @param context 上下文
     * @return actionbar 高度
     */
    protected int getActionBarSize(Context context) {
        // Reads the theme's actionBarSize dimension, giving 0 when the theme does not define it;
        // the TypedArray is recycled in finally even on return.
        int textSizeAttr = android.R.attr.actionBarSize;
        int[] attribute = new int[]{textSizeAttr};
        TypedArray array = context.getTheme().obtainStyledAttributes(attribute);
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Outline colour shows the mode: red when linking is off, blue when on.
     */
    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
        pathPaint.setColor(!linkage ? 0XFFFF0000 : 0XFF0000FF);
    }

    public boolean isScale() {
        return isScale;
    }

    /**
     * True sends touches to the gesture detector to pan and zoom the view; false edits bitmaps
     * directly.
     */
    public void setScale(boolean scale) {
        isScale = scale;
    }

    public void setScaleTransMatrix(Matrix mScaleTransMatrix) {
        this.scaleTransMatrix = mScaleTransMatrix;
    }

    /**
     * Replaces all bitmaps, puts every one of them in linkBits with fresh snapshot matrices,
     * selects the first, then refits the view to their outlines.
     */
    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> dataList) {
        pictureMatrixBitmapList.clear();
        pictureMatrixBitmapList.addAll(dataList);
        linkBits.clear();
        currLTs.clear();
        currRTs.clear();
        currRBs.clear();
        currLB.clear();
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            linkBits.add(matrixBitmap);
            currLTs.add(new Matrix());
            currRTs.add(new Matrix());
            currRBs.add(new Matrix());
            currLB.add(new Matrix());
        }
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        }
        calculateXY();
        invalidate();
    }

    /**
     * The new bitmap is drawn last and becomes the selection, but it is not added to linkBits.
     */
    public void addPictureMatrixBitmap(PictureMatrixBitmap pictureMatrixBitmap) {
        pictureMatrixBitmapList.add(pictureMatrixBitmap);
        currPictureMatrixBitmap = pictureMatrixBitmap;
        currLTs.add(new Matrix());
        invalidate();
    }

    /**
     * Removes the first bitmap with a matching floorPlanPictureId from both lists, then selects
     * the first remaining one, or a fresh empty object when none is left.
     */
    public void removePictureMatrixBitmap(long floorPictureId) {
        PictureMatrixBitmap tempBitmap = null;
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            if (matrixBitmap.floorPlanPictureId == floorPictureId) {
                tempBitmap = matrixBitmap;
                break;
            }
        }
        // If no id matches, tempBitmap stays null and remove(null) leaves the lists as they were.
        pictureMatrixBitmapList.remove(tempBitmap);
        linkBits.remove(tempBitmap);
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        } else {
            currPictureMatrixBitmap = new PictureMatrixBitmap();
        }
        invalidate();
    }

    /**
     * Pans the view; a step over 10 px on either axis hides the outline until the finger lifts.
     * Redraw comes from the invalidate at the end of onTouchEvent.
     */
    @Override
    public void onDrag(float dx, float dy) {
        scaleTransMatrix.postTranslate(dx, dy);
        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
            stopDrawingPath = true;
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX,
                        float velocityY) {
    }

    /**
     * Zooms the view about the gesture focus and always hides the outline.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        stopDrawingPath = true;
    }

    /**
     * Does nothing when there is no selected matrix. The step is in canvas units because
     * leftTopMatrix sits under scaleTransMatrix: at a view zoom of 2, one nudge moves the bitmap 2
     * screen pixels.
     */
    public void setOffset(TYPE type) {
        if (currPictureMatrixBitmap == null || currPictureMatrixBitmap.leftTopMatrix == null) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (type == TYPE.UP) {
            dy = -1;
        } else if (type == TYPE.DOWN) {
            dy = 1;
        } else if (type == TYPE.LEFT) {
            dx = -1;
        } else if (type == TYPE.RIGHT) {
            dx = 1;
        }
        // Arrow-key nudges move the current bitmap by 1 unit, with every bitmap linked to it, and
        // the corner points follow.
        if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() > 1) {
            for (int i = 0; i < linkBits.size(); i++) {
                offset(linkBits.get(i), dx, dy);
            }
        } else {
            currPictureMatrixBitmap.leftTopMatrix.postTranslate(dx, dy);
        }
        calculateFourPoints();
        invalidate();
    }


    private void offset(PictureMatrixBitmap pic, int dx, int dy) {
        pic.leftTopMatrix.postTranslate(dx, dy);
    }

    /**
     * The parent's measure specs are ignored; the view is always exactly 10000 by 10000 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽高固定为 10000
        int measureWidth = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Concatenating first puts every later draw call, the background fill too, in canvas
        // coordinates.
        canvas.concat(scaleTransMatrix);
        canvas.drawColor(0xfff0ffff);
        //绘制底图

        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            canvas.drawBitmap(matrixBitmap.bitmap, matrixBitmap.leftTopMatrix, null);
            // Outlines are rebuilt from the stored corner points on every frame.
            matrixBitmap.path.reset();
            matrixBitmap.path.moveTo(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y);
            matrixBitmap.path.close();
            // borderPath keeps the canvas-coordinate copy used for drawing and bounds; path is
            // then moved into view coordinates so onTouchEvent can hit-test it against raw touch
            // points.
            matrixBitmap.borderPath.set(matrixBitmap.path);
            matrixBitmap.path.transform(scaleTransMatrix);
            // Only the selected bitmap's turn in the loop draws outlines, and not while the view
            // is panning or zooming. In link mode, or when the selection is linked, the whole
            // group's outlines are drawn.
            if (matrixBitmap == currPictureMatrixBitmap && !stopDrawingPath) {
                if (linkage) {
                    for (int i = 0; i < linkBits.size(); i++) {
                        canvas.drawPath(linkBits.get(i).borderPath, pathPaint);
                    }
                } else {
                    if (linkBits.contains(matrixBitmap)) {
                        for (int i = 0; i < linkBits.size(); i++) {
                            canvas.drawPath(linkBits.get(i).borderPath, pathPaint);
                        }
                    } else {
                        canvas.drawPath(matrixBitmap.borderPath, pathPaint);
                    }
                }
            }
        }
    }

    /**
     * 合并bitmap
     */
    public Bitmap combineBitmap() {
        // Unions the canvas-space outline bounds, starting from ±100000 sentinels. For outlines
        // [0,0]-[100,50] and [80,20]-[200,120] the result is 200 by 120 px. With no bitmaps the
        // width is negative, and createBitmap throws IllegalArgumentException.
        float endX = -100000, endY = -100000, startX = 100000, startY = 100000;
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            RectF boundsRect = new RectF();
            matrixBitmap.borderPath.computeBounds(boundsRect, true);
            if (boundsRect.right > endX) {
                endX = boundsRect.right;
            }
            if (boundsRect.top < startY) {
                startY = boundsRect.top;
            }
            if (boundsRect.left < startX) {
                startX = boundsRect.left;
            }
            if (boundsRect.bottom > endY) {
                endY = boundsRect.bottom;
            }
        }
        // Sizes are truncated to int, so a fractional edge can lose up to one pixel.
        Bitmap newBitmap = Bitmap.createBitmap((int) (endX - startX), (int) (endY - startY), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            // A copy of each bitmap's leftTopMatrix is shifted by (-startX, -startY) so the union
            // starts at (0,0) in the new bitmap; the bitmaps stay where they are in the view.
            Matrix shiftedMatrix = new Matrix(matrixBitmap.leftTopMatrix);
            shiftedMatrix.postTranslate(-startX, -startY);
            KLog.e(TAG, "combineBitmap:startX  " + startX + " startY  " + startY + " endX " + endX + " endY " + endY);
            canvas.drawBitmap(matrixBitmap.bitmap, shiftedMatrix, null);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }


    private Matrix getReverseMatrix() {
        Matrix matrix = new Matrix();
        float[] values = new float[9];
        values[MSCALE_X] = scaleTransValues[MSCALE_X];
        values[MSKEW_X] = -scaleTransValues[MSKEW_X];
        values[MSKEW_Y] = -scaleTransValues[MSKEW_Y];
        values[MSCALE_Y] = scaleTransValues[MSCALE_Y];
        values[MPERSP_0] = 0f;
        values[MPERSP_1] = 0f;
        values[MPERSP_2] = 1f;
        values[MTRANS_X] = -(scaleTransValues[MTRANS_X] * values[MSCALE_X] + scaleTransValues[MTRANS_Y
                ] * values[MSKEW_X]);
        values[MTRANS_Y] = -(scaleTransValues[MTRANS_X] * values[MSKEW_Y] + scaleTransValues[MTRANS_Y
                ] * values[MSCALE_Y]);
        matrix.setValues(values);
        return matrix;
    }


    float[] scaleTransValues = new float[9];
    /**
     * Scratch storage for mid, reused on each call.
     */
    float[] midPointValues = new float[9];
    Matrix matrix = new Matrix();

    /**
     * The first switch handles the double tap and clears stopDrawingPath whatever isScale is.
     * Returning true keeps the rest of the gesture coming here, and each event ends in a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {//处理touch逻辑
        if (currPictureMatrixBitmap.leftTopMatrix == null) {
            return false;
        }
        // 得到MotionEvent的Action
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://第一只手点下屏幕
                // Example: with a 300 ms timeout, a previous down at 1000 and a new down at 1250
                // gives 250 < 300, so the view refits.
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
                break;
            case MotionEvent.ACTION_UP://手指抬起
                firstClickTime = event.getDownTime();
                stopDrawingPath = false;
                break;
            default:
                break;
        }

        if (isScale) {
            mScaleDragDetector.onTouchEvent(event);
        } else {
            // 得到MotionEvent的Action
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN://第一只手点下屏幕
                    mode = MODE.DRAG;//拖拽模式
                    startX = event.getX();
                    startY = event.getY();

                    // Hit-tests each view-coordinate outline, clipped to its own bounds. A later
                    // match replaces an earlier one, so the topmost bitmap under the finger wins;
                    // with no match the selection is kept.
                    for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
                        RectF r = new RectF();
                        matrixBitmap.region = new Region();
                        matrixBitmap.path.computeBounds(r, true);
                        //Set the region path.
                        matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                        if (matrixBitmap.region.contains((int) startX, (int) startY)) {
                            KLog.e(TAG, "onTouchEvent:点落到 " + matrixBitmap.floorPlanPictureId + " startX " + startX + " startY " + startY);
                            currPictureMatrixBitmap = matrixBitmap;
                        }
                    }
                    // In link mode each tap toggles whether the touched bitmap belongs to the
                    // group.
                    if (linkage) {
                        if (!linkBits.contains(currPictureMatrixBitmap)) {
                            linkBits.add(currPictureMatrixBitmap);
                        } else {
                            linkBits.remove(currPictureMatrixBitmap);
                        }
                    }
                    // Moving the selection to the end makes onDraw paint it last, on top.
                    pictureMatrixBitmapList.remove(currPictureMatrixBitmap);
                    pictureMatrixBitmapList.add(currPictureMatrixBitmap);//此bitmap提至最前方
                    // Saves the start matrices that this gesture's moves restore from.
                    linkChange();
                    break;
                case MotionEvent.ACTION_MOVE://当触屏移动的时候
                    if (!linkage) {
                        // Offsets are totals from the touch-down point, applied to the restored
                        // snapshot.
                        float dx = event.getX() - startX;//改用事件坐标  不要中点坐标
                        float dy = event.getY() - startY;

                        if (mode == MODE.DRAG) {
                            //单指拖动 有联动时联动底图一起平移
                            if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() > 1) {
                                for (int i = 0; i < linkBits.size(); i++) {
                                    linkBits.get(i).leftTopMatrix.set(currLTs.get(i));
                                    linkBits.get(i).leftTopMatrix.postTranslate(dx, dy);
                                }
                            } else {
                                currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                                currPictureMatrixBitmap.leftTopMatrix.postTranslate(dx, dy);
                            }
                        } else if (mode == MODE.ZOOM) {
                            // Two fingers only rotate, by the angle change since the second finger
                            // went down. Example: 30° at pointer-down and 75° now give 45° about
                            // the stored midpoint. Fingers 10 px or less apart are skipped.
                            float newDist = distance(event);
                            if (newDist > 10f) {
                                currPictureMatrixBitmap.rotation = rotation(event) - currPictureMatrixBitmap.oldRotation;
                                if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() > 1) {
                                    for (int i = 0; i < linkBits.size(); i++) {
                                        linkBits.get(i).leftTopMatrix.set(currLTs.get(i));
                                        linkBits.get(i).leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, currPictureMatrixBitmap.midPoint.x, currPictureMatrixBitmap.midPoint.y);
                                    }
                                } else {
                                    currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                                    currPictureMatrixBitmap.leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, currPictureMatrixBitmap.midPoint.x, currPictureMatrixBitmap.midPoint.y);
                                }
                            }
                        }
                        // Corner points are refreshed after every move outside link mode, so the
                        // next frame's outline follows the bitmap.
                        calculateFourPoints();
                    }

                    break;
                // With mode NONE, further moves leave the matrices alone until the next
                // first-finger down sets DRAG.
                case MotionEvent.ACTION_POINTER_UP://第二只手指抬起
                    mode = MODE.NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = MODE.ZOOM;
                    // Saves the starting angle and spread. The pivot and the start matrices, of
                    // the linked bitmaps too, are only taken when the fingers are more than 10 px
                    // apart.
                    currPictureMatrixBitmap.oldRotation = rotation(event);
                    currPictureMatrixBitmap.startDis = distance(event);
                    if (currPictureMatrixBitmap.startDis > 10) {
                        currPictureMatrixBitmap.midPoint = mid(event);
                        linkChange();
                    }
                    break;
                default:

                    break;
            }
        }
        invalidate();
        return true;
    }

    /**
     * A double tap resets the view pan and zoom to fit all bitmaps.
     */
    private void doDoubleClick() {
        calculateXY();
    }

    /**
     * The top-left corner is the matrix translation; the other corners map (originWidth, 0),
     * (originWidth, originHeight) and (0, originHeight) through the same values. Example:
     * translate (50,20) with a 90° rotation and width 100 puts the top-right corner at (50,120).
     */
    private void calculateFourPoints() {
        //更新四个点 如果选中了  先对每个周边底图赋值 再去计算 四个点
        if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() > 1) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).leftTopMatrix.getValues(values);
                linkBits.get(i).leftTopPoint = new PointF(values[MTRANS_X], values[MTRANS_Y]);
                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        } else {
            currPictureMatrixBitmap.leftTopMatrix.getValues(values);
            currPictureMatrixBitmap.leftTopPoint = new PointF(values[MTRANS_X], values[MTRANS_Y]);
            currPictureMatrixBitmap.rightTopPoint = getNewPoint(currPictureMatrixBitmap.originWidth, 0);
            currPictureMatrixBitmap.rightBottomPoint = getNewPoint(currPictureMatrixBitmap.originWidth, currPictureMatrixBitmap.originHeight);
            currPictureMatrixBitmap.leftBottomPoint = getNewPoint(0, currPictureMatrixBitmap.originHeight);
        }
    }

    /**
     * Resets the view matrix, then unions all outline bounds starting from ±50000 sentinels. It
     * moves the union's centre to the screen centre, then scales about that centre by the smaller
     * ratio. Example: a 1080x1800 area and a 2160x1800 union give ratios 0.5 and 1, so the scale
     * is 0.5.
     */
    private void calculateXY() {//双击还原 底图的scale translate
        scaleTransMatrix.reset();
        float endX = -50000, endY = -50000, startX = 50000, startY = 50000;
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            RectF boundsRect = new RectF();
            matrixBitmap.borderPath.computeBounds(boundsRect, true);
            // Before a first draw borderPath can be empty, so the bounds come from path instead.
            if (boundsRect.width() == 0 && boundsRect.height() == 0) {
                matrixBitmap.path.computeBounds(boundsRect, true);
            }
            if (boundsRect.right > endX) {
                endX = boundsRect.right;
            }
            if (boundsRect.top < startY) {
                startY = boundsRect.top;
            }
            if (boundsRect.left < startX) {
                startX = boundsRect.left;
            }
            if (boundsRect.bottom > endY) {
                endY = boundsRect.bottom;
            }
        }
        float midX = (endX + startX) / 2;//中点
        float midY = (endY + startY) / 2;
        float offsetX = midX - screenSize[0] / 2;//中点距离屏幕中点多少
        float offsetY = midY - screenSize[1] / 2;
        float width = Math.abs(endX - startX);
        float height = Math.abs(endY - startY);
        scaleTransMatrix.postTranslate(-offsetX, -offsetY);
        float scaleFactor;
        if (screenSize[0] / width > screenSize[1] / height) {
            scaleFactor = screenSize[1] / height;
        } else {
            scaleFactor = screenSize[0] / width;
        }
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);

        KLog.e(TAG, "calculateXY: " + scaleTransMatrix);
    }


    /**
     * Saves each moving bitmap's current matrix as the start point for drags and rotations: the
     * whole group when the selection belongs to a group of two or more, otherwise just the
     * selection.
     */
    private void linkChange() {

        //记录当前矩阵 作为拖动/旋转的起点
        if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() > 1) {
            for (int i = 0; i < linkBits.size(); i++) {
                currLTs.get(i).set(linkBits.get(i).leftTopMatrix);
                linkBits.get(i).leftTopMatrix.set(currLTs.get(i));
            }
        } else {
            currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
            currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
        }

    }

    /**
     * 根据当前矩阵和真实坐标 计算像素坐标
     *
     * @param x x坐标
     * @param y y坐标
     * @return 映射后的像素坐标
     */
    @NonNull
    private PointF getNewPoint(float x, float y) {
        // Applies the affine part of the values last loaded into values, ignoring perspective;
        // callers must call getValues first.
        PointF newPoint = new PointF();
        newPoint.x = values[MSCALE_X] * x + values[MSKEW_X] * y + values[MTRANS_X];
        newPoint.y = values[MSKEW_Y] * x + values[MSCALE_Y] * y + values[MTRANS_Y];
        return newPoint;
    }


    /**
     * 计算两指连线的角度
     *
     * @param event 触摸事件
     * @return 角度
     */
    private float rotation(MotionEvent event) {
        // Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算中点 pointf
     */
    public PointF mid(MotionEvent event) {//双指中点 转换为画布坐标
        scaleTransMatrix.invert(matrix);
        matrix.getValues(midPointValues);
        float startX = (event.getX(1) + event.getX(0)) / 2;
        float startY = (event.getY(1) + event.getY(0)) / 2;
        float x = midPointValues[MSCALE_X] * startX + midPointValues[MSKEW_X] * startY + midPointValues[MTRANS_X];
        float y = midPointValues[MSKEW_Y] * startX + midPointValues[MSCALE_Y] * startY + midPointValues[MTRANS_Y];
        return new PointF(x, y);
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in the next draw.
     */
    public List<PictureMatrixBitmap> getPictureMatrixBitmapList() {
        return pictureMatrixBitmapList;
    }
}
