/*
 * Shows a set of plan pictures on one large canvas and lets the user pan and zoom the whole view,
 * or drag, nudge and rotate single pictures or groups of them. Each PlyMatrixBitmap carries its
 * own leftTopMatrix that places its bitmap in shared plan coordinates, and scaleTransMatrix maps
 * plan coordinates to the screen; onDraw concatenates both. Touches go through onTouchEvent to
 * defaultMode or threeFingerGestureMode: with isScale set they reach NewSiteGestureDetector, whose
 * onDrag and onScale callbacks change scaleTransMatrix; otherwise a down selects the topmost
 * picture under the finger, moves translate it, and a second finger rotates it. Pictures move
 * together through linkBits, whose gesture-start snapshots live in currLTs, or through a merged
 * group in linkMergeBits, whose snapshots live in addListCurrLTs. addPics and addMatrix hold the
 * most recently added pictures until the next add or unlink folds them into linkBits and reports
 * them to the PictureListener.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.view.View;
import android.view.ViewConfiguration;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.model.entity.PlyMatrixBitmap;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 法如地站平面图自定义布局View
 */
public class FaroStandPictureView extends View implements OnGestureListener {
    /**
     * System double-tap window in milliseconds; a new ACTION_DOWN whose event time falls within
     * this of firstClickTime counts as a double tap and refits the view.
     */
    private final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Called with no null check from addMergePics, removeLinkBit, addPictureMatrixBitmap and
     * onTouchEvent, so it must be set through setListener before any of those can reach it.
     */
    private PictureListener mListener;
    /**
     * While true, the next touch only clears it and asks the listener to dismiss the list, and
     * onTouchEvent returns false for that touch.
     */
    private boolean isRcyclerShow;
    /**
     * Makes addPictureMatrixBitmapList run the fit-to-screen only on its first call, so later list
     * replacements keep the user's current pan and zoom.
     */
    private boolean calculateOnce;
    /**
     * 当前操作的图片
     */
    PlyMatrixBitmap currPictureMatrixBitmap = new PlyMatrixBitmap();

    /**
     * Centre of the union of all picture outlines, computed by calculateXY from each path, which
     * onDraw leaves in screen coordinates.
     */
    float midX;
    float midY;
    /**
     * Set from the down time of the last ACTION_UP, so the double-tap gap is measured from the
     * start of the previous tap.
     */
    long firstClickTime;    //记录点击时间, 双击放大(适合屏幕)
    /**
     * Picks the touch meaning: true sends events to the gesture detector to pan and zoom the whole
     * view, false edits the selected picture or group.
     */
    boolean isScale = false;    //判断为两指时候开启 其他为false

    /**
     * values is a scratch array shared by calculateFourPoints, getNewPoint and the ACTION_DOWN
     * handling; getNewPoint reads whatever matrix was last copied into it, so the copy must come
     * first.
     */
    float[] values = new float[9],
            scaleTransValues = new float[9],
            midPointValues = new float[9];
    /**
     * 用来计算中点的坐标
     */
    Matrix matrix = new Matrix();
    /**
     * Gesture-start copy of the selected picture's matrix when it is neither linked nor in a
     * merged group; each move resets the picture to this copy and then applies the total change
     * since the down, so changes never pile up between events.
     */
    private Matrix currLeftTopMatrix = new Matrix();
    /**
     * 用于平移和缩放的矩阵（所有单体图片统一矩阵）
     */
    private Matrix scaleTransMatrix = new Matrix();

    /**
     * Drawing order follows this list, so the last entry is drawn on top; the down handler moves
     * the touched picture to the end.
     */
    private List<PlyMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();  //站平面图内所有单体图片
    private List<PlyMatrixBitmap> linkBits = new ArrayList<>();    //当前选中可联动的图片
    private PointF pointFMid;
    /**
     * Keyed by the standUuid of the first picture of each batch passed to addMergePics; the value
     * is that batch list itself.
     */
    private Map<String, List<PlyMatrixBitmap>> linkMergeBits = new HashMap<>();    //联动的合并了的点云
    /**
     * Gesture-start snapshots of leftTopMatrix for pictures added through addMergePics, keyed by
     * standUuid and read back during drag and rotate.
     */
    private Map<String, Matrix> addListCurrLTs = new HashMap<>();
    /**
     * Pictures from the latest add (one picture or one merged batch); the next add or
     * removeLinkBit moves them into linkBits.
     */
    private List<PlyMatrixBitmap> addPics = new ArrayList<>();
    /**
     * Matrix per pending picture, keyed by standUuid, that becomes its currLTs snapshot once it is
     * moved into linkBits.
     */
    private Map<String, Matrix> addMatrix = new HashMap<>();
    /**
     * Gesture-start snapshot for each linked picture, keyed by standUuid; pictures that share a
     * standUuid share one entry, and removeLinkBit throws when the count differs from the number
     * of distinct linked uuids.
     */
    private Map<String, Matrix> currLTs = new HashMap<>();

    /**
     * Pictures taken out by removePictureMatrixBitmap with merge false; addPictureMatrixBitmap
     * reuses a match by standUuid, so the earlier instance and its placement come back.
     */
    private List<PlyMatrixBitmap> removePics = new ArrayList<>();
    /**
     * Copies of the fitted matrices, saved at the end of each calculateXY run.
     */
    private Matrix stateCenterMatrix = new Matrix();
    private Matrix stateCenterRightTopMatrix = new Matrix();
    /**
     * Starts as a shift by the screen width, then receives the same pans, zooms and refits as
     * scaleTransMatrix, plus the picture-drag deltas.
     */
    private Matrix scaleRightTopMatrix = new Matrix();

    private Matrix scaleTransInverseMatrix = new Matrix();  //中心拖动放大后，对坐标进行偏移的矩阵
    Paint pathPaint;
    Paint screenPaint;
    int[] screenSize;
    /**
     * startX and startY are the down point mapped into plan coordinates; originStartX and
     * originStartY are the raw screen down point from which drag deltas are measured.
     */
    float startX, startY, originStartX, originStartY;
    /**
     * Makes the rotation pivot get computed only once per gesture: the first extra-finger down
     * clears it, and ACTION_UP sets it again.
     */
    private boolean isUp = true;

