/*
 * Fetches one page of trip travellers, sized by `limit` and positioned by the optional `nextFrom`
 * cursor. The response is read through a chain of mappers: `Data.DataMapper` reads
 * `getTripTravellers` with `GetTripTravellersMapper`, which reads each list item with
 * `Traveller.TravellerMapper`. The marshallers write the same tree back in the same field order.
 * Each class's `fields` array is indexed by position, and the mapper, the marshaller and the
 * constructor argument order must all stay aligned with it. The `nextFrom` value in a response can
 * be passed into the next query to continue paging.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetRenvaTiaTravellerQuery implements Query<GetRenvaTiaTravellerQuery.Data, GetRenvaTiaTravellerQuery.Data, GetRenvaTiaTravellerQuery.Variables> {
  public static final String OPERATION_ID = "2cd895359b81b628ee045670597236f404be297141790c7f4ad9f9ba420632da";

  /**
   * `__typename` is selected at each object level because the `GetTripTravellers` and `Traveller`
   * constructors both require it to be non-null. The order of the selected fields matches the
   * `fields` arrays.
   */
  public static final String QUERY_DOCUMENT = "query GetRenvaTiaTraveller($limit: Int!, $nextFrom: String) {\n"
      + "  getTripTravellers(limit: $limit, nextFrom: $nextFrom) {\n"
      + "    __typename\n"
      + "    travellers {\n"
      + "      __typename\n"
      + "      id\n"
      + "      createDateTime\n"
      + "      modificationDateTime\n"
      + "      firstName\n"
      + "      lastName\n"
      + "      dateOfBirth\n"
      + "      category\n"
      + "      countryOfResidence\n"
      + "      gender\n"
      + "      tripId\n"
      + "      participatedTripId\n"
      + "      tripPassId\n"
      + "    }\n"
      + "    nextFrom\n"
      + "  }\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetRenvaTiaTraveller";
    }
  };

  private final Variables variables;

  /**
   * No checks are needed: `limit` is a primitive and cannot be null, and a null `nextFrom` matches
   * the optional `$nextFrom: String`.
   */
  public GetRenvaTiaTravellerQuery(int limit, String nextFrom) {
    this.variables = new Variables(limit, nextFrom);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * An unset `limit` stays 0 and an unset `nextFrom` stays null. The setters return `this` for
   * chaining, and each `build` call creates a new query from the current values.
   */
  public static final class Builder {
    private int limit;

    private String nextFrom;

    Builder() {
    }

    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder setNextFrom(String nextFrom) {
      this.nextFrom = nextFrom;
      return this;
    }

    /**
     * Example: `builder().setLimit(20).build()` produces variables `{limit=20, nextFrom=null}`.
     */
    public GetRenvaTiaTravellerQuery build() {
      return new GetRenvaTiaTravellerQuery(limit, nextFrom);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int limit;

    private final String nextFrom;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int limit, String nextFrom) {
      this.limit = limit;
      this.nextFrom = nextFrom;
      // The `nextFrom` key is always stored, even when its value is null, so `valueMap` always has
      // two entries in the order `limit`, `nextFrom`.
      valueMap.put("limit", limit);
      valueMap.put("nextFrom", nextFrom);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // `limit` is written as an Int and `nextFrom` as a String, mirroring the declared
          // variable types.
          writer.writeInt("limit", limit);
          writer.writeString("nextFrom", nextFrom);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Response data holding the getTripTravellers result.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes one nullable object field whose arguments refer to the variables `limit` and
     * `nextFrom`. `DataMapper` and the marshaller both use index 0.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("getTripTravellers", "getTripTravellers", new UnmodifiableMapBuilder<String, Object>(2)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .put("nextFrom", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "nextFrom")
      .build())
    .build(), true, Collections.emptyList())
    };

    /**
     * The Java field is named `tripTravellers`, but it carries the response key
     * `getTripTravellers`.
     */
    final GetTripTravellers tripTravellers;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(GetTripTravellers tripTravellers) {
      this.tripTravellers = tripTravellers;
    }

    public GetTripTravellers getTripTravellers() {
      return this.tripTravellers;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // A missing page object is written as null. Otherwise, the nested marshaller writes its
          // fields.
          writer.writeObject(fields[0], tripTravellers != null ? tripTravellers.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Built once from the final field and reused afterwards. It includes the nested
        // `GetTripTravellers.toString()`.
        cachedString = "Data{"
          + "getTripTravellers=" + tripTravellers
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.tripTravellers == null) ? (that.tripTravellers == null) : this.tripTravellers.equals(that.tripTravellers));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: with a null `tripTravellers`, the hash is 1 * 1000003 = 1000003. Otherwise, the
        // nested hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= (tripTravellers == null) ? 0 : tripTravellers.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per `DataMapper` and reused on every `map` call.
       */
      final GetRenvaTiaTravellerQuery.GetTripTravellers.GetTripTravellersMapper tripTravellersMapper = new GetRenvaTiaTravellerQuery.GetTripTravellers.GetTripTravellersMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the nested object through an `ObjectReader` that hands its sub-reader to
        // `GetTripTravellersMapper`.
        final GetTripTravellers tripTravellers = reader.readObject(fields[0], new ResponseReader.ObjectReader<GetTripTravellers>() {
          @Override
          public GetTripTravellers read(ResponseReader reader) {
            return tripTravellersMapper.map(reader);
          }
        });
        return new Data(tripTravellers);
      }
    }
  }

  /**
   * A list of travellers along with a continuation token used for pagination.
   */
  public static class GetTripTravellers {
    /**
     * Index 0 is `__typename` and is non-null (`false`). Index 1, the traveller list, and index 2,
     * `nextFrom`, are nullable. The mapper reads and the marshaller writes in this index order.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("travellers", "travellers", null, true, Collections.emptyList()),
      ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Traveller> travellers;

    final String nextFrom;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GetTripTravellers(String typename, List<Traveller> travellers,
        String nextFrom) {
      // Only `typename` is checked. A null `travellers` list or a null `nextFrom` is kept as is.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.travellers = travellers;
      this.nextFrom = nextFrom;
    }

    /**
     * A list of traveller objects.
     */
    public List<Traveller> getTravellers() {
      return this.travellers;
    }

    /**
     * A continuation token used for pagination.
     */
    public String getNextFrom() {
      return this.nextFrom;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Each list element is cast to `Traveller` before its marshaller is used, so the list
          // must hold only `Traveller` objects.
          writer.writeList(fields[1], travellers, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Traveller) value).marshaller());
            }
          });
          writer.writeString(fields[2], nextFrom);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "GetTripTravellers{"
          + "__typename=" + typename + ", "
          + "travellers=" + travellers + ", "
          + "nextFrom=" + nextFrom
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTripTravellers) {
        GetTripTravellers that = (GetTripTravellers) o;
        // `typename` is compared directly because the constructor guarantees it is non-null. The
        // list comparison uses `List.equals`, which checks `Traveller.equals` element by element
        // in order.
        return this.typename.equals(that.typename)
         && ((this.travellers == null) ? (that.travellers == null) : this.travellers.equals(that.travellers))
         && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field adds one multiply-by-1000003 and XOR step. Example: with `typename` "T" (hash
      // 84) and two null fields: 1000003 ^ 84 = 1000023, then 1000023 * 1000003 overflows and
      // wraps as int arithmetic, and so on.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (travellers == null) ? 0 : travellers.hashCode();
        h *= 1000003;
        h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetTripTravellersMapper implements ResponseFieldMapper<GetTripTravellers> {
      /**
       * One traveller mapper is shared by all list items of a page.
       */
      final Traveller.TravellerMapper travellerMapper = new Traveller.TravellerMapper();

      @Override
      public GetTripTravellers map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Each list item is read as an object and mapped to a `Traveller`, which keeps the
        // response order.
        final List<Traveller> travellers = reader.readList(fields[1], new ResponseReader.ListReader<Traveller>() {
          @Override
          public Traveller read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Traveller>() {
              @Override
              public Traveller read(ResponseReader reader) {
                return travellerMapper.map(reader);
              }
            });
          }
        });
        final String nextFrom = reader.readString(fields[2]);
        return new GetTripTravellers(typename, travellers, nextFrom);
      }
    }
  }

  /**
   * An object representing an individual traveller.
   */
  public static class Traveller {
    /**
     * Thirteen entries. A `false` flag marks a non-null field, matching the seven `checkNotNull`
     * calls in the constructor. Entries built with `forCustomType` sit at indices 1, 2, 3, 6, 10,
     * 11 and 12, and these are the ones cast to `CustomTypeField` in the mapper and the
     * marshaller.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()),
      ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, true, CustomType.AWSDATE, Collections.emptyList()),
      ResponseField.forString("category", "category", null, false, Collections.emptyList()),
      ResponseField.forString("countryOfResidence", "countryOfResidence", null, false, Collections.emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.emptyList()),
      ResponseField.forCustomType("tripId", "tripId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("participatedTripId", "participatedTripId", null, true, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forCustomType("tripPassId", "tripPassId", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String createDateTime;

    final String modificationDateTime;

    final String firstName;

    final String lastName;

    final String dateOfBirth;

    final String category;

    final String countryOfResidence;

    final String gender;

    final String tripId;

    final String participatedTripId;

    final String tripPassId;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Traveller(String typename, String id, String createDateTime,
        String modificationDateTime, String firstName, String lastName,
        String dateOfBirth, String category, String countryOfResidence,
        String gender, String tripId,
        String participatedTripId, String tripPassId) {
      // A response that lacks any non-null field (`__typename`, `id`, both date-times, `category`,
      // `countryOfResidence` or `tripPassId`) fails here. The message names the missing field.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.createDateTime = Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.modificationDateTime = Utils.checkNotNull(modificationDateTime, "modificationDateTime == null");
      this.firstName = firstName;
      this.lastName = lastName;
      this.dateOfBirth = dateOfBirth;
      this.category = Utils.checkNotNull(category, "category == null");
      this.countryOfResidence = Utils.checkNotNull(countryOfResidence, "countryOfResidence == null");
      this.gender = gender;
      this.tripId = tripId;
      this.participatedTripId = participatedTripId;
      this.tripPassId = Utils.checkNotNull(tripPassId, "tripPassId == null");
    }

    /**
     * The identifier of the traveller.
     */
    public String getId() {
      return this.id;
    }

    /**
     * Traveller's category
     */
    public String getCategory() {
      return this.category;
    }

    /**
     * The traveller's residency country.
     */
    public String getCountryOfResidence() {
      return this.countryOfResidence;
    }

    /**
     * Identifies trip, associated with the traveler
     */
    public String getTripId() {
      return this.tripId;
    }

    /**
     * Identifies trip pass object, associated with the traveler
     */
    public String getTripPassId() {
      return this.tripPassId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // These casts hold only while the matching entries are built with `forCustomType`.
          // Changing one to `forString` would make its cast fail at run time.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], createDateTime);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], modificationDateTime);
          writer.writeString(fields[4], firstName);
          writer.writeString(fields[5], lastName);
          writer.writeCustom((ResponseField.CustomTypeField) fields[6], dateOfBirth);
          writer.writeString(fields[7], category);
          writer.writeString(fields[8], countryOfResidence);
          writer.writeString(fields[9], gender);
          writer.writeCustom((ResponseField.CustomTypeField) fields[10], tripId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[11], participatedTripId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[12], tripPassId);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Traveller{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "createDateTime=" + createDateTime + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName + ", "
          + "dateOfBirth=" + dateOfBirth + ", "
          + "category=" + category + ", "
          + "countryOfResidence=" + countryOfResidence + ", "
          + "gender=" + gender + ", "
          + "tripId=" + tripId + ", "
          + "participatedTripId=" + participatedTripId + ", "
          + "tripPassId=" + tripPassId
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Traveller) {
        Traveller that = (Traveller) o;
        // Fields guaranteed non-null are compared directly. The nullable ones treat two nulls as
        // equal and a null as unequal to any value.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.createDateTime.equals(that.createDateTime)
         && this.modificationDateTime.equals(that.modificationDateTime)
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.dateOfBirth == null) ? (that.dateOfBirth == null) : this.dateOfBirth.equals(that.dateOfBirth))
         && this.category.equals(that.category)
         && this.countryOfResidence.equals(that.countryOfResidence)
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.tripId == null) ? (that.tripId == null) : this.tripId.equals(that.tripId))
         && ((this.participatedTripId == null) ? (that.participatedTripId == null) : this.participatedTripId.equals(that.participatedTripId))
         && this.tripPassId.equals(that.tripPassId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Uses the same multiply-then-XOR scheme as `GetTripTravellers`, over 13 fields in
        // declaration order, with 0 for each null. Overflow wraps silently under int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (dateOfBirth == null) ? 0 : dateOfBirth.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        h *= 1000003;
        h ^= countryOfResidence.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (tripId == null) ? 0 : tripId.hashCode();
        h *= 1000003;
        h ^= (participatedTripId == null) ? 0 : participatedTripId.hashCode();
        h *= 1000003;
        h ^= tripPassId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class TravellerMapper implements ResponseFieldMapper<Traveller> {
      @Override
      public Traveller map(ResponseReader reader) {
        // Reads follow the index order of `fields`. Custom-type entries are read through
        // `readCustomType` with the same casts as the marshaller.
        final String typename = reader.readString(fields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String firstName = reader.readString(fields[4]);
        final String lastName = reader.readString(fields[5]);
        final String dateOfBirth = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
        final String category = reader.readString(fields[7]);
        final String countryOfResidence = reader.readString(fields[8]);
        final String gender = reader.readString(fields[9]);
        final String tripId = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
        final String participatedTripId = reader.readCustomType((ResponseField.CustomTypeField) fields[11]);
        final String tripPassId = reader.readCustomType((ResponseField.CustomTypeField) fields[12]);
        // The arguments are positional and all are Strings, so swapping two of them would still
        // compile but fill the wrong fields.
        return new Traveller(typename, id, createDateTime, modificationDateTime, firstName, lastName, dateOfBirth, category, countryOfResidence, gender, tripId, participatedTripId, tripPassId);
      }
    }
  }
}
