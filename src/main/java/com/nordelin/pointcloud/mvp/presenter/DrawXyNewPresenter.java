/*
 * Loads a PLY point cloud on a worker thread, projects each point's x and y onto a bitmap at a
 * chosen pixels-per-metre scale, mirrors it horizontally and hands it to the view, then saves the
 * image either as a timestamped PNG or as a project album picture recorded in the local database.
 * startRead reads the point count from the header, fills the shared coordinate and colour arrays
 * through PlyLib and calls drawpoint, which picks the scale, sizes the bitmap and calls drawP;
 * removeBitmap later redraws from the same arrays at another scale. setActivity must come before
 * startRead and saveLoaclPic, because the activity is used to post UI work and the user record it
 * loads supplies the uploader fields. Scale, colour, bounds and the last bitmap live in fields
 * that these methods share across threads.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.ImgFileEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.contract.DrawXyNewContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.PlyLib;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PicUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * One instance per activity scope; the view receives scale text, the finished bitmap and loading
 * state from the methods below.
 */
@ActivityScope
public class DrawXyNewPresenter extends BasePresenter<DrawXyNewContract.Model, DrawXyNewContract.View> {
    /**
     * Event-bus tag under which saveBitmap posts the saved file path, so only subscribers
     * registered for this tag receive it.
     */
    public static final String XY_TAG = "XY_TAG";
    private ScanApi mScanApi;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Latest mirrored drawing, replaced by every drawpoint and recycled by the saveLoaclPic
     * success handler and by onDestroy.
     */
    public Bitmap _bitmap;
    private Activity activity;
    /**
     * Set by the first drawpoint, so removeBitmap can tell that a drawing has happened; once
     * drawpoint finishes, its bitmap is detached.
     */
    private Canvas mCanvas;//将Canvas进行作为成员变量处理
    private Paint paint;

    /**
     * Bounds in the file's units, copied from the PlyLib result array in the order maxX, minX,
     * maxY, minY.
     */
    private float maxX;
    private float maxY;
    private float minX;
    private float minY;

    //权衡质量与保真度
    private float pxI = 100;
    private int paintSize = 2;//点的大小
    /**
     * Each coordinate is divided by mI and multiplied by pxI, so with mI at 1 a value of 2.5 at
     * 100 px/m lands 250 px from the offset origin.
     */
    private float mI = 1;//1m
    /**
     * Candidate scales tried by getPx from index pxPos toward the end; the last entry, 1, is used
     * even if the memory estimate still exceeds the limit.
     */
    private float[] pxs = new float[]{100, 50, 20, 10, 5, 1};
    /**
     * Starting index into pxs; startRead resets it to 0 and removeBitmap changes it.
     */
    private int pxPos = 0;
    /**
     * One paint colour for all points, or -1 to take each point's own RGB from colorArr.
     */
    private int colorP;
    /**
     * True only for the draw started by startRead; it allows the reduced-scale notice and
     * changeUi.
     */
    private boolean isAotu;
    private Constant mConstant;//用户信息
    private DbService dbService;
    /**
     * Bitmap size in pixels from the latest drawpoint; being static, it is shared by every
     * instance, and drawP uses it to keep points inside the bitmap.
     */
    public static float width, height;

    /**
     * One entry per header vertex; colorArr holds three ints per point in r, g, b order, so point
     * i's colour starts at index 3*i.
     */
    float[] xArr;
    float[] yArr;
    int[] colorArr;
    float[] maxXY;

    @Inject
    public DrawXyNewPresenter(DrawXyNewContract.Model model, DrawXyNewContract.View rootView
            , RxErrorHandler handler, Application application,
                              ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        dbService = DbService.getInstance();
    }

