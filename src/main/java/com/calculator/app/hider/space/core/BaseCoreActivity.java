/*
 * Base activity that watches the accelerometer while it is in the foreground and reacts when the
 * device lies face down. The listener is registered in onResume and removed in onPause, so it runs
 * only while the activity is resumed. When the z reading is -9 or lower and a stored preference is
 * on, it calls ServiceLocator.get(2).freezeAllUserApps, sends a local broadcast, and starts an
 * activity by a decoded action and category.
 */
package com.calculator.app.hider.space.core;

import app.common.AppPreferences;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.codec.StringDecoder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.broadcast.ServiceLocator;

import androidx.annotation.Nullable;

public class BaseCoreActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }

    /**
     * Null until the first registerSensor call; it is fetched again on each resume.
     */
    public SensorManager sensorManager;

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The cast truncates toward zero: -8.9 becomes -8 and fails the test below, so
                // only readings of -9.0 or lower pass. Face down, gravity gives roughly -9.8.
                int z = (int) event.values[2]; // z轴上下方向
                // The preference is read again on every accelerometer event. While the device
                // stays face down, each event repeats the steps below.
                if (z < -8 && AppPreferences.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A failure while freezing or broadcasting is only logged, and the activity
                    // launch after this block still runs.
                    try {
                        ServiceLocator.get(2).freezeAllUserApps(null);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    startActivity(intent);
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public final void unregisterSensor() {
        // Guards against onPause running before any registerSensor call has set sensorManager.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public final void registerSensor() {
        sensorManager = getSystemService(SensorManager.class);
        // On a device without an accelerometer, getDefaultSensor returns null and registerListener
        // returns false without registering anything.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }
}
