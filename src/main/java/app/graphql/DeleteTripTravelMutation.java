/*
 * Builds a GraphQL mutation that deletes one trip travel record and turns the server's reply into
 * immutable Java objects. The record is identified by its own ID and by its trip's ID. A caller
 * constructs the mutation directly or through Builder, and the two IDs go into Variables, which
 * both marshals them for the request and exposes them by name. The Apollo runtime parses the reply
 * through Data.Mapper, which hands the nested object to DeleteTripTravel.Mapper. The marshallers
 * and mappers index the FIELDS arrays by position, so the query text, the FIELDS entries,
 * marshaller() and Mapper must change together.
 */
package app.graphql;

import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final  class DeleteTripTravelMutation implements com.apollographql.apollo.api.Mutation<DeleteTripTravelMutation.Data, DeleteTripTravelMutation.Data, DeleteTripTravelMutation.Variables> {

  /**
   * Selects the same twelve fields, under the same names, that DeleteTripTravel.FIELDS declares,
   * because Mapper reads only what FIELDS names.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteTripTravel($tripTravelId: ID!, $tripId: ID!) {\n"
          + "  deleteTripTravel(id: $tripTravelId, tripId: $tripId) {\n"
          + "    __typename\n"
          + "    id\n"
          + "    tripId\n"
          + "    from\n"
          + "    to\n"
          + "    optionsJson\n"
          + "    infoJson\n"
          + "    date\n"
          + "    type\n"
          + "    createDateTime\n"
          + "    modificationDateTime\n"
          + "    version\n"
          + "  }\n"
          + "}";

  /**
   * Its name() matches the name after the mutation keyword in OPERATION_DEFINITION.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "DeleteTripTravel";
    }
  };

  private final DeleteTripTravelMutation.Variables variables;

  /**
   * Both IDs are required, matching the ID! declarations of the two variables. A null for either
   * throws before Variables is built, using the message given.
   */
  public DeleteTripTravelMutation(String tripTravelId, String tripId) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(tripTravelId, "tripTravelId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
    variables = new DeleteTripTravelMutation.Variables(tripTravelId, tripId);
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public String operationId() {
    // Returns a constant that does not depend on the variables, so every instance of this mutation
    // reports the same value.
    return "de88157d6edf2b35b954207219a024efdc0976104762ed9db255915d357a24cf";
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper is created on each call, and each Data.Mapper holds its own nested
    // DeleteTripTravel.Mapper.
    return new DeleteTripTravelMutation.Data.Mapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped result type of this operation, so the parsed reply is
    // returned unchanged.
    return data;
  }

  public static DeleteTripTravelMutation.Builder builder() {
    return new DeleteTripTravelMutation.Builder();
  }

  /**
   * Setters accept null and may be called in any order or more than once, with the last value
   * kept. The null checks run only in build().
   */
  public static final class Builder {
    private String tripTravelId;

    private String tripId;

    Builder() {
    }

    public Builder setTripTravelId(String tripTravelId) {
      this.tripTravelId = tripTravelId;
      return this;
    }

    public Builder setTripId(String tripId) {
      this.tripId = tripId;
      return this;
    }

    /**
     * Fails with the same messages as the constructor, so an incomplete builder never yields a
     * mutation.
     */
    public DeleteTripTravelMutation build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(tripTravelId, "tripTravelId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
      return new DeleteTripTravelMutation(tripTravelId, tripId);
    }
  }

  /**
   * Holds the two IDs twice: as fields for marshaller() and in valueMap for lookup by variable
   * name.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String tripTravelId;

    private final String tripId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists tripTravelId before tripId. The
     * transient modifier leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String tripTravelId, String tripId) {
      this.tripTravelId = tripTravelId;
      this.tripId = tripId;
      this.valueMap.put("tripTravelId", tripTravelId);
      this.valueMap.put("tripId", tripId);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // These keys must equal the variable names $tripTravelId and $tripId in
          // OPERATION_DEFINITION, not the argument names id and tripId.
          writer.writeString("tripTravelId", tripTravelId);
          writer.writeString("tripId", tripId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the backing map, so callers cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Declares the single top-level field. Its arguments bind the server's id argument to the
     * tripTravelId variable and tripId to the tripId variable. The true flag marks the result as
     * optional, so Data may hold a null deleteTripTravel.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("deleteTripTravel", "deleteTripTravel", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
        .put("tripId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "tripId")
        .build())
        .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "tripTravelId")
        .build())
      .build(), true, Collections.emptyList())
    };

    final DeleteTripTravelMutation.DeleteTripTravel deleteTripTravel;

    /**
     * These three volatile fields cache the toString() and hashCode() results. All state they
     * derive from is final, so a value stays correct once it has been computed.
     */
    private volatile String toStringValue;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public Data(DeleteTripTravelMutation.DeleteTripTravel deleteTripTravel) {
      this.deleteTripTravel = deleteTripTravel;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null result is written as null instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], deleteTripTravel != null ? deleteTripTravel.marshaller() : null);
        }
      };
    }

    /**
     * mutation deleteTripTravel
     */
    public DeleteTripTravelMutation.DeleteTripTravel deleteTripTravel() {
      return this.deleteTripTravel;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteTripTravelMutation.Data) {
        DeleteTripTravelMutation.Data that = (DeleteTripTravelMutation.Data) o;
        // Two Data objects are equal when both hold null, or when their records are equal by
        // DeleteTripTravel.equals.
        return ((this.deleteTripTravel == null) ? (that.deleteTripTravel == null) : this.deleteTripTravel.equals(that.deleteTripTravel));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes the hash on the first call and reuses it afterwards. For a null record, h starts
      // at 1, becomes 1000003 after the multiply, and XOR with 0 leaves 1000003. hashCodeValue is
      // written before the volatile flag, so a thread that sees the flag set also sees the value.
      // A separate flag is used because a computed hash may itself be 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteTripTravel == null) ? 0 : deleteTripTravel.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      // Built once on the first call. It embeds the nested record's own toString(), or the text
      // null.
      if (toStringValue == null) {
        toStringValue = "Data{"
          + "deleteTripTravel=" + deleteTripTravel + "}";
      }
      return toStringValue;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteTripTravelMutation.Data> {
      /**
       * One nested mapper is created with this mapper and reused on every map() call.
       */
      final DeleteTripTravelMutation.DeleteTripTravel.Mapper deleteTripTravelFieldMapper = new DeleteTripTravelMutation.DeleteTripTravel.Mapper();

      @Override
      public DeleteTripTravelMutation.Data map(ResponseReader reader) {
        // The ObjectReader passes the nested reader to the DeleteTripTravel mapper, which builds
        // the record from it.
        final DeleteTripTravelMutation.DeleteTripTravel deleteTripTravel = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteTripTravelMutation.DeleteTripTravel>() {
          @Override
          public DeleteTripTravelMutation.DeleteTripTravel read(ResponseReader reader) {
            return deleteTripTravelFieldMapper.map(reader);
          }
        });
        return new DeleteTripTravelMutation.Data(deleteTripTravel);
      }
    }
  }

  public static class DeleteTripTravel {
    /**
     * The index order here is the contract between marshaller() and Mapper: position 1 is id, 8 is
     * type and 11 is version. Both sides cast to CustomTypeField only at the positions declared
     * with forCustomType. The fourth argument is the optional flag. It is true only for
     * optionsJson, infoJson, modificationDateTime and version, the same four fields the
     * constructor lets through as null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("from", "from", null, false, Collections.emptyList()),
      ResponseField.forString("to", "to", null, false, Collections.emptyList()),
      ResponseField.forCustomType("optionsJson", "optionsJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forCustomType("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forInt("version", "version", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String tripId;

    final String from;

    final String to;

    final String optionsJson;

    final String infoJson;

    final String date;

    /**
     * Primitive int, so it has no null state, and equals() compares it with ==.
     */
    final int type;

    final String createDateTime;

    final String modificationDateTime;

    /**
     * Boxed because the version field is optional, so null is a valid value.
     */
    final Integer version;

    private volatile String toStringValue;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public DeleteTripTravel(String typename, String id, String tripId,
        String from, String to, String optionsJson,
        String infoJson, String date, int type, String createDateTime,
        String modificationDateTime, Integer version) {
      // Each required field is checked before assignment. checkNotNull returns its argument, so
      // the check and the store happen in one step.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
      this.from = com.apollographql.apollo.api.internal.Utils.checkNotNull(from, "from == null");
      this.to = com.apollographql.apollo.api.internal.Utils.checkNotNull(to, "to == null");
      this.optionsJson = optionsJson;
      this.infoJson = infoJson;
      this.date = com.apollographql.apollo.api.internal.Utils.checkNotNull(date, "date == null");
      this.type = type;
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.version = version;
    }

    public String getId(){
      return this.id;
    }
    /**
     * Writes fields in FIELDS order, using the same kind of call that Mapper uses to read each
     * position: writeString, writeCustom after a cast, or writeInt.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], tripId);
          writer.writeString(FIELDS[3], from);
          writer.writeString(FIELDS[4], to);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], optionsJson);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], infoJson);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], date);
          writer.writeInt(FIELDS[8], type);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createDateTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], modificationDateTime);
          // writeInt receives the boxed version, so a null version is passed on to the writer.
          writer.writeInt(FIELDS[11], version);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteTripTravelMutation.DeleteTripTravel) {
        DeleteTripTravelMutation.DeleteTripTravel that = (DeleteTripTravelMutation.DeleteTripTravel) o;
        // Required fields are compared with equals() directly because the constructor guarantees
        // they are non-null. Optional fields count two nulls as equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.tripId.equals(that.tripId)
         && this.from.equals(that.from)
         && this.to.equals(that.to)
         && ((this.optionsJson == null) ? (that.optionsJson == null) : this.optionsJson.equals(that.optionsJson))
         && ((this.infoJson == null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
         && this.date.equals(that.date)
         && this.type == that.type
         && this.createDateTime.equals(that.createDateTime)
         && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in one field's hash, in FIELDS order. A null
      // optional field adds 0, and type adds its own int value. The products overflow and wrap in
      // int arithmetic.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= from.hashCode();
        h *= 1000003;
        h ^= to.hashCode();
        h *= 1000003;
        h ^= (optionsJson == null) ? 0 : optionsJson.hashCode();
        h *= 1000003;
        h ^= (infoJson == null) ? 0 : infoJson.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        // Lists every field in FIELDS order, nulls included, and is cached after the first call.
        toStringValue = "DeleteTripTravel{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "tripId=" + tripId + ", "
          + "from=" + from + ", "
          + "to=" + to + ", "
          + "optionsJson=" + optionsJson + ", "
          + "infoJson=" + infoJson + ", "
          + "date=" + date + ", "
          + "type=" + type + ", "
          + "createDateTime=" + createDateTime + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "version=" + version + "}";
      }
      return toStringValue;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteTripTravelMutation.DeleteTripTravel> {
      @Override
      public DeleteTripTravelMutation.DeleteTripTravel map(ResponseReader reader) {
        // Reads must follow the FIELDS indices. The ID, date and JSON custom types come back as
        // String through readCustomType.
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String tripId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String from = reader.readString(FIELDS[3]);
        final String to = reader.readString(FIELDS[4]);
        final String optionsJson = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String infoJson = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final String date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        // readInt returns a boxed Integer, as the version read below shows. Assigning it to int
        // unboxes it, so a null type here would throw NullPointerException.
        final int type = reader.readInt(FIELDS[8]);
        final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        final Integer version = reader.readInt(FIELDS[11]);
        // The constructor repeats the non-null checks, so a reply missing a required field fails
        // here with that field's message.
        return new DeleteTripTravelMutation.DeleteTripTravel(typename, id, tripId, from, to, optionsJson, infoJson, date, type, createDateTime, modificationDateTime, version);
      }
    }
  }
}
