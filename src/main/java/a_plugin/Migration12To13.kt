package a_plugin

/**
 * Migration from version 12 to 13: fills in null required_network_type and content_uri_triggers values.
 */
internal object Migration12To13 : Migration(12, 13) {
    override fun migrate(db: Database){
        // Both updates touch only NULL rows, so running them again leaves set values unchanged.
        db.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }
}
