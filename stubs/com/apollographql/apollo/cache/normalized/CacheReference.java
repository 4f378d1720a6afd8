// Stands for com.apollographql.apollo.cache.normalized.CacheReference of the AWS AppSync Android
// client runtime (not served here): a record field value that points at another record by its key.
package com.apollographql.apollo.cache.normalized;

public final class CacheReference {

  private final String key;

  public CacheReference(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }

  @Override public boolean equals(Object o) {
    return o instanceof CacheReference && ((CacheReference) o).key.equals(key);
  }

  @Override public int hashCode() {
    return key.hashCode();
  }

  @Override public String toString() {
    return key;
  }
}
