/*
 * One suspend lambda class serves eight account queries, picked by caseId, each reading or
 * changing the repository's legacyStore and returning the answer as the coroutine's result. invoke
 * builds a fresh instance through create with the same repository and caseId, then runs
 * invokeSuspend once with Unit. Every branch first rethrows a failed result and then finishes
 * without suspending. Results are boxed where the store gives a primitive, since invokeSuspend
 * returns Object.
 */
package a_plugin;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseId;
    public final AccountRepository repository;

    public StateQueryCoroutine(AccountRepository repository, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep their caseId, except that any id outside 0 to 6 becomes 7, which
        // invokeSuspend handles in the same default branch.
        switch (this.caseId) {
            case 0:
                return new StateQueryCoroutine(this.repository, continuation, 0);
            case 1:
                return new StateQueryCoroutine(this.repository, continuation, 1);
            case 2:
                return new StateQueryCoroutine(this.repository, continuation, 2);
            case 3:
                return new StateQueryCoroutine(this.repository, continuation, 3);
            case 4:
                return new StateQueryCoroutine(this.repository, continuation, 4);
            case 5:
                return new StateQueryCoroutine(this.repository, continuation, 5);
            case 6:
                return new StateQueryCoroutine(this.repository, continuation, 6);
            default:
                return new StateQueryCoroutine(this.repository, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call runs on a new instance, so the state of this one is not reused.
        return ((StateQueryCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                return this.repository.legacyStore.getAccessToken();
            case 1:
                ResultKt.throwOnFailure(obj);
                // The store returns a Number here, which is unboxed to long and boxed again as
                // Long.
                return Boxing.boxLong(((Number) this.repository.legacyStore.withAccount(new AccountFieldReader(8))).longValue());
            case 2:
                ResultKt.throwOnFailure(obj);
                return this.repository.legacyStore.getRefreshToken();
            case 3: {
                ResultKt.throwOnFailure(obj);
                LegacyAccountStore legacyAccountStore = this.repository.legacyStore;
                String webSessionToken = legacyAccountStore.getWebSessionToken();
                // A null or empty token is replaced by a freshly generated one and saved, so later
                // calls get the same token instead of a new one.
                if (webSessionToken == null || webSessionToken.isEmpty()) {
                    webSessionToken = TokenGenerator.generate();
                    legacyAccountStore.setWebSessionToken(webSessionToken);
                }
                return webSessionToken;
            }
            case 4:
                ResultKt.throwOnFailure(obj);
                return (UserInfo) this.repository.legacyStore.withAccount(new AccountFieldReader(6));
            case 5: {
                ResultKt.throwOnFailure(obj);
                LegacyAccountStore legacyAccountStore = this.repository.legacyStore;
                // The reader is bound to the same store it is run against.
                return (AccountDetails) legacyAccountStore.withAccount(new StoreBoundReader(legacyAccountStore, 0));
            }
            case 6: {
                ResultKt.throwOnFailure(obj);
                AccountRepository repository = this.repository;
                // Accounts are removed before invalidateSession runs; its long result for false is
                // returned boxed.
                repository.legacyStore.removeAllAccounts();
                return Boxing.boxLong(AccountRepository.invalidateSession(repository, false));
            }
            default: {
                ResultKt.throwOnFailure(obj);
                AccountRepository repository = this.repository;
                // Answers whether an account exists and, only then, what its web session token is.
                // Unlike case 3, this branch never generates a token, so the token can be null or
                // empty. Any caseId other than 0 to 6 lands here.
                boolean hasAccount = repository.legacyStore.getAccount() != null;
                String webSessionToken = hasAccount ? repository.legacyStore.getWebSessionToken() : null;
                return TuplesKt.to(Boxing.boxBoolean(hasAccount), webSessionToken);
            }
        }
    }
}
