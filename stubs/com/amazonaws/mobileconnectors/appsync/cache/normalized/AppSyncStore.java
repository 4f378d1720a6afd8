// Stands for com.amazonaws.mobileconnectors.appsync.cache.normalized.AppSyncStore of the AWS AppSync
// Android client (not served here): the client's normalized cache, in memory only, as the client
// keeps it when built without a cache key resolver. Data is normalized into Records: an object with
// an id is one record under that id, wherever it appears (a query, a mutation's answer, optimistic
// data), so the latest write of it is what every cache read of it sees; an object without an id is
// keyed by path: a root field's object under its field cache key (e.g.
// getTrips({"limit":100,"nextFrom":null})), nested objects under parentKey.field, list items under
// parentKey.field.index. Object fields hold a CacheReference to the child record. Cache reads
// rebuild an operation's data from the records, starting at QUERY_ROOT; a missing record or field is
// a miss.
package com.amazonaws.mobileconnectors.appsync.cache.normalized;

import com.amazonaws.mobileconnectors.appsync.internal.MapInputFieldWriter;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AppSyncStore {

  private final Map<String, Record> records = new HashMap<>();

  /** The record an operation's root fields are kept in. */
  private static String rootKey(Operation<?, ?, ?> operation) {
    return operation instanceof Mutation ? "MUTATION_ROOT" : "QUERY_ROOT";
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
   * Drops the record under cacheKey, so later cache reads that reach it miss. True when there was
   * such a record.
   */
  public GraphQLStoreOperation<Boolean> remove(final CacheKey cacheKey) {
    return new GraphQLStoreOperation<Boolean>() {
      @Override protected Boolean perform() {
        synchronized (AppSyncStore.this) {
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
    records.clear();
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

  /** Writes an operation's data into the records (from the server, an optimistic update or a store write). */
  public synchronized Set<String> writeData(Operation<?, ?, ?> operation, Operation.Data data) {
    CacheWriter writer = new CacheWriter(rootKey(operation), "", operation.variables());
    data.marshaller().marshal(writer);
    return writer.changed;
  }

  /** The operation's data read back from the records through its own mapper; null on a miss. */
  public synchronized <D extends Operation.Data, T, V extends Operation.Variables> Response<T> readResponse(Operation<D, T, V> operation) {
    Record root = records.get(rootKey(operation));
    if (root == null) {
      return null;
    }
    try {
      D data = operation.responseFieldMapper().map(new RecordReader(root, operation.variables()));
      return Response.<T>builder(operation).data(operation.wrapData(data)).fromCache(true).build();
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** The id an object's marshaller writes for it; null when it has none. */
  private static String idOf(ResponseFieldMarshaller marshaller) {
    final String[] id = new String[1];
    marshaller.marshal(new ResponseWriter() {
      @Override public void writeString(ResponseField field, String value) {
        if ("id".equals(field.fieldName())) {
          id[0] = value;
        }
      }

      @Override public void writeCustom(ResponseField.CustomTypeField field, Object value) {
        if ("id".equals(field.fieldName()) && value != null) {
          id[0] = value.toString();
        }
      }

      @Override public void writeInt(ResponseField field, Integer value) {
      }

      @Override public void writeLong(ResponseField field, Long value) {
      }

      @Override public void writeDouble(ResponseField field, Double value) {
      }

      @Override public void writeBoolean(ResponseField field, Boolean value) {
      }

      @Override public void writeObject(ResponseField field, ResponseFieldMarshaller marshaller) {
      }

      @Override public void writeList(ResponseField field, List values, ListWriter listWriter) {
      }
    });
    return id[0] == null || id[0].isEmpty() ? null : id[0];
  }

  /** Writes one object's fields into its record. */
  private final class CacheWriter implements ResponseWriter {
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

    private void putPlain(ResponseField field, Object value) {
      record.fields().put(cacheKey(field, variables), value);
    }

    private String childKey(ResponseField field) {
      return prefix + cacheKey(field, variables);
    }

    /** An object with an id goes to the record of that id, one without under its path key. */
    CacheReference object(String pathKey, ResponseFieldMarshaller marshaller) {
      if (marshaller == null) {
        return null;
      }
      String id = idOf(marshaller);
      String key = id != null ? id : pathKey;
      marshaller.marshal(new CacheWriter(key, key + ".", variables, changed));
      return new CacheReference(key);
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
      putPlain(field, object(childKey(field), marshaller));
    }

    @Override public void writeList(ResponseField field, List values, ListWriter listWriter) {
      if (values == null) {
        putPlain(field, null);
        return;
      }
      List<Object> recordList = new ArrayList<>();
      for (int i = 0; i < values.size(); i++) {
        Item item = new Item(childKey(field) + "." + i);
        if (values.get(i) != null) {
          listWriter.write(values.get(i), item);
        }
        recordList.add(item.recordValue);
      }
      putPlain(field, recordList);
    }

    /** Takes the one value a list writer writes for one item. */
    private final class Item implements ListItemWriter {
      final String key;
      Object recordValue;

      Item(String key) {
        this.key = key;
      }

      private void plain(Object value) {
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
        recordValue = object(key, marshaller);
      }
    }
  }

  /** Reads an object's fields from its record, following references to other records; a missing one is a miss. */
  private final class RecordReader implements ResponseReader, ResponseReader.ListItemReader {
    final Object value;
    final Operation.Variables variables;

    RecordReader(Object value, Operation.Variables variables) {
      this.value = value;
      this.variables = variables;
    }

    private Object value(ResponseField field) {
      Map<String, Object> fields = ((Record) value).fields();
      String key = cacheKey(field, variables);
      if (!fields.containsKey(key)) {
        throw new IllegalStateException("Cache miss: " + ((Record) value).key() + "." + key);
      }
      return fields.get(key);
    }

    private RecordReader at(Object v) {
      if (v instanceof CacheReference) {
        Record record = records.get(((CacheReference) v).key());
        if (record == null) {
          throw new IllegalStateException("Cache miss: " + v);
        }
        return new RecordReader(record, variables);
      }
      return new RecordReader(v, variables);
    }

    @Override public String readString(ResponseField field) {
      return (String) value(field);
    }

    @Override public Integer readInt(ResponseField field) {
      return at(value(field)).readInt();
    }

    @Override public Long readLong(ResponseField field) {
      return at(value(field)).readLong();
    }

    @Override public Double readDouble(ResponseField field) {
      return at(value(field)).readDouble();
    }

    @Override public Boolean readBoolean(ResponseField field) {
      return (Boolean) value(field);
    }

    @Override public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
      return at(value(field)).readObject(objectReader);
    }

    @Override public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
      return at(value(field)).readList(listReader);
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T readCustomType(ResponseField.CustomTypeField field) {
      return (T) value(field);
    }

    @Override public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
      Object typename = ((Record) value).fields().get("__typename");
      return typename == null ? null : conditionalTypeReader.read((String) typename, this);
    }

    @Override public String readString() {
      return (String) value;
    }

    @Override public Integer readInt() {
      return value == null ? null : ((Number) value).intValue();
    }

    @Override public Long readLong() {
      return value == null ? null : ((Number) value).longValue();
    }

    @Override public Double readDouble() {
      return value == null ? null : ((Number) value).doubleValue();
    }

    @Override public Boolean readBoolean() {
      return (Boolean) value;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T readCustomType(com.apollographql.apollo.api.ScalarType scalarType) {
      return (T) value;
    }

    @Override public <T> T readObject(ObjectReader<T> objectReader) {
      return value == null ? null : objectReader.read(this);
    }

    @Override public <T> List<T> readList(ListReader<T> listReader) {
      if (value == null) {
        return null;
      }
      List<T> result = new ArrayList<>();
      for (Object item : (List<?>) value) {
        result.add(item == null ? null : listReader.read(at(item)));
      }
      return result;
    }
  }
}
