/*
 * A suspend lambda taking one action argument that runs one of three AppComponent calls. caseIndex
 * 0 runs login, 1 runs updateTokens, and any other value runs loginWithAuthorizationCode. invoke
 * casts the argument, uses create to build a fresh instance holding it in spilledValue, and starts
 * that instance. invokeSuspend then works as a two-state machine driven by label: state 0 starts
 * the call and state 1 finishes after a resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SuspendLambdaDispatcher(
    val owner: AppComponent,
    completion: Continuation<Any?>?,
    private val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            // Any index outside 0..1 is rebuilt with index 2. For example, 5 and 2 behave the same
            // way.
            !in 0..1 -> {
                SuspendLambdaDispatcher(
                    owner,
                    completion as Continuation<Any?>, 2
                ).also {
                    it.spilledValue = p1
                } as Continuation<Unit>
            }

            1 -> {
                SuspendLambdaDispatcher(
                    owner,
                    completion as Continuation<Any?>, 1
                ).also {
                    it.spilledValue = p1
                } as Continuation<Unit>
            }

            else -> {
                SuspendLambdaDispatcher(
                    owner,
                    completion as Continuation<Any?>,
                    0
                ).also {
                    it.spilledValue = p1
                } as Continuation<Unit>
            }
        }
    }

    override fun invoke(value1: Any?,value2: Any?): Any? {

        return (when (caseIndex) {
            !in 0..1 -> {
                // The argument is cast before create. An argument of the wrong action type throws
                // here, before any coroutine state exists.
                create(
                    value1 as LoginWithAuthorizationCodeActionData,
                    value2 as Continuation<*>
                )
            }

            1 -> {
                create(
                    value1 as UpdateTokensActionData,
                    value2 as Continuation<*>
                )
            }

            else -> {
                create(
                    value1 as LoginActionData,
                    value2 as Continuation<*>
                )
            }
        } as SuspendLambdaDispatcher).invokeSuspend(Result.success(Unit))
    }

    var label = 0
    var spilledValue:Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            1 -> {
                val args = spilledValue as UpdateTokensActionData?
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // AuthFlowType.valueOf throws IllegalArgumentException for a name that
                        // matches no constant. A null spilledValue fails at args!!.
                        val tokens = AuthTokens(
                            args!!.accessToken,
                            args.refreshToken,
                            args.idToken, args.expiresAt, AuthFlowType.valueOf(args.authFlowType))
                        // The action data is dropped before the call, so it is not held while the
                        // coroutine waits.
                        spilledValue =null
                        // Set before the call, so a later resume goes to state 1.
                        label = 1
                        // If the call suspends, the marker is passed upward. Otherwise the lambda
                        // completes with Unit right away.
                        return if (owner.updateTokens(
                                tokens,
                                this as Continuation<Any?>
                            ) === suspended
                        ) suspended else Unit
                    }

                    1 -> {
                        // On resume, this rethrows a failure from updateTokens. A success simply
                        // finishes the lambda.
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            !in 0..1 -> {
                val args = spilledValue as LoginWithAuthorizationCodeActionData?
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val code = args!!.code
                        val verifier = args.verifier
                        val tokenEndpoint = args.tokenEndpoint

                        spilledValue =null
                        label = 1
                        // Code, verifier and token endpoint go to the owner in that order. The
                        // marker or Unit is returned as in the token case.
                        return if (owner.loginWithAuthorizationCode(
                                code,
                                verifier,
                                tokenEndpoint,
                                this as Continuation<Any?>
                            ) === suspended
                        ) suspended else Unit
                    }

                    1 -> {
                        // Rethrows a failure from loginWithAuthorizationCode.
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                val args = this.spilledValue as LoginActionData?
                val suspended = COROUTINE_SUSPENDED
                when (this.label) {
                     0 -> {
                         result.throwOnFailure()
                         val email = args!!.email
                         val password = args.password
                         // Clears the argument and advances the state before calling login, as in
                         // the other branches.
                         this.spilledValue = null
                         this.label = 1
                         return if (owner.login(
                                 email,
                                 password,
                                 this as Continuation<Any?>
                             ) === suspended
                         ) suspended else Unit
                     }
                     1 -> {
                         // Rethrows a failure from login. Otherwise it returns Unit.
                         result.throwOnFailure()
                         return Unit
                     }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }

    }


}
