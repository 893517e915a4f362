/*
 * An abstract base that passes its fragment and optional prefix (null by default) to
 * FragmentRuntimeException.
 */
package a_plugin

abstract class FragmentScopedBase(
    fragment: i45,
    injectorPrefix: String? = null
) : FragmentRuntimeException(fragment, injectorPrefix)
