/*
 * Defines one paged read of trip passes as an Apollo Android query: it holds the query text, a
 * fixed operation id and name, and two input variables, and turns the response into immutable
 * value objects. Callers create it through the constructor or Builder, which store limit and
 * nextFrom in a Variables object that Apollo reads when it writes the request. On the way back,
 * responseFieldMapper supplies a DataMapper; that mapper reads the getAllTripPasses object through
 * GetAllTripPassesMapper, which reads each list element through PassMapper. Each value class has a
 * FIELDS array that its mapper and marshaller index by position, so those arrays, the readers, the
 * writers and queryDocument must list fields in the same order.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data is both the raw and the wrapped result type, which is why wrapData can return its argument
 * unchanged.
 */
public final class GetAllTripPassesQuery implements com.apollographql.apollo.api.Query<GetAllTripPassesQuery.Data, GetAllTripPassesQuery.Data, GetAllTripPassesQuery.Variables> {
  /**
   * A single shared instance that reports the name written in the query header inside
   * queryDocument, not the Java class name. If the header changes, this string has to change with
   * it.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "GetAllTripPassRef";
    }
  };

  /**
   * Fixed at construction and never replaced, so each page needs a new query object with its own
   * limit and nextFrom.
   */
  private final Variables variables;

  /**
   * Nothing is validated here. nextFrom may be null because $nextFrom is declared without "!" in
   * the query, while the required Int! limit is always sent as a Java int.
   */
  public GetAllTripPassesQuery(int limit, String nextFrom) {
    this.variables = new Variables(limit, nextFrom);
  }

  @Override
  public String operationId() {
    // Apollo can send this id for persisted-query requests; it stands for this exact query text,
    // so it must be kept in step with queryDocument.
    return "f648e6003269d39e219f133be5a48c43b9c576ae82e908f86f760fe7d5463048";
  }

