/*
 * Builds the startup state stream by zipping the load of what's-new pages with a welcome-message
 * availability stream, then mapping the combined result with whatsNewMapper.
 */
package a_plugin

public class StartupStateProvider(
    val loadWhatsNewPagesUseCase: CatalogRepository,
    val hasInitialLegalUpdateCheckBeenDoneUseCase: HasInitialLegalUpdateCheckBeenDoneUseCase,
    val updateInitialLegalUpdateCheckStatusUseCase: ShoppingListRepository4,
    val observeLegalUpdateUseCase: ObserveLegalUpdateUseCase,
    val checkUninvokedWelcomeMessageAvailableUseCase: RepositoryHolder37,
) {
    public fun buildStartupState(): Observable1<StartupState> {
        val s1 = loadWhatsNewPagesUseCase.load(false)
        // Reaches the welcome-message store through a chain of casts, so a different repository,
        // data source or store implementation fails with ClassCastException.
        val s2 = (((checkUninvokedWelcomeMessageAvailableUseCase.repository as WelcomeMessageRepositoryImpl)
            .dataSource as WelcomeMessageDataSource).store as WelcomeMessageStore).load()
        val s3 = s2.map(WelcomeMessageMappers.toAvailable)

        return zip(s1, s3, StartupCombiners.combinePagesAndWelcome)
          .map (DispatchFunctions.whatsNewMapper)

    }
}
