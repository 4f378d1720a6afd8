// Stands for com.apollographql.apollo.fetcher.ResponseFetcher of the AWS AppSync Android client
// runtime (not served here): a policy saying whether a call answers from the cache, the network or both.
// The policies themselves are the constants of AppSyncResponseFetchers.
package com.apollographql.apollo.fetcher;

public interface ResponseFetcher {
}