    /**
     * DEFAULT routes to defaultMode; THREE routes to threeFingerGestureMode, where a third finger
     * switches on whole-view pan and zoom.
     */
    private CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;   //默认两指操作模式
    /**
     * DRAG is set on the first down, ZOOM when a second finger lands, NONE when any extra finger
     * lifts, so after that moves change nothing until the next first-finger down.
     */
    private MODE mode = MODE.NONE;  //单指操作模式

    /**
     * ZOOM is the state in which move events rotate the selection.
     */
    private enum MODE {
        NONE, DRAG, ZOOM;
    }

    /***
     * 单指拖动和多点触控放大缩小图片实现
     */
    private NewSiteGestureDetector mScaleDragDetector;//姿态检测器

    /**
     * Builds the view with no XML attributes by delegating to the two-argument constructor.
     */
    public FaroStandPictureView(Context context) {
        this(context, null);
    }

    /**
     * Sets up the paints, the gesture detector and a screen size reduced by the action bar height,
     * then sets the starting matrices.
     */
    public FaroStandPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.RED);
        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0xffaaaaaa);

        mScaleDragDetector = new NewSiteGestureDetector(context, this);
        screenSize = ScreenUtils.getScreenSize(context, false);
        // Removing the action bar height makes later vertical centring and fitting use only the
        // area below the bar.
        screenSize[1] -= getActionBarSize(context);

        // 设置当前的平移矩阵
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        // Shifts by half the screen size, so with a 1080 by 1800 usable area this is a translation
        // of (540, 900).
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);
    }

    /**
     * Marks the picture list as shown, so the next touch closes it instead of editing.
     */
    public void setShow(boolean isRcyclerShow) {
        this.isRcyclerShow = isRcyclerShow;
    }

    /**
     * 获取actionbar的高度并去掉
     *
     * @param context
     */
    protected int getActionBarSize(Context context) {
        // Reads the theme's actionBarSize attribute in pixels, 0 when the theme has none; the
        // finally block recycles the TypedArray even if the lookup throws.
        int[] actionbarSizeTypes;
        actionbarSizeTypes = new int[]{android.R.attr.actionBarSize};
        TypedArray values = context.getTheme().obtainStyledAttributes(actionbarSizeTypes);
        try {
            return values.getDimensionPixelSize(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * Takes effect on the next touch event, since onTouchEvent reads the mode every time.
     */
    public void setGestureMode(CompositePictureActivity.GESTURE_MODE gestureMode) {
        this.gestureMode = gestureMode;
    }

    /**
     * Reports whether touches currently pan and zoom the whole view.
     */
    public boolean isScale() {
        return isScale;
    }

    /**
     * Switches between whole-view pan and zoom (true) and picture editing (false).
     */
    public void setScale(boolean scale) {
        isScale = scale;
    }

    /**
     * Replaces the view matrix with the caller's object, so later pans and zooms change that same
     * object.
     */
    public void setScaleTransMatrix(Matrix scaleTransMatrix) {
        this.scaleTransMatrix = scaleTransMatrix;
    }

    /**
     * 将图片加入拼图
     *
     * @param dataList
     */
    public void addPictureMatrixBitmapList(List<PlyMatrixBitmap> dataList) {
        // Replaces the whole picture set, selects the first picture and links every picture, each
        // with a fresh identity snapshot in currLTs.
        pictureMatrixBitmapList.clear();
        pictureMatrixBitmapList.addAll(dataList);
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        }
        linkBits.clear();
        currLTs.clear();
        for (PlyMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            linkBits.add(matrixBitmap);
            currLTs.put(matrixBitmap.standUuid, new Matrix());
        }

        // Only the first load fits the view; later loads keep the current pan and zoom.
        if (!calculateOnce) {
            calculateXY();
            calculateOnce = true;
        }
        invalidate();
    }

    /**
     * Fits the union of all outlines to the usable screen. Example with a 1080 by 1800 area and
     * bounds left 100, right 500, top 200, bottom 1000: the centre is (300, 600), the offsets are
     * -240 and -300, so translating by (240, 300) moves the centre to (540, 900); then 1080/400 =
     * 2.7 is above 1800/800 = 2.25, so it scales by 2.25 about the screen centre and the height
     * fills the screen. Both steps are post-applied because the outlines are already in screen
     * coordinates.
     */
    private void calculateXY() {
        // Extremes start at opposite sentinels so the first outline's bounds replace them.
        float maxX = Integer.MAX_VALUE * -1;
        float maxY = Integer.MAX_VALUE * -1;
        float minY = Integer.MAX_VALUE;
        float minX = Integer.MAX_VALUE;

        for (PlyMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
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

        midX = (maxX + minX) / 2;
        midY = (maxY + minY) / 2;

        float xOffset = midX - screenSize[0] / 2;
        float yOffset = midY - screenSize[1] / 2;

        float mapWidth = Math.abs(maxX - minX);
        float mapHeight = Math.abs(maxY - minY);

        scaleTransMatrix.postTranslate(-xOffset, -yOffset);
        scaleRightTopMatrix.postTranslate(-xOffset, -yOffset);
        float scaleFactor;

        // Picks the smaller of the two ratios so that both width and height fit on screen.
        if ((screenSize[0] / mapWidth) > (screenSize[1] / mapHeight)) {
            scaleFactor = screenSize[1] / mapHeight;
        } else {
            scaleFactor = screenSize[0] / mapWidth;
        }
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);

        // Saves the fitted matrices once both have been adjusted.
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
    }

    /**
     * 判断是否已加载该图片
     *
     * @param floorPlanPicture
     * @return
     */
    public boolean isHaveView(FloorPlanPicture floorPlanPicture) {
        // Linear scan by floorPlanPictureId; Objects.equals also treats two null ids as a match.
        // Each comparison is logged.
        boolean ret = false;
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            KLog.e(pictureMatrixBitmapList.get(i).floorPlanPictureId + "  " + floorPlanPicture.floorPlanPictureId);
            if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, floorPlanPicture.floorPlanPictureId)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * 判断列表中是否有已加载的平面图
     *
     * @param pictureMatrixList
     * @return
     */
    public boolean isHaveView(List<PictureMatrix> pictureMatrixList) {
        // Returns true when any loaded picture shares a floorPlanPictureId with any entry of the
        // list, stopping at the first match; an empty list on either side gives false.
        boolean ret = false;
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            for (int j = 0; j < pictureMatrixList.size(); j++) {
                KLog.e(Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrixList.get(j).floorPlanPictureId) + "  " + pictureMatrixBitmapList.get(i).floorPlanPictureId + "  " + pictureMatrixList.get(j).floorPlanPictureId);
                if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrixList.get(j).floorPlanPictureId)) {
                    ret = true;
                    break;
                }
            }
            // The inner break only leaves the inner loop, so this check ends the outer one too.
            if (ret) {
                break;
            }
        }
        return ret;
    }

    /**
     * 添加点云合并的图片
     */
    public void addMergePics(List<PlyMatrixBitmap> dataList) {
        // Appends a merged batch, selects its first picture and registers the batch as a group
        // keyed by that picture's standUuid. It then links the earlier pending pictures, telling
        // the listener about each, and makes this batch the new pending set.
        pictureMatrixBitmapList.addAll(dataList);

        if (dataList.size() > 0) {
            currPictureMatrixBitmap = dataList.get(0);
            // The caller's list object is stored as the group, so the group and dataList are one
            // list.
            linkMergeBits.put(dataList.get(0).standUuid, dataList);
        }

        for (PlyMatrixBitmap pic : dataList) {
            // Gives each merged picture a snapshot slot, which the down and extra-finger handlers
            // fill before a drag or rotate reads it.
            addListCurrLTs.put(pic.standUuid, new Matrix());
        }

        // 判断要去掉联动待合并点云的图片.
        // linkBits为可联动的点云集
        if (addPics.size() > 0) {
            // Each earlier pending picture not yet linked joins linkBits with its saved matrix as
            // snapshot, or a fresh identity when none was saved.
            for (int i = 0; i < addPics.size(); i++) {
                PlyMatrixBitmap pic = addPics.get(i);
                if (!linkBits.contains(pic)) {
                    KLog.e("添加addpics到link：" + pic.floorPlanPictureId);
                    linkBits.add(pic);
                    if (addMatrix.get(pic.standUuid) != null) {
                        currLTs.put(pic.standUuid, addMatrix.get(pic.standUuid));
                    } else {
                        currLTs.put(pic.standUuid, new Matrix());
                    }
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }
        }

        // The old pending set is cleared only after it has been linked.
        addPics.clear();
        addMatrix.clear();
        for (int i = 0; i < dataList.size(); i++) {
            addPics.add(dataList.get(i));  //所有合并图片都需要联动
            addMatrix.put(dataList.get(i).standUuid, new Matrix());
        }
        invalidate();
    }

    /**
     * merge true 根据merge监听，单独拜访去掉该联动图片
     * false 从联动图片中取消该图片本身
     *
     * @param standUuid
     */
    public void removePictureMatrixBitmap(String standUuid, boolean merge) {
        // With merge true, every picture with this standUuid leaves the list and the pending set,
        // and a merged group keyed by it is dissolved, dropping its pictures from linkBits and
        // from both snapshot maps. With merge false, only the first match is removed, kept in
        // removePics and unlinked. Either way the selection falls back to the first remaining
        // picture or an empty placeholder.
        if (merge) {  //不关联
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (Objects.equals(pictureMatrixBitmapList.get(i).standUuid, standUuid)) {
                    PlyMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    // Stepping back keeps the element that shifted into index i from being
                    // skipped.
                    i--;
                    for (int m = 0; m < addPics.size(); m++) {
                        if (pic == addPics.get(m)) {
                            PlyMatrixBitmap addPic = addPics.get(m);
                            addPics.remove(addPic);
                            addMatrix.remove(addPic.standUuid);
                            m--;
                        }
                    }
                }
            }

            // Breaking right after removing the entry ends the iteration, so the loop does not go
            // on over a map it has just changed.
            for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                if (Objects.equals(entry.getKey(), standUuid)) {
                    List<PlyMatrixBitmap> pics = entry.getValue();
                    if (pics.size() > 0) {
                        for (PlyMatrixBitmap pic : pics) {
                            addListCurrLTs.remove(pic.standUuid);
                            if (linkBits.contains(pic)) {
                                linkBits.remove(pic);
                                currLTs.remove(pic.standUuid);
                            }
                        }
                        linkMergeBits.remove(standUuid);
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (Objects.equals(pictureMatrixBitmapList.get(i).standUuid, standUuid)) {
                    PlyMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    removePics.add(pic);
                    KLog.e("remove:" + pic.standUuid);

                    for (int j = 0; j < linkBits.size(); j++) {
                        KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == pic));

                        if (linkBits.get(j) == pic) {
                            linkBits.remove(linkBits.get(j));
                            currLTs.remove(pic.standUuid);
                            break;
                        }
                    }

                    for (int m = 0; m < addPics.size(); m++) {
                        if (pic == addPics.get(m)) {
                            PlyMatrixBitmap addPic = addPics.get(m);
                            addPics.remove(addPic);
                            addMatrix.remove(addPic.standUuid);
                        }
                    }
                    // Only the first picture with this standUuid is removed in this branch.
                    break;
                }
            }
        }

        // Moving the selection off the removed picture keeps later edits and outlines away from
        // it.
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        } else {
            currPictureMatrixBitmap = new PlyMatrixBitmap();
        }
        invalidate();
    }

    /**
     * Gesture-detector drag callback; it acts only in whole-view mode and moves both view matrices
     * by the same screen-pixel delta.
     */
    @Override
    public void onDrag(float dx, float dy) {
        if (isScale) {
            scaleTransMatrix.postTranslate(dx, dy);
            scaleRightTopMatrix.postTranslate(dx, dy);
        }
    }

    /**
     * Flings are received and ignored, so a drag stops where the finger lifts.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    /**
     * Gesture-detector pinch callback; in whole-view mode it scales both view matrices about the
     * pinch focus.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (isScale) {
            scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        }
    }

    /**
     * Direction for setOffset; each value moves the selection by one plan unit along one axis.
     */
    public enum TYPE {
        UP, DOWN, LEFT, RIGHT,
    }

    /**
     * 按方向偏移图片
     *
     * @param type
     */
    public void setOffset(TYPE type) {
        // Nudges by one plan unit, which is zoom pixels on screen: the whole linked set when the
        // selection is linked, else its merged group, else just the picture. The outline corners
        // are then recalculated.
        if (currPictureMatrixBitmap != null && currPictureMatrixBitmap.leftTopMatrix != null) {
            int x = 0;
            int y = 0;
            if (type == TYPE.UP) {
                y = -1;
            } else if (type == TYPE.DOWN) {
                y = 1;
            } else if (type == TYPE.LEFT) {
                x = -1;
            } else if (type == TYPE.RIGHT) {
                x = 1;
            }
            // 当前图片有无联动
            if (linkBits.contains(currPictureMatrixBitmap)) {
                // Every linked picture moves, not only the selected one, so the set keeps its
                // layout.
                for (int i = 0; i < linkBits.size(); i++) {
                    offset(linkBits.get(i), x, y);
                }
            } else if (have(currPictureMatrixBitmap)) {
                // Only the group whose key equals the selected picture's standUuid is moved.
                for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                    if (Objects.equals(entry.getKey(), currPictureMatrixBitmap.standUuid)) {
                        List<PlyMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                        for (PlyMatrixBitmap pic : pics) {
                            offset(pic, x, y);
                        }
                    }
                }
            } else {
                currPictureMatrixBitmap.leftTopMatrix.postTranslate(x, y);
            }
            calculateFourPoints();
            invalidate();
        }
    }

    /**
     * Post-translation shifts in plan coordinates, whatever rotation the matrix already holds.
     */
    private void offset(PlyMatrixBitmap pic, int x, int y) {
        pic.leftTopMatrix.postTranslate(x, y);
    }

    /**
     * True only when a merged group keyed by this picture's standUuid contains the picture, so a
     * merged picture whose uuid differs from its group's key does not match.
     */
    private boolean have(PlyMatrixBitmap pic) {
        boolean ret = false;
        for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
            if (entry != null && Objects.equals(entry.getKey(), pic.standUuid) && entry.getValue().contains(pic)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * 计算图片四角坐标，用于绘制边界
     */
    private void calculateFourPoints() {
        // Recomputes the plan-space corners of the selected picture, its linked set or its merged
        // group. The left-top corner is read straight from the matrix's translation, and the other
        // three come from getNewPoint on (width, 0), (width, height) and (0, height), so they
        // follow any rotation.
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).leftTopMatrix.getValues(values);
                linkBits.get(i).leftTopPoint = new PointF(values[2], values[5]);
                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        } else if (have(currPictureMatrixBitmap)) {
            for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)) {
                    List<PlyMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                    for (PlyMatrixBitmap pic : pics) {
                        pic.leftTopMatrix.getValues(values);
                        pic.leftTopPoint = new PointF(values[2], values[5]);
                        pic.rightTopPoint = getNewPoint(pic.originWidth, 0);
                        pic.rightBottomPoint = getNewPoint(pic.originWidth, pic.originHeight);
                        pic.leftBottomPoint = getNewPoint(0, pic.originHeight);
                    }
                }
            }
        } else {
            currPictureMatrixBitmap.leftTopMatrix.getValues(values);
            currPictureMatrixBitmap.leftTopPoint = new PointF(values[2], values[5]);
            currPictureMatrixBitmap.rightTopPoint = getNewPoint(currPictureMatrixBitmap.originWidth, 0);
            currPictureMatrixBitmap.rightBottomPoint = getNewPoint(currPictureMatrixBitmap.originWidth, currPictureMatrixBitmap.originHeight);
            currPictureMatrixBitmap.leftBottomPoint = getNewPoint(0, currPictureMatrixBitmap.originHeight);
        }
    }

    /**
     * Applies the affine part of the matrix last copied into values to (x, y). Example: scale 2
     * with translation (10, 20) maps (100, 50) to (2*100+10, 2*50+20) = (210, 120).
     */
    @NonNull
    private PointF getNewPoint(float x, float y) {
        PointF pointF = new PointF();
        pointF.x = values[0] * x + values[1] * y + values[2];
        pointF.y = values[3] * x + values[4] * y + values[5];
        return pointF;
    }

    /**
     * Ignores touches until the selected picture has a leftTopMatrix. While the list is shown, the
     * first touch closes it and returns false, so the rest of that gesture is not delivered here.
     * Otherwise it dispatches by gesture mode, redraws and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (currPictureMatrixBitmap.leftTopMatrix == null) {
            return false;
        }
        if (isRcyclerShow) {
            isRcyclerShow = false;
            mListener.dismissRcycler();
        } else {
            switch (gestureMode) {
                case DEFAULT:
                    defaultMode(event);     //默认双指操作
                    break;
                case THREE:
                    threeFingerGestureMode(event);  //三指操作模式
                    break;
            }
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Draws in plan coordinates under the view matrix, so each bitmap ends up at view matrix times
     * its own matrix. Each picture's path is rebuilt from its corners, copied into borderPath
     * while still in plan space, then moved to screen space for hit tests and fitting. Only the
     * selection and its group get the red outline.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.concat(scaleTransMatrix);
        canvas.drawColor(0xfff0ffff);

        // 绘制单体站图片
        for (PlyMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            // Drawn in list order, so later pictures cover earlier ones.
            canvas.drawBitmap(matrixBitmap.bitmap, matrixBitmap.leftTopMatrix, null);
            matrixBitmap.path.reset();
            matrixBitmap.path.moveTo(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y);
            matrixBitmap.path.close();

            matrixBitmap.borderPath.set(matrixBitmap.path);
            // The screen-space path lets the down handler test raw touch pixels against it, and
            // lets calculateXY fit on-screen bounds.
            matrixBitmap.path.transform(scaleTransMatrix);

            // The outline is drawn while handling the selected picture, so pictures drawn after it
            // in the list can cover its outline.
            if (matrixBitmap == currPictureMatrixBitmap) {
                if (linkBits.contains(matrixBitmap)) {
                    for (int i = 0; i < linkBits.size(); i++) {
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, pathPaint);
                    }
                } else if (have(currPictureMatrixBitmap)) {
                    for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                        if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)) {
                            List<PlyMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                            for (PlyMatrixBitmap pic : pics) {
                                canvas.drawLine(pic.leftTopPoint.x, pic.leftTopPoint.y, pic.rightTopPoint.x, pic.rightTopPoint.y, pathPaint);
                                canvas.drawLine(pic.leftTopPoint.x, pic.leftTopPoint.y, pic.leftBottomPoint.x, pic.leftBottomPoint.y, pathPaint);
                                canvas.drawLine(pic.rightBottomPoint.x, pic.rightBottomPoint.y, pic.rightTopPoint.x, pic.rightTopPoint.y, pathPaint);
                                canvas.drawLine(pic.rightBottomPoint.x, pic.rightBottomPoint.y, pic.leftBottomPoint.x, pic.leftBottomPoint.y, pathPaint);
                            }
                        }
                    }
                } else {
                    canvas.drawLine(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y, matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y, pathPaint);
                    canvas.drawLine(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y, matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y, pathPaint);
                    canvas.drawLine(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y, matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y, pathPaint);
                    canvas.drawLine(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y, matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y, pathPaint);
                }
            }
        }
    }

    /**
     * Always asks for a 10000 by 10000 pixel size, whatever the parent allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    /**
     * With exactly three pointers, a third finger landing turns on whole-view mode and one of the
     * three lifting turns it off; other pointer counts go to the detector here. The event then
     * also passes through defaultMode.
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int masked = event.getActionMasked();
        if (event.getPointerCount() == 3) {
            switch (masked) {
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
     * In whole-view mode it tracks double taps and feeds the detector. Otherwise it runs the
     * picture-editing state machine: a down selects and snapshots, a move drags or rotates from
     * the snapshots, a second finger starts rotation, and an up records centres.
     */
    private void defaultMode(MotionEvent event) {
        if (isScale) {
            // getAction equals ACTION_DOWN only for the first finger, since extra fingers arrive
            // as ACTION_POINTER_DOWN.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                firstClickTime = event.getDownTime();
            }
            mScaleDragDetector.onTouchEvent(event);
        } else {
            // The AND leaves the masked action, since that is the low byte of getAction: a second
            // finger gives 261 & 5 = 5, ACTION_POINTER_DOWN.
            switch (event.getAction() & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick();
                    }

                    mode = MODE.DRAG;
                    scaleTransMatrix.getValues(scaleTransValues);
                    float[] right = new float[9];
                    scaleRightTopMatrix.getValues(right);
                    Matrix matrixValue = new Matrix();
                    // The inverse maps screen pixels back into plan coordinates to give the
                    // plan-space down point.
                    scaleTransMatrix.invert(matrixValue);//将矩阵求逆
                    matrixValue.getValues(values);//取出矩阵里面的数值
                    originStartX = event.getX();
                    originStartY = event.getY();
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];
                    // Searches from the end, topmost first, and takes the first picture whose
                    // screen-space outline holds the touch; when none does, the selection stays as
                    // it was.
                    for (int i = pictureMatrixBitmapList.size() - 1; i >= 0; i--) {
                        PlyMatrixBitmap bitmap = pictureMatrixBitmapList.get(i);
                        RectF rectF2 = new RectF();
                        bitmap.path.computeBounds(rectF2, true);
                        Region rgn2 = new Region();
                        // The clip region is the path's bounding box truncated to ints, so the
                        // region keeps the exact shape of a rotated outline.
                        rgn2.setPath(bitmap.path, new Region((int) rectF2.left, (int) rectF2.top, (int) rectF2.right, (int) rectF2.bottom));
                        if (rgn2.contains((int) (event.getX()), (int) (event.getY()))) {
                            currPictureMatrixBitmap = bitmap;
                            break;
                        }
                    }
                    // Moving the picked picture to the end draws it on top and makes it the first
                    // one hit next time.
                    pictureMatrixBitmapList.remove(currPictureMatrixBitmap);
                    pictureMatrixBitmapList.add(currPictureMatrixBitmap);
                    // Snapshots the selection's matrices so move events can apply the total drag
                    // from this down.
                    linkChange();
                    break;
                case MotionEvent.ACTION_UP:
                    // Recorded so the next down within the double-tap window refits the view.
                    firstClickTime = event.getDownTime();
                    isUp = true;

                    // Each picture's end centre is the midpoint of its left-top and right-bottom
                    // corners, which is the box centre even after rotation.
                    for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                        PointF leftTopPoint = pictureMatrixBitmapList.get(i).leftTopPoint;
                        PointF rightBottomPoint = pictureMatrixBitmapList.get(i).rightBottomPoint;
                        PointF intoCenterPoint = new PointF((leftTopPoint.x + rightBottomPoint.x) / 2, (leftTopPoint.y + rightBottomPoint.y) / 2);
                        pictureMatrixBitmapList.get(i).endCenter = intoCenterPoint;
                        KLog.e("左上：" + pictureMatrixBitmapList.get(i).faroName + " -- " + pictureMatrixBitmapList.get(i).leftTopMatrix.toString());
                        KLog.e("起始中点：" + pictureMatrixBitmapList.get(i).faroName + " -- " + pictureMatrixBitmapList.get(i).intoCenter.toString());
                        KLog.e("终止中点：" + pictureMatrixBitmapList.get(i).faroName + " -- " + intoCenterPoint.toString());
                        KLog.e("偏移：" + pictureMatrixBitmapList.get(i).faroName + "--" + pictureMatrixBitmapList.get(i).moveXy.x + "," + pictureMatrixBitmapList.get(i).moveXy.y);
                    }
                    break;
                // A second finger switches to rotation. The pivot is the centre of the selection's
                // bounding box, fixed until the last finger lifts, and the start angle and spacing
                // of the first two pointers are recorded.
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = MODE.ZOOM;
                    if (isUp) {
                        isUp = false;
                        pointFMid = midAllSize();
                    }
                    currPictureMatrixBitmap.oldRotation = rotation(event);
                    currPictureMatrixBitmap.startDis = distance(event);

                    // Snapshots are refreshed only when the two fingers are more than 10 pixels
                    // apart; otherwise the ones from the first down stay in use.
                    if (currPictureMatrixBitmap.startDis > 10f) {   //触屏两点间距离
                        currPictureMatrixBitmap.midPoint = mid(event);
                        if (linkBits.contains(currPictureMatrixBitmap)) {
                            for (int i = 0; i < linkBits.size(); i++) {
                                // Each linked picture needs a currLTs entry here, which the add
                                // and link methods create whenever they put a picture into
                                // linkBits.
                                currLTs.get(linkBits.get(i).standUuid).set(linkBits.get(i).leftTopMatrix);
                            }
                        } else if (have(currPictureMatrixBitmap)) {
                            for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)) {
                                    List<PlyMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                                    for (PlyMatrixBitmap pic : pics) {
                                        addListCurrLTs.get(pic.standUuid).set(pic.leftTopMatrix);
                                    }
                                }
                            }
                        } else {
                            currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
                        }
                    }
                    break;
                // Any extra finger lifting ends both drag and rotation for the rest of the
                // gesture.
                case MotionEvent.ACTION_POINTER_UP:
                    //当触点离开屏幕，但是屏幕上还有触点(手指)
                    mode = MODE.NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is measured in raw screen pixels from the first down, not from the
                    // last move.
                    float originEndX = event.getX();
                    float originEndY = event.getY();
                    float mx = originEndX - originStartX;
                    float my = originEndY - originStartY;
                    // Dividing by the view scale turns screen pixels into plan units: at zoom 2 a
                    // 100-pixel finger move is 50 plan units, which shows as 100 pixels. Element 4
                    // is the zoom, as the view matrix only ever gets translations and uniform
                    // scales in this class.
                    if (mode == MODE.DRAG) {
                        float[] currValues = new float[9];
                        scaleTransMatrix.getValues(currValues);
                        if (linkBits.contains(currPictureMatrixBitmap)) {
                            for (int i = 0; i < linkBits.size(); i++) {
                                String standUuid = linkBits.get(i).standUuid;
                                // Resetting to the snapshot before translating makes each move
                                // apply the full delta once, not add to the previous move.
                                linkBits.get(i).leftTopMatrix.set(currLTs.get(standUuid));
                                linkBits.get(i).leftTopMatrix.postTranslate((1 / currValues[4]) * mx, (1 / currValues[4]) * my);
                            }
                        } else if (have(currPictureMatrixBitmap)) {
                            for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)) {
                                    List<PlyMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                                    for (PlyMatrixBitmap pic : pics) {
                                        String standUuid = pic.standUuid;
                                        pic.leftTopMatrix.set(addListCurrLTs.get(standUuid));
                                        pic.leftTopMatrix.postTranslate((1 / currValues[4]) * mx, (1 / currValues[4]) * my);
                                    }
                                }
                            }
                        } else {
                            currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                            currPictureMatrixBitmap.leftTopMatrix.postTranslate((1 / currValues[4]) * mx, (1 / currValues[4]) * my);
                        }
                        scaleRightTopMatrix.postTranslate((1 / currValues[4]) * mx, (1 / currValues[4]) * my);
                    } else if (mode == MODE.ZOOM) {  //旋转图片
                        float endDis = distance(event);
                        currPictureMatrixBitmap.rotation = rotation(event) - currPictureMatrixBitmap.oldRotation;
                        if (endDis > 10f) {
                            if (!linkBits.contains(currPictureMatrixBitmap)) {
                                currPictureMatrixBitmap.leftTopMatrix.set(have(currPictureMatrixBitmap) ? addListCurrLTs.get(currPictureMatrixBitmap.standUuid) : currLeftTopMatrix);
                                currPictureMatrixBitmap.leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                            } else {
                                if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() == 1) {
                                    String standUuid = linkBits.get(0).standUuid;
                                    linkBits.get(0).leftTopMatrix.set(currLTs.get(standUuid));
                                    linkBits.get(0).leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                                }
                            }
                        }
                    }
                    // Corners are refreshed after every move so the outline and later hit tests
                    // follow the picture.
                    calculateFourPoints();
                    break;
            }
        }
    }

    /**
     * 取旋转角度
     */
    private float rotation(MotionEvent event) {
        // Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. Example:
        // pointer 0 at (100, 200) and pointer 1 at (100, 100) give atan2(100, 0), which is 90.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 两点的距离
     */
    public float distance(MotionEvent event) {
        // Straight-line spacing of the first two pointers in screen pixels; for offsets of 3 and 4
        // it returns 5.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    public PointF mid(MotionEvent event) {
        // Midpoint of the first two pointers in screen pixels, mapped through the inverse view
        // matrix into plan coordinates; the inverse goes into the shared matrix field.
        scaleTransMatrix.invert(matrix);
        matrix.getValues(midPointValues);

        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;

        float x = midPointValues[0] * midX + midPointValues[1] * midY + midPointValues[2];
        float y = midPointValues[3] * midX + midPointValues[4] * midY + midPointValues[5];
        return new PointF(x, y);
    }

    /**
     * Returns the live list, so a caller's changes alter what is drawn and hit-tested.
     */
    public List<PlyMatrixBitmap> getPictureMatrixBitmapList() {
        return pictureMatrixBitmapList;
    }

    /**
     * Unlinks every picture with this standUuid, links the previous pending pictures with their
     * saved snapshots, and makes the unlinked pictures the new pending set. It then reports the
     * old pending set to the listener through a placeholder and checks that there is one snapshot
     * per distinct linked uuid.
     */
    public void removeLinkBit(String standUuid) {
        PlyMatrixBitmap pic2 = null;
        KLog.e("去除联动前 linkBit:" + linkBits.size());
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            boolean flag = Objects.equals(pictureMatrixBitmapList.get(i).standUuid, standUuid);

            if (flag) {
                PlyMatrixBitmap pic = pictureMatrixBitmapList.get(i);

                for (int j = 0; j < linkBits.size(); j++) {
                    PlyMatrixBitmap linkBit = linkBits.get(j);
                    if (linkBit == pic) {
                        KLog.e("去除联动：" + linkBit.faroName);
                        linkBits.remove(linkBit);
                        currLTs.remove(linkBit.standUuid);
                        // Stepping back keeps the element that shifted into index j from being
                        // skipped.
                        j--;
                    }
                }
            }
        }

        KLog.e("去除联动后 linkBit:" + linkBits.size());

        KLog.e("addPics.size():" + addPics.size());
        // For one or several pending pictures alike, the placeholder carries only the first one's
        // standUuid.
        if (addPics.size() == 1) {
            pic2 = new PlyMatrixBitmap();
            pic2.standUuid = addPics.get(0).standUuid;
        } else if (addPics.size() > 1) {
            pic2 = new PlyMatrixBitmap();
            pic2.standUuid = addPics.get(0).standUuid;
        }

        for (int i = 0; i < addPics.size(); i++) {
            KLog.e(!linkBits.contains(addPics.get(i)));

            if (!linkBits.contains(addPics.get(i))) {
                PlyMatrixBitmap pic = addPics.get(i);
                linkBits.add(pic);
                if (addMatrix.get(pic.standUuid) != null) {
                    currLTs.put(pic.standUuid, addMatrix.get(pic.standUuid));
                } else {
                    currLTs.put(pic.standUuid, new Matrix());
                }
            }
        }

        addPics.clear();
        addMatrix.clear();

        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            boolean flag = Objects.equals(pictureMatrixBitmapList.get(i).standUuid, standUuid);
            if (flag) {
                addPics.add(pictureMatrixBitmapList.get(i));
                // The removed pictures' currLTs entries were dropped above, so this holds null
                // unless a newly linked picture shares the uuid; linking later falls back to a new
                // Matrix when it finds null.
                addMatrix.put(pictureMatrixBitmapList.get(i).standUuid, currLTs.get(pictureMatrixBitmapList.get(i).standUuid));
            }
        }

        if (pic2 != null) {
            KLog.e("pic2:" + pic2.faroName + "  " + pic2.compositePictureId);
            mListener.addRemoveLinkBit(pic2);
        }
        Set<String> linkKeys = new HashSet<>();
        for (PlyMatrixBitmap linkBit : linkBits) {
            linkKeys.add(linkBit.standUuid);
        }
        // Pictures sharing a uuid share one snapshot, so the check compares against distinct
        // uuids, not the list size.
        if (currLTs.size() != linkKeys.size()) {
            throw new IllegalStateException("currLTs.size() != linkBits.size()");
        }
        invalidate();
    }

    /**
     * Adds one picture, reusing an earlier removed instance with the same standUuid. Previous
     * pending pictures are linked first: a merged batch is reported once through a placeholder
     * whose floorPlanPictureId is the batch's compositePictureId, and a single picture is reported
     * itself. The new picture then becomes the only pending one, is appended on top and selected.
     */
    public void addPictureMatrixBitmap(PlyMatrixBitmap pic) {
        if (removePics.size() > 0 && pic.standUuid != null) {
            for (PlyMatrixBitmap pic2 : removePics) {
                if (Objects.equals(pic2.standUuid, pic.standUuid)) {
                    pic = pic2;
                    KLog.e("pic.standUuid:" + pic2.standUuid);
                    // The break right after the removal ends the for-each before its iterator is
                    // used again.
                    removePics.remove(pic2);
                    break;
                }
            }
        }

        KLog.e(addPics.size() + "  " + addMatrix.size());
        // More than one pending picture means a merged batch from addMergePics.
        if (addPics.size() > 1) {
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))) {
                    linkBits.add(addPics.get(i));
                    String standUuid = addPics.get(i).standUuid;
                    Matrix ma = addMatrix.get(standUuid);
                    if (ma != null) {
                        currLTs.put(standUuid, ma);
                    } else {
                        currLTs.put(standUuid, new Matrix());
                    }
                }
            }

            //加入
            PlyMatrixBitmap pic2 = new PlyMatrixBitmap();
            pic2.floorPlanPictureId = addPics.get(0).compositePictureId;
            KLog.e("addpics中的平面图：" + pic2.floorPlanPictureId);
            addPics.clear();
            addMatrix.clear();
            mListener.addRemoveLinkBit(pic2);
        } else if (addPics.size() == 1) {
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))) {
                    linkBits.add(addPics.get(i));
                    if (addMatrix.get(addPics.get(i).standUuid) != null) {
                        currLTs.put(addPics.get(i).standUuid, addMatrix.get(addPics.get(i).standUuid));
                    } else {
                        currLTs.put(addPics.get(i).standUuid, new Matrix());
                    }
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }
            addPics.clear();
            addMatrix.clear();
        }

        // The new picture starts with an identity snapshot slot, which is used if it is linked
        // before any gesture refreshes it.
        addPics.add(pic);
        addMatrix.put(pic.standUuid, new Matrix());
        KLog.e("加入散图完成：" + pic.standUuid);
        pictureMatrixBitmapList.add(pic);
        KLog.e("加入后共有：" + pictureMatrixBitmapList.size());
        currPictureMatrixBitmap = pic;

        invalidate();
    }

    /**
     * Appends and selects a picture without linking it or making it pending. Its starting centre
     * is the midpoint of its left-top and right-bottom corners, so those corners must already be
     * set.
     */
    public void addOnePic(PlyMatrixBitmap pic) {
        PointF leftTopPoint = pic.leftTopPoint;
        PointF rightBottomPoint = pic.rightBottomPoint;
        PointF intoCenterPoint = new PointF((leftTopPoint.x + rightBottomPoint.x) / 2, (leftTopPoint.y + rightBottomPoint.y) / 2);
        pic.intoCenter = intoCenterPoint;
        pictureMatrixBitmapList.add(pic);
        currPictureMatrixBitmap = pic;
        invalidate();
    }

    /**
     * Copies each selected picture's current matrix into its snapshot slot before a drag, using
     * currLTs, addListCurrLTs or currLeftTopMatrix by the same rule as the move handler. Copying
     * back writes the same values, so the pictures themselves stay as they were.
     */
    private void linkChange() {
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                String standUuid = linkBits.get(i).standUuid;
                currLTs.get(standUuid).set(linkBits.get(i).leftTopMatrix);
                linkBits.get(i).leftTopMatrix.set(currLTs.get(standUuid));
            }
        } else if (have(currPictureMatrixBitmap)) {
            for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)) {
                    List<PlyMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                    for (PlyMatrixBitmap pic : pics) {
                        String standUuid = pic.standUuid;
                        addListCurrLTs.get(standUuid).set(pic.leftTopMatrix);
                        pic.leftTopMatrix.set(addListCurrLTs.get(standUuid));
                    }
                }
            }
        } else {
            currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
            currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
        }
    }

    /**
     * A double tap refits the view to the outlines from the last draw.
     */
    private void doDoubleClick() {
        KLog.e("doDoubleClick");
        calculateXY();
        invalidate();
    }

    /**
     * Returns the centre of the box around every corner of the selection, used as the rotation
     * pivot. The box is seeded with the first picture's left-top corner and widened by getAllSize.
     * For a merged selection it spans every merged group in the map. Example: corners (0,0),
     * (100,0), (100,50), (0,50) give (50, 25).
     */
    private PointF midAllSize() {
        float[] values = new float[4];
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                if (i == 0) {
                    values[0] = linkBits.get(i).leftTopPoint.x;
                    values[1] = linkBits.get(i).leftTopPoint.y;
                    values[2] = linkBits.get(i).leftTopPoint.x;
                    values[3] = linkBits.get(i).leftTopPoint.y;
                }
                values = getAllSize(values, linkBits.get(i));
            }
        } else if (have(currPictureMatrixBitmap)) {
            int m = 0;
            for (Map.Entry<String, List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (i == 0 && m == 0) {
                        m++;
                        values[0] = entry.getValue().get(i).leftTopPoint.x;
                        values[1] = entry.getValue().get(i).leftTopPoint.y;
                        values[2] = entry.getValue().get(i).leftTopPoint.x;
                        values[3] = entry.getValue().get(i).leftTopPoint.y;
                    }
                    values = getAllSize(values, entry.getValue().get(i));
                }
            }
        } else {
            values[0] = currPictureMatrixBitmap.leftTopPoint.x;
            values[1] = currPictureMatrixBitmap.leftTopPoint.y;
            values[2] = currPictureMatrixBitmap.leftTopPoint.x;
            values[3] = currPictureMatrixBitmap.leftTopPoint.y;
            values = getAllSize(values, currPictureMatrixBitmap);
        }
        float midX = (values[0] + values[2]) / 2;
        float midY = (values[1] + values[3]) / 2;
        return new PointF(midX, midY);
    }

    /**
     * Widens the box [minX, minY, maxX, maxY] in place to take in all four corners of the picture
     * and returns the same array.
     */
    private float[] getAllSize(float[] values, PlyMatrixBitmap pic) {
        if (pic.leftTopPoint.x < values[0]) {
            values[0] = pic.leftTopPoint.x;
        }
        if (pic.rightTopPoint.x < values[0]) {
            values[0] = pic.rightTopPoint.x;
        }
        if (pic.rightBottomPoint.x < values[0]) {
            values[0] = pic.rightBottomPoint.x;
        }
        if (pic.leftBottomPoint.x < values[0]) {
            values[0] = pic.leftBottomPoint.x;
        }

        if (pic.leftTopPoint.y < values[1]) {
            values[1] = pic.leftTopPoint.y;
        }
        if (pic.rightTopPoint.y < values[1]) {
            values[1] = pic.rightTopPoint.y;
        }
        if (pic.rightBottomPoint.y < values[1]) {
            values[1] = pic.rightBottomPoint.y;
        }
        if (pic.leftBottomPoint.y < values[1]) {
            values[1] = pic.leftBottomPoint.y;
        }

        if (pic.leftTopPoint.x > values[2]) {
            values[2] = pic.leftTopPoint.x;
        }
        if (pic.rightTopPoint.x > values[2]) {
            values[2] = pic.rightTopPoint.x;
        }
        if (pic.rightBottomPoint.x > values[2]) {
            values[2] = pic.rightBottomPoint.x;
        }
        if (pic.leftBottomPoint.x > values[2]) {
            values[2] = pic.leftBottomPoint.x;
        }

        if (pic.leftTopPoint.y > values[3]) {
            values[3] = pic.leftTopPoint.y;
        }
        if (pic.rightTopPoint.y > values[3]) {
            values[3] = pic.rightTopPoint.y;
        }
        if (pic.rightBottomPoint.y > values[3]) {
            values[3] = pic.rightBottomPoint.y;
        }
        if (pic.leftBottomPoint.y > values[3]) {
            values[3] = pic.leftBottomPoint.y;
        }
        return values;
    }

    /**
     * Must be called before any path that reports links or closes the list, since those call the
     * listener directly.
     */
    public void setListener(PictureListener mListener) {
        this.mListener = mListener;
    }

    /**
     * addRemoveLinkBit receives either a real picture or a placeholder that carries only an id;
     * dismissRcycler is called when a touch arrives while the list is shown.
     */
    public interface PictureListener {
        void addRemoveLinkBit(PlyMatrixBitmap pic);

        void dismissRcycler();
    }
}
