/*
 * Wraps a fragment in FragmentScopedBase with a target-fragment lookup message naming it.
 */
package a_plugin

class TargetFragmentException(
    fragment: Fragment
) : FragmentScopedBase(fragment, "Attempting to get target fragment from fragment $fragment")
