/*
 * Declares one GraphQL query for the Apollo Android runtime: its query text, its three input
 * variables, and the immutable response models that a parsed result becomes. A caller builds the
 * query through the constructor or Builder, which rejects a null language and wraps the values in
 * Variables. Variables hands them to the runtime two ways: a marshaller that writes typed entries,
 * and a read-only name-to-value map. On the response side, responseFieldMapper starts a chain of
 * mappers: DataMapper reads the root object, GetAllDeuGreenRoutesMapper reads its list of
 * GreenRoute, GreenRouteMapper reads each route's City list, and CityMapper reads each city. Each
 * model can write itself back through a marshaller in the same field order, and caches its
 * toString and hashCode after the first call.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetAllDeuGreenRoutesQuery implements com.apollographql.apollo.api.Query<GetAllDeuGreenRoutesQuery.Data, GetAllDeuGreenRoutesQuery.Data, GetAllDeuGreenRoutesQuery.Variables> {
  /**
   * The selection set here must match the $responseFields arrays of Data, GetAllDeuGreenRoutes,
   * GreenRoute and City field for field, because the mappers read only the fields listed in those
   * arrays. A field added here without a matching ResponseField entry would not be read. All three
   * variables are declared non-null (String!, Int!), which is why requestLanguage is null-checked
   * and limit and nextFrom are primitive ints.
   */
  private static final String OPERATION_DEFINITION = "query GetAllDeuGreenRoutes($requestLanguage: String!, $limit: Int!, $nextFrom: Int!) {\n"
      + "  getAllDeuGreenRoutes(limit: $limit, nextFrom: $nextFrom, requestLanguage: $requestLanguage) {\n"
      + "    __typename\n"
      + "    greenRoutes {\n"
      + "      __typename\n"
      + "      cities {\n"
      + "        __typename\n"
      + "        availableForEurail\n"
      + "        body\n"
      + "        country\n"
      + "        description\n"
      + "        id\n"
      + "        latitude\n"
      + "        longitude\n"
      + "        name\n"
      + "        order\n"
      + "        thumbnailFileName\n"
      + "        thumbnailSourceUri\n"
      + "      }\n"
      + "      color\n"
      + "      description\n"
      + "      id\n"
      + "      name\n"
      + "      order\n"
      + "      thumbnailFileName\n"
      + "      thumbnailSourceUri\n"
      + "    }\n"
      + "    nextFrom\n"
      + "  }\n"
      + "}";

  /**
   * A single shared instance is returned by name() for every query object; the name does not
   * depend on the variables.
   */
  private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      // Must stay equal to the operation name written after "query" in OPERATION_DEFINITION.
      return "GetAllDeuGreenRoutes";
    }
  };

  private final GetAllDeuGreenRoutesQuery.Variables variables;

  /**
   * A null requestLanguage is rejected by checkNotNull before any Variables object exists. limit
   * and nextFrom are not range-checked, so zero or negative values are passed to the server
   * unchanged.
   */
  public GetAllDeuGreenRoutesQuery(String requestLanguage, int limit, int nextFrom) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
    variables = new GetAllDeuGreenRoutesQuery.Variables(requestLanguage, limit, nextFrom);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned as-is; like the query text, it is the same for every instance
    // whatever its variables.
    return "c8c1c4e2262a496d4ae17a6029448100dd6f7e11964901f5cf31fa5ebe70a83b";
  }

  @Override
  public String queryDocument() {
    // The text keeps its $-placeholders; the actual values travel separately through variables().
    return OPERATION_DEFINITION;
  }

  @Override
  public GetAllDeuGreenRoutesQuery.Data wrapData(GetAllDeuGreenRoutesQuery.Data data) {
    // The raw and wrapped data types are both Data in this class's type parameters, so wrapping is
    // the identity.
    return data;
  }

  @Override
  public GetAllDeuGreenRoutesQuery.Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<GetAllDeuGreenRoutesQuery.Data> responseFieldMapper() {
    // Builds a new DataMapper on each call. The mapper holds only its final nested mapper
    // instances, so nothing carries over from one parse to the next.
    return new GetAllDeuGreenRoutesQuery.Data.DataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unset fields keep Java defaults: limit and nextFrom become 0 if their setters are never
   * called, while requestLanguage stays null and makes build() fail.
   */
  public static final class Builder {
    private String requestLanguage;

    private int limit;

    private int nextFrom;

    /**
     * Package-private, so code outside this package must go through builder().
     */
    Builder() {
    }

    /**
     * Each setter returns the same builder for chaining; calling a setter twice keeps the last
     * value.
     */
    public Builder setRequestLanguage(String requestLanguage) {
      this.requestLanguage = requestLanguage;
      return this;
    }

    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder setNextFrom(int nextFrom) {
      this.nextFrom = nextFrom;
      return this;
    }

    /**
     * Checks here so that a missing language is reported at build time. For example,
     * builder().setLimit(20).setNextFrom(0).build() fails on the null requestLanguage before the
     * constructor runs its own check.
     */
    public GetAllDeuGreenRoutesQuery build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
      return new GetAllDeuGreenRoutesQuery(requestLanguage, limit, nextFrom);
    }
  }

  /**
   * Holds each value twice: in final fields that the marshaller reads, and in valueMap for
   * map-based access. Both are filled once in the constructor and never change afterwards.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String requestLanguage;

    private final int limit;

    private final int nextFrom;

    /**
     * LinkedHashMap keeps insertion order, so the map iterates requestLanguage, limit, nextFrom.
     * The ints are stored boxed as Integer. transient leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private; it is reached only through the query constructor, after requestLanguage has
     * passed its null check.
     */
    Variables(String requestLanguage, int limit, int nextFrom) {
      this.requestLanguage = requestLanguage;
      this.limit = limit;
      this.nextFrom = nextFrom;
      this.valueMap.put("requestLanguage", requestLanguage);
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextFrom", nextFrom);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes the same three keys as valueMap, using writeString and writeInt so that each
          // value's type matches its declaration in the query text.
          writer.writeString("requestLanguage", requestLanguage);
          writer.writeInt("limit", limit);
          writer.writeInt("nextFrom", nextFrom);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or change variables; the view still
      // reflects the backing map, which is fixed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The root of a parsed response: it holds the single top-level field, or null when that field is
   * absent.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The one root field passes its three arguments as maps of kind "Variable" naming an operation
     * variable, so their values come from Variables at request time rather than being fixed here.
     * The true argument marks the field optional, which is why allDeuGreenRoutes is null-checked
     * everywhere.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forObject("getAllDeuGreenRoutes", "getAllDeuGreenRoutes", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(3)
      .put("requestLanguage", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "requestLanguage")
      .build())
      .put("limit", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
      .build())
      .put("nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "nextFrom")
      .build()).build(), true, Collections.emptyList())
    };

    final GetAllDeuGreenRoutes allDeuGreenRoutes;

    /**
     * The cached string is volatile so other threads see it once it is built. Two threads racing
     * on the first call may both build it, but since every field is final they produce equal
     * strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * The hash is written before this flag, and both are volatile. A thread that reads the flag as
     * true is therefore also guaranteed to see the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(GetAllDeuGreenRoutes allDeuGreenRoutes) {
      this.allDeuGreenRoutes = allDeuGreenRoutes;
    }

    public GetAllDeuGreenRoutes getAllDeuGreenRoutes() {
      return this.allDeuGreenRoutes;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // When the root is null, null is written without calling a nested marshaller.
          writer.writeObject($responseFields[0], allDeuGreenRoutes != null ? allDeuGreenRoutes.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAllDeuGreenRoutes=" + allDeuGreenRoutes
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
        // Equality rests only on the root field and treats two null roots as equal.
        return ((this.allDeuGreenRoutes == null) ? (that.allDeuGreenRoutes == null) : this.allDeuGreenRoutes.equals(that.allDeuGreenRoutes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, then multiplies by 1000003 and XORs in each field's hash. With a null root,
        // h = 1 * 1000003 = 1000003, XOR 0, giving 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (allDeuGreenRoutes == null) ? 0 : allDeuGreenRoutes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      final GetAllDeuGreenRoutes.GetAllDeuGreenRoutesMapper getAllDeuGreenRoutesMapper = new GetAllDeuGreenRoutes.GetAllDeuGreenRoutesMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // readObject hands a nested reader to the ObjectReader, which delegates to the single
        // mapper built with this DataMapper.
        final GetAllDeuGreenRoutes allDeuGreenRoutes = reader.readObject($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetAllDeuGreenRoutes>() {
          @Override
          public GetAllDeuGreenRoutes read(com.apollographql.apollo.api.ResponseReader reader) {
            return getAllDeuGreenRoutesMapper.map(reader);
          }
        });
        // A missing root field reaches here as null and is stored as-is.
        return new Data(allDeuGreenRoutes);
      }
    }
  }

  /**
   * One page of results: the routes plus the nextFrom value the server returns, which has the same
   * name as the input variable.
   */
  public static class GetAllDeuGreenRoutes {
    /**
     * The array index is the position used by both the marshaller and the mapper. __typename is
     * required, while greenRoutes and nextFrom are optional.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forList("greenRoutes", "greenRoutes", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("nextFrom", "nextFrom", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * May be null when the server omits the list.
     */
    final List<GreenRoute> greenRoutes;

    /**
     * Boxed because the field is optional; it is null when absent.
     */
    final Integer nextFrom;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetAllDeuGreenRoutes(String __typename, List<GreenRoute> greenRoutes,
        Integer nextFrom) {
      // Only __typename is required here; a null list or nextFrom is accepted.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.greenRoutes = greenRoutes;
      this.nextFrom = nextFrom;
    }

    public List<GreenRoute> getGreenRoutes() {
      return this.greenRoutes;
    }

    public Integer getNextFrom() {
      return this.nextFrom;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter casts each element to GreenRoute and writes it through that route's own
          // marshaller, so nested cities are written in the same pass.
          writer.writeList($responseFields[1], greenRoutes, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((GreenRoute) item).marshaller());
            }
          });
          // Takes the boxed Integer, so a null nextFrom is passed on as null.
          writer.writeInt($responseFields[2], nextFrom);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetAllDeuGreenRoutes{"
          + "__typename=" + __typename + ", "
          + "greenRoutes=" + greenRoutes + ", "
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
      if (o instanceof GetAllDeuGreenRoutes) {
        GetAllDeuGreenRoutes that = (GetAllDeuGreenRoutes) o;
        // __typename is compared without a null guard because the constructor guarantees it is
        // non-null; the optional fields use null-safe comparisons.
        return this.__typename.equals(that.__typename)
         && ((this.greenRoutes == null) ? (that.greenRoutes == null) : this.greenRoutes.equals(that.greenRoutes))
         && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same multiply-and-XOR chain as Data, with one step per field in declaration
        // order and a 0 for each null field.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (greenRoutes == null) ? 0 : greenRoutes.hashCode();
        h *= 1000003;
        h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GetAllDeuGreenRoutesMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetAllDeuGreenRoutes> {
      /**
       * One GreenRouteMapper is shared across every element of the list.
       */
      final GreenRoute.GreenRouteMapper greenRouteMapper = new GreenRoute.GreenRouteMapper();

      @Override
      public GetAllDeuGreenRoutes map(com.apollographql.apollo.api.ResponseReader reader) {
        // Fields are read in the same order as $responseFields, using the entries at indexes 0, 1
        // and 2.
        final String __typename = reader.readString($responseFields[0]);
        // The ListReader runs once per list element; each element is read as an object and mapped
        // to a GreenRoute.
        final List<GreenRoute> greenRoutes = reader.readList($responseFields[1], new com.apollographql.apollo.api.ResponseReader.ListReader<GreenRoute>() {
          @Override
          public GreenRoute read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<GreenRoute>() {
              @Override
              public GreenRoute read(com.apollographql.apollo.api.ResponseReader reader) {
                return greenRouteMapper.map(reader);
              }
            });
          }
        });
        // Kept as Integer because the field is optional, unlike GreenRoute's order, which is
        // unboxed with intValue.
        final Integer nextFrom = reader.readInt($responseFields[2]);
        return new GetAllDeuGreenRoutes(__typename, greenRoutes, nextFrom);
      }
    }
  }

  public static class GreenRoute {
    /**
     * color, description, id, name and order are required; cities and both thumbnail fields are
     * optional.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forList("cities", "cities", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("color", "color", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("description", "description", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("order", "order", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("thumbnailFileName", "thumbnailFileName", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("thumbnailSourceUri", "thumbnailSourceUri", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<City> cities;

    final String color;

    final String description;

    final String id;

    final String name;

    /**
     * A primitive because order is declared non-optional.
     */
    final int order;

    final String thumbnailFileName;

    final String thumbnailSourceUri;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Five strings are null-checked; cities, thumbnailFileName and thumbnailSourceUri may be null.
     */
    public GreenRoute(String __typename, List<City> cities, String color,
        String description, String id, String name, int order,
        String thumbnailFileName, String thumbnailSourceUri) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.cities = cities;
      this.color = com.apollographql.apollo.api.internal.Utils.checkNotNull(color, "color == null");
      this.description = com.apollographql.apollo.api.internal.Utils.checkNotNull(description, "description == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
      this.order = order;
      this.thumbnailFileName = thumbnailFileName;
      this.thumbnailSourceUri = thumbnailSourceUri;
    }

    public List<City> getCities() {
      return this.cities;
    }

    public String getColor() {
      return this.color;
    }

    public String getDescription() {
      return this.description;
    }

    public String getId() {
      return this.id;
    }

    public String getName() {
      return this.name;
    }

    public int getOrder() {
      return this.order;
    }

    public String getThumbnailFileName() {
      return this.thumbnailFileName;
    }

    public String getThumbnailSourceUri() {
      return this.thumbnailSourceUri;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each City element writes itself through its own marshaller, mirroring how
          // GetAllDeuGreenRoutes writes its routes.
          writer.writeList($responseFields[1], cities, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((City) item).marshaller());
            }
          });
          writer.writeString($responseFields[2], color);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], id);
          writer.writeString($responseFields[5], name);
          // The primitive order is boxed to Integer for writeInt.
          writer.writeInt($responseFields[6], order);
          writer.writeString($responseFields[7], thumbnailFileName);
          writer.writeString($responseFields[8], thumbnailSourceUri);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GreenRoute{"
          + "__typename=" + __typename + ", "
          + "cities=" + cities + ", "
          + "color=" + color + ", "
          + "description=" + description + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "order=" + order + ", "
          + "thumbnailFileName=" + thumbnailFileName + ", "
          + "thumbnailSourceUri=" + thumbnailSourceUri
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GreenRoute) {
        GreenRoute that = (GreenRoute) o;
        // order is compared with == as an int; the three optional fields use null-safe equals.
        return this.__typename.equals(that.__typename)
         && ((this.cities == null) ? (that.cities == null) : this.cities.equals(that.cities))
         && this.color.equals(that.color)
         && this.description.equals(that.description)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && this.order == that.order
         && ((this.thumbnailFileName == null) ? (that.thumbnailFileName == null) : this.thumbnailFileName.equals(that.thumbnailFileName))
         && ((this.thumbnailSourceUri == null) ? (that.thumbnailSourceUri == null) : this.thumbnailSourceUri.equals(that.thumbnailSourceUri));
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
        h ^= (cities == null) ? 0 : cities.hashCode();
        h *= 1000003;
        h ^= color.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // The int is XORed in directly, which equals Integer.hashCode(order). For example, order =
        // 3 flips the two lowest bits of h.
        h ^= order;
        h *= 1000003;
        h ^= (thumbnailFileName == null) ? 0 : thumbnailFileName.hashCode();
        h *= 1000003;
        h ^= (thumbnailSourceUri == null) ? 0 : thumbnailSourceUri.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GreenRouteMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GreenRoute> {
      /**
       * A single CityMapper is reused for every city of this route.
       */
      final City.CityMapper cityMapper = new City.CityMapper();

      @Override
      public GreenRoute map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<City> cities = reader.readList($responseFields[1], new com.apollographql.apollo.api.ResponseReader.ListReader<City>() {
          @Override
          public City read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<City>() {
              @Override
              public City read(com.apollographql.apollo.api.ResponseReader reader) {
                return cityMapper.map(reader);
              }
            });
          }
        });
        final String color = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String id = reader.readString($responseFields[4]);
        final String name = reader.readString($responseFields[5]);
        // intValue unboxes the reader's Integer, so a null order would throw NullPointerException
        // here instead of producing a GreenRoute.
        final int order = reader.readInt($responseFields[6]).intValue();
        final String thumbnailFileName = reader.readString($responseFields[7]);
        final String thumbnailSourceUri = reader.readString($responseFields[8]);
        return new GreenRoute(__typename, cities, color, description, id, name, order, thumbnailFileName, thumbnailSourceUri);
      }
    }
  }

  public static class City {
    /**
     * Twelve entries at indexes 0 to 11. Only thumbnailFileName and thumbnailSourceUri are
     * optional; every other field, including the boolean, the two doubles and order, is required.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("availableForEurail", "availableForEurail", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("body", "body", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("description", "description", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("order", "order", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("thumbnailFileName", "thumbnailFileName", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("thumbnailSourceUri", "thumbnailSourceUri", null, true, Collections.emptyList())
    };

    final String __typename;

    final boolean availableForEurail;

    final String body;

    final String country;

    final String description;

    final String id;

    /**
     * Primitive doubles, so a City always carries both coordinates.
     */
    final double latitude;

    final double longitude;

    final String name;

    final int order;

    final String thumbnailFileName;

    final String thumbnailSourceUri;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public City(String __typename, boolean availableForEurail, String body,
        String country, String description, String id, double latitude,
        double longitude, String name, int order, String thumbnailFileName,
        String thumbnailSourceUri) {
      // Six strings are null-checked; only the two thumbnail fields may be null.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.availableForEurail = availableForEurail;
      this.body = com.apollographql.apollo.api.internal.Utils.checkNotNull(body, "body == null");
      this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
      this.description = com.apollographql.apollo.api.internal.Utils.checkNotNull(description, "description == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.latitude = latitude;
      this.longitude = longitude;
      this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
      this.order = order;
      this.thumbnailFileName = thumbnailFileName;
      this.thumbnailSourceUri = thumbnailSourceUri;
    }

    public boolean isAvailableForEurail() {
      return this.availableForEurail;
    }

    public String getBody() {
      return this.body;
    }

    public String getCountry() {
      return this.country;
    }

    public String getDescription() {
      return this.description;
    }

    public String getId() {
      return this.id;
    }

    public double getLatitude() {
      return this.latitude;
    }

    public double getLongitude() {
      return this.longitude;
    }

    public String getName() {
      return this.name;
    }

    public int getOrder() {
      return this.order;
    }

    public String getThumbnailFileName() {
      return this.thumbnailFileName;
    }

    public String getThumbnailSourceUri() {
      return this.thumbnailSourceUri;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Indexes 0 to 11 here must follow the same order as $responseFields; two fields swapped
          // in the array would be written under each other's names.
          writer.writeBoolean($responseFields[1], availableForEurail);
          writer.writeString($responseFields[2], body);
          writer.writeString($responseFields[3], country);
          writer.writeString($responseFields[4], description);
          writer.writeString($responseFields[5], id);
          writer.writeDouble($responseFields[6], latitude);
          writer.writeDouble($responseFields[7], longitude);
          writer.writeString($responseFields[8], name);
          writer.writeInt($responseFields[9], order);
          writer.writeString($responseFields[10], thumbnailFileName);
          writer.writeString($responseFields[11], thumbnailSourceUri);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "City{"
          + "__typename=" + __typename + ", "
          + "availableForEurail=" + availableForEurail + ", "
          + "body=" + body + ", "
          + "country=" + country + ", "
          + "description=" + description + ", "
          + "id=" + id + ", "
          + "latitude=" + latitude + ", "
          + "longitude=" + longitude + ", "
          + "name=" + name + ", "
          + "order=" + order + ", "
          + "thumbnailFileName=" + thumbnailFileName + ", "
          + "thumbnailSourceUri=" + thumbnailSourceUri
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof City) {
        City that = (City) o;
        // The doubles are compared through doubleToLongBits, so NaN equals NaN while 0.0 differs
        // from -0.0. This matches the Double.hashCode values used in hashCode.
        return this.__typename.equals(that.__typename)
         && this.availableForEurail == that.availableForEurail
         && this.body.equals(that.body)
         && this.country.equals(that.country)
         && this.description.equals(that.description)
         && this.id.equals(that.id)
         && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude)
         && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude)
         && this.name.equals(that.name)
         && this.order == that.order
         && ((this.thumbnailFileName == null) ? (that.thumbnailFileName == null) : this.thumbnailFileName.equals(that.thumbnailFileName))
         && ((this.thumbnailSourceUri == null) ? (that.thumbnailSourceUri == null) : this.thumbnailSourceUri.equals(that.thumbnailSourceUri));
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
        // Boolean.hashCode contributes 1231 for true and 1237 for false.
        h ^= Boolean.valueOf(availableForEurail).hashCode();
        h *= 1000003;
        h ^= body.hashCode();
        h *= 1000003;
        h ^= country.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // Double.hashCode XORs the high and low 32 bits of the value's long bits, consistent with
        // the bit-based equality in equals.
        h ^= Double.valueOf(latitude).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(longitude).hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= order;
        h *= 1000003;
        h ^= (thumbnailFileName == null) ? 0 : thumbnailFileName.hashCode();
        h *= 1000003;
        h ^= (thumbnailSourceUri == null) ? 0 : thumbnailSourceUri.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CityMapper implements com.apollographql.apollo.api.ResponseFieldMapper<City> {
      @Override
      public City map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean returns a Boolean that is unboxed into a primitive, so a null value would
        // throw NullPointerException here.
        final boolean availableForEurail = reader.readBoolean($responseFields[1]);
        final String body = reader.readString($responseFields[2]);
        final String country = reader.readString($responseFields[3]);
        final String description = reader.readString($responseFields[4]);
        final String id = reader.readString($responseFields[5]);
        // Both coordinates are unboxed into primitive doubles, with the same null behaviour as the
        // boolean.
        final double latitude = reader.readDouble($responseFields[6]);
        final double longitude = reader.readDouble($responseFields[7]);
        final String name = reader.readString($responseFields[8]);
        // Unboxed with intValue, as for GreenRoute's order.
        final int order = reader.readInt($responseFields[9]).intValue();
        final String thumbnailFileName = reader.readString($responseFields[10]);
        final String thumbnailSourceUri = reader.readString($responseFields[11]);
        // latitude and longitude are adjacent doubles, so swapping them in this argument list
        // would still compile; keep the order of the constructor's parameters.
        return new City(__typename, availableForEurail, body, country, description, id, latitude, longitude, name, order, thumbnailFileName, thumbnailSourceUri);
      }
    }
  }
}
