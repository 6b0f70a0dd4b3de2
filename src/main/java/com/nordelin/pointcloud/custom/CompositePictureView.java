/*
 * Shows a set of floor-plan bitmaps on one canvas and lets the user place them by hand. A touch
 * picks the topmost picture under the finger, one finger drags it and two fingers rotate it; in
 * scale mode, drags and pinches pan and zoom the whole view instead. Each picture has its own
 * leftTopMatrix, from which its four corners and outline path are derived, while scaleTransMatrix
 * maps the shared drawing space to the screen and is applied once per onDraw. A picture moves
 * alone, with every member of linkBits, or with its merged group in linkMergeBits, and each move
 * restarts from a snapshot matrix taken at touch down. The newest added picture or group waits in
 * addPics and joins linkBits only when another is added or unlinked, at which point the
 * PictureListener is called.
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
import android.view.View;
import android.view.ViewConfiguration;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The detector callbacks (onDrag, onScale) change only the two view-wide matrices, and only while
 * isScale is true; editing single pictures is handled in defaultMode.
 */
public class CompositePictureView extends View implements OnGestureListener {
    private static final String TAG = "CompositePictureView";
    /**
     * Platform double-tap window in milliseconds; a down that comes within it after the previous
     * gesture's down time refits the view through calculateXY.
     */
    private final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Set by the first non-empty load and never cleared in this class.
     */
    private boolean calculateOnce;
    /**
     * Selected picture; every group operation and the red outline are keyed off it, and it decides
     * which snapshot store a drag uses.
     */
    PictureMatrixBitmap currPictureMatrixBitmap = new PictureMatrixBitmap();
    /**
     * When true, touches pan and zoom the whole view through the gesture detector, and pictures
     * are not edited.
     */
    boolean isScale = false;
    /**
     * Scratch array shared by calculateFourPoints, getNewPoint and the ACTION_DOWN inverse
     * mapping; getNewPoint reads whatever was stored here last, so it must come right after a
     * getValues into this array.
     */
    float[] values = new float[9];
    /**
     * Copy of scaleTransMatrix taken at each picture-mode ACTION_DOWN; getReverseMatrix reads it.
     */
    float[] scaleTransValues = new float[9];
    float[] midPointValues = new float[9];
    /**
     * Touch-down point mapped into drawing coordinates through the inverse of the view matrix.
     */
    float startX;
    float startY;
    /**
     * Raw screen coordinates of the touch down; ACTION_MOVE measures the whole drag from these.
     */
    float originStartX;
    float originStartY;
    /**
     * Centre of the pictures' screen-space bounds, as found by the last calculateXY.
     */
    float midX;
    float midY;
    /**
     * Scratch matrix that mid() overwrites with the inverse of scaleTransMatrix on every call.
     */
    Matrix matrix = new Matrix();
    /**
     * Snapshot of a lone picture's matrix, taken at touch down or second-finger down; drags and
     * rotations restart from it.
     */
    private Matrix currLeftTopMatrix = new Matrix();
    private PictureListener mListener;
    /**
     * Maps drawing coordinates to screen coordinates; onDraw concatenates it onto the canvas, and
     * each picture's path is transformed by it so hit tests work in screen pixels.
     */
    private Matrix scaleTransMatrix = new Matrix();
    /**
     * Draw order: later entries are drawn over earlier ones, and the hit test walks from the end,
     * so the last entry is the top picture.
     */
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
    private List<PictureMatrixBitmap> linkBits = new ArrayList<>(); //联动picMapList
    /**
     * Merged groups keyed by compositePictureId; each value is the list object passed to
     * addMergePics, and its members move and rotate together.
     */
    private Map<Long, List<PictureMatrixBitmap>> linkMergeBits = new HashMap<>();
    /**
     * Snapshots for merged-group members keyed by floorPlanPictureId; addMergePics creates one per
     * member, and drag, rotate and linkChange expect each member of the selected group to have
     * one.
     */
    private Map<Long, Matrix> addListCurrLTs = new HashMap<>();
    private List<PictureMatrixBitmap> addPics = new ArrayList<>(); //记录待加入联动的图
    private Map<Long, Matrix> addMatrix = new HashMap<>();//记录待加入联动的图的坐标
    /**
     * Holds one entry per member of linkBits, keyed by floorPlanPictureId; removeLinkBit throws if
     * the two sizes differ.
     */
    private Map<Long, Matrix> currLTs = new HashMap<>();  //当前图层坐标
    /**
     * addPictureMatrixBitmap reuses an entry here that has the same floorPlanPictureId, so a
     * picture that was removed and then re-added gets back its matrix and corners.
     */
    private List<PictureMatrixBitmap> removePics = new ArrayList<>();  //记录移除散图
    /**
     * Copy of scaleTransMatrix taken right after each fit.
     */
    private Matrix stateCenterMatrix = new Matrix();
    /**
     * 双指控制变量 相关
     */
    private boolean isUp = true;
    /**
     * Rotation pivot in drawing coordinates; it is recomputed only on the first second-finger down
     * after all fingers were lifted, which is tracked by isUp.
     */
    private PointF pointFMid;

    /**
     * Copy of scaleRightTopMatrix taken right after each fit.
     */
    private Matrix stateCenterRightTopMatrix = new Matrix();
    /**
     * Starts at the screen's right edge and takes every view pan and zoom, and is also translated
     * during picture drags in ACTION_MOVE.
     */
    private Matrix scaleRightTopMatrix = new Matrix();
    /**
     * Set once, in the constructor, to a translation to the centre of the usable screen.
     */
    private Matrix scaleTransInverseMatrix = new Matrix();

    private NewSiteGestureDetector mScaleDragDetector;
    /**
     * DEFAULT sends every event to defaultMode; THREE lets a third finger switch scale mode on or
     * off first.
     */
    private CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
    /**
     * Picture gesture state: DRAG after a down, ZOOM after a second finger, and NONE after a
     * finger lifts, so moves do nothing until the next down.
     */
    private MODE mode = MODE.NONE;
    Paint pathPaint;
    Paint screenPaint;

