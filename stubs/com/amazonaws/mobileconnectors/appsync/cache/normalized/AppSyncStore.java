// Stands for com.amazonaws.mobileconnectors.appsync.cache.normalized.AppSyncStore of the AWS AppSync
// Android client (not served here): the client's cache, in memory only. It keeps
//  - each operation's data by operation and variables (what cache-only/cache-first calls answer from),
//  - the same data normalized into Records by path, the way the runtime keys them without ids: a
//    root field's object under its field cache key (e.g. getTrips({"limit":100,"nextFrom":null})),
//    nested objects under parentKey.field, list items under parentKey.field.index; object fields
//    hold a CacheReference to the child record.
package com.amazonaws.mobileconnectors.appsync.cache.normalized;

import com.amazonaws.mobileconnectors.appsync.internal.MapInputFieldWriter;
import com.amazonaws.mobileconnectors.appsync.internal.MapResponseReader;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.cache.CacheHeaders;
import com.apollographql.apollo.cache.normalized.CacheKey;
import com.apollographql.apollo.cache.normalized.CacheReference;
import com.apollographql.apollo.cache.normalized.GraphQLStoreOperation;
import com.apollographql.apollo.cache.normalized.Record;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AppSyncStore {

  private final Map<String, Map<String, Object>> operations = new HashMap<>();

  private final Map<String, Record> records = new HashMap<>();

  /** The record keys each kept operation's data was written to (see remove). */
  private final Map<String, Set<String>> operationRecords = new HashMap<>();

  /** The key an operation's data is kept under: its document and its variables as JSON. */
  public static String operationKey(Operation<?, ?, ?> operation) {
    try {
      return operation.queryDocument() + new GsonBuilder().serializeNulls().create()
          .toJson(MapInputFieldWriter.write(operation.variables().marshaller()));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public synchronized Record read(String key, CacheHeaders cacheHeaders) {
    return records.get(key);
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLStoreOperation<Set<String>> write(
      final Operation<D, T, V> operation, final D operationData) {
    return new GraphQLStoreOperation<Set<String>>() {
      @Override protected Set<String> perform() {
        return writeData(operation, operationData);
      }
    };
  }

  public GraphQLStoreOperation<Set<String>> write(final GraphqlFragment fragment, final CacheKey cacheKey,
      final Operation.Variables variables) {
    return new GraphQLStoreOperation<Set<String>>() {
      @Override protected Set<String> perform() {
        synchronized (AppSyncStore.this) {
          String key = cacheKey.key();
          CacheWriter writer = new CacheWriter(key, key.isEmpty() ? "" : key + ".", variables);
          fragment.marshaller().marshal(writer);
          return writer.changed;
        }
      }
    };
  }

  /**
   * Drops the record under cacheKey, and the kept data of every operation that wrote that record,
   * so later cache reads of those operations miss. True when there was such a record.
   */
  public GraphQLStoreOperation<Boolean> remove(final CacheKey cacheKey) {
    return new GraphQLStoreOperation<Boolean>() {
      @Override protected Boolean perform() {
        synchronized (AppSyncStore.this) {
          for (Map.Entry<String, Set<String>> entry : new ArrayList<>(operationRecords.entrySet())) {
            if (entry.getValue().contains(cacheKey.key())) {
              operations.remove(entry.getKey());
              operationRecords.remove(entry.getKey());
            }
          }
          return records.remove(cacheKey.key()) != null;
        }
      }
    };
  }

  public GraphQLStoreOperation<Boolean> clearAll() {
    return new GraphQLStoreOperation<Boolean>() {
      @Override protected Boolean perform() {
        clear();
        return true;
      }
    };
  }

  public synchronized void clear() {
    operations.clear();
    records.clear();
    operationRecords.clear();
  }

  /**
   * A field's key in its record, as the runtime builds it: the field name, and when it has
   * arguments their values (variables resolved) as JSON sorted by name, e.g.
   * getTrips({"limit":100,"nextFrom":null}).
   */
  static String cacheKey(ResponseField field, Operation.Variables variables) {
    if (field.arguments() == null || field.arguments().isEmpty()) {
      return field.fieldName();
    }
    return field.fieldName() + "(" + new GsonBuilder().serializeNulls().disableHtmlEscaping().create()
        .toJson(resolve(field.arguments(), variables)) + ")";
  }

  private static Object resolve(Object value, Operation.Variables variables) {
    if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      if ("Variable".equals(map.get("kind")) && map.containsKey("variableName")) {
        return resolve(variables.valueMap().get(map.get("variableName")), variables);
      }
      Map<String, Object> sorted = new TreeMap<>();
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        sorted.put(String.valueOf(entry.getKey()), resolve(entry.getValue(), variables));
      }
      return sorted;
    }
    if (value instanceof List) {
      List<Object> list = new ArrayList<>();
      for (Object item : (List<?>) value) {
        list.add(resolve(item, variables));
      }
      return list;
    }
    if (value instanceof InputType) {
      try {
        return resolve(MapInputFieldWriter.write(((InputType) value).marshaller()), variables);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return value;
  }

  /** Keeps an operation's data (from the server, an optimistic update or a store write). */
  public synchronized Set<String> writeData(Operation<?, ?, ?> operation, Operation.Data data) {
    CacheWriter writer = new CacheWriter(operation instanceof Mutation ? "MUTATION_ROOT" : "QUERY_ROOT", "",
        operation.variables());
    data.marshaller().marshal(writer);
    operations.put(operationKey(operation), writer.tree);
    operationRecords.put(operationKey(operation), writer.changed);
    return writer.changed;
  }

  /** The operation's data read back from the cache through its own mapper; null on a miss. */
  public <D extends Operation.Data, T, V extends Operation.Variables> Response<T> readResponse(Operation<D, T, V> operation) {
    Map<String, Object> tree;
    synchronized (this) {
      tree = operations.get(operationKey(operation));
    }
    if (tree == null) {
      return null;
    }
    try {
      D data = operation.responseFieldMapper().map(new MapResponseReader(tree));
      return Response.<T>builder(operation).data(operation.wrapData(data)).fromCache(true).build();
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Writes one object: its fields into its record and into a plain tree keyed by response name. */
  private final class CacheWriter implements ResponseWriter {
    final Map<String, Object> tree = new LinkedHashMap<>();
    final Set<String> changed;
    final Record record;
    final String prefix;
    final Operation.Variables variables;

    CacheWriter(String key, String prefix, Operation.Variables variables) {
      this(key, prefix, variables, new LinkedHashSet<String>());
    }

    CacheWriter(String key, String prefix, Operation.Variables variables, Set<String> changed) {
      Record existing = records.get(key);
      this.record = existing != null ? existing : new Record(key);
      records.put(key, record);
      this.prefix = prefix;
      this.variables = variables;
      this.changed = changed;
      changed.add(key);
    }

    private void put(ResponseField field, Object treeValue, Object recordValue) {
      tree.put(field.responseName(), treeValue);
      record.fields().put(cacheKey(field, variables), recordValue);
    }

    private void putPlain(ResponseField field, Object value) {
      put(field, value, value);
    }

    private String childKey(ResponseField field) {
      return prefix + cacheKey(field, variables);
    }

    Object[] object(String key, ResponseFieldMarshaller marshaller) {
      if (marshaller == null) {
        return new Object[] {null, null};
      }
      CacheWriter child = new CacheWriter(key, key + ".", variables, changed);
      marshaller.marshal(child);
      return new Object[] {child.tree, new CacheReference(key)};
    }

    @Override public void writeString(ResponseField field, String value) {
      putPlain(field, value);
    }

    @Override public void writeInt(ResponseField field, Integer value) {
      putPlain(field, value);
    }

    @Override public void writeLong(ResponseField field, Long value) {
      putPlain(field, value);
    }

    @Override public void writeDouble(ResponseField field, Double value) {
      putPlain(field, value);
    }

    @Override public void writeBoolean(ResponseField field, Boolean value) {
      putPlain(field, value);
    }

    @Override public void writeCustom(ResponseField.CustomTypeField field, Object value) {
      putPlain(field, value);
    }

    @Override public void writeObject(ResponseField field, ResponseFieldMarshaller marshaller) {
      Object[] written = object(childKey(field), marshaller);
      put(field, written[0], written[1]);
    }

    @Override public void writeList(ResponseField field, List values, ListWriter listWriter) {
      if (values == null) {
        putPlain(field, null);
        return;
      }
      List<Object> treeList = new ArrayList<>();
      List<Object> recordList = new ArrayList<>();
      for (int i = 0; i < values.size(); i++) {
        Item item = new Item(childKey(field) + "." + i);
        if (values.get(i) != null) {
          listWriter.write(values.get(i), item);
        }
        treeList.add(item.treeValue);
        recordList.add(item.recordValue);
      }
      put(field, treeList, recordList);
    }

    /** Takes the one value a list writer writes for one item. */
    private final class Item implements ListItemWriter {
      final String key;
      Object treeValue;
      Object recordValue;

      Item(String key) {
        this.key = key;
      }

      private void plain(Object value) {
        treeValue = value;
        recordValue = value;
      }

      @Override public void writeString(Object value) {
        plain(value);
      }

      @Override public void writeInt(Object value) {
        plain(value);
      }

      @Override public void writeLong(Object value) {
        plain(value);
      }

      @Override public void writeDouble(Object value) {
        plain(value);
      }

      @Override public void writeBoolean(Object value) {
        plain(value);
      }

      @Override public void writeCustom(com.apollographql.apollo.api.ScalarType scalarType, Object value) {
        plain(value);
      }

      @Override public void writeObject(ResponseFieldMarshaller marshaller) {
        Object[] written = object(key, marshaller);
        treeValue = written[0];
        recordValue = written[1];
      }
    }
  }
}
