/*
 * BindingSource built from a set of scope classes and a fallback source.
 */
package a_plugin;

import java.util.Set;

public class ModuleBinder implements BindingSource {
    public ModuleBinder(Set<Class<?>> scopes, BindingSource fallback) {

    }
}
