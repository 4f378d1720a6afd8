/*
 * Reads and edits the paper pass list held in AppSync. Reads walk the server's cursor pages: each
 * page is one enqueued query wrapped in an Observable, and concatMap chains the next page while a
 * cursor comes back. The pages are then gathered, flattened and mapped to PassDetails. Add and
 * delete first rewrite the locally cached page through client.getStore(), then fire the matching
 * mutation on a separate subscription whose outcome only goes to the log. client and
 * userDataSource must be injected before any of these calls run. The parser, formatter and Gson
 * are built by the constructor.
 */
package app.trips2;

import app.graphql.CreateRenvaTiaMutation;
import app.graphql.DeleteRenvaTiaMutation;
import app.graphql.GetAllPaperPassesQuery;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import android.annotation.SuppressLint;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.mivovex.type.Pass;
import com.google.gson.Gson;

import gd.DateFormatter;
import app.time.DateTimeParser;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.ArrayList;
import java.util.List;

import app.scheduler.SchedulerProvider;

import org.threeten.bp.OffsetDateTime;

import app.exception.NotFoundException;

import app.model.booking.PassDetails;

import app.mapper.PassMapper;

import app.ui2.Logger;

public class PaperPassRepository {
  /**
   * Package-private so that PaperPassRepositoryMembersInjector can set it. Used for queries,
   * mutations and the local store.
   */
  AWSAppSyncClient client;

  /**
   * Supplies the schedulers: trampoline for the add cache pass, io for the delete cache pass, and
   * main thread for both detached mutations.
   */
  SchedulerProvider userDataSource;

  /**
   * Formats the creation and modification timestamps of a new pass.
   */
  private DateTimeParser dateTimeParser;

  /**
   * Formats a pass's start date for both add payloads.
   */
  private DateFormatter referenceCache;

  /**
   * Turns countries, validity period and validity amount into JSON strings for the optimistic add
   * data.
   */
  private Gson gson;

  public PaperPassRepository() {
    this.dateTimeParser = new DateTimeParser();
    this.referenceCache = new DateFormatter();
    this.gson = new Gson();
  }

  /**
   * Retrieve AWS records for passes based on the given response fetcher details.
   *
   * @param responseFetcher Response cache strategy.
   * @return A single emitting the list of Paper pass records from AWS.
   */
  public Single<List<PassDetails>> getPaperPasses(ResponseFetcher responseFetcher) {
    // A null cursor requests the first page. Each next page is concatenated after the previous
    // one, so toList keeps server order before flattening. If any page fails, the whole Single
    // fails.
    return fetchPassRefsPage(responseFetcher, null)
        .toList()
        .map(PaperPassRepository::flattenPassRefs)
        .map(PassMapper::mapPasses);
  }

  public Completable addPaperPass(PassDetails passDetails) {
    return addPaperPassOptimistic(passDetails);
  }

  /**
   * Both payloads are built up front. andThen starts the mutation step only after the cache
   * rewrite has completed.
   */
  public Completable deletePassRef(String passId) {
    DeleteRenvaTiaMutation.Data deleteInput = toDeleteInput(passId);
    DeleteRenvaTiaMutation deleteMutationPayload = toDeleteMutationInput(passId);
    return fetchAndDeletePassRef(deleteInput)
        .andThen(Completable.create(emitter -> commitDeletePassRef(deleteInput, deleteMutationPayload, emitter)));
  }

  private void commitDeletePassRef(DeleteRenvaTiaMutation.Data deleteInput,
      DeleteRenvaTiaMutation deleteMutationPayload, CompletableEmitter emitter) {
    // emitter.onComplete() is called without waiting for the server answer. Success or failure of the
    // mutation only reaches the log handlers.
    addPassRefMutation(deleteInput, deleteMutationPayload);
    emitter.onComplete();
  }

