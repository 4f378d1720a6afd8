/*
 * Defines a GraphQL query operation and the typed response tree it maps to, for use with the
 * Apollo Java runtime. A caller builds the operation through the constructor or the Builder.
 * Either way, the four values end up in a Variables object, which keeps them both as fields for
 * its marshaller and in an ordered map for valueMap(). On the response side, Data.Mapper reads the
 * root object and hands it to GetAllTravelInfoService.Mapper, which in turn hands each list item
 * to TravelInfoService.Mapper. Each response class keeps a $responseFields array that its
 * marshaller and its Mapper both address by position. Response objects hold final fields and cache
 * their toString and hashCode after the first call.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetAllTisQuery implements com.apollographql.apollo.api.Query<GetAllTisQuery.Data, GetAllTisQuery.Data, GetAllTisQuery.Variables> {
  /**
   * Fixed string returned by operationId(); nothing in this class computes it from QUERY_DOCUMENT,
   * so editing the document leaves this value unchanged.
   */
  private static final String OPERATION_ID = "e1987432e538f183770f099907412306b73c9387029da6ad2d970e3ee5de695b";

  /**
   * Declares $requestLanguage, $limit and $nextFrom as required (!) and $deu as optional. It
   * selects __typename at both object levels, which the response classes then require to be
   * non-null.
   */
  private static final String QUERY_DOCUMENT = "query GetAllTIS($requestLanguage: String!, $limit: Int!, $nextFrom: Int!, $deu: Boolean) {\n"
      + "  getAllTravelInfoService(requestLanguage: $requestLanguage, limit: $limit, nextFrom: $nextFrom, deu: $deu) {\n"
      + "    __typename\n"
      + "    travelInfoServices {\n"
      + "      __typename\n"
      + "      id\n"
      + "      body\n"
      + "      country\n"
      + "      eurail\n"
      + "      interrail\n"
      + "    }\n"
      + "    nextFrom\n"
      + "  }\n"
      + "}";

  /**
   * Its name() returns the same operation name that QUERY_DOCUMENT declares after the query
   * keyword.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "GetAllTIS";
    }
  };

  private final Variables variables;

  public GetAllTisQuery(String requestLanguage, int limit, int nextFrom,
      Boolean deu) {
    // Only requestLanguage needs a check here: limit and nextFrom are primitives and cannot be
    // null, and deu may stay null, matching the optional $deu declaration.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
    variables = new Variables(requestLanguage, limit, nextFrom, deu);
  }

  // Operation id of the query document
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Wraps the response data; it is returned unchanged
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  // Mapper for the response data
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call, and each one carries its own nested mapper
    // instances.
    return new Data.Mapper();
  }

  // Variables of the query
  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Builder is an alternative to the constructor. An unset limit or nextFrom stays 0 and an unset
   * deu stays null, while a missing requestLanguage fails in build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Insertion order is kept, so valueMap() lists requestLanguage, limit, nextFrom, deu in that
     * order, with the ints boxed as Integer. The transient modifier excludes this map from Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String requestLanguage;

    private final int limit;

    private final int nextFrom;

    private final Boolean deu;

    /**
     * Package-private; in this file it is created only by the GetAllTisQuery constructor, which
     * the Builder also goes through.
     */
    Variables(String requestLanguage, int limit, int nextFrom, Boolean deu) {
      this.requestLanguage = requestLanguage;
      this.limit = limit;
      this.nextFrom = nextFrom;
      this.deu = deu;
      // Each value is held twice, once in a field read by marshaller() and once in valueMap. Both
      // are filled here and never changed afterwards, so they stay in agreement.
      this.valueMap.put("requestLanguage", requestLanguage);
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextFrom", nextFrom);
      this.valueMap.put("deu", deu);
    }

    // Writes the variables as input fields
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // The names written here must match the $-variables in QUERY_DOCUMENT, the keys of
          // valueMap and the variableName entries in Data.$responseFields; renaming one means
          // changing all four places.
          writer.writeString("requestLanguage", requestLanguage);
          writer.writeInt("limit", limit);
          writer.writeInt("nextFrom", nextFrom);
          writer.writeBoolean("deu", deu);
        }
      };
    }

    // Read-only view of the variable values
    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map instead of copying it, so callers cannot add or remove entries through the
      // result.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Single entry for the root field. Each of its four arguments refers to an operation variable
     * by name (kind Variable) instead of holding a literal value. The true flag marks the field
     * optional, which is why Data accepts and writes a null child. Both marshaller() and Mapper
     * use index 0.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forObject("getAllTravelInfoService", "getAllTravelInfoService", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(4)
        .put("requestLanguage", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "requestLanguage")
        .build())
        .put("deu", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "deu")
        .build())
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

    final GetAllTravelInfoService getAllTravelInfoService;

    /**
     * Null until the first toString() call, which fills it; later calls reuse it.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written after $hashCode, and both are volatile, so a thread that reads true here also sees
     * the stored hash. Until then, hashCode() computes the value again.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(GetAllTravelInfoService getAllTravelInfoService) {
      this.getAllTravelInfoService = getAllTravelInfoService;
    }

    public GetAllTravelInfoService getAllTravelInfoService() {
      return this.getAllTravelInfoService;
    }

    // Writes the response data
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null child is written as null instead of calling its marshaller, which would throw
          // NullPointerException.
          writer.writeObject($responseFields[0], getAllTravelInfoService != null ? getAllTravelInfoService.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAllTravelInfoService=" + getAllTravelInfoService
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both children are null or when the children are equal by
        // value.
        return ((this.getAllTravelInfoService == null) ? (that.getAllTravelInfoService == null) : this.getAllTravelInfoService.equals(that.getAllTravelInfoService));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with a null child, h goes from 1 to 1 × 1000003 = 1000003, then 1000003 ^
      // 0 = 1000003, and that value is cached. Equal objects produce the same value, as equals()
      // requires.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getAllTravelInfoService == null) ? 0 : getAllTravelInfoService.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every map() call.
       */
      final GetAllTravelInfoService.Mapper getAllTravelInfoServiceFieldMapper = new GetAllTravelInfoService.Mapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The nested mapper runs only through this ObjectReader callback, so the reader decides
        // whether GetAllTravelInfoService.Mapper is invoked for field 0.
        final GetAllTravelInfoService getAllTravelInfoService = reader.readObject($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetAllTravelInfoService>() {
          @Override
          public GetAllTravelInfoService read(com.apollographql.apollo.api.ResponseReader reader) {
            return getAllTravelInfoServiceFieldMapper.map(reader);
          }
        });
        return new Data(getAllTravelInfoService);
      }
    }
  }

  public static class GetAllTravelInfoService {
    /**
     * marshaller() and Mapper address these entries as indexes 0, 1 and 2, so inserting or
     * reordering entries must be mirrored in both. Only __typename is non-optional (false),
     * matching the constructor's single null check.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forList("travelInfoServices", "travelInfoServices", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("nextFrom", "nextFrom", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<TravelInfoService> travelInfoServices;

    /**
     * Boxed because the response field is optional, so unlike the int nextFrom variable it can be
     * null. Unboxing a null value into the GetAllTisQuery constructor or into
     * Builder.nextFrom(int) throws NullPointerException.
     */
    final Integer nextFrom;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetAllTravelInfoService(String __typename,
        List<TravelInfoService> travelInfoServices, Integer nextFrom) {
      // Only __typename goes through com.apollographql.apollo.api.internal.Utils.checkNotNull here. travelInfoServices and nextFrom may be null,
      // and equals and hashCode allow for that.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.travelInfoServices = travelInfoServices;
      this.nextFrom = nextFrom;
    }

    public List<TravelInfoService> travelInfoServices() {
      return this.travelInfoServices;
    }

    public Integer nextFrom() {
      return this.nextFrom;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is cast to TravelInfoService and written through that element's own
          // marshaller.
          writer.writeList($responseFields[1], travelInfoServices, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((TravelInfoService) value).marshaller());
            }
          });
          writer.writeInt($responseFields[2], nextFrom);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetAllTravelInfoService{"
          + "__typename=" + __typename + ", "
          + "travelInfoServices=" + travelInfoServices + ", "
          + "nextFrom=" + nextFrom
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAllTravelInfoService) {
        GetAllTravelInfoService that = (GetAllTravelInfoService) o;
        return this.__typename.equals(that.__typename)
         && ((this.travelInfoServices == null) ? (that.travelInfoServices == null) : this.travelInfoServices.equals(that.travelInfoServices))
         && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-xor scheme as Data.hashCode, with one 1000003 step per field
      // in declaration order. A null list or a null nextFrom contributes 0 at its step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (travelInfoServices == null) ? 0 : travelInfoServices.hashCode();
        h *= 1000003;
        h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetAllTravelInfoService> {
      /**
       * A single TravelInfoService.Mapper, shared by every list item this mapper reads.
       */
      final TravelInfoService.Mapper travelInfoServiceFieldMapper = new TravelInfoService.Mapper();

      @Override
      public GetAllTravelInfoService map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object and passed to travelInfoServiceFieldMapper, which
        // yields one TravelInfoService per item.
        final List<TravelInfoService> travelInfoServices = reader.readList($responseFields[1], new com.apollographql.apollo.api.ResponseReader.ListReader<TravelInfoService>() {
          @Override
          public TravelInfoService read(com.apollographql.apollo.api.ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<TravelInfoService>() {
              @Override
              public TravelInfoService read(com.apollographql.apollo.api.ResponseReader reader) {
                return travelInfoServiceFieldMapper.map(reader);
              }
            });
          }
        });
        final Integer nextFrom = reader.readInt($responseFields[2]);
        // The fields are read in array order before construction; if __typename came back null,
        // the constructor's check fails at this point.
        return new GetAllTravelInfoService(__typename, travelInfoServices, nextFrom);
      }
    }
  }

  public static class TravelInfoService {
    /**
     * The first four entries are non-optional (false) and the last two optional (true), which
     * lines up with the constructor's four null checks and its two nullable Boolean fields.
     * marshaller() and Mapper both depend on indexes 0 to 5.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("body", "body", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("eurail", "eurail", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("interrail", "interrail", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Held as a String even though the response field is declared with CustomType.ID; Mapper
     * obtains it through readCustomType.
     */
    final String id;

    final String body;

    final String country;

    final Boolean eurail;

    final Boolean interrail;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public TravelInfoService(String __typename, String id, String body,
        String country, Boolean eurail, Boolean interrail) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.body = com.apollographql.apollo.api.internal.Utils.checkNotNull(body, "body == null");
      this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
      // Stored as given, so null is kept. Null is distinct from false in equals() and in
      // hashCode(): at its step, null contributes 0 while Boolean.FALSE contributes 1237.
      this.eurail = eurail;
      this.interrail = interrail;
    }

    public String id() {
      return this.id;
    }

    public String body() {
      return this.body;
    }

    public String country() {
      return this.country;
    }

    public Boolean eurail() {
      return this.eurail;
    }

    public Boolean interrail() {
      return this.interrail;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The id entry is built with CustomType.ID, so it is cast to com.apollographql.apollo.api.ResponseField.CustomTypeField for this writer
          // call. The Mapper does the same cast.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], body);
          writer.writeString($responseFields[3], country);
          // The boxed values are passed straight to the writer, so a null eurail or interrail
          // reaches writeBoolean as null.
          writer.writeBoolean($responseFields[4], eurail);
          writer.writeBoolean($responseFields[5], interrail);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TravelInfoService{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "body=" + body + ", "
          + "country=" + country + ", "
          + "eurail=" + eurail + ", "
          + "interrail=" + interrail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TravelInfoService) {
        TravelInfoService that = (TravelInfoService) o;
        // The first four fields are compared without null checks because each one goes through
        // com.apollographql.apollo.api.internal.Utils.checkNotNull in the constructor. eurail and interrail may be null.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.body.equals(that.body)
         && this.country.equals(that.country)
         && ((this.eurail == null) ? (that.eurail == null) : this.eurail.equals(that.eurail))
         && ((this.interrail == null) ? (that.interrail == null) : this.interrail.equals(that.interrail));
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
        h ^= body.hashCode();
        h *= 1000003;
        h ^= country.hashCode();
        h *= 1000003;
        h ^= (eurail == null) ? 0 : eurail.hashCode();
        h *= 1000003;
        h ^= (interrail == null) ? 0 : interrail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<TravelInfoService> {
      @Override
      public TravelInfoService map(com.apollographql.apollo.api.ResponseReader reader) {
        // All six fields are read before the constructor runs. The constructor checks __typename,
        // id, body and country in that order, so the first null among them is the one reported.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1]);
        final String body = reader.readString($responseFields[2]);
        final String country = reader.readString($responseFields[3]);
        final Boolean eurail = reader.readBoolean($responseFields[4]);
        final Boolean interrail = reader.readBoolean($responseFields[5]);
        return new TravelInfoService(__typename, id, body, country, eurail, interrail);
      }
    }
  }

  /**
   * Mutable holder; nothing is validated until build().
   */
  public static final class Builder {
    private String requestLanguage;

    /**
     * Defaults to 0 if limit(int) is never called, and that 0 is then sent as $limit.
     */
    private int limit;

    private int nextFrom;

    private Boolean deu;

    Builder() {
    }

    public Builder requestLanguage(String requestLanguage) {
      this.requestLanguage = requestLanguage;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder nextFrom(int nextFrom) {
      this.nextFrom = nextFrom;
      return this;
    }

    public Builder deu(Boolean deu) {
      this.deu = deu;
      return this;
    }

    public GetAllTisQuery build() {
      // Fails here with the same message the constructor would use, before the constructor runs
      // its own identical check.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
      return new GetAllTisQuery(requestLanguage, limit, nextFrom, deu);
    }
  }
}
