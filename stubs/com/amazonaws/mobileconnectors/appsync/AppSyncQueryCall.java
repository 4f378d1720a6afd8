// Stands for com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall of the AWS AppSync Android
// client (not served here): a query call whose response fetcher says where the answer comes from.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public interface AppSyncQueryCall<T> extends GraphQLCall<T> {

  AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher);
}
