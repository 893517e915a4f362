/*
 * Selects one token-related suspend action by caseIndex and ignores the argument passed to invoke.
 * Case 0 reports whether the resolved login type is CODE_GRANT. Cases 1 to 4 run
 * StateQueryCoroutine modes 0 to 3 on tokenManager.dispatcher. The remaining cases call
 * syncTokens, passing true only for indexes outside 0..6.
 */
package a_plugin

import kotlin.coroutines.Continuation

class SuspendActionLambda(
    val tokenManager: AccountRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val caseIndex: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        when(caseIndex){
            0->{
                return AccountRepository.getResolvedLoginType(tokenManager) == AuthFlowType.CODE_GRANT
            }
            1->{
                val incomingUsers =
                    BuildersKt2.withContext(tokenManager.dispatcher,
                        StateQueryCoroutine(tokenManager,null,0)) as String
                // Mode 0 must yield a String; an empty one counts as a missing access token and
                // raises RuntimeException instead of being returned.
                if(incomingUsers.isNotEmpty()){
                    return incomingUsers
                }
                throw RuntimeException("invalid access token")
            }
            2->{
                return BuildersKt2.withContext(tokenManager.dispatcher,
                    StateQueryCoroutine(tokenManager,null,1 ))
            }
            3->{
                return BuildersKt2.withContext(tokenManager.dispatcher,
                    StateQueryCoroutine(tokenManager,null,2))
            }
            4->{
                return BuildersKt2.withContext(tokenManager.dispatcher,
                    StateQueryCoroutine(tokenManager,null,3))
            }
            5->{
                tokenManager.syncTokens(false)
                return Unit
            }
            6->{
                tokenManager.syncTokens(false)
                return Unit
            }
            else->{
                tokenManager.syncTokens(true)
                return Unit
            }
        }

    }
}
