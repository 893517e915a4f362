/*
 * Reads the account's subscription state into a SubscriptionInfo, and kind selects one of two
 * steps. Kind 0 requires a stored V2 active value and then runs a kind 1 reader through
 * accountManager.onExistingAccountOrThrow, casting the result. Kind 1 builds the info from V2
 * values when the model version is "2", and otherwise migrates the V1 values: it parses them,
 * calls update twice on success, and logs and rethrows on failure. In both paths a missing status,
 * source or level falls back to NONE, UNKNOWN or NONE.
 */
package a_plugin

import kotlin.NoWhenBranchMatchedException

class SubscriptionStateReader(val accountManager: AccountManagerWrapper, val kind: Int) : Function1<AccountUserReceiver, Any> {
    override fun invoke(input: AccountUserReceiver): Any {
        when (kind) {
            0 -> {
                val account = input as AccountUserReceiver
                val subscriptionStateV2Enabled = AccountManagerWrapper.subscriptionStateVersion
                // Only the V2 active key is checked here; when it is null the read throws before
                // anything is delegated.
                if ((account as AccountManagerWrapper.AccountHandle).read(AnalyticsEventSubscription.SUBSCRIPTION_V2_ACTIVE) == null) {
                    throw RuntimeException("subscription not available")
                } else {
                    // The nested reader uses kind 1, so the actual parsing happens inside
                    // onExistingAccountOrThrow.
                    return accountManager.onExistingAccountOrThrow(SubscriptionStateReader(accountManager, 1)) as SubscriptionInfo
                }
            }
            else -> {
                val account = input as AccountUserReceiver
                val subscriptionStateV2Enabled = AccountManagerWrapper.subscriptionStateVersion
                val accountHandle = account as AccountManagerWrapper.AccountHandle
                // Any version value other than the string "2", including null, takes the V1
                // migration path.
                val toReturn: SubscriptionInfo = if (accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_MODEL_VERSION) != "2") {
                    // Legacy V1 values are converted, removed and written back as V2 values
                    val onWriteSubscriptionV1ValuesEnabled = accountManager.v1Migrator.value
                    val active = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_ACTIVE)
                    val expiryDate = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_EXPIRY_DATE)
                    var type = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_TYPE)
                    val extendedType = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_EXTENDED_TYPE)
                    val status = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_STATUS)
                    val source = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_SOURCE)
                    val level = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_LEVEL)
                    val lastLoadDate = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V1_LAST_LOAD_DATE)
                    // A non-null extended type replaces the plain V1 type, so extendedType
                    // "COOKKEY_TRIAL" with type "FREE" maps to DEVICE_TRIAL instead of throwing.
                    if (extendedType != null) {
                        type = extendedType
                    }
                    val result: Any = try {
                        // Type mapping: null stays null, "FREE" throws, "COOKKEY_TRIAL" becomes
                        // DEVICE_TRIAL, and any other string goes through valueOf, which throws
                        // IllegalArgumentException for a name the enum lacks.
                        val subscriptionType: SubscriptionType? = if (type == null) {
                            null
                        } else if (type != "FREE") {
                            if (type == "COOKKEY_TRIAL") {
                                SubscriptionType.DEVICE_TRIAL
                            } else {
                                SubscriptionType.valueOf(type)
                            }
                        } else {
                            throw IllegalArgumentException("Subscription type FREE is unsupported")
                        }
                        val newActive = if (active == null) {
                            throw IllegalArgumentException("'active' is a required value")
                        } else {
                            // toBooleanStrict accepts only exactly "true" or "false", so a stored
                            // "TRUE" throws and the migration fails.
                            active.toBooleanStrict()
                        }
                        val newExpiryDate = if (expiryDate != null) {
                            DateFormatter2.parseDate(expiryDate)
                        } else {
                            null
                        }
                        // lastLoadDate is required, while expiryDate may be absent and then stays
                        // null.
                        val newLastLoadDate = if (lastLoadDate != null) {
                            DateFormatter2.parseDate(lastLoadDate)
                        } else {
                            throw IllegalArgumentException("'lastLoadDate' is a required value")
                        }
                        var newStatus = if (status != null) {
                            SubscriptionStatus.valueOf(status)
                        } else {
                            null
                        }
                        if (newStatus == null) {
                            newStatus = SubscriptionStatus.NONE
                        }
                        var newSource = if (source != null) {
                            ValueConverters.toSubscriptionSource(source)
                        } else {
                            null
                        }
                        // Source also falls back to UNKNOWN when toSubscriptionSource returns null
                        // for a non-null string.
                        if (newSource == null) {
                            newSource = SubscriptionSource.UNKNOWN
                        }
                        var newLevel = if (level != null) {
                            BleDevice.valueOf(level)
                        } else {
                            null
                        }
                        if (newLevel == null) {
                            newLevel = BleDevice.NONE
                        }
                        SubscriptionHolder(
                            SubscriptionInfo(
                                newActive,
                                newExpiryDate,
                                subscriptionType,
                                newStatus,
                                newSource,
                                newLevel,
                                newLastLoadDate
                            )
                        )
                    } catch (_exception: Throwable) {
                        // Every Throwable from the parsing above is captured as a Failure, so the
                        // update below still runs before the outcome is checked.
                        Failure(_exception)
                    }
                    // This update runs on both success and failure, before the result is
                    // inspected.
                    accountHandle.update(SurfaceComposable(7))
                    if (result is Failure) {
                        val logger = AppLogger.instance
                        logger.e(result.exception, "Subscription V1 to V2 migration failed", *arrayOfNulls<Any>(0))
                        // The original exception is rethrown after logging, so the caller sees the
                        // parse error itself.
                        throw result.exception
                    }
                    if (result !is SubscriptionHolder) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The parsed holder is passed to update only on success, and its value is what
                    // this branch returns.
                    accountHandle.update(DispatchingLambda2(result, 3))
                    result.value
                } else {
                    val isActive = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_ACTIVE)
                    // A missing V2 active value throws NullPointerException here. Unlike the V1
                    // path, toBoolean is lenient: "TRUE" gives true and any other text, such as
                    // "yes", gives false.
                    val boolean = isActive!!.toBoolean()
                    val expirationDateString = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_END_DATE)
                    val expirationDate = if (expirationDateString != null) DateFormatter2.parseDate(expirationDateString) else null
                    val typeString = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_TYPE)
                    // V2 types go straight to valueOf, with no FREE check and no COOKKEY_TRIAL
                    // mapping.
                    val type = if (typeString != null) SubscriptionType.valueOf(typeString) else null
                    val statusString = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_STATUS)
                    var status = if (statusString != null) SubscriptionStatus.valueOf(statusString) else null
                    if (status == null) {
                        status = SubscriptionStatus.NONE
                    }
                    val sourceString = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_SOURCE)
                    var source = if (sourceString != null) ValueConverters.toSubscriptionSource(sourceString) else null
                    if (source == null) {
                        source = SubscriptionSource.UNKNOWN
                    }
                    val levelString = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_LEVEL)
                    var level = if (levelString != null) BleDevice.valueOf(levelString) else null
                    if (level == null) {
                        level = BleDevice.NONE
                    }
                    // lastLoadDate is required in V2 as well, but a missing value throws
                    // NullPointerException instead of IllegalArgumentException.
                    val lastLoadDate = accountHandle.read(AnalyticsEventSubscription.SUBSCRIPTION_V2_LAST_LOAD_DATE)!!
                    SubscriptionInfo(
                        boolean,
                        expirationDate,
                        type,
                        status,
                        source,
                        level,
                        DateFormatter2.parseDate(lastLoadDate)
                    )
                }
                return toReturn
            }
        }
    }
}
