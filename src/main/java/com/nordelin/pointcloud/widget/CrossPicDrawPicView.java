/*
 * Shows several floor-plan bitmaps on one canvas and lets the user pan, zoom, tap and long-press
 * standing-point pins, and add, drag and remove them, drawing lines between linked pins. Touches
 * go to NewSiteGestureDetector, which calls back onDrag and onScale to change scaleTransMatrix,
 * the single transform that onDraw concatenates. Pictures, pins and lines therefore live in
 * content coordinates, while pins and labels keep a fixed screen size by scaling with 1/allScale.
 * Pin taps are timed through GestureHandler messages, and adding or removing a pin updates
 * pointList (shown), pointListCopy (all) and workerStands (per uploader) together. setUser and
 * setWorkers must be called before addPictureMatrixBitmapList or addStandingEntity, which read
 * mConstant and workerColors.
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
import android.graphics.RectF;
import android.graphics.Region;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

/**
 * 跨楼层绘制
 */
public class CrossPicDrawPicView extends View implements OnGestureListener {
    /**
     * Platform timing values: TAP_TIMEOUT plus LONGPRESS_TIMEOUT is the delay before a held pin
     * fires a long click, and DOUBLE_TAB_TIMEOUT is the longest gap between two downs that still
     * counts as a double tap.
     */
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Copy of the last down event that landed on a pin; its down time decides when the LONG_PRESS
     * message is due, and the previous copy is recycled before it is replaced.
     */
    private MotionEvent mCurrentDownEvent;
    private static final String TAG = "DrawPicView";
    /**
     * 触摸移动阈值
     */
    private static final int TOUCH_SLOP = 8;
    /**
     * Message code for the long-press step of GestureHandler; the other codes it handles are 0
     * (down on a pin), 1 (finger up) and 2 (cancel after movement).
     */
    public static final int LONG_PRESS = 4;//长按事件


    /**
     * Center of the bounding box of all picture paths in content coordinates, set by calculateXY.
     */
    float midX;
    float midY;
    /**
     * Set to the dragged pin's screen position when a second finger goes down; during the zoom,
     * onDraw maps it back through the fresh inverse matrix each frame so the pin stays under the
     * same screen spot.
     */
    float screenPointX;//拿到屏幕中间对应的真实点的X坐标
    float screenPointY;//拿到屏幕中间对应的真实点的Y坐标
    /**
     * Scratch array reused by touch handling, onDraw and addStandingEntity; its contents are only
     * meaningful right after the getValues call that filled it.
     */
    float[] centerPointValues = new float[9];
    /**
     * The previous gesture's up event and down time; the next down compares against both to detect
     * a double tap.
     */
    MotionEvent firstUpEvent;
    long firstClickTime;
    /**
     * True from a second finger down until the next finger up in select-point mode; it lets onDrag
     * and onScale move the map there, and makes onDraw hold the current pin at screenPointX/Y.
     */
    boolean twoFinger = false;
    /**
     * Per-picture scratch matrix in onDraw, so the sample-size enlargement never alters a
     * picture's own leftTopMatrix.
     */
    Matrix tempScaleMatrix = new Matrix();
    /**
     * Fit-to-screen transforms saved by calculateXY; a double tap copies them back into the live
     * matrices.
     */
    Matrix stateCenterMatrix = new Matrix();//缩放状态后居中显示的matrix
    Matrix stateCenterRightTopMatrix = new Matrix();//缩放状态后居中显示的matrix

    /**
     * Pictures are drawn in list order, so later ones cover earlier ones, and where regions
     * overlap the later one wins the picture lookup during a pin drag.
     */
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
    /**
     * arrowMatrix holds the dragged pin's content translation; tempMatrix keeps its value at
     * finger down so each move applies one offset from the start rather than accumulating.
     */
    private Matrix arrowMatrix = new Matrix();//用于记录,站立点的View Matrix
    private Matrix tempMatrix = new Matrix();//用于记录,站立点的View Matrix
    /**
     * Content coordinates of the pin being placed or dragged, read back from arrowMatrix's
     * translation.
     */
    private float endX = -100;// 移动结束时的坐标
    private float endY = -100;
    private Bitmap arrowFlagBitmap;

    /**
     * scaleTransValues caches scaleTransMatrix, with index 0 taken as the zoom in allScale; values
     * is a scratch array that touch handling, addStandingEntity and other methods overwrite.
     */
    float[] scaleTransValues = new float[9];
    private float[] values = new float[9];

    /**
     * Callbacks raised after a tap's bounce animation ends or after a long press fires on a pin.
     */
    public interface OnPointViewListener {
        void onPointViewClick(StandingEntity standingEntity);

        void onPointViewLongClick(StandingEntity standingEntity);

        void viewFinishDraw();

    }

    /**
     * Must be set before a pin can be tapped, since GestureHandler calls it directly.
     */
    public OnPointViewListener mOnPointViewListener;

    /**
     * Pins drawn and hit-tested each frame; setStandsVisible narrows it, while setStandAllVisible
     * and removeStandingEntity refill it from pointListCopy.
     */
    private Vector<StandingEntity> pointList = new Vector<>(); //数据第一次获取后拷贝，然后删除和添加时对此list对操作，
    /**
     * Pin being added or moved; onDraw draws it with currentPointBitmap, and
     * cancelChangeStandingPosition sets it to null.
     */
    private StandingEntity currentStandingEntity = new StandingEntity();//当前添加或者修改的点
    private boolean isInitData;//是否初始化了数据
    /**
     * -1 means no picture yet; addStandingEntity computes picture-local coordinates only when this
     * is set.
     */
    private long currentPictureId = -1;//当前所在图片的位置
    private long projectId;//当前点进来的工程的id
    private Vector<StandingEntity> pointListCopy = new Vector<>();//保存pointList的数据的副本，重置后用这个copy数据进行数据恢复
    private Constant mConstant;
    /**
     * The one transform from content to screen; every pan, zoom and reset goes through it and then
     * refreshes scaleTransValues and allScale.
     */
    private Matrix scaleTransMatrix = new Matrix();  // 保存拖动图片的缩放后的matrix 左上角匹配
    private Matrix scaleTransInverseMatrix = new Matrix();  // 对应Inverse
    /**
     * Receives the same translations and scales as scaleTransMatrix, starting from a shift by the
     * screen width.
     */
    private Matrix scaleRightTopMatrix = new Matrix();  //右上对齐, 这里需要对左上对应计算出对应的数据
    private NewSiteGestureDetector mScaleDragDetector;
    /**
     * Pins grouped by uploader id, with one key per workerColors entry; pins whose uploader has no
     * color entry belong to no group.
     */
    private LongSparseArray<List<StandingEntity>> workerStands = new LongSparseArray<>();
    /**
     * Screen width and height in pixels, the height reduced by the action bar; used as the
     * viewport for centering and for placing new pins at the middle.
     */
    private int[] screenSize;
    /**
     * Label baseline offset above the pin point in screen pixels, applied times 1/allScale;
     * standSize is the side length passed to the pin bitmap resize.
     */
    private int textHeight = -45;
    private int standSize = 96;
    /**
     * True while a bounce or drop animation runs; onTouchEvent ignores every touch then.
     */
    private boolean animatorIng;
    private boolean isChangeStandingPositionMode;
    /**
     * changeStandingPosition(StandingEntity) sets it false so drag moves are ignored until the
     * next finger up.
     */
    private boolean isChangUp = true;//是否抬起手指,未抬起状态,点有偏移量,抬起后,点在正常位置
    /**
     * When set, onDraw draws every picture bitmap five times larger; set through isInSampleSize.
     */
    private boolean isSampleSize = false;// 是否图片有抽样
    private boolean autoMode;
    private List<UserColor> workerColors;
    private long floorPlanPictureId;