  private Completable addPaperPassOptimistic(PassDetails passDetails) {
    // One timestamp feeds both payloads, so creation and modification times match in the cache and
    // in the mutation.
    OffsetDateTime now = OffsetDateTime.now();
    CreateRenvaTiaMutation.Data addInput = toAddInput(
        passDetails, now);
    CreateRenvaTiaMutation addMutationPayload = toAddMutationInput(passDetails, now);
    // If the cache write fails, the error ends the chain here, before the mutation is sent.
    return fetchAndAddPaperPass(addInput)
        .andThen(Completable.create(emitter -> commitAdd(addMutationPayload, addInput, emitter)));
  }

  /**
   * A null data object, null page object or null list is skipped, so a partly empty response gives
   * a shorter list instead of an error.
   */
  private static List<GetAllPaperPassesQuery.Renvatia> flattenPassRefs(
      List<GetAllPaperPassesQuery.Data> pageApiList) {
    List<GetAllPaperPassesQuery.Renvatia> passApiList = new ArrayList<>();
    for (GetAllPaperPassesQuery.Data passes : pageApiList) {
      if (passes != null && passes.getPaperPasses() != null
          && passes.getPaperPasses().getPaperpasses() != null) {
        passApiList.addAll(passes.getPaperPasses().getPaperpasses());
      }
    }
    return passApiList;
  }

  private Observable<GetAllPaperPassesQuery.Data> fetchPassRefs(ResponseFetcher responseFetcher,
      String nextFrom) {
    // Observable.create defers the request: nothing is enqueued until subscription, and each
    // subscription enqueues a new query.
    return Observable.create(emitter -> requestPassRefs(nextFrom, responseFetcher, emitter));
  }

  private Observable<GetAllPaperPassesQuery.Data> fetchPassRefsPage(
      ResponseFetcher responseFetcher,
      String nextFrom) {
    // fetchPassRefs emits one page. concatMap either ends the stream there or appends the rest,
    // fetched recursively.
    return fetchPassRefs(responseFetcher, nextFrom)
        .concatMap(passRef -> fetchNextPage(responseFetcher, passRef));
  }

  /**
   * Turns one query callback into one page: either onNext followed by onComplete, or a single
   * error.
   */
  static final class QueryObserver extends com.apollographql.apollo.GraphQLCall.Callback<GetAllPaperPassesQuery.Data> {

    private final ObservableEmitter<GetAllPaperPassesQuery.Data> emitter;

    QueryObserver(ObservableEmitter<GetAllPaperPassesQuery.Data> emitter) {
      this.emitter = emitter;
    }

    @Override
    public void onResponse(Response<GetAllPaperPassesQuery.Data> response) {
      // A missing data object or a missing page is reported as NotFoundException. The cache-only
      // reads in the add and delete paths turn this into an empty list.
      if (response.data() == null || response.data().getPaperPasses() == null) {
        if (!emitter.isDisposed()) {
          emitter.onError(new NotFoundException("No paper pass references found."));
        }
      } else {
        emitter.onNext(response.data());
        emitter.onComplete();
      }
    }

