/*
 * Carries one of two configuration actions over a stored interceptor. invoke casts its argument to
 * the client config and passes it with the interceptor to OkHttpConfig.a when the selector is 0,
 * or to OkHttpConfig.b for any other selector, returning that call's result.
 */
package a_plugin;

import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.jvm.functions.Function1;

public final class OkHttpConfigAction  implements Function1 {
    public final int selector;
    public final Interceptor config;

    public OkHttpConfigAction(Interceptor interceptor, int i) {
        this.selector = i;
        this.config = interceptor;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        Interceptor interceptor = this.config;
        AuthClient.Config config$ktor_client_okhttp = (AuthClient.Config) obj;
        switch (i) {
            case 0:
                return OkHttpConfig.a(interceptor, config$ktor_client_okhttp);
            default:
                return OkHttpConfig.b(interceptor, config$ktor_client_okhttp);
        }
    }
}
