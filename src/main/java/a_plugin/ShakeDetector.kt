/*
 * Lifecycle-bound shake listener that sends an app broadcast action when the device is shaken.
 * registerIfActive keeps the accelerometer listener registered only while sensorEnabled is set and
 * the owner is started. onStart and onStop flip started and then reconcile. A reading above the
 * threshold sends one broadcast on the io scheduler, but only if it comes more than 750 ms after
 * the last accepted shake; its subscription is cleared on stop.
 */
package a_plugin

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.sqrt

class ShakeDetector(
    context: Context,
    val appRxBroadcast: RxBroadcast,
) : SensorEventListener,
    ShakeToOpenController,
    DefaultLifecycleObserver {
    // Cached system service references
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null on devices without an accelerometer, in which case registerIfActive never registers.
     */
    val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    // The listener is only registered while this is set and the owner is started
    override var sensorEnabled = false

    // Internal state
    var started = false
    /**
     * Tracks actual registration, so register and unregister are each called only on a change of
     * state.
     */
    var registered = false
    var lastShakeTime = 0L

    val compositeDisposable = CompositeDisposable()

    /**
     * Code that changes sensorEnabled must call this again, because the plain setter does not
     * reconcile.
     */
    override fun registerIfActive() {
        if (sensorEnabled && started) {
            if (!registered && accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
                registered = true
            }
        } else {
            if (registered) {
                sensorManager.unregisterListener(this)
                registered = false
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { /* no-op */ }

    override fun onSensorChanged(event: SensorEvent) {
        // Shake detection using a threshold on the total acceleration magnitude, in units of g
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val gX = x / SensorManager.GRAVITY_EARTH
        val gY = y / SensorManager.GRAVITY_EARTH
        val gZ = z / SensorManager.GRAVITY_EARTH
        // Magnitude in g, where a device at rest reads about 1. For example, values (20, 15, 9.81)
        // give about 2.74, just over the 2.7 threshold.
        val force = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()
        val threshold = 2.7f
        if (force > threshold) {
            val now = SystemClock.elapsedRealtime()
            // Readings within 750 ms of the last accepted shake are dropped, so one shake sends
            // one broadcast.
            if (now - lastShakeTime > 750) {
                lastShakeTime = now
                val appLogger = AppLogger
                appLogger.debug("Shake detected -> opening Core Dev Settings")
                compositeDisposable.add(
                    appRxBroadcast
                        .send("com.garrorio.evromex.ACTION_START_DEBUG_MENU")
                        .subscribeOn(Schedulers.io())
                        .subscribe({ appLogger.info("start debug menu successful") }, { appLogger.error("start debug menu failed", throwable = it) })
                )
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        registerIfActive()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        registerIfActive()
        // Clearing disposes pending broadcast subscriptions while keeping the container usable
        // after a later start.
        compositeDisposable.clear()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
