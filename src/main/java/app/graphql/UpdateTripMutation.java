/*
 * Builds a GraphQL mutation that sends a whole trip record as a TripInput and reads back the
 * updated trip. The reply carries the trip's id, name, version, timestamps and schema version. The
 * caller supplies the record directly or through Builder. Variables keeps the record and, when
 * marshalling, delegates its serialization to the record's own marshaller. The Apollo runtime
 * parses the reply through Data.Mapper, which hands the nested updateTrip object to
 * UpdateTrip.Mapper, and positional FIELDS arrays tie the query text, the marshallers and the
 * mappers together.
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

public final  class UpdateTripMutation implements com.apollographql.apollo.api.Mutation<UpdateTripMutation.Data, UpdateTripMutation.Data, UpdateTripMutation.Variables> {

  /**
   * The seven selected fields must stay in step with UpdateTrip.FIELDS. The $trip variable is
   * declared non-null, which matches the constructor's null check.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateTrip($trip: TripInput!) {\n"
          + "  updateTrip(input: $trip) {\n"
          + "    __typename\n"
          + "    id\n"
          + "    name\n"
          + "    version\n"
          + "    createDateTime\n"
          + "    modificationDateTime\n"
          + "    schemaVersion\n"
          + "  }\n"
          + "}";

  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "UpdateTrip";
    }
  };

  private final UpdateTripMutation.Variables variables;

  public UpdateTripMutation(com.mivovex.type.VersionedRecord trip) {
    // Only the reference is checked here, not the contents of the record.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(trip, "trip == null");
    variables = new UpdateTripMutation.Variables(trip);
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public String operationId() {
    // Returns a constant that is the same for every instance, whatever trip is passed.
    return "1db27d38c08560193fd63990f8f853a5b0994254558a3e34471953795f7db1d7";
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call, and each one owns its nested UpdateTrip.Mapper.
    return new UpdateTripMutation.Data.Mapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped result type, so the reply is returned unchanged.
    return data;
  }

  public static UpdateTripMutation.Builder builder() {
    return new UpdateTripMutation.Builder();
  }

  /**
   * setTrip accepts null. build() repeats the constructor's check, so a builder whose setTrip was
   * never called, or was given null, fails there.
   */
  public static final class Builder {
    private com.mivovex.type.VersionedRecord trip;

    Builder() {
    }

    public Builder setTrip(com.mivovex.type.VersionedRecord trip) {
      this.trip = trip;
      return this;
    }

    public UpdateTripMutation build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(trip, "trip == null");
      return new UpdateTripMutation(trip);
    }
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Stored as passed, without a copy, and used by both marshaller() and valueMap().
     */
    private final com.mivovex.type.VersionedRecord trip;

    /**
     * Holds one entry keyed by the variable name trip. The transient modifier leaves it out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(com.mivovex.type.VersionedRecord trip) {
      this.trip = trip;
      this.valueMap.put("trip", trip);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Written as an object under the variable name trip, with its content coming from the
          // record's own marshaller(). The key is the variable name, not the server argument name
          // input.
          writer.writeObject("trip", trip.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Binds the server argument input to the trip variable. The true flag makes the updateTrip
     * result optional, so Data may hold null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("updateTrip", "updateTrip", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)
        .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "trip")
        .build())
      .build(), true, Collections.emptyList())
    };

    final UpdateTripMutation.UpdateTrip updateTrip;

    private volatile String toStringValue;

    private volatile int hashCodeValue;

    /**
     * Together with the two fields above, caches the toString() and hashCode() results derived
     * from the final updateTrip field.
     */
    private volatile boolean hashCodeComputed;

    public Data(UpdateTripMutation.UpdateTrip updateTrip) {
      this.updateTrip = updateTrip;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null result is written as null instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], updateTrip != null ? updateTrip.marshaller() : null);
        }
      };
    }

    /**
     * mutation updateTrip
     */
    public UpdateTripMutation.UpdateTrip updateTrip() {
      return this.updateTrip;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateTripMutation.Data) {
        UpdateTripMutation.Data that = (UpdateTripMutation.Data) o;
        // Two Data objects are equal when both hold null, or when their records are equal by
        // UpdateTrip.equals.
        return ((this.updateTrip == null) ? (that.updateTrip == null) : this.updateTrip.equals(that.updateTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and reused. For a null result it is 1 times 1000003 XOR 0,
      // giving 1000003. The value is written before the flag is set.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (updateTrip == null) ? 0 : updateTrip.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Data{"
          + "updateTrip=" + updateTrip + "}";
      }
      return toStringValue;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateTripMutation.Data> {
      /**
       * Created once with this mapper and reused for every reply it maps.
       */
      final UpdateTripMutation.UpdateTrip.Mapper updateTripFieldMapper = new UpdateTripMutation.UpdateTrip.Mapper();

      @Override
      public UpdateTripMutation.Data map(ResponseReader reader) {
        final UpdateTripMutation.UpdateTrip updateTrip = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateTripMutation.UpdateTrip>() {
          @Override
          public UpdateTripMutation.UpdateTrip read(ResponseReader reader) {
            return updateTripFieldMapper.map(reader);
          }
        });
        return new UpdateTripMutation.Data(updateTrip);
      }
    }
  }

  public static class UpdateTrip {
    /**
     * This index order is shared with marshaller() and Mapper. Here version is declared with ResponseField.forDouble
     * and read as a Double, unlike the Integer version of the trip travel record. The factory
     * call, writer.b and reader.b must stay in step.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forDouble("version", "version", null, true, Collections.emptyList()),
      ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forString("schemaVersion", "schemaVersion", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    /**
     * Boxed Double, and may be null. equals() uses Double.equals, so two NaN versions compare
     * equal while 0.0 and -0.0 do not.
     */
    final Double version;

    final String createDateTime;

    final String modificationDateTime;

    final String schemaVersion;

    private volatile String toStringValue;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    /**
     * typename, id, name and createDateTime must be non-null. version, modificationDateTime and
     * schemaVersion are optional and stored as given, matching the true flags in FIELDS.
     */
    public UpdateTrip(String typename, String id, String name,
        Double version, String createDateTime,
        String modificationDateTime, String schemaVersion) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
      this.version = version;
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.schemaVersion = schemaVersion;
    }

    public String getTypename(){
      return this.typename;
    }

    public String getCreateDateTime(){
      return this.createDateTime;
    }

    public String getId(){
      return this.id;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], name);
          // writeDouble receives the boxed version, so a null version is passed on to the writer.
          writer.writeDouble(FIELDS[3], version);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], createDateTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], modificationDateTime);
          writer.writeString(FIELDS[6], schemaVersion);
        }
      };
    }

    public String getModificationDateTime(){
      return this.modificationDateTime;
    }

    public String getName(){
      return this.name;
    }

    public String getSchemaVersion(){
      return this.schemaVersion;
    }

    public Double getVersion(){
      return this.version;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateTripMutation.UpdateTrip) {
        UpdateTripMutation.UpdateTrip that = (UpdateTripMutation.UpdateTrip) o;
        // Required fields are compared with equals() directly because the constructor rejects
        // nulls for them. Optional fields count two nulls as equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
         && this.createDateTime.equals(that.createDateTime)
         && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
         && ((this.schemaVersion == null) ? (that.schemaVersion == null) : this.schemaVersion.equals(that.schemaVersion));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR chain as the field order, and a null optional field adds
      // 0. A null version and a version of 0.0, whose Double hash is 0, therefore give equal
      // hashes even though equals() tells them apart.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (schemaVersion == null) ? 0 : schemaVersion.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        // Lists all seven fields in FIELDS order, nulls included, and is built only on the first
        // call.
        toStringValue = "UpdateTrip{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "version=" + version + ", "
          + "createDateTime=" + createDateTime + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "schemaVersion=" + schemaVersion + "}";
      }
      return toStringValue;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateTripMutation.UpdateTrip> {
      @Override
      public UpdateTripMutation.UpdateTrip map(ResponseReader reader) {
        // Reads follow FIELDS order. version is read with readDouble to match forDouble at index
        // 3, and the other fields use readString or readCustomType as declared.
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        final Double version = reader.readDouble(FIELDS[3]);
        final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String schemaVersion = reader.readString(FIELDS[6]);
        // The constructor's checks run here, so a reply missing a required field fails with that
        // field's message.
        return new UpdateTripMutation.UpdateTrip(typename, id, name, version, createDateTime, modificationDateTime, schemaVersion);
      }
    }
  }
}
