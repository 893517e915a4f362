package a_plugin;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Queries return Single, changes return Completable, and environment updates are streamed
 * through an Observable.
 */
public interface RegionSettings {
    Single hasAlternativeHomeDocumentUrl();

    Single isDemoEnvironment();

    Single isIntegrationEnvironment();

    Single isProdEnvironment();

    Single loadAlternativeHomeDocumentUrl();

    Single loadBaseUrl();

    Single loadEnvironment();

    Observable getEnvironmentChanged();

    Completable hasEnvironment();

    Completable removeAlternativeHomeDocumentUrl();

    Completable setAlternativeHomeDocumentUrl(String str);

    Completable updateEnvironment(String str);
}
