/*
 * A zero-argument callback that, when invoked, calls one of two selectEnvironment functions with
 * the captured flag, callback and server config, and returns that function's result.
 */
package a_plugin;

import com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.EnvironmentSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnvironmentSectionThunk implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Function1 callback;
    public final ServerConfig state;

    public EnvironmentSectionThunk(boolean z, Function1 function1, ServerConfig serverConfig, int i) {
        // 0 calls the selectEnvironment in the core development-settings package; any other value
        // calls the one in the mg package.
        this.kind = i;
        this.flag = z;
        this.callback = function1;
        this.state = serverConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EnvironmentSectionKt.selectEnvironment(this.flag, this.callback, this.state);
            default:
                return com.garrorio.mobile.plugin.mg.development.settings.ui.components.EnvironmentSectionKt.selectEnvironment(this.flag, this.callback, this.state);
        }
    }
}
