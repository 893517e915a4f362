/*
 * Pairs an event source with an optional handler; secondary constructors build both from a
 * generator, filter rules or a static list of self-describing JSON contexts.
 */
package a_plugin

class ContextProvider2 @JvmOverloads constructor(
    val generator: EventSourceBase,
    val contextAdapter: EventHandler? = null,
) {
    /**
     * Null filter rules give a null handler rather than an empty FilterRulesHandler.
     */
    constructor(generator: EventSourceBase, filterRules: FilterRules?) :
        this(generator, filterRules?.let { FilterRulesHandler(it) })

    constructor(contextGenerator: Marker18) : this(
        EventMapper(),
        UnsupportedEventHandler(),
    )

    /**
     * The cast picks the primary constructor, since a bare null would match both nullable
     * second-parameter overloads.
     */
    constructor(staticContexts: List<SelfDescribingJson>) :
        this(EventListSource(staticContexts, 0), null as EventHandler?)

    /**
     * The list source gets 0 with no handler, 2 with an adapter and 1 with filter rules.
     */
    constructor(staticContexts: List<SelfDescribingJson>, contextAdapter: EventHandler?) :
        this(EventListSource(staticContexts, 2), contextAdapter)

    constructor(staticContexts: List<SelfDescribingJson>, filterRules: FilterRules?) :
        this(EventListSource(staticContexts, 1), filterRules?.let { FilterRulesHandler(it) })
}
