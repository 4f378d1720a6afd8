/*
 * Defines a client-side GraphQL mutation named CreateTripTravel that sends one TripTravelInput
 * variable and maps the returned object, including its list of legs, into immutable Java values. A
 * caller builds a Holder directly or through Builder, and the null check there is the only guard
 * on the input. The Apollo runtime then reads queryDocument, variables and name, and decodes the
 * response with responseFieldMapper. That decoding runs MutationDataMapper, then TripTravelMapper,
 * then LegMapper for each list item. Each value class keeps a FIELDS array whose order must match
 * both its mapper and its marshaller, and it caches its toString and hashCode results.
 */
package graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable operation object: its one instance field is final and set once in the constructor, so
 * a Holder can be reused for repeated requests with the same input.
 */
public final class Holder implements com.apollographql.apollo.api.Mutation<Holder.MutationData, Holder.MutationData, Holder.Variables> {
  /**
   * Shared by every Holder instance, so all of them report the same operation name, which matches
   * the name used in queryDocument.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "CreateTripTravel";
    }
  };

  /**
   * Holds the single input value, wrapped so the runtime can read it both as a map and through a
   * marshaller.
   */
  private final Holder.Variables variables;

  /**
   * Rejects a null input before building Variables, which lets Variables.marshaller call
   * tripTravel.marshaller() without its own null check.
   */
  public Holder(com.mivovex.type.TripTravelInput tripTravel) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(tripTravel, "tripTravel == null");
    this.variables = new Holder.Variables(tripTravel);
  }

  // Id of this operation's query document.
  @Override
  public String operationId() {
    return "5f6a5505bfd7beb39ab9d572bf8efd5540fccdf5e299d4049fbda157b985fdd8";
  }

  // GraphQL document sent for this mutation.
  @Override
  public String queryDocument() {
    // The selection order inside createTripTravel and legs matches CreateTripTravel.FIELDS and
    // Leg.FIELDS one to one, so adding, removing or moving a selected field here needs the same
    // change in the matching FIELDS array, mapper and marshaller.
    return "mutation CreateTripTravel($tripTravel: TripTravelInput!) {\n"
      + "  createTripTravel(input: $tripTravel) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    tripId\n"
      + "    from\n"
      + "    to\n"
      + "    optionsJson\n"
      + "    infoJson\n"
      + "    legs {\n"
      + "      __typename\n"
      + "      id\n"
      + "      tripId\n"
      + "      tripTravelId\n"
      + "      sortOrder\n"
      + "      infoJson\n"
      + "      checkedIn\n"
      + "      createDateTime\n"
      + "      modificationDateTime\n"
      + "      version\n"
      + "    }\n"
      + "    date\n"
      + "    type\n"
      + "    createDateTime\n"
      + "    modificationDateTime\n"
      + "    version\n"
      + "  }\n"
      + "}";
  }

  // Variables sent with this mutation.
  @Override
  public Holder.Variables variables() {
    return variables;
  }

  // Mapper that reads the response into MutationData.
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Holder.MutationData> responseFieldMapper() {
    return new Holder.MutationData.MutationDataMapper();
  }

  // The parsed data is passed through unchanged.
  @Override
  public Holder.MutationData wrapData(MutationData data) {
    return data;
  }

  /**
   * Returns the shared static instance rather than creating a new one on each call.
   */
  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the public constructor for callers that set the input through a setter; build()
   * applies the same null check.
   */
  public static Holder.Builder builder() {
    return new Holder.Builder();
  }

  /**
   * Top-level response data; it wraps the one createTripTravel object that the mutation returns.
   */
  public static class MutationData implements com.apollographql.apollo.api.Operation.Data {
    // The createTripTravel field takes its input argument from the $tripTravel variable.
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
        com.apollographql.apollo.api.ResponseField.forObject("createTripTravel", "createTripTravel", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "tripTravel")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because FIELDS marks this field as nullable and the constructor stores it
     * without a check; equals, hashCode and marshaller all handle the null case.
     */
    final Holder.CreateTripTravel createTripTravel;

    /**
     * Cached result of toString, built on first use; the class is immutable, so the cached text
     * stays valid.
     */
    private volatile String $toString;

    /**
     * Cached hash value; it is only meaningful once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set after $hashCode is stored, so a reader that sees true also reads a computed hash. A race
     * can at worst make two threads compute the value twice.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, which MutationDataMapper passes through when the response holds no
     * createTripTravel object.
     */
    public MutationData(Holder.CreateTripTravel createTripTravel) {
      this.createTripTravel = createTripTravel;
    }

    public Holder.CreateTripTravel createTripTravel() {
      return this.createTripTravel;
    }

    // Writes this data back into a response.
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null object is written as null instead of calling marshaller() on it, which would
          // fail.
          writer.writeObject(FIELDS[0], createTripTravel != null ? createTripTravel.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Builds the string once; after that, each call returns the same String instance.
      if ($toString == null) {
        $toString = "Data{"
          + "createTripTravel=" + createTripTravel
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // The identity check is a fast path; after it, two instances are equal when their
      // createTripTravel values are both null or are equal by CreateTripTravel.equals.
      if (o == this) {
        return true;
      }
      if (o instanceof Holder.MutationData) {
        Holder.MutationData that = (Holder.MutationData) o;
        return ((this.createTripTravel == null) ? (that.createTripTravel == null) : this.createTripTravel.equals(that.createTripTravel));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with createTripTravel null, h starts at 1, becomes 1000003 after the
      // multiply, and stays 1000003 after XOR with 0. That value is then cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createTripTravel == null) ? 0 : createTripTravel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point of response decoding, returned by Holder.responseFieldMapper; it reads the
     * single object field and delegates its contents to TripTravelMapper.
     */
    public static final class MutationDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Holder.MutationData> {
      /**
       * Created once per mapper and reused for every map call; TripTravelMapper keeps no per-call
       * state.
       */
      final Holder.CreateTripTravel.TripTravelMapper tripTravelMapper = new Holder.CreateTripTravel.TripTravelMapper();

      @Override
      public Holder.MutationData map(com.apollographql.apollo.api.ResponseReader reader) {
        // readObject passes a reader scoped to the nested createTripTravel object to this
        // callback, so tripTravelMapper sees only that object's fields.
        final Holder.CreateTripTravel createTripTravel = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Holder.CreateTripTravel>() {
          @Override
          public Holder.CreateTripTravel read(com.apollographql.apollo.api.ResponseReader reader) {
            return tripTravelMapper.map(reader);
          }
        });
        // createTripTravel may be null here if the response field was null, and the MutationData
        // constructor accepts that.
        return new Holder.MutationData(createTripTravel);
      }
    }
  }

  /**
   * Holds the one $tripTravel variable, in two forms: a map for valueMap and a field that
   * marshaller writes to the request.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final com.mivovex.type.TripTravelInput tripTravel;

    /**
     * Transient, so Java serialization skips it. It is a LinkedHashMap, so iteration follows
     * insertion order, and the constructor inserts only one key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(com.mivovex.type.TripTravelInput tripTravel) {
      this.tripTravel = tripTravel;
      // The key must equal the $tripTravel name in queryDocument and the variableName in
      // MutationData.FIELDS; otherwise the server would not bind the input argument.
      this.valueMap.put("tripTravel", tripTravel);
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> valueMap() {
      // Each call wraps the same backing map, so callers cannot add or remove variables through
      // the returned view.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables into the request.
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // No null check here: the constructor is package-private and, in this code, is called
          // only from the Holder constructor, which already rejected a null input.
          writer.writeObject("tripTravel", tripTravel.marshaller());
        }
      };
    }
  }

  /**
   * Mutable helper for building a Holder; each builder holds one input value, and a second
   * tripTravel call replaces the first.
   */
  public static final class Builder {
    /**
     * Starts as null and stays null until tripTravel is called; build rejects that state.
     */
    private com.mivovex.type.TripTravelInput tripTravel;

    Builder() {
    }

    /**
     * Stores the value without checking it and returns the same builder so calls can be chained; a
     * null value is caught only in build.
     */
    public Builder tripTravel(com.mivovex.type.TripTravelInput tripTravel) {
      this.tripTravel = tripTravel;
      return this;
    }

    public Holder build() {
      // Checked here so the error is reported at build time; the Holder constructor checks the
      // same value again.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(tripTravel, "tripTravel == null");
      return new Holder(tripTravel);
    }
  }

  /**
   * Immutable value for the createTripTravel response object: seven reference fields are required,
   * five may be null, and type is a primitive.
   */
  public static class CreateTripTravel {
    /**
     * Entries follow the selection order in the document, and marshaller() and TripTravelMapper
     * address them by index. Inserting or reordering one shifts every later index. Entries built
     * with com.apollographql.apollo.api.ResponseField.forCustomType are the ones cast to com.apollographql.apollo.api.ResponseField.CustomTypeField when read and written. The boolean flag is
     * true exactly for the fields the constructor stores without the "== null" check.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("from", "from", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("to", "to", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("optionsJson", "optionsJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forList("legs", "legs", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("date", "date", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forInt("version", "version", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String tripId;

    final String from;

    final String to;

    final String optionsJson;

    final String infoJson;

    /**
     * May be null, because FIELDS[7] is nullable and the constructor stores it as given; when
     * present, it holds one Leg per item in the response list.
     */
    final List<Holder.Leg> legs;

    final String date;

    /**
     * Primitive int, so it can never be null, and equals compares it with == rather than equals.
     */
    final int type;

    final String createDateTime;

    final String modificationDateTime;

    final Integer version;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The seven reference fields checked with checkNotNull are the ones FIELDS marks as non-null,
     * and a null for any of them stops construction. optionsJson, infoJson, legs,
     * modificationDateTime and version are stored as given.
     */
    public CreateTripTravel(String __typename, String id, String tripId,
        String from, String to, String optionsJson,
        String infoJson, List<Holder.Leg> legs, String date,
        int type, String createDateTime, String modificationDateTime,
        Integer version) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
      this.from = com.apollographql.apollo.api.internal.Utils.checkNotNull(from, "from == null");
      this.to = com.apollographql.apollo.api.internal.Utils.checkNotNull(to, "to == null");
      this.optionsJson = optionsJson;
      this.infoJson = infoJson;
      this.legs = legs;
      this.date = com.apollographql.apollo.api.internal.Utils.checkNotNull(date, "date == null");
      this.type = type;
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.version = version;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String tripId() {
      return this.tripId;
    }

    public String from() {
      return this.from;
    }

    public String to() {
      return this.to;
    }

    public String optionsJson() {
      return this.optionsJson;
    }

    public String infoJson() {
      return this.infoJson;
    }

    public List<Holder.Leg> legs() {
      return this.legs;
    }

    public String date() {
      return this.date;
    }

    public int type() {
      return this.type;
    }

    public String createDateTime() {
      return this.createDateTime;
    }

    public String modificationDateTime() {
      return this.modificationDateTime;
    }

    public Integer version() {
      return this.version;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Writes fields in FIELDS index order, pairing each value with the same entry that
          // TripTravelMapper reads, so a marshalled object can be read back into an equal one.
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2], tripId);
          writer.writeString(FIELDS[3], from);
          writer.writeString(FIELDS[4], to);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5], optionsJson);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[6], infoJson);
          // The writer calls back once per list element, and each element is cast to Leg and
          // written through its own marshaller.
          writer.writeList(FIELDS[7], legs, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Holder.Leg) value).marshaller());
            }
          });
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[8], date);
          // The primitive type is boxed for writeInt, so it is always written as a number, never
          // as null.
          writer.writeInt(FIELDS[9], type);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10], createDateTime);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[11], modificationDateTime);
          writer.writeInt(FIELDS[12], version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Concatenates every field, including legs, whose list string calls Leg.toString on each
        // element; nulls show as "null". The result is cached after the first call.
        $toString = "CreateTripTravel{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "tripId=" + tripId + ", "
          + "from=" + from + ", "
          + "to=" + to + ", "
          + "optionsJson=" + optionsJson + ", "
          + "infoJson=" + infoJson + ", "
          + "legs=" + legs + ", "
          + "date=" + date + ", "
          + "type=" + type + ", "
          + "createDateTime=" + createDateTime + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "version=" + version
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Holder.CreateTripTravel) {
        Holder.CreateTripTravel that = (Holder.CreateTripTravel) o;
        // Non-null fields use equals directly because the constructor guarantees they are set. The
        // nullable fields use the null-tolerant form, so two nulls count as equal and a null never
        // equals a value.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.tripId.equals(that.tripId)
         && this.from.equals(that.from)
         && this.to.equals(that.to)
         && ((this.optionsJson == null) ? (that.optionsJson == null) : this.optionsJson.equals(that.optionsJson))
         && ((this.infoJson == null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
         && ((this.legs == null) ? (that.legs == null) : this.legs.equals(that.legs))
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
      if (!$hashCodeMemoized) {
        // Uses the same fields as equals, so equal objects get equal hashes. For each field, h is
        // multiplied by 1000003 and then XORed with the field's hash, with 0 for null. For
        // example, the first step gives 1 * 1000003 = 1000003, which is then XORed with
        // __typename.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        h ^= (legs == null) ? 0 : legs.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        // type is XORed in directly; an int needs no hashCode call.
        h ^= type;
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Decodes one createTripTravel object; MutationDataMapper calls it with a reader scoped to
     * that object.
     */
    public static final class TripTravelMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Holder.CreateTripTravel> {
      /**
       * Shared across every list item and every map call, which works because LegMapper keeps no
       * state between calls.
       */
      final Holder.Leg.LegMapper legMapper = new Holder.Leg.LegMapper();

      @Override
      public Holder.CreateTripTravel map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads each field through its FIELDS entry in index order; custom-type fields are read
        // with readCustomType, so they must stay forCustomType entries in FIELDS.
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        final String tripId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]);
        final String from = reader.readString(FIELDS[3]);
        final String to = reader.readString(FIELDS[4]);
        final String optionsJson = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5]);
        final String infoJson = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[6]);
        // For each list item, the callback opens a nested object reader and hands it to legMapper,
        // so legs keeps the response order of the items.
        final List<Holder.Leg> legs = reader.readList(FIELDS[7], new com.apollographql.apollo.api.ResponseReader.ListReader<Holder.Leg>() {
          @Override
          public Holder.Leg read(com.apollographql.apollo.api.ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Holder.Leg>() {
              @Override
              public Holder.Leg read(com.apollographql.apollo.api.ResponseReader reader) {
                return legMapper.map(reader);
              }
            });
          }
        });
        final String date = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[8]);
        // Stored into a primitive int, matching the non-null flag on FIELDS[9].
        final int type = reader.readInt(FIELDS[9]);
        final String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10]);
        final String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[11]);
        final Integer version = reader.readInt(FIELDS[12]);
        // Any null among the seven required fields makes this constructor call fail, so a response
        // missing one of them cannot produce a CreateTripTravel.
        return new Holder.CreateTripTravel(__typename, id, tripId, from, to, optionsJson, infoJson, legs, date, type, createDateTime, modificationDateTime, version);
      }
    }
  }

  /**
   * Immutable value for one item of the legs list: five reference fields are required, five may be
   * null, and checkedIn is a primitive boolean.
   */
  public static class Leg {
    /**
     * Same layout rule as CreateTripTravel.FIELDS: marshaller and LegMapper use these indexes. The
     * nullable flag is true for tripTravelId, sortOrder, infoJson, modificationDateTime and
     * version, the five reference fields the constructor stores without a check.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("tripTravelId", "tripTravelId", null, true, CustomType.ID, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forInt("sortOrder", "sortOrder", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forBoolean("checkedIn", "checkedIn", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forInt("version", "version", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String tripId;

    final @Deprecated String tripTravelId;

    final Integer sortOrder;

    final String infoJson;

    final boolean checkedIn;

    final String createDateTime;

    final String modificationDateTime;

    final Integer version;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the four required reference fields; checkedIn is a primitive and needs no null check.
     */
    public Leg(String __typename, String id, String tripId,
        @Deprecated String tripTravelId, Integer sortOrder,
        String infoJson, boolean checkedIn, String createDateTime,
        String modificationDateTime, Integer version) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
      this.tripTravelId = tripTravelId;
      this.sortOrder = sortOrder;
      this.infoJson = infoJson;
      this.checkedIn = checkedIn;
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.version = version;
    }

    /**
     * Accessors cover only some fields; __typename, createDateTime and modificationDateTime are
     * reachable only through toString, equals, hashCode and marshaller.
     */
    public String id() {
      return this.id;
    }

    public String tripId() {
      return this.tripId;
    }

    public @Deprecated String tripTravelId() {
      return this.tripTravelId;
    }

    public Integer sortOrder() {
      return this.sortOrder;
    }

    public String infoJson() {
      return this.infoJson;
    }

    public boolean checkedIn() {
      return this.checkedIn;
    }

    public Integer version() {
      return this.version;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Writes in FIELDS index order, matching the reads in LegMapper.map.
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2], tripId);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3], tripTravelId);
          writer.writeInt(FIELDS[4], sortOrder);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5], infoJson);
          writer.writeBoolean(FIELDS[6], checkedIn);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7], createDateTime);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[8], modificationDateTime);
          // version is an Integer and may be null, so writeInt here may receive a null value.
          writer.writeInt(FIELDS[9], version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Concatenates each field in FIELDS order; the result is cached after the first call.
        $toString = "Leg{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "tripId=" + tripId + ", "
          + "tripTravelId=" + tripTravelId + ", "
          + "sortOrder=" + sortOrder + ", "
          + "infoJson=" + infoJson + ", "
          + "checkedIn=" + checkedIn + ", "
          + "createDateTime=" + createDateTime + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "version=" + version
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Holder.Leg) {
        Holder.Leg that = (Holder.Leg) o;
        // The checked fields use equals directly, checkedIn uses ==, and the five nullable fields
        // use the null-tolerant comparison.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.tripId.equals(that.tripId)
         && ((this.tripTravelId == null) ? (that.tripTravelId == null) : this.tripTravelId.equals(that.tripTravelId))
         && ((this.sortOrder == null) ? (that.sortOrder == null) : this.sortOrder.equals(that.sortOrder))
         && ((this.infoJson == null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
         && this.checkedIn == that.checkedIn
         && this.createDateTime.equals(that.createDateTime)
         && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= (tripTravelId == null) ? 0 : tripTravelId.hashCode();
        h *= 1000003;
        h ^= (sortOrder == null) ? 0 : sortOrder.hashCode();
        h *= 1000003;
        h ^= (infoJson == null) ? 0 : infoJson.hashCode();
        h *= 1000003;
        // Boolean.hashCode returns 1231 for true and 1237 for false, so a checked-in leg XORs 1231
        // into h at this step.
        h ^= Boolean.valueOf(checkedIn).hashCode();
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Decodes one item of the legs list; TripTravelMapper calls it once per element with a reader
     * scoped to that element.
     */
    public static final class LegMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Holder.Leg> {
      @Override
      public Holder.Leg map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        final String tripId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]);
        final String tripTravelId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3]);
        final Integer sortOrder = reader.readInt(FIELDS[4]);
        final String infoJson = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5]);
        // Read into a primitive boolean, matching the non-null flag on FIELDS[6].
        final boolean checkedIn = reader.readBoolean(FIELDS[6]);
        final String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7]);
        final String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[8]);
        final Integer version = reader.readInt(FIELDS[9]);
        // A null in any of __typename, id, tripId or createDateTime makes the constructor reject
        // the item, and with it the whole createTripTravel mapping.
        return new Holder.Leg(__typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn, createDateTime, modificationDateTime, version);
      }
    }
  }
}