    private Bitmap currentPointBitmap;
    private Matrix standMatrix = new Matrix();
    private RectF standRectF = new RectF();
    private Path standPath = new Path();

    StandingEntity unChangeStandingEntity;
    private Paint circleBluePaint;
    private Paint pathPaint;
    private boolean selectPointMode;
    private LifecycleTransformer life;
    /**
     * Last manually assigned view id; while it is nonzero, addStandingEntity numbers each new pin
     * one above it and advances it.
     */
    private int standAddLess;// 添加站立坐标点，基数是0
    /**
     * In normal mode this is the down point mapped to content coordinates for pin hit tests; in
     * select-point mode it is the raw screen down point used for drag offsets. originStartX/Y keep
     * the raw down point for the slop check.
     */
    private float startX;// 开始进行创建时，获取手指起始坐标
    private float startY;
    private float originStartX;// 开始进行创建时，获取手指起始坐标
    private float originStartY;
    /**
     * X scale of scaleTransMatrix; pin sizes, text sizes, stroke widths and drag deltas are
     * divided by it so they stay the same on screen.
     */
    private float allScale;
    /**
     * Switches pin labels from view ids to part of the original file name; flipped by
     * toggleShowFileName.
     */
    boolean isShowFileName;

    private GestureHandler mHandler;

    /**
     * Pans by the detector's screen delta; in select-point mode only while two fingers are down,
     * so a single finger drags the pin instead of the map.
     */
    @Override
    public void onDrag(float dx, float dy) {
        if (!selectPointMode || twoFinger) {
            scaleTransMatrix.postTranslate(dx, dy);
            scaleRightTopMatrix.postTranslate(dx, dy);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    /**
     * Zooms about the focus by post-multiplying, so the content under the focus stays put on
     * screen; the same one-finger rule as onDrag applies in select-point mode.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!selectPointMode || twoFinger) {
            scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
        }
    }

    /**
     * Sequences pin taps on the thread that built the view, which must have a looper: 0 stores the
     * pressed pin, LONG_PRESS reports a long click, 2 forgets the pin after movement, and 1 plays
     * a bounce then reports a click. Because code 1 removes the pending LONG_PRESS and LONG_PRESS
     * clears the pin, one gesture yields at most one of click and long click.
     */
    public class GestureHandler extends Handler {
        GestureHandler() {
        }

        StandingEntity standingEntity;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    standingEntity = (StandingEntity) msg.obj;
                    break;
                case 1:
                    if (standingEntity != null && !animatorIng) {
                        CrossPicDrawPicView.this.mHandler.removeMessages(CrossPicDrawPicView.LONG_PRESS);
                        // The bounce starts 80 screen pixels above the pin, divided by the zoom to
                        // get content units; at zoom 2 the start is 40 content units up.
                        float x = standingEntity.getTransPointY() - 80 / scaleTransValues[0];
                        float x1 = standingEntity.getTransPointY();

                        // BounceEvaluator lifts the pin about halfway up and back; the click
                        // callback runs only when the animation ends, and the pin is cleared then.
                        ValueAnimator ofObject = ValueAnimator.ofObject(new BounceEvaluator(), x, x1);
                        ofObject.addUpdateListener(animation -> {
                            if (standingEntity != null) {
                                standingEntity.setTransPointY((float) (animation.getAnimatedValue()));
                            }
                            invalidate();
                        });
                        ofObject.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mOnPointViewListener.onPointViewClick(standingEntity);
                                standingEntity = null;
                                animatorIng = false;
                            }
                        });
                        ofObject.setInterpolator(new DecelerateAccelerateInterpolator());
                        ofObject.setDuration(300);
                        ofObject.start();
                        // Set after start so touches stay blocked until onAnimationEnd clears it.
                        CrossPicDrawPicView.this.animatorIng = true;
                    }
                    break;
                case LONG_PRESS:
                    if (standingEntity != null) {
                        mOnPointViewListener.onPointViewLongClick(standingEntity);
                        standingEntity = null;
                    }
                    break;
                // Sent once a finger moves past the slop; drops the pending long press and the
                // pin, so the later up gives no click.
                case 2:
                    CrossPicDrawPicView.this.mHandler.removeMessages(CrossPicDrawPicView.LONG_PRESS);
                    standingEntity = null;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Count of the current user's pins; needs setUser and a group for that user in workerStands.
     */
    public int getWorkerStandSzie() {
        return workerStands.get(mConstant.userId).size();
    }

    private void initGestureHandler() {
        mHandler = new GestureHandler();
    }

