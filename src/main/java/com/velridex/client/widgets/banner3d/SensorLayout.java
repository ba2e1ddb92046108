package com.velridex.client.widgets.banner3d;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer that shifts its content with the phone's tilt (the gyroscope), for the 3D banner and
 * the home ad: the angle turned about each axis is summed, kept within the set limits, and turned
 * into an offset in the set direction (1 or -1).
 */
public class SensorLayout extends FrameLayout implements SensorEventListener {

    private static final float NS2S = 1.0f / 1000000000.0f;

    private int direction = 1;
    private int degreeXMax = 45;
    private int degreeXMin = -45;
    private int degreeYMax = 45;
    private int degreeYMin = -45;
    private float angleX;
    private float angleY;
    private long lastTimestamp;

    public SensorLayout(Context context) {
        this(context, null);
    }

    public SensorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDegreeXMax(int degreeXMax) {
        this.degreeXMax = degreeXMax;
    }

    public void setDegreeXMin(int degreeXMin) {
        this.degreeXMin = degreeXMin;
    }

    public void setDegreeYMax(int degreeYMax) {
        this.degreeYMax = degreeYMax;
    }

    public void setDegreeYMin(int degreeYMin) {
        this.degreeYMin = degreeYMin;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sm = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyro = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyro != null) {
            sm.registerListener(this, gyro, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager sm = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            sm.unregisterListener(this);
        }
        lastTimestamp = 0;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            float dT = (event.timestamp - lastTimestamp) * NS2S;
            angleX = clamp(angleX + (float) Math.toDegrees(event.values[0] * dT), degreeXMin, degreeXMax);
            angleY = clamp(angleY + (float) Math.toDegrees(event.values[1] * dT), degreeYMin, degreeYMax);
            float maxShiftX = getWidth() / 10f;
            float maxShiftY = getHeight() / 10f;
            setTranslationX(direction * maxShiftX * angleY / Math.max(1, Math.max(Math.abs(degreeYMax), Math.abs(degreeYMin))));
            setTranslationY(direction * maxShiftY * angleX / Math.max(1, Math.max(Math.abs(degreeXMax), Math.abs(degreeXMin))));
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
