/*
 * Gives static entry points for job handling, each forwarding unchanged to the method of the same
 * name in JobSupportKt. Cancellation comes in two forms: one acts on the job found in a
 * CoroutineContext and the other on a JobSupport directly. Each form has a $default variant that
 * passes its int and Object through untouched. The class holds no state, so any required order of
 * calls is set by JobSupportKt.
 */
package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class JobKt {
    /**
     * This overload cancels through a context, while the one further down takes the JobSupport
     * itself.
     */
    public static final void cancel(CoroutineContext coroutineContext, CancellationException cause) {
        JobSupportKt.cancel(coroutineContext, cause);
    }

    public static final Job getCompletionHandle(JobSupport jobSupport) {
        return JobSupportKt.getCompletionHandle(jobSupport);
    }

    public static final void cancel(JobSupport jobSupport, CancellationException cause) {
        JobSupportKt.cancel(jobSupport, cause);
    }

    public static void cancel$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobSupportKt.cancel$default(coroutineContext, cancellationException, i, obj);
    }

    public static Job getCompletionHandle$default(JobSupport jobSupport, int i, Object obj) {
        return JobSupportKt.getCompletionHandle$default(jobSupport, i, obj);
    }

    public static final ChildHandle attachChild(JobSupport parent, ChildHandle event) {
        return JobSupportKt.attachChild(parent, event);
    }

    public static void cancel$default(JobSupport jobSupport, CancellationException cancellationException, int i, Object obj) {
        JobSupportKt.cancel$default(jobSupport, cancellationException, i, obj);
    }

    /**
     * Like getJob and the first cancel, this works from a context rather than from a JobSupport.
     */
    public static final void ensureActive(CoroutineContext coroutineContext) {
        JobSupportKt.ensureActive(coroutineContext);
    }

    public static final void cancelChildren(JobSupport jobSupport) {
        JobSupportKt.cancelChildren(jobSupport);
    }

    public static final JobSupport getJob(CoroutineContext coroutineContext) {
        return JobSupportKt.getJob(coroutineContext);
    }
}
