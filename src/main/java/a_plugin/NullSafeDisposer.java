/*
 * Function0 that disposes the held TabAnimation when it is non-null and returns Unit; both switch
 * branches are identical, so classId does not affect what happens.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls {@link TabAnimation#dispose()} on the held handle when one is present.
 */
public final class NullSafeDisposer implements Function0 {
    public final TabAnimation handle;
    public final int classId;

    public NullSafeDisposer(TabAnimation handle, int classId) {
        this.classId = classId;
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                final TabAnimation h = handle;
                // A null handle makes the call a no-op, and each repeated call runs dispose again.
                if (h != null) {
                    h.dispose();
                }
                return Unit.INSTANCE;
            }
            default: {
                final TabAnimation h = handle;
                if (h != null) {
                    h.dispose();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
