/*
 * Binds a ByteReadChannel and a selector. When invoked with an HttpResponse, it passes the channel
 * and the response to one of four Ktor client helper functions and returns that function's result.
 */
package a_plugin;

import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.logging.LoggingKt;
import io.ktor.client.plugins.observer.DelegatedCallKt;
import io.ktor.client.statement.HttpResponse;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.jvm.functions.Function1;

public final class ResponseMapper implements Function1 {
    public final int type;
    public final ByteReadChannel channel;

    public ResponseMapper(ByteReadChannel channel, int type) {
        this.type = type;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object arg) {
        int type = this.type;
        ByteReadChannel channel = this.channel;
        HttpResponse response = (HttpResponse) arg;
        switch (type) {
            case 0:
                return BodyProgressKt.b(channel, response);
            case 1:
                return DelegatedCallKt.b(channel, response);
            case 2:
                return DelegatedCallKt.a(channel, response);
            // Any type other than 0, 1 or 2, negatives included, ends up here.
            default:
                return LoggingKt.c(channel, response);
        }
    }
}