    /**
     * 设置px
     * @param px
     */
    public void setPx(float px) {
        pxI = px;
        // Only the scale and its label change; nothing is redrawn here, and the next drawpoint
        // overwrites pxI from pxs through getPx.
        mRootView.setPxText("   " + pxI + " px/" + mI + " m");
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        try {
            // On failure the error is only printed and mConstant stays null; saveLoaclPic reads it
            // for the uploader fields.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(activity, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点颜色
     */
    public void setColor(String color) {
        // The argument is compared with the localized colour names, so it must be the exact
        // resource string; an unmatched name keeps the previous colour. The choice takes effect at
        // the next drawpoint.
        if (color.equals(mApplication.getString(R.string.red))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_red);
        } else if (color.equals(mApplication.getString(R.string.orange))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_orange);
        } else if (color.equals(mApplication.getString(R.string.yellow))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_yellow);
        } else if (color.equals(mApplication.getString(R.string.green))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_green);
        } else if (color.equals(mApplication.getString(R.string.cyan_blue))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_green2);
        } else if (color.equals(mApplication.getString(R.string.blue))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_blue);
        } else if (color.equals(mApplication.getString(R.string.purple))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_purple);
        } else if (color.equals(mApplication.getString(R.string.original))) {
            colorP = -1;  //使用原色
        }
    }


    /**
     * The whole load and the first draw run on a new thread, so the arrays and bounds are written
     * off the UI thread and every view call is posted through the activity.
     */
    public void startRead(final String uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // The header's vertex count sizes the arrays before PlyLib fills them.
                int fileLines = readFileLines(uri);
                if (fileLines > 0) {
                    KLog.e("onStart read  fileLines " + fileLines + "  " + uri);
                    //读取坐标
                    xArr = new float[fileLines];
                    yArr = new float[fileLines];
                    // Three colour ints per point.
                    colorArr = new int[fileLines * 3];
                    maxXY = PlyLib.readPly(uri, xArr, yArr, colorArr);
                    maxX = maxXY[0];
                    minX = maxXY[1];
                    maxY = maxXY[2];
                    minY = maxXY[3];
                    long end = System.currentTimeMillis();
                    KLog.e("读取用时：" + (end - start) + " ms ");
                    // This reads the last colour triple, so it needs a point count above 0.
                    Log.e(TAG, "run: r" + colorArr[colorArr.length - 3] + "  g " + colorArr[colorArr.length - 2] + " b " + colorArr[colorArr.length - 1] + "  ");
                    // A freshly loaded file always starts at the largest scale and may show the
                    // reduced-scale notice.
                    pxPos = 0;
                    isAotu = true;
                    drawpoint();
                } else {
                    // On a non-PLY file (-1) or an unreadable point count (0), loading ends, an
                    // error toast is shown and the activity closes.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRootView.hideLoading();
                            Toast.makeText(mApplication, mApplication.getString(R.string.ply_error), Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 从 ply 文件头读取点的个数，不是 ply 文件时返回 -1，出错时返回 0
     */
    private int readFileLines(String uri) {
        BufferedReader reader = null;
        InputStream instream = null;
        try {
            instream = new FileInputStream(uri);
            reader = new BufferedReader(new InputStreamReader(instream));
            String line = null;
            int f = 0;
            // Exactly four lines are read; afterwards line holds the fourth, whose third
            // space-separated token is the count, e.g. "element vertex 12345" gives 12345.
            for (int i = 0; i < 4; i++) {
                line = reader.readLine();
                if (i == 0) {
                    if (line == null || !line.equals("ply")) {
                        KLog.e("该文件不需要读取 " + uri);
                        return -1;
                    }
                }
            }
            try {
                // If that line is missing or cannot be parsed, f stays 0. The caller then
                // treats the file as unreadable.
                f = Integer.parseInt(line.split(" ")[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return f;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // Closing the underlying stream releases the file; the reader that wraps it is not
            // closed separately.
            IOUtils.safeClose(instream);
        }
    }

    //a. v x y z 顶点的几何坐标数据， 空格分割
    //b. vt  u   v  纹理坐标数据， 空格分割
    //c. vn  x y z  法线向量 ，空格分割
    //d. f  v1/vt1/vn1 v2/vt2/vn2 v3/vt3/vn3 ...  空格分割，v1和vn1… 表示顶点和法向
    private void getObjXy(String filePath) {
        // Scans an OBJ file line by line and widens the bounds with each vertex's x and y through
        // adjustMaxMin, ignoring z; it stops at the first vn or vt line that has more than three
        // tokens.
        BufferedReader mBufferedReader = null;
        try {
            mBufferedReader = new BufferedReader(new FileReader(filePath));
        } catch (Exception e) {
            KLog.e(e);
            e.printStackTrace();
        }
        try {
            while (true) {
                String line = mBufferedReader.readLine();
                if (line == null) {
                    break;
                }
                String[] lines = line.split(" ");
                // "v 1 2 3" has four tokens, so a vertex line must carry x, y and z to count.
                if (lines.length > 3 && lines[0].equals("v")) {
                    float x = Float.parseFloat(lines[1]);
                    float y = Float.parseFloat(lines[2]);
                    adjustMaxMin(x, y);
                } else if (lines.length > 3 && lines[0].equals("vn") || lines.length > 3 && lines[0].equals("vt")) {
                    KLog.e("break");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            KLog.e(e);
        }
    }

    /**
     * This only widens the current bounds, so they must already hold starting values; with bounds
     * left at 0 the origin always falls inside them.
     */
    protected void adjustMaxMin(float x, float y) {
        if (x > maxX) {
            maxX = x;
        }
        if (y > maxY) {
            maxY = y;
        }
        if (x < minX) {
            minX = x;
        }
        if (y < minY) {
            minY = y;
        }
    }

    /**
     * 画点
     *
     * @param canvas
     */
    private void drawP(Canvas canvas) {
        // Finds a pixel offset that brings the scaled points inside the bitmap, then plots every
        // point; xP is added to x and yP is subtracted from y.
        float xP = 0;
        float yP = 0;
        KLog.e("minX=" + minX + " maxX=" + maxX + " minY=" + minY + " maxY=" + maxY);

        // A negative minX shifts points right: minX -2 and maxX 8 at 100 px/m give xP 200 and
        // width 1000, so x spans 0 to 1000.
        if (minX / mI * pxI < 0) {
            xP = Math.abs(minX / mI * pxI);
        }

        // yP stays negative here and is subtracted later, so minY -3 at 100 px/m moves every y
        // down by 300 px.
        if (minY / mI * pxI < 0) {
            yP = minY / mI * pxI;
        }

        // When the far edge overflows, this replaces the left shift: minX 2 and maxX 12 at 100
        // px/m give width 1000 and xP 1000 - 1200 = -200, so x again maps to 0 to 1000.
        if (maxX / mI * pxI > width) {
            xP = width - maxX / mI * pxI;
        }
        // Same idea for y: a maxY beyond the bitmap gives a positive yP, which is subtracted to
        // move the points up.
        if (maxY / mI * pxI > height) {
            yP = maxY / mI * pxI - height;

        }
        int l = 0;
        KLog.e("drawP xArr.length:" + xArr.length + " 偏移 xp:" + xP + " yP:" + yP);
        // l walks colorArr three ints per point alongside i, so it stays aligned even when the
        // fixed colour is used.
        for (int i = 0; i < xArr.length; i++) {
            // With a fixed colour, the paint colour is set once in drawpoint; only the
            // original-colour mode changes it per point.
            if (colorP == -1) {
                paint.setColor(Color.rgb(colorArr[l], colorArr[l + 1], colorArr[l + 2]));
            }
            canvas.drawPoint(xArr[i] / mI * pxI + xP, yArr[i] / mI * pxI - yP, paint);
            l += 3;
        }

    }

    /**
     * Touches view text, so drawpoint posts it to the UI thread rather than calling it directly.
     */
    private void calculation() {
        mRootView.setWhText(mApplication.getString(R.string.width) + width + " px  " + mApplication.getString(R.string.height) + height + " px");
        mRootView.setPxText(pxI + " px/" + mI + " m");
    }

    /**
     * 取最大的px 并规定100M 以内
     *
     * @param w
     * @param h
     * @param pos
     */
    private void getPx(float w, float h, int pos) {
        // Estimates ARGB_8888 memory at 4 bytes per pixel, in MB, and recurses to the next smaller
        // scale while it exceeds 100: a 60 m by 50 m cloud needs about 114 MB at 100 px/m, so 50
        // px/m is taken, about 29 MB and 3000 by 2500 px.
        pxI = pxs[pos];
        float num = pxI * w * h * pxI * 4 / 1024 / 1024;
        KLog.e("getSize=" + num);
        // The bound check stops at the last scale, which is then used whatever its size.
        if (num > 100 && pos + 1 < pxs.length) {
            getPx(w, h, pos + 1);
        }
    }

    /**
     * 目前只需要 x y
     */
    private void drawpoint() {
        // Extent in file units; with mI at 1 these are the metres that getPx and the bitmap size
        // use.
        float originalW = Math.abs(maxX - minX);
        float originalH = Math.abs(maxY - minY);
        KLog.i("画点前1 " + " pxPos=" + pxPos + " originalW:" + originalW + "m originalH:" + originalH + "m");
        getPx(originalW, originalH, pxPos);
        // Fractional pixels are dropped when these are cast to int for the bitmap below.
        width = pxI * originalW;
        height = pxI * originalH;

        // Only a startRead draw that had to go below 100 px/m tells the user and updates the scale
        // control; redraws from removeBitmap skip this.
        if (pxI != 100 && isAotu) {
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, activity.getString(R.string.large_wh, pxI + "px/m"), Toast.LENGTH_SHORT).show();
                mRootView.changeUi((int) pxI);
            });
        }
        KLog.i("画点前2" + " width:" + width + "px height:" + height + "px");

        // drawpoint always runs on a worker thread, so view updates go through runOnUiThread.
        activity.runOnUiThread(() -> {
            mRootView.setDialogStr(mApplication.getString(R.string.drawing));
            calculation();
        });

        // ARGB_8888 matches the 4 bytes per pixel that getPx assumes.
        Bitmap flipBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        KLog.i("flipBitmap 2" + flipBitmap.getByteCount());
        mCanvas = new Canvas(flipBitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorP);
        paint.setStrokeWidth(paintSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        mCanvas.translate(0, 0);
        drawP(mCanvas);
        Matrix matrix = new Matrix();
        // The bitmap is mirrored horizontally after drawing. The saved image is therefore the
        // flipped copy, not flipBitmap, which the canvas lets go of and which is recycled once the
        // copy exists.
        matrix.postScale(-1, 1);   //镜像水平翻转
        _bitmap = Bitmap.createBitmap(flipBitmap, 0, 0, flipBitmap.getWidth(), flipBitmap.getHeight(), matrix, false);
        mCanvas.setBitmap(null);
        flipBitmap.recycle();

        // The view receives the mirrored copy only after it is complete, together with the end of
        // loading.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRootView.setBitmap(_bitmap);
                mRootView.hideLoading();
            }
        });


    }

    /**
     * Redraws from the arrays already loaded, at scale index pxPos, or at the current index when
     * -1 is given; nothing happens until a first drawpoint has created mCanvas.
     */
    public void removeBitmap(int pxPos) {
        if (null != mCanvas) {
            Paint p = new Paint();
            // CLEAR wipes the current canvas before the redraw; after a finished draw the canvas
            // holds no bitmap, so nothing is touched. The SRC mode set afterwards is on a local
            // Paint and is never used again.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPaint(p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            if (pxPos != -1)
                this.pxPos = pxPos;
            // Marks the redraw as user-driven, so drawpoint shows no reduced-scale notice.
            isAotu = false;

            // Like the first draw, the redraw runs on its own thread; _bitmap is replaced and sent
            // to the view when it finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    drawpoint();
                }
            }).start();

        }
    }


    /**
     * Writes the current drawing as a PNG under DrawBitmap on external storage, named by the
     * current milliseconds, tells the user the path, then posts it under XY_TAG.
     */
    public void saveBitmap() {
        String sdCardDir = Environment.getExternalStorageDirectory() + "/DrawBitmap/";
        File dirFile = new File(sdCardDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(sdCardDir, System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The quality value has no effect on PNG, which is lossless.
            _bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mRootView.showMessage(mApplication.getString(R.string.has_save) + file.getPath());

        // 发送选择的图片地址给需要的类
        EventBus.getDefault().post(new ImgFileEvent(file.getPath()), XY_TAG);
    }

    /**
     * 保存到本地
     */
    public void saveLoaclPic(long projectId, String projectName, String pictureName, Bitmap bitmap, boolean isMerge) {
        //保存图片
        Observable.create(e -> {
            // Only the part after the last underscore is kept, so "plan_3" becomes "3" and the
            // saved file is named in the form yyyyMMdd_HHmmss_3.png.
            String originalName = pictureName;
            if (originalName.contains("_")) {
                int dex = originalName.lastIndexOf("_");
                originalName = originalName.substring(dex + 1, originalName.length());
            }
            final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long uTime = System.currentTimeMillis();
            String saveName = format.format(uTime) + "_" + originalName + ".png";
            String dName = projectName + "/" + saveName;
            // These bytes only give fileSize; the file itself is written from the bitmap below.
            byte[] fileBytes = PicUtils.Bitmap2Bytes(bitmap);
            
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Called with the project and "album" before the file is written into that project's
            // album folder.
            GetFileImg.creatFile(projectName, "album");

            String savePath = GetFileImg.PROJECT_PATH + projectName + "/album/" + saveName;
            com.nordelin.pointcloud.utils.PicUtils.saveBitmapToFile(bitmap, savePath);

            FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
            floorPlanPicture.complete = false;
            floorPlanPicture.fileSize = (long) fileBytes.length;
            floorPlanPicture.projectId = projectId;
            floorPlanPicture.projectName = projectName;
            floorPlanPicture.originalFileName = originalName;
            floorPlanPicture.uploaderId = mConstant.userId;
            floorPlanPicture.uploaderName = mConstant.userName;
            floorPlanPicture.uploadTime = uTime;
            // Records pxI as left by the latest drawpoint or setPx.
            floorPlanPicture.pxEachMeter = pxI + "px/m";
            floorPlanPicture.width = width;
            floorPlanPicture.height = height;
            floorPlanPicture.downloadName = dName;
            floorPlanPicture.saveFileName = saveName;
            floorPlanPicture.filePath = savePath;

            // The id is a second millisecond reading taken after the file is written, so it can
            // differ from uploadTime.
            floorPlanPicture.floorPlanPictureId = System.currentTimeMillis();
            floorPlanPicture.isLocal = true;

            KLog.e("floorPlanPicture:"+floorPlanPicture.toString());
            dbService.saveFloorPlanPicture(floorPlanPicture);
            // Emits one item and never completes; the main-thread handler below acts on that
            // single item.
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Posts an AutoUpPicEvent with START, then frees the drawing and closes the
                    // view; afterwards _bitmap is null.
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    mRootView.hideLoading();
                    _bitmap.recycle();
                    _bitmap = null;
                    mRootView.killMyself();
                }, throwable -> {
                    // Failures anywhere in the save chain, including file and database errors, are
                    // only logged; loading stays visible and the screen stays open.
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }


    /**
     * 查出单个项目下的数量
     *
     * @param projectId
     * @return
     */
    public String getPictureNums(long projectId) {
        // One more than the project's stored count, as text: four stored pictures give "5".
        return "" + (dbService.getPartsPictureNumsByProjectId(projectId) + 1);
    }

    /**
     * Builds the next album name from the first picture the query returns, or "散图-1" when the
     * project has none.
     */
    public String getPictureName(long projectId) {
        String name;
        List<FloorPlanPicture> pictures = dbService.getAlbumPicturesByProjectId(projectId);
        if (pictures.size() == 0) {
            name = "散图-1";
        } else {
            FloorPlanPicture floorPlanPicture = pictures.get(0);
            String originalFileName = floorPlanPicture.originalFileName;
            // Names made only of digits are incremented directly, so "7" gives "8".
            Pattern pattern = Pattern.compile("[0-9]*");
            if (!pattern.matcher(originalFileName).matches()) {//文件名一般是数字+1
                int c = originalFileName.length();
                // Walks back over trailing digits so c ends where the number starts: "散图-3" gives
                // prefix "散图-" and serial "3", producing "散图-4".
                while (c > 0) {
                    char x = originalFileName.charAt(c - 1);
                    if (x >= '0' && x <= '9') {
                        c--;
                    } else {
                        break;
                    }
                }
                String prefix = originalFileName.substring(0, c);//字符串部分
                String formerSerialNumber = originalFileName.substring(c);//序号部分
                KLog.e(TAG, "getPictureName:  " + prefix + " " + formerSerialNumber);
                if (!prefix.endsWith("-")) prefix += "-";
                // With no trailing digits the serial restarts at 1, so "floor" gives "floor-1";
                // "A2" gets a dash added and gives "A-3".
                prefix += (c == originalFileName.length() ? 1 : Integer.parseInt(formerSerialNumber) + 1);
                name = prefix;
            } else {
                int sn = Integer.parseInt(originalFileName);
                name = "" + (sn + 1);
            }
        }
        return name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (_bitmap != null) _bitmap.recycle();
        _bitmap = null;
    }
}
