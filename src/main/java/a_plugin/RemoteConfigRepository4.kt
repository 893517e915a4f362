/*
 * Passes both dependencies to MobileConfigRepository, implements RemoteConfigRepository and keeps
 * the data source in a public field.
 */
package a_plugin

public class RemoteConfigRepository4 public constructor(remoteConfigDataSource: RemoteConfigDataSource, mobileConfigToDomainMapper: MobileConfigToDomainMapper) : MobileConfigRepository(remoteConfigDataSource, mobileConfigToDomainMapper), RemoteConfigRepository {
    @JvmField
    public val remoteConfigDataSource: RemoteConfigDataSource = remoteConfigDataSource
}
