/*
 * Places several floor-picture bitmaps on one canvas and lets the user drag, rotate and nudge
 * them, either one at a time or as a linked group, while a separate view transform pans, zooms and
 * fits the whole layout to the screen. Each CustomBitmap keeps four corner matrices plus one
 * matrix per standing point, all in canvas units. Touch handling resets these from snapshots taken
 * at gesture start and applies one translation or rotation, then calculateFourPoints derives the
 * corner points that onDraw turns into outlines. scaleTransMatrix maps canvas units to screen
 * pixels: onDraw concatenates it, hit testing uses outlines transformed by it, and onDrag, onScale
 * and calculateXY change it. linkBits holds the pictures that move together, while addPic is the
 * most recently added or detached picture kept outside the group until another one is added.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.model.entity.CustomBitmap;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 自定义拼图独立View，用于放置绘画区域
 */
public class DrawingView extends View implements OnGestureListener {

    private static final String TAG = "DrawingView";
    /**
     * Draw order as well as storage: later entries are painted over earlier ones, and hit testing
     * walks the list from the end, so the last entry is the top picture.
     */
    private List<CustomBitmap> _bitmaps = new ArrayList<>();
    /**
     * Picture that gestures, nudges and the red outline apply to; when it is in linkBits with at
     * least one other picture, gestures move the whole group instead.
     */
    private CustomBitmap _curCustomBitmap;
    private PictureListener mListener;
    private ScaleGestureDetector mScaleGestureDetector;


    //单指操作
    private Matrix currentMatrix = new Matrix();//每个图片的当前位置
    /**
     * Together with currentMatrix, these hold the current picture's corner matrices as they were
     * at gesture start; drag and rotate always restart from them, so a move applies the total
     * offset since touch-down rather than accumulating per event.
     */
    private Matrix currRightTopMatrix = new Matrix();
    private Matrix currRightBottmMatrix = new Matrix();
    private Matrix currLeftBottomMatrix = new Matrix();

    /**
     * Gesture-start snapshots for linked pictures, read at the same index as linkBits; the drag,
     * rotate and snapshot loops index them with linkBits positions.
     */
    private List<Matrix> currLTs = new ArrayList<>();//每个图片的当前位置
    private List<Matrix> currRTs = new ArrayList<>();
    private List<Matrix> currRBs = new ArrayList<>();
    private List<Matrix> currLB = new ArrayList<>();

    private List<Matrix> currLTs2 = new ArrayList<>();
    private List<Matrix> currRTs2 = new ArrayList<>();
    private List<Matrix> currRBs2 = new ArrayList<>();
    private List<Matrix> currLBs2 = new ArrayList<>();

    /**
     * Touch-down position converted into canvas units through the inverse view transform, set on
     * each ACTION_DOWN that is not a double tap.
     */
    float startX;
    float startY;
    float midX;
    float midY;

    /**
     * True while three fingers are down in three-finger mode; it routes touches to the pan and
     * zoom detector instead of moving pictures.
     */
    boolean isScale = false;
    private Matrix matrix = new Matrix();

    /**
     * Returns this view's own matrix field, set through setMatrix, instead of the framework's
     * transform.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (!isScale) {
            return;
        }
        scaleTransMatrix.postTranslate(dx, dy);
        scaleRightTopMatrix.postTranslate(dx, dy);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    /**
     * Zooms the view around the gesture focus only while isScale is on, scaling both view matrices
     * by the same factor and pivot.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!isScale) {
            return;
        }
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
    }

    /**
     * Nudge direction for setOffset: UP and DOWN change y by -1 and +1, LEFT and RIGHT change x by
     * -1 and +1, in canvas units.
     */
    public enum TYPE {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * DRAG is set by the first finger, ZOOM by a second finger (which actually rotates), and NONE
     * once a secondary finger lifts, after which moves do nothing until a new touch-down.
     */
    private enum MODE {
        NONE, DRAG, ZOOM
    }


    /**
     * 相邻图片集合
     */
    private List<CustomBitmap> linkBits = new ArrayList<>();
    /**
     * 代绘点数据
     */
    private Map<Long, List<StandingEntity>> standsMap = new HashMap<>();

    private StandingsDao mStandingsDao;

    /**
     * Pivot for two-finger rotation in canvas units; recomputed only on the first second-finger
     * press after all fingers were lifted, so later presses in the same gesture keep it.
     */
    private PointF pointFMid;//缩放时中心点

    /**
     * Loads standing points for every picture already added, giving each a translation matrix to
     * its point plus an empty snapshot matrix at the same index; standsMap keeps the entity lists
     * by picture id. It then makes the first picture current, and addBitmapNew relies on the DAO
     * stored here.
     */
    public void setDao(StandingsDao dao) {
        mStandingsDao = dao;
        for (CustomBitmap matrixBitmap : _bitmaps) {
            List<StandingEntity> cloudStanding = dao.getCloudStandingListById(matrixBitmap.floorPicId);
            standsMap.put(matrixBitmap.floorPicId, cloudStanding);
            for (StandingEntity standingEntity : cloudStanding) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(standingEntity.getPointX(), standingEntity.getPointY());
                matrixBitmap.standsMatris.add(matrix);
                matrixBitmap.standsCurr.add(new Matrix());
            }
        }

        if (_bitmaps.size() > 0) {
            _curCustomBitmap = _bitmaps.get(0);
        }
    }

    /**
     * Most recently added or detached picture; it stays out of linkBits so it can be moved alone,
     * and addBitmapNew or removeLinkBit move it into the group together with the four snapshot
     * matrices below.
     */
    private CustomBitmap addPic;
    private Matrix addMatrixLT;//左上
    private Matrix addMatrixRB;//右下
    private Matrix addMatrixRT;//右上
    private Matrix addMatrixLB;//左下

