// Stands for com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers of the AWS
// AppSync Android client (not served here): the response-fetcher policies. AWSAppSyncClient's calls
// tell them apart by identity:
//  CACHE_ONLY    answer from the cache; on a miss an empty response (no data, no errors)
//  NETWORK_ONLY  answer from the server
//  CACHE_FIRST   the cache, on a miss the server (the default for queries)
//  NETWORK_FIRST the server, when that fails the cache, when that misses too the server's failure
//  CACHE_AND_NETWORK  here served like CACHE_FIRST (one response; the real client answers twice)
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {

  public static final ResponseFetcher CACHE_ONLY = new Policy("CACHE_ONLY");

  public static final ResponseFetcher NETWORK_ONLY = new Policy("NETWORK_ONLY");

  public static final ResponseFetcher CACHE_FIRST = new Policy("CACHE_FIRST");

  public static final ResponseFetcher NETWORK_FIRST = new Policy("NETWORK_FIRST");

  public static final ResponseFetcher CACHE_AND_NETWORK = new Policy("CACHE_AND_NETWORK");

  private AppSyncResponseFetchers() {
  }

  private static final class Policy implements ResponseFetcher {
    private final String name;

    Policy(String name) {
      this.name = name;
    }

    @Override public String toString() {
      return name;
    }
  }
}
