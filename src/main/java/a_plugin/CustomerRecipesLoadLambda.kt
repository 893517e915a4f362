/*
 * Calls ApiLinkResolver.fetchLinkByKey with the repository's remote links source, the params, the
 * given list, the options and both flags, then maps that outcome through OutcomeTransforms.map
 * with an ApiSuspendLambda over the same repository and params.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

class CustomerRecipesLoadLambda(
    val repository: ApiLinksFetcher,
    val params: ApiPath,
    val options: Map<*, *>,
    val forceRefresh: Boolean,
    val includeHidden: Boolean
) {
    suspend operator fun invoke(list: List<*>): Any? {
        return OutcomeTransforms.map(
            ApiLinkResolver.fetchLinkByKey(
                repository.apiLinksRemote,
                params,
                list,
                options,
                forceRefresh,
                includeHidden,
            ),
            ApiSuspendLambda(repository, params, null, 2),
        )
    }
}
