/*
 * Builds a GraphQL mutation that sends one Pass as the $renvaTia variable and turns the reply into
 * immutable Java objects. A caller creates the operation through the constructor or the Builder,
 * and both reject a null Pass. Variables exposes the pass in two ways: as a name-keyed value map,
 * and as an input marshaller that writes it under the same key. On the way back, Data.Mapper reads
 * the createRenvaTia object and passes it to CreateRenvaTia.Mapper, which reads fifteen scalar
 * fields by position. The marshallers follow the same path in reverse, so the document text, the
 * field arrays, the readers and the writers must stay aligned.
 */
package app.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.mivovex.type.CustomType;
import com.mivovex.type.Pass;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation that sends one Pass as the RenvaTiaInput variable and reads the created pass back as
 * CreateRenvaTia.
 */
public final class CreateRenvaTiaMutation implements com.apollographql.apollo.api.Mutation<CreateRenvaTiaMutation.Data, CreateRenvaTiaMutation.Data, CreateRenvaTiaMutation.Variables> {

  /**
   * Built once in the constructor, and variables() returns it on every call, so one Variables
   * instance with one value map backs all serialization of this operation.
   */
  private final Variables variables;

  /**
   * The pass is checked here because the Variables constructor performs no null check of its own.
   * A null pass fails at once with the message "renvaTia == null" rather than later inside the
   * input marshaller.
   */
  public CreateRenvaTiaMutation(Pass renvaTia) {
    Utils.checkNotNull(renvaTia, "renvaTia == null");
    variables = new Variables(renvaTia);
  }

