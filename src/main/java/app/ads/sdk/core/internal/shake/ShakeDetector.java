/*
 * Detects a shake from accelerometer readings and reports it through a Callback on the main
 * thread. register looks up the sensor service and the accelerometer, then subscribes at the
 * fastest rate. onSensorChanged keeps at most one sample per 100 ms and measures how fast the
 * reading changes. A strong change posts a delayed message to the nested Handler, which calls
 * handleShake. unregister drops the listener, the pending message, the callback and the sensor, so
 * setCallback and register must be called again to reuse the detector.
 */
package app.ads.sdk.core.internal.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

import sdk.ads.common.base.runtime.util.AppContext;

public class ShakeDetector implements SensorEventListener {
    /**
     * The last accepted sample starts at zero, so the first sample has a huge interval and gives a
     * speed near zero.
     */
    public long lastTime;
    public float lastX, lastY, lastZ;
    public SensorManager sensorManager;
    public Sensor sensor;
    public Callback dialog;
    public DeviceInfoJson handler = new DeviceInfoJson(this);

    public interface Callback {
        void onShake();
    }

    public void setCallback(final Callback dialog) {
        this.dialog = dialog;
    }

    public void register() {
        if (sensorManager == null) {
            // The service name is computed at run time; if the lookup gives null, no listener is
            // registered.
            sensorManager = (SensorManager) AppContext.getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]
                    {}, 45));
        }
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // unregister sets the handler to null, so register must rebuild it before events can post
        // messages again.
        if (handler == null) {
            handler = new DeviceInfoJson(this);
        }
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (handler != null) {
            handler.removeMessages(10011);
            handler = null;
        }
        dialog = null;
        sensor = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastTime;
        // Readings less than 100 ms apart are dropped without updating the saved sample, so each
        // delta spans at least 100 ms.
        if (timeInterval < 100) {
            return;
        }
        lastTime = currentTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // This is the change per millisecond scaled by 10000: a change of 30 over 100 ms gives 30
        // / 100 * 10000 = 3000, just strong enough; over 200 ms the change must reach 60.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= 3000) {
            // report the shake only once the strong movement has stopped for 300 ms
            handler.removeMessages(10011);
            handler.sendEmptyMessageDelayed(10011, 300);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void handleShake() {
        if (dialog != null) {
            dialog.onShake();
        }
    }

    /**
     * Runs on the main looper and holds the detector only weakly, so a queued message does not
     * keep the detector alive.
     */
    public static class DeviceInfoJson extends Handler {

        public final WeakReference<ShakeDetector> mReference;

        public DeviceInfoJson(ShakeDetector clz) {
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(clz);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mReference == null) {
                return;
            }
            ShakeDetector mFragment = mReference.get();
            if (mFragment == null) {
                return;
            }
            if (msg.what == 10011) {
                mFragment.handleShake();
            }
        }
    }
}
