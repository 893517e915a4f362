/*
 * Resolves every name, whatever the input, to the same shared default entry.
 */
package a_plugin;

public class DefaultResolver implements NameResolver {
    @Override
    public final ResolvedEntry resolve(String str) {
        return ResolvedEntries.DEFAULT;
    }
}
