/*
 * On each tick, forwards the chronometer's displayed text to onTick when notifyListener is set and
 * a callback exists. Once the timer state reports finished, it stops the chronometer and swaps in
 * an IdleTickListener so this logic no longer runs. It then resets base to the current elapsed
 * realtime and reports the text read after that reset.
 */
package a_plugin

import android.os.SystemClock
import android.widget.Chronometer

class ChronometerTickListener(
    val notifyListener: Boolean,
    val chronometer: Chronometer,
    val onTick: ((String) -> Unit)?,
    val timer: CookingActivityUiState
) : Chronometer.OnChronometerTickListener {

    override fun onChronometerTick(elapsed: Chronometer?) {
        val text = chronometer.text

        if (notifyListener && onTick != null) {
            onTick.invoke(text.toString())
        }

        if (timer.isFinished()) {
            chronometer.run {
                stop()
                setOnChronometerTickListener(IdleTickListener())
                base = SystemClock.elapsedRealtime()
            }

            chronometer.text.let { charSequence ->
                if (notifyListener && onTick != null) {
                    onTick.invoke(charSequence.toString())
                }
            }
        }
    }
}
