/*
 * Hosts a single DrawPicView that the constructor creates and adds, and measures itself at a fixed
 * 5000 by 5000 pixels whatever the parent offers. Point-selection mode, floor changes and the
 * sampling flag are handed straight to that child.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.mvp.model.entity.StandingPointEntity;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;

import java.util.ArrayList;
import java.util.List;

public class ScaleView extends FrameLayout {

    private static final String TAG = "ScaleView";
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int TOUCH_SLOP = 8;
    private int mode = NONE;
    public DrawPicView drawPicView;
    private int drawPicViewStartLeft;
    private int drawPicViewStartTop;
    private Context context;
    private View view;
    private View pointView;
    private boolean selectPointMode;

    List<StandingPointEntity> pointList = new ArrayList<>();

    private ScaleGestureDetector mScaleGestureDetector;


    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScrollView();
        initGesture(context);
        initContainer(context);
    }

    public ScaleView(Context context) {
        this(context, null);
    }

    /**
     * 初始化容器
     *
     * @param context 上下文
     */
    private void initContainer(Context context) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Created at wrap_content size; getDrawPicView and the forwarding methods all use this
        // instance.
        drawPicView = new DrawPicView(context);
        addView(drawPicView, params);
    }

    private void initScrollView() {
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
    }

    private void initGesture(Context context) {
    }

    public void setSelectPointMode(boolean b) {
        this.selectPointMode = b;
        // The flag is kept here and also handed to the child.
        getDrawPicView().setSelectePointMode(selectPointMode);
    }

    public void setViewVisible(List<Integer> viewIds) {
    }

    public void setViewVisible() {
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed size is applied before FrameLayout measures the child, so the child is
        // measured within a 5000-pixel square.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public DrawPicView getDrawPicView() {
        return drawPicView;
    }

    public void changeFloorId(long previousFloorId,long currentFloorId) {
        // Both floor ids go to the child unchanged; this view keeps no floor state of its own.
        drawPicView.changeFloorId(previousFloorId, currentFloorId);
    }

    public void removeLastPoint() {
    }

    public void removeOnePoint(int id) {
    }

    private int bitmapWidthOffset = 48;
    private int bitmapHeightOffset = 88;

    boolean scaling;
    float scaleX;
    float scaleBegin;
    float scaleDuration;
    float scaleEnd;
    int startLeft;
    int startTop;
    int startX;
    int startY;

    public void setPointViews(List<StandingPosition> poins) {
    }

    public void isInSampleSize(boolean b) {
        // The sampling flag goes straight to the child.
        drawPicView.isInSampleSize(b);
    }

    public void recycle(){

    }
}
