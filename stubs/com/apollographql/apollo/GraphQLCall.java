// Stands for com.apollographql.apollo.GraphQLCall of the AWS AppSync Android client runtime
// (aws-android-sdk-appsync, not served here): one query or mutation call, run with enqueue; the
// answer or the failure goes to the Callback on a background thread.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public interface GraphQLCall<T> {

  void enqueue(Callback<T> callback);

  void cancel();

  boolean isCanceled();

  abstract class Callback<T> {

    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(ApolloException e);
  }
}
