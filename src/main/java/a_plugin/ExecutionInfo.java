/*
 * Value record of a crash report's execution data: threads, exception, app exit info, signal and
 * binaries. It can equal any Execution implementation with matching getter values. Threads,
 * exception and appExitInfo may be null and are compared and hashed with null checks. Signal and
 * binaries are used directly, so equals and hashCode need them non-null.
 */
package a_plugin;

import java.util.List;

public final class ExecutionInfo extends CrashReport.Session.Event.Application.Execution {
    public final List threads;
    public final CrashReport.Session.Event.Application.Execution.Exception exception;
    public final CrashReport.AppExitInfo appExitInfo;
    public final CrashReport.Session.Event.Application.Execution.Signal signal;
    public final List binaries;

    /**
     * The lists are kept as the references passed in.
     */
    public ExecutionInfo(List threads, CrashReport.Session.Event.Application.Execution.Exception exception, CrashReport.AppExitInfo appExitInfo, CrashReport.Session.Event.Application.Execution.Signal signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final CrashReport.AppExitInfo getAppExitInfo() {
        return this.appExitInfo;
    }

    @Override
    public final List getBinaries() {
        return this.binaries;
    }

    @Override
    public final CrashReport.Session.Event.Application.Execution.Exception getException() {
        return this.exception;
    }

    @Override
    public final CrashReport.Session.Event.Application.Execution.Signal getSignal() {
        return this.signal;
    }

    @Override
    public final List getThreads() {
        return this.threads;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matching goes through the other object's getters, so any Execution subtype with equal
        // fields is equal.
        if (obj instanceof CrashReport.Session.Event.Application.Execution) {
            CrashReport.Session.Event.Application.Execution execution = (CrashReport.Session.Event.Application.Execution) obj;
            List ownThreads = this.threads;
            // Null threads match only null threads. The same rule applies to exception and
            // appExitInfo below.
            if (ownThreads == null ? execution.getThreads() == null : ownThreads.equals(execution.getThreads())) {
                CrashReport.Session.Event.Application.Execution.Exception ownException = this.exception;
                if (ownException == null ? execution.getException() == null : ownException.equals(execution.getException())) {
                    CrashReport.AppExitInfo ownAppExitInfo = this.appExitInfo;
                    // Signal and binaries are compared with equals and no null check.
                    if ((ownAppExitInfo == null ? execution.getAppExitInfo() == null : ownAppExitInfo.equals(execution.getAppExitInfo())) && this.signal.equals(execution.getSignal()) && this.binaries.equals(execution.getBinaries())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        List ownThreads = this.threads;
        // A null field contributes 0 to the hash.
        int threadsHash = ownThreads == null ? 0 : ownThreads.hashCode();
        CrashReport.Session.Event.Application.Execution.Exception ownException = this.exception;
        int exceptionHash = ownException == null ? 0 : ownException.hashCode();
        // The threads hash is XORed with 1000003. Each later field multiplies the running value by
        // 1000003 and XORs in its own hash, in the order exception, appExitInfo, signal, binaries.
        // Int overflow wraps.
        int result = threadsHash ^ 1000003;
        CrashReport.AppExitInfo ownAppExitInfo = this.appExitInfo;
        int appExitInfoHash = ownAppExitInfo != null ? ownAppExitInfo.hashCode() : 0;
        return ((((((result * 1000003) ^ exceptionHash) * 1000003) ^ appExitInfoHash) * 1000003) ^ this.signal.hashCode()) * 1000003 ^ this.binaries.hashCode();
    }

    @Override
    public final String toString() {
        // Field order matches the constructor. ProxyHelper.joinWithSuffix gets the builder, the
        // binaries list and the closing brace to finish the string.
        StringBuilder sb = new StringBuilder("Execution{threads=");
        sb.append(this.threads);
        sb.append(", exception=");
        sb.append(this.exception);
        sb.append(", appExitInfo=");
        sb.append(this.appExitInfo);
        sb.append(", signal=");
        sb.append(this.signal);
        sb.append(", binaries=");
        return ProxyHelper.joinWithSuffix(sb, this.binaries, "}");
    }
}