    /**
     * Down time of the last finished gesture, stored at ACTION_UP and starting at 0.
     */
    long firstClickTime;
    /**
     * Scratch matrix reused by onDraw and combineBitmap to build each picture's bitmap matrix.
     */
    Matrix tempScaleMatrix = new Matrix();
    /**
     * Screen width and height in pixels, with the action bar height taken off the height in the
     * constructor.
     */
    int[] screenSize;

    public CompositePictureView(Context context) {
        this(context, null);
    }

    public CompositePictureView(Context context, AttributeSet attrs) {
        // pathPaint strokes the selected group's red outline in onDraw.
        super(context, attrs);
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3f);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.RED);

        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3f);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0xffaaaaaa);

        mScaleDragDetector = new NewSiteGestureDetector(context, this);

        // The screen size is read only here, so later fits use these numbers. Example: a 1080 by
        // 1920 screen with a 168-pixel action bar gives a usable area of 1080 by 1752.
        screenSize = ScreenUtils.getScreenSize(context, false);
        screenSize[1] = screenSize[1] - getActionBarSize(context);

        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);

    }

    /**
     * Reads the theme's actionBarSize in pixels, or 0 when the theme does not set it; the finally
     * block recycles the TypedArray even if the read throws.
     */
    protected int getActionBarSize(Context context) {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray a = context.getTheme().obtainStyledAttributes(abSzAttr);
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void setGestureMode(CompositePictureActivity.GESTURE_MODE gestureMode) {
        this.gestureMode = gestureMode;
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        this.isScale = scale;
    }

    /**
     * Replaces the view matrix object itself; scaleRightTopMatrix and the saved fit states are
     * left as they were.
     */
    public void setScaleTransMatrix(Matrix scaleTransMatrix) {
        this.scaleTransMatrix = scaleTransMatrix;
    }

    /**
     * 新站点
     */
    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> dataList) {
        // Replaces the picture list and selects the first picture. Every picture gets linked, with
        // a fresh identity snapshot in currLTs, while any pending pictures and merged groups from
        // before are kept.
        pictureMatrixBitmapList.clear();
        pictureMatrixBitmapList.addAll(dataList);
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        }

//        新站点的图全部联动
        linkBits.clear();
        currLTs.clear();

