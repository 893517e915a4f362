// Stand-in for the native protector's class initializer hook (see ../ApplicazioniCR.kt): it does
// nothing, so the class that calls it loads.
package ApplicazioniCR0.hidden

object Hidden0 {
    @JvmStatic
    fun special_clinit_1_100(clazz: Class<*>) {}
}
