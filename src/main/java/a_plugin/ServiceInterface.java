/*
 * Extends Android's IInterface without adding methods, so implementers need only asBinder.
 */
package a_plugin;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
