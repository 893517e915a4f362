/*
 * Key function that returns null for every item, whatever its value.
 */
package com.garrorio.mobile.core.internal.plugins.communication.stresstest.composables

private object ItemKeyDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
