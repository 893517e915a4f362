package a_plugin

internal class PairEmitter(
    private val upstream: uq4<LocationPermissionUpdate>
) : uq4<Pair<List<String>, PermissionStatus>> {
    override suspend fun emit(
        value: Pair<List<String>, PermissionStatus>
    ) {
        // Only the status is forwarded; the string list is dropped.
        upstream.emit(LocationPermissionUpdate(value.second))
    }

}