  @Override
  public String queryDocument() {
    // Every field selected here needs a matching FIELDS entry at the same nesting level.
    // __typename is requested at each level because every FIELDS array starts with it and the
    // constructors reject a null value for it.
    return "query GetAllTripPassRef($limit: Int!, $nextFrom: String) {\n" +
        "  getAllTripPasses(limit: $limit, nextFrom: $nextFrom) {\n" +
        "    __typename\n" +
        "    passes {\n" +
        "      __typename\n" +
        "      id\n" +
        "      tripId\n" +
        "      passId\n" +
        "      passValidTo\n" +
        "      type\n" +
        "      createDateTime\n" +
        "      modificationDateTime\n" +
        "      deu\n" +
        "      passNumber\n" +
        "      lastName\n" +
        "    }\n" +
        "    nextFrom\n" +
        "  }\n" +
        "}";
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call. The mappers keep only their child mappers and no
    // per-response state.
    return new Data.DataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields that are never set keep Java defaults: a build() with no calls gives limit 0 and
   * nextFrom null. build() adds no checks.
   */
  public static final class Builder {
    private int limit;

    private String nextFrom;

    /**
     * Package-private, so code outside app.graphql reaches the Builder only through builder().
     */
    Builder() {
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder nextFrom(String nextFrom) {
      this.nextFrom = nextFrom;
      return this;
    }

    public GetAllTripPassesQuery build() {
      return new GetAllTripPassesQuery(limit, nextFrom);
    }
  }

  /**
   * One element of the passes list. It is immutable after construction, and toString and hashCode
   * are computed lazily on first use and then cached.
   */
  public static class Pass {
    /**
     * Pass reads and writes each field by its index in this array, so reordering the entries means
     * updating the marshaller and PassMapper together. The entries built with com.apollographql.apollo.api.ResponseField.forCustomType are the
     * ones those two methods cast to com.apollographql.apollo.api.ResponseField.CustomTypeField.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false,
        com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("tripId", "tripId", null, false,
        com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("passId", "passId", null, false,
        com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("passValidTo", "passValidTo", null, true,
        com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false,
        com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, 
        com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("deu", "deu", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("passNumber", "passNumber", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String tripId;

    final String passId;

    final String passValidTo;

    final int type;

    final String createDateTime;

    final String modificationDateTime;

    final Boolean deu;

    final String passNumber;

    final String lastName;

    /**
     * Null until the first toString call. Because the field is volatile, a string stored by one
     * thread is visible to the others. Every field it reads is final, so a race only repeats the
     * same work.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is used because zero is a legal hash value and cannot mark "not yet
     * computed". The flag is written after $hashCode, so a thread that reads true also sees the
     * stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * __typename, id, tripId, passId and createDateTime are the fields passed through com.apollographql.apollo.api.internal.Utils.checkNotNull.
     * equals and hashCode dereference them without a null check, so they must never be null. The
     * other reference fields are null-tolerant throughout.
     */
    public Pass(String __typename, String id, String tripId, String passId, String passValidTo,
        int type, String createDateTime, String modificationDateTime, Boolean deu, String passNumber,
        String lastName) {
      // A required value that is null fails here with the quoted text as the exception message, so
      // PassMapper raises an exception instead of returning a partly filled Pass.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
      this.passId = com.apollographql.apollo.api.internal.Utils.checkNotNull(passId, "passId == null");
      this.passValidTo = passValidTo;
      // A primitive int, so unlike the reference fields it cannot be absent; its FIELDS entry is
      // marked non-optional.
      this.type = type;
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.deu = deu;
      this.passNumber = passNumber;
      this.lastName = lastName;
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

    public String passValidTo() {
      return this.passValidTo;
    }

    public int type() {
      return this.type;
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

    /**
     * Each call returns a new writer bound to this instance. It writes fields in FIELDS order, the
     * same order in which PassMapper reads them.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2], tripId);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3], passId);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4], passValidTo);
          writer.writeInt(FIELDS[5], type);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[6], createDateTime);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7], modificationDateTime);
          writer.writeBoolean(FIELDS[8], deu);
          writer.writeString(FIELDS[9], passNumber);
          writer.writeString(FIELDS[10], lastName);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        // Concatenation prints null references as "null", so a pass without deu renders as
        // "deu=null" and no null check is needed.
        $toString = "Pass{"
          + "__typename=" + __typename + ", "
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
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof is false for null, so equals(null) returns false without a separate check.
      if (o instanceof Pass) {
        Pass that = (Pass) o;
        // Required fields are compared directly, and the nullable ones go through a null-guarded
        // check, so two passes that both lack lastName still match on that field. The field set
        // matches hashCode exactly, which keeps the two consistent.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.tripId.equals(that.tripId)
         && this.passId.equals(that.passId)
         && (this.passValidTo == null ? that.passValidTo == null : this.passValidTo.equals(that.passValidTo))
         && this.type == that.type
         && this.createDateTime.equals(that.createDateTime)
         && (this.modificationDateTime == null ? that.modificationDateTime == null : this.modificationDateTime.equals(that.modificationDateTime))
         && (this.deu == null ? that.deu == null : this.deu.equals(that.deu))
         && (this.passNumber == null ? that.passNumber == null : this.passNumber.equals(that.passNumber))
         && (this.lastName == null ? that.lastName == null : this.lastName.equals(that.lastName));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies the running value by 1000003 and then XORs in the next field's
        // hash, with null counting as 0. The first step gives 1 * 1000003 = 1000003, XOR the hash
        // of __typename. Later products overflow int and wrap, which only has to stay consistent
        // with equals.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= passId.hashCode();
        h *= 1000003;
        h ^= (passValidTo == null) ? 0 : passValidTo.hashCode();
        h *= 1000003;
        // An int serves as its own hash, so type is XORed in directly.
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
        // Stored before the flag is set. Reversing the two lines would let another thread see the
        // flag as true while $hashCode is still 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so the single instance that GetAllTripPassesMapper keeps can map every list
     * element in turn.
     */
    public static final class PassMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Pass> {
      @Override
      public Pass map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        final String tripId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]);
        final String passId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3]);
        final String passValidTo = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4]);
        final int type = reader.readInt(FIELDS[5]);
        final String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[6]);
        final String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7]);
        final Boolean deu = reader.readBoolean(FIELDS[8]);
        final String passNumber = reader.readString(FIELDS[9]);
        final String lastName = reader.readString(FIELDS[10]);
        // Only the constructor checks the required values; a null __typename, id, tripId, passId
        // or createDateTime read above fails here.
        return new Pass(__typename, id, tripId, passId, passValidTo, type, createDateTime, modificationDateTime, deu, passNumber, lastName);
      }
    }
  }

  /**
   * One page of the result: the list of passes plus the nextFrom string that the query selects
   * next to it. Both may be null; only __typename is required.
   */
  public static class GetAllTripPasses {
    /**
     * The passes entry is marked optional and is read with a nested list reader rather than as a
     * scalar, so its index 1 is shared by the marshaller and GetAllTripPassesMapper.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("passes", "passes", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<Pass> passes;

    final String nextFrom;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetAllTripPasses(String __typename, List<Pass> passes, String nextFrom) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.passes = passes;
      this.nextFrom = nextFrom;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Pass> passes() {
      return this.passes;
    }

    public String nextFrom() {
      return this.nextFrom;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The ListWriter is called once per element and writes each one as a nested object
          // through that Pass's own marshaller.
          writer.writeList(FIELDS[1], passes, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              // The interface hands over elements as Object; the cast holds because passes is
              // declared List<Pass>.
              listItemWriter.writeObject(((Pass) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextFrom);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "GetAllTripPasses{"
          + "__typename=" + __typename + ", "
          + "passes=" + passes + ", "
          + "nextFrom=" + nextFrom
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAllTripPasses) {
        GetAllTripPasses that = (GetAllTripPasses) o;
        // List.equals compares size and elements in order, using Pass.equals for each, so the same
        // passes in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && (this.passes == null ? that.passes == null : this.passes.equals(that.passes))
         && (this.nextFrom == null ? that.nextFrom == null : this.nextFrom.equals(that.nextFrom));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // List.hashCode combines the element hashes in order; each Pass caches its own hash, so
        // repeated calls stay cheap.
        h ^= (passes == null) ? 0 : passes.hashCode();
        h *= 1000003;
        h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GetAllTripPassesMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetAllTripPasses> {
      /**
       * One PassMapper is reused for every element of every list this mapper reads.
       */
      final Pass.PassMapper passMapper = new Pass.PassMapper();

      @Override
      public GetAllTripPasses map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Two levels of readers are used: the ListReader receives one item reader per element, and
        // readObject opens that element as an object and passes its field reader to PassMapper.
        final List<Pass> passes = reader.readList(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ListReader<Pass>() {
          @Override
          public Pass read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Pass>() {
              @Override
              public Pass read(com.apollographql.apollo.api.ResponseReader reader) {
                return passMapper.map(reader);
              }
            });
          }
        });
        // Read after the list, in the order of FIELDS and the query selection.
        final String nextFrom = reader.readString(FIELDS[2]);
        return new GetAllTripPasses(__typename, passes, nextFrom);
      }
    }
  }

  /**
   * Root of the result. Its single field may be null; neither the constructor, equals, hashCode
   * nor the marshaller require it.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The argument map marks limit and nextFrom as references to the operation variables with
     * those names, not literal values, so Apollo resolves them from Variables.valueMap when it
     * builds the field's arguments.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("getAllTripPasses", "getAllTripPasses", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("limit", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "limit")
      .build())
      .put("nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "nextFrom")
      .build())
      .build(), true, Collections.emptyList())
    };

    final GetAllTripPasses getAllTripPasses;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(GetAllTripPasses getAllTripPasses) {
      this.getAllTripPasses = getAllTripPasses;
    }

    public GetAllTripPasses getAllTripPasses() {
      return this.getAllTripPasses;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // When the field is null, null is passed instead of a marshaller, so the field is
          // written as null and marshaller() is never called on a null object.
          writer.writeObject(FIELDS[0], getAllTripPasses != null ? getAllTripPasses.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAllTripPasses=" + getAllTripPasses
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.getAllTripPasses == null ? that.getAllTripPasses == null : this.getAllTripPasses.equals(that.getAllTripPasses));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null getAllTripPasses the result is 1 * 1000003 XOR 0 = 1000003, the same for
        // every empty Data.
        h ^= (getAllTripPasses == null) ? 0 : getAllTripPasses.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * The first link of the mapper chain Data, then GetAllTripPasses, then Pass. Each level
       * keeps one instance of the next.
       */
      final GetAllTripPasses.GetAllTripPassesMapper getAllTripPassesMapper = new GetAllTripPasses.GetAllTripPassesMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // Whatever readObject returns is accepted as is, including null, since Data puts no
        // constraint on this field.
        final GetAllTripPasses getAllTripPasses = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetAllTripPasses>() {
          @Override
          public GetAllTripPasses read(com.apollographql.apollo.api.ResponseReader reader) {
            return getAllTripPassesMapper.map(reader);
          }
        });
        return new Data(getAllTripPasses);
      }
    }
  }

  /**
   * Holds the two inputs twice: as fields that marshaller() writes, and as a name-to-value map
   * that valueMap() exposes. The constructor fills both, so they always agree.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Marked transient, so Java serialisation skips it. LinkedHashMap keeps limit before nextFrom,
     * and the keys must match $limit and $nextFrom in queryDocument.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final int limit;

    private final String nextFrom;

    /**
     * Package-private, so code outside app.graphql gets a Variables only through
     * GetAllTripPassesQuery.
     */
    Variables(int limit, String nextFrom) {
      this.limit = limit;
      this.nextFrom = nextFrom;
      // Boxed to Integer; for example, limit 25 is stored as Integer 25.
      this.valueMap.put("limit", limit);
      // A null nextFrom is stored as an explicit null entry, so the map always holds both keys.
      this.valueMap.put("nextFrom", nextFrom);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // The written names must equal the variable names declared in queryDocument, or the
          // server would not bind them.
          writer.writeInt("limit", limit);
          writer.writeString("nextFrom", nextFrom);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the map filled in the constructor. Nothing changes the map
      // afterwards, so every call returns the same two entries.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