    /**
     * 获取绘图bitmap数据
     */
    public List<CustomBitmap> getCustomBitmaps() {
        // Hands out the list field itself, so any change the caller makes also changes what is
        // drawn and its order.
        return _bitmaps;
    }

    private int pxEachMeter;

    public void setPxEachMeter(int pxEachMeter) {
        this.pxEachMeter = pxEachMeter;
    }

    public DrawingView(Context context) {
        this(context, null);
    }

    Paint paint;
    Paint screenPaint;

    //屏幕的左上角的坐标为zero，横屏以后x轴指向右方，y轴向下方
    public DrawingView(Context context, AttributeSet attrs) {
        // Red stroke outlines the current picture or group; the grey stroke outlines the
        // screen-sized rectangle drawn in canvas units.
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);

        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0xffaaaaaa);

        // This view is the detector's listener, so the detector's drag and scale callbacks arrive
        // in onDrag and onScale.
        mScaleDragDetector = new NewSiteGestureDetector(context, this);
        // Usable height is the screen height minus the theme's action bar height; this width and
        // height are used as the screen centre for fitting and for the reference rectangle.
        screenSize = ScreenUtils.getScreenSize(context, false);
        screenSize[1] = screenSize[1] - getActionBarSize(context);
        // scaleRightTopMatrix starts at the screen's top-right corner and scaleTransInverseMatrix
        // at the screen centre, for example (540, 900) on a 1080 by 1800 usable area.
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);
    }

    private int[] screenSize;
    private boolean firstAdded;

    /**
     * Appends without building an outline, corner points or standing points; setDao adds the
     * standing points later for pictures added this way.
     */
    public void addBitmap(CustomBitmap bmp) {
        _bitmaps.add(bmp);
        if (_curCustomBitmap == null) {
            _curCustomBitmap = bmp;
        }
        requestLayout();
    }

    /**
     * 添加图片
     */
    public void addBitmapNew(CustomBitmap bmp) {
        // On the first call only, every picture added so far becomes a linked picture and gets one
        // fresh snapshot matrix per corner list, so linkBits starts as the earlier pictures and
        // the new one stays separate.
        if (!firstAdded) {
            firstAdded = true;
            linkBits.clear();
            linkBits.addAll(_bitmaps);
            for (int i = 0; i < _bitmaps.size(); i++) {
                currLTs.add(new Matrix());
                currRTs.add(new Matrix());
                currRBs.add(new Matrix());
                currLB.add(new Matrix());
            }
        }
        // The new picture goes last, so it is drawn on top; it becomes current only if nothing was
        // current yet.
        _bitmaps.add(bmp);
        if (_curCustomBitmap == null) {
            _curCustomBitmap = bmp;
        }

        // The outline starts in the picture's own coordinates, from (0,0) to the original width
        // and height, and is then mapped to screen coordinates like the other outlines.
        bmp.path.reset();
        bmp.path.moveTo(0, 0);
        bmp.leftTopPoint = new PointF(0, 0);
        bmp.path.lineTo(bmp.originWidth, 0);
        bmp.rightTopPoint = new PointF(bmp.originWidth, 0);
        bmp.path.lineTo(bmp.originWidth, bmp.originHeight);
        bmp.rightBottomPoint = new PointF(bmp.originWidth, bmp.originHeight);
        bmp.path.lineTo(0, bmp.originHeight);
        bmp.leftBottomPoint = new PointF(0, bmp.originHeight);
        bmp.path.close();
        bmp.path.transform(scaleTransMatrix);

        KLog.e(addPic + "  " + addMatrixLT);
        // The previously added picture joins the linked group now that a newer one replaces it,
        // taking its four snapshot matrices along. The listener is called here, so setListener
        // must have been called before a second picture is added.
        if (addPic != null && !linkBits.contains(addPic)) {
            linkBits.add(addPic);
            currLTs.add(addMatrixLT);
            currRBs.add(addMatrixRB);
            currRTs.add(addMatrixRT);
            currLB.add(addMatrixLB);
            mListener.addRemoveLinkBit(addPic);
        }
        // The new picture becomes the pending separate one with fresh snapshot matrices, and after
        // its standing points are loaded calculateXY refits the view so every outline is on
        // screen.
        addPic = bmp;
        addMatrixLT = new Matrix();//左上
        addMatrixRB = new Matrix();//右下
        addMatrixRT = new Matrix();//右上
        addMatrixLB = new Matrix();//左下
        addStand(bmp);
        calculateXY();
        invalidate();
    }

    /**
     * Reads the standing points for one picture through the DAO set by setDao, replaces that
     * picture's list in standsMap, and appends a translation matrix and an empty snapshot matrix
     * per point so both lists keep the same length.
     */
    public void addStand(CustomBitmap bmp) {
        List<StandingEntity> cloudStanding = mStandingsDao.getCloudStandingListById(bmp.floorPicId);
        standsMap.put(bmp.floorPicId, cloudStanding);
        for (StandingEntity standingEntity : cloudStanding) {
            Matrix matrix = new Matrix();
            matrix.postTranslate(standingEntity.getPointX(), standingEntity.getPointY());
            bmp.standsMatris.add(matrix);
            bmp.standsCurr.add(new Matrix());
        }
    }

    /**
     * Moves the current picture, or the whole group if the current picture is linked, by one
     * canvas unit and recomputes corner points; nothing happens until the current picture has a
     * leftTopMatrix.
     */
    public void setOffset(TYPE type) {
        if (_curCustomBitmap == null || _curCustomBitmap.leftTopMatrix == null) {
            return;
        }
        int i1 = 0, i2 = 0;

        if (type == TYPE.UP) {
            i2 = -1;
        } else if (type == TYPE.DOWN) {
            i2 = 1;
        } else if (type == TYPE.LEFT) {
            i1 = -1;
        } else if (type == TYPE.RIGHT) {
            i1 = 1;
        }

        if (linkBits.contains(_curCustomBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                offset(linkBits.get(i), i1, i2);
            }
        } else {
            offset(_curCustomBitmap, i1, i2);
        }

        calculateFourPoints();
        invalidate();
    }

    /**
     * Shifts all four corner matrices by the same offset; standing-point matrices are not touched
     * here.
     */
    private void offset(CustomBitmap matrixBitmap, int i1, int i2) {
        matrixBitmap.leftTopMatrix.postTranslate(i1, i2);
        matrixBitmap.rightTopMatrix.postTranslate(i1, i2);
        matrixBitmap.rightBottomMatrix.postTranslate(i1, i2);
        matrixBitmap.leftBottomMatrix.postTranslate(i1, i2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always measures as 10000 by 10000 pixels, which
        // gives the canvas room beyond the screen for pictures moved far out.
        int wSpecSize = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        int hSpecSize = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);

        super.onMeasure(wSpecSize, hSpecSize);
    }

    /**
     * 设置手势模式
     */
    public void setGestureMode(CompositePictureActivity.GESTURE_MODE mode) {
        gestureMode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn in canvas units; the view transform maps it to the screen, so
        // panning and zooming only change scaleTransMatrix.
        canvas.concat(scaleTransMatrix);
        canvas.drawColor(0xfff0ffff);
        canvas.drawLine(0, 0, screenSize[0], 0, screenPaint);
        canvas.drawLine(0, 0, 0, screenSize[1], screenPaint);
        canvas.drawLine(0, screenSize[1], screenSize[0], screenSize[1], screenPaint);
        canvas.drawLine(screenSize[0], 0, screenSize[0], screenSize[1], screenPaint);
        for (CustomBitmap matrixBitmap : _bitmaps) {
            // The bitmap is drawn through its top-left matrix with a 5x pre-scale, so each bitmap
            // pixel covers 5 by 5 canvas units before the picture's own move and rotation.
            tempScaleMatrix.set(matrixBitmap.leftTopMatrix);
            tempScaleMatrix.preScale(5f, 5f);
            if (matrixBitmap.bitmap != null) {
                canvas.drawBitmap(matrixBitmap.bitmap, tempScaleMatrix, null);
            }
            // Outline is rebuilt from the corner points on every draw, so it follows the latest
            // calculateFourPoints result.
            matrixBitmap.path.reset();
            matrixBitmap.path.moveTo(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y);
            matrixBitmap.path.close();

            // borderPath keeps the outline in canvas units for combineBitmap, which therefore
            // depends on a draw having run since the last move.
            matrixBitmap.borderPath.set(matrixBitmap.path);

            // After this transform path is in screen pixels, which is what ACTION_DOWN hit testing
            // and calculateXY expect.
            matrixBitmap.path.transform(scaleTransMatrix);

            // Only the current picture is outlined, or every linked picture when the current one
            // is in the group, using its four corner points as edges.
            if (matrixBitmap == _curCustomBitmap) {
                if (linkBits.contains(matrixBitmap)) {
                    for (int i = 0; i < linkBits.size(); i++) {
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, paint);
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, paint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, paint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, paint);
                    }
                } else {
                    canvas.drawLine(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y, matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y, paint);
                    canvas.drawLine(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y, matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y, paint);
                    canvas.drawLine(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y, matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y, paint);
                    canvas.drawLine(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y, matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y, paint);
                }

            }

        }
    }

    /**
     * Renders all pictures, without the view transform or outlines, into one bitmap just large
     * enough for the union of their canvas-unit outlines. For example, outlines spanning x
     * 100..900 and y 50..650 give an 800 by 600 bitmap, with each picture shifted by (-100, -50).
     * With no pictures the bounds keep their initial extremes and the size given to createBitmap
     * is not positive.
     */
    public Bitmap combineBitmap() {
        float minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -Integer.MAX_VALUE, maxY = -Integer.MAX_VALUE;
        //需调整bounds以便截图完整
        for (CustomBitmap matrixBitmap : _bitmaps) {
            RectF rectF = new RectF();
            matrixBitmap.borderPath.computeBounds(rectF,true);
            if (rectF.right > maxX) {
                maxX = rectF.right;
            }
            if (rectF.top < minY) {
                minY = rectF.top;
            }
            if (rectF.left < minX) {
                minX = rectF.left;
            }
            if (rectF.bottom > maxY) {
                maxY = rectF.bottom;
            }
        }
        Bitmap combineBitmap = Bitmap.createBitmap((int) (maxX - minX), (int) (maxY - minY), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combineBitmap);
        for (int i = 0; i < _bitmaps.size(); i++) {
            CustomBitmap matrixBitmap = _bitmaps.get(i);
            tempScaleMatrix.set(matrixBitmap.leftTopMatrix);
            // The shift is applied after the picture's own matrix, while the 5x scale is applied
            // before it, matching the way onDraw draws each bitmap.
            tempScaleMatrix.postTranslate(-minX, -minY);
            tempScaleMatrix.preScale(5f, 5f);
            if (matrixBitmap.bitmap != null) {
                canvas.drawBitmap(matrixBitmap.bitmap, tempScaleMatrix, null);
            }
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return combineBitmap;
    }

    /**
     * Straight-line distance between the first two pointers in screen pixels; the event must carry
     * at least two pointers.
     */
    public float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 中点
     */
    public PointF mid(MotionEvent event) {
        // Midpoint of the first two pointers in screen pixels.
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(midX, midY);
    }

    /**
     * Down time of the last gesture that ended with ACTION_UP; a new touch-down starting within
     * the system double-tap timeout of it counts as a double tap.
     */
    private long firstClickTime;
    private float bitmapRotation;

    private CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so this view keeps receiving every event of the gesture, and redraws after
        // each event whichever mode handled it.
        switch (gestureMode) {
            case DEFAULT:
                defaultMode(event);
                break;
            case THREE:
                threeFingerGestureMode(event);
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Three-finger mode: the third finger's press turns pan and zoom on and lifting any of the
     * three turns it off, because the pointer count on ACTION_POINTER_UP still includes the
     * lifting finger. Other events go to the scale and drag detector, and defaultMode then runs
     * for every event.
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() == 3) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    setScale(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    setScale(false);
                    break;
            }
        } else {
            mScaleDragDetector.onTouchEvent(event);
        }

        defaultMode(event);
    }

    /**
     * While isScale is on, only double-tap detection runs before events go to the scale and drag
     * detector; pictures are not moved.
     */
    private void defaultMode(MotionEvent event) {
        if (isScale) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                firstClickTime = event.getDownTime();
            }

            mScaleDragDetector.onTouchEvent(event);
            return;
        }
        // Without isScale, one finger drags and a second finger rotates the current picture or its
        // linked group.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 第一个手指按下屏幕
            case MotionEvent.ACTION_DOWN:
                // A double tap refits the view to all pictures and does not start a drag.
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                } else {
                    mode = MODE.DRAG;

                    isHave = false;
                    //刷新当前图片到最上层
                    int touchs = _bitmaps.size();
                    scaleTransMatrix.getValues(scaleTransValues);
                    float[] zoomRightTopValue = new float[9];
                    scaleRightTopMatrix.getValues(zoomRightTopValue);
                    Matrix copyMatrix = new Matrix();
                    // The inverted view transform maps a screen touch back to canvas units. For
                    // example, with zoom 2 and offset (100, 50), screen point (300, 250) maps to
                    // ((300 - 100) / 2, (250 - 50) / 2) = (100, 100).
                    scaleTransMatrix.invert(copyMatrix);
                    copyMatrix.getValues(values);
                    originStartX = event.getX();
                    originStartY = event.getY();
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];
                    // Hit test from the topmost picture down against the screen-pixel outlines;
                    // the first picture containing the touch becomes current and its start state
                    // is recorded.
                    for (int i = touchs - 1; i >= 0; i--) {
                        CustomBitmap matrixBitmap = _bitmaps.get(i);
                        RectF r = new RectF();
                        matrixBitmap.path.computeBounds(r, true);
                        Region region = new Region();
                        // The region is clipped to the outline's integer bounds, so a rotated
                        // outline tests as its real polygon and not its bounding box.
                        region.setPath(matrixBitmap.path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                        //依次比对从上至下点击图片，直至某张图片命中结束
                        if (region.contains((int) event.getX(), (int) event.getY())) {
                            _curCustomBitmap = matrixBitmap;
                            isHave = true;
                            change(true, event);
                            break;
                        }
                    }

                    // Runs whether or not anything was hit: a touch on empty space brings the
                    // previously current picture to the top and still lets it be dragged.
                    _bitmaps.remove(_curCustomBitmap);
                    _bitmaps.add(_curCustomBitmap);

                    //是否点击到图片
                    if (!isHave) {
                        change(false, event);
                    }
                }
                break;
            // 有非主要的手指按下,即按下一个附加手指
            case MotionEvent.ACTION_POINTER_DOWN:
                // 以所有相关图片外接矩形的中心作为旋转中心
                mode = MODE.ZOOM;

                // isUp is true only for the first secondary-finger press after a full lift, so the
                // rotation pivot stays fixed while fingers are added or lifted within one gesture.
                if (isUp) {
                    isUp = false;
                    pointFMid = midAllSize();
                }
                // Starting angle and spread of the two fingers; later moves measure rotation
                // against this angle.
                _curCustomBitmap.oldRotation = rotation(event);
                _curCustomBitmap.startDis = distance(event);
                // With fingers closer than 10 pixels the snapshots are not retaken, so a following
                // rotation starts from the snapshots taken at touch-down.
                if (_curCustomBitmap.startDis > 10f) {
                    _curCustomBitmap.midPoint = mid(event);// 记录起始的两指中间点的位置

                    // Linked group: snapshot every member's corner and standing-point matrices so
                    // the whole group rotates as one from this state.
                    if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
                        for (int i = 0; i < linkBits.size(); i++) {
                            currLTs.get(i).set(linkBits.get(i).leftTopMatrix);
                            currRTs.get(i).set(linkBits.get(i).rightTopMatrix);
                            currRBs.get(i).set(linkBits.get(i).rightBottomMatrix);
                            currLB.get(i).set(linkBits.get(i).leftBottomMatrix);
                            for (int j = 0; j < linkBits.get(i).standsMatris.size(); j++) {
                                linkBits.get(i).standsCurr.get(j).set(linkBits.get(i).standsMatris.get(j));
                            }
                        }
                    } else {
                        currentMatrix.set(_curCustomBitmap.leftTopMatrix);
                        currRightTopMatrix.set(_curCustomBitmap.rightTopMatrix);
                        currRightBottmMatrix.set(_curCustomBitmap.rightBottomMatrix);
                        currLeftBottomMatrix.set(_curCustomBitmap.leftBottomMatrix);

                    }
                    // The current picture's standing points are snapshotted in both branches,
                    // covering a picture that is not in the group.
                    for (int i = 0; i < _curCustomBitmap.standsCurr.size(); i++) {
                        _curCustomBitmap.standsCurr.get(i).set(_curCustomBitmap.standsMatris.get(i));
                    }
                }
                break;
            // 手指移动时候的动作
            case MotionEvent.ACTION_MOVE:
                // Finger offset in screen pixels from the original touch-down, not from the
                // previous move event; each move restarts from the snapshots.
                float x = event.getX() - originStartX;
                float y = event.getY() - originStartY;
                if (mode == MODE.DRAG) {

                    float[] value = new float[9];
                    scaleTransMatrix.getValues(value);
                    // A single picture moves alone when it is not linked or the group holds only
                    // that one picture.
                    if (!linkBits.contains(_curCustomBitmap) || linkBits.size() <= 1) {// 如果是对单个图片进行拖动(即仅仅移动一个图片的位置 )

                        _curCustomBitmap.leftTopMatrix.set(currentMatrix);
                        // Dividing by the zoom turns screen pixels into canvas units.
                        // scaleTransMatrix only ever gets uniform scales and translations, so
                        // value[4] is the zoom; at zoom 2 a 60-pixel finger move shifts the
                        // picture by 30 units.
                        _curCustomBitmap.leftTopMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                        _curCustomBitmap.rightTopMatrix.set(currRightTopMatrix);
                        _curCustomBitmap.rightTopMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                        _curCustomBitmap.rightBottomMatrix.set(currRightBottmMatrix);
                        _curCustomBitmap.rightBottomMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                        _curCustomBitmap.leftBottomMatrix.set(currLeftBottomMatrix);
                        _curCustomBitmap.leftBottomMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);



                        for (int i = 0; i < _curCustomBitmap.standsMatris.size(); i++) {
                            _curCustomBitmap.standsMatris.get(i).set(_curCustomBitmap.standsCurr.get(i));

                            _curCustomBitmap.standsMatris.get(i).postTranslate(1f / value[4] * x, 1f / value[4] * y);
                        }

                    } else {// 如果是对整个图片进行拖动
                        for (int i = 0; i < linkBits.size(); i++) {
                            linkBits.get(i).leftTopMatrix.set(currLTs.get(i));
                            linkBits.get(i).leftTopMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                            linkBits.get(i).rightTopMatrix.set(currRTs.get(i));
                            linkBits.get(i).rightTopMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                            linkBits.get(i).rightBottomMatrix.set(currRBs.get(i));
                            linkBits.get(i).rightBottomMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                            linkBits.get(i).leftBottomMatrix.set(currLB.get(i));
                            linkBits.get(i).leftBottomMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);
                            for (int j = 0; j < linkBits.get(i).standsMatris.size(); j++) {
                                linkBits.get(i).standsMatris.get(j).set(linkBits.get(i).standsCurr.get(j));
                                linkBits.get(i).standsMatris.get(j).postTranslate(1f / value[4] * x, 1f / value[4] * y);
                            }
                        }

                    }
                    scaleRightTopMatrix.postTranslate(1f / value[4] * x, 1f / value[4] * y);

                } else if (mode == MODE.ZOOM) {
                    float newDist = distance(event);
                    // Rotation is the change in finger angle since the second finger went down, in
                    // degrees. For example, pointer 0 at (200, 100) and pointer 1 at (100, 100)
                    // give 0; pointer 0 moving to (100, 200) gives 90, a clockwise turn on screen.
                    _curCustomBitmap.rotation = rotation(event) - _curCustomBitmap.oldRotation;
                    bitmapRotation = _curCustomBitmap.rotation;
                    // Below a 10-pixel finger spread the angle is still recorded but nothing is
                    // rotated.
                    if (newDist > 10f) {
                        if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
                            // 围绕整体中点进行旋转
                            for (int i = 0; i < linkBits.size(); i++) {
                                linkBits.get(i).leftTopMatrix.set(currLTs.get(i));
                                // Every corner and standing-point matrix is rotated by the same
                                // angle around the shared pivot, so the group keeps its internal
                                // layout.
                                linkBits.get(i).leftTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                                linkBits.get(i).rightTopMatrix.set(currRTs.get(i));
                                linkBits.get(i).rightTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                                linkBits.get(i).rightBottomMatrix.set(currRBs.get(i));
                                linkBits.get(i).rightBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                                linkBits.get(i).leftBottomMatrix.set(currLB.get(i));
                                linkBits.get(i).leftBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                                for (int j = 0; j < linkBits.get(i).standsMatris.size(); j++) {
                                    linkBits.get(i).standsMatris.get(j).set(linkBits.get(i).standsCurr.get(j));
                                    linkBits.get(i).standsMatris.get(j).postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                                }

                            }
                        } else {//当前位置+旋转
                            _curCustomBitmap.leftTopMatrix.set(currentMatrix);

                            _curCustomBitmap.leftTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                            _curCustomBitmap.rightTopMatrix.set(currRightTopMatrix);
                            _curCustomBitmap.rightTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                            _curCustomBitmap.rightBottomMatrix.set(currRightBottmMatrix);
                            _curCustomBitmap.rightBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                            _curCustomBitmap.leftBottomMatrix.set(currLeftBottomMatrix);
                            _curCustomBitmap.leftBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                            for (int i = 0; i < _curCustomBitmap.standsMatris.size(); i++) {
                                _curCustomBitmap.standsMatris.get(i).getValues(values);
                                _curCustomBitmap.standsMatris.get(i).set(_curCustomBitmap.standsCurr.get(i));
                                _curCustomBitmap.standsMatris.get(i).postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                            }
                        }
                    }
                }
                // Corner points are refreshed after any move so the next draw, hit test and pivot
                // calculation see the new positions.
                calculateFourPoints();

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a secondary finger stops both drag and rotation; moves with the
                // remaining finger do nothing until the next touch-down.
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_UP:

                //记录点击时间，用于判断双击
                firstClickTime = event.getDownTime();
                // Marks the gesture as finished so the next secondary-finger press recomputes the
                // rotation pivot.
                isUp = true;

                // Adds this gesture's last rotation angle to the current picture's running total
                // and clears it, so a gesture with no rotation adds 0.
                _curCustomBitmap.allRotation += bitmapRotation;
                bitmapRotation = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Shared scratch array for matrix values. getNewPoint reads whatever was last stored here, so
     * it must be filled from the right matrix first.
     */
    float[] values = new float[9];

    /**
     * Drives onDrag and onScale; it receives events only in three-finger mode.
     */
    private NewSiteGestureDetector mScaleDragDetector;
    float originStartX;
    float originStartY;

    /**
     * Maps (x, y) through the affine part of the matrix last copied into values;
     * calculateFourPoints fills values from a picture's top-left matrix first, so this gives that
     * corner in canvas units.
     */
    @NonNull
    private PointF getNewPoint(float x, float y) {
        PointF newPoint = new PointF();
        newPoint.x = values[0] * x + values[1] * y + values[2];
        newPoint.y = values[3] * x + values[4] * y + values[5];
        return newPoint;
    }

    /**
     * Corner points are the picture's local corners (0,0), (w,0), (w,h) and (0,h) pushed through
     * its top-left matrix only; when the current picture is linked, every linked picture is
     * refreshed.
     */
    private void calculateFourPoints() {
        if (linkBits.contains(_curCustomBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).leftTopMatrix.getValues(values);
                // The matrix's translation is where the local origin lands. For example, a matrix
                // rotated 90 degrees and translated to (300, 200), with width 100, gives top-left
                // (300, 200) and top-right (300, 300).
                linkBits.get(i).leftTopPoint = new PointF(values[2], values[5]);
                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        } else {
            _curCustomBitmap.leftTopMatrix.getValues(values);
            _curCustomBitmap.leftTopPoint = new PointF(values[2], values[5]);
            _curCustomBitmap.rightTopPoint = getNewPoint(_curCustomBitmap.originWidth, 0);
            _curCustomBitmap.rightBottomPoint = getNewPoint(_curCustomBitmap.originWidth, _curCustomBitmap.originHeight);
            _curCustomBitmap.leftBottomPoint = getNewPoint(0, _curCustomBitmap.originHeight);
        }
    }

    /**
     * 获取图片整体中点
     */
    private PointF midAllSize() {
        // Centre of the bounding box around every corner of the current picture, or of every
        // linked picture when it is linked. For example, corners spanning x 100..500 and y 40..240
        // give the centre (300, 140). The box is seeded from the first picture's top-left point so
        // the min and max start from a real corner.
        float[] xys = new float[4];
        if (linkBits.contains(_curCustomBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                if (i == 0) {
                    xys[0] = linkBits.get(i).leftTopPoint.x;
                    xys[1] = linkBits.get(i).leftTopPoint.y;
                    xys[2] = linkBits.get(i).leftTopPoint.x;
                    xys[3] = linkBits.get(i).leftTopPoint.y;
                }
                xys = getAllSize(xys, linkBits.get(i));
            }
        } else {
            xys[0] = _curCustomBitmap.leftTopPoint.x;
            xys[1] = _curCustomBitmap.leftTopPoint.y;
            xys[2] = _curCustomBitmap.leftTopPoint.x;
            xys[3] = _curCustomBitmap.leftTopPoint.y;
            xys = getAllSize(xys, _curCustomBitmap);
        }
        float midX = (xys[0] + xys[2]) / 2;
        float midY = (xys[1] + xys[3]) / 2;
        KLog.e("x:" + xys[0] + "  " + xys[2] + "  y:" + xys[1] + "  " + xys[3] + "  center:" + midX + "  " + midY);
        return new PointF(midX, midY);
    }

    /**
     * 用图片四个角点扩展xys中的最小值(xys[0], xys[1])和最大值(xys[2], xys[3])
     */
    private float[] getAllSize(float[] xys, CustomBitmap matrixBitmap) {
        {
            // Each of the four corners is checked against both the minimum and maximum entries, so
            // the result is correct for any rotation.
            if (matrixBitmap.leftTopPoint.x < xys[0]) {
                xys[0] = matrixBitmap.leftTopPoint.x;
            }
            if (matrixBitmap.rightTopPoint.x < xys[0]) {
                xys[0] = matrixBitmap.rightTopPoint.x;
            }
            if (matrixBitmap.rightBottomPoint.x < xys[0]) {
                xys[0] = matrixBitmap.rightBottomPoint.x;
            }
            if (matrixBitmap.leftBottomPoint.x < xys[0]) {
                xys[0] = matrixBitmap.leftBottomPoint.x;
            }
            if (matrixBitmap.leftTopPoint.y < xys[1]) {
                xys[1] = matrixBitmap.leftTopPoint.y;
            }
            if (matrixBitmap.rightTopPoint.y < xys[1]) {
                xys[1] = matrixBitmap.rightTopPoint.y;
            }
            if (matrixBitmap.rightBottomPoint.y < xys[1]) {
                xys[1] = matrixBitmap.rightBottomPoint.y;
            }
            if (matrixBitmap.leftBottomPoint.y < xys[1]) {
                xys[1] = matrixBitmap.leftBottomPoint.y;
            }
        }
        {
            if (matrixBitmap.leftTopPoint.x > xys[2]) {
                xys[2] = matrixBitmap.leftTopPoint.x;
            }
            if (matrixBitmap.rightTopPoint.x > xys[2]) {
                xys[2] = matrixBitmap.rightTopPoint.x;
            }
            if (matrixBitmap.rightBottomPoint.x > xys[2]) {
                xys[2] = matrixBitmap.rightBottomPoint.x;
            }
            if (matrixBitmap.leftBottomPoint.x > xys[2]) {
                xys[2] = matrixBitmap.leftBottomPoint.x;
            }
            if (matrixBitmap.leftTopPoint.y > xys[3]) {
                xys[3] = matrixBitmap.leftTopPoint.y;
            }
            if (matrixBitmap.rightTopPoint.y > xys[3]) {
                xys[3] = matrixBitmap.rightTopPoint.y;
            }
            if (matrixBitmap.rightBottomPoint.y > xys[3]) {
                xys[3] = matrixBitmap.rightBottomPoint.y;
            }
            if (matrixBitmap.leftBottomPoint.y > xys[3]) {
                xys[3] = matrixBitmap.leftBottomPoint.y;
            }
        }
        KLog.e("leftTop:" + matrixBitmap.leftTopPoint.x + " " + matrixBitmap.leftTopPoint.y +
                "  rightTop:" + matrixBitmap.rightTopPoint.x + "  " + matrixBitmap.rightTopPoint.y +
                "  leftBottom:" + matrixBitmap.leftBottomPoint.x + "  " + matrixBitmap.leftBottomPoint.y +
                "  rightBottom:" + matrixBitmap.rightBottomPoint.x + "  " + matrixBitmap.rightBottomPoint.y);


        return xys;
    }

    /**
     * Flattens the standing points of every picture still present into one new list; the order
     * follows HashMap iteration, not picture order.
     */
    public List<StandingEntity> getDrawStands() {
        List<StandingEntity> list = new ArrayList<>();
        for (Map.Entry<Long, List<StandingEntity>> entry : standsMap.entrySet()) {
            list.addAll(entry.getValue());
        }
        return list;
    }

    /**
     * Starts true so the first two-finger press computes a pivot.
     */
    private boolean isUp = true;

    /**
     * Set when a touch-down hit a picture; when false, change records the start state without
     * reordering.
     */
    private boolean isHave;

    /**
     * Canvas-to-screen transform applied to the whole drawing.
     */
    private Matrix scaleTransMatrix = new Matrix();
    /**
     * Moved and scaled in step with scaleTransMatrix, starting from the screen's top-right corner.
     */
    private Matrix scaleRightTopMatrix = new Matrix();
    private Matrix scaleTransInverseMatrix = new Matrix();

    /**
     * Refits the view to all pictures and redraws; picture positions are unchanged.
     */
    private void doDoubleClick() {
        calculateXY();
        invalidate();
    }

    /**
     * Centres all pictures on screen, then scales them to fit. It works on outlines in screen
     * pixels, so it refits from the current view state each time. For example, on a 1000 by 600
     * screen, bounds x 100..500 and y 100..300 move by (200, 100) to be centred, then the width
     * ratio 2.5 (smaller than 3) scales them to x 0..1000 and y 50..550.
     */
    private void calculateXY() {
        float minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -Integer.MAX_VALUE, maxY = -Integer.MAX_VALUE;
        for (CustomBitmap matrixBitmap : _bitmaps) {
            RectF rectF = new RectF();
            matrixBitmap.path.computeBounds(rectF, true);
            if (rectF.right > maxX) {
                maxX = rectF.right;
            }
            if (rectF.top < minY) {
                minY = rectF.top;
            }
            if (rectF.left < minX) {
                minX = rectF.left;
            }
            if (rectF.bottom > maxY) {
                maxY = rectF.bottom;
            }
        }

        // Centre of the union of all outlines, in screen pixels from the last draw or from
        // addBitmapNew.
        midX = (maxX + minX) / 2;
        midY = (maxY + minY) / 2;
        float posAfterTransX = midX - screenSize[0] / 2;
        float posAfterTransY = midY - screenSize[1] / 2;

        float mapWidth = Math.abs(maxX - minX);
        float mapHeight = Math.abs(maxY - minY);

        // Translating by the centre's offset from the screen centre makes the pictures' centre
        // land on the screen centre before scaling about that same point.
        scaleTransMatrix.postTranslate(-posAfterTransX, -posAfterTransY);
        scaleRightTopMatrix.postTranslate(-posAfterTransX, -posAfterTransY);

        // 按较小的缩放比例使全部图片适配屏幕
        float scale = screenSize[0] / mapWidth > screenSize[1] / mapHeight ? screenSize[1] / mapHeight : screenSize[0] / mapWidth;
        // Scaling about the screen centre keeps the centred pictures centred while filling the
        // tighter dimension.
        scaleTransMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);
        // Keeps the fitted view transforms as they were right after this fit.
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
    }

    /**
     * 旋转
     */
    private float rotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0 in degrees, range -180 to 180, with y
        // growing downward.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 如果doMove为true，放置当前图片到最上层；并记录当前位置
     */
    private void change(boolean doMove, MotionEvent event) {
        // Snapshots the corner and standing-point matrices of the current picture, or of every
        // linked picture when it is in a group of more than one, so later moves can restart from
        // them.
        if (doMove) {
            _bitmaps.remove(_curCustomBitmap);
            _bitmaps.add(_curCustomBitmap);
        }

        if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).startPoint.set(event.getX(), event.getY());
                currLTs.get(i).set(linkBits.get(i).leftTopMatrix);
                currRTs.get(i).set(linkBits.get(i).rightTopMatrix);
                currRBs.get(i).set(linkBits.get(i).rightBottomMatrix);
                currLB.get(i).set(linkBits.get(i).leftBottomMatrix);

                for (int j = 0; j < linkBits.get(i).standsMatris.size(); j++) {
                    linkBits.get(i).standsCurr.get(j).set(linkBits.get(i).standsMatris.get(j));
                    linkBits.get(i).standsMatris.get(j).set(linkBits.get(i).standsCurr.get(j));
                }
            }
        } else {
            _curCustomBitmap.startPoint.set(event.getX(), event.getY());
            currentMatrix.set(_curCustomBitmap.leftTopMatrix);
            currRightTopMatrix.set(_curCustomBitmap.rightTopMatrix);
            currRightBottmMatrix.set(_curCustomBitmap.rightBottomMatrix);
            currLeftBottomMatrix.set(_curCustomBitmap.leftBottomMatrix);

            for (int j = 0; j < _curCustomBitmap.standsMatris.size(); j++) {
                _curCustomBitmap.standsCurr.get(j).set(_curCustomBitmap.standsMatris.get(j));
                _curCustomBitmap.standsMatris.get(j).set(_curCustomBitmap.standsCurr.get(j));
            }
        }
    }

    /**
     * 将某张图片从相邻图片集合中移出
     */
    public void removeLinkBit(long floorId) {
        // Detaches the picture with the given id from the linked group and makes it the pending
        // separate picture, moving the previous pending picture into the group. Nothing changes
        // when no picture has that id or the picture is not linked while the group is non-empty.
        for (int i = 0; i < _bitmaps.size(); i++) {
            if (_bitmaps.get(i).floorPicId != floorId) {
                continue;
            }
            CustomBitmap pic = _bitmaps.get(i);
            // Swap case: the previous pending picture joins the group with its own snapshot
            // matrices, or fresh ones when none were kept, unless it is the picture being
            // detached.
            if (linkBits.size() > 0) {
                for (int j = 0; j < linkBits.size(); j++) {
                    KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == pic));
                    if (linkBits.get(j) == pic) {
                        if (addPic != null) {
                            KLog.e(addPic.floorPicId + "  " + !Objects.equals(linkBits.get(j).floorPicId, addPic.floorPicId));
                        }
                        if (addPic != null && !Objects.equals(linkBits.get(j).floorPicId, addPic.floorPicId)) {
                            linkBits.add(addPic);
                            if (addMatrixLT != null) {
                                currLTs.add(addMatrixLT);
                                currLB.add(addMatrixLB);
                                currRTs.add(addMatrixRT);
                                currRBs.add(addMatrixRB);
                            } else {
                                currLTs.add(new Matrix());
                                currLB.add(new Matrix());
                                currRTs.add(new Matrix());
                                currRBs.add(new Matrix());
                            }
                        }

                        // The detached picture keeps its snapshot matrices as the pending set
                        // before its slot in the corner lists is dropped.
                        addPic = pic;
                        addMatrixLT = currLTs.get(j);
                        addMatrixLB = currLB.get(j);
                        addMatrixRT = currRTs.get(j);
                        addMatrixRB = currRBs.get(j);

                        linkBits.remove(pic);
                        currLTs.remove(j);
                        break;
                    }
                }
            } else {

                // When no group exists yet, every other picture becomes linked with fresh
                // snapshots and the given picture becomes the separate one.
                for (CustomBitmap bit : _bitmaps) {
                    if (bit == pic) {
                        addPic = pic;
                        addMatrixLT = new Matrix();//左上
                        addMatrixRT = new Matrix();//右上
                        addMatrixRB = new Matrix();//右下
                        addMatrixLB = new Matrix();//左下
                    } else {
                        linkBits.add(bit);
                        currLTs.add(new Matrix());
                        currRTs.add(new Matrix());
                        currRBs.add(new Matrix());
                        currLB.add(new Matrix());
                    }
                }
            }

            break;
        }

        invalidate();
    }

    public void setListener(PictureListener listener) {
        mListener = listener;
    }

    /**
     * Removes the picture with the given id along with its standing points, its place in the
     * linked group and any pending state that refers to it. Afterwards the first remaining picture
     * becomes current; if none remain, the current reference is left as it was.
     */
    public void removePictureMatrixBitmap(long floorPictureId) {
        for (int i = 0; i < _bitmaps.size(); i++) {
            if (_bitmaps.get(i).floorPicId == floorPictureId) {
                CustomBitmap pic = _bitmaps.get(i);
                _bitmaps.remove(pic);
                standsMap.remove(pic.floorPicId);
                KLog.e("remove:" + pic.floorPicId);
                for (int j = 0; j < linkBits.size(); j++) {
                    KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == pic));
                    if (linkBits.get(j) == pic) {
                        linkBits.remove(pic);
                        currLTs.remove(j);
                        break;
                    }
                }
                // If the removed picture was the pending one, no picture is pending any more, so
                // the next addBitmapNew links nothing.
                if (pic == addPic) {
                    addPic = null;
                    addMatrixLT = null;
                    addMatrixLB = null;
                    addMatrixRT = null;
                    addMatrixRB = null;
                }

                break;
            }
        }

        if (_bitmaps.size() > 0) {
            _curCustomBitmap = _bitmaps.get(0);
        }

        invalidate();
    }

    /**
     * Told when addBitmapNew moves a previously pending picture into the linked group.
     */
    public interface PictureListener {
        void addRemoveLinkBit(CustomBitmap pic);
    }

    /**
     * Resolves the theme's action bar height in pixels, returning 0 when the theme has none, and
     * recycles the attribute array in all cases.
     */
    protected int getActionBarSize(Context context) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        try {
            return styledAttributes.getDimensionPixelSize(0, 0);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * System double-tap interval in milliseconds, compared against the time since the previous
     * gesture's touch-down.
     */
    private final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private MODE mode = MODE.NONE;

    /**
     * Written by calculateXY with the view transforms as they were right after the last fit.
     */
    private Matrix stateCenterMatrix = new Matrix();
    private Matrix stateCenterRightTopMatrix = new Matrix();
    float[] scaleTransValues = new float[9];

    /**
     * Scratch matrix shared by onDraw and combineBitmap; each use overwrites it with set before
     * changing it.
     */
    Matrix tempScaleMatrix = new Matrix();

}
