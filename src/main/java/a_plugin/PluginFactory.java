/*
 * Creates plugin instances from a spec and an image load result.
 */
package a_plugin;

public interface PluginFactory {
   FactoryConfig.Defaults factoryDefaults = new FactoryConfig.Defaults();

   PluginInstance create(PluginSpec spec, ImageLoadResult result);
}
