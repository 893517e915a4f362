/*
 * Script object "internal.logger" exposing log directly and through silent and unmonitored scopes;
 * calling the object itself does nothing and returns UNDEFINED.
 */
package a_plugin;

import java.util.List;

public final class InternalLogger extends CallableObject {
   public final LoggerBackend config;

   public InternalLogger(LoggerBackend backend) {
      super("internal.logger");
      this.config = backend;
      // The two LogFunction flags differ per scope: (false, true) here, (true, true) under silent
      // and (false, false) under unmonitored.
      this.properties.put("log", new LogFunction(this, false, true));
      this.properties.put("silent", new ScopedCallable("silent", 0));
      ((CallableObject)this.properties.get("silent")).setProperty("log", new LogFunction(this, true, true));
      this.properties.put("unmonitored", new ScopedCallable("unmonitored", 1));
      ((CallableObject)this.properties.get("unmonitored")).setProperty("log", new LogFunction(this, false, false));
   }

   @Override
   public final ScriptValue call(ScriptContext context, List args) {
      return ScriptValue.UNDEFINED;
   }
}
