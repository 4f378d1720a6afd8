// Stands for com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient of the AWS AppSync Android
// client (aws-android-sdk-appsync, not served here): a small working GraphQL client. A call sends
// the operation's queryDocument() and the JSON of its variables().marshaller() output as
// POST {"query": ..., "variables": {...}} to the server URL it was built with (through the OkHttp
// client it was given, so that client's interceptors apply), reads the answer's `data` through the
// operation's own responseFieldMapper() and its `errors` into the Response, and keeps the data in an
// in-memory AppSyncStore. Queries honour the AppSyncResponseFetchers policies (CACHE_FIRST unless
// set); mutations go to the server one at a time, in the order they were made (as the real client's
// mutation queue sends them). Callbacks run on a background thread. With a
// cognitoUserPoolsAuthProvider, each request carries its token as the Authorization header.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;
import com.amazonaws.mobileconnectors.appsync.cache.normalized.AppSyncStore;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.amazonaws.mobileconnectors.appsync.internal.MapInputFieldWriter;
import com.amazonaws.mobileconnectors.appsync.internal.MapResponseReader;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs calls on its own daemon threads (queries on a pool, mutations through a single thread) and
 * keeps its cache and mutation queue only in memory, so nothing outlives the process, unlike the
 * real client, which can keep both in a local database.
 */
public class AWSAppSyncClient {

  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private final String serverUrl;

  private final OkHttpClient okHttpClient;

  private final AppSyncStore store = new AppSyncStore();

  private final AtomicInteger pendingMutations = new AtomicInteger();

