// Stands for com.apollographql.apollo.cache.normalized.CacheKey of the AWS AppSync Android client
// runtime (not served here): the key of a record in the normalized cache.
package com.apollographql.apollo.cache.normalized;

public final class CacheKey {

  public static final CacheKey NO_KEY = new CacheKey("");

  private final String key;

  private CacheKey(String key) {
    this.key = key;
  }

  public static CacheKey from(String key) {
    return new CacheKey(key);
  }

  public String key() {
    return key;
  }

  @Override public String toString() {
    return key;
  }
}
