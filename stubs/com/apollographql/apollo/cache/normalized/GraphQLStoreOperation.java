// Stands for com.apollographql.apollo.cache.normalized.GraphQLStoreOperation of the AWS AppSync
// Android client runtime (not served here): a store read or write that runs when executed.
package com.apollographql.apollo.cache.normalized;

import com.apollographql.apollo.exception.ApolloException;

public abstract class GraphQLStoreOperation<T> {

  protected abstract T perform();

  public final T execute() throws ApolloException {
    try {
      return perform();
    } catch (RuntimeException e) {
      throw new ApolloException("Failed to perform store operation", e);
    }
  }
}
