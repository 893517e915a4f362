package a_plugin

/** The bowl filter chips of the serving size selection: all variants, the mixing bowl's, the XXL bowl's. */
enum class BowlFilter {
    ALL,
    REGULAR_BOWL,
    X_PRESS_BOWL,
}
