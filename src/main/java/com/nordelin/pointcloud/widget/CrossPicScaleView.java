/*
 * Hosts a single CrossPicDrawPicView that the constructor creates and adds, and measures itself at
 * a fixed 5000 by 5000 pixels whatever the parent offers. Its public methods pass the
 * point-selection mode and the sampling flag through to that child.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.mvp.model.entity.StandingPointEntity;

import java.util.ArrayList;
import java.util.List;

public class CrossPicScaleView extends FrameLayout {

    private static final String TAG = "ScaleView";
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    public CrossPicDrawPicView drawPicView;
    private int drawPicViewStartLeft;
    private int drawPicViewStartTop;
    private Context context;
    private View view;
    private View pointView;
    private boolean selectPointMode;

    List<StandingPointEntity> pointList = new ArrayList<>();

    public CrossPicScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScrollView();
        initContainer(context);
    }

    public CrossPicScaleView(Context context) {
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
        // Created at wrap_content size; getDrawPicView returns this same instance.
        drawPicView = new CrossPicDrawPicView(context);
        addView(drawPicView, params);
    }

    private void initScrollView() {
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
    }

    public void setSelectPointMode(boolean b) {
        this.selectPointMode = b;
        // The flag is kept here and also handed to the child.
        getDrawPicView().setSelectePointMode(selectPointMode);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed size is applied before FrameLayout measures the child, so the child is
        // measured within a 5000-pixel square.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CrossPicDrawPicView getDrawPicView() {
        return drawPicView;
    }

    public void isInSampleSize(boolean b) {
        // The sampling flag goes straight to the child.
        drawPicView.isInSampleSize(b);
    }
}
