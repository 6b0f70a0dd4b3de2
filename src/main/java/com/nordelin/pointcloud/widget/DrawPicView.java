/*
 * Interactive zoomable canvas that draws floor-plan bitmaps, colored location markers with numbers
 * and file-name tags, and lines between markers, all under one scale-and-translate matrix,
 * scaleTransMatrix. Touches go through onTouchEvent to NewSiteGestureDetector, which calls back
 * onDrag and onScale to pan and zoom. A GestureHandler turns marker hits into bounce animations
 * and click or long-click reports for OnPointViewListener. In point-marking mode a single finger
 * drags the current marker instead: its canvas position lives in endX/endY and is converted to
 * picture coordinates through each picture's reverseMatrix. addPictureMatrixBitmapList loads
 * pictures and markers, groups and numbers markers per user in workerStands, and can fit the
 * content to the screen; the add, remove and move methods then edit pointList (what is drawn),
 * pointListCopy (everything) and workerStands, several of them on an RxJava io thread with redraws
 * on the main thread.
 */
package com.nordelin.pointcloud.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.NewSiteGestureDetector;
import com.nordelin.pointcloud.custom.OnGestureListener;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements OnGestureListener so that mScaleDragDetector can report pans and pinches back through
 * onDrag, onScale and onFling. Every pan, zoom and reset changes scaleTransMatrix and
 * scaleRightTopMatrix in step.
 */
public class DrawPicView extends View implements OnGestureListener {
    /**
     * Message code for the long-press check posted to GestureHandler; it is distinct from the
     * codes 0, 1 and 2 that onTouchEvent also sends to the same handler.
     */
    public static final int LONG_PRESS = 4;
    private static final String TAG = "DrawPicView";
    /**
     * Pixel distance a finger must move in either axis in browse mode before the touch counts as a
     * drag and any pending click or long press is dropped.
     */
    private static final int TOUCH_SLOP = 8;
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * Maximum gap between the down time of the previous gesture (saved in firstClickTime on lift)
     * and the event time of the next down for the pair to count as a double tap.
     */
    private static final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Static paints are shared by every instance: gridPaint draws each 100-unit grid line,
     * gridMajorPaint every 1000 units, and gridAxisPaint the two lines through zero.
     */
    private static Paint gridPaint = new Paint();
    private static Paint gridMajorPaint = new Paint();
    private static Paint gridAxisPaint = new Paint();
    private static Paint testTextPaint = new Paint();

