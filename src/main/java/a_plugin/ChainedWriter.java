/*
 * Setters that may each throw IOException and return a ChainedWriter, so calls can be chained.
 */
package a_plugin;

import java.io.IOException;

public interface ChainedWriter {
   ChainedWriter withName(String name) throws IOException;

   ChainedWriter withEnabled(boolean enabled) throws IOException;
}
