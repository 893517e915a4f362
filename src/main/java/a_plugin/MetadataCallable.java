/*
 * Callable whose kind picks one of three results for a package name. Kind 0 wraps a kind-1
 * MetadataCallable in a MetadataCommand named internal.appMetadata. Kind 1 builds the metadata map
 * itself. Any other kind wraps a RemoteConfigCallable in a RemoteConfigCommand named
 * internal.remoteConfig. The two command kinds therefore put off the database read until their
 * inner callable runs.
 */
package a_plugin;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class MetadataCallable implements Callable {
    public final int kind;
    public final AppMetadataSource source;
    public final String packageName;

    public MetadataCallable(AppMetadataSource source, String packageName, int kind) {
        this.kind = kind;
        this.source = source;
        this.packageName = packageName;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return new MetadataCommand("internal.appMetadata", new MetadataCallable(this.source, this.packageName, 1));
            case 1:
                AppMetadataSource metadataSource = this.source;
                AppInfoDatabase database = metadataSource.storage.database;
                com.google.android.gms.measurement.internal.b.U(database);
                String name = this.packageName;
                AppInfo appInfo = database.getAppInfo(name);
                HashMap hashMap = new HashMap();
                hashMap.put("platform", "android");
                hashMap.put("package_name", name);
                ((ProtoHolder) metadataSource.runtime).config.ensureReady();
                hashMap.put("gmp_version", 133005L);
                // Without a stored AppInfo, the map holds only platform, package_name and
                // gmp_version. With one, it also gets app_version_int and dynamite_version, and it
                // gets app_version only when that string is non-null.
                if (appInfo != null) {
                    String appVersion = appInfo.getAppVersion();
                    if (appVersion != null) {
                        hashMap.put("app_version", appVersion);
                    }
                    hashMap.put("app_version_int", appInfo.getAppVersionInt());
                    hashMap.put("dynamite_version", appInfo.getDynamiteVersion());
                }
                return hashMap;
            default:
                AppMetadataSource configSource = this.source;
                return new RemoteConfigCommand("internal.remoteConfig", new RemoteConfigCallable(configSource, this.packageName, false, 5));
        }
    }
}
