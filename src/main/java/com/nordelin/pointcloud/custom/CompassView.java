/*
 * Draws a rotating compass dial whose rotation, degree readout and direction label follow the
 * device heading, computed from the accelerometer and the magnetometer. onSensorChanged smooths
 * each reading into mGravity or mGeomagnetic, derives azimuth and the direction label, then calls
 * invalidate so that onDraw repaints at the new angle. Callers call start to begin receiving
 * readings and stop to release the listener. The two-argument constructor sets up the sensors,
 * paints and pixel radii that start and onDraw use.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.nordelin.pointcloud.utils.DensityUtil;

public class CompassView extends View implements SensorEventListener {

    private static final String TAG = "Compass";
    private Sensor gsensor;
    private Sensor msensor;

    private float[] mGravity = new float[3];
    private float[] mGeomagnetic = new float[3];
    private float azimuth = 0f;
    private float currectAzimuth = 0;

    private SensorManager sensorManager;

    private String direction = "";

    private Paint centerTextPaint;
    double spareValue;

    private Paint linePaint;
    private Path linePath;
    private Paint longPaint;
    private Paint shortPaint;
    private Context context;
    double pi = 3.1415926535897932384626;
    int textRadius ;
    private float textOffset;
    /**
     * Radii are in pixels from the view centre: minor ticks run from innerRadius to shorter, major
     * ticks and the top marker run from innerRadius to longer, and the compass letters sit on
     * textRadius.
     */
    private int longer;
    private int shorter;
    private int innerRadius;
    private int outerRadius;

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCompass(context);
        initPaint();
        // Sizes are converted from dp and sp once here, so onDraw only reads pixel values.
        textRadius = dp2px(context,90);
        textOffset = sp2px(context,16);
        longer = dp2px(context,126);
        shorter = dp2px(context,120);
        innerRadius = dp2px(context,108);
        outerRadius = dp2px(context,142);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initCompass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.gsensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.msensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public int dp2px(Context paramContext, float paramFloat) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by screen density. For
        // example, 90 dp at density 2.0 gives 180 px, truncated to an int.
        return (int) TypedValue.applyDimension(1, paramFloat, paramContext.getResources().getDisplayMetrics());
    }

    public int sp2px(Context paramContext, float paramFloat) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, paramFloat, paramContext.getResources().getDisplayMetrics());
    }
    private void initPaint() {
        centerTextPaint = new Paint();
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(Color.parseColor("#E6000000"));
        centerTextPaint.setTextAlign(Paint.Align.CENTER); // 从中间向两边绘制，不需要再次计算文字
        centerTextPaint.setTextSize(DensityUtil.dip2px(context, 17));
        Log.e(TAG, "initPaint: "+DensityUtil.dip2px(context, 17) + "  "+ dp2px(context, 17));

        linePath = new Path();

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ff0000"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(this.dp2px(context, 1));

        shortPaint = new Paint();
        shortPaint.setColor(Color.parseColor("#2ea6df"));
        shortPaint.setAntiAlias(true);
        shortPaint.setStrokeWidth(this.dp2px(context, 1));

        longPaint = new Paint();
        longPaint.setColor(Color.parseColor("#8A000000"));
        longPaint.setStrokeWidth(this.dp2px(context, 1.5f));
        longPaint.setStyle(Paint.Style.FILL);
        longPaint.setAntiAlias(true);
    }

    public void start() {
        // Both sensors are needed because the rotation matrix uses both the gravity and the
        // geomagnetic vectors.
        sensorManager.registerListener(this, gsensor,SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, msensor,SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        // Removes this listener from every sensor, so one call undoes both registrations made by
        // start.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int x0= getWidth()/2; // 圆心横坐标
        int y0 = getHeight()/2; // 圆心纵坐标

        canvas.save();
        // azimuth lies in (-360, 0], so the dial turns counter-clockwise by up to almost a full
        // turn.
        canvas.rotate(azimuth, x0, y0); // 以圆心为轴旋转画布
        //画圆盘的外表面
        for(int i = 0; i < 360; i ++) {
            // Angles run clockwise from the top. x adds sin, while y subtracts cos because screen
            // y grows downward.
            double radians = (i * pi / 180);
            if(i%360 == 0){
                // At 0 degrees sin is 0 and cos is 1, so the triangle's base spans 7 px either
                // side of x0 at radius longer, with its apex 15 px further up. Because the canvas
                // is rotated, the triangle turns with the dial.
                linePath.moveTo((float) (x0 +longer* Math.sin(radians))-7, (float)(y0-  Math.cos(radians)*longer));
                linePath.lineTo((float) (7+x0 +longer* Math.sin(radians)), (float)(y0-  Math.cos(radians)*longer));
                linePath.lineTo((float) (x0 +longer* Math.sin(radians)), (float)(y0-  Math.cos(radians)*longer)- 15);
                linePath.close();
                canvas.drawPath(linePath,linePaint);
            }
            if(i%2 == 0 && i % 30 != 0) {
                canvas.drawLine((float) (x0 + innerRadius * Math.sin(radians)), (float) (y0 - Math.cos(radians) * innerRadius), (float) (x0 + shorter * Math.sin(radians)), (float) (y0 - Math.cos(radians) * shorter), shortPaint);
            }

            if(i%30 == 0){
                canvas.drawLine((float) (x0 + innerRadius * Math.sin(radians)), (float) (y0 - Math.cos(radians) * innerRadius),(float) (x0 + longer * Math.sin(radians)), (float) (y0-  Math.cos(radians)*longer), longPaint);
            }

        }
        canvas.restore(); // 画布恢复0度状态


        canvas.drawColor(0x22EEEEEE);
        // The readout negates azimuth, so an azimuth of -90 shows as 90°.
        canvas.drawText(((int) -azimuth) + "°", x0, getHeight()/2, centerTextPaint);
        canvas.drawText(direction, x0, getHeight()/2+ DensityUtil.dip2px(context, 17), centerTextPaint);

        // Letters are placed with their own trig at textRadius after the restore, so they move
        // around the dial yet stay upright. Each baseline is shifted down by half of textOffset.
        canvas.drawText("北", (float) (x0 + textRadius * Math.sin(pi*azimuth/180)), (float) (y0 - Math.cos(pi*azimuth/180) * textRadius + textOffset / 2), centerTextPaint);
        canvas.drawText("东", (float) (x0 + textRadius * Math.sin(pi*(90+azimuth)/180)), (float) (y0 - Math.cos(pi*(90+azimuth)/180) * textRadius + textOffset / 2), centerTextPaint);
        canvas.drawText("南", (float) (x0 + textRadius * Math.sin(pi*(180+azimuth)/180)), (float) (y0 - Math.cos(pi*(180+azimuth)/180) * textRadius + textOffset / 2), centerTextPaint);
        canvas.drawText("西", (float) (x0 + textRadius * Math.sin(pi*(270+azimuth)/180)), (float) (y0 - Math.cos(pi*(270+azimuth)/180) * textRadius + textOffset / 2), centerTextPaint);

        // This fixed line is drawn after the restore, so it stays at the top centre while the dial
        // turns beneath it.
        canvas.drawLine(x0,0,x0,DensityUtil.dip2px(context, 20),centerTextPaint);
    }

    public void getDirection(double degress) {
        // Expects a value in (-360, 0], as produced by onSensorChanged. Negating and truncating
        // gives 0..359. For example, -135.7 becomes 135, which falls between 90 and 180 and yields
        // the south-east label.
        int intDegress = (int) -degress;
        if (intDegress == 0||intDegress==360) {
            direction = "北";
        }
        if (intDegress == 90) {
            direction = "东";
        }
        if (intDegress == 180) {
            direction = "南";
        }
        if (intDegress == 270) {
            direction = "西";
        }

        // The open ranges exclude the four exact values handled above, so each integer matches
        // exactly one branch.
        if (intDegress > 0 && intDegress < 90) {
            direction = "东北";
        }

        if (intDegress > 90 && intDegress < 180) {
            direction = "东南";
        }

        if (intDegress > 180 && intDegress < 270) {
            direction = "西南";
        }

        if (intDegress > 270 && intDegress < 360) {
            direction = "西北";
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // This is an exponential low-pass filter: each reading moves the stored value 3%
                // of the way toward the new sample. Starting from 0, a constant reading of 9.8
                // gives 0.294 after one event, so the filter damps jitter but responds slowly.
                float alpha = 0.97f; //低通滤波系数
                mGravity[0] = alpha * mGravity[0] +  (1 - alpha) * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2];
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float alpha = 0.97f; //低通滤波系数
                mGeomagnetic[0] = alpha * mGeomagnetic[0] +  (1 - alpha) * event.values[0];
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1];
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2];
            }

            // The matrix is rebuilt on every event of either type, using the latest filtered
            // vector of the other sensor.
            float R[] = new float[9];
            float I[] = new float[9];
            // When getRotationMatrix returns false, azimuth and direction keep their previous
            // values and no redraw is requested.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                azimuth = (float) Math.toDegrees(orientation[0]);
                // orientation[0] lies in -180..180 degrees. Adding 360 keeps the sum positive
                // before the %, so the result lies in (-360, 0]. For example, 0 gives -(450 % 360)
                // = -90, and 45 gives -(495 % 360) = -135.
                azimuth = (-(azimuth + 360 + 90) % 360);

                getDirection(azimuth);
                invalidate();
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
