/*
 * Lets an owner set composable content as a Function2 and dispose of it.
 */
package a_plugin;

import kotlin.jvm.functions.Function2;

public interface DisposableEffect {

    void setContent(Function2 content);

    void dispose();
}
