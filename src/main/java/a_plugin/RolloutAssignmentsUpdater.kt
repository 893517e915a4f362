/*
 * Turns a rollout snapshot into assignment records and stores them in the user metadata. A disk
 * task is queued only when the stored assignments actually change.
 */
package a_plugin

class RolloutAssignmentsUpdater(val userMetadata: UserMetadataStore) {
    fun applyRolloutsState(rolloutsState: RolloutsSnapshot) {
        val metadata = userMetadata
        val assignments = rolloutsState.rolloutAssignments.map { rollout ->
            val rolloutId = rollout.rolloutId()
            val variantId = rollout.variantId()
            val parameterKey = rollout.parameterKey()
            val parameterValue = rollout.parameterValue().let {
                // Parameter values longer than 256 characters keep only their first 256. For
                // example, a 300-character value becomes 256 characters, and a value of exactly
                // 256 stays unchanged.
                if (it.length > 256) {
                    val substring = it.substring(0, 256)
                    substring
                } else {
                    it
                }
            }
            val templateVersion = rollout.templateVersion()
            RolloutAssignmentRecord(rolloutId, parameterKey, parameterValue, variantId, templateVersion)
        }
        val lock = metadata.rolloutAssignments
        // The update and the read-back happen under the assignments' own lock, so the queued task
        // receives the list exactly as it stood after this update.
        synchronized(lock) {
            if (metadata.rolloutAssignments.updateAssignments(assignments)) {
                val updated = metadata.rolloutAssignments.getAssignments()
                metadata.tasks.diskWorker.submit(MetadataTask(26, metadata, updated))
            }
        }
        DebugLog.instance.isLoggable(3)
    }
}
