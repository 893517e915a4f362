package a_plugin

/**
 * Only holds the week repository and its sync range repository.
 */
class MyWeekSyncUseCase(
    @JvmField val myWeekRepository: MyWeekRepository,
    @JvmField val myWeekSyncRangeRepository: MyWeekSyncRangeRepository
)
