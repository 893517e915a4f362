/*
 * Exposes one shared Ktor client plugin named "HttpDebugLogger", created once from
 * HttpDebugLoggerHandler and a new HttpDebugLoggerConfigurator, for HTTP clients to install.
 */
package com.garrorio.mobile.core.interfaces.data.http;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

public abstract class HttpDebugLogger {
    public static final ClientPlugin plugin = CreatePluginUtilsKt.createClientPlugin("HttpDebugLogger", HttpDebugLoggerHandler.INSTANCE, new HttpDebugLoggerConfigurator());
}
