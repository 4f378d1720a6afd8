/*
 * Sends user feedback to the backend as a GraphQL mutation whenever onAccessChanged receives a
 * FeedbackModel. The model becomes a CreateFeedbackMutation stamped with the current time, which
 * is wrapped in a Completable whose subscription enqueues the call on the AppSync client.
 * FeedbackObserver turns the client callback into completion or an error, and the outcome is only
 * logged. FeedbackRepositoryInjector sets appSyncClient, sessionManager and configProvider, and
 * all three must be set before onAccessChanged runs.
 */
package app.trips2;

import android.annotation.SuppressLint;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import app.data.AccessListener;
import app.time.DateTimeParser;
import app.feedback2.FeedbackModel;
import app.graphql.CreateFeedbackMutation;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;

import com.apollographql.apollo.GraphQLCall;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.mivovex.type.SurveyResponse;

import com.apollographql.apollo.exception.ApolloException;

import login.config.AppConfig;

import org.threeten.bp.OffsetDateTime;

public class FeedbackRepository implements AccessListener {

    AWSAppSyncClient appSyncClient;

    SchedulerProvider sessionManager;

    AppConfig configProvider;

    private final DateTimeParser mapper = new DateTimeParser();
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    private CreateFeedbackMutation buildFeedbackInput(FeedbackModel model) {

        // Taken at call time and formatted by DateTimeParser as the creation time.
        OffsetDateTime now = OffsetDateTime.now();

        // The flag comes from configProvider when the mutation is built, not from the model.
        return CreateFeedbackMutation.newBuilder()
                .setFeedbackInput(SurveyResponse.builder()
                        .setMessage(model.getMessage())
                        .setCreateDateTime(mapper.format(now))
                        .setEmotion(model.getNextValue())
                        .setTag(model.getTagValue())
                        .setId(model.getDeviceId())
                        .setUserAgent(model.getAppVersion())
                        .setFlag(configProvider.isAccountEnabled())
                        .build())
                .build();
    }

    @SuppressLint("CheckResult")
    private void executeMutation(CreateFeedbackMutation mutation) {
        // Completable.create holds back sendMutation until subscribe, and subscribeOn runs that
        // enqueue on the main-thread scheduler. The Disposable is dropped, so the call cannot be
        // cancelled from here.
        Completable.create(emitter -> sendMutation(mutation, emitter))
                .subscribeOn(sessionManager.mainThreadScheduler())
                .subscribe(FeedbackRepository::onMutationSuccess, FeedbackRepository::onMutationError);
    }

    private void sendMutation(CreateFeedbackMutation mutation, CompletableEmitter emitter) {
        FeedbackObserver observer = new FeedbackObserver<>(emitter);
        appSyncClient
                .mutate(mutation)
                .enqueue(observer);
    }

    private static void onMutationSuccess() {
        Logger.debug("CreateFeedback ADD mutation succeeded!");
    }

    private static void onMutationError(Throwable throwable) {
        Logger.errorWithCause(throwable, "Error trying to execute CreateFeedback ADD mutation");
    }

    @Override
    public void onAccessChanged(FeedbackModel model) {
        // Each call sends exactly one mutation, with no retry and no deduplication.
        CreateFeedbackMutation mutation = buildFeedbackInput(model);
        executeMutation(mutation);
    }

    static final class FeedbackObserver<T> extends GraphQLCall.Callback<T> {

        private final CompletableEmitter emitter;

        FeedbackObserver(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onResponse(Response<T> response) {
            // Any GraphQL errors are turned into one generic exception, and their details are not
            // passed on.
            if (response.hasErrors()) {
                // These isDisposed checks skip emitting once the subscriber is gone.
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("Mutation error for feedback."));
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }

        @Override
        public void onFailure(ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
