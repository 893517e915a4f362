/*
 * Bridges three callbacks onto a shared ProxyState. While the receiver is a QueueingReceiver,
 * incoming handlers are both queued and forwarded. Once a provider is ready, a listener is
 * registered with its connector. If registration succeeds, the queued handlers are replayed into a
 * new ForwardingReceiver, which is installed together with a timed event logger. Both paths lock
 * the state object, so a replay and swap cannot interleave with a handler that arrives at the same
 * time.
 */
package a_plugin;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class CrashReportingBridge implements ResultListener, BundleCallback, ProviderReadyListener {
   public final ProxyState state;

   public CrashReportingBridge(ProxyState state) {
      this.state = state;
   }

   @Override
   public void onResult(EventHandler handler) {
      ProxyState state = this.state;
      synchronized(state) {
         // Handlers are remembered while the placeholder is active so they can be replayed later.
         if(state.receiver instanceof QueueingReceiver) {
            state.pendingHandlers.add(handler);
         }

         state.receiver.onResult(handler);
      }
   }

   @Override
   public void onResult(Bundle bundle) {
      this.state.eventLogger.onResult(bundle);
   }

   @Override
   public void onProviderReady(ComponentProvider provider) {
      ProxyState state = this.state;
      CrashLogger logger = CrashLogger.instance;
      logger.isLoggable(3);
      ConnectorApi connector = (ConnectorApi)provider.get();
      EventLoggerAdapter adapter = new EventLoggerAdapter(connector);
      TaggedHolder listener = new TaggedHolder(23);
      ConnectorImpl connectorImpl = (ConnectorImpl)connector;
      // Registration is tried under "clx" first, and under "crash" only when the first attempt
      // returns null.
      ListenerHandle handle = connectorImpl.registerListener("clx", listener);
      if(handle == null) {
         logger.isLoggable(3);
         handle = connectorImpl.registerListener("crash", listener);
         if(handle != null) {
            logger.isLoggable(5);
         }
      }

      if(handle != null) {
         logger.isLoggable(3);
         ForwardingReceiver receiver = new ForwardingReceiver();
         // Event logs from here on go through an adapter over the connector, wrapped in a logger
         // built with 500 milliseconds.
         TimedEventLogger timedLogger = new TimedEventLogger(adapter, 500, TimeUnit.MILLISECONDS);
         synchronized(state) {
            for(EventHandler pending : (ArrayList<EventHandler>)state.pendingHandlers) {
               receiver.onResult(pending);
            }

            listener.receiver = receiver;
            listener.logger = timedLogger;
            state.receiver = receiver;
            state.eventLogger = timedLogger;
         }
         return;
      }

      // If both registrations fail, the state keeps its current receiver and logger untouched.
      logger.isLoggable(5);
   }
}
