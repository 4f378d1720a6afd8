/*
 * Builds and parses one GraphQL mutation that deletes a trip traveller by id and returns the
 * removed record's __typename and id. A caller creates the operation through the constructor or
 * the builder, and both reject a null id. The id is held in a variables object whose value map and
 * input marshaller feed the request. On a response, the client gets a mapper from
 * responseFieldMapper, which reads the optional deleteTripTraveller object through a nested
 * payload mapper into immutable value objects. Those value objects can be written back through
 * their marshallers, and they memoize hashCode and toString because all their state is final.
 */
package app.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteTripTravellerMutation implements Mutation<DeleteTripTravellerMutation.DeleteTripTravellerData, DeleteTripTravellerMutation.DeleteTripTravellerData, DeleteTripTravellerMutation.DeleteTripTravellerVariables> {
  /**
   * Held in one static instance, so name() returns the same object for every mutation of this
   * kind.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "DeleteTripTraveller";
    }
  };

  private final DeleteTripTravellerVariables variables;

  public DeleteTripTravellerMutation(String tripTravellerId) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(tripTravellerId, "tripTravellerId == null");
    variables = new DeleteTripTravellerVariables(tripTravellerId);
  }

  @Override
  public String operationId() {
    // Returned as a literal and not computed from queryDocument here, so editing the query text
    // leaves this value unchanged.
    return "26be154e3780f7f8f4b8fb9281333aefc4477fdafe84cee5feae6085d83d2c69";
  }

  @Override
  public String queryDocument() {
    // The names selected here must match the response fields arrays below: the mapper looks up
    // "deleteTripTraveller", then "__typename" and "id" inside it.
    return "mutation DeleteTripTraveller($tripTravellerId: ID!) {\n"
        + "  deleteTripTraveller(id: $tripTravellerId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}";
  }

  @Override
  public DeleteTripTravellerVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteTripTravellerData> responseFieldMapper() {
    // A fresh mapper on each call; it holds only a nested payload mapper that keeps no state
    // between responses.
    return new DeleteTripTravellerData.DeleteTripTravellerDataMapper();
  }

  @Override
  public DeleteTripTravellerData wrapData(DeleteTripTravellerData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static DeleteTripTravellerBuilder builder() {
    return new DeleteTripTravellerBuilder();
  }

  public static final class DeleteTripTravellerBuilder {
    private String tripTravellerId;

    DeleteTripTravellerBuilder() {
    }

    /**
     * Stores the value without checking it, so a null is accepted here and only rejected when
     * build is called.
     */
    public DeleteTripTravellerBuilder tripTravellerId(String tripTravellerId) {
      this.tripTravellerId = tripTravellerId;
      return this;
    }

    public DeleteTripTravellerMutation build() {
      // Fails with the same message the constructor uses, before any mutation object is created.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(tripTravellerId, "tripTravellerId == null");
      return new DeleteTripTravellerMutation(tripTravellerId);
    }
  }

  public static class DeleteTripTravellerData implements Operation.Data {
    /**
     * The single entry for the deleteTripTraveller selection. Its argument map binds the field
     * argument "id" to the operation variable tripTravellerId. The true flag marks the object
     * optional, so a response without it maps to a null payload.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("deleteTripTraveller", "deleteTripTraveller", new UnmodifiableMapBuilder(1)
      .put("id", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "tripTravellerId")
      .build())
      .build(), true, Collections.emptyList())
    };

    final DeleteTripTravellerPayload deleteTripTraveller;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    /**
     * Written after memoizedHashCode. Because both are volatile, a thread that reads true here
     * also sees the stored hash.
     */
    private volatile boolean hashCodeComputed;

    public DeleteTripTravellerData(DeleteTripTravellerPayload deleteTripTraveller) {
      this.deleteTripTraveller = deleteTripTraveller;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null payload is written as a null object instead of calling its marshaller.
          writer.writeObject(fields[0], deleteTripTraveller != null ? deleteTripTraveller.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteTripTravellerData) {
        DeleteTripTravellerData that = (DeleteTripTravellerData) o;
        // Two Data objects are equal when both payloads are null or when the payloads are equal by
        // value.
        return (this.deleteTripTraveller == null) ? (that.deleteTripTraveller == null) : this.deleteTripTraveller.equals(that.deleteTripTraveller);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: a null payload gives h = 1 * 1000003 ^ 0 = 1000003. If two threads compute
      // at once, both store the same value, because the payload reference is final.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteTripTraveller == null) ? 0 : deleteTripTraveller.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    @Override
    public String toString() {
      // String concatenation prints "null" for a missing payload, giving
      // Data{deleteTripTraveller=null}.
      if (memoizedToString == null) {
        memoizedToString = "Data{"
          + "deleteTripTraveller=" + deleteTripTraveller
          + "}";
      }
      return memoizedToString;
    }

    public static final class DeleteTripTravellerDataMapper implements ResponseFieldMapper<DeleteTripTravellerData> {
      final DeleteTripTravellerPayload.DeleteTripTravellerPayloadMapper deleteTripTravellerPayloadMapper = new DeleteTripTravellerPayload.DeleteTripTravellerPayloadMapper();

      @Override
      public DeleteTripTravellerData map(ResponseReader reader) {
        // The nested ObjectReader passes the sub-reader for deleteTripTraveller to the payload
        // mapper. The result, which may be null, becomes the only state of the new Data.
        final DeleteTripTravellerPayload deleteTripTraveller = (reader.readObject(fields[0], new ResponseReader.ObjectReader<DeleteTripTravellerPayload>() {
          @Override
          public DeleteTripTravellerPayload read(ResponseReader reader) {
            return deleteTripTravellerPayloadMapper.map(reader);
          }
        }));
        return new DeleteTripTravellerData(deleteTripTraveller);
      }
    }
  }

  public static class DeleteTripTravellerPayload {
    /**
     * The marshaller and mapper address these entries by position. Index 1 is cast to ResponseField.CustomTypeField, so
     * that slot must stay the entry built with CustomType.ID.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteTripTravellerPayload(String typename, String id) {
      // Both values come from non-optional fields, so a missing __typename or id fails here at
      // construction. This lets equals and hashCode use them without null checks.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow the fields array: __typename first, then id as a CustomType.ID custom
          // scalar through the cast entry at index 1.
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteTripTravellerPayload) {
        DeleteTripTravellerPayload that = (DeleteTripTravellerPayload) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // The order of steps matters: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
        // id.hashCode(), so swapping the two values changes the result.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "DeleteTripTraveller{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return memoizedToString;
    }

    public static final class DeleteTripTravellerPayloadMapper implements ResponseFieldMapper<DeleteTripTravellerPayload> {
      @Override
      public DeleteTripTravellerPayload map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // id is read as a custom scalar of type ID and kept as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new DeleteTripTravellerPayload(typename, id);
      }
    }
  }

  public static final class DeleteTripTravellerVariables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialization. LinkedHashMap keeps insertion order, and
     * here it holds only tripTravellerId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String tripTravellerId;

    DeleteTripTravellerVariables(String tripTravellerId) {
      this.tripTravellerId = tripTravellerId;
      this.valueMap.put("tripTravellerId", tripTravellerId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Sends the id under the same variable name that queryDocument declares as
          // $tripTravellerId.
          writer.writeString("tripTravellerId", tripTravellerId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so only the constructor ever puts entries into the map.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