  // Response mapper
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call, and each one creates its own
    // CreateRenvaTia.Mapper.
    return new Data.Mapper();
  }

  // Operation variables
  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Operation id
  @Override
  public String operationId() {
    return "c2652344db264aeaafb429a5f40c3a3eaf809079f10c5e67c87db4b5803584c3";
  }

  // Query document
  @Override
  public String queryDocument() {
    // The selection set lists the same fields, in the same order, as
    // CreateRenvaTia.FIELD_DEFINITIONS. Adding or removing a field here needs a matching entry
    // there, in the marshaller and in the Mapper.
    return "mutation CreateRenvaTia($renvaTia: RenvaTiaInput!) {\n"
        + "  createRenvaTia(input: $renvaTia) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    passCoverNumber\n"
        + "    createDateTime\n"
        + "    modificationDateTime\n"
        + "    tripId\n"
        + "    brand\n"
        + "    productType\n"
        + "    countries\n"
        + "    travellingClass\n"
        + "    validityPeriod\n"
        + "    validityAmount\n"
        + "    startDate\n"
        + "    issuer\n"
        + "    carrier\n"
        + "  }\n"
        + "}";
  }

  // Returns the response data unchanged
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Holds the single operation variable. The pass is kept twice: as a field for the input
   * marshaller, and inside valueMap for callers that read variables by name.
   */
  public static final class Variables extends Operation.Variables {
    private final Pass renvaTia;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the order the
     * constructor adds them. Being transient, the map is left out of default Java serialization,
     * while the pass itself stays in renvaTia.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Pass renvaTia) {
      this.renvaTia = renvaTia;
      // The key "renvaTia" must match $renvaTia in the document, the writer key in the
      // marshaller below and the variableName in Data.FIELD_DEFINITIONS.
      this.valueMap.put("renvaTia", renvaTia);
    }

    // Input marshaller
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          // Delegates to the Pass's own marshaller, which writes the pass as a nested input object
          // under the "renvaTia" key. This is the same object that valueMap holds.
          writer.writeObject("renvaTia", renvaTia.marshaller());
        }
      };
    }

    // Variable values
    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Shared by every instance. Its name equals the operation name written after "mutation" in
   * queryDocument.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateRenvaTia";
    }
  };

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable builder. setRenvaTia may be called any number of times, and only the last value
   * reaches build. A builder with no pass set fails in build.
   */
  public static final class Builder {
    private Pass renvaTia;

    Builder() {
    }

    /**
     * Stores the value without checking it, so a null pass is accepted here and rejected only in
     * build. Returns this so that calls can be chained.
     */
    public Builder setRenvaTia(Pass renvaTia) {
      this.renvaTia = renvaTia;
      return this;
    }

    /**
     * build applies the same Utils.checkNotNull step to renvaTia as the constructor does.
     */
    public CreateRenvaTiaMutation build() {
      // build then calls the constructor, which runs the same check again, so a non-null pass is
      // checked twice and a null one fails at this first check.
      Utils.checkNotNull(renvaTia, "renvaTia == null");
      return new CreateRenvaTiaMutation(renvaTia);
    }
  }

  /**
   * Top-level response holder with one entry, createRenvaTia. The entry is declared optional, so
   * it can be null.
   */
  public static class Data implements Operation.Data {
    final CreateRenvaTia createRenvaTia;

    /**
     * The argument "input" points at the operation variable renvaTia, mirroring
     * createRenvaTia(input: $renvaTia) in the document.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
        ResponseField.forObject("createRenvaTia", "createRenvaTia", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "renvaTia")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * No null check here, because FIELD_DEFINITIONS marks the createRenvaTia response field as
     * optional (the true flag).
     */
    public Data(CreateRenvaTia createRenvaTia) {
      this.createRenvaTia = createRenvaTia;
    }

    // Response marshaller
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // createRenvaTia may be null here, so its marshaller is only requested when the object
          // exists.
          writer.writeObject(FIELD_DEFINITIONS[0], createRenvaTia != null ? createRenvaTia.marshaller() : null);
        }
      };
    }

    public CreateRenvaTia getCreateRenvaTia() {
      return this.createRenvaTia;
    }

    /**
     * Two Data objects are equal when both hold null, or when their createRenvaTia values are
     * equal by CreateRenvaTia.equals, which compares all fifteen fields.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.createRenvaTia == null) ? (that.createRenvaTia == null) : this.createRenvaTia.equals(that.createRenvaTia));
      }
      return false;
    }

    /**
     * These two fields cache the hash. The hash is written before the flag and both are volatile,
     * so a thread that sees the flag set also sees the stored value.
     */
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Worked value with createRenvaTia null: h = 1 * 1000003 = 1000003, and XOR with 0 leaves
      // 1000003. Two threads may both compute it, but the field is final, so they store the same
      // number.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createRenvaTia == null) ? 0 : createRenvaTia.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    @Override
    public String toString() {
      // Built on the first call and then cached. A second build by another thread yields the same
      // text, because the field it prints is final.
      if ($toString == null) {
        $toString = "Data{"
          + "createRenvaTia=" + createRenvaTia
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every nested read that this mapper makes.
       */
      final CreateRenvaTia.Mapper createRenvaTiaMapper = new CreateRenvaTia.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader hands the nested reader to the shared createRenvaTiaMapper. The result,
        // which may be null for this optional field, goes straight into Data.
        final CreateRenvaTia createRenvaTia = reader.readObject(FIELD_DEFINITIONS[0], new ResponseReader.ObjectReader<CreateRenvaTia>() {
          @Override
          public CreateRenvaTia read(ResponseReader reader) {
            return createRenvaTiaMapper.map(reader);
          }
        });
        return new Data(createRenvaTia);
      }
    }
  }

  /**
   * Immutable record of the created pass. Every scalar is held as a String, including the ID,
   * date, date-time and JSON custom types.
   */
  public static class CreateRenvaTia {
    final String typename;

    final String id;

    final String passCoverNumber;

    final String createDateTime;

    final String modificationDateTime;

    final String tripId;

    final String brand;

    final String productType;

    final String countries;

    final String travellingClass;

    final String validityPeriod;

    final String validityAmount;

    final String startDate;

    final String issuer;

    final String carrier;

    /**
     * Index order is part of the contract. The marshaller and the Mapper read and write by
     * position, so entries cannot be reordered without changing both. Entries built with ResponseField.forCustomType are
     * the ones cast to ResponseField.CustomTypeField in both places, so the factory and the cast must change together.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forString("passCoverNumber", "passCoverNumber", null, false, Collections.emptyList()),
        ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forString("brand", "brand", null, false, Collections.emptyList()),
        ResponseField.forString("productType", "productType", null, false, Collections.emptyList()),
        ResponseField.forCustomType("countries", "countries", null, true, CustomType.AWSJSON, Collections.emptyList()),
        ResponseField.forString("travellingClass", "travellingClass", null, false, Collections.emptyList()),
        ResponseField.forCustomType("validityPeriod", "validityPeriod", null, false, CustomType.AWSJSON, Collections.emptyList()),
        ResponseField.forCustomType("validityAmount", "validityAmount", null, false, CustomType.AWSJSON, Collections.emptyList()),
        ResponseField.forCustomType("startDate", "startDate", null, false, CustomType.AWSDATE, Collections.emptyList()),
        ResponseField.forString("issuer", "issuer", null, true, Collections.emptyList()),
        ResponseField.forString("carrier", "carrier", null, true, Collections.emptyList())
    };

    /**
     * Parameter order matches FIELD_DEFINITIONS, and the Mapper passes its locals in that same
     * order. All fifteen parameters are Strings, so swapping two positions still compiles but
     * stores values in the wrong fields.
     */
    public CreateRenvaTia(String typename, String id, String passCoverNumber,
                           String createDateTime, String modificationDateTime,
                           String tripId, String brand, String productType,
                           String countries, String travellingClass, String validityPeriod,
                           String validityAmount, String startDate, String issuer,
                           String carrier) {
      // Only countries, issuer and carrier skip Utils.checkNotNull. They are also the only fields that equals
      // and hashCode check for null; every other field is dereferenced directly there.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.passCoverNumber = Utils.checkNotNull(passCoverNumber, "passCoverNumber == null");
      this.createDateTime = Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = Utils.checkNotNull(modificationDateTime, "modificationDateTime == null");
      this.tripId = Utils.checkNotNull(tripId, "tripId == null");
      this.brand = Utils.checkNotNull(brand, "brand == null");
      this.productType = Utils.checkNotNull(productType, "productType == null");
      this.countries = countries;
      this.travellingClass = Utils.checkNotNull(travellingClass, "travellingClass == null");
      this.validityPeriod = Utils.checkNotNull(validityPeriod, "validityPeriod == null");
      this.validityAmount = Utils.checkNotNull(validityAmount, "validityAmount == null");
      this.startDate = Utils.checkNotNull(startDate, "startDate == null");
      this.issuer = issuer;
      this.carrier = carrier;
    }

    public String get__typename() {
      return this.typename;
    }

    public String getBrand() {
      return this.brand;
    }

    public String getCountries() {
      return this.countries;
    }

    public String getCreateDateTime() {
      return this.createDateTime;
    }

    public String getId() {
      return this.id;
    }

    /**
     * Compares all fifteen fields with String.equals. A null o returns false because instanceof is
     * false for null. The class is not final, so instanceof also admits subclasses.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateRenvaTia) {
        CreateRenvaTia that = (CreateRenvaTia) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id)
            && this.passCoverNumber.equals(that.passCoverNumber)
            && this.createDateTime.equals(that.createDateTime)
            && this.modificationDateTime.equals(that.modificationDateTime)
            && this.tripId.equals(that.tripId)
            && this.brand.equals(that.brand)
            && this.productType.equals(that.productType)
            && ((this.countries == null) ? (that.countries == null) : this.countries.equals(that.countries))
            && this.travellingClass.equals(that.travellingClass)
            && this.validityPeriod.equals(that.validityPeriod)
            && this.validityAmount.equals(that.validityAmount)
            && this.startDate.equals(that.startDate)
            && ((this.issuer == null) ? (that.issuer == null) : this.issuer.equals(that.issuer))
            && ((this.carrier == null) ? (that.carrier == null) : this.carrier.equals(that.carrier));
      }
      return false;
    }

    public String getIssuer() {
      return this.issuer;
    }

    /**
     * Writes fields in the same index order that the Mapper reads them. The seven plain String
     * entries go through writeString and the eight custom-type entries go through writeCustom,
     * with optional fields passed as they are, null included.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 is __typename, which is also the first field in the document's selection set.
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1], id);
          writer.writeString(FIELD_DEFINITIONS[2], passCoverNumber);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[3], createDateTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[4], modificationDateTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[5], tripId);
          writer.writeString(FIELD_DEFINITIONS[6], brand);
          writer.writeString(FIELD_DEFINITIONS[7], productType);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[8], countries);
          writer.writeString(FIELD_DEFINITIONS[9], travellingClass);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[10], validityPeriod);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[11], validityAmount);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[12], startDate);
          writer.writeString(FIELD_DEFINITIONS[13], issuer);
          writer.writeString(FIELD_DEFINITIONS[14], carrier);
        }
      };
    }

    public String getModificationDateTime() {
      return modificationDateTime;
    }

    /**
     * Same cache as in Data: the volatile hash is stored before the volatile flag, so a thread
     * that sees the flag also sees the hash.
     */
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in one field, so field order changes the result,
      // and a null optional field contributes 0. The repeated multiplications overflow int and
      // wrap silently, which is harmless for a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= passCoverNumber.hashCode();
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= modificationDateTime.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= brand.hashCode();
        h *= 1000003;
        h ^= productType.hashCode();
        h *= 1000003;
        h ^= (countries == null) ? 0 : countries.hashCode();
        h *= 1000003;
        h ^= travellingClass.hashCode();
        h *= 1000003;
        h ^= validityPeriod.hashCode();
        h *= 1000003;
        h ^= validityAmount.hashCode();
        h *= 1000003;
        h ^= startDate.hashCode();
        h *= 1000003;
        h ^= (issuer == null) ? 0 : issuer.hashCode();
        h *= 1000003;
        h ^= (carrier == null) ? 0 : carrier.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public String getPassCoverNumber() {
      return passCoverNumber;
    }

    public String getProductType() {
      return productType;
    }

    public String getStartDate() {
      return this.startDate;
    }

    public String getTravellingClass() {
      return travellingClass;
    }

    public String getTripId() {
      return tripId;
    }

    public String getValidityAmount() {
      return validityAmount;
    }

    public String getValidityPeriod() {
      return this.validityPeriod;
    }

    private volatile String $toString;

    @Override
    public String toString() {
      // Optional fields that are null print as the text "null" through string concatenation. The
      // string is built once per instance.
      if ($toString == null) {
        $toString = "CreateRenvaTia{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "passCoverNumber=" + passCoverNumber + ", "
            + "createDateTime=" + createDateTime + ", "
            + "modificationDateTime=" + modificationDateTime + ", "
            + "tripId=" + tripId + ", "
            + "brand=" + brand + ", "
            + "productType=" + productType + ", "
            + "countries=" + countries + ", "
            + "travellingClass=" + travellingClass + ", "
            + "validityPeriod=" + validityPeriod + ", "
            + "validityAmount=" + validityAmount + ", "
            + "startDate=" + startDate + ", "
            + "issuer=" + issuer + ", "
            + "carrier=" + carrier
            + "}";
      }
      return $toString;
    }

    /**
     * Holds no state, so one instance can serve any number of reads.
     */
    public static final class Mapper implements ResponseFieldMapper<CreateRenvaTia> {
      @Override
      public CreateRenvaTia map(ResponseReader reader) {
        // Reads follow FIELD_DEFINITIONS order. Entries built with ResponseField.forCustomType go through g with the
        // ResponseField.CustomTypeField cast, and the rest go through a.
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1]);
        final String passCoverNumber = reader.readString(FIELD_DEFINITIONS[2]);
        final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[3]);
        final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[4]);
        final String tripId = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[5]);
        final String brand = reader.readString(FIELD_DEFINITIONS[6]);
        final String productType = reader.readString(FIELD_DEFINITIONS[7]);
        final String countries = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[8]);
        final String travellingClass = reader.readString(FIELD_DEFINITIONS[9]);
        final String validityPeriod = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[10]);
        final String validityAmount = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[11]);
        final String startDate = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[12]);
        final String issuer = reader.readString(FIELD_DEFINITIONS[13]);
        final String carrier = reader.readString(FIELD_DEFINITIONS[14]);
        // If any required field is read as null, the constructor's checkNotNull throws, so a
        // single bad required value rejects the whole object.
        return new CreateRenvaTia(typename, id, passCoverNumber, createDateTime, modificationDateTime, tripId, brand, productType, countries, travellingClass, validityPeriod, validityAmount, startDate, issuer, carrier);
      }
    }
  }
}
