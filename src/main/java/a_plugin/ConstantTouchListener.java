/*
 * Touch listener whose answer depends only on the kind given at construction. Kinds 0 and 1
 * consume every event, and any other kind lets it pass.
 */
package a_plugin;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConstantTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Neither the view nor the event is read, so the result is fixed for the listener's whole
        // life.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;

        }
    }


}
