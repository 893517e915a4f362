/*
 * Packs many small posted tasks into one Runnable. The constructor takes a target object and an
 * integer kind, and run casts the target to the type that kind expects and performs that task. Any
 * kind outside 0 to 19 reaches the last branch, which treats the target as v4e. Callers must pair
 * each kind with a matching target type, because a mismatch fails with ClassCastException only
 * when the task runs. Several branches hold locks on shared objects while they change state.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ViewGroup

import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioLoadingImageView

import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds no state apart from the target and kind, so an instance does the same work each time it
 * runs.
 */
class DispatchRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val inst = target as d77
                inst.c()
            }
            1 -> {
                val inst = target as MaterialTimePicker
                val helper = inst.b1
                // Only a helper of type com.google.android.material.timepicker.h is acted on; any
                // other value, including null, does nothing.
                when (helper) {
                    is com.google.android.material.timepicker.h -> helper.c()
                }
            }
            2 -> {
                val inst = target as pb7
                inst.a(true)
            }
            3 -> {
                val task = target as zc8
                // The player may be null, and in that case the branch does nothing.
                val player = task.a.get() as yc8?
                if (player != null) {
                    val state = task.c.b()
                    val session = player as x83
                    val ad = session.a
                    // All reads and writes of ad happen under its lock, so the state change, the
                    // report and the counter reset happen together.
                    synchronized(ad) {
                        // Updates only when ad.n is 0 or ad.e is set. It skips a repeat of the
                        // current state once ad.o is already filled.
                        if (ad.n == 0 || ad.e) {
                            if (!(ad.n == state && ad.o != null)) {
                                ad.n = state
                                when (state) {
                                    // States 1, 0 and 8 are stored in ad.n but trigger no other
                                    // work.
                                    1, 0, 8 -> {
                                    }
                                    else -> {
                                        if (ad.o == null) {
                                            // ad.o is filled only once. It uses the network
                                            // country from the telephony service when that is
                                            // non-empty, otherwise the default locale's country. A
                                            // null ad.a or a missing service also leads to the
                                            // locale fallback.
                                            val telephonyManager =
                                                ad.a?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                            val networkCountryIso = telephonyManager?.networkCountryIso
                                            ad.o = if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                                                nld.h0(networkCountryIso)
                                            } else {
                                                nld.h0(Locale.getDefault().country)
                                            }
                                        }
                                        ad.l = ad.a(state)
                                        val now = SystemClock.elapsedRealtime()
                                        // elapsed is the time since ad.h when ad.g is positive,
                                        // otherwise 0, narrowed to Int. For example, ad.h at 10000
                                        // ms and now at 12500 ms gives 2500.
                                        val elapsed = if (ad.g > 0) (now - ad.h).toInt() else 0
                                        ad.b(elapsed, ad.i, ad.l)
                                        // After reporting, the start time moves to now and the
                                        // counters and the filter are reset, so the next report
                                        // covers only the new state.
                                        ad.h = now
                                        ad.i = 0L
                                        ad.k = 0L
                                        ad.j = 0L
                                        val filter = ad.f
                                        filter.b.clear()
                                        filter.d = -1
                                        filter.e = 0
                                        filter.f = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val inst = target as ah9
                inst.l--
            }
            5 -> {
                val inst = target as PlayerControlView
                inst.s()
            }
            6 -> {
                val inst = target as PlayerView
                inst.invalidate()
            }
            7 -> {
                val inst = target as ar9
                val dm = inst.z
                // ON_PAUSE goes out when v is 0 and sets w. ON_STOP needs c at 0 and w set, which
                // the pause step of this same run can supply, and then it sets x.
                if (inst.v == 0) {
                    inst.w = true
                    dm.g(em6.ON_PAUSE)
                }
                if (inst.c == 0 && inst.w) {
                    dm.g(em6.ON_STOP)
                    inst.x = true
                }
            }
            8 -> {
                val inst = target as RippleHostView
                RippleHostView.a(inst)
            }
            9 -> {
                // Persist the queued values to shared preferences
                val bean = target as yb
                val dq = bean.y as ArrayDeque<*>
                // The deque is locked while being read, so its items cannot change during the
                // join. Every item, including the last, is followed by the separator from bean.x,
                // so items a and b with separator "," become "a,b,".
                synchronized(dq) {
                    val editor = (bean.v as SharedPreferences).edit()
                    val key = bean.w as String
                    val sb = StringBuilder()
                    for (item in dq) {
                        sb.append(item as String)
                        sb.append(bean.x as String)
                    }
                    // commit writes synchronously on whichever thread runs this task.
                    editor.putString(key, sb.toString()).commit()
                }
            }
            10 -> {
                val task = target as zs0
                // w is cleared in every case. If the helper exists and h() returns true, task.a
                // gets task.v; otherwise sm.x is called only when L equals 2, and any other value
                // does nothing.
                task.w = false
                val sm = task.y as SideSheetBehavior<*>
                val helper = sm.M
                if (helper != null && helper.h()) {
                    task.a(task.v)
                } else if (sm.L == 2) {
                    sm.x(task.v)
                }
            }
            11 -> {
                // Release the surface and its texture
                val inst = target as SphericalGLSurfaceView
                val surface = inst.L
                // Listeners are told to drop the surface only when one exists. Both fields are
                // then nulled, so a second run does nothing beyond its null-safe calls.
                if (surface != null) {
                    for (listener in inst.c as CopyOnWriteArrayList<n94>) {
                        listener.c.a0(null)
                    }
                }
                inst.K?.release()
                surface?.release()
                inst.K = null
                inst.L = null
            }
            12 -> {
                val inst = target as androidx.core.view.insets.a
                val v = inst.a
                // Removes the view only when its parent is a ViewGroup; a view without such a
                // parent is left alone.
                val parent = v.parent
                (parent as? ViewGroup)?.removeView(v)
            }
            13 -> {
                val inst = target as TextInputLayout
                inst.x.requestLayout()
            }
            14 -> {
                val inst = target as itc
                val imeBridge = inst.b
                inst.n = null
                val commands = inst.m
                val comp = inst.a
                // If the component lacks focus but another text editor in its window has focus,
                // commands.h() is called and the run returns without touching the input method.
                if (comp.isFocused) {
                    // fall through to dispatch
                } else {
                    val root = comp.rootView
                    val focus = root.findFocus()
                    if (focus != null && focus.onCheckIsTextEditor()) {
                        commands.h()
                        return
                    }
                }

                // The queue is folded into two results: def keeps the last StartInput or
                // StopInput, and desired keeps the resulting keyboard visibility. Show and Hide
                // are ignored after a StopInput until a later StartInput. For example, StartInput
                // then HideKeyboard gives def true and desired false, while StopInput then
                // ShowKeyboard leaves both false.
                var def: Boolean? = null
                var desired: Boolean? = null
                val queue = commands.c
                // Only the first commands.w entries of the queue are read.
                val count = commands.w
                for (idx in 0 until count) {
                    when (queue[idx]) {
                        htc.StartInput -> {
                            desired = true
                            def = true
                        }
                        htc.StopInput -> {
                            desired = false
                            def = false
                        }
                        htc.ShowKeyboard, htc.HideKeyboard -> {
                            if (def != false) {
                                desired = queue[idx] == htc.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                commands.h()

                // Input is restarted before the keyboard change when the last start or stop was a
                // start, and after the change when it was a stop.
                if (def == true) {
                    val bridge = imeBridge as qx5
                    bridge.b.value.restartInput(bridge.a)
                }
                if (desired != null) {
                    // A true desired calls d() on the shared object and a false one calls b().
                    if (desired) {
                        (imeBridge as qx5).c.a.d()
                    } else {
                        (imeBridge as qx5).c.a.b()
                    }
                }
                if (def == false) {
                    val bridge = imeBridge as qx5
                    bridge.b.value.restartInput(bridge.a)
                }
            }
            15 -> {
                // Launch login intent
                val inst = target as LoginFlowLauncher
                val intent = Intent("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT")
                val ctx = inst.context
                // setPackage limits the intent to this app's own package. NEW_TASK lets
                // startActivity work from a context that is not an activity, and CLEAR_TASK
                // removes the activities already in that task.
                intent.setPackage(ctx.getApplicationContext().packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ctx.startActivity(intent)
            }
            16 -> {
                val inst = target as yid.a
                // b is cleared first. Under the instance lock, the map is copied only while the
                // reference is marked, and the mark is then cleared, so the same data is not
                // passed on twice until it is marked again.
                inst.b.set(null)
                val snapshot: Map<Any?, Any?>?

                synchronized(inst) {
                    if (inst.a.isMarked()) {
                        val m = inst.a.getReference() as w96
                        synchronized(m) {
                            // The copy is taken under the map's own lock and wrapped read-only, so
                            // later changes to m.a do not reach the callback.
                            snapshot = Collections.unmodifiableMap(HashMap(m.a))
                        }
                        inst.a.set(inst.a.getReference() as w96, false)
                    } else {
                        snapshot = null
                    }
                }

                // The callback runs outside both locks and only when a copy was taken.
                if (snapshot != null) {
                    inst.`this$0`.a.h(inst.`this$0`.c, snapshot, inst.c)
                }
            }
            17 -> {
                // Re-enable clicks
                val inst = target as GarrorioButton
                inst.setClickable(true)
            }
            18 -> {
                // Re-enable clicks and notify the listener
                val inst = target as GarrorioLoadingImageView
                inst.setClickable(true)
                inst.onIsClickableListener?.invoke(true)
            }
            19 -> {
                val task = target as u3e
                val intent = task.a
                intent.getAction()
                val ch = task.b
                ch.c(null)
            }
            else -> {
                val task = target as v4e
                val db = task.d
                // The fallback branch wraps the task with the constant 11 in kfc and hands it to
                // o0; db must be an f0b.
                val fragment = kfc(task, 11)
                (db as f0b).o0(fragment)
            }
        }
    }
}
