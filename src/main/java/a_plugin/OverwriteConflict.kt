package a_plugin

/**
 * describe renders the conflicting value through its toString.
 */
public class OverwriteConflict(val conflicting: Any) : ConflictDescription {

    /**
     * Returns a [String] describing the detected conflict.
     *
     * @return a [String]
     */
    override fun describe(): String = "attempted to overwrite the existing value '$conflicting'"
}
