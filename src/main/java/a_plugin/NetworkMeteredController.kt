/*
 * Checks work specs whose network type is METERED: b selects them, c always returns 7, and d is
 * true unless the state's a and c are both true.
 */
package a_plugin

class NetworkMeteredController(tracker: t12) : vg0<NetworkState>(tracker) {

    val b: Int = 7

    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.j.a == NetworkType.METERED
    }

    override fun c(): Int {
        return b
    }

    override fun d(value: NetworkState): Boolean {
        return !value.a || !value.c
    }

    companion object {
        init {
            y17.b("NetworkMeteredCtrlr")
        }
    }
}