//        设置中心点
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            linkBits.add(matrixBitmap);
            PointF lt = matrixBitmap.leftTopPoint;
            PointF rb = matrixBitmap.rightBottomPoint;
            // intoCenter is the midpoint of the left-top and right-bottom corners; for example,
            // (0,0) and (400,300) give (200,150).
            matrixBitmap.intoCenter = new PointF((lt.x + rb.x) / 2, (lt.y + rb.y) / 2);
            currLTs.put(matrixBitmap.floorPlanPictureId, new Matrix());
        }
        KLog.e(linkBits.size() + "  " + currLTs.size());

        // Fitting to the screen happens only on the first load with pictures. Later loads keep the
        // user's current pan and zoom.
        if (!calculateOnce && pictureMatrixBitmapList.size() > 0) {
            calculateXY();
            calculateOnce = true;
        }
        invalidate();
    }

    /**
     * 计算坐标位置
     */
    private void calculateXY() {
        // With an empty list the bounds stay at plus or minus Integer.MAX_VALUE, which gives a
        // huge width and a near-zero scale.
        float maxX = -Integer.MAX_VALUE;
        float maxY = -Integer.MAX_VALUE;
        float minX = Integer.MAX_VALUE;
        float minY = Integer.MAX_VALUE;
        // The bounds come from each picture's path, which onDraw leaves in screen coordinates, so
        // this fit is applied on top of the current view matrix and does not replace it.
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            RectF boundsRect = new RectF();
            matrixBitmap.path.computeBounds(boundsRect, true);
            if (boundsRect.right > maxX) {
                maxX = boundsRect.right;
            }

            if (boundsRect.top < minY) {
                minY = boundsRect.top;
            }

            if (boundsRect.left < minX) {
                minX = boundsRect.left;
            }

            if (boundsRect.bottom > maxY) {
                maxY = boundsRect.bottom;
            }
        }

        midX = (maxX + minX) / 2;
        midY = (maxY + minY) / 2;

        // The offsets move the bounds centre onto the centre of the usable screen, using integer
        // halves of its size. Example: a bounds centre of (700,500) on 1080 by 1752 gives offsets
        // of (160,-376).
        float offsetX = midX - screenSize[0] / 2;
        float offsetY = midY - screenSize[1] / 2;

        float width = Math.abs(maxX - minX);
        float height = Math.abs(maxY - minY);

        scaleTransMatrix.postTranslate(-offsetX, -offsetY);
        scaleRightTopMatrix.postTranslate(-offsetX, -offsetY);

        float scaleFactor;
        // The smaller ratio is chosen so that both sides fit. Example: a width of 2160 and a
        // height of 876 on 1080 by 1752 give ratios of 0.5 and 2.0, so the factor is 0.5.
        if (screenSize[0] / width > screenSize[1] / height) {
            scaleFactor = screenSize[1] / height;
        } else {
            scaleFactor = screenSize[0] / width;
        }
        KLog.e(TAG, "calculateXY:scaleFactor " + scaleFactor + "  width " + width + " height " + height + " offsetX " + offsetX + " offsetY " + offsetY + " startX " + minX + " startY " + minY + " endX " + maxX + " endY " + maxY);
        // Scaling about the screen centre keeps the content that was just centred in the middle.
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);

        // Both fitted matrices are copied into the state fields, which this class only writes.
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
    }

    /**
     * 是否在已合并图中
     */
    public boolean isHaveView(FloorPlanPicture floorPlanPicture) {
        // Matches by floorPlanPictureId using Objects.equals, so two null ids also count as a
        // match.
        boolean isHave = false;
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            KLog.e(pictureMatrixBitmapList.get(i).floorPlanPictureId + "  " + floorPlanPicture.floorPlanPictureId);
            if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, floorPlanPicture.floorPlanPictureId)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * 是否在已合并图中
     */
    public boolean isHaveView(List<PictureMatrix> pictureMatrixList) {
        // Returns true on the first shown picture whose floorPlanPictureId equals any entry's id;
        // an empty list on either side gives false.
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            for (int j = 0; j < pictureMatrixList.size(); j++) {
                KLog.e(Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrixList.get(j).floorPlanPictureId) + "  " + pictureMatrixBitmapList.get(i).floorPlanPictureId + "  " + pictureMatrixList.get(j).floorPlanPictureId);
                if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrixList.get(j).floorPlanPictureId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加合并平面图数据
     */
    public void addMergePics(List<PictureMatrixBitmap> dataList) {
        // The merged pictures are appended, so they are drawn above all existing ones, and the
        // first of them becomes the selection.
        pictureMatrixBitmapList.addAll(dataList);
        if (dataList.size() > 0) {
            currPictureMatrixBitmap = dataList.get(0);
            // The map keeps the caller's list object itself, keyed by the first picture's
            // compositePictureId; an empty list adds no group.
            linkMergeBits.put(dataList.get(0).compositePictureId, dataList);
        }
        // Each member gets an identity snapshot here; drag and rotate overwrite it from the
        // member's matrix before it is used.
        for (PictureMatrixBitmap pic : dataList) {
            addListCurrLTs.put(pic.floorPlanPictureId, new Matrix());
        }


        /**
         * 之前待联动的图加入联动
         */
        if (addPics.size() > 0) {
            // Pictures pending from the last add now join linkBits, each with its stored snapshot
            // or an identity one, and the listener is told about each one; mListener must be set
            // before this runs with any pending pictures.
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))) {
                    PictureMatrixBitmap pic = addPics.get(i);
                    KLog.e("添加addpics到link：" + pic.floorPlanPictureId);
                    linkBits.add(pic);
                    if (addMatrix.get(pic.floorPlanPictureId) != null) {
                        currLTs.put(pic.floorPlanPictureId, addMatrix.get(pic.floorPlanPictureId));
                    } else {
                        currLTs.put(pic.floorPlanPictureId, new Matrix());
                    }
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }
        }

        // The whole new group then becomes the pending set, with identity snapshots, so it stays
        // outside linkBits until the next add or unlink.
        addPics.clear();
        addMatrix.clear();

        for (int i = 0; i < dataList.size(); i++) {
            addPics.add(dataList.get(i));
            addMatrix.put(dataList.get(i).floorPlanPictureId, new Matrix());
        }
        invalidate();
    }

    /**
     * 移除图
     */
    public void removePictureMatrixBitmap(long floorPictureId, boolean merge) {
        // With merge set, floorPictureId is read as a compositePictureId and every picture of that
        // group is removed; i-- keeps the index on the element that moved into the emptied slot.
        if (merge) {
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (pictureMatrixBitmapList.get(i).compositePictureId == floorPictureId) {
                    PictureMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    i--;

                    // Any group member still pending is dropped as well, so it can never join
                    // linkBits later.
                    for (int m = 0; m < addPics.size(); m++) {
                        if (pic == addPics.get(m)) {
                            PictureMatrixBitmap pic1 = addPics.get(m);
                            addPics.remove(pic1);
                            addMatrix.remove(pic1.floorPlanPictureId);
                            m--;
                        }
                    }
                }
            }

            // The group's snapshots and link entries are removed next. The loop breaks right after
            // the map removal, because going on iterating a HashMap after removing through the map
            // can throw ConcurrentModificationException.
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                // The Long key is unboxed here, so this compares numeric values.
                if (entry.getKey() == floorPictureId) {
                    List<PictureMatrixBitmap> pics = entry.getValue();
                    if (pics.size() > 0) {
                        for (PictureMatrixBitmap pic : pics) {
                            addListCurrLTs.remove(pic.floorPlanPictureId);
                            if (linkBits.contains(pic)) {
                                linkBits.remove(pic);
                                currLTs.remove(pic.floorPlanPictureId);
                            }
                        }

                        linkMergeBits.remove(floorPictureId);
                        break;
                    }
                }
            }

        } else {
            // Without merge, only the first picture with that floorPlanPictureId is removed; it
            // goes into removePics so a later re-add can restore it.
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (pictureMatrixBitmapList.get(i).floorPlanPictureId == floorPictureId) {
                    PictureMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    removePics.add(pic);
                    KLog.e("remove:" + pic.floorPlanPictureId);

                    // Links are matched by object identity, and the loop stops after the first
                    // match.
                    for (int j = 0; j < linkBits.size(); j++) {
                        KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == pic));
                        if (linkBits.get(j) == pic) {
                            PictureMatrixBitmap pic1 = linkBits.get(j);
                            linkBits.remove(pic1);
                            currLTs.remove(pic1.floorPlanPictureId);
                            break;
                        }
                    }

                    // The removed picture is also dropped from the pending set together with its
                    // stored snapshot.
                    for (int m = 0; m < addPics.size(); m++) {
                        if (pic == addPics.get(m)) {
                            PictureMatrixBitmap pic1 = addPics.get(m);
                            addPics.remove(pic1);
                            addMatrix.remove(pic1.floorPlanPictureId);
                        }
                    }
                    break;
                }
            }
        }

        // The current selection falls back to the bottom-most remaining picture. When the list
        // becomes empty, it goes back to the blank one the view starts with, which touches ignore.
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        } else {
            currPictureMatrixBitmap = new PictureMatrixBitmap();
        }

        invalidate();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Pans only in scale mode; the picture matrices stay as they are, so the pictures move on
        // screen without changing their drawing coordinates.
        if (isScale) {
            scaleTransMatrix.postTranslate(dx, dy);
            scaleRightTopMatrix.postTranslate(dx, dy);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Zooms both view matrices about the gesture focus; for example, a factor of 1.1 at
        // (500,800) leaves that screen point fixed and spreads everything else away from it.
        if (isScale) {
            scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        }
    }

    /**
     * 联动移动合并图片
     */
    public void setOffset(TYPE type) {
        // Nudges the selected picture's group by one drawing unit, which appears on screen as one
        // unit times the current view scale. A missing selection, or one without a matrix, does
        // nothing.
        if (currPictureMatrixBitmap == null) return;
        if (currPictureMatrixBitmap.leftTopMatrix == null) return;

        int offsetX = 0, offsetY = 0;
        if (type == TYPE.UP) {
            offsetY = -1;
        } else if (type == TYPE.DOWN) {
            offsetY = 1;
        } else if (type == TYPE.LEFT) {
            offsetX = -1;
        } else if (type == TYPE.RIGHT) {
            offsetX = 1;
        }

        // The group is chosen in the same order used everywhere else: linkBits first, then the
        // selection's merged group, otherwise the picture alone.
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                offset(linkBits.get(i), offsetX, offsetY);
            }
        } else if (have(currPictureMatrixBitmap)) {
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                if (Objects.equals(entry.getKey(), currPictureMatrixBitmap.compositePictureId)) {
                    List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                    for (PictureMatrixBitmap pic : pics) {
                        offset(pic, offsetX, offsetY);
                    }
                }
            }
        } else {
            currPictureMatrixBitmap.leftTopMatrix.postTranslate(offsetX, offsetY);
        }

        // The corners are refreshed so that the outline, the hit test and later fits follow the
        // nudge.
        calculateFourPoints();
        invalidate();
    }

    private void offset(PictureMatrixBitmap pic, int offsetX, int offsetY) {
        pic.leftTopMatrix.postTranslate(offsetX, offsetY);
    }

    /**
     * True only if the group keyed by the picture's compositePictureId holds this exact picture,
     * so a picture whose composite id matches a group it is not listed in still counts as alone.
     */
    private boolean have(PictureMatrixBitmap pic) {
        boolean have = false;
        for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
            if (entry != null && Objects.equals(entry.getKey(), pic.compositePictureId) && entry.getValue().contains(pic)) {
                have = true;
                break;
            }
        }
        return have;
    }

    /**
     * 计算四个点在移动图上的真实坐标
     */
    private void calculateFourPoints() {
        // The corners are the picture's matrix applied to (0,0), (originWidth,0),
        // (originWidth,originHeight) and (0,originHeight). Example: a 90-degree rotation with a
        // translation of (10,20) stores [0,-1,10,1,0,20], so with originWidth 100 the right-top
        // corner becomes (10,120).
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).leftTopMatrix.getValues(values);
                linkBits.get(i).leftTopPoint = new PointF(values[2], values[5]);
                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        } else if (have(currPictureMatrixBitmap)) {
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                    List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                    for (PictureMatrixBitmap pic : pics) {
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

    @NonNull
    private PointF getNewPoint(float x, float y) {
        // Applies only the affine part that the preceding getValues stored in values; the
        // perspective row is ignored.
        PointF newPoint = new PointF();
        newPoint.x = values[0] * x + values[1] * y + values[2];
        newPoint.y = values[3] * x + values[4] * y + values[5];
        return newPoint;
    }

    /**
     * Renders all pictures into one ARGB_8888 bitmap in drawing coordinates, without the view
     * transform, in list order, so the top picture is drawn last.
     */
    public Bitmap combineBitmap() {
        // The same bounds as calculateXY, but measured on borderPath, which holds coordinates
        // before the view transform.
        float maxX = -Integer.MAX_VALUE;
        float maxY = -Integer.MAX_VALUE;
        float minX = Integer.MAX_VALUE;
        float minY = Integer.MAX_VALUE;
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            RectF boundsRect = new RectF();
            matrixBitmap.borderPath.computeBounds(boundsRect, true);
            if (boundsRect.right > maxX) {
                maxX = boundsRect.right;
            }

            if (boundsRect.top < minY) {
                minY = boundsRect.top;
            }

            if (boundsRect.left < minX) {
                minX = boundsRect.left;
            }

            if (boundsRect.bottom > maxY) {
                maxY = boundsRect.bottom;
            }
        }
        KLog.e(TAG, "combineBitmap:宽高 " + (int) (maxX - minX) + "  " + (int) (maxY - minY));
        KLog.e(TAG, "combineBitmap:startX  " + minX + " startY  " + minY + " endX " + maxX + " endY " + maxY);
        // A larger area falls back to a 7200 by 7200 bitmap, and whatever lies beyond that edge is
        // cut off. Example: 8000 by 7000 is 56,000,000, above 51,840,000, so the square is used;
        // Bitmap.createBitmap needs both sides to be above zero.
        final int MAXLENGTH = 7200;
        final int MAXAREA = MAXLENGTH * MAXLENGTH;
        Bitmap newBitmap;
        if ((int) (maxX - minX) * (int) (maxY - minY) > MAXAREA) {
            newBitmap = Bitmap.createBitmap(MAXLENGTH, MAXLENGTH, Bitmap.Config.ARGB_8888);
        } else {
            newBitmap = Bitmap.createBitmap((int) (maxX - minX), (int) (maxY - minY), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(newBitmap);
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            // A copy of each picture's matrix is shifted so that the bounds start at (0, 0); the
            // pictures stay where they are in the view.
            tempScaleMatrix.set(matrixBitmap.leftTopMatrix);
            tempScaleMatrix.postTranslate(-minX, -minY);
            // preScale(5,5) draws the bitmap at five times its pixel size, in the same way as
            // onDraw, so the export matches the screen layout.
            tempScaleMatrix.preScale(5f, 5f);
            canvas.drawBitmap(matrixBitmap.bitmap, tempScaleMatrix, null);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }

    /**
     * Inverts a rotation-plus-translation stored in scaleTransValues. The 2x2 part is transposed,
     * keeping the scales and negating the skews, and the new translation is that transposed part
     * applied to the old translation, negated.
     */
    private Matrix getReverseMatrix() {
        Matrix matrix = new Matrix();
        float[] p = new float[9];
        p[Matrix.MSCALE_X] = scaleTransValues[Matrix.MSCALE_X];
        p[Matrix.MSKEW_X] = -scaleTransValues[Matrix.MSKEW_X];
        p[Matrix.MSKEW_Y] = -scaleTransValues[Matrix.MSKEW_Y];
        p[Matrix.MSCALE_Y] = scaleTransValues[Matrix.MSCALE_Y];
        p[Matrix.MPERSP_0] = 0;
        p[Matrix.MPERSP_1] = 0;
        p[Matrix.MPERSP_2] = 1;

        float px = scaleTransValues[Matrix.MTRANS_X];
        float py = scaleTransValues[Matrix.MTRANS_Y];

        p[Matrix.MTRANS_X] = -(px * p[Matrix.MSCALE_X] + py * p[Matrix.MSKEW_X]);
        p[Matrix.MTRANS_Y] = -(px * p[Matrix.MSKEW_Y] + py * p[Matrix.MSCALE_Y]);
        matrix.setValues(p);
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A selection without a matrix rejects the gesture, so the platform does not send its
        // later events here; otherwise every event is consumed and a redraw is requested.
        if (currPictureMatrixBitmap.leftTopMatrix == null) return false;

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

    @Override
    protected void onDraw(Canvas canvas) {
        // The view matrix is applied to the canvas once, so the bitmaps and lines below are given
        // in drawing coordinates.
        canvas.concat(scaleTransMatrix);//矩阵改变变换
        canvas.drawColor(0xfff0ffff);
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            // The picture's own matrix is copied before the 5x pre-scale, so leftTopMatrix itself
            // is never scaled.
            tempScaleMatrix.set(matrixBitmap.leftTopMatrix);
            tempScaleMatrix.preScale(5f, 5f);

            if (matrixBitmap.bitmap != null) {
                canvas.drawBitmap(matrixBitmap.bitmap, tempScaleMatrix, null);
            }

            // Each path is rebuilt from the corners set by calculateFourPoints, so a picture whose
            // corners were never computed keeps the corners it was given.
            matrixBitmap.path.reset();
            matrixBitmap.path.moveTo(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y);
            matrixBitmap.path.lineTo(matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y);
            matrixBitmap.path.close();
            matrixBitmap.borderPath.set(matrixBitmap.path);//内存中另存一份坐标
            matrixBitmap.path.transform(scaleTransMatrix);//转换为屏幕坐标，用于点击判断

            // Only the selected picture's group is outlined, and it is drawn during the selected
            // picture's turn; since the selection was raised to the top on touch down, pictures
            // drawn later rarely cover it.
            if (matrixBitmap == currPictureMatrixBitmap) {
                if (linkBits.contains(matrixBitmap)) {
                    for (int i = 0; i < linkBits.size(); i++) {
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, pathPaint);
                    }
                } else if (have(currPictureMatrixBitmap)) {
                    for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                        if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                            List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                            for (PictureMatrixBitmap pic : pics) {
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always asks for exactly 10000 by 10000 pixels, whatever the parent allows.
        int measureWidth = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(measureWidth, measureHeight);
    }

    /**
     * 3指手势
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int pointerCount;
        int actionMasked = event.getActionMasked();
        pointerCount = event.getPointerCount();
        // With exactly three pointers, a pointer going down turns scale mode on and one lifting
        // turns it off; with any other count the detector gets the event here. defaultMode then
        // handles every event under the new mode.
        if (pointerCount == 3) {
            switch (actionMasked) {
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

    private void defaultMode(MotionEvent event) {
        if (isScale) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Double tap in scale mode: firstClickTime holds the previous gesture's down time.
                // Example: with a 300 ms window, a down at 1000 followed by a down at 1250 gives
                // 250, so the view is refitted.
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                firstClickTime = event.getDownTime();
            }
            mScaleDragDetector.onTouchEvent(event);
        } else {
            // The masked action keeps pointer downs and ups apart from their pointer index bits.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick();
                    }
                    mode = MODE.DRAG;
                    // The view matrix is captured for getReverseMatrix, and its inverse maps the
                    // touch into drawing coordinates.
                    scaleTransMatrix.getValues(scaleTransValues);//获取矩阵9个数值
                    float[] temp = new float[9];
                    scaleRightTopMatrix.getValues(temp);
                    Matrix matrix = new Matrix();
                    scaleTransMatrix.invert(matrix);
                    matrix.getValues(values);
                    originStartX = event.getX();
                    originStartY = event.getY();
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];

                    // Hit testing walks from the top picture down and uses each path in screen
                    // coordinates, so the picture drawn uppermost wins where pictures overlap.
                    for (int i = pictureMatrixBitmapList.size() - 1; i >= 0; i--) {
                        PictureMatrixBitmap bitmap = pictureMatrixBitmapList.get(i);
                        //计算每个图片的外部矩形范围
                        RectF r = new RectF();
                        bitmap.path.computeBounds(r, true);
                        //设置Region大小
                        Region region = new Region();
                        // The clip Region is the path's bounds rounded toward zero, and the touch
                        // point is truncated to whole pixels as well.
                        region.setPath(bitmap.path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                        if (region.contains((int) event.getX(), (int) event.getY())) {
                            KLog.e("onTouchEvent:点落到 " + bitmap.floorPlanPictureId + " startX " + startX + " startY " + startY);
                            currPictureMatrixBitmap = bitmap;//从最上层开始查找被点中的图
                            break;
                        }
                    }

                    /**
                     * point置于最顶层，每次置顶都要重设双指放大的相关参数
                     */
                    pictureMatrixBitmapList.remove(currPictureMatrixBitmap); //先移除
                    pictureMatrixBitmapList.add(currPictureMatrixBitmap); //再添加

                    // Snapshots are taken now so that ACTION_MOVE can rebuild positions from them;
                    // if the touch hit no picture, the previous selection stays selected and has
                    // just been raised to the top.
                    linkChange();
                    break;
                case MotionEvent.ACTION_UP:
                    // The down time, not the up time, is stored, so the double-tap window is
                    // counted from the start of the previous tap.
                    firstClickTime = event.getDownTime();
                    isUp = true;
                    break;
                // Lifting any finger of a multi-touch gesture ends both drag and rotate until the
                // next full down.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = MODE.NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = MODE.ZOOM;
                    // The pivot is fixed once per gesture, so further second-finger downs rotate
                    // about the same point.
                    if (isUp) {
                        isUp = false;
                        pointFMid = midAllSize();
                    }
                    // The angle and spread at this moment are the baselines for the rotation in
                    // ACTION_MOVE.
                    currPictureMatrixBitmap.oldRotation = rotation(event);
                    currPictureMatrixBitmap.startDis = distance(event);
                    // When the fingers are 10 pixels apart or closer, the snapshots are not
                    // retaken and the ones from ACTION_DOWN remain in use.
                    if (currPictureMatrixBitmap.startDis > 10f) { // 两个手指开始距离
                        // midPoint is stored on the picture, while the rotation itself pivots on
                        // pointFMid.
                        currPictureMatrixBitmap.midPoint = mid(event);//中心点
                        // Retaking the snapshots here makes a rotation start from where a drag
                        // before it left the pictures.
                        if (linkBits.contains(currPictureMatrixBitmap)) {
                            for (int i = 0; i < linkBits.size(); i++) {
                                currLTs.get(linkBits.get(i).floorPlanPictureId).set(linkBits.get(i).leftTopMatrix);
                            }
                        } else if (have(currPictureMatrixBitmap)) {
                            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                    List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                                    for (PictureMatrixBitmap pic : pics) {
                                        long key = pic.floorPlanPictureId;
                                        addListCurrLTs.get(key).set(pic.leftTopMatrix);
                                    }
                                }
                            }
                        } else {
                            currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The whole displacement since touch down in screen pixels; each move applies
                    // it to the snapshot again, so small errors do not add up.
                    float x = event.getX() - originStartX;
                    float y = event.getY() - originStartY;
                    if (mode == MODE.DRAG) {
                        float[] values = new float[9];
                        scaleTransMatrix.getValues(values);
                        if (linkBits.contains(currPictureMatrixBitmap)) {
                            for (int i = 0; i < linkBits.size(); i++) {
                                long key = linkBits.get(i).floorPlanPictureId;
                                linkBits.get(i).leftTopMatrix.set(currLTs.get(key));
                                // Dividing by values[4], the view's y scale, turns screen pixels
                                // into drawing units; in this class the view only gets
                                // translations and uniform scales. Example: at scale 2, a
                                // 100-pixel drag moves the picture 50 units.
                                linkBits.get(i).leftTopMatrix.postTranslate(1 / values[4] * x, 1 / values[4] * y);
                            }
                        } else if (have(currPictureMatrixBitmap)) {
                            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                    List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                                    for (PictureMatrixBitmap pic : pics) {
                                        long key = pic.floorPlanPictureId;
                                        pic.leftTopMatrix.set(addListCurrLTs.get(key));
                                        pic.leftTopMatrix.postTranslate(1 / values[4] * x, 1 / values[4] * y);
                                    }
                                }
                            }
                        } else {
                            currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                            currPictureMatrixBitmap.leftTopMatrix.postTranslate(1 / values[4] * x, 1 / values[4] * y);
                        }

                        // The right-top view matrix is translated by the current total on every
                        // move event.
                        scaleRightTopMatrix.postTranslate(1 / values[4] * x, 1 / values[4] * y);
                    } else if (mode == MODE.ZOOM) {
                        float endDis = distance(event);// 结束距离
                        // Rotation is the change in finger angle since the second finger went
                        // down, in degrees.
                        currPictureMatrixBitmap.rotation = rotation(event) - currPictureMatrixBitmap.oldRotation;
                        // When the fingers are 10 pixels apart or closer, the angle is unreliable,
                        // so the pictures keep their last pose.
                        if (endDis > 10f) { // 两个手指并拢在一起的时候像素大于10

                            if (linkBits.contains(currPictureMatrixBitmap)) {
                                for (int i = 0; i < linkBits.size(); i++) {
                                    long key = linkBits.get(i).floorPlanPictureId;
                                    linkBits.get(i).leftTopMatrix.set(currLTs.get(key));
                                    linkBits.get(i).leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                                }
                            } else if (have(currPictureMatrixBitmap)) {
                                for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                    if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                        List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                                        for (PictureMatrixBitmap pic : pics) {
                                            long key = pic.floorPlanPictureId;
                                            pic.leftTopMatrix.set(addListCurrLTs.get(key));
                                            pic.leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                                        }
                                    }
                                }
                            } else {
                                currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                                currPictureMatrixBitmap.leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                            }
                        }
                    }
                    // Corners are recomputed after every move so that the outline and the next hit
                    // test match the new matrices.
                    calculateFourPoints();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
        }
    }

    /**
     * 多点触控 旋转
     */
    private float rotation(MotionEvent event) {
        // Angle in degrees of the vector from pointer 1 to pointer 0, in the range -180 to 180;
        // for example, pointer 0 at (200,100) and pointer 1 at (100,100) give 0.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 多点触控 两指间距离
     */
    public float distance(MotionEvent event) {
        // Straight-line distance between the first two pointers; for example, offsets of 3 and 4
        // pixels give 5.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    public PointF mid(MotionEvent event) {
        // Averages the first two pointers on screen and maps that midpoint through the inverse
        // view matrix into drawing coordinates.
        scaleTransMatrix.invert(matrix);
        matrix.getValues(midPointValues);

        float blurX = (event.getX(1) + event.getX(0)) / 2;
        float blurY = (event.getY(1) + event.getY(0)) / 2;

        float nodeX = midPointValues[0] * blurX + midPointValues[1] * blurY + midPointValues[2];
        float nodeY = midPointValues[3] * blurX + midPointValues[4] * blurY + midPointValues[5];
        return new PointF(nodeX, nodeY);
    }

    /**
     * Returns the live list, so a caller's changes affect drawing and hit testing directly.
     */
    public List<PictureMatrixBitmap> getPictureMatrixBitmapList() {
        return pictureMatrixBitmapList;
    }

    public void removeLinkBit(long floorId, boolean complete) {
        // complete picks whether floorId is matched against compositePictureId (a whole group) or
        // against floorPlanPictureId (one picture).
        KLog.e("去除联动前 linkBit:" + linkBits.size());
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            boolean isEquals = complete ? pictureMatrixBitmapList.get(i).compositePictureId == floorId : pictureMatrixBitmapList.get(i).floorPlanPictureId == floorId;
            if (isEquals) {
                PictureMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                // j-- keeps the loop on the element that moved into the slot of the one just
                // removed.
                for (int j = 0; j < linkBits.size(); j++) {
                    PictureMatrixBitmap pic1 = linkBits.get(j);
                    if (pic1 == pic) {
                        KLog.e("去除联动：" + pic1.floorPlanPictureId);
                        linkBits.remove(pic1);
                        currLTs.remove(pic1.floorPlanPictureId);
                        j--;
                    }
                }
            }
        }
        KLog.e("去除联动后 linkBit:" + linkBits.size());

        /**
         * 记录之前待联动的图，稍后通知外部
         */
        PictureMatrixBitmap pic2 = null;
        // The stub sent to the listener carries either the single pending picture's
        // floorPlanPictureId or, when several are pending, their compositePictureId in that same
        // field; with nothing pending, no call is made.
        if (addPics.size() == 1) {
            pic2 = new PictureMatrixBitmap();
            pic2.floorPlanPictureId = addPics.get(0).floorPlanPictureId;
        } else if (addPics.size() > 1) {
            pic2 = new PictureMatrixBitmap();
            pic2.floorPlanPictureId = addPics.get(0).compositePictureId;
        }

        /*
         * 之前待联动的图加入联动
         */
        for (int i = 0; i < addPics.size(); i++) {
            KLog.e(!linkBits.contains(addPics.get(i)));
            // Pending pictures join linkBits before the unlinked ones are recorded, so the two
            // sets never overlap.
            if (!linkBits.contains(addPics.get(i))) {
                PictureMatrixBitmap pic1 = addPics.get(i);
                linkBits.add(pic1);
                if (addMatrix.get(pic1.floorPlanPictureId) != null) {
                    currLTs.put(pic1.floorPlanPictureId, addMatrix.get(pic1.floorPlanPictureId));
                } else {
                    currLTs.put(pic1.floorPlanPictureId, new Matrix());
                }
            }
        }
        addPics.clear();
        addMatrix.clear();

        /**
         * 被去除联动的图记为待联动
         */
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            // The unlinked pictures become the new pending set; the snapshot stored for each is
            // what currLTs holds for it now, and if that is null, joining later falls back to an
            // identity matrix.
            boolean isEquals = complete ? pictureMatrixBitmapList.get(i).compositePictureId == floorId : pictureMatrixBitmapList.get(i).floorPlanPictureId == floorId;
            if (isEquals) {
                addPics.add(pictureMatrixBitmapList.get(i));
                addMatrix.put(pictureMatrixBitmapList.get(i).floorPlanPictureId, currLTs.get(pictureMatrixBitmapList.get(i).floorPlanPictureId));
            }
        }

        /**
         * 通知外部
         */
        if (pic2 != null) {
            KLog.e("pic2:" + pic2.floorPlanPictureId + "  " + pic2.compositePictureId);
            mListener.addRemoveLinkBit(pic2);
        }
        // This checks the rule that every linked picture has exactly one snapshot; if the rule is
        // broken, it throws before redrawing.
        if (currLTs.size() != linkBits.size()) throw new IllegalStateException("currLTs.size() != linkBits.size()");
        invalidate();
    }

    /**
     * 添加新照片
     */
    public void addPictureMatrixBitmap(PictureMatrixBitmap pictureMatrixBitmap) {

        // A picture removed earlier with the same floorPlanPictureId replaces the argument, so its
        // matrix and corners come back; removing inside the for-each is followed by an immediate
        // break.
        if (removePics.size() > 0 && pictureMatrixBitmap.floorPlanPictureId != null) {
            for (PictureMatrixBitmap pic : removePics) {
                if (Objects.equals(pic.floorPlanPictureId, pictureMatrixBitmap.floorPlanPictureId)) {
                    pictureMatrixBitmap = pic;
                    KLog.e("pic.floorPlanPictureId:" + pic.floorPlanPictureId);
                    removePics.remove(pic);
                    break;
                }
            }
        }
        PointF lt = pictureMatrixBitmap.leftTopPoint;
        PointF rb = pictureMatrixBitmap.rightBottomPoint;
        // intoCenter is worked out from the corners of whichever object is used, whether the
        // argument or the restored picture.
        pictureMatrixBitmap.intoCenter = new PointF((lt.x + rb.x) / 2, (lt.y + rb.y) / 2);

        KLog.e(addPics.size() + "  " + addMatrix.size());
        // More than one pending picture means a merged group, so all of them join linkBits and the
        // listener gets a stub whose floorPlanPictureId holds their compositePictureId.
        if (addPics.size() > 1) {
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))) {
                    linkBits.add(addPics.get(i));
                    long key = addPics.get(i).floorPlanPictureId;
                    Matrix ma = addMatrix.get(key);
                    if (ma != null) {
                        currLTs.put(key, ma);
                    } else {
                        currLTs.put(key, new Matrix());
                    }
                }
            }

            PictureMatrixBitmap pic = new PictureMatrixBitmap();
            pic.floorPlanPictureId = addPics.get(0).compositePictureId;
            KLog.e("addpics中的平面图：" + pic.floorPlanPictureId);
            addPics.clear();
            addMatrix.clear();
            mListener.addRemoveLinkBit(pic);
        } else if (addPics.size() == 1) {
            // A single pending picture joins linkBits and is passed to the listener itself.
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))) {
                    linkBits.add(addPics.get(i));
                    if (addMatrix.get(addPics.get(i).floorPlanPictureId) != null) {
                        currLTs.put(addPics.get(i).floorPlanPictureId, addMatrix.get(addPics.get(i).floorPlanPictureId));
                    } else {
                        currLTs.put(addPics.get(i).floorPlanPictureId, new Matrix());
                    }
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }

            addPics.clear();
            addMatrix.clear();
        }

        // The new picture becomes the only pending one, with an identity snapshot, and is appended
        // on top and selected.
        addPics.add(pictureMatrixBitmap);
        addMatrix.put(pictureMatrixBitmap.floorPlanPictureId, new Matrix());
        KLog.e("加入散图完成：" + pictureMatrixBitmap.floorPlanPictureId + "  " + pictureMatrixBitmap.standUuid);

        pictureMatrixBitmapList.add(pictureMatrixBitmap);

        currPictureMatrixBitmap = pictureMatrixBitmap;
        invalidate();
    }

    private void linkChange() {
        // Takes each group member's current matrix as its snapshot; the second set copies that
        // snapshot straight back, so the matrix keeps its value.
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                long key = linkBits.get(i).floorPlanPictureId;
                currLTs.get(key).set(linkBits.get(i).leftTopMatrix);
                linkBits.get(i).leftTopMatrix.set(currLTs.get(key));
            }
        } else if (have(currPictureMatrixBitmap)) {
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                    List<PictureMatrixBitmap> pics = linkMergeBits.get(entry.getKey());
                    for (PictureMatrixBitmap pic : pics) {
                        long key = pic.floorPlanPictureId;
                        addListCurrLTs.get(key).set(pic.leftTopMatrix);
                        pic.leftTopMatrix.set(addListCurrLTs.get(key));
                    }
                }
            }
        } else {
            currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
            currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
        }
    }

    private void doDoubleClick() {
        KLog.e("doDoubleClick");
        calculateXY();
        invalidate();
    }

    /**
     * xys holds min x, min y, max x and max y, seeded from the first left-top corner and widened
     * by every corner. The merged branch spans all groups in linkMergeBits, not only the selected
     * one. Example: corners from (0,0) to (400,300) give the pivot (200,150).
     */
    private PointF midAllSize() {
        float[] xys = new float[4];

        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                if (i == 0) {
                    xys[0] = linkBits.get(i).leftTopPoint.x;
                    xys[1] = linkBits.get(i).leftTopPoint.y;
                    xys[2] = linkBits.get(i).leftTopPoint.x;
                    xys[3] = linkBits.get(i).leftTopPoint.y;
                }
                xys = getAllSize(xys, linkBits.get(i));
            }

        } else if (have(currPictureMatrixBitmap)) {
            boolean isFisrt = false;
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (i == 0 && !isFisrt) {
                        isFisrt = true;
                        xys[0] = entry.getValue().get(i).leftTopPoint.x;
                        xys[1] = entry.getValue().get(i).leftTopPoint.y;
                        xys[2] = entry.getValue().get(i).leftTopPoint.x;
                        xys[3] = entry.getValue().get(i).leftTopPoint.y;
                    }
                    xys = getAllSize(xys, entry.getValue().get(i));
                }
            }


        } else {
            xys[0] = currPictureMatrixBitmap.leftTopPoint.x;
            xys[1] = currPictureMatrixBitmap.leftTopPoint.y;
            xys[2] = currPictureMatrixBitmap.leftTopPoint.x;
            xys[3] = currPictureMatrixBitmap.leftTopPoint.y;
            xys = getAllSize(xys, currPictureMatrixBitmap);
        }

        float x = (xys[0] + xys[2]) / 2;
        float y = (xys[1] + xys[3]) / 2;
        return new PointF(x, y);
    }

    private float[] getAllSize(float[] xys, PictureMatrixBitmap matrixBitmap) {
        // Widens the box with all four corners, so a rotated picture's extreme corner still
        // counts.
        if (matrixBitmap.leftTopPoint.x < xys[0]) xys[0] = matrixBitmap.leftTopPoint.x;
        if (matrixBitmap.rightTopPoint.x < xys[0]) xys[0] = matrixBitmap.rightTopPoint.x;
        if (matrixBitmap.rightBottomPoint.x < xys[0]) xys[0] = matrixBitmap.rightBottomPoint.x;
        if (matrixBitmap.leftBottomPoint.x < xys[0]) xys[0] = matrixBitmap.leftBottomPoint.x;

        if (matrixBitmap.leftTopPoint.y < xys[1]) xys[1] = matrixBitmap.leftTopPoint.y;
        if (matrixBitmap.rightTopPoint.y < xys[1]) xys[1] = matrixBitmap.rightTopPoint.y;
        if (matrixBitmap.rightBottomPoint.y < xys[1]) xys[1] = matrixBitmap.rightBottomPoint.y;
        if (matrixBitmap.leftBottomPoint.y < xys[1]) xys[1] = matrixBitmap.leftBottomPoint.y;

        if (matrixBitmap.leftTopPoint.x > xys[2]) xys[2] = matrixBitmap.leftTopPoint.x;
        if (matrixBitmap.rightTopPoint.x > xys[2]) xys[2] = matrixBitmap.rightTopPoint.x;
        if (matrixBitmap.rightBottomPoint.x > xys[2]) xys[2] = matrixBitmap.rightBottomPoint.x;
        if (matrixBitmap.leftBottomPoint.x > xys[2]) xys[2] = matrixBitmap.leftBottomPoint.x;

        if (matrixBitmap.leftTopPoint.y > xys[3]) xys[3] = matrixBitmap.leftTopPoint.y;
        if (matrixBitmap.rightTopPoint.y > xys[3]) xys[3] = matrixBitmap.rightTopPoint.y;
        if (matrixBitmap.rightBottomPoint.y > xys[3]) xys[3] = matrixBitmap.rightBottomPoint.y;
        if (matrixBitmap.leftBottomPoint.y > xys[3]) xys[3] = matrixBitmap.leftBottomPoint.y;
        return xys;
    }

    /**
     * The listener has to be set before addMergePics, removeLinkBit or addPictureMatrixBitmap
     * reach one of their listener calls.
     */
    public void setListener(PictureListener listener) {
        mListener = listener;
    }

    private enum MODE {
        NONE,//默认
        DRAG,//移动
        ZOOM//放大 缩小 旋转
    }

    /**
     * Receives a picture, or a stub whose floorPlanPictureId holds a group id, whenever pending
     * pictures join linkBits.
     */
    public interface PictureListener {
        void addRemoveLinkBit(PictureMatrixBitmap pic);
    }

    /**
     * Direction for setOffset; each step is one drawing unit, with UP toward smaller y.
     */
    public enum TYPE {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }
}
