// Helper of the stand-in AppSync client in stubs/ (no counterpart of its own in the real SDK, where
// the runtime's response readers do this): a ResponseReader over an answer's `data` parsed into
// maps, lists and plain values. Fields are looked up by
// their response names; an operation's own responseFieldMapper() reads through it.
package com.amazonaws.mobileconnectors.appsync.internal;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapResponseReader implements ResponseReader {

  private static final Gson GSON = new Gson();

  private final Map<String, Object> values;

  public MapResponseReader(Map<String, Object> values) {
    this.values = values;
  }

  private Object value(ResponseField field) {
    return values.get(field.responseName());
  }

  @Override public String readString(ResponseField field) {
    return asString(value(field));
  }

  @Override public Integer readInt(ResponseField field) {
    Object v = value(field);
    return v == null ? null : ((Number) v).intValue();
  }

  @Override public Long readLong(ResponseField field) {
    Object v = value(field);
    return v == null ? null : ((Number) v).longValue();
  }

  @Override public Double readDouble(ResponseField field) {
    Object v = value(field);
    return v == null ? null : ((Number) v).doubleValue();
  }

  @Override public Boolean readBoolean(ResponseField field) {
    return (Boolean) value(field);
  }

  @Override public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
    return readObject(value(field), objectReader);
  }

  @Override public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
    return readList(value(field), listReader);
  }

  /**
   * No custom type adapter is consulted: a String-typed scalar goes through asString and any other
   * comes back as the parsed value itself, where Apollo decodes it through the type's adapter.
   */
  @Override public <T> T readCustomType(ResponseField.CustomTypeField field) {
    return readCustom(value(field), field.scalarType());
  }

  /**
   * The given field is ignored: the type name is always read from this object's "__typename" key,
   * and when that key is absent the result is null and the reader is not called.
   */
  @Override public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
    String typename = asString(values.get("__typename"));
    return typename == null ? null : conditionalTypeReader.read(typename, this);
  }

  @SuppressWarnings("unchecked")
  static <T> T readObject(Object v, ObjectReader<T> objectReader) {
    return v == null ? null : objectReader.read(new MapResponseReader((Map<String, Object>) v));
  }

  static <T> List<T> readList(Object v, ListReader<T> listReader) {
    if (v == null) {
      return null;
    }
    List<T> result = new ArrayList<>();
    for (Object item : (List<?>) v) {
      result.add(item == null ? null : listReader.read(new Item(item)));
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  static <T> T readCustom(Object v, ScalarType type) {
    return (T) (type.javaType() == String.class ? asString(v) : v);
  }

  /** Strings stay as they are; a JSON object or list (an AWSJSON value sent unquoted) becomes its JSON text. */
  static String asString(Object v) {
    if (v == null || v instanceof String) {
      return (String) v;
    }
    return v instanceof Map || v instanceof List ? GSON.toJson(v) : v.toString();
  }

  private static final class Item implements ListItemReader {
    private final Object v;

    Item(Object v) {
      this.v = v;
    }

    @Override public String readString() {
      return asString(v);
    }

    @Override public Integer readInt() {
      return ((Number) v).intValue();
    }

    @Override public Long readLong() {
      return ((Number) v).longValue();
    }

    @Override public Double readDouble() {
      return ((Number) v).doubleValue();
    }

    @Override public Boolean readBoolean() {
      return (Boolean) v;
    }

    @Override public <T> T readCustomType(ScalarType scalarType) {
      return readCustom(v, scalarType);
    }

    @Override public <T> T readObject(ObjectReader<T> objectReader) {
      return MapResponseReader.readObject(v, objectReader);
    }

    @Override public <T> List<T> readList(ListReader<T> listReader) {
      return MapResponseReader.readList(v, listReader);
    }
  }
}
