/*
 * Sends a GDPR log record through AppSync. logEvent turns a TimedEntry into a
 * CreateGDPRLogMutation and starts it in a Completable subscribed on localStore's main-thread
 * scheduler. LogEventCallback turns the Apollo answer into completion or error. The outcome is
 * only logged, and callers get nothing back. appSyncClient and localStore must be set before
 * logEvent is called.
 */
package app.trips2;

import android.annotation.SuppressLint;

import app.time.DateTimeParser;
import app.graphql.CreateGDPRLogMutation;
import app.model.booking.TimedEntry;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.mivovex.type.TypedDate;

public class GdprLogRepository {

    /**
     * Formats the entry's timestamp into the date string of the mutation input.
     */
    private DateTimeParser disposables = new DateTimeParser();

    AWSAppSyncClient appSyncClient;

    SchedulerProvider localStore;

    private static void logAddSuccess() {
        Logger.debug("GdprLogEvent ADD mutation succeeded!");
    }

    private static void logAddError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error trying to execute GdprLogEvent ADD mutation");
    }

    /**
     * The returned Disposable is discarded, hence the CheckResult suppression, so a started
     * mutation is not cancelled from here.
     */
    @SuppressLint("CheckResult")
    private void runLogEventMutation(CreateGDPRLogMutation request) {
        io.reactivex.Completable.create(emitter -> executeLogEventMutation(request, emitter))
                .subscribeOn(this.localStore.mainThreadScheduler())
                .subscribe(GdprLogRepository::logAddSuccess, GdprLogRepository::logAddError);
    }

    private void executeLogEventMutation(CreateGDPRLogMutation request, io.reactivex.CompletableEmitter emitter) {
        LogEventCallback callback = new LogEventCallback<>(emitter);
        appSyncClient.mutate(request).enqueue(callback);
    }

    /**
     * Maps code to type, name to version and the formatted timestamp to date.
     */
    private CreateGDPRLogMutation toLogEventInput(TimedEntry item) {
        return CreateGDPRLogMutation.newBuilder()
                .setLogInput(TypedDate.builder()
                        .setType(item.code)
                        .setVersion(item.name)
                        .setDate(disposables.format(item.timestamp))
                        .build()
                )
                .build();
    }

    public void logEvent(TimedEntry item) {
        final CreateGDPRLogMutation request = toLogEventInput(item);
        runLogEventMutation(request);
    }

    static final class LogEventCallback<T> extends com.apollographql.apollo.GraphQLCall.Callback<T> {
        private final io.reactivex.CompletableEmitter emitter;

        LogEventCallback(io.reactivex.CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        /**
         * No GraphQL errors completes the emitter, and response errors become a generic Exception.
         * Transport failures pass through in onFailure, and disposed emitters are skipped.
         */
        @Override
        public void onResponse(Response<T> response) {
            if (!response.hasErrors()) {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("Mutation error for logging event."));
                }
            }
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException exception) {
            if (!emitter.isDisposed()) {
                emitter.onError(exception);
            }
        }
    }
}
