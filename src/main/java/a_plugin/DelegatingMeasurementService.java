/*
 * Implements the measurement service by forwarding each of its twelve overrides, arguments
 * unchanged, to one AnalyticsClient delegate and returning the delegate's result as is. The class
 * keeps no state besides the delegate, so any threading, validation or caching comes from the
 * delegate itself.
 */
package a_plugin;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class DelegatingMeasurementService extends MeasurementServiceBase {
   public final AnalyticsClient delegate;

   public DelegatingMeasurementService(AnalyticsClient delegate) {
      // The delegate is run through checkNotNull before being stored; this is the only step in the
      // class besides forwarding.
      PluginHelpers.checkNotNull(delegate);
      this.delegate = delegate;
   }

   @Override
   public final void logEvent(String origin, String name, Bundle params) {
      this.delegate.logEvent(origin, name, params);
   }

   @Override
   public final String getScreenName() {
      return this.delegate.getScreenName();
   }

   @Override
   public final String getInstanceId() {
      return this.delegate.getInstanceId();
   }

   @Override
   public final void setProperty(Bundle params) {
      this.delegate.setProperty(params);
   }

   @Override
   public final void beginExposure(String name) {
      this.delegate.beginExposure(name);
   }

   @Override
   public final void endExposure(String name) {
      this.delegate.endExposure(name);
   }

   @Override
   public final long nextEventId() {
      // Every call asks the delegate again; no id is generated or cached here.
      return this.delegate.nextEventId();
   }

   @Override
   public final void clearProperty(String name, String origin, Bundle params) {
      this.delegate.clearProperty(name, origin, params);
   }

   @Override
   public final List getProperties(String origin, String prefix) {
      // The list is returned straight from the delegate; it is neither copied nor wrapped here.
      return this.delegate.getProperties(origin, prefix);
   }

   @Override
   public final int getMaxProperties(String origin) {
      return this.delegate.getMaxProperties(origin);
   }

   @Override
   public final String getScreenClass() {
      return this.delegate.getScreenClass();
   }

   @Override
   public final String getAppId() {
      return this.delegate.getAppId();
   }

   @Override
   public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
      return this.delegate.getUserProperties(origin, prefix, includeInternal);
   }
}