  private final ExecutorService dispatcher = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "AppSync dispatcher");
    thread.setDaemon(true);
    return thread;
  });

  private final ExecutorService mutationQueue = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "AppSync mutation queue");
    thread.setDaemon(true);
    return thread;
  });

  private AWSAppSyncClient(Builder builder) {
    this.serverUrl = builder.serverUrl;
    this.okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
  }

  public static Builder builder() {
    return new Builder();
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
    return new Call<>(query, AppSyncResponseFetchers.CACHE_FIRST);
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(Mutation<D, T, V> mutation) {
    return new Call<>(mutation, AppSyncResponseFetchers.NETWORK_ONLY);
  }

  /** The optimistic data is written into the cache at once (its objects with ids into their records), then the mutation is sent. */
  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(Mutation<D, T, V> mutation,
      D withOptimisticUpdates) {
    // The optimistic data goes straight into the shared records and stays there even if the
    // mutation later fails, whereas the real client holds optimistic writes in a separate layer
    // and rolls them back once the mutation answers.
    store.writeData(mutation, withOptimisticUpdates);
    return mutate(mutation);
  }

  public AppSyncStore getStore() {
    return store;
  }

  public void clearCaches() throws ClearCacheException {
    store.clear();
  }

  public boolean isMutationQueueEmpty() {
    return pendingMutations.get() == 0;
  }

  public static class Builder {
    private String serverUrl;
    private OkHttpClient okHttpClient;

    Builder() {
    }

    /**
     * Ignored in this stub, whereas the real client uses the context for its local database and
     * its persisted offline mutations.
     */
    public Builder context(Context context) {
      return this;
    }

    public Builder serverUrl(String serverUrl) {
      this.serverUrl = serverUrl;
      return this;
    }

    /**
     * Ignored in this stub; only serverUrl decides where requests go, whereas the real client uses
     * the region when it signs requests for IAM auth.
     */
    public Builder region(Regions region) {
      return this;
    }

    public Builder okHttpClient(OkHttpClient okHttpClient) {
      this.okHttpClient = okHttpClient;
      return this;
    }

    /** Each request then carries the provider's latest token (the user's ID token) as its Authorization header. */
    public Builder cognitoUserPoolsAuthProvider(com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider provider) {
      // Only Cognito user pool tokens are supported here, and they are sent as the raw
      // Authorization header by an OkHttp interceptor added to the client given so far.
      this.okHttpClient = (okHttpClient != null ? okHttpClient : new OkHttpClient()).newBuilder().addInterceptor(chain -> {
        String token;
        try {
          token = provider.getLatestAuthToken();
        } catch (RuntimeException e) {
          throw new IOException("Failed to get the auth token", e);
        }
        return chain.proceed(chain.request().newBuilder().header("Authorization", token).build());
      }).build();
      return this;
    }

    public AWSAppSyncClient build() {
      if (serverUrl == null) {
        throw new IllegalArgumentException("No serverUrl given");
      }
      return new AWSAppSyncClient(this);
    }
  }

  private final class Call<D extends Operation.Data, T, V extends Operation.Variables>
      implements AppSyncQueryCall<T>, AppSyncMutationCall<T> {
    private final Operation<D, T, V> operation;
    private ResponseFetcher fetcher;
    private volatile boolean canceled;
    private volatile okhttp3.Call httpCall;

    Call(Operation<D, T, V> operation, ResponseFetcher fetcher) {
      this.operation = operation;
      this.fetcher = fetcher;
    }

    @Override public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
      this.fetcher = fetcher;
      return this;
    }

    @Override public void enqueue(final Callback<T> callback) {
      final boolean mutation = operation instanceof Mutation;
      if (mutation) {
        pendingMutations.incrementAndGet();
      }
      (mutation ? mutationQueue : dispatcher).execute(() -> {
        Response<T> response = null;
        ApolloException failure = null;
        try {
          response = fetch();
        } catch (ApolloException e) {
          failure = e;
        } finally {
          if (mutation) {
            pendingMutations.decrementAndGet();
          }
        }
        if (canceled) {
          return;
        }
        if (failure != null) {
          callback.onFailure(failure);
        } else {
          callback.onResponse(response);
        }
      });
    }

    @Override public void cancel() {
      canceled = true;
      okhttp3.Call call = httpCall;
      if (call != null) {
        call.cancel();
      }
    }

    @Override public boolean isCanceled() {
      return canceled;
    }

    private Response<T> fetch() throws ApolloException {
      if (fetcher == AppSyncResponseFetchers.NETWORK_ONLY) {
        return network();
      }
      if (fetcher == AppSyncResponseFetchers.NETWORK_FIRST) {
        try {
          return network();
        } catch (ApolloException e) {
          Response<T> cached = store.readResponse(operation);
          if (cached == null) {
            throw e;
          }
          return cached;
        }
      }
      Response<T> cached = store.readResponse(operation);
      if (cached != null) {
        return cached;
      }
      if (fetcher == AppSyncResponseFetchers.CACHE_ONLY) {
        return Response.<T>builder(operation).fromCache(true).build();
      }
      return network();
    }

    private Response<T> network() throws ApolloException {
      JsonObject body = new JsonObject();
      body.addProperty("query", operation.queryDocument());
      String json;
      try {
        body.add("variables", new GsonBuilder().serializeNulls().create()
            .toJsonTree(MapInputFieldWriter.write(operation.variables().marshaller())));
        json = new GsonBuilder().serializeNulls().create().toJson(body);
      } catch (IOException e) {
        throw new ApolloException("Failed to write the variables", e);
      }
      String answer;
      okhttp3.Call call = okHttpClient.newCall(new Request.Builder().url(serverUrl).post(RequestBody.create(JSON, json)).build());
      httpCall = call;
      try (okhttp3.Response http = call.execute()) {
        if (!http.isSuccessful()) {
          throw new ApolloException("HTTP " + http.code() + " " + http.message());
        }
        answer = http.body().string();
      } catch (IOException e) {
        throw new ApolloException("Failed to execute http call", e);
      }
      try {
        JsonObject root = JsonParser.parseString(answer).getAsJsonObject();
        Response.Builder<T> response = Response.<T>builder(operation).fromCache(false).errors(errors(root.get("errors")));
        JsonElement data = root.get("data");
        if (data != null && data.isJsonObject()) {
          @SuppressWarnings("unchecked")
          D mapped = operation.responseFieldMapper().map(new MapResponseReader((Map<String, Object>) toJava(data)));
          store.writeData(operation, mapped);
          response.data(operation.wrapData(mapped));
        }
        return response.build();
      } catch (RuntimeException e) {
        throw new ApolloException("Failed to parse http response", e);
      }
    }
  }

  private static List<Error> errors(JsonElement element) {
    List<Error> errors = new ArrayList<>();
    if (element == null || !element.isJsonArray()) {
      return errors;
    }
    for (JsonElement item : element.getAsJsonArray()) {
      @SuppressWarnings("unchecked")
      Map<String, Object> fields = (Map<String, Object>) toJava(item);
      Object message = fields.remove("message");
      List<Error.Location> locations = new ArrayList<>();
      Object where = fields.remove("locations");
      if (where instanceof List) {
        for (Object location : (List<?>) where) {
          Map<?, ?> at = (Map<?, ?>) location;
          locations.add(new Error.Location(((Number) at.get("line")).longValue(), ((Number) at.get("column")).longValue()));
        }
      }
      errors.add(new Error(message == null ? null : message.toString(), locations, fields));
    }
    return errors;
  }

  /** JSON to maps, lists, strings, booleans and numbers (BigDecimal). */
  private static Object toJava(JsonElement element) {
    if (element == null || element.isJsonNull()) {
      return null;
    }
    if (element.isJsonObject()) {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
        map.put(entry.getKey(), toJava(entry.getValue()));
      }
      return map;
    }
    if (element.isJsonArray()) {
      List<Object> list = new ArrayList<>();
      for (JsonElement item : (JsonArray) element) {
        list.add(toJava(item));
      }
      return list;
    }
    if (element.getAsJsonPrimitive().isBoolean()) {
      return element.getAsBoolean();
    }
    if (element.getAsJsonPrimitive().isNumber()) {
      return element.getAsBigDecimal();
    }
    return element.getAsString();
  }
}
