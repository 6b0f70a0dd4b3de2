/*
 * Shows a bitmap on a fixed 20000-pixel canvas with red axes from the origin 100,100, lets the
 * user move and rotate the image and pick a crop corner, and cuts out the rectangle between the
 * origin and that corner. Two matrices are stacked. scaleTransMatrix is the view-wide zoom and
 * pan, changed by the gesture detector's onDrag and onScale only while parentMode is set.
 * mDrawMatrix places the bitmap under it and is changed by one-finger drags and two-finger
 * rotation. onTouchEvent routes each event by cutMode and gestureMode and redraws afterwards; in
 * cut mode a one-finger move maps the touch back through the inverse of scaleTransMatrix into endX
 * and endY, which onDraw marks and cropBitmap uses. setImageBitmap fills the fields that cropping
 * and the two-finger path read, so it has to come first.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordelin.pointcloud.custom.NewSiteGestureDetector;
import com.nordelin.pointcloud.custom.OnGestureListener;
import com.nordelin.pointcloud.mvp.ui.activity.DrawXyNewActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

public class CropPicView extends View implements OnGestureListener {

    String TAG = "CropPicView";

    /**
     * Drag states for defaultMode: DRAG after the first finger lands, ROTATION once a second
     * finger lands, and NONE after a non-last finger lifts. In NONE, moves leave the image alone
     * until the next ACTION_DOWN.
     */
    public static int NONE = 0;
    public static int DRAG = 1;
    public static int ROTATION = 2;
    public int mode ;                               //标志位
    /**
     * 状态信息
     */
    private Bitmap mBitmap;                             //底部bitmap
    
    /**
     * Places the bitmap in canvas space beneath scaleTransMatrix; setImageBitmap starts it at a
     * translation of 100,100, so the image's top-left sits on the axes' origin.
     */
    private Matrix mDrawMatrix = new Matrix();    //组合矩阵
    /**
     * Snapshot of mDrawMatrix taken when a gesture starts; each move rebuilds mDrawMatrix from it,
     * so offsets count from the gesture start instead of piling up per event.
     */
    private Matrix mMatrix = new Matrix();        //滑动和缩放的中间矩阵


    /**
     * Red 3-pixel stroke used for both the axes and the crop guide lines.
     */
    private Paint leftTopPaint;
    /**
     * 裁剪点：指图片四个顶点的映射，用于裁剪图片
     */                  //左上角点
    private PointF leftTopPoint;
    private PointF rightTopPoint;
    private PointF rightBottomPoint;
    private PointF leftBottomPoint;

    /**
     * Finger spacing when the second finger lands; below 10 pixels the rotation snapshot is not
     * retaken.
     */
    private float startDis;                             //初始距离
    private float lastRotation;                         //上次旋转的角度值
    /**
     * Rotation pivot, refreshed only on the first two-finger touch after all fingers have lifted.
     */
    float midX;                                       //多点组合时，中心点x坐标
    float midY;                                       //多点组合时，中心点y坐标


    Context context;
    public CropPicView(@NonNull Context context) {
        this(context, null);
    }

    public CropPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initPaint();
        // The detector reports back through this view's onDrag and onScale.
        mScaleDragDetector = new NewSiteGestureDetector(context,this);
    }

    public CropPicView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initPaint();
        mScaleDragDetector = new NewSiteGestureDetector(context,this);
    }

    public CropPicView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initPaint();
        mScaleDragDetector = new NewSiteGestureDetector(context,this);
    }

    /**
     * DEFAULT means one-finger handling; in TWO, touches are ignored apart from the redraw.
     */
    private DrawXyNewActivity.GESTURE_MODE gestureMode = DrawXyNewActivity.GESTURE_MODE.DEFAULT;
    /**
     * While true, touches in defaultMode and cutDefaultMode go to the gesture detector, which
     * zooms and pans the whole view instead of moving the image or the crop corner.
     */
    private boolean parentMode ;
    /**
     * Makes onTouchEvent pick a crop corner instead of moving the image.
     */
    private boolean cutMode ;
    public void setGestureMode(DrawXyNewActivity.GESTURE_MODE mode) {
        this.gestureMode = mode;
    }
    private NewSiteGestureDetector mScaleDragDetector ;

    public void setCutMod(boolean mode){
        cutMode = mode;
    }
    public void setParentMode(boolean mode) {
        this.parentMode = mode;
    }


    private void initPaint() {
        leftTopPaint = new Paint();
        leftTopPaint.setStyle(Paint.Style.STROKE);
        leftTopPaint.setStrokeWidth(3);
        leftTopPaint.setAntiAlias(true);
        leftTopPaint.setColor(Color.RED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass fixes this view at 20000 by 20000 pixels whatever the parent offers,
        // the same reach as the axis lines in onDraw.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Concatenated first, so the axes, the bitmap and the crop guides are zoomed and panned
        // together.
        canvas.concat(scaleTransMatrix);
        canvas.drawColor(0xcccccc);
        //画X轴
        canvas.drawLine(100,100,20000,100, leftTopPaint);
        //画Y轴
        canvas.drawLine(100,100,100,20000, leftTopPaint);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap,mDrawMatrix,null);
        }

        // endX stays 0 until a crop corner is picked, so no guides are drawn before then.
        if (endX!=0){
            //从裁剪终点往X轴画一条线,垂直X轴
            canvas.drawLine(endX,100,endX,endY, leftTopPaint);
            //从裁剪终点往Y轴画一条线,垂直Y轴
            canvas.drawLine(100,endY,endX,endY, leftTopPaint);
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cutMode){
            if (gestureMode == DrawXyNewActivity.GESTURE_MODE.DEFAULT) {
                //默认为单指操作
                cutDefaultMode(event);
            } else if (gestureMode == DrawXyNewActivity.GESTURE_MODE.TWO) {
                //双指模式不处理
            } else {
                //三根手指开始滑动和缩放
                cutThreeFingerGestureMode(event);
            }
        }else {
            if (gestureMode == DrawXyNewActivity.GESTURE_MODE.DEFAULT) {
                //默认为单指操作
                defaultMode(event);
            } else if (gestureMode == DrawXyNewActivity.GESTURE_MODE.TWO) {
                //双指模式不处理
            } else {
                //三根手指开始滑动和缩放
                threeFingerGestureMode(event);
            }
        }
        // Redraws after every event, including those ignored in TWO mode; returning true keeps
        // later events of the gesture coming to this view.
        postInvalidate();
        return true;
    }

    /**
     * Where the first finger went down; drag offsets are measured from here.
     */
    float startX;
    float startY;
    /**
     * Crop corner in canvas coordinates, that is, before scaleTransMatrix, so it stays on the same
     * image spot when the view is zoomed.
     */
    float endX;
    float endY;
    private void cutDefaultMode(MotionEvent event) {
        //单指缩放模式
        if (parentMode) {
            //当父界面模式为处理图片界面时，在此模式中（上面选择的默认模式，单指缩放，双指缩放，三指）防止三指和多指操作时出现了双指放大缩小问题
            mScaleDragDetector.onTouchEvent(event);
        } else {
            // Only a single finger picks the crop corner; with more fingers the event goes to
            // defaultMode, so two fingers still rotate the image in cut mode.
            int fingers = event.getPointerCount();
            if (fingers == 1) {//单指点击时，在点击的地方选择要剪裁
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // The inverse takes a touch back to canvas coordinates. For example, with
                        // the view scaled by 0.5 about 100,100, a touch at x 150 gives endX = 100
                        // + 50 * 2 = 200.
                        scaleTransMatrix.invert(matrix);
                        //利用逆矩阵获取->通过屏幕x点来获取图片上的x点
                        matrix.getValues(midPointValues);

                        // Applies the affine part of the 3 by 3 matrix by hand; the perspective
                        // row is not used.
                        endX = x * midPointValues[0] + y * midPointValues[1] + midPointValues[2];//用矩阵映射屏幕坐标到Bitmap坐标
                        endY = x * midPointValues[3] + y * midPointValues[4] + midPointValues[5];
                        break;
                    default:
                        break;
                }
            } else {
                defaultMode(event);
            }
        }
    }

    private void defaultMode(MotionEvent event) {
        //单指缩放模式
        if (parentMode) {
            //当父界面模式为处理图片界面时，在此模式中（上面选择的默认模式，单指缩放，双指缩放，三指）防止三指和多指操作时出现了双指放大缩小问题
            mScaleDragDetector.onTouchEvent(event);
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                //按下事件
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    // Snapshot for the coming drag: each move rebuilds mDrawMatrix from mMatrix.
                    mMatrix.set(mDrawMatrix);
                    mDrawMatrix.set(mMatrix);
                    mode = DRAG;

                    break;

                //非最后一根手指松开
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers stops both dragging and rotating, so the
                    // remaining finger cannot jump the image by an offset from the old ACTION_DOWN
                    // point.
                    mode = NONE;
                    break;

                //最后一根手指松开
                case MotionEvent.ACTION_UP:
                    // Marks a full lift, so the next two-finger touch recomputes the rotation
                    // pivot.
                    isUp = true;
                    break;

                //滑动移动图片控件
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        // The offset from the ACTION_DOWN point is applied to the snapshot. A
                        // finger that went down at 200,300 and is now at 260,280 moves the image
                        // by 60,-20 from where it started.
                        float tempDragX = event.getX() - startX;
                        float tempDragY = event.getY() - startY;
                        mDrawMatrix.set(mMatrix);
                        mDrawMatrix.postTranslate(tempDragX, tempDragY);
                    } else if (mode == ROTATION) {
                        float nextDisL = getDistance(event);

                        // Angle change in degrees since the second finger landed.
                        float rotationData = getRotation(event) - lastRotation;

                        // While the fingers are within 10 pixels of each other, the image keeps
                        // its last rotation.
                        if (nextDisL > 10f) {
                            mDrawMatrix.set(mMatrix);
                            mDrawMatrix.postRotate(rotationData, midX, midY);
                        }
                    }
                    // Corners are refreshed after every move here, so midAllSize sees the current
                    // image.
                    calculateFourPoints();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    //第二根手指压下时，计算当前旋转角度，当作上次旋转的角度
                    mode = ROTATION;
                    ///获取当前的旋转角度
                    lastRotation = getRotation(event);
                    ///获取当前的长度
                    startDis = getDistance(event);
                    // isUp starts true and is set again only by ACTION_UP, so within one touch
                    // sequence the pivot stays where it was first computed.
                    if (isUp) {
                        isUp = false;
                        PointF pointFMid = midAllSize();
                        midX = pointFMid.x;
                        midY = pointFMid.y;
                    }

                    // mMatrix is retaken only when the fingers are over 10 pixels apart, so
                    // rotation is measured from the image as it was when the second finger landed;
                    // otherwise the ACTION_DOWN snapshot remains.
                    if (startDis > 10f) {
                        scaleTransMatrix.invert(matrix);
                        matrix.getValues(midPointValues);
                        mMatrix.set(mDrawMatrix);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 检测三根手指的缩放移动状态
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int action = event.getActionMasked();
        // getPointerCount still counts the finger going up, so lifting any of three fingers ends
        // parentMode, and a third finger landing starts it.
        if (event.getPointerCount() == 3) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    //第三跟手指压下时，进入处理图片的父级界面的模式
                    setParentMode(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    setParentMode(false);
                    break;
                default:
                    break;
            }
        } else {
            //判断三指移动和缩放
            mScaleDragDetector.onTouchEvent(event);
        }
        //监听手指移动事件
        defaultMode(event);
    }

    /**
     * 检测三根手指的缩放移动状态
     */
    private void cutThreeFingerGestureMode(MotionEvent event) {
        int action = event.getActionMasked();
        // Same parentMode switching as threeFingerGestureMode, but it follows up with
        // cutDefaultMode, so single-finger moves set the crop corner.
        if (event.getPointerCount() == 3) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    //第三跟手指压下时，进入处理图片的父级界面的模式
                    setParentMode(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    setParentMode(false);
                    break;
                default:
                    break;
            }
        } else {
            //判断三指移动和缩放
            mScaleDragDetector.onTouchEvent(event);
        }
        //监听手指移动事件
        cutDefaultMode(event);
    }

    /**
     * 计算旋转角度
     *
     */
    private float getRotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees; pointer 0 at
        // 200,100 and pointer 1 at 100,100 give 0. At least two pointers are needed.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 获取两点之间距离
     */
    public float getDistance(MotionEvent event) {
        // Straight-line distance between the first two pointers; points at 100,100 and 130,140
        // give 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);//两点间距离公式
    }

    /**
     * 获取变换后的矩阵
     */
    public Matrix getImageMatrix() {
        // Returns the live matrix rather than a copy, so changing it moves the drawn image.
        return mDrawMatrix;
    }

    /**
     * 外部控件工具动态添加图片的接口
     *
     */
    public void setImageBitmap(Bitmap bitmap) {
        // A new image starts from a clean view zoom and transform, so each call places it at
        // 100,100 again.
        scaleTransMatrix.reset();
        mDrawMatrix.reset();
        mBitmap = bitmap;

        // bitmap must be non-null; its size sets both the corners and the fit scale.
        bitmapWidth = mBitmap.getWidth();
        bitmapHeight = mBitmap.getHeight();
        screenSize= ScreenUtils.getScreenSize(context,false);

        // Room left for the image is the screen minus a 100-pixel margin on each side and,
        // vertically, minus the action bar. A 1080 by 1920 screen with a 168-pixel action bar
        // leaves 880 by 1552.
        screenSize[1] = screenSize[1]-getActionBarSize(context)-100-100;
        screenSize[0] = screenSize[0]-100-100;

        // Initial corners match the translation of 100,100 applied below.
        leftTopPoint = new PointF(100,100);
        rightTopPoint = new PointF(bitmapWidth+100,100);
        rightBottomPoint = new PointF(bitmapWidth+100,bitmapHeight+100);
        leftBottomPoint = new PointF(100,bitmapHeight+100);

        //设置图片最开始的xy坐标
        mDrawMatrix.postTranslate(100,100);
        ///超出屏幕最长边的比例缩放
        //如果超出屏幕的,缩放适应屏幕
        if (bitmapWidth>screenSize[0]){
            // A bitmap wider than the room, and wider in aspect, is fitted by width. A 2000 by
            // 1000 bitmap in 880 by 1552 gives 2 > 0.57, so the scale is 0.44. The scale goes on
            // scaleTransMatrix about 100,100, so the origin stays put.
            if (bitmapWidth*1.f/bitmapHeight > screenSize[0]*1.f/screenSize[1]) {
                //(图片宽/屏幕宽) 与 (图片高/屏幕高) 进行比较，如果大于，就以缩放1/宽度比例
                float scale = 1.0f * screenSize[0] / bitmapWidth;
                scaleTransMatrix.postScale(scale, scale,100,100);
            }
        }
        // The two aspect tests cannot both hold, so at most one fit scale is applied.
        if (bitmapHeight>screenSize[1]){
            if (bitmapHeight*1.f/bitmapWidth > screenSize[1]*1.f/screenSize[0]) {
                float  scale =  screenSize[1]*1.f/ bitmapHeight;
                scaleTransMatrix.postScale(scale, scale,100,100);
            }
        }
        invalidate();
    }
    int[] screenSize ;
    int bitmapWidth ;
    int bitmapHeight ;
    /**
     * Reads the theme's actionBarSize in pixels, or 0 when the theme does not define it; the
     * TypedArray is recycled even if reading throws.
     */
    protected int getActionBarSize(Context context) {
        int  attrs[] = { android.R.attr.actionBarSize };
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs);
        try {
            return values.getDimensionPixelSize(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * 裁剪图片，成Bitmap返回
     */
    public Bitmap cropBitmap() {

        // Returns null until the corner lies past the origin on both axes.
        if (endX<=100||endY<=100){
            return null;
        }
        KLog.e("cropBitmap 1:getWidth "+mBitmap.getWidth()+" getHeight "+mBitmap.getHeight());

        // Output size is the rectangle from the origin to the corner; a corner at 600,400 gives
        // 500 by 300. mBitmap must already be set.
        Bitmap nBitmap = Bitmap.createBitmap((int) (endX-100),(int) (endY-100), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(nBitmap);

        // A copy of mDrawMatrix is shifted to put the origin at 0,0 in the new bitmap; the shown
        // image stays where it is.
        Matrix cropMatrix = new Matrix(mDrawMatrix);
        cropMatrix.postTranslate(-100, -100);
        canvas.drawBitmap(mBitmap, cropMatrix,null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        KLog.e("cropBitmap 2:getWidth "+nBitmap.getWidth()+" getHeight "+nBitmap.getHeight());
        return nBitmap;
    }

    /**
     * Returns the bitmap as it was set, not a cropped one.
     */
    public Bitmap getTestBit() {

        return mBitmap;
    }


    @Override
    public void onDrag(float dx, float dy) {
        // Dragging pans the whole view only in parentMode.
        if (parentMode) {
            scaleTransMatrix.postTranslate(dx,dy);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    /**
     * View-wide zoom and pan applied first in onDraw; only onDrag, onScale and setImageBitmap
     * change it.
     */
    private Matrix scaleTransMatrix = new Matrix();
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (parentMode) {
            // Zooms about the gesture's focus point.
            scaleTransMatrix.postScale(scaleFactor,scaleFactor,focusX,focusY);
        }
    }
    /**
     * Scratch values of mDrawMatrix; getNewPoint reads them, so it is valid only right after
     * calculateFourPoints fills them.
     */
    float values[] = new float[9];
    /**
     * 通过矩阵矩阵变换数值，重新计算四个初始交点的变换位置
     */
    private void calculateFourPoints() {
        mDrawMatrix.getValues(values);

        // Entries 2 and 5 are the translation, which is where the bitmap's 0,0 corner lands.
        leftTopPoint = new PointF(values[2], values[5]);
        rightTopPoint = getNewPoint(bitmapWidth, 0);
        rightBottomPoint = getNewPoint(bitmapWidth, bitmapHeight);
        leftBottomPoint = getNewPoint(0, bitmapHeight);

    }


    /**
     * 通过图片当前移动后的信息，更新当前xy
     */
    private PointF getNewPoint(float x, float y) {
        PointF newPoint = new PointF();
        // Maps a bitmap point through the stored values. With a plain translation of 100,100, the
        // point bitmapWidth,0 gives bitmapWidth+100,100, the initial right-top corner.
        newPoint.x = values[0] * x + values[1] * y + values[2];
        newPoint.y = values[3] * x + values[4] * y + values[5];

        return newPoint;
    }

    /**
     * 获取图片四个点的中心坐标
     */
    private PointF midAllSize() {
        // Seeding both the minimum and the maximum with the left-top corner lets getAllSize return
        // the bounding box; corners spanning x 100 to 500 and y 100 to 300 give a centre of
        // 300,200.
        float xys[] = new float[]{leftTopPoint.x, leftTopPoint.y, leftTopPoint.x, leftTopPoint.y};
        xys = getAllSize(xys);
        float midX = (xys[0] + xys[2]) / 2;
        float midY = (xys[1] + xys[3]) / 2;
         return new PointF(midX, midY);

    }

    /**
     * 计算图片的四个点构成的四边行的最小x值，最大x值，最小y值，最大y值
     * @param xys   其实是float[4]，把数组赋值来通过值传递传得到的数值，作为初始值
     * @return      重新算好的四个点的值
     */
    private float[] getAllSize(float[] xys) {
        // xys holds min x, min y, max x and max y; it is updated in place and returned.
        if (leftTopPoint.x < xys[0]) {
            xys[0] = leftTopPoint.x;
        }
        if (rightTopPoint.x < xys[0]) {
            xys[0] = rightTopPoint.x;
        }
        if (rightBottomPoint.x < xys[0]) {
            xys[0] = rightBottomPoint.x;
        }
        if (leftBottomPoint.x < xys[0]) {
            xys[0] = leftBottomPoint.x;
        }
        if (leftTopPoint.y < xys[1]) {
            xys[1] = leftTopPoint.y;
        }
        if (rightTopPoint.y < xys[1]) {
            xys[1] = rightTopPoint.y;
        }
        if (rightBottomPoint.y < xys[1]) {
            xys[1] = rightBottomPoint.y;
        }
        if (leftBottomPoint.y < xys[1]) {
            xys[1] = leftBottomPoint.y;
        }
        if (leftTopPoint.x > xys[2]) {
            xys[2] = leftTopPoint.x;
        }
        if (rightTopPoint.x > xys[2]) {
            xys[2] = rightTopPoint.x;
        }
        if (rightBottomPoint.x > xys[2]) {
            xys[2] = rightBottomPoint.x;
        }
        if (leftBottomPoint.x > xys[2]) {
            xys[2] = leftBottomPoint.x;
        }
        if (leftTopPoint.y > xys[3]) {
            xys[3] = leftTopPoint.y;
        }
        if (rightTopPoint.y > xys[3]) {
            xys[3] = rightTopPoint.y;
        }
        if (rightBottomPoint.y > xys[3]) {
            xys[3] = rightBottomPoint.y;
        }
        if (leftBottomPoint.y > xys[3]) {
            xys[3] = leftBottomPoint.y;
        }
        return xys;
    }
    /**
     * Scratch inverse of scaleTransMatrix and its values, used to map touches to canvas
     * coordinates.
     */
    Matrix matrix = new Matrix();
    float[] midPointValues = new float[9];

    /**
     * Starts true, so the first two-finger touch computes a pivot.
     */
    private boolean isUp = true;
}
