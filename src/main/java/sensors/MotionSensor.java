/*
 * Collects motion sensor readings into one JSONObject that toJsonString serializes. start
 * registers a single listener for the step detector, gyroscope, accelerometer and orientation
 * sensors and writes -1 into obj for each one the device lacks; stop unregisters that listener
 * from all of them. For the three motion sensors, onSensorChanged runs a swing detector on the
 * vector magnitude and stores the size of the latest drop from a peak. Step events store their
 * value directly. start must run before stop, which relies on the sensorManager that start sets.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.AppHelper;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来管理传感器的类
 */
public class MotionSensor
{
    public SensorManager sensorManager = null;

    /**
     * Each sensor keeps a direction flag and a running extreme: while rising, its Max field holds
     * the peak so far, and while falling the same field holds the trough so far.
     */
    public boolean gyroRising = true;
    public double gyroPivot, gyroMax = 0, gyroCurrent = 0;
    public boolean accelRising = true;
    public double accelPivot, accelMax = 0, accelCurrent = 0;
    public boolean orientationRising = true;
    public double orientationPivot, orientationCurrent = 0, orientationMax = 0;
    public JSONObject obj = null;

    public MotionSensor()
    {
        // Seeds obj with 0 values so the JSON has entries before any sensor reports.
        this.obj = new JSONObject();

        try
        {
            obj.put(AppHelper.decode(new byte[] {}), 0);
            obj.put(AppHelper.decode(new byte[] {}), 0);
            obj.put(AppHelper.decode(new byte[] {}), 0);
            obj.put(AppHelper.decode(new byte[] {}), 0);
        }
        catch (JSONException err)
        {
        }
    }

    public double magnitude(float x, float y, float z)
    {
        // The squares and the sum are computed in float before Math.sqrt widens the result to
        // double; for example, (3, 4, 0) gives 5.0.
        return Math.sqrt(x * x + y * y + z * z);
    }

    public String toJsonString()
    {
        return obj.toString();
    }

