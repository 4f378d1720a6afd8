// Helper of the stand-in AppSync client in stubs/ (no counterpart of its own in the real SDK): an
// InputFieldWriter that collects what an operation's variables().marshaller() writes into a map
// (nested input objects as maps, lists as lists), ready to be sent as the JSON `variables`.
package com.amazonaws.mobileconnectors.appsync.internal;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapInputFieldWriter implements InputFieldWriter {

  private final Map<String, Object> map;

  public MapInputFieldWriter(Map<String, Object> map) {
    this.map = map;
  }

  public static Map<String, Object> write(InputFieldMarshaller marshaller) throws IOException {
    Map<String, Object> map = new LinkedHashMap<>();
    marshaller.marshal(new MapInputFieldWriter(map));
    return map;
  }

  @Override public void writeString(String name, String value) {
    map.put(name, value);
  }

  @Override public void writeInt(String name, Integer value) {
    map.put(name, value);
  }

  @Override public void writeLong(String name, Long value) {
    map.put(name, value);
  }

  @Override public void writeDouble(String name, Double value) {
    map.put(name, value);
  }

  @Override public void writeBoolean(String name, Boolean value) {
    map.put(name, value);
  }

  /**
   * The scalar type is ignored and the value goes into the map unencoded, whereas Apollo's JSON
   * input writer first encodes a custom scalar through that type's adapter.
   */
  @Override public void writeCustom(String name, ScalarType scalarType, Object value) {
    map.put(name, value);
  }

  @Override public void writeObject(String name, InputFieldMarshaller marshaller) throws IOException {
    map.put(name, marshaller == null ? null : write(marshaller));
  }

  @Override public void writeList(String name, ListWriter listWriter) throws IOException {
    if (listWriter == null) {
      map.put(name, null);
      return;
    }
    final List<Object> list = new ArrayList<>();
    listWriter.write(new ListItemWriter() {
      @Override public void writeString(String value) {
        list.add(value);
      }

      @Override public void writeInt(Integer value) {
        list.add(value);
      }

      @Override public void writeLong(Long value) {
        list.add(value);
      }

      @Override public void writeDouble(Double value) {
        list.add(value);
      }

      @Override public void writeBoolean(Boolean value) {
        list.add(value);
      }

      @Override public void writeCustom(ScalarType scalarType, Object value) {
        list.add(value);
      }

      @Override public void writeObject(InputFieldMarshaller marshaller) throws IOException {
        list.add(marshaller == null ? null : write(marshaller));
      }
    });
    map.put(name, list);
  }
}