    static {
        gridPaint.setColor(Color.RED);
        gridPaint.setStrokeWidth(2);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.FILL);
        gridMajorPaint.setColor(Color.BLUE);
        gridMajorPaint.setStrokeWidth(4);
        gridMajorPaint.setAntiAlias(true);
        gridMajorPaint.setStyle(Paint.Style.FILL);
        gridAxisPaint.setColor(Color.BLACK);
        gridAxisPaint.setStrokeWidth(8);
        gridAxisPaint.setAntiAlias(true);
        gridAxisPaint.setStyle(Paint.Style.FILL);
        testTextPaint.setStyle(Paint.Style.FILL);
        testTextPaint.setStrokeWidth(1);
        testTextPaint.setAntiAlias(true);
        testTextPaint.setColor(Color.BLACK);
        testTextPaint.setTextSize(33);
    }

    /**
     * Refreshed after each change to scaleTransMatrix, so that entry 0, the uniform zoom factor,
     * can be read without querying the matrix again.
     */
    float[] scaleTransValues = new float[9];//视图伸缩平移当前矩阵信息
    float[] centerPointValues = new float[9];//屏幕与画布坐标换算用的矩阵参数
    /**
     * True from a second finger going down until the last finger lifts in marking mode; while it
     * is set, pans and zooms are allowed and the current marker is pinned to its screen position.
     */
    boolean twoFinger = false;
    /**
     * Set while a click bounce or a drop animation runs; onTouchEvent ignores every touch during
     * that time.
     */
    private boolean animatorIng;
    private Drawable titleDrawable;
    private int titlePadding;
    private int titleHeight;
    private int titleMarginTop;
    private float titleTextSize;
    private boolean isShowFileName = true;

    /**
     * Down time of the last finished gesture and a copy of its lift event, used by doDoubleClick
     * to time and place the second tap.
     */
    long firstClickTime;
    MotionEvent firstUpEvent;

    /**
     * Id of the floor-plan picture the current marker is bound to; -1 until a picture is loaded or
     * a marker lands on one.
     */
    private long currentPictureId = -1;
    private long projectId;

    private boolean mCrossPicture;
    /**
     * In browse mode startX/startY hold the down point in canvas units; in marking mode they hold
     * its raw screen position. endX/endY always hold the dragged marker's canvas position.
     */
    private float startX;
    private float startY;
    private float endX = -100;
    private float endY = -100;
    /**
     * Screen position of the current marker, captured when a second finger lands, so that onDraw
     * can keep the marker under the same screen point while the canvas is pinched.
     */
    float screenPointX;
    float screenPointY;
    /**
     * Scratch array for matrix entries in Android's order MSCALE_X, MSKEW_X, MTRANS_X, MSKEW_Y,
     * MSCALE_Y, MTRANS_Y, so a point maps as x' = v[0]x + v[1]y + v[2] and y' = v[3]x + v[4]y +
     * v[5].
     */
    private float[] values = new float[9];
    private Matrix tempMatrix = new Matrix();
    /**
     * pointList holds the markers that are drawn and hit-tested; pointListCopy holds all loaded
     * markers so that a visibility filter can be undone. Copy-on-write lists give each loop a
     * snapshot, so onDraw can iterate while a background task adds or removes markers.
     */
    private CopyOnWriteArrayList<StandingEntity> pointList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<StandingEntity> pointListCopy = new CopyOnWriteArrayList<>();
    /**
     * When false, single-finger moves in marking mode are ignored until the next lift sets it back
     * to true; changeStandingPosition(StandingEntity) clears it.
     */
    private boolean isChangUp = true;
    private Matrix standMatrix = new Matrix();
    private RectF standRectF = new RectF();
    private Path standPath = new Path();
    private final float[] tempPoint = new float[2];
    Path recyclePath = new Path();
    Paint linePaint = new Paint();
    private boolean mShowGridlines = false;
    private Rect tempRect = new Rect();

    /**
     * 点标记模式：单指移动标记，双指缩放平移画布
     */
    private boolean selectPointMode;
    /**
     * When set, addStandingEntity passes the previous marker and the new one to
     * LineManager.addLine.
     */
    private boolean autoMode;

    /**
     * Pans by the distance the detector reports. In marking mode a single finger moves the marker
     * instead, so panning runs only in browse mode or with two fingers down. Both view matrices
     * move together, and allScale is re-read from the matrix.
     */
    @Override
    public void onDrag(float distanceX, float distanceY) {
        if (!selectPointMode || twoFinger) {
            scaleTransMatrix.postTranslate(distanceX, distanceY);
            scaleRightTopMatrix.postTranslate(distanceX, distanceY);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
        }
    }

    @Override
    public void onFling(float startX, float startY, final float velocityX, final float velocityY) {
    }

    /**
     * Zooms by scaleFactor about the focus point, under the same mode rule as onDrag. The matrix
     * only ever gets uniform postScale and postTranslate, so entry 0 is the total zoom: pinches of
     * 1.5 and then 2 give allScale 3.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!selectPointMode||twoFinger) {
            scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
        }
    }

    /**
     * Built in the one-argument constructor with this view as its listener.
     */
    private NewSiteGestureDetector mScaleDragDetector;

    /**
     * Screen position of the browse-mode down, used to measure the slop on later moves.
     */
    private float originStartX;
    private float originStartY;

    /**
     * Copy of the down event that hit a marker; its down time schedules the long-press message.
     */
    private MotionEvent mCurrentDownEvent;

    /**
     * Handles two modes. In browse mode the detector pans and zooms, a down on a marker arms click
     * and long-press handling in GestureHandler, and a lift or a large move settles it. In marking
     * mode one finger drags currentStandingEntity while two fingers pan and zoom. Accepted events
     * end in invalidate and return true; touches during an animation, and moves while isChangUp is
     * false, return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animatorIng) {
            return false;
        }
        if (!selectPointMode) {
            // The detector sees the event first, so a pan or pinch is applied before the marker
            // hit test below.
            mScaleDragDetector.onTouchEvent(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // A second down soon after the previous gesture may reset the view to its
                    // fitted state; doDoubleClick also checks the distance between the taps.
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }
                    scaleTransMatrix.getValues(scaleTransValues);
                    // Inverting the view matrix maps the screen touch back to canvas units: with
                    // zoom 2 and translation (100, 50), a touch at (300, 250) gives (100, 100).
                    Matrix inverse = new Matrix();
                    scaleTransMatrix.invert(inverse);
                    inverse.getValues(values);
                    originStartX = event.getX();
                    originStartY = event.getY();
                    //触摸点换算到画布坐标
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];
                    // Hit test against the rectangles onDraw stored in matrixRegion on its last
                    // pass; the first marker in list order that contains the point wins and the
                    // loop stops.
                    for (StandingEntity standingEntity : pointList) {
                        if (standingEntity.matrixRegion.contains((int) startX, (int) startY)) {
                            if (mCurrentDownEvent != null) {
                                mCurrentDownEvent.recycle();
                            }
                            // Message 0 stores the hit marker in the handler, so later messages
                            // know what was pressed.
                            Message message = Message.obtain();
                            message.obj = standingEntity;
                            message.what = 0;
                            mHandler.sendMessage(message);
                            mCurrentDownEvent = MotionEvent.obtain(event);
                            mHandler.removeMessages(LONG_PRESS);
                            // The long press fires at down time plus the tap and long-press
                            // timeouts, unless message 1 (lift) or message 2 (move past the slop)
                            // removes it first.
                            mHandler.sendEmptyMessageAtTime(LONG_PRESS,
                                    mCurrentDownEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                            break;
                        }
                    }
                    break;
                }
                // Lift or cancel posts message 1, which starts the click bounce if a marker was
                // pressed; the lift is kept for double-tap timing even when no marker was hit.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.sendEmptyMessage(1);
                    firstUpEvent = MotionEvent.obtain(event);
                    // firstClickTime takes this gesture's down time, so the double-tap window is
                    // measured from the previous down, not from the lift.
                    firstClickTime = event.getDownTime();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getX() - originStartX;
                    float dy = event.getY() - originStartY;
                    // Moves within the slop on both axes keep the press alive.
                    if (Math.abs(dx) < TOUCH_SLOP && Math.abs(dy) < TOUCH_SLOP) {
                        break;
                    }
                    // Message 2 drops the pressed marker and the pending long press.
                    mHandler.sendEmptyMessage(2);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // After a pinch, the drag matrix is rebuilt at the marker's canvas position,
                    // which onDraw updated while two fingers were down.
                    if (twoFinger) {
                        arrowMatrix.reset();
                        arrowMatrix.postTranslate(currentStandingEntity.getTransPointX(),
                                currentStandingEntity.getTransPointY());
                    }
                    firstClickTime = event.getDownTime();
                    firstUpEvent = MotionEvent.obtain(event);
                    // twoFinger is cleared before the single-finger block below, so the final lift
                    // after a pinch also runs that block's ACTION_UP branch and stores picture
                    // coordinates.
                    twoFinger = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // twoFinger is only cleared on ACTION_UP, so it stays set until the last
                    // finger lifts, even if the second finger leaves earlier.
                    twoFinger = true;
                    //记录标记在屏幕上的位置
                    scaleTransMatrix.getValues(centerPointValues);
                    // Forward mapping of the marker's canvas position endX/endY to screen pixels,
                    // captured once per pinch.
                    screenPointX = centerPointValues[0] * endX + centerPointValues[1] * endY + centerPointValues[2];
                    screenPointY = centerPointValues[3] * endX + centerPointValues[4] * endY + centerPointValues[5];
                    break;
                default:
                    break;
            }
            // The detector runs after twoFinger is updated, so onDrag and onScale already see the
            // second finger on this event.
            mScaleDragDetector.onTouchEvent(event);
            if (!twoFinger) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates and a snapshot of the drag matrix; each move is
                        // offset from this snapshot instead of adding up small deltas.
                        startX = event.getX();
                        startY = event.getY();
                        tempMatrix.set(arrowMatrix);
                        arrowMatrix.set(tempMatrix);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!isChangUp) {
                            isChangUp = true;
                        }
                        // Converts the marker's canvas position to pixel coordinates of a picture
                        // through that picture's reverseMatrix; only the picture matching
                        // currentPictureId writes pointX and pointY.
                        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                            pictureMatrixBitmap.reverseMatrix.getValues(values);
                            float picX = endX * values[0] + endY * values[1] + values[2];
                            float picY = endX * values[3] + endY * values[4] + values[5];
                            if (currentPictureId == pictureMatrixBitmap.floorPlanPictureId.longValue()) {
                                currentStandingEntity.setPointX(picX);
                                currentStandingEntity.setPointY(picY);
                            }
                        }
                        // While an existing marker is being moved, its outline path and
                        // pointRegion are rebuilt at the new position with generatePath.
                        if (isChangeStandingPositionMode) {
                            RectF r = new RectF();
                            currentStandingEntity.pointPath = generatePath(currentStandingEntity.getTransPointX(),
                                    currentStandingEntity.getTransPointY());
                            currentStandingEntity.pointPath.computeBounds(r, true);
                            currentStandingEntity.pointRegion.set((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // Moves are ignored until a lift after
                        // changeStandingPosition(StandingEntity).
                        if (!isChangUp) {
                            return false;
                        }
                        float dx = event.getX() - startX;
                        float dy = event.getY() - startY;
                        arrowMatrix.set(tempMatrix);
                        // Screen distance is divided by the zoom to get canvas units: a 100-pixel
                        // drag at allScale 2 moves the marker 50 units.
                        arrowMatrix.postTranslate(dx / allScale, dy / allScale);
                        arrowMatrix.getValues(values);
                        endX = values[2];
                        endY = values[5];
                        // The picture under the marker becomes current; where regions overlap, the
                        // last matching picture in the list wins because the loop does not stop.
                        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                            if (pictureMatrixBitmap.region.contains((int) endX, (int) endY)) {
                                Log.v(TAG, "onTouchEvent:点落到 " + pictureMatrixBitmap.floorPlanPictureId);
                                currentPictureId = pictureMatrixBitmap.floorPlanPictureId;
                            }
                        }
                        // While an existing marker is being moved, it stays bound to its original
                        // picture whatever lies under it.
                        if (isChangeStandingPositionMode) {
                            currentPictureId = unChangeStandingEntity.getFloorPlanPictureId();
                        }
                        currentStandingEntity.setTransPointX(endX);
                        currentStandingEntity.setTransPointY(endY);
                        currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        invalidate();
        return true;
    }

    public boolean isShowGridlines() {
        return mShowGridlines;
    }

    public void setShowGridlines(boolean mShowGridlines) {
        this.mShowGridlines = mShowGridlines;
    }

    /**
     * Draws in two passes. Inside the saved canvas, concat with scaleTransMatrix puts pictures,
     * grid, marker bitmaps and lines in canvas units. After restore, numbers and file-name tags
     * are drawn in screen pixels at the mapped marker positions, so their size does not change
     * with zoom. The marker pass also records each marker's tap rectangle in matrixRegion, which
     * onTouchEvent uses for hit tests.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(-1);
        canvas.save();
        canvas.concat(scaleTransMatrix);
        //图纸
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            tempScaleMatrix.set(pictureMatrixBitmap.leftTopMatrix);
            // When isSampleSize is set, the bitmap is pre-scaled by 5 before the picture's own
            // placement matrix, so it is drawn five times larger on each axis.
            if (isSampleSize) {
                tempScaleMatrix.preScale(5, 5);
            }
            if (pictureMatrixBitmap.bitmap != null) {
                canvas.drawBitmap(pictureMatrixBitmap.bitmap, tempScaleMatrix, null);
            }
        }
        //网格线
        if (mShowGridlines) {
            // 201 positions from -10000 to 10000 in steps of 100, each drawing one horizontal and
            // one vertical line; 0 uses the axis paint and multiples of 1000 the major paint.
            for (int i = -10000; i <= 10000; i += 100) {
                Paint paint;
                if (i == 0) {
                    paint = gridAxisPaint;
                } else if (i % 1000 == 0) {
                    paint = gridMajorPaint;
                } else {
                    paint = gridPaint;
                }
                canvas.drawLine(-10000, i, 10000, i, paint);
                canvas.drawLine(i, -10000, i, 10000, paint);
            }
        }
        // Inverse zoom: multiplying bitmap sizes and stroke widths by it keeps them at a fixed
        // size on screen. At allScale 2 a 96-pixel marker is drawn 48 canvas units wide, which
        // shows as 96 pixels.
        float finallyScale = 1 / allScale;
        //标签
        for (StandingEntity standingEntity : pointList) {
            float pointX = standingEntity.getTransPointX();
            float pointY = standingEntity.getTransPointY();
            Bitmap tempBitmap = standingEntity.colorBit;
            if (tempBitmap == null) {
                continue;
            }
            circleBluePaint.setStrokeWidth(6 * finallyScale);
            // The current marker is drawn with currentPointBitmap instead of its tinted bitmap.
            if (standingEntity == currentStandingEntity) {
                pointX = currentStandingEntity.getTransPointX();
                pointY = currentStandingEntity.getTransPointY();
                tempBitmap = currentPointBitmap;
                // During a pinch the marker's canvas position is recomputed every frame from its
                // fixed screen position and written back to the entity and to endX/endY, so it
                // stays under the same screen point while the canvas moves.
                if (twoFinger) {
                    //双指操作时标记保持在屏幕上的同一位置
                    scaleTransMatrix.invert(scaleTransInverseMatrix);
                    scaleTransInverseMatrix.getValues(centerPointValues);
                    pointX = centerPointValues[0] * screenPointX + centerPointValues[1] * screenPointY + centerPointValues[2];
                    pointY = centerPointValues[3] * screenPointX + centerPointValues[4] * screenPointY + centerPointValues[5];
                    endX = pointX;
                    endY = pointY;
                    standingEntity.setTransPointX(endX);
                    standingEntity.setTransPointY(endY);
                }
            }
            // A marker also gets currentPointBitmap when it is an end of any line in LineManager's
            // temporary list, of any line in mLineList, or of LineManager's single temporary line.
            List<Line> tempLineList = LineManager.getInstance().getTempLineList();
            Line tempLine = LineManager.getInstance().getTempLine();
            String uuid = standingEntity.getStandingPositionUUID();
            for (Line line : tempLineList) {
                if (uuid.equals(line.getFromUUID())) {
                    tempBitmap = currentPointBitmap;
                } else if (uuid.equals(line.getToUUID())) {
                    tempBitmap = currentPointBitmap;
                }
            }
            if (mLineList != null) {
                for (Line line : mLineList) {
                    if (uuid.equals(line.getFromUUID()) || uuid.equals(line.getToUUID())) {
                        tempBitmap = currentPointBitmap;
                        break;
                    }
                }
            }
            if (uuid.equals(tempLine.getFromUUID())) {
                tempBitmap = currentPointBitmap;
            } else if (uuid.equals(tempLine.getToUUID())) {
                tempBitmap = currentPointBitmap;
            }
            // The bitmap is centred horizontally on the point, and the point sits 8 bitmap pixels
            // above its lower edge. With a 96-pixel bitmap at finallyScale 1 and the point at
            // (500, 500), left is 452 and top is 412.
            float left = pointX - tempBitmap.getWidth() / 2 * finallyScale;
            float top = pointY - tempBitmap.getHeight() * finallyScale + 8 * finallyScale;
            standMatrix.reset();
            // Scale first, then translate, so the offset (left, top) is not itself scaled.
            standMatrix.postScale(finallyScale, finallyScale);
            standMatrix.postTranslate(left, top);
            canvas.drawBitmap(tempBitmap, standMatrix, null);
            //点击区域
            standPath.reset();
            standPath.moveTo(left, top);
            standPath.lineTo(left + tempBitmap.getWidth() * finallyScale, top);
            standPath.lineTo(left + tempBitmap.getWidth() * finallyScale, top + tempBitmap.getHeight() * finallyScale);
            standPath.lineTo(left, top + tempBitmap.getHeight() * finallyScale);
            standPath.close();
            standPath.computeBounds(standRectF, true);
            standingEntity.matrixRegion.set((int) standRectF.left, (int) standRectF.top, (int) standRectF.right, (int) standRectF.bottom);
        }
        // viewFinishDraw is reported once after addPictureMatrixBitmapList, on the first draw that
        // has placed its markers.
        if (isInitData) {
            isInitData = false;
            mOnPointViewListener.viewFinishDraw();
        }
        //连线
        if (mLineList != null) {
            // Lines whose getCrossPic is false are drawn between the current positions of their
            // end markers, and lines missing either end are skipped; mLineList lines use one fixed
            // color, LineManager's temporary lines green.
            for (Line line : mLineList) {
                if (!line.getCrossPic()) {
                    StandingEntity fromStandingEntity = line.getFromStandingEntity();
                    StandingEntity toStandingEntity = line.getToStandingEntity();
                    if (fromStandingEntity != null && toStandingEntity != null) {
                        linePaint.setColor(-1426128896);
                        linePaint.setStrokeWidth(12 * finallyScale);
                        recyclePath.reset();
                        recyclePath.moveTo(fromStandingEntity.getTransPointX(), fromStandingEntity.getTransPointY());
                        recyclePath.lineTo(toStandingEntity.getTransPointX(), toStandingEntity.getTransPointY());
                        canvas.drawPath(recyclePath, linePaint);
                    }
                }
            }
        }
        for (Line line : LineManager.getInstance().getTempLineList()) {
            if (!line.getCrossPic()) {
                StandingEntity fromStandingEntity = line.getFromStandingEntity();
                StandingEntity toStandingEntity = line.getToStandingEntity();
                if (fromStandingEntity != null && toStandingEntity != null) {
                    linePaint.setColor(Color.GREEN);
                    linePaint.setStrokeWidth(12 * finallyScale);
                    recyclePath.reset();
                    recyclePath.moveTo(fromStandingEntity.getTransPointX(), fromStandingEntity.getTransPointY());
                    recyclePath.lineTo(toStandingEntity.getTransPointX(), toStandingEntity.getTransPointY());
                    canvas.drawPath(recyclePath, linePaint);
                }
            }
        }
        // Back to screen pixels for the text pass.
        canvas.restore();
        //标签文字，按屏幕坐标绘制
        for (StandingEntity standingEntity : pointList) {
            float pointX = standingEntity.getTransPointX();
            float pointY = standingEntity.getTransPointY();
            if (standingEntity.colorBit == null) {
                continue;
            }
            // Text size is reset to 33 each frame because the file-name tag below changes it to
            // titleTextSize.
            standingEntity.textPaint.setColor(-1);
            standingEntity.textPaint.setTextSize(33);
            String text = "" + standingEntity.viewId;
            tempPoint[0] = pointX;
            tempPoint[1] = pointY;
            // Maps the marker's canvas position to screen pixels; the number is centred there,
            // with its baseline textHeight (-45) pixels from the point, which puts it above the
            // point.
            scaleTransMatrix.mapPoints(tempPoint);
            canvas.drawText(text, tempPoint[0] - standingEntity.textPaint.measureText(text) / 2, tempPoint[1] + textHeight, standingEntity.textPaint);
            String originalFileName = standingEntity.originalFileName;
            if (isShowFileName && !TextUtils.isEmpty(originalFileName)) {
                text = originalFileName;
                // Names longer than 8 characters keep only their last 8: abcdefghij.jpg becomes
                // ghij.jpg.
                if (originalFileName.length() > 8) {
                    text = originalFileName.substring(originalFileName.length() - 8);
                }
                Paint.FontMetrics metrics = standingEntity.textPaint.getFontMetrics();
                KLog.e(text + ",ascent:" + metrics.ascent + ",descent:" + metrics.descent + ",leading:"
                        + metrics.leading + ",top:" + metrics.top + ",bottom:" + metrics.bottom);
                standingEntity.textPaint.setTextSize(titleTextSize);
                standingEntity.textPaint.getTextBounds(text, 0, text.length(), tempRect);
                float textLen = tempRect.right - tempRect.left;
                KLog.e();
                // The tag box spans the measured text width plus titlePadding on each side and is
                // titleHeight tall; its lower edge sits the marker bitmap height, less 8, plus
                // titleMarginTop pixels above the marker's screen point.
                float titleLeft = tempPoint[0] - textLen / 2 - titlePadding;
                float titleRight = tempPoint[0] + textLen / 2 + titlePadding;
                float titleBottom = tempPoint[1] - arrowFlagBitmap.getHeight() + 8 - titleMarginTop;
                float titleTop = titleBottom - titleHeight;
                titleDrawable.setBounds((int) titleLeft, (int) titleTop, (int) titleRight, (int) titleBottom);
                titleDrawable.draw(canvas);
                // The baseline is set half the text's bound height below the box centre, which
                // centres the glyph bounds vertically in the box.
                canvas.drawText(text, tempPoint[0] - textLen / 2,
                        (titleBottom + titleTop) / 2 + (tempRect.bottom - tempRect.top) / 2f,
                        standingEntity.textPaint);
            }
        }
    }

    /**
     * Ignores the parent's measure specs and always measures 10000 by 10000 pixels.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    /**
     * If the second down lands more than 46 pixels from the stored lift on either axis, nothing
     * happens. Otherwise, including when no lift is stored, the view returns to the fitted state
     * saved by calculateXY, allScale is refreshed and the stored lift is cleared.
     */
    private void doDoubleClick(MotionEvent event) {
        float doubleClickOffset = 46;
        if (firstUpEvent != null && (Math.abs(firstUpEvent.getX() - event.getX()) > doubleClickOffset
                || Math.abs(firstUpEvent.getY() - event.getY()) > doubleClickOffset)) {
            KLog.e(TAG, "doDoubleClick:DOUBLE_TAB out");
        } else {
            //双击恢复居中状态
            scaleTransMatrix.set(stateCenterMatrix);
            scaleRightTopMatrix.set(stateCenterRightTopMatrix);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
            firstUpEvent = null;
            invalidate();
        }
    }

    @NonNull
    private Path generatePath(float pointX, float pointY) {
        Path path = new Path();
        path.moveTo(pointX, pointY);
        path.lineTo(arrowFlagBitmap.getWidth() + pointX, pointY);
        path.lineTo(arrowFlagBitmap.getWidth() + pointX, arrowFlagBitmap.getHeight() + pointY);
        path.lineTo(pointX, arrowFlagBitmap.getHeight() + pointY);
        path.close();
        path.offset(-arrowFlagBitmap.getWidth() / 2, -arrowFlagBitmap.getHeight() + 8);
        return path;
    }

    /**
     * Bound to the looper of the thread that creates it; turns onTouchEvent's codes into marker
     * gestures: 0 stores the pressed marker, 1 plays a bounce and then reports a click, 2 clears
     * the press, and LONG_PRESS reports a long click. Each outcome sets standingEntity to null,
     * which stops a second outcome for the same press.
     */
    public class GestureHandler extends Handler {
        StandingEntity standingEntity;

        GestureHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    standingEntity = (StandingEntity) msg.obj;
                    break;
                case 1:
                    //单击事件的判定，长点击后没有动画和单击消息了
                    if (standingEntity != null && !animatorIng) {
                        mHandler.removeMessages(LONG_PRESS);
                        // The bounce starts 80 screen pixels above the marker, converted to canvas
                        // units by the zoom; at zoom 2 that is 40 units.
                        float start_y = standingEntity.getTransPointY() - 80 / scaleTransValues[0];
                        float end_y = standingEntity.getTransPointY();
                        // BounceEvaluator and this interpolator lift the marker and bring it back
                        // to end_y; the click is reported only when the animation ends.
                        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BounceEvaluator(), start_y, end_y);
                        valueAnimator.addUpdateListener(valueAnimator1 -> {
                            //标记点的变化
                            if (standingEntity != null)
                                standingEntity.setTransPointY((float) valueAnimator1.getAnimatedValue());
                            invalidate();
                        });
                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mOnPointViewListener.onPointViewClick(standingEntity);
                                standingEntity = null;
                                animatorIng = false;
                            }
                        });
                        valueAnimator.setInterpolator(new DecelerateAccelerateInterpolator());
                        valueAnimator.setDuration(300);
                        valueAnimator.start();
                        // Set after start so that onTouchEvent drops touches until onAnimationEnd
                        // clears it.
                        animatorIng = true;
                    }
                    break;
                case 2:
                    //滑动和缩放过程中消除长点击消息
                    mHandler.removeMessages(LONG_PRESS);
                    standingEntity = null;
                    break;
                case LONG_PRESS:
                    // Fires only if no lift or move has cleared the pressed marker before the
                    // delay ran out.
                    if (standingEntity != null) {
                        //长点击事件
                        mOnPointViewListener.onPointViewLongClick(standingEntity);
                        standingEntity = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private Paint circleBluePaint;
    private Paint pathPaint;
    private Matrix scaleTransMatrix = new Matrix();//视图整体伸缩平移变换
    Matrix tempScaleMatrix = new Matrix();
    private Matrix scaleTransInverseMatrix = new Matrix();
    /**
     * Fitted state saved by calculateXY and restored by a double tap.
     */
    Matrix stateCenterMatrix = new Matrix();
    Matrix stateCenterRightTopMatrix = new Matrix();
    private Matrix scaleRightTopMatrix = new Matrix();//以右上角为原点的视图伸缩平移变换

    /**
     * Screen width and height in pixels; the constructor subtracts the action bar size from the
     * height.
     */
    private int[] screenSize;
    /**
     * Current uniform zoom, kept equal to scaleTransMatrix entry 0.
     */
    private float allScale;
    float midX, midY;
    /**
     * Pictures with their placement matrices, regions and markers; addPictureMatrixBitmapList
     * replaces them as a whole.
     */
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new CopyOnWriteArrayList<>();//bitmap_data
    /**
     * currentPointBitmap comes from arrowFlagBitmap through ImageDispose.handleImage and marks
     * selected or linked markers; arrowFlagBitmap is the resized base used for sizes, outlines and
     * per-user tinting.
     */
    private Bitmap currentPointBitmap;
    private Bitmap arrowFlagBitmap;
    /**
     * Translation-only matrix whose translation is the dragged marker's canvas position.
     */
    private Matrix arrowMatrix = new Matrix();

    private List<UserColor> workerColors;
    /**
     * Sets up the bitmaps, paints, tag resources and gesture handler, then reads the screen size
     * used to centre new markers and to fit content.
     */
    public DrawPicView(Context context) {
        super(context);
        initArrowView(context);
        initPaint();
        initTitle();
        initGestureHandler();

        mScaleDragDetector = new NewSiteGestureDetector(context, this);
        screenSize = ScreenUtils.getScreenSize(context, false);

        // The height is reduced by the action bar, so centring uses the visible area.
        screenSize[1] = screenSize[1] - getActionBarSize(context);

        scaleRightTopMatrix.postTranslate(screenSize[0], 0);//画布平移到画面右上角
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);
    }

    private void initPaint() {
        circleBluePaint = new Paint();
        circleBluePaint.setStyle(Paint.Style.STROKE);
        circleBluePaint.setStrokeWidth(6);
        circleBluePaint.setAntiAlias(true);
        circleBluePaint.setColor(-16448007);
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(-12255420);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initTitle() {
        titlePadding = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        titleMarginTop = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        titleTextSize = getResources().getDimension(R.dimen.sp_12);
        titleDrawable = getResources().getDrawable(R.drawable.rect_transparent_grey_corner_6);
    }

    /**
     * Reads the theme's actionBarSize attribute in pixels, 0 if it is absent, and recycles the
     * TypedArray even if reading fails.
     */
    protected int getActionBarSize(Context context) {
        int[] attribute = new int[]{android.R.attr.actionBarSize};
        TypedArray array = context.getTheme().obtainStyledAttributes(attribute);
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }

    public DrawPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnPointViewListener mOnPointViewListener;

    public void setPointListener(OnPointViewListener onPointViewListener) {
        mOnPointViewListener = onPointViewListener;
    }

    private void initGestureHandler() {
        mHandler = new GestureHandler();
    }

    /**
     * Vertical offset of the number from the marker's screen point; negative means above.
     */
    private int textHeight = -45;
    private Constant mConstant;
    /**
     * Markers per uploader id, with one list for each user in workerColors; each list is in
     * creation order and drives the numbering.
     */
    private LongSparseArray<List<StandingEntity>> workerStands = new LongSparseArray<>();
    /**
     * Edge length in pixels of the resized marker bitmap.
     */
    private int standSize = 96;

    public interface OnPointViewListener {
        void onPointViewClick(StandingEntity standingEntity);

        void onPointViewLongClick(StandingEntity standingEntity);

        void viewFinishDraw();
    }

    public void setWorkers(List<UserColor> workerColors) {
        this.workerColors = workerColors;
    }

    public void setUser(Constant constant) {
        this.mConstant = constant;
    }

    public void setCrossPicture(boolean crossPicture) {
        mCrossPicture = crossPicture;
    }

    private GestureHandler mHandler;

    public GestureHandler getGestureHandler() {
        return mHandler;
    }

    /**
     * Count of the logged-in user's markers; LongSparseArray.get returns null for an id with no
     * list, so that user must have one.
     */
    public int getWorkerStandSzie() {
        return workerStands.get(mConstant.userId).size();
    }

    /**
     * Loads the marker image from assets and resizes it to a standSize square; on an IOException
     * both bitmaps stay null and only the stack trace is printed.
     */
    private void initArrowView(Context context) {
        try {
            arrowFlagBitmap = ImageDispose.changeBitmapSize(BitmapFactory.decodeStream(context.getAssets().open("add_location_img.png")), standSize, standSize);
            currentPointBitmap = ImageDispose.handleImage(arrowFlagBitmap, 0, 0, 255);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isChangeStandingPositionMode;

    public void setSelectePointMode(boolean selectPointMode) {
        this.selectPointMode = selectPointMode;
    }

    /**
     * Creates a marker for the logged-in user at the canvas point under the screen centre, numbers
     * it, colors it with the user's color and binds it to currentPictureId, all on an io thread.
     * The main thread then adds it to both marker lists, redraws and calls the listener. Any
     * exception, such as no UserColor matching the user, ends in listener.onError instead.
     */
    public void addStandingEntityFromFile(@NonNull OnFileStandingAddedListener listener) {
        Observable.create(e -> {
            arrowMatrix = new Matrix();
            tempMatrix = new Matrix();
            scaleTransMatrix.invert(scaleTransInverseMatrix);
            scaleTransInverseMatrix.getValues(centerPointValues);
            // Screen centre mapped to canvas units through the inverse view matrix: at zoom 2 with
            // translation (100, 50) and a 1080 by 1920 area, (540, 960) becomes (220, 455).
            endX = centerPointValues[0] * screenSize[0] / 2 + centerPointValues[1] * screenSize[1] / 2 + centerPointValues[2];
            endY = centerPointValues[3] * screenSize[0] / 2 + centerPointValues[4] * screenSize[1] / 2 + centerPointValues[5];
            arrowMatrix.postTranslate(endX, endY);
            currentStandingEntity = new StandingEntity();
            currentStandingEntity.setStandingPositionUUID(UUID.randomUUID().toString().replaceAll("-", ""));
            currentStandingEntity.setProjectId(projectId);
            List<StandingEntity> stand = new ArrayList<>();
            UserColor worker = null;
            for (int i = 0; i < workerColors.size(); i++) {
                if (mConstant.userId == workerColors.get(i).getUserId()) {
                    worker = workerColors.get(i);
                    break;
                }
            }
            // Finds this user's list; stand stays a fresh list when workerStands has none for the
            // user.
            for (int i = 0; i < workerStands.size(); i++) {
                long userId = workerStands.keyAt(i);
                if (userId == worker.getUserId()) {
                    stand = workerStands.get(userId);
                    break;
                }
            }
            List<StandingEntity> user_set = new ArrayList<>();
            List<StandingEntity> user_add = new ArrayList<>();
            // Markers with userSetViewId 0 are numbered automatically; the rest carry a number the
            // user set.
            for (StandingEntity standingEntity : stand) {
                if (standingEntity.getUserSetViewId()==0) {
                    user_set.add(standingEntity);
                } else {
                    user_add.add(standingEntity);
                }
            }
            // With standAddLess 0 the new number is one past the count of auto-numbered markers,
            // so three such markers give 4. Otherwise it is standAddLess plus one, stored back and
            // on the marker: 5 gives 6, and the next call gives 7.
            if (standAddLess==0){
                currentStandingEntity.viewId = user_set.size()+1;
            }else {
                currentStandingEntity.viewId = standAddLess+1;
                standAddLess = currentStandingEntity.viewId;
                currentStandingEntity.setUserSetViewId(currentStandingEntity.viewId);
                currentStandingEntity.setStandAddIdNum(standAddLess);
            }
            currentStandingEntity.setTransPointX(endX);
            currentStandingEntity.setTransPointY(endY);
            currentStandingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, worker.getColor());
            Log.i(TAG, "addStandingEntity:color: " + worker.getColor());
            currentStandingEntity.textPaint.setStyle(Paint.Style.FILL);
            currentStandingEntity.textPaint.setStrokeWidth(1);
            currentStandingEntity.textPaint.setAntiAlias(true);
            currentStandingEntity.textPaint.setColor(worker.getColor());
            currentStandingEntity.textPaint.setTextSize(33);
            // Picture coordinates are filled only when a picture is current; the comparison
            // unboxes each picture's id.
            if (currentPictureId != -1) {
                currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                    pictureMatrixBitmap.reverseMatrix.getValues(values);
                    float picX = endX * values[0] + endY * values[1] + values[2];
                    float picY = endX * values[3] + endY * values[4] + values[5];

                    if (currentPictureId == pictureMatrixBitmap.floorPlanPictureId) {
                        currentStandingEntity.setPointX(picX);
                        currentStandingEntity.setPointY(picY);
                    }
                }
            }
            stand.add(currentStandingEntity);
            e.onNext(currentStandingEntity);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    StandingEntity standingEntity = (StandingEntity) o;
                    pointList.add(standingEntity);
                    pointListCopy.add(standingEntity);
                    invalidate();
                    listener.onFileStandingAdded(standingEntity);
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                    listener.onError();
                });
    }
    public interface OnFileStandingAddedListener {
        void onFileStandingAdded(StandingEntity standingEntity);

        void onError();
    }
    /**
     * 为当前仪器添加一个标记
     */
    public void addStandingEntity() {
        // Same placement, numbering and coloring as addStandingEntityFromFile, but the io thread
        // also adds the marker to both lists, and the main thread plays a 400 ms drop from 200
        // screen pixels above. Errors are only logged.
        Observable.create(e -> {
            arrowMatrix = new Matrix();
            tempMatrix = new Matrix();
            scaleTransMatrix.invert(scaleTransInverseMatrix);
            scaleTransInverseMatrix.getValues(centerPointValues);
            endX = centerPointValues[0] * screenSize[0] / 2 + centerPointValues[1] * screenSize[1] / 2 + centerPointValues[2];
            endY = centerPointValues[3] * screenSize[0] / 2 + centerPointValues[4] * screenSize[1] / 2 + centerPointValues[5];
            arrowMatrix.postTranslate(endX, endY);
            currentStandingEntity = new StandingEntity();
            currentStandingEntity.setStandingPositionUUID(UUID.randomUUID().toString().replaceAll("-", ""));
            currentStandingEntity.setProjectId(projectId);
            List<StandingEntity> stand = new ArrayList<>();
            UserColor worker = null;
            for (int i = 0; i < workerColors.size(); i++) {
                if (mConstant.userId == workerColors.get(i).getUserId()) {
                    worker = workerColors.get(i);
                    break;
                }
            }
            for (int i = 0; i < workerStands.size(); i++) {
                long userId = workerStands.keyAt(i);
                if (userId == worker.getUserId()) {
                    stand = workerStands.get(userId);
                    break;
                }
            }
            List<StandingEntity> user_set = new ArrayList<>();
            List<StandingEntity> user_add = new ArrayList<>();
            for (StandingEntity standingEntity : stand) {
                if (standingEntity.getUserSetViewId()==0) {
                    user_set.add(standingEntity);
                } else {
                    user_add.add(standingEntity);
                }
            }
           if (standAddLess==0){
               currentStandingEntity.viewId = user_set.size()+1;
            }else {
               currentStandingEntity.viewId = standAddLess+1;
               standAddLess = currentStandingEntity.viewId;
               currentStandingEntity.setUserSetViewId(currentStandingEntity.viewId);
               currentStandingEntity.setStandAddIdNum(standAddLess);
            }
            currentStandingEntity.setTransPointX(endX);
            currentStandingEntity.setTransPointY(endY);
            currentStandingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, worker.getColor());
            Log.i(TAG, "addStandingEntity:color: " + worker.getColor());
            currentStandingEntity.textPaint.setStyle(Paint.Style.FILL);
            currentStandingEntity.textPaint.setStrokeWidth(1);
            currentStandingEntity.textPaint.setAntiAlias(true);
            currentStandingEntity.textPaint.setColor(worker.getColor());
            currentStandingEntity.textPaint.setTextSize(33);
            if (currentPictureId != -1) {
                currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                    pictureMatrixBitmap.reverseMatrix.getValues(values);
                    float picX = endX * values[0] + endY * values[1] + values[2];
                    float picY = endX * values[3] + endY * values[4] + values[5];

                    if (currentPictureId == pictureMatrixBitmap.floorPlanPictureId) {
                        currentStandingEntity.setPointX(picX);
                        currentStandingEntity.setPointY(picY);
                    }
                }
            }
            stand.add(currentStandingEntity);
            pointList.add(currentStandingEntity);
            pointListCopy.add(currentStandingEntity);
            // Start and end Y are carried in two throwaway entities because StandEvaluator reads
            // only their Y and writes the result into currentStandingEntity.
            float start_y = currentStandingEntity.getTransPointY() - 200 / scaleTransValues[0];
            float end_y = currentStandingEntity.getTransPointY();
            StandingEntity oldStandingEntity = new StandingEntity();
            StandingEntity newStanding = new StandingEntity();
            oldStandingEntity.setTransPointY(start_y);
            newStanding.setTransPointY(end_y);
            //自动模式下连接最后两个标记
            if (pointList.size()>1&&autoMode){

                LineManager.getInstance().addLine(pointList.get(pointList.size()-2));
                LineManager.getInstance().addLine(pointList.get(pointList.size()-1));
            }
            e.onNext(new StandingEntity[]{oldStandingEntity, newStanding});
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    StandingEntity[] array = (StandingEntity[]) o;
                    // The evaluator's null return is unused; its side effect moves the marker, and
                    // the update listener redraws.
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(new StandEvaluator(), array[0], array[1]);
                    valueAnimator.addUpdateListener(valueAnimator1 -> {
                        //标记点的变化
                        invalidate();
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animatorIng = false;
                        }
                    });
                    valueAnimator.setInterpolator(new DecelerateInterpolator(3));
                    valueAnimator.setDuration(400);
                    valueAnimator.start();
                    animatorIng = true;
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }

    /**
     * Returns the last marker in pointList after rebuilding its outline, setting pointRegion to
     * the path clipped to its bounds, and setting picX/picY to the original size of its picture.
     * An empty pointList throws, as does a marker with no picture id, because of the unboxing.
     */
    public StandingEntity getLastStandingEntity() {
        StandingEntity standingEntity = pointList.get(pointList.size() - 1);
        RectF r = new RectF();
        standingEntity.pointPath = generatePath(standingEntity.getTransPointX(), standingEntity.getTransPointY());
        standingEntity.pointPath.computeBounds(r, true);
        standingEntity.pointRegion.setPath(standingEntity.pointPath, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            if (pictureMatrixBitmap.floorPlanPictureId.longValue() == standingEntity.getFloorPlanPictureId().longValue()) {
                standingEntity.setPicX(pictureMatrixBitmap.originWidth);
                standingEntity.setPicY(pictureMatrixBitmap.originHeight);
            }
        }
        return standingEntity;
    }

    private StandingEntity currentStandingEntity = new StandingEntity();
    StandingEntity unChangeStandingEntity;

    public void removeStandingEntity(int viewId, long uploadId) {
        // On an io thread: removes the first marker with this number and uploader from both lists,
        // removes the first entry with this number from that uploader's list and renumbers the
        // rest, then refills pointList from pointListCopy, which drops any visibility filter. The
        // redraw runs on the main thread through the transformer from setLife.
        Observable.create(e -> {

            Iterator<StandingEntity> iterator = pointList.iterator();
            while (iterator.hasNext()) {
                StandingEntity standingEntity = iterator.next();
                if (standingEntity.viewId == viewId && standingEntity.getUploaderId() == uploadId) {
                    pointList.remove(standingEntity);
                    pointListCopy.remove(standingEntity);
                    break;
                }
            }
            for (int i = 0; i < workerStands.size(); i++) {
                long userId = workerStands.keyAt(i);
                if (userId == uploadId) {
                    List<StandingEntity> stands = workerStands.get(userId);
                    for (StandingEntity standingEntity : stands) {
                        if (standingEntity.getViewId() == viewId) {
                            stands.remove(standingEntity);
                            break;
                        }
                    }
                    List<StandingEntity> users = new ArrayList<>();
                    users.addAll(stands);
                    // Renumbering works on a copy: user-set markers take their own number and
                    // leave the copy, and the index steps back so the next item is not skipped.
                    // For [A auto, B set 7, C auto] this gives A 1, B 7, C 2.
                    for (int m = 0; m < users.size(); m++) {
                        StandingEntity standingEntity = users.get(m);
                        if (standingEntity.getUserSetViewId()!=0){
                            standingEntity.viewId = standingEntity.getUserSetViewId();
                            users.remove(standingEntity);
                            m = m-1;
                        }else {
                            standingEntity.viewId =  m + 1;
                        }
                    }
                    break;
                }
            }
            pointList.clear();
            pointList.addAll(pointListCopy);
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(life)
                .subscribe(o -> {
                    invalidate();
                }, KLog::e);
    }

    /**
     * removeStandingEntity composes its stream with this, so it has to be set before that call.
     */
    private LifecycleTransformer life;

    public void setLife(LifecycleTransformer life) {
        this.life = life;
    }

    /**
     * Removes currentStandingEntity from the user's list and from both marker lists; the user must
     * have a list in workerStands.
     */
    public void removeLastStandingEntity() {
        List<StandingEntity> stands = workerStands.get(mConstant.userId);
        if (currentStandingEntity != null) {
            stands.remove(currentStandingEntity);
            pointList.remove(currentStandingEntity);
            pointListCopy.remove(currentStandingEntity);
        }
        invalidate();
    }

    /**
     * pointList becomes the markers of pointListCopy whose UUID is in the given list, in
     * pointListCopy order; a UUID listed twice adds its marker twice.
     */
    public void setStandsVisible(List<String> standingPositionUUIDs) {
        pointList.clear();
        for (int i = 0; i < pointListCopy.size(); i++) {
            for (int m = 0; m < standingPositionUUIDs.size(); m++) {
                if (Objects.equals(pointListCopy.get(i).getStandingPositionUUID(), standingPositionUUIDs.get(m))) {
                    pointList.add(pointListCopy.get(i));
                }
            }
        }
        invalidate();
    }

    /**
     * Undoes setStandsVisible by showing every loaded marker again.
     */
    public void setStandAllVisible() {
        pointList.clear();
        pointList.addAll(pointListCopy);
        invalidate();
    }
    /**
     * Last user-set number; while it is nonzero, new markers get the next number after it instead
     * of automatic numbering.
     */
    private int standAddLess;
    public void setStandAddLessNum(int AddNum){
        this.standAddLess = AddNum;
    }

   /**
    * Formats a color int as #rrggbb by dropping the first two hex digits; toHexString gives eight
    * digits only when the alpha byte is 0x10 or more, e.g. 0xFF3366CC gives #3366cc.
    */
   public String int2ToStr(int int2) {
        String string = Integer.toHexString(int2);
        string = "#" + string.substring(2);
        return string;
    }

    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> list, boolean isRefreshPic) {
        // Replaces all pictures and markers on an io thread. Markers come from each picture's
        // standingPositionList and are sorted, grouped and numbered per user, tinted with that
        // user's color and given outline regions, then copied to pointListCopy and passed to
        // LineManager. With isRefreshPic the view is also refitted, and isInitData makes the next
        // draw report viewFinishDraw.
        Observable.create(e -> {
            pointList.clear();
            pointListCopy.clear();
            isInitData = true;
            //图纸
            pictureMatrixBitmapList.clear();
            pictureMatrixBitmapList.addAll(list);
            //标签
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                PictureMatrixBitmap pictureMatrixBitmap = pictureMatrixBitmapList.get(i);
                pointList.addAll(pictureMatrixBitmap.standingPositionList);
                // After the loop, the last picture in the list is current.
                currentPictureId = pictureMatrixBitmap.floorPlanPictureId;
            }
            StandingEntity[] arr = pointList.toArray(new StandingEntity[0]);
            // Arrays.asList wraps the array, so sorting the list reorders the array before it
            // replaces pointList's content.
            List<StandingEntity> list1 = Arrays.asList(arr);
            // Markers are ordered by creation time, oldest first.
            Collections.sort(list1, (s1, s2) -> Long.compare(s1.getStandingPositionCreateTime(), s2.getStandingPositionCreateTime()));
            pointList.clear();
            pointList.addAll(list1);
            //用户中心化处理标签
            workerStands.clear();
            // One empty list per worker with a color; markers whose uploader has no color go into
            // none of them.
            for (int i = 0; i < workerColors.size(); i++) {
                workerStands.put(workerColors.get(i).getUserId(), new ArrayList<>());
            }
            for (StandingEntity standingEntity : pointList) {
                for (int i = 0; i < workerStands.size(); i++) {
                    if (standingEntity.getUploaderId() == workerStands.keyAt(i)) {
                        List<StandingEntity> list2 = workerStands.get(workerStands.keyAt(i));
                        list2.add(standingEntity);
                    }
                }
            }
            for (int i = 0; i < workerStands.size(); i++) {
                long user = workerStands.keyAt(i);
                // Color stays 0 if no worker matches; if several match, the last one wins.
                int color = 0;
                for (int m = 0; m < workerColors.size(); m++) {
                    if (workerColors.get(m).getUserId() == user)
                        color = workerColors.get(m).getColor();
                }
                if (workerStands.get(user)==null){
                    continue;
                }
                List<StandingEntity> stands = new ArrayList<>();
                stands.addAll(workerStands.get(user));
                // Auto-numbered markers get 1, 2, ... in creation order; user-set ones keep their
                // own number and leave the working copy, with the index stepped back. Every marker
                // is tinted either way.
                for (int i2 = 0; i2 < stands.size(); i2++) {
                    StandingEntity standingEntity = stands.get(i2);
                    if (standingEntity.getUserSetViewId()!=0){
                        standingEntity.viewId = standingEntity.getUserSetViewId();
                        stands.remove(standingEntity);
                        i2 = i2-1;
                    }else {
                        standingEntity.viewId = i2 + 1;
                    }
                    standingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, color);
                    standingEntity.textPaint.setStyle(Paint.Style.FILL);
                    standingEntity.textPaint.setStrokeWidth(1);
                    standingEntity.textPaint.setAntiAlias(true);
                    standingEntity.textPaint.setColor(color);
                    standingEntity.textPaint.setTextSize(33);
                }
            }
            RectF r = new RectF();

            // Outline and pointRegion at each marker's stored canvas position, with the same
            // anchor as the drawn bitmap at zoom 1.
            for (int i = 0; i < pointList.size(); i++) {
                StandingEntity standingEntity = pointList.get(i);
                float pointX = standingEntity.getTransPointX();
                float pointY = standingEntity.getTransPointY();
                standingEntity.pointPath = generatePath(pointX, pointY);
                standingEntity.pointPath.computeBounds(r, true);
                standingEntity.pointRegion.set((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
            }
            pointListCopy.addAll(pointList);
            // Refitting runs after the pictures are in place because calculateXY reads their
            // paths.
            if (isRefreshPic) calculateXY();
            // Hands the sorted markers to LineManager under floorPlanPictureId, the value from
            // setFloorPlanPictureId.
            LineManager.getInstance().addPointList(floorPlanPictureId, pointList);
            e.onNext(1);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            postInvalidate();
        }, throwable -> KLog.e(throwable));
    }

    private Matrix getReverseMatrix() {
        Matrix temp = new Matrix();
        float[] values = new float[9];
        values[0] = scaleTransValues[0];
        values[1] = -scaleTransValues[1];
        values[3] = -scaleTransValues[3];
        values[4] = scaleTransValues[4];
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        values[2] = -(scaleTransValues[2] * values[0] + scaleTransValues[5] * values[1]);
        values[5] = -(scaleTransValues[2] * values[3] + scaleTransValues[5] * values[4]);
        temp.setValues(values);
        return temp;
    }

    /**
     * Fits all pictures on screen. It takes the union of their path bounds, moves its centre to
     * the screen centre, then scales about the screen centre by the smaller of the width and
     * height ratios so the whole union fits. For 2000 by 1000 content on a 1080 by 1920 area the
     * ratios are 0.54 and 1.92, so the zoom is 0.54. The result is saved as the double-tap state,
     * and allScale is refreshed.
     */
    private void calculateXY() {
        scaleTransMatrix.reset();
        scaleRightTopMatrix.reset();
        // Bounds start inverted so that the first picture sets them.
        float maxPointX = -Integer.MAX_VALUE, maxPointY = -Integer.MAX_VALUE;
        float startX = Integer.MAX_VALUE, startY = Integer.MAX_VALUE;
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            RectF r = new RectF();
            pictureMatrixBitmap.path.computeBounds(r, true);
            if (r.right > maxPointX) maxPointX = r.right;
            if (r.top < startY) startY = r.top;
            if (r.left < startX) startX = r.left;
            if (r.bottom > maxPointY) maxPointY = r.bottom;
        }
        //图形中心坐标
        midX = (maxPointX + startX) / 2;
        midY = (maxPointY + startY) / 2;
        float moveX = midX - screenSize[0] / 2;
        float moveY = midY - screenSize[1] / 2;
        float xScale = Math.abs(maxPointX - startX);
        float yScale = Math.abs(maxPointY - startY);
        //图形中心平移到屏幕中心
        scaleTransMatrix.postTranslate(-moveX, -moveY);
        scaleRightTopMatrix.postTranslate(-moveX, -moveY);
        float needScale;
        if (screenSize[0] / xScale > screenSize[1] / yScale) {
            needScale = screenSize[1] / yScale;
        } else needScale = screenSize[0] / xScale;
        scaleTransMatrix.postScale(needScale, needScale, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(needScale, needScale, screenSize[0] / 2, screenSize[1] / 2);
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
        scaleTransMatrix.getValues(scaleTransValues);//得到图纸当前形变矩阵参数
        allScale = scaleTransValues[0];
    }

    /**
     * Starts moving the logged-in user's marker number SPNum, counted from 1 in that user's list,
     * and returns false for 0, negative values or numbers past the end. The original position and
     * picture are kept in unChangeStandingEntity for cancelChangeStandingPosition, and the drag
     * matrix starts at the marker.
     */
    public boolean changeStandingPosition(int SPNum) {
        List<StandingEntity> stands = new ArrayList<>();
        for (int i = 0; i < workerStands.size(); i++) {
            stands = workerStands.get(mConstant.userId);
        }
        if (SPNum > stands.size() || SPNum <= 0) {
            return false;
        }
        isChangeStandingPositionMode = true;
        currentStandingEntity = stands.get(SPNum - 1);
        currentPictureId = currentStandingEntity.getFloorPlanPictureId();
        endX = currentStandingEntity.getTransPointX();
        endY = currentStandingEntity.getTransPointY();
        unChangeStandingEntity = new StandingEntity();
        unChangeStandingEntity.setViewId(SPNum);
        unChangeStandingEntity.setTransPointX(currentStandingEntity.getTransPointX());
        unChangeStandingEntity.setTransPointY(currentStandingEntity.getTransPointY());
        unChangeStandingEntity.setFloorPlanPictureId(currentStandingEntity.getFloorPlanPictureId());
        tempMatrix = new Matrix();
        arrowMatrix = new Matrix();
        arrowMatrix.postTranslate(endX, endY);
        KLog.e(TAG, "changeStandingPosition: " + SPNum);
        invalidate();
        return true;
    }

    public void setChange(boolean change) {
        isChangeStandingPositionMode = change;
    }

    /**
     * Same as the numbered version but for a given marker; it also clears isChangUp, so moves are
     * ignored until the current finger lifts. It always returns true.
     */
    public boolean changeStandingPosition(StandingEntity standingEntity) {
        isChangeStandingPositionMode = true;
        isChangUp = false;
        currentStandingEntity = standingEntity;
        currentPictureId = currentStandingEntity.getFloorPlanPictureId();
        endX = currentStandingEntity.getTransPointX();
        endY = currentStandingEntity.getTransPointY();
        unChangeStandingEntity = new StandingEntity();
        unChangeStandingEntity.setViewId(standingEntity.getViewId());
        unChangeStandingEntity.setTransPointX(currentStandingEntity.getTransPointX());
        unChangeStandingEntity.setTransPointY(currentStandingEntity.getTransPointY());
        unChangeStandingEntity.setFloorPlanPictureId(currentStandingEntity.getFloorPlanPictureId());
        tempMatrix = new Matrix();
        arrowMatrix = new Matrix();
        arrowMatrix.postTranslate(endX, endY);
        invalidate();
        return true;
    }

    public StandingEntity getCurrentStandingEntity() {
        return currentStandingEntity;
    }
    public void setCurrentStandingEntity(StandingEntity standingEntity) {
        currentStandingEntity = standingEntity;
    }


    /**
     * Puts the marker back at the position saved when moving started, rebuilds its outline and
     * region, and clears currentStandingEntity; a change must have been started first, because
     * unChangeStandingEntity is read.
     */
    public void cancelChangeStandingPosition() {
        isChangeStandingPositionMode = false;
        currentStandingEntity.setTransPointX(unChangeStandingEntity.getTransPointX());
        currentStandingEntity.setTransPointY(unChangeStandingEntity.getTransPointY());
        RectF r = new RectF();

        currentStandingEntity.pointPath = generatePath(currentStandingEntity.getTransPointX(), currentStandingEntity.getTransPointY());
        currentStandingEntity.pointPath.computeBounds(r, true);
        currentStandingEntity.pointRegion.set((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);

        endX = unChangeStandingEntity.getTransPointX();
        endY = unChangeStandingEntity.getTransPointY();
        currentStandingEntity = null;
        invalidate();
    }

    /**
     * Ends change mode without restoring, keeping the new position.
     */
    public void updateStandingPositionSuccess() {
        isChangeStandingPositionMode = false;
    }

    public void setOnPointViewClickListener(OnPointViewListener onPointViewListener) {
        mOnPointViewListener = onPointViewListener;
    }

    public void toggleShowFileName() {
        isShowFileName = !isShowFileName;
        invalidate();
    }

    public boolean isShowFileName() {
        return isShowFileName;
    }

    private List<Line> mLineList;


    /**
     * Lines drawn between markers in one fixed color; null draws none.
     */
    public void setLineList(List<Line> lineList) {
        mLineList = lineList;
        postInvalidate();
    }

    public List<Line> getLineList() {
        return mLineList;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public boolean getAutoMode() {
        return autoMode;
    }

    private long floorPlanPictureId;

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    /**
     * Shifts the content 50 screen pixels left.
     */
    public void translateLeft() {
        scaleTransMatrix.postTranslate(-50, 0);
        scaleRightTopMatrix.postTranslate(-50, 0);
        scaleTransMatrix.getValues(scaleTransValues);
        allScale = scaleTransValues[0];
        invalidate();
    }

    /**
     * Renames a picture id everywhere it is held, then rebuilds the per-user marker lists from
     * pointListCopy. Markers hidden by a filter stay in those lists.
     */
    public void changeFloorId(long oldFloorId, long newFloorId) {
        KLog.e("changeFloorId   oldFloorId:" + oldFloorId + " newFloorId:" + newFloorId);
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            PictureMatrixBitmap pictureMatrixBitmap = pictureMatrixBitmapList.get(i);
            if (pictureMatrixBitmap.floorPlanPictureId == oldFloorId) {
                KLog.e("pictureMatrixBitmap  floorPlanPictureId:" + oldFloorId);
                pictureMatrixBitmap.floorPlanPictureId = newFloorId;
            }
        }

        for (int i = 0; i < pointList.size(); i++) {
            StandingEntity standingEntity = pointList.get(i);
            if (standingEntity.getFloorPlanPictureId() == oldFloorId) {
                KLog.e("pointList  floorPlanPictureId:" + oldFloorId);
                standingEntity.setFloorPlanPictureId(newFloorId);
            }
        }

        for (int i = 0; i < pointListCopy.size(); i++) {
            StandingEntity standingEntity = pointListCopy.get(i);
            if (standingEntity.getFloorPlanPictureId() == oldFloorId) {
                KLog.e("pointListCopy  floorPlanPictureId:" + oldFloorId);
                standingEntity.setFloorPlanPictureId(newFloorId);
            }
        }
        // The current marker may have no picture id, so null is checked before the comparison
        // unboxes it.
        if (currentStandingEntity.getFloorPlanPictureId()!=null&&currentStandingEntity.getFloorPlanPictureId() == oldFloorId) {
            KLog.e("currentStandingEntity  floorPlanPictureId:" + oldFloorId);
            currentStandingEntity.setFloorPlanPictureId(newFloorId);
        }
        if (currentPictureId == oldFloorId) {
            KLog.e("currentPictureId  floorPlanPictureId:" + oldFloorId);
            currentPictureId = newFloorId;
        }
        // The rebuilt lists follow pointListCopy order; viewId values are not recomputed here.
        workerStands.clear();
        for (int i = 0; i < workerColors.size(); i++) {
            workerStands.put(workerColors.get(i).getUserId(), new ArrayList<>());
        }
        for (StandingEntity standingEntity : pointListCopy) {
            for (int i = 0; i < workerStands.size(); i++) {
                if (standingEntity.getUploaderId() == workerStands.keyAt(i)) {
                    List<StandingEntity> list2 = workerStands.get(workerStands.keyAt(i));
                    list2.add(standingEntity);
                }
            }
        }

    }

    private boolean isSampleSize;//本地图片压缩

    /**
     * Turns on the five-times pre-scale of picture bitmaps in onDraw.
     */
    public void isInSampleSize(boolean isSampleSize) {
        this.isSampleSize = isSampleSize;
    }
    /**
     * Set by addPictureMatrixBitmapList and cleared by the first draw that reports viewFinishDraw.
     */
    private boolean isInitData;
    public interface PicLoadedListener {
        void onPicLoaded();
    }

    /**
     * Id of the picture the current marker is bound to, or of the last loaded picture.
     */
    public long getCurrFloorPlanPictureId() {
        return currentPictureId;
    }

    /**
     * Linear interpolation of Y between two entities, written straight into currentStandingEntity;
     * it returns null because only that side effect is used.
     */
    public class StandEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            StandingEntity startStanding = (StandingEntity) startValue;
            StandingEntity endStanding = (StandingEntity) endValue;
            currentStandingEntity.setTransPointY(startStanding.getTransPointY() + (endStanding.getTransPointY() - startStanding.getTransPointY()) * fraction);
            return null;
        }
    }

    /**
     * Jumps to the end value, moves toward the midpoint, then goes back to the end linearly. With
     * start 20 and end 100: fraction 0 gives 100, 0.25 gives 80, 0.5 gives 60 and 1 gives 100, so
     * a marker at 100 rises by half the start offset and lands again.
     */
    public class BounceEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float start = (float) startValue;
            float end = (float) endValue;
            if (fraction < 0.5) {
                return end + (start - end) * fraction;
            } else {
                return start + (end - start) * fraction;
            }
        }
    }

    /**
     * Sine-based time curve that slows into the midpoint and speeds out of it: 0 maps to 0, 0.25
     * to about 0.354, 0.5 to 0.5, 0.75 to about 0.646 and 1 to 1, and both branches meet at 0.5.
     */
    public class DecelerateAccelerateInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            float result;
            if (input <= 0.5) {
                result = (float) Math.sin(Math.PI * input) / 2;
            } else {
                result = (float) (2 - Math.sin(Math.PI * input)) / 2;
            }
            return result;
        }
    }

}
