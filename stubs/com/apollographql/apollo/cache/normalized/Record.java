// Stands for com.apollographql.apollo.cache.normalized.Record of the AWS AppSync Android client
// runtime (not served here): one object of the normalized cache, its fields by cache key; an object
// field holds a CacheReference, a list of objects a list of them.
package com.apollographql.apollo.cache.normalized;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Record {

  private final String key;

  private final Map<String, Object> fields = new LinkedHashMap<>();

  public Record(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }

  public Map<String, Object> fields() {
    return fields;
  }
}
