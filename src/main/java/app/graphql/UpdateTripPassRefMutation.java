/*
 * Builds and parses the GraphQL mutation that updates a trip pass from a PassUsage input and
 * returns eleven fields of the updated record. The constructor or the builder stores the non-null
 * input in a variables object. Its input marshaller delegates to the input's own marshaller to
 * write the $tripPass object. The response mapper reads the optional updateTripPass object, and a
 * nested payload mapper pulls each field by its index in a shared fields array. The query
 * selection, that array, the mapper, the marshaller and the constructor's argument order therefore
 * line up one to one, and the resulting immutable value objects memoize hashCode and toString.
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
import com.mivovex.type.PassUsage;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateTripPassRefMutation implements Mutation<UpdateTripPassRefMutation.UpdateTripPassData, UpdateTripPassRefMutation.UpdateTripPassData, UpdateTripPassRefMutation.UpdateTripPassRefVariables> {
  /**
   * A single static name shared by all instances, so name() never allocates.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "UpdateTripPassRef";
    }
  };

  private final UpdateTripPassRefVariables variables;

  public UpdateTripPassRefMutation(PassUsage tripPass) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(tripPass, "tripPass == null");
    variables = new UpdateTripPassRefVariables(tripPass);
  }

  @Override
  public String operationId() {
    // Returned as a literal and not recomputed when queryDocument is edited.
    return "2f4e2d9e566c4680935847f53f89b423d3bffb83965fb22c9b4bee0d682854c0";
  }

  @Override
  public String queryDocument() {
    // The names selected here are the ones the payload fields array reads by, and they appear in
    // the same order as its indexes 0 to 10.
    return "mutation UpdateTripPassRef($tripPass: TripPassInput!) {\n"
        + "  updateTripPass(input: $tripPass) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    tripId\n"
        + "    passId\n"
        + "    passValidTo\n"
        + "    type\n"
        + "    createDateTime\n"
        + "    modificationDateTime\n"
        + "    deu\n"
        + "    passNumber\n"
        + "    lastName\n"
        + "  }\n"
        + "}";
  }

  @Override
  public UpdateTripPassRefVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateTripPassData> responseFieldMapper() {
    // A new mapper on each call; the payload mapper it holds keeps no state between responses.
    return new UpdateTripPassData.UpdateTripPassDataMapper();
  }

  @Override
  public UpdateTripPassData wrapData(UpdateTripPassData data) {
    // Identity: the parsed data is already the result type.
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static UpdateTripPassRefBuilder builder() {
    return new UpdateTripPassRefBuilder();
  }

  public static final class UpdateTripPassRefBuilder {
    private PassUsage tripPass;

    UpdateTripPassRefBuilder() {
    }

    /**
     * No check happens here; a null input is only rejected in build.
     */
    public UpdateTripPassRefBuilder tripPass(PassUsage tripPass) {
      this.tripPass = tripPass;
      return this;
    }

    public UpdateTripPassRefMutation build() {
      // Fails with the same message the constructor uses, before the mutation exists.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(tripPass, "tripPass == null");
      return new UpdateTripPassRefMutation(tripPass);
    }
  }

  public static class UpdateTripPassData implements Operation.Data {
    /**
     * The argument map binds the field argument "input" to the operation variable tripPass. The
     * true flag makes updateTripPass optional, so a response without it leaves getUpdateTripPass
     * returning null.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("updateTripPass", "updateTripPass", new UnmodifiableMapBuilder(1)
      .put("input", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "tripPass")
      .build())
      .build(), true, Collections.emptyList())
    };

    final UpdateTripPassPayload updateTripPass;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    /**
     * Set after memoizedHashCode. Volatile ordering means a thread that sees true also sees the
     * stored hash.
     */
    private volatile boolean hashCodeComputed;

    public UpdateTripPassData(UpdateTripPassPayload updateTripPass) {
      this.updateTripPass = updateTripPass;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing payload is written as a null object rather than through its marshaller.
          writer.writeObject(fields[0], updateTripPass != null ? updateTripPass.marshaller() : null);
        }
      };
    }

    public UpdateTripPassPayload getUpdateTripPass() {
      // Returns null when the response carried no updateTripPass object.
      return updateTripPass;
    }


    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateTripPassData) {
        UpdateTripPassData that = (UpdateTripPassData) o;
        // Equal when both payloads are null or when the payloads match field by field.
        return (this.updateTripPass == null) ? (that.updateTripPass == null) : this.updateTripPass.equals(that.updateTripPass);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: a null payload gives h = 1 * 1000003 ^ 0 = 1000003. Threads racing here
      // store the same value, because updateTripPass is final.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (updateTripPass == null) ? 0 : updateTripPass.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        // A missing payload prints as Data{updateTripPass=null}.
        memoizedToString = "Data{"
          + "updateTripPass=" + updateTripPass
          + "}";
      }
      return memoizedToString;
    }

    public static final class UpdateTripPassDataMapper implements ResponseFieldMapper<UpdateTripPassData> {
      final UpdateTripPassPayload.UpdateTripPassPayloadMapper updateTripPassPayloadMapper = new UpdateTripPassPayload.UpdateTripPassPayloadMapper();

      @Override
      public UpdateTripPassData map(ResponseReader reader) {
        // The nested reader passes the sub-reader for updateTripPass to the payload mapper. The
        // result, possibly null, is the only state of the new Data.
        final UpdateTripPassPayload updateTripPass = (reader.readObject(fields[0], new ResponseReader.ObjectReader<UpdateTripPassPayload>() {
          @Override
          public UpdateTripPassPayload read(ResponseReader reader) {
            return updateTripPassPayloadMapper.map(reader);
          }
        }));
        return new UpdateTripPassData(updateTripPass);
      }
    }
  }

  public static class UpdateTripPassPayload {
    /**
     * The marshaller and mapper both address these entries by index. Indexes 1 to 4, 6 and 7 are
     * cast to ResponseField.CustomTypeField, so those slots must stay entries built with a CustomType. The boolean
     * argument is true exactly for passValidTo, modificationDateTime, deu, passNumber and
     * lastName, which are the fields that equals and hashCode treat as nullable.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("passId", "passId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("passValidTo", "passValidTo", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forBoolean("deu", "deu", null, true, Collections.emptyList()),
      ResponseField.forString("passNumber", "passNumber", null, true, Collections.emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String tripId;

    final String passId;

    /**
     * Date and time when the pass is valid until.
     */
    final String passValidTo;

    /**
     * type as int
     */
    final int type;

    final String createDateTime;

    final String modificationDateTime;

    /**
     * deu is a Boolean rather than a boolean, so it can hold null from the optional field at index
     * 8.
     */
    final Boolean deu;

    final String passNumber;

    final String lastName;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Only typename, id, tripId, passId and createDateTime are checked for null; the five optional
     * fields and the primitive type are stored as given. The argument order matches the fields
     * array, which the mapper relies on when it calls this constructor.
     */
    public UpdateTripPassPayload(String typename, String id, String tripId, String passId, String passValidTo, int type, String createDateTime, String modificationDateTime, Boolean deu, String passNumber, String lastName) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
      this.passId = com.apollographql.apollo.api.internal.Utils.checkNotNull(passId, "passId == null");
      this.passValidTo = passValidTo;
      this.type = type;
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.deu = deu;
      this.passNumber = passNumber;
      this.lastName = lastName;
    }

    public String typename() {
      return this.typename;
    }

    public String id() {
      return this.id;
    }

    public String tripId() {
      return this.tripId;
    }

    public String passId() {
      return this.passId;
    }

    /**
     * Date and time when the pass is valid until.
     */
    public String passValidTo() {
      return this.passValidTo;
    }

    /**
     * type as int
     */
    public int type() {
      return this.type;
    }

    /**
     * Date and time when the resource was created.
     */
    public String createDateTime() {
      return this.createDateTime;
    }

    /**
     * Date and time when the resource was edited.
     */
    public String modificationDateTime() {
      return this.modificationDateTime;
    }

    public Boolean deu() {
      return this.deu;
    }

    public String passNumber() {
      return this.passNumber;
    }

    public String lastName() {
      return this.lastName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each write uses the fields entry at the matching index, so values go out in the
          // query's selection order. Nullable values such as passValidTo or deu are passed through
          // as null.
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], tripId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], passId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], passValidTo);
          // type goes out as a plain int through the non-optional int field at index 5.
          writer.writeInt(fields[5], type);
          writer.writeCustom((ResponseField.CustomTypeField) fields[6], createDateTime);
          writer.writeCustom((ResponseField.CustomTypeField) fields[7], modificationDateTime);
          writer.writeBoolean(fields[8], deu);
          writer.writeString(fields[9], passNumber);
          writer.writeString(fields[10], lastName);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateTripPassPayload) {
        UpdateTripPassPayload that = (UpdateTripPassPayload) o;
        // The five required references are compared directly, because the constructor has already
        // rejected nulls for them. The five optional ones use the null-safe form, and type is
        // compared as a primitive.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.tripId.equals(that.tripId)
         && this.passId.equals(that.passId)
         && ((this.passValidTo == null) ? (that.passValidTo == null) : this.passValidTo.equals(that.passValidTo))
         && this.type == that.type
         && this.createDateTime.equals(that.createDateTime)
         && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
         && ((this.deu == null) ? (that.deu == null) : this.deu.equals(that.deu))
         && ((this.passNumber == null) ? (that.passNumber == null) : this.passNumber.equals(that.passNumber))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in one field, in fields-array order, so
        // the first step alone gives 1 * 1000003 ^ typename.hashCode(). A null optional field
        // contributes 0, and type contributes its int value directly.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= passId.hashCode();
        h *= 1000003;
        h ^= (passValidTo == null) ? 0 : passValidTo.hashCode();
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (deu == null) ? 0 : deu.hashCode();
        h *= 1000003;
        h ^= (passNumber == null) ? 0 : passNumber.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        // Null optional fields print as "null", for example deu=null when the response left it
        // out.
        memoizedToString = "UpdateTripPass{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "tripId=" + tripId + ", "
          + "passId=" + passId + ", "
          + "passValidTo=" + passValidTo + ", "
          + "type=" + type + ", "
          + "createDateTime=" + createDateTime + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "deu=" + deu + ", "
          + "passNumber=" + passNumber + ", "
          + "lastName=" + lastName
          + "}";
      }
      return memoizedToString;
    }

    public static final class UpdateTripPassPayloadMapper implements ResponseFieldMapper<UpdateTripPassPayload> {
      @Override
      public UpdateTripPassPayload map(ResponseReader reader) {
        // Reads follow the fields array from index 0 to 10. If a required value comes back null,
        // construction fails at the constructor's check.
        final String typename = reader.readString(fields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String tripId = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final String passId = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        // passValidTo, createDateTime and modificationDateTime use the AWSDATETIME custom type but
        // are kept as Strings.
        final String passValidTo = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        final int type = reader.readInt(fields[5]);
        final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
        final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) fields[7]);
        // Read into a Boolean, so an absent value stays null rather than becoming false.
        final Boolean deu = reader.readBoolean(fields[8]);
        final String passNumber = reader.readString(fields[9]);
        final String lastName = reader.readString(fields[10]);
        return new UpdateTripPassPayload(typename, id, tripId, passId, passValidTo, type, createDateTime, modificationDateTime, deu, passNumber, lastName);
      }
    }
  }

  public static final class UpdateTripPassRefVariables extends Operation.Variables {
    /**
     * transient excludes the map from Java serialization. The LinkedHashMap keeps insertion order
     * for its single tripPass entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final PassUsage tripPass;

    UpdateTripPassRefVariables(PassUsage tripPass) {
      this.tripPass = tripPass;
      // The map holds the PassUsage object itself, while the marshaller writes it through that
      // object's own marshaller.
      this.valueMap.put("tripPass", tripPass);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Writes the input under the name declared as $tripPass in queryDocument; the input's
          // own marshaller decides which nested fields are sent.
          writer.writeObject("tripPass", tripPass.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view; only the constructor puts entries into the map.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
