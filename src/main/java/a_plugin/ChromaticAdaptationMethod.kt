package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

// One subclass stands for all three adaptations; kind picks the name.
class ChromaticAdaptationMethod(
    m: FloatArray,
    defaultConstructorMarker: DefaultConstructorMarker?,
    val kind: Int
) : ChromaticAdaptation(m, defaultConstructorMarker) {

    /**
     * Any kind other than 0 or 1 reports VonKries.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> "Bradford"
            1 -> "Ciecat02"
            else -> "VonKries"
        }
    }
}
