/*
 * Kotlin no-argument callback whose behaviour is chosen by an integer type fixed at construction.
 * Every branch acts on the shared DebugMenuPresenter and returns Unit. Most types show the
 * tmde_general_button_ok string through ErrorDisplay, some also log a confirmation line, and some
 * reset a presenter text state to an empty string.
 */
package a_plugin;

import com.garrorio.evromex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultCallback implements Function0 {
    /**
     * Selects the branch in invoke; 0 through 16 each have a case, and any other value takes the
     * default.
     */
    public final int type;
    public final DebugMenuPresenter presenter;

    /**
     * Takes the presenter first and the type second, the reverse of the field order.
     */
    public ResultCallback(DebugMenuPresenter debugMenuPresenter, int type) {
        this.type = type;
        this.presenter = debugMenuPresenter;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        DebugMenuPresenter presenter = this.presenter;
        // Types 0, 5, 6, 8 and 10 through 16 only show the message. Types 2, 3 and 4 also log a
        // line. Type 1 clears the sync debounce text, and 7 clears it and shows the message. Type
        // 9 clears the notification text and shows the message.
        switch (type) {
            case 0:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 1:
                // Clears the debounce text without showing any message.
                presenter.debugSyncDebounceState.setValue("");
                return Unit.INSTANCE;
            case 2:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                AppLogger.instance.log("Set shorten background sync interval successful");
                return Unit.INSTANCE;
            case 3:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                AppLogger.instance.log("update add notification fuzziness success");
                return Unit.INSTANCE;
            case 4:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                AppLogger.instance.log("update should widget crash flag success");
                return Unit.INSTANCE;
            case 5:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 6:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 7:
                presenter.debugSyncDebounceState.setValue("");
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 8:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 9:
                presenter.debugNotificationTextState.setValue("");
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 10:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 11:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 12:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 13:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 14:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 15:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            case 16:
                ErrorDisplay.show(presenter.messages, R.string.tmde_general_button_ok);
                return Unit.INSTANCE;
            // Any type outside 0..16 lands here and only clears the notification text, without
            // showing a message.
            default:
                presenter.debugNotificationTextState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
