/*
 * Contract for any object that exposes a Kotlin Flow as its source of values.
 */
package a_plugin;

import kotlinx.coroutines.flow.Flow;

public interface ValueProvider {
    Flow getSource();
}
