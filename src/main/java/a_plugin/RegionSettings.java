package a_plugin;

/**
 * Queries return SingleResult, changes return Completable2, and environment updates are streamed
 * through an Observable.
 */
public interface RegionSettings {
    SingleResult hasAlternativeHomeDocumentUrl();

    SingleResult isDemoEnvironment();

    SingleResult isIntegrationEnvironment();

    SingleResult isProdEnvironment();

    SingleResult loadAlternativeHomeDocumentUrl();

    SingleResult loadBaseUrl();

    SingleResult loadEnvironment();

    Observable getEnvironmentChanged();

    Completable2 hasEnvironment();

    Completable2 removeAlternativeHomeDocumentUrl();

    Completable2 setAlternativeHomeDocumentUrl(String str);

    Completable2 updateEnvironment(String str);
}
