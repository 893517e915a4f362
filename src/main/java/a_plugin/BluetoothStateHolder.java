/*
 * Once, when the class is first loaded, turns broadcasts of the Bluetooth adapter's state-change
 * intent action into a flow and wraps it in Kable's mapped flow. It then passes that flow with its
 * sharing settings to kotlinx.coroutines.flow.d.b, which starts the job feeding the shared flow.
 * stateFlow keeps that flow and its job together.
 */
package a_plugin;

import android.content.IntentFilter;

import com.juul.kable.BluetoothStateKt$special$$inlined$map$1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public abstract class BluetoothStateHolder {
    public static final j2a stateFlow;

    static {
        c31 broadcasts = com.juul.tuulbox.coroutines.flow.b.a(new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        BluetoothStateKt$special$$inlined$map$1 states = new BluetoothStateKt$special$$inlined$map$1(broadcasts);
        v6c started = job.a(kob.a_4, 1);
        iob config = kotlinx.coroutines.flow.d.a(states, 0);
        zmb shared = bnb.a(0, config.b, config.c);
        CoroutineContext context = config.d;
        Flow upstream = config.a;
        qic initialValue = bnb.a;
        w5c sharingJob = kotlinx.coroutines.flow.d.b(bd5.c, context, upstream, shared, started, initialValue);
        stateFlow = new j2a(shared, sharingJob);
    }
}
