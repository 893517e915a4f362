/*
 * Loads a file from the app's assets for a uri that MimeTypes.isAssetUri accepts. Factory.build
 * checks the uri and creates the fetcher. fetch then builds the asset path from the uri's path
 * segments after the first and opens it through the context's AssetManager. It wraps the stream in
 * a SnapshotFileSource and returns it with a MIME type guessed from the path and the DISK data
 * source. Any exception raised on the way leaves fetch unwrapped through rethrow.
 */
package a_plugin;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class AssetUriFetcher implements DataFetcher {
    public final Uri uri;
    public final ContextHolder external;

    public AssetUriFetcher(Uri uri, ContextHolder external) {
        this.uri = uri;
        this.external = external;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        try {
            // The first path segment is dropped, so it is left out of the name that is opened from
            // the assets.
            String string = CollectionsKt.r(CollectionsKt.drop(this.uri.getPathSegments(), 1), "/", null, null, null, 62);
            Context context = this.external.context;
            // AssetManager.open throws IOException when no asset has this path, and the catch
            // below passes that exception on as it is.
            Source source = MiscHelpersKt.toSinkAdapter(MiscHelpersKt.createStreamReader(context.getAssets().open(string)));
            Context managedContext = this.external.context;
            AssetFileProvider provider = new AssetFileProvider(string);
            ContextValueSupplier supplierFactory = new ContextValueSupplier(managedContext, 3);
            SnapshotFileSource fileSource = new SnapshotFileSource(source, supplierFactory, provider);
            String mimeType = MimeTypes.getMimeType(MimeTypeMap.getSingleton(), string);
            DataSource dataSource = DataSource.DISK;

            return new FetchResult(fileSource, mimeType, dataSource);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, reaches the caller as itself rather than
            // wrapped in a RuntimeException.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (such as IOException from AssetManager.open) on without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements FetcherFactory {
        @Override
        public final DataFetcher build(Object data, ContextHolder external) {
            // A data object that is not a Uri fails this cast with ClassCastException.
            Uri uri = (Uri) data;
            // No fetcher is built for a uri that MimeTypes.isAssetUri rejects; the caller gets
            // null instead.
            if (!MimeTypes.isAssetUri(uri)) {
                return null;
            }
            return new AssetUriFetcher(uri, external);
        }
    }
}
