// Stands for com.apollographql.apollo.cache.CacheHeaders of the AWS AppSync Android client runtime
// (not served here): options passed with a cache read. Only NONE is used.
package com.apollographql.apollo.cache;

public final class CacheHeaders {

  public static final CacheHeaders NONE = new CacheHeaders();

  private CacheHeaders() {
  }
}