    /**
     * Creates the pin bitmaps, paints, message handler and gesture detector and reads the screen
     * size. Field initializers such as linePaint run before this body, so initPaint can configure
     * that paint.
     */
    public CrossPicDrawPicView(Context context) {
        super(context);
        initArrowView(context);
        initPaint();
        initGestureHandler();

        mScaleDragDetector = new NewSiteGestureDetector(context, this);
        screenSize = ScreenUtils.getScreenSize(context, false);
        screenSize[1] = screenSize[1] - getActionBarSize(context);

        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);
    }

    public CrossPicDrawPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossPicDrawPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the pin image from assets, resizes it with standSize for both sides, and derives
     * currentPointBitmap, used for the active or linked pin, through ImageDispose.handleImage. An
     * IOException is only printed, which leaves both bitmaps null.
     */
    private void initArrowView(Context context) {
        try {
            arrowFlagBitmap = BitmapFactory.decodeStream(context.getAssets().open("add_location_img.png"));
            arrowFlagBitmap = ImageDispose.changeBitmapSize(arrowFlagBitmap, standSize,
                    standSize);// 缩放
            currentPointBitmap = ImageDispose.handleImage(arrowFlagBitmap, 0, 0, 255);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * circleBluePaint's stroke width is rescaled each frame in onDraw, and linePaint's color and
     * width are set per line there.
     */
    private void initPaint() {
        circleBluePaint = new Paint();
        circleBluePaint.setStyle(Paint.Style.STROKE);
        circleBluePaint.setStrokeWidth(6);
        circleBluePaint.setAntiAlias(true);
        circleBluePaint.setColor(0XFF0505F9);
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0XFF44FF44);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Reads the theme's action bar height in pixels, 0 if the attribute is absent; the finally
     * block recycles the TypedArray even when reading throws.
     */
    protected int getActionBarSize(Context context) {
        final int[] attrs = new int[]{android.R.attr.actionBarSize};
        final TypedArray values = context.getTheme().obtainStyledAttributes(attrs);
        try {
            return values.getDimensionPixelSize(0, 0);
        } finally {
            values.recycle();
        }
    }

    public void setPointListener(OnPointViewListener listener) {
        mOnPointViewListener = listener;
    }

    public void setWorkers(List<UserColor> workerColors) {
        this.workerColors = workerColors;
    }

    public void setUser(Constant constant) {
        this.mConstant = constant;
    }

    public GestureHandler getGestureHandler() {
        return mHandler;
    }

    /**
     * Two modes. Normally the map pans and zooms, and a down on a pin starts the GestureHandler
     * sequence. In select-point mode one finger drags the current pin and two fingers move the
     * map. During an animation it returns false; otherwise it redraws and returns true, except for
     * a move ignored while isChangUp is false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (animatorIng) {
            return false;
        }
        if (!selectPointMode) {
            mScaleDragDetector.onTouchEvent(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Double tap: this down falls within the timeout of the previous gesture's
                    // down, which the up stored in firstClickTime. With a 300 ms timeout, downs at
                    // 1000 and 1250 ms qualify.
                    if ((event.getEventTime() - firstClickTime) < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }


                    scaleTransMatrix.getValues(scaleTransValues);
                    // Maps the touch through the inverse of scaleTransMatrix by hand, the same
                    // arithmetic as mapPoints, because matrixRegion is stored in content
                    // coordinates.
                    Matrix reverseMatrix = new Matrix();

                    scaleTransMatrix.invert(reverseMatrix);
                    reverseMatrix.getValues(values);

                    originStartX = event.getX();
                    originStartY = event.getY();
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];


                    // Pins are tested in list order and only the first whose last drawn bounds
                    // contain the point is used; since onDraw refreshes matrixRegion, the test
                    // tracks the current zoom.
                    for (StandingEntity standingEntity : pointList) {
                        if (standingEntity.matrixRegion.contains((int) (startX), (int) (startY))) {
                            if (this.mCurrentDownEvent != null) {
                                this.mCurrentDownEvent.recycle();
                            }
                            Message msg = Message.obtain();
                            msg.obj = standingEntity;
                            msg.what = 0;//手指按下
                            mHandler.sendMessage(msg);

                            this.mCurrentDownEvent = MotionEvent.obtain(event);
                            mHandler.removeMessages(LONG_PRESS);
                            // The long press is due at the down time plus the tap and long-press
                            // timeouts, on the uptime clock that MotionEvent times use.
                            mHandler.sendEmptyMessageAtTime(LONG_PRESS, mCurrentDownEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                            break;
                        }
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - originStartX;
                    float dy = event.getY() - originStartY;
                    // Movement under 8 pixels on both axes keeps the press alive.
                    if (Math.abs(dx) < TOUCH_SLOP && Math.abs(dy) < TOUCH_SLOP) {
                    } else {
                        mHandler.sendEmptyMessage(2);//移动，取消长按
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel both send code 1, so a cancelled gesture on a pin still plays
                    // the bounce and the click.
                    mHandler.sendEmptyMessage(1);//抬起
                    // Kept for the next down's double-tap test; firstClickTime is this gesture's
                    // down time, not its up time.
                    this.firstUpEvent = MotionEvent.obtain(event);
                    firstClickTime = event.getDownTime();
                    break;
                default:
                    break;
            }
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if ((event.getEventTime() - firstClickTime) < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:

                    break;
                case MotionEvent.ACTION_UP:
                    // After a two-finger zoom onDraw has moved the pin, so arrowMatrix is
                    // re-seated at its new content position and the next one-finger drag starts
                    // from there.
                    if (twoFinger) {
                        arrowMatrix.reset();
                        arrowMatrix.postTranslate(currentStandingEntity.getTransPointX(),
                                currentStandingEntity.getTransPointY());
                    }
                    firstClickTime = event.getDownTime();
                    firstUpEvent = MotionEvent.obtain(event);
                    twoFinger = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Captures the pin's current screen position by applying scaleTransMatrix to
                    // endX/endY, to be held fixed while zooming.
                    twoFinger = true;
                    scaleTransMatrix.getValues(centerPointValues);
                    screenPointX = centerPointValues[0] * endX + centerPointValues[1] * endY + centerPointValues[2];
                    screenPointY = centerPointValues[3] * endX + centerPointValues[4] * endY + centerPointValues[5];
                    break;
            }

            // Fed after the switch above so twoFinger is already set when the detector calls
            // onDrag or onScale for this event.
            mScaleDragDetector.onTouchEvent(event);

            if (!twoFinger) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        // Snapshot of the pin's translation at finger down; each move reapplies
                        // its offset to this.
                        tempMatrix.set(arrowMatrix);
                        arrowMatrix.set(tempMatrix);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isChangUp) {
                            return false;
                        }
                        float dx = event.getX() - startX;
                        float dy = event.getY() - startY;

                        arrowMatrix.set(tempMatrix);
                        // Screen delta over zoom gives the content delta: a 100-pixel drag at
                        // allScale 2 moves the pin 50 content units.
                        arrowMatrix.postTranslate(dx / allScale, dy / allScale);
                        arrowMatrix.getValues(values);
                        endX = values[2];
                        endY = values[5];

                        // No break, so the last picture whose region contains the point wins; if
                        // none contains it, the previous picture id stays.
                        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
                            if (matrixBitmap.region.contains((int) endX, (int) endY)) {
                                Log.v(TAG, "onTouchEvent:点落到 " + matrixBitmap.floorPlanPictureId);
                                currentPictureId = matrixBitmap.floorPlanPictureId;
                            }
                        }
                        // A pin being moved keeps its original picture whatever picture it is
                        // dragged over.
                        if (isChangeStandingPositionMode) {
                            currentPictureId = unChangeStandingEntity.getFloorPlanPictureId();
                        }
                        currentStandingEntity.setTransPointX(endX);
                        currentStandingEntity.setTransPointY(endY);
                        currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!isChangUp) {
                            isChangUp = true;
                        }
                        // Converts the end point into the chosen picture's own coordinates through
                        // its reverseMatrix; results for pictures with other ids are computed but
                        // ignored.
                        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
                            matrixBitmap.reverseMatrix.getValues(values);
                            float pointX = values[0] * endX + values[1] * endY + values[2];
                            float pointY = values[3] * endX + values[4] * endY + values[5];

                            if (currentPictureId == matrixBitmap.floorPlanPictureId) {
                                currentStandingEntity.setPointX(pointX);
                                currentStandingEntity.setPointY(pointY);
                            }
                        }

                        // Rebuilds pointPath and pointRegion around the new position, here as the
                        // plain bounding box rather than a clipped path.
                        if (isChangeStandingPositionMode) {
                            RectF rectF = new RectF();
                            currentStandingEntity.pointPath = generatePath(
                                    currentStandingEntity.getTransPointX(), currentStandingEntity.getTransPointY());
                            currentStandingEntity.pointPath.computeBounds(rectF, true);


                            currentStandingEntity.pointRegion.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                        }
                        break;
                }
            }
        }
        invalidate();
        return true;
    }

    /**
     * Draws in content coordinates after concatenating scaleTransMatrix: pictures first, then each
     * pin with its label, then cross-picture lines on top. Each pin's hit box matrixRegion is
     * rewritten here, so taps are tested against what was last drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.concat(scaleTransMatrix);
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            tempScaleMatrix.set(matrixBitmap.leftTopMatrix);
            if (isSampleSize) {
                tempScaleMatrix.preScale(5, 5);
            }
            if (matrixBitmap.bitmap != null) {
                canvas.drawBitmap(matrixBitmap.bitmap, tempScaleMatrix, null);
            }
        }
        // Inverse zoom; multiplying sizes by it keeps them constant on screen, e.g. at allScale 2
        // a 96-pixel pin is drawn 48 content units wide and still shows 96 pixels wide.
        float scale = 1f / allScale;
        for (StandingEntity standingEntity : pointList) {
            float pointX = standingEntity.getTransPointX();
            float pointY = standingEntity.getTransPointY();

            Bitmap bitmap = standingEntity.colorBit;
            // Pins without a tinted bitmap are skipped entirely, including their label and the
            // refresh of their hit box.
            if (bitmap == null) {
                continue;
            }
            standingEntity.textPaint.setTextSize(33 * scale);
            circleBluePaint.setStrokeWidth(6 * scale);

            // The current pin is drawn with currentPointBitmap at its live position.
            if (standingEntity == currentStandingEntity) {


                pointX = currentStandingEntity.getTransPointX();
                pointY = currentStandingEntity.getTransPointY();

                bitmap = currentPointBitmap;
                // During a two-finger zoom, maps the captured screen point back to content
                // coordinates with the fresh inverse so the pin stays under the fingers, and
                // stores that as its position and as endX/endY.
                if (twoFinger) {
                    scaleTransMatrix.invert(scaleTransInverseMatrix);
                    scaleTransInverseMatrix.getValues(centerPointValues);
                    pointX = centerPointValues[0] * screenPointX
                            + centerPointValues[1] * screenPointY
                            + centerPointValues[2];
                    pointY = centerPointValues[3] * screenPointX
                            + centerPointValues[4] * screenPointY
                            + centerPointValues[5];

                    endX = pointX;
                    endY = pointY;

                    standingEntity.setTransPointX(endX);
                    standingEntity.setTransPointY(endY);
                }
            }
            // A pin that is an end of any line held by LineManager, or of a cross-picture line, is
            // also drawn with currentPointBitmap.
            List<Line> tempLineList = LineManager.getInstance().getTempLineList();
            Line tempLine = LineManager.getInstance().getTempLine();
            for (Line line2 : tempLineList) {
                if (standingEntity.getStandingPositionUUID().equals(line2.getFromUUID())) {
                    bitmap = currentPointBitmap;
                } else if (standingEntity.getStandingPositionUUID().equals(line2.getToUUID())) {
                    bitmap = currentPointBitmap;
                }
            }
            for (Line line2 : mCrossPicLineList) {
                if (standingEntity.getStandingPositionUUID().equals(line2.getFromUUID())) {
                    bitmap = currentPointBitmap;
                    break;
                } else if (standingEntity.getStandingPositionUUID().equals(line2.getToUUID())) {
                    bitmap = currentPointBitmap;
                    break;
                }
            }

            if (standingEntity.getStandingPositionUUID().equals(tempLine.getFromUUID())) {
                bitmap = currentPointBitmap;
            } else if (standingEntity.getStandingPositionUUID().equals(tempLine.getToUUID())) {
                bitmap = currentPointBitmap;
            }
            // Scales the bitmap by 1/allScale and centers it on x with its bottom 8 screen pixels
            // below y: a 96-pixel pin at allScale 2 and point (500, 500) spans (476, 456) to (524,
            // 504).
            standMatrix.reset();
            standMatrix.postScale(scale, scale);
            standMatrix.postTranslate(
                    pointX - bitmap.getWidth() / 2 * scale,
                    pointY - bitmap.getHeight() * scale + 8 * scale
            );
            canvas.drawBitmap(
                    bitmap,
                    standMatrix,
                    null);
            // The same rectangle as the bitmap; its bounds, truncated to whole content units,
            // become matrixRegion.
            standPath.reset();
            standPath.moveTo(pointX - bitmap.getWidth() / 2 * scale,
                    pointY - bitmap.getHeight() * scale + 8 * scale);
            standPath.lineTo(pointX - bitmap.getWidth() / 2 * scale + bitmap.getWidth() * scale,
                    pointY - bitmap.getHeight() * scale + 8 * scale);
            standPath.lineTo(pointX - bitmap.getWidth() / 2 * scale + bitmap.getWidth() * scale,
                    pointY - bitmap.getHeight() * scale + 8 * scale + bitmap.getHeight() * scale);
            standPath.lineTo(pointX - bitmap.getWidth() / 2 * scale,
                    pointY - bitmap.getHeight() * scale + 8 * scale + bitmap.getHeight() * scale);
            standPath.close();
            standPath.computeBounds(standRectF, true);


            standingEntity.matrixRegion.set((int) standRectF.left, (int) standRectF.top, (int) standRectF.right, (int) standRectF.bottom);
            standingEntity.textPaint.setColor(Color.WHITE);
            String text = standingEntity.viewId + "";
            String originalFileName = standingEntity.originalFileName;

            // With file names on, shows the four characters before the last four, so a name like
            // IMG_0123.jpg shows 0123; names under eight characters are shown whole, and an empty
            // name keeps the view id.
            if (isShowFileName) {
                if (!TextUtils.isEmpty(originalFileName)) {
                    text = originalFileName;
                    if (originalFileName.length() >= 8) {
                        text = originalFileName
                                .substring(originalFileName.length() - 8, originalFileName.length() - 4);
                    }

                    standingEntity.textPaint.setTextSize(26 * scale);

                }
            }


            // Centered on the pin horizontally, baseline 45 screen pixels above the point.
            canvas.drawText(text,
                    pointX - standingEntity.textPaint.measureText(text) / 2,
                    textHeight * scale + pointY,
                    standingEntity.textPaint);
        }
        // Only lines whose two end pins both resolve are drawn, 12 screen pixels wide in
        // translucent red over the pins.
        for (Line line : mCrossPicLineList) {
            StandingEntity fromStandingEntity = line.getFromStandingEntity();
            StandingEntity toStandingEntity = line.getToStandingEntity();
            if (fromStandingEntity == null || toStandingEntity == null) {
                continue;
            }
            float fromX = fromStandingEntity.getTransPointX();
            float fromY = fromStandingEntity.getTransPointY();

            float toX = toStandingEntity.getTransPointX();
            float toY = toStandingEntity.getTransPointY();
            linePaint.setColor(0xAAFF0000);
            linePaint.setStrokeWidth(12 * scale);
            recyclePath.reset();
            recyclePath.moveTo(fromX, fromY);
            recyclePath.lineTo(toX, toY);
            canvas.drawPath(recyclePath, linePaint);
        }

    }

    /**
     * Shared by onDraw: recyclePath is reset for each line, and mCrossPicLineList is replaced in
     * addPictureMatrixBitmapList.
     */
    Path recyclePath = new Path();
    Paint linePaint = new Paint();
    List<Line> mCrossPicLineList = new ArrayList<Line>();

    /**
     * Drives the drop of a new pin: writes the interpolated y between the two carrier entities
     * straight into currentStandingEntity and returns null, so the animated value itself carries
     * nothing.
     */
    public class StandEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            StandingEntity start = (StandingEntity) startValue;
            StandingEntity end = (StandingEntity) endValue;
            currentStandingEntity.setTransPointY(start.getTransPointY() + (end.getTransPointY() - start.getTransPointY()) * fraction);
            return null;
        }
    }

    /**
     * Below half it moves from end toward start, from half on from start toward end, and both meet
     * at the midpoint. With start 40 above rest and end at rest: fraction 0 gives rest, 0.25 gives
     * 10 up, 0.5 gives 20 up, 0.75 gives 10 up, 1 gives rest, so the peak is half the start lift.
     */
    public class BounceEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float start = (float) startValue;
            float end = (float) endValue;
            float v;
            if (fraction < 0.5) {
                v = end + (start - end) * fraction;
            } else {
                v = start + (end - start) * fraction;
            }


            return v;
        }
    }


    /**
     * 用于onMeasure时对view的整个画布变大
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 10000 by 10000 pixels whatever the parent asks.
        int measureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    /**
     * 双击还原
     */
    private void doDoubleClick(MotionEvent event) {
        final int DOUBLE_TAB = 46;
        if (firstUpEvent == null//双击事件
                ||
                Math.abs(firstUpEvent.getX() - event.getX()) <= DOUBLE_TAB
                && Math.abs(firstUpEvent.getY() - event.getY()) <= DOUBLE_TAB) {

            scaleTransMatrix.set(stateCenterMatrix);
            scaleRightTopMatrix.set(stateCenterRightTopMatrix);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];

            firstUpEvent = null;
            invalidate();
            return;
        } else {
            KLog.e(TAG, "doDoubleClick:DOUBLE_TAB out");
        }
    }

    /**
     * 添加FloatPoint 当前扫点
     */
    public void addStandingEntity() {
        // Builds the new pin synchronously inside Observable.create on the main thread, then
        // animates it dropping into place.
        Observable.create(e -> {
            arrowMatrix = new Matrix();
            tempMatrix = new Matrix();

            scaleTransMatrix.invert(scaleTransInverseMatrix);
            scaleTransInverseMatrix.getValues(centerPointValues);
            // Content point under the middle of the screen, through the inverse of
            // scaleTransMatrix.
            endX = (centerPointValues[0] * screenSize[0] / 2) +
                    (centerPointValues[1] * screenSize[1] / 2)
                    + centerPointValues[2];
            endY = (centerPointValues[3] * screenSize[0] / 2) +
                    (centerPointValues[4] * screenSize[1] / 2)
                    + centerPointValues[5];

            arrowMatrix.postTranslate(endX, endY);

            currentStandingEntity = new StandingEntity();
            currentStandingEntity.setStandingPositionUUID(UUID.randomUUID().toString().replaceAll("-", ""));
            currentStandingEntity.setProjectId(projectId);
            List<StandingEntity> stand = new ArrayList<>();
            UserColor worker = null;
            // Finds the current user's color entry and pin group; the user must appear in
            // workerColors.
            for (int i = 0; i < workerColors.size(); i++) {
                if (mConstant.userId == workerColors.get(i).getUserId()) {
                    worker = workerColors.get(i);
                    break;
                }
            }
            for (int i = 0; i < workerStands.size(); i++) {
                long id = workerStands.keyAt(i);
                if (id == worker.getUserId()) {
                    stand = workerStands.get(id);
                    break;
                }
            }
            List<StandingEntity> auto = new ArrayList<>();
            List<StandingEntity> manual = new ArrayList<>();
            // Pins with userSetViewId 0 are numbered automatically; only those are counted for the
            // new id.
            for (StandingEntity stand1 : stand) {
                if (stand1.getUserSetViewId() == 0) {
                    auto.add(stand1);
                } else {
                    manual.add(stand1);
                }
            }
            // Example: three automatic pins give viewId 4; with standAddLess 5 the pin instead
            // gets 6, is marked user-set, and standAddLess becomes 6.
            if (standAddLess == 0) {
                currentStandingEntity.viewId = (auto.size() + 1);
            } else {//有手动赋值的点
                currentStandingEntity.viewId = standAddLess + 1;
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

            // Picture-local coordinates come from the current picture's reverseMatrix, without
            // checking which picture lies under the screen center.
            if (currentPictureId != -1) {
                currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
                    matrixBitmap.reverseMatrix.getValues(values);
                    float pointX = values[0] * endX + values[1] * endY + values[2];
                    float pointY = values[3] * endX + values[4] * endY + values[5];
                    if (currentPictureId == matrixBitmap.floorPlanPictureId) {
                        currentStandingEntity.setPointX(pointX);
                        currentStandingEntity.setPointY(pointY);
                    }

                }
            }
            // Added to the user's group, the shown list and the full list so the three stay in
            // step.
            stand.add(currentStandingEntity);
            pointList.add(currentStandingEntity);
            pointListCopy.add(currentStandingEntity);

            // Start and end y of the drop travel in two throwaway entities; 200 screen pixels
            // become content units by dividing by the zoom.
            float updateY = currentStandingEntity.getTransPointY() - 200f / scaleTransValues[0];
            float updateY2 = currentStandingEntity.getTransPointY();
            StandingEntity standingEntity2 = new StandingEntity();
            StandingEntity standingEntity3 = new StandingEntity();
            standingEntity2.setTransPointY(updateY);
            standingEntity3.setTransPointY(updateY2);

            // In auto mode the previous pin and then the new one are passed to
            // LineManager.addLine.
            if (pointList.size() > 1 && autoMode) {
                LineManager.getInstance().addLine(pointList.get(pointList.size() - 2));
                LineManager.getInstance().addLine(pointList.get(pointList.size() - 1));
            }
            StandingEntity[] standingEntities = new StandingEntity[2];
            standingEntities[0] = standingEntity2;
            standingEntities[1] = standingEntity3;
            e.onNext(standingEntities);
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    StandingEntity[] standingEntities = (StandingEntity[]) o;
                    ValueAnimator ofObject = ValueAnimator.ofObject(new StandEvaluator(), standingEntities[0], standingEntities[1]);
                    ofObject.addUpdateListener(animation -> invalidate());
                    ofObject.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animatorIng = false;
                        }
                    });
                    ofObject.setInterpolator(new DecelerateInterpolator(3));
                    ofObject.setDuration(400);
                    ofObject.start();
                    this.animatorIng = true;
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }

    /**
     * 获取currentStandingEntity对话框用
     */
    public StandingEntity getLastStandingEntity() {
        // Takes the last shown pin, the newest one after addStandingEntity, and throws if none is
        // shown. Rebuilds pointRegion as the pin rectangle at unscaled bitmap size and fills
        // picX/picY with its picture's original size.
        StandingEntity standingEntity = pointList.get(pointList.size() - 1);
        RectF r = new RectF();
        standingEntity.pointPath = generatePath(standingEntity.getTransPointX(), standingEntity.getTransPointY());
        standingEntity.pointPath.computeBounds(r, true);

        standingEntity.pointRegion.setPath(standingEntity.pointPath,
                new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            if (matrixBitmap.floorPlanPictureId.longValue() == standingEntity.getFloorPlanPictureId().longValue()) {
                standingEntity.setPicX(matrixBitmap.originWidth);
                standingEntity.setPicY(matrixBitmap.originHeight);
            }
        }
        return standingEntity;
    }

    /**
     * 删除站立点(删除坐标点
     */
    public void removeStandingEntity(final int standingPositionViewId, final long uploadId) {
        // Removes the first pin matching both view id and uploader from both lists, then from that
        // uploader's group by view id, renumbers the group and refills the shown list from the
        // full list, which drops any visibility filter. Emission is tied to the lifecycle given to
        // setLife.
        Observable.create(e -> {


                    for (StandingEntity standingEntity : pointList) {

                        if (standingEntity.viewId == standingPositionViewId
                                && standingEntity.getUploaderId() == uploadId) {
                            pointList.remove(standingEntity);
                            pointListCopy.remove(standingEntity);
                            break;
                        }
                    }
                    for (int i = 0; i < workerStands.size(); i++) {
                        long id = workerStands.keyAt(i);
                        if (id == uploadId) {

                            List<StandingEntity> stands = workerStands.get(id);
                            for (StandingEntity stand : stands) {
                                if (stand.getViewId() == standingPositionViewId) {
                                    stands.remove(stand);
                                    break;
                                }
                            }
                            // Pins with a user-set id keep it and leave this copy, so the rest get
                            // 1, 2, ... in order; [auto, user-set 10, auto] becomes 1, 10, 2.
                            List<StandingEntity> standingEntityList = new ArrayList<>();
                            standingEntityList.addAll(stands);

                            for (int j = 0; j < standingEntityList.size(); j++) {
                                StandingEntity standingEntity = standingEntityList.get(j);
                                if (standingEntity.getUserSetViewId() != 0) {
                                    standingEntity.viewId = standingEntity.getUserSetViewId();
                                    standingEntityList.remove(standingEntity);
                                    j -= 1;
                                } else {
                                    standingEntity.viewId = j + 1;
                                }
                            }
                            break;
                        }
                    }


                    pointList.clear();
                    pointList.addAll(pointListCopy);
                    e.onNext(1);
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(life)
                .subscribe(o -> {
                    invalidate();
                }, KLog::e);

    }

    //生命周期传递
    public void setLife(LifecycleTransformer life) {
        this.life = life;
    }

    /**
     * 删除当前站立点(坐标点
     */
    public void removeLastStandingEntity() {
        // Removes the current pin from the user's group and both lists without renumbering the
        // others.
        List<StandingEntity> stands = workerStands.get(mConstant.userId);
        if (currentStandingEntity != null) {
            stands.remove(currentStandingEntity);
            pointList.remove(currentStandingEntity);
            pointListCopy.remove(currentStandingEntity);
        }

        invalidate();
    }

    /**
     * 只显示UUID在列表中的站立点
     *
     * @param standingPositionViewIdList 站立点UUID列表
     */
    public void setStandsVisible(List<String> standingPositionViewIdList) {

        // Keeps pointListCopy's order; a UUID listed twice adds its pin twice, and an empty list
        // hides every pin.
        pointList.clear();
        for (int i = 0; i < pointListCopy.size(); i++) {
            for (int j = 0; j < standingPositionViewIdList.size(); j++) {
                if (Objects.equals(pointListCopy.get(i).getStandingPositionUUID(), standingPositionViewIdList.get(j))) {
                    pointList.add(pointListCopy.get(i));
                }
            }
        }

        invalidate();
    }

    /**
     * 站立点全部可见
     */
    public void setStandAllVisible() {
        pointList.clear();
        pointList.addAll(pointListCopy);
        invalidate();
    }

    /**
     * 手动修改站立点的viewId,之后添加的点在此基础上+1
     */
    public void setStandAddLessNum(int standAddLessNum) {
        standAddLess = standAddLessNum;
    }

    /**
     * 将颜色转化为string值
     */
    public String int2ToStr(int color) {
        // Drops the first two hex digits, the alpha, which leaves #RRGGBB only when toHexString
        // gives eight digits, that is alpha at least 0x10; 0xFF44FF44 gives #44ff44.
        return "#" + Integer.toHexString(color).substring(2);
    }

    /**
     * Replaces all pictures, pins, per-user groupings and cross-picture lines on the main thread,
     * then posts a redraw. currentPictureId ends as the last picture's id.
     */
    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> data, final boolean isRefreshPic, List<Line> crossPicLineList) {
        Observable.create((ObservableEmitter<Object> emitter) -> {
            // Both lists are cleared first, so pins come only from the pictures'
            // standingPositionList.
            pointList.clear();
            pointListCopy.clear();
            isInitData = true;
            pictureMatrixBitmapList.clear();
            pictureMatrixBitmapList.addAll(data);
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                PictureMatrixBitmap matrixBitmap = pictureMatrixBitmapList.get(i);
                pointList.addAll(matrixBitmap.standingPositionList);
                currentPictureId = matrixBitmap.floorPlanPictureId;

            }

            //将锚点按创建时间升序排列

            Collections.sort(pointList, (o1, o2) -> Long.compare(o1.getStandingPositionCreateTime(), o2.getStandingPositionCreateTime()));

            // Regrouped with a fresh empty list per worker, so pins whose uploader has no color
            // entry are grouped nowhere and get no tint here.
            workerStands.clear();
            for (int i = 0; i < workerColors.size(); i++) {
                workerStands.put(workerColors.get(i).getUserId(), new ArrayList<>());
            }
            for (StandingEntity stand : pointList) {
                for (int i = 0; i < workerStands.size(); i++) {
                    if (stand.getUploaderId() == workerStands.keyAt(i)) {
                        List<StandingEntity> stands = workerStands.get(workerStands.keyAt(i));
                        stands.add(stand);
                    }
                }
            }
            for (int i = 0; i < workerStands.size(); i++) {

                long id = workerStands.keyAt(i);
                // If a worker id appears more than once, the last matching color wins.
                int color = 0;
                for (int j = 0; j < workerColors.size(); j++) {
                    if (workerColors.get(j).getUserId() == id) {
                        color = workerColors.get(j).getColor();
                    }
                }

                if (workerStands.get(id) != null) {
                    List<StandingEntity> standingEntityList = new ArrayList<>();
                    standingEntityList.addAll(workerStands.get(id));
                    // Same renumbering as removeStandingEntity; stepping j back after a removal
                    // visits each pin once, and each gets the worker's tint and label paint.
                    for (int j = 0; j < standingEntityList.size(); j++) {
                        StandingEntity standingEntity = standingEntityList.get(j);
                        if (standingEntity.getUserSetViewId() != 0) {
                            standingEntity.viewId = standingEntity.getUserSetViewId();
                            standingEntityList.remove(standingEntity);
                            j -= 1;
                        } else {
                            standingEntity.viewId = j + 1;
                        }
                        standingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, color);

                        standingEntity.textPaint.setStyle(Paint.Style.FILL);
                        standingEntity.textPaint.setStrokeWidth(1);
                        standingEntity.textPaint.setAntiAlias(true);
                        standingEntity.textPaint.setColor(color);
                        standingEntity.textPaint.setTextSize(33);
                    }
                }
            }
            RectF rectF = new RectF();
            // pointRegion is the unscaled pin rectangle in content coordinates; tap hit tests use
            // matrixRegion from onDraw instead.
            for (int i = 0; i < pointList.size(); i++) {
                StandingEntity standingEntity = pointList.get(i);
                float pointX = standingEntity.getTransPointX();
                float pointY = standingEntity.getTransPointY();

                standingEntity.pointPath = generatePath(pointX, pointY);
                standingEntity.pointPath.computeBounds(rectF, true);

                standingEntity.pointRegion.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);

            }
            // Filled after sorting and styling, so both lists hold the same pin objects in the
            // same order.
            pointListCopy.addAll(pointList);

            // Only a picture refresh recenters; otherwise the current pan and zoom stay.
            if (isRefreshPic) {
                calculateXY();
            }
            mCrossPicLineList.clear();
            mCrossPicLineList.addAll(crossPicLineList);
            emitter.onNext(1);
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    postInvalidate();
                }, throwable -> KLog.e(throwable));
    }

    /**
     * Fits the union bounds of all picture paths to the screen: moves the box center to the screen
     * center, then scales about that center by the smaller of the width and height ratios. A 2000
     * by 1000 box on a 1080 by 1920 screen gives ratios 0.54 and 1.92, so scale 0.54. The result
     * is saved as the double-tap reset state.
     */
    private void calculateXY() {
        scaleTransMatrix.reset();
        scaleRightTopMatrix.reset();
        int max = Integer.MAX_VALUE;
        float maxX = -max;
        float maxY = -max;
        float minX = max;
        float minY = max;
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            RectF rectF2 = new RectF();
            Path path = matrixBitmap.path;
            path.computeBounds(rectF2, true);
            if (rectF2.right > maxX) {
                maxX = rectF2.right;
            }
            if (rectF2.top < minY) {
                minY = rectF2.top;
            }

            if (rectF2.left < minX) {
                minX = rectF2.left;
            }
            if (rectF2.bottom > maxY) {
                maxY = rectF2.bottom;
            }
        }
        midX = (maxX + minX) / 2;
        midY = (maxY + minY) / 2;

        float deltaX = midX - screenSize[0] / 2;
        float deltaY = midY - screenSize[1] / 2;


        float picW = Math.abs(maxX - minX);
        float picH = Math.abs(maxY - minY);
        //需要平移
        scaleTransMatrix.postTranslate(-deltaX, -deltaY);
        scaleRightTopMatrix.postTranslate(-deltaX, -deltaY);

        float scale;
        if (screenSize[0] / picW > screenSize[1] / picH) {
            // 宽度比最大，根据高度放大
            scale = (screenSize[1] / picH);
        } else {
            scale = (screenSize[0] / picW);
            // 高度比最大，根据宽度放大
        }


        scaleTransMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);


        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
        scaleTransMatrix.getValues(scaleTransValues);
        allScale = scaleTransValues[0];
    }


    /**
     * 进入更改站立点的位置模式,
     *
     * @param StandingPositionViewId 当前用户站立点的序号
     * @return true:已进入更改模式
     */
    public boolean changeStandingPosition(int StandingPositionViewId) {
        // Picks by position in the current user's group, so the argument must lie from 1 to the
        // group size; anything else returns false without entering the mode.
        List<StandingEntity> list = new ArrayList<>();
        for (int i = 0; i < workerStands.size(); i++) {
            list = workerStands.get(mConstant.userId);
        }
        if (StandingPositionViewId > list.size() || StandingPositionViewId <= 0) {
            return false;
        }
        isChangeStandingPositionMode = true;
        currentStandingEntity = list.get(StandingPositionViewId - 1);
        currentPictureId = currentStandingEntity.getFloorPlanPictureId();
        endX = currentStandingEntity.getTransPointX();
        endY = currentStandingEntity.getTransPointY();


        // Snapshot of position, picture coordinates and picture id that
        // cancelChangeStandingPosition uses to undo the move.
        unChangeStandingEntity = new StandingEntity();
        unChangeStandingEntity.setViewId(StandingPositionViewId);
        unChangeStandingEntity.setPointX(currentStandingEntity.getPointX());
        unChangeStandingEntity.setPointY(currentStandingEntity.getPointY());
        unChangeStandingEntity.setTransPointX(currentStandingEntity.getTransPointX());
        unChangeStandingEntity.setTransPointY(currentStandingEntity.getTransPointY());
        unChangeStandingEntity.setFloorPlanPictureId(currentStandingEntity.getFloorPlanPictureId());

        // Fresh matrices at the pin's position so the next drag starts from it.
        tempMatrix = new Matrix();
        arrowMatrix = new Matrix();
        arrowMatrix.postTranslate(endX, endY);

        KLog.e(TAG, "changeStandingPosition: " + StandingPositionViewId);
        invalidate();
        return true;
    }

    public void setChange(boolean change) {
        isChangeStandingPositionMode = change;
    }

    /**
     * Same as the index version for a given pin, but also sets isChangUp false so moves are
     * ignored until the finger that chose the pin lifts; always returns true.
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
        unChangeStandingEntity.setPointX(currentStandingEntity.getPointX());
        unChangeStandingEntity.setPointY(currentStandingEntity.getPointY());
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
        return this.currentStandingEntity;
    }

    public void setCurrentStandingEntity(StandingEntity standingEntity) {
        currentStandingEntity = standingEntity;
    }

    /**
     * 取消更改站立点的位置
     */
    public void cancelChangeStandingPosition() {
        // Restores only the position and picture coordinates from the snapshot, rebuilds
        // pointRegion, and leaves currentStandingEntity null.
        isChangeStandingPositionMode = false;
        currentStandingEntity.setTransPointX(unChangeStandingEntity.getTransPointX());
        currentStandingEntity.setTransPointY(unChangeStandingEntity.getTransPointY());
        currentStandingEntity.setPointX(unChangeStandingEntity.getPointX());
        currentStandingEntity.setPointY(unChangeStandingEntity.getPointY());
        RectF r = new RectF();
        currentStandingEntity.pointPath = generatePath(
                currentStandingEntity.getTransPointX(), currentStandingEntity.getTransPointY());
        currentStandingEntity.pointPath.computeBounds(r, true);

        currentStandingEntity.pointRegion.set((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
        endX = unChangeStandingEntity.getTransPointX();
        endY = unChangeStandingEntity.getTransPointY();
        currentStandingEntity = null;
        invalidate();
    }

    /**
     * 执行更改站立点的位置
     */
    public void updateStandingPositionSuccess() {
        // Keeps the moved position; only leaves the mode.
        isChangeStandingPositionMode = false;//站立点修改
    }

    /**
     * Creates a Path to represent the positioner pin.
     *
     * @param pointX 站立点绘制的位置
     */
    @NonNull
    private Path generatePath(float pointX, float pointY) {
        // Rectangle of the full pin bitmap size, centered on x with its bottom 8 pixels below y;
        // for a 96-pixel bitmap at (500, 500) it spans (452, 412) to (548, 508). The half-width
        // offset uses integer division.
        Path path = new Path();
        path.moveTo(pointX, pointY);
        path.lineTo(pointX + arrowFlagBitmap.getWidth(),
                pointY);
        path.lineTo(pointX + arrowFlagBitmap.getWidth(),
                pointY + arrowFlagBitmap.getHeight());
        path.lineTo(pointX,
                pointY + arrowFlagBitmap.getHeight());
        path.close();
        path.offset(-arrowFlagBitmap.getWidth() / 2, -arrowFlagBitmap.getHeight() + 8);
        return path;
    }

    /**
     * 对缩放移动后的偏移值反推计算出反向矩阵
     */
    private Matrix getReverseMatrix() {
        Matrix matrix = new Matrix();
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
        matrix.setValues(values);
        return matrix;
    }

    /**
     * In select-point mode one finger drags the current pin instead of tapping pins or moving the
     * map.
     */
    public void setSelectePointMode(boolean selectPointMode) {
        this.selectPointMode = selectPointMode;
    }

    public void setOnPointViewClickListener(OnPointViewListener pointViewListener) {
        this.mOnPointViewListener = pointViewListener;
    }

    public void toggleShowFileName() {
        isShowFileName = !isShowFileName;
        invalidate();
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;//projectId 用来确定该扫点来自哪个工程
    }

    public long getProjectId() {
        return this.projectId;//projectId 用来确定该扫点来自哪个工程
    }

    public void setAutoMode(boolean isChecked) {
        this.autoMode = isChecked;
    }

    public boolean getAutoMode() {
        return this.autoMode;
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    /**
     * Renames a picture id on the pictures, on pins in both lists, on the current pin and on
     * currentPictureId, then regroups workerStands from the full list without renumbering.
     */
    public void changeFloorId(long oldId, long newId) {
        KLog.e("changeFloorId   oldFloorId:" + oldId + " newFloorId:" + newId);
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            PictureMatrixBitmap pictureMatrixBitmap = pictureMatrixBitmapList.get(i);
            if (pictureMatrixBitmap.floorPlanPictureId == oldId) {
                KLog.e("pictureMatrixBitmap  floorPlanPictureId:" + oldId);
                pictureMatrixBitmap.floorPlanPictureId = newId;
            }
        }
        for (int i = 0; i < pointList.size(); i++) {
            StandingEntity standingEntity = pointList.get(i);
            if (standingEntity.getFloorPlanPictureId() == oldId) {
                KLog.e("pointList  floorPlanPictureId:" + oldId);
                standingEntity.setFloorPlanPictureId(newId);
            }
        }
        for (int i = 0; i < pointListCopy.size(); i++) {
            StandingEntity standingEntity = pointListCopy.get(i);
            if (standingEntity.getFloorPlanPictureId() == oldId) {
                KLog.e("pointListCopy  floorPlanPictureId:" + oldId);
                standingEntity.setFloorPlanPictureId(newId);
            }
        }
        if (currentStandingEntity.getFloorPlanPictureId() != null && currentStandingEntity.getFloorPlanPictureId() == oldId) {
            KLog.e("currentStandingEntity  floorPlanPictureId:" + oldId);
            currentStandingEntity.setFloorPlanPictureId(newId);
        }
        if (currentPictureId == oldId) {
            KLog.e("currentPictureId  floorPlanPictureId:" + oldId);
            currentPictureId = newId;
        }

        workerStands.clear();
        for (int i = 0; i < workerColors.size(); i++) {
            workerStands.put(workerColors.get(i).getUserId(), new ArrayList<>());
        }
        for (StandingEntity stand : pointListCopy) {
            for (int i = 0; i < workerStands.size(); i++) {
                if (stand.getUploaderId() == workerStands.keyAt(i)) {
                    List<StandingEntity> stands = workerStands.get(workerStands.keyAt(i));
                    stands.add(stand);
                }
            }
        }

    }

    public void isInSampleSize(boolean isSampleSize) {

        this.isSampleSize = isSampleSize;
    }

    /**
     * Rises to 0.5 while slowing, stalls there, then speeds up to 1: sin(pi*t)/2 below half and (2
     * - sin(pi*t))/2 above. t 0.25 gives about 0.354, 0.5 gives 0.5, 0.75 gives about 0.646, so
     * with BounceEvaluator the pin lingers at its peak.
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
