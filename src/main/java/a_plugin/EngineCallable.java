/*
 * A no-argument callback bound to an HTTP client engine. It calls one of two static engine
 * helpers: selector 0 picks the first, and any other value picks the second.
 */
package a_plugin;

import io.ktor.client.engine.HttpClientEngineBase;

import kotlin.jvm.functions.Function0;

public final class EngineCallable implements Function0 {

    public final int selector;
    public final HttpClientEngineBase engine;

    public EngineCallable(HttpClientEngineBase engine, int selector) {
        this.selector = selector;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return HttpClientEngineBase.o(engine);
            default:
                return HttpClientEngineBase.J(engine);
        }
    }
}
