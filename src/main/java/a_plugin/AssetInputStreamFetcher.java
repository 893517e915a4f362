/*
 * Specializes the asset fetcher base for raw streams. Opening an asset returns the AssetManager's
 * InputStream for the path, and closing the data closes that stream.
 */
package a_plugin;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetInputStreamFetcher extends AssetFetcherBase {
   public AssetInputStreamFetcher(AssetManager manager, String path) {
      super(manager, path);
   }

   @Override
   public final Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public final void closeData(Object data) throws IOException {
      ((InputStream)data).close();
   }

   @Override
   public final Object openAsset(AssetManager manager, String path) throws IOException {
      return manager.open(path);
   }
}
