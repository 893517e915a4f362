// Stand-in for the native protector's registrar, which the project does not hold. The real one
// registers native code for a class's `external` methods; this one registers nothing, so the
// class loads and each of its external methods throws UnsatisfiedLinkError when called.
package ApplicazioniCR0

object ApplicazioniCR {
    @JvmStatic
    fun registerNativesForClass(index: Int, clazz: Class<*>) {}
}
