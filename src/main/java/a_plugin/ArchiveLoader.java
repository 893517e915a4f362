/*
 * Wraps an EmojiFontLoader, built from a context and a load request, in a LoaderConfig. When the
 * caller passes no Options, the one shared empty instance is used.
 */
package a_plugin;

import android.content.Context;

public class ArchiveLoader extends LoaderConfig {

    public static final Options DEFAULT_OPTIONS = new Options();

    public ArchiveLoader(Context context, LoadRequest request) {
        super(new EmojiFontLoader(context, request, DEFAULT_OPTIONS));
    }

    public ArchiveLoader(Context context, LoadRequest request, Options options) {
        super(new EmojiFontLoader(context, request, options));
    }

    public static class Options {
    }
}
