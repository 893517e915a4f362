package a_plugin

/**
 * Each collect call collects upstream again, wrapping that call's collector with this scanner.
 */
class ScannerFlow(val upstream: FlowSource, val scanner: BleScanner) : FlowSource {

    override suspend fun collect(collector: FlowSink) {
        // Each value is passed on through a collector bound to the scanner
        upstream.collect(ScannerCollector(collector, scanner))
    }
}