    public void start(Context context)
    {
        // 获取传感器管理服务
        sensorManager = (SensorManager) context.getSystemService(AppHelper.decode(new byte[] {}));

        Sensor sensor;
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        if (sensor != null)
        {
            // The last argument of registerListener is the sampling period: values 0 to 3 equal
            // the SensorManager.SENSOR_DELAY_* constants, and larger values are read as
            // microseconds.
            sensorManager.registerListener(sensorListener, sensor, 18);
        }
        else
        {
            try
            {
                // -1 marks a sensor the device does not have, distinct from the 0 that the
                // constructor seeds.
                obj.put(AppHelper.decode(new byte[] {}), -1);
            }
            catch (JSONException err)
            {
            }
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        if (sensor != null)
        {
            sensorManager.registerListener(sensorListener, sensor, 4);
        }
        else
        {
            try
            {
                obj.put(AppHelper.decode(new byte[] {}), -1);
            }
            catch (JSONException err)
            {
            }
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if (sensor != null)
        {
            sensorManager.registerListener(sensorListener, sensor, 1);
        }
        else
        {
            try
            {
                obj.put(AppHelper.decode(new byte[] {}), -1);
            }
            catch (JSONException err)
            {
            }
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        if (sensor != null)
        {
            sensorManager.registerListener(sensorListener, sensor, 3);
        }
        else
        {
            try
            {
                obj.put(AppHelper.decode(new byte[] {}), -1);
            }
            catch (JSONException err)
            {
            }
        }
    }

    /**
     * Removes the listener from every sensor it was registered for; calling this before start
     * throws NullPointerException because sensorManager is still null.
     */
    public void stop()
    {
        // 解除传感器注册
        sensorManager.unregisterListener(sensorListener);
    }

    public final SensorEventListener sensorListener = new SensorEventListener()
    {
        @Override
        public void onSensorChanged(SensorEvent e)
        {
            // 获取传感器类型
            int type = e.sensor.getType();

            switch (type)
            {
                case Sensor.TYPE_ACCELEROMETER:
                    try
                    {
                        float[] values;

                        values = e.values;
                        // The magnitude includes gravity, so at rest it stays near 9.8 and swings
                        // are measured around that level.
                        accelCurrent = magnitude(values[0], values[1], values[2]);

                        if (accelRising == true)
                        {
                            // Example: readings 9.8, 12.0 and 10.5 set accelMax to 9.8 and then
                            // 12.0; at 10.5 the drop of 1.5 exceeds 1.0, so 1.5 is stored and the
                            // state turns to falling.
                            if (accelCurrent >= accelMax)
                            {
                                accelMax = accelCurrent;
                            }
                            else if (Math.abs(accelCurrent - accelMax) > 1.0)
                            {
                                accelPivot = accelCurrent;
                                accelRising = false;

                                try
                                {
                                    // Only drops from a peak are written; the later rise back up
                                    // is never recorded in obj.
                                    obj.put(AppHelper.decode(new byte[] {}), Math.abs(accelCurrent - accelMax));
                                }
                                catch (JSONException err)
                                {
                                }
                            }
                        }

                        if (accelRising == false)
                        {
                            // Also runs in the same event that just switched to falling, so
                            // accelMax is reset to the current reading and from then on tracks the
                            // trough.
                            if (accelCurrent <= accelMax)
                            {
                                accelMax = accelCurrent;
                            }
                            else if (Math.abs(accelCurrent - accelMax) > 1.0)
                            {
                                // Example: after a trough of 10.5, a reading of 11.8 is 1.3 above
                                // it and flips the state to rising; the next event's rising branch
                                // then raises accelMax from 10.5.
                                accelPivot = accelCurrent;
                                accelRising = true;
                            }
                        }
                    }
                    catch (Exception err)
                    {
                        // Errors such as a values array that is too short are logged, and the
                        // event is skipped before any state changes.
                        Logger.logError();
                    }

                    break;
                // 陀螺仪
                case Sensor.TYPE_GYROSCOPE:
                    try
                    {
                        double x, y, z;

                        // Gyroscope readings are in radians per second; converting them to degrees
                        // puts the 10.0 threshold in degrees per second.
                        x = Math.toDegrees(e.values[0]);
                        y = Math.toDegrees(e.values[1]);
                        z = Math.toDegrees(e.values[2]);

                        // The degree values are narrowed back to float to fit the parameters of
                        // magnitude.
                        gyroCurrent = magnitude((float) x, (float) y, (float) z);

                        // Same swing detector as the accelerometer, but with a threshold of 10
                        // degrees per second; for example, a peak of 90 followed by 75 stores 15.
                        if (gyroRising == true)
                        {
                            if (gyroCurrent >= gyroMax)
                            {
                                gyroMax = gyroCurrent;
                            }
                            else if (Math.abs(gyroCurrent - gyroMax) > 10.0)
                            {
                                gyroPivot = gyroCurrent;
                                gyroRising = false;

                                try
                                {
                                    obj.put(AppHelper.decode(new byte[] {}), Math.abs(gyroCurrent - gyroMax));
                                }
                                catch (JSONException err)
                                {
                                }
                            }
                        }

                        if (gyroRising == false)
                        {
                            if (gyroCurrent <= gyroMax)
                            {
                                gyroMax = gyroCurrent;
                            }
                            else if (Math.abs(gyroCurrent - gyroMax) > 10.0)
                            {
                                gyroPivot = gyroCurrent;
                                gyroRising = true;
                            }
                        }
                    }
                    catch (Exception err)
                    {
                        Logger.logError();
                    }

                    break;
                // 方向传感器
                case Sensor.TYPE_ORIENTATION:
                    try
                    {
                        float[] values;

                        values = e.values;
                        orientationCurrent = magnitude(values[0], values[1], values[2]);

                        if (orientationRising == true)
                        {
                            // Unlike the other two cases, these checks are not chained with else;
                            // when a reading sets a new maximum, the difference below is 0, so the
                            // outcome is the same.
                            if (orientationCurrent >= orientationMax)
                            {
                                orientationMax = orientationCurrent;
                            }

                            // The threshold is 0.5; for example, a maximum of 200.0 followed by a
                            // reading of 199.3 stores 0.7 and turns the state to falling.
                            if (Math.abs(orientationCurrent - orientationMax) > .5)
                            {
                                orientationPivot = orientationCurrent;
                                orientationRising = false;

                                try
                                {
                                    obj.put(AppHelper.decode(new byte[] {}), Math.abs(orientationCurrent - orientationMax));
                                }
                                catch (JSONException err)
                                {
                                }
                            }
                        }

                        if (orientationRising == false)
                        {
                            if (orientationCurrent <= orientationMax)
                            {
                                orientationMax = orientationCurrent;
                            }

                            if (Math.abs(orientationCurrent - orientationMax) > .5)
                            {
                                orientationPivot = orientationCurrent;
                                orientationRising = true;
                            }
                        }
                    }
                    catch (Exception err)
                    {
                        Logger.logError();
                    }

                    break;
                // 步测器传感器
                case Sensor.TYPE_STEP_DETECTOR:
                    try
                    {
                        float cadence;

                        // Android's step detector sends one event per detected step with values[0]
                        // set to 1.0, so the stored value does not accumulate a count.
                        cadence = e.values[0];

                        try
                        {
                            obj.put(AppHelper.decode(new byte[] {}), cadence);
                        }
                        catch (JSONException err)
                        {
                        }
                    }
                    catch (Exception err)
                    {
                        Logger.logError();
                    }

                    break;
            }
        }

        // Accuracy changes are ignored, and readings are used whatever accuracy the sensor
        // reports.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {
        }
    };
}