    @Override
    public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
      if (!emitter.isDisposed()) {
        emitter.onError(e);
      }
    }
  }

  /**
   * Turns a mutation callback into a Completable. A response with GraphQL errors becomes a generic
   * Exception. Failures reported through onFailure pass through unchanged.
   */
  static final class MutationObserver<T> extends com.apollographql.apollo.GraphQLCall.Callback<T> {

    private final CompletableEmitter emitter;

    MutationObserver(CompletableEmitter emitter) {
      this.emitter = emitter;
    }

    @Override
    public void onResponse(Response<T> response) {
      // Success depends only on hasErrors() being false; the response data itself is not
      // inspected.
      if (!response.hasErrors()) {
        if (!emitter.isDisposed()) {
          emitter.onComplete();
        }
      } else {
        if (!emitter.isDisposed()) {
          emitter.onError(new Exception("Mutation error for RenvaTia object."));
        }
      }
    }

    @Override
    public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
      if (!emitter.isDisposed()) {
        emitter.onError(e);
      }
    }
  }

  private CreateRenvaTiaMutation.Data toAddInput(PassDetails passDetails,
      OffsetDateTime dateTime) {
    // Positional arguments: the typename is fixed as "RenvaTia", both timestamps come from the
    // same dateTime, three nested values go through Gson, and the last argument is null.
    CreateRenvaTiaMutation.CreateRenvaTia passInput =
        new CreateRenvaTiaMutation.CreateRenvaTia(
            "RenvaTia",
            passDetails.getId(),
            passDetails.getPassCoverNumber(),
            dateTimeParser.format(dateTime),
            dateTimeParser.format(dateTime),
            passDetails.getTripId(),
            passDetails.getBrand(),
            passDetails.getProductType(),
            gson.toJson(passDetails.getCountries()),
            passDetails.getTravellingClass(),
            gson.toJson(passDetails.getValidityPeriod()),
            gson.toJson(passDetails.getValidityAmount()),
            referenceCache.format(passDetails.getStartDate()),
            passDetails.getRemark(),
            null);
    return new CreateRenvaTiaMutation.Data(passInput);
  }

  private DeleteRenvaTiaMutation.Data toDeleteInput(String passId) {
    // Only the typename and the id are filled. deletePassRefOptimistic reads the id back to find
    // the cached entry.
    DeleteRenvaTiaMutation.DeletedRenvaTia migratedPassInput =
        new DeleteRenvaTiaMutation.DeletedRenvaTia("RenvaTia", passId);
    return new DeleteRenvaTiaMutation.Data(migratedPassInput);
  }

  private void requestPassRefs(String nextFrom, ResponseFetcher responseFetcher,
      ObservableEmitter<GetAllPaperPassesQuery.Data> emitter) {
    QueryObserver queryObserver = new QueryObserver(emitter);
    // A page holds at most 100 passes. nextFrom is the server cursor and is null for the first
    // page.
    client.query(
        GetAllPaperPassesQuery.builder()
            .setLimit(100)
            .setNextFrom(nextFrom)
            .build())
        .responseFetcher(responseFetcher)
        .enqueue(queryObserver);
  }

  private ObservableSource fetchNextPage(ResponseFetcher responseFetcher,
      GetAllPaperPassesQuery.Data response) {
    // QueryObserver has already rejected a null getPaperPasses(), so only the cursor is checked
    // here. Example: page one returns cursor "c1", so page two is requested with "c1". If page two
    // returns null, the stream ends with two pages.
    if (response.getPaperPasses().getNextFrom() == null) {
      return Observable.just(response);
    } else {
      return Observable.just(response)
          .concatWith(fetchPassRefsPage(responseFetcher, response.getPaperPasses().getNextFrom()));
    }
  }

  private void commitAdd(CreateRenvaTiaMutation addMutationPayload,
      CreateRenvaTiaMutation.Data addPassInput,
      CompletableEmitter emitter) {
    // As with delete, the add mutation runs detached, and emitter.onComplete() is called without waiting
    // for its result.
    sendAddOptimistic(addMutationPayload, addPassInput);
    emitter.onComplete();
  }

  private CreateRenvaTiaMutation toAddMutationInput(PassDetails passDetails,
      OffsetDateTime dateTime) {
    // Mutation variables. Unlike toAddInput, countries and the validity fields come from
    // PassDetails' own *Json getters rather than from Gson, and the remark is sent as the issuer.
    return CreateRenvaTiaMutation
        .builder()
        .setRenvaTia(Pass.builder()
            .setId(passDetails.getId())
            .setPassCoverNumber(passDetails.getPassCoverNumber())
            .setCreateDateTime(dateTimeParser.format(dateTime))
            .setModificationDateTime(dateTimeParser.format(dateTime))
            .setTripId(passDetails.getTripId())
            .setBrand(passDetails.getBrand())
            .setProductType(passDetails.getProductType())
            .setCountries(passDetails.getCountriesJson())
            .setTravellingClass(passDetails.getTravellingClass())
            .setValidityPeriod(passDetails.getValidityPeriodJson())
            .setValidityAmount(passDetails.getValidityAmountJson())
            .setStartDate(referenceCache.format(passDetails.getStartDate()))
            .setIssuer(passDetails.getRemark())
            .build())
        .build();
  }

  private Completable fetchAndAddPaperPass(CreateRenvaTiaMutation.Data addPassInput) {
    // CACHE_ONLY reads every cached page without using the network. On any error, such as no
    // cached first page, an empty list is used, so the add still builds a fresh page.
    return fetchPassRefsPage(AppSyncResponseFetchers.CACHE_ONLY, null)
        .toList()
        .subscribeOn(userDataSource.trampolineScheduler())
        .observeOn(userDataSource.trampolineScheduler())
        .onErrorReturnItem(new ArrayList<>())
        .flatMapCompletable(passList -> addPaperPassResult(addPassInput, passList));
  }

  private CompletableSource addPaperPassResult(CreateRenvaTiaMutation.Data addPassInput,
      List<GetAllPaperPassesQuery.Data> response) {
    return addPaperPassLocally(addPassInput, response);
  }

  private Completable addPaperPassLocally(CreateRenvaTiaMutation.Data addPassInput,
      List<GetAllPaperPassesQuery.Data> response) {
    // Only the first page is changed, and the new pass is appended to it even when later pages
    // exist. With no pages, a fresh page with type "RenvaTia" and no cursor is built.
    List<GetAllPaperPassesQuery.Renvatia> optimisticPassList = new ArrayList<>();
    // Page one's getPaperPasses() is non-null here, because QueryObserver fails on a null one.
    if (response.size() > 0 && response.get(0).getPaperPasses().getPaperpasses() != null) {
      optimisticPassList = response.get(0).getPaperPasses().getPaperpasses();
    }

    // The list is copied before appending, so the list taken from the cached response object stays
    // unchanged.
    optimisticPassList = appendPaperPass(new ArrayList<>(optimisticPassList), addPassInput);

    String typeName =
        response.size() > 0 ? response.get(0).getPaperPasses().getTypename() : "RenvaTia";
    String nextFrom = response.size() > 0 ? response.get(0).getPaperPasses().getNextFrom() : null;

    GetAllPaperPassesQuery.Data optimisticPassRef =
        new GetAllPaperPassesQuery.Data(
            new GetAllPaperPassesQuery.GetPaperPasses(
                typeName,
                optimisticPassList,
                nextFrom));

    // These are the same variables as the first-page request (limit 100, null cursor). The write
    // therefore replaces the cached first page that a later read with these variables returns.
    GetAllPaperPassesQuery getAllPassesQuery = GetAllPaperPassesQuery
        .builder()
        .setLimit(100)
        .setNextFrom(null)
        .build();

    try {
      // On failure the add path returns Completable.error(e) with the exception, whereas the delete
      // path returns the same value as on success.
      client.getStore().write(getAllPassesQuery, optimisticPassRef).execute();
      return Completable.complete();
    } catch (com.apollographql.apollo.exception.ApolloException e) {
      Logger.errorWithCause(e, "Failed to add Paper Pass optimistically");
      return Completable.error(e);
    }
  }

  @SuppressLint("CheckResult")
  private void sendAddOptimistic(CreateRenvaTiaMutation addMutationPayload,
      CreateRenvaTiaMutation.Data addPassInput) {
    // Subscribed here and not returned, so the caller can neither observe nor cancel the mutation.
    // The returned Disposable is dropped, which the CheckResult suppression covers. Outcomes reach
    // only logAddSuccess and logAddError.
    Completable.create(emitter -> sendAddMutation(addMutationPayload, addPassInput, emitter))
        .subscribeOn(userDataSource.mainThreadScheduler())
        .subscribe(
            PaperPassRepository::logAddSuccess,
            PaperPassRepository::logAddError
        );
  }

  private void sendAddMutation(CreateRenvaTiaMutation addMutationPayload,
      CreateRenvaTiaMutation.Data addInput, CompletableEmitter emitter) {
    MutationObserver<CreateRenvaTiaMutation.Data> mutationObserver =
        new MutationObserver<>(emitter);
    // addInput goes in as mutate's second argument, the optimistic response data. The observer
    // settles the Completable when the server answers.
    client.mutate(addMutationPayload,
        addInput).enqueue(mutationObserver);
  }

  private static void logAddSuccess() {
    Logger.debug("PassRef ADD mutation succeeded!");
  }

  private static void logAddError(Throwable throwable) {
    Logger.errorWithCause(throwable, "Error trying to execute PassRef ADD mutation");
  }

  private List<GetAllPaperPassesQuery.Renvatia> appendPaperPass(
      List<GetAllPaperPassesQuery.Renvatia> optimisticPassList,
      CreateRenvaTiaMutation.Data addPassInput) {
    // Arguments follow the Renvatia constructor order. The last one repeats the modification
    // time.
    optimisticPassList.add(
        new GetAllPaperPassesQuery.Renvatia(
            addPassInput.getCreateRenvaTia().get__typename(),
            addPassInput.getCreateRenvaTia().getId(),
            addPassInput.getCreateRenvaTia().getPassCoverNumber(),
            addPassInput.getCreateRenvaTia().getCreateDateTime(),
            addPassInput.getCreateRenvaTia().getModificationDateTime(),
            addPassInput.getCreateRenvaTia().getTripId(),
            addPassInput.getCreateRenvaTia().getBrand(),
            addPassInput.getCreateRenvaTia().getProductType(),
            addPassInput.getCreateRenvaTia().getCountries(),
            addPassInput.getCreateRenvaTia().getTravellingClass(),
            addPassInput.getCreateRenvaTia().getValidityPeriod(),
            addPassInput.getCreateRenvaTia().getValidityAmount(),
            addPassInput.getCreateRenvaTia().getStartDate(),
            addPassInput.getCreateRenvaTia().getIssuer(),
            addPassInput.getCreateRenvaTia().getModificationDateTime())
    );
    // Returns the same list it was given, one item longer.
    return optimisticPassList;
  }

  private Completable fetchAndDeletePassRef(DeleteRenvaTiaMutation.Data deletePassInput) {
    // Same cache-only read as the add path, but on the io scheduler. An error again falls back to
    // an empty list, which makes the local delete step do nothing.
    return fetchPassRefsPage(AppSyncResponseFetchers.CACHE_ONLY, null)
        .toList()
        .subscribeOn(userDataSource.ioScheduler())
        .observeOn(userDataSource.ioScheduler())
        .onErrorReturnItem(new ArrayList<>())
        .flatMapCompletable(passList -> deletePassRefLocally(deletePassInput, passList));
  }

  private CompletableSource deletePassRefLocally(DeleteRenvaTiaMutation.Data deletePassInput,
      List<GetAllPaperPassesQuery.Data> passList) {
    return deletePassRefOptimistic(deletePassInput, passList);
  }

  private Completable deletePassRefOptimistic(DeleteRenvaTiaMutation.Data deletePassInput,
      List<GetAllPaperPassesQuery.Data> optimisticPaperPassList) {
    // Guard for delete data without an entry; nothing is written.
    if (deletePassInput.getDeleteRenvaTia() == null) {
      return Completable.complete();
    }

    String deletedPassID = deletePassInput.getDeleteRenvaTia().getId();
    // Searches all cached pages. -1 means the pass is on none of them, and the local step
    // completes without writing.
    int passListIndex = indexOfPassRef(optimisticPaperPassList, deletedPassID);

    if (passListIndex != -1) {
      List<GetAllPaperPassesQuery.Renvatia> optimisticPassList =
          optimisticPaperPassList.get(passListIndex).getPaperPasses().getPaperpasses();
      // Works on a copy, and removePassRef returns yet another copy.
      optimisticPassList = removePassRef(new ArrayList<>(optimisticPassList), deletedPassID);

      String typeName = optimisticPaperPassList.get(passListIndex).getPaperPasses().getTypename();
      String nextFrom = optimisticPaperPassList.get(passListIndex).getPaperPasses().getNextFrom();

      GetAllPaperPassesQuery.Data optimisticPassRef =
          new GetAllPaperPassesQuery.Data(
              new GetAllPaperPassesQuery.GetPaperPasses(
                  typeName,
                  optimisticPassList,
                  nextFrom));

      // The cursor that fetched page i is the nextFrom of page i-1, so this rebuilds the variables
      // that page was cached under. Example: pages with cursors "a" and "b" and the pass on page 1
      // give prevPage "a". On page 0 the result is null, the first-page key.
      String prevPage = passListIndex == 0 ? null :
          optimisticPaperPassList.get(passListIndex - 1).getPaperPasses().getNextFrom();

      GetAllPaperPassesQuery getAllPassesQuery = GetAllPaperPassesQuery
          .builder()
          .setLimit(100)
          .setNextFrom(prevPage)
          .build();

      try {
        client.getStore().write(getAllPassesQuery, optimisticPassRef).execute();
        return Completable.complete();
      } catch (com.apollographql.apollo.exception.ApolloException e) {
        Logger.errorWithCause(e, "Failed to delete PassRef optimistically");
        return Completable.complete();
      }
    } else {
      return Completable.complete();
    }
  }

  private int indexOfPassRef(List<GetAllPaperPassesQuery.Data> passListApi,
      String objectIdToFind) {
    // Returns the index of the first page that holds a pass with this id. Null pages or null lists
    // are skipped.
    for (int sublistIndex = 0; sublistIndex < passListApi.size(); sublistIndex++) {
      GetAllPaperPassesQuery.GetPaperPasses getPaperPasses =
          passListApi.get(sublistIndex).getPaperPasses();
      if (getPaperPasses != null) {
        List<GetAllPaperPassesQuery.Renvatia> paperPassList =
            getPaperPasses.getPaperpasses();
        if (paperPassList != null) {
          for (GetAllPaperPassesQuery.Renvatia paperPass : paperPassList) {
            if (paperPass.getId().equals(objectIdToFind)) {
              return sublistIndex;
            }
          }
        }
      }
    }
    return -1;
  }

  private List<GetAllPaperPassesQuery.Renvatia> removePassRef(
      List<GetAllPaperPassesQuery.Renvatia> optimisticPaperPassList, String deletedPassID) {
    int passRefIndexToRemove = -1;
    // Only the first matching entry is removed; a later entry with the same id stays.
    for (int i = 0; i < optimisticPaperPassList.size(); i++) {
      if (optimisticPaperPassList.get(i).getId().equals(deletedPassID)) {
        passRefIndexToRemove = i;
        break;
      }
    }

    if (passRefIndexToRemove != -1) {
      optimisticPaperPassList.remove(passRefIndexToRemove);
    }
    // A new list is returned even when nothing was removed.
    return new ArrayList<>(optimisticPaperPassList);
  }

  private DeleteRenvaTiaMutation toDeleteMutationInput(String selectedPassRefId) {
    // The mutation needs only the pass id, set through setPaperPasssId.
    return DeleteRenvaTiaMutation
        .builder()
        .setPaperPasssId(selectedPassRefId)
        .build();
  }

  @SuppressLint("CheckResult")
  private void addPassRefMutation(DeleteRenvaTiaMutation.Data deletePassInput,
      DeleteRenvaTiaMutation deleteMutationPayload) {
    // Sends the delete mutation on its own subscription on the main-thread scheduler. As in
    // sendAddOptimistic, the Disposable is dropped and outcomes reach only the delete log
    // handlers.
    Completable.create(emitter -> sendDeleteMutation(deleteMutationPayload, deletePassInput, emitter))
        .subscribeOn(userDataSource.mainThreadScheduler())
        .subscribe(
            PaperPassRepository::logDeleteSuccess,
            PaperPassRepository::logDeleteError
        );
  }

  private void sendDeleteMutation(DeleteRenvaTiaMutation deleteMutationPayload,
      DeleteRenvaTiaMutation.Data deleteInput,
      CompletableEmitter emitter) {
    MutationObserver<DeleteRenvaTiaMutation.Data> mutationObserver =
        new MutationObserver<>(emitter);
    // deleteInput goes in as mutate's second argument, the optimistic response data.
    client.mutate(deleteMutationPayload,
        deleteInput).enqueue(mutationObserver);
  }

  private static void logDeleteSuccess() {
    Logger.debug("RenvaTia DELETE mutation succeeded!");
  }

  private static void logDeleteError(Throwable throwable) {
    Logger.errorWithCause(throwable, "Error trying to execute RenvaTia DELETE mutation");
  }
}
