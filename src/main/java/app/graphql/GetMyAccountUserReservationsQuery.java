/*
 * Describes one GraphQL query that fetches a user's reservations, with their travellers, for an
 * Apollo client, and turns the JSON response into Java objects with final fields. A caller builds
 * the query with a required userId and an optional nextFrom, and the client sends QUERY_DOCUMENT
 * together with the Variables, then asks responseFieldMapper for a DataMapper. That mapper reads
 * the response top-down: Data holds one checkin1$GetMyAccountUserReservations, which holds a list
 * of Reservation, each with a list of Traveller. Each level has a Mapper that reads and a
 * marshaller that writes its fields in the order of its own FIELDS array, and each value class
 * caches its toString and hashCode after first use.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The type parameters make the parsed result and the wrapped result the same Data class, which is
 * why wrapData can return its argument unchanged.
 */
public final class GetMyAccountUserReservationsQuery implements com.apollographql.apollo.api.Query<GetMyAccountUserReservationsQuery.Data, GetMyAccountUserReservationsQuery.Data, GetMyAccountUserReservationsQuery.Variables> {
  /**
   * Constant returned by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so
   * changing the document leaves this value unchanged.
   */
  private static final String OPERATION_ID = "5e63aa3a952b9d364092da4a831c3b281dd8b1e3955a3fcafbe94929c5a59103";

  /**
   * The selection set must line up with the FIELDS arrays below: each selected field at a level
   * has a FIELDS entry, a constructor parameter, a Mapper read and a marshaller write in the same
   * position. $userId is declared ID! (required) and $nextFrom String (nullable), which matches
   * the null checks in the constructor and Builder. Every level also selects __typename, which the
   * value classes keep as a required field.
   */
  private static final String QUERY_DOCUMENT = "query GetMyAccountUserReservations($userId: ID!, $nextFrom: String) {\n" +
      "  getMyAccountUserReservations(userId: $userId, nextFrom: $nextFrom) {\n" +
      "    __typename\n" +
      "    reservations {\n" +
      "      __typename\n" +
      "      arrival\n" +
      "      departure\n" +
      "      from\n" +
      "      invoiceId\n" +
      "      paperTicket\n" +
      "      status\n" +
      "      ticketId\n" +
      "      to\n" +
      "      travellers {\n" +
      "        __typename\n" +
      "        class\n" +
      "        country\n" +
      "        dateOfBirth\n" +
      "        idNumber\n" +
      "        name\n" +
      "        passReference\n" +
      "        passType\n" +
      "      }\n" +
      "    }\n" +
      "    nextFrom\n" +
      "  }\n" +
      "}";

  /**
   * The name returned here matches the operation name written in QUERY_DOCUMENT, and name() hands
   * out this single shared instance.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "GetMyAccountUserReservations";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables(), so every send of this query
   * object uses the same userId and nextFrom.
   */
  private final GetMyAccountUserReservationsQuery.Variables variables;

  /**
   * userId must be non-null and fails fast here with the message "userId == null"; nextFrom may be
   * null, in which case it is still put into the variables map and written as null.
   */
  public GetMyAccountUserReservationsQuery(String userId, String nextFrom) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
    variables = new GetMyAccountUserReservationsQuery.Variables(userId, nextFrom);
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
  public GetMyAccountUserReservationsQuery.Data wrapData(GetMyAccountUserReservationsQuery.Data data) {
    return data;
  }

  @Override
  public GetMyAccountUserReservationsQuery.Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper is made on each call, and its field initializers build one nested Mapper per
   * level (checkin1$GetMyAccountUserReservations, Reservation, Traveller), so mappers are not
   * shared between calls.
   */
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<GetMyAccountUserReservationsQuery.Data> responseFieldMapper() {
    return new GetMyAccountUserReservationsQuery.Data.DataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The Builder's constructor is package-private, so code outside app.graphql reaches it only
   * through this method.
   */
  public static GetMyAccountUserReservationsQuery.Builder builder() {
    return new GetMyAccountUserReservationsQuery.Builder();
  }

  /**
   * Holds the two variables until build(); setters may be called in any order and repeatedly, the
   * last value wins, and an unset nextFrom stays null.
   */
  public static final class Builder {
    private String userId;

    private String nextFrom;

    Builder() {
    }

    public GetMyAccountUserReservationsQuery.Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public GetMyAccountUserReservationsQuery.Builder nextFrom(String nextFrom) {
      this.nextFrom = nextFrom;
      return this;
    }

    /**
     * Repeats the query constructor's check, so a missing userId fails in build() with the same
     * message before any query object exists.
     */
    public GetMyAccountUserReservationsQuery build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
      return new GetMyAccountUserReservationsQuery(userId, nextFrom);
    }
  }

  /**
   * Offers the variables in two forms: valueMap for code that reads them by name, and marshaller
   * for writing them into the request's variables object.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String userId;

    private final String nextFrom;

    /**
     * LinkedHashMap keeps insertion order, userId then nextFrom; transient keeps this map out of
     * Java serialization if the object is serialized, while the two final fields stay in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String userId, String nextFrom) {
      this.userId = userId;
      this.nextFrom = nextFrom;
      // A null nextFrom is stored as a key with a null value rather than left out, so valueMap()
      // always holds exactly two entries.
      this.valueMap.put("userId", userId);
      this.valueMap.put("nextFrom", nextFrom);
    }

    /**
     * Returns a read-only view over the same map, so callers cannot add or remove entries.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes both variables under the same names and in the same order as valueMap, and
          // passes nextFrom even when it is null.
          writer.writeString("userId", userId);
          writer.writeString("nextFrom", nextFrom);
        }
      };
    }
  }

  /**
   * Root of the response: holds only the single top-level field, which may be null because its
   * FIELDS entry is marked optional.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The argument map holds no literal values: each argument is a small map of kind "Variable"
     * and a variableName, so the values for userId and nextFrom come from this query's Variables
     * rather than from this array. The true flag marks the field as nullable.
     */
    final static com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("getMyAccountUserReservations", "getMyAccountUserReservations", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("userId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "userId").build())
      .put("nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "nextFrom").build())
      .build(), true, Collections.emptyList())
    };

    final checkin1$GetMyAccountUserReservations getMyAccountUserReservations;

    /**
     * Caches for toString and hashCode; volatile so a value stored by one thread is seen by
     * others, and a race only makes two threads compute the same result, since the fields they
     * read are final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can be 0, so $hashCode == 0 cannot mean
     * not yet computed; hashCode sets the flag only after storing $hashCode.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(checkin1$GetMyAccountUserReservations getMyAccountUserReservations) {
      this.getMyAccountUserReservations = getMyAccountUserReservations;
    }

    public checkin1$GetMyAccountUserReservations getMyAccountUserReservations() {
      return this.getMyAccountUserReservations;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Passes null instead of a marshaller when the field is null, so a null field is handed
          // to the writer as null.
          writer.writeObject(FIELDS[0], getMyAccountUserReservations != null ? getMyAccountUserReservations.marshaller() : null);
        }
      };
    }

    /**
     * Built on first call from the field's own toString and reused afterwards.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getMyAccountUserReservations=" + getMyAccountUserReservations
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMyAccountUserReservationsQuery.Data) {
        GetMyAccountUserReservationsQuery.Data that = (GetMyAccountUserReservationsQuery.Data) o;
        return ((this.getMyAccountUserReservations == null) ? (that.getMyAccountUserReservations == null) : this.getMyAccountUserReservations.equals(that.getMyAccountUserReservations));
      }
      return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, using
     * 0 for null. With a null field the result is 1 × 1000003 = 1000003, XOR 0 = 1000003, and that
     * value is cached.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getMyAccountUserReservations == null) ? 0 : getMyAccountUserReservations.hashCode();
        // Storing $hashCode before setting the volatile flag means a thread that sees the flag
        // true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetMyAccountUserReservationsQuery.Data> {
      /**
       * Created once with the DataMapper and reused for every map call on it.
       */
      final checkin1$GetMyAccountUserReservations.Mapper getMyAccountUserReservationsFieldMapper = new checkin1$GetMyAccountUserReservations.Mapper();

      @Override
      public GetMyAccountUserReservationsQuery.Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The inner ObjectReader only forwards the nested reader to the shared field mapper; the
        // resulting object, or null, goes straight into the Data constructor.
        return new GetMyAccountUserReservationsQuery.Data(reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<checkin1$GetMyAccountUserReservations>() {
          @Override
          public checkin1$GetMyAccountUserReservations read(com.apollographql.apollo.api.ResponseReader reader) {
            return getMyAccountUserReservationsFieldMapper.map(reader);
          }
        }));
      }
    }
  }

  /**
   * Payload of the top-level field: a required __typename, a nullable reservations list and a
   * nullable nextFrom string. The response nextFrom has the same name and type as the query
   * variable, so its value can be passed into a new query.
   */
  public static class checkin1$GetMyAccountUserReservations {
    final static com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forList("reservations", "reservations", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<Reservation> reservations;

    final String nextFrom;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public checkin1$GetMyAccountUserReservations(String __typename,
        List<Reservation> reservations, String nextFrom) {
      // __typename is required, so a response without it fails here; reservations and nextFrom are
      // stored as given, null included.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.reservations = reservations;
      this.nextFrom = nextFrom;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each list element is cast to Reservation and written through its own marshaller, so
          // the list must hold only Reservation objects.
          writer.writeList(FIELDS[1], reservations, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Reservation) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextFrom);
        }
      };
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public List<Reservation> reservations() {
      return this.reservations;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetMyAccountUserReservations{"
          + "__typename=" + __typename + ", "
          + "reservations=" + reservations + ", "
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
      if (o instanceof checkin1$GetMyAccountUserReservations) {
        checkin1$GetMyAccountUserReservations that = (checkin1$GetMyAccountUserReservations) o;
        // __typename is compared directly because the constructor rejects null; the other two
        // fields use a null-safe comparison where two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.reservations == null) ? (that.reservations == null) : this.reservations.equals(that.reservations))
         && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
      }
      return false;
    }

    /**
     * Same scheme as Data.hashCode over three fields in declaration order: h = ((1 × 1000003 ^
     * hash(__typename)) × 1000003 ^ hash(reservations)) × 1000003 ^ hash(nextFrom), with 0 for a
     * null field and int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (reservations == null) ? 0 : reservations.hashCode();
        h *= 1000003;
        h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields in FIELDS order and passes them straight into the constructor; the nested
     * Reservation.Mapper is created once per Mapper and reused for every list item.
     */
    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<checkin1$GetMyAccountUserReservations> {
      final Reservation.Mapper reservationFieldMapper = new Reservation.Mapper();

      @Override
      public checkin1$GetMyAccountUserReservations map(com.apollographql.apollo.api.ResponseReader reader) {
        // For each list item, readObject opens the item as an object and hands its reader to
        // reservationFieldMapper.
        return new checkin1$GetMyAccountUserReservations(reader.readString(FIELDS[0]), reader.readList(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ListReader<Reservation>() {
          @Override
          public Reservation read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Reservation>() {
              @Override
              public Reservation read(com.apollographql.apollo.api.ResponseReader reader) {
                return reservationFieldMapper.map(reader);
              }
            });
          }
        }), reader.readString(FIELDS[2]));
      }
    }
  }

  /**
   * One reservation: __typename, arrival, departure, from, status and to are required, while
   * invoiceId, paperTicket, ticketId and travellers may be null.
   */
  public static class Reservation {
    /**
     * Each entry's index is used directly in marshaller and Mapper, so reordering, inserting or
     * removing entries means changing both in step, together with the constructor's argument
     * order. arrival and departure are read through a custom scalar type, not as plain strings.
     */
    final static com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("arrival", "arrival", null, false, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("departure", "departure", null, false, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("from", "from", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("invoiceId", "invoiceId", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("paperTicket", "paperTicket", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("status", "status", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("ticketId", "ticketId", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("to", "to", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forList("travellers", "travellers", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Holds the date-time value as the String the custom type read returns; no parsing happens in
     * this class.
     */
    final String arrival;

    final String departure;

    final String from;

    final String invoiceId;

    final Boolean paperTicket;

    final String status;

    final String ticketId;

    final String to;

    final List<Traveller> travellers;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Required fields are null-checked in declaration order, so the first missing one decides the
     * message; a reservation lacking both arrival and from fails with "arrival == null".
     */
    public Reservation(String __typename, String arrival,
        String departure, String from, String invoiceId,
        Boolean paperTicket, String status, String ticketId,
        String to, List<Traveller> travellers) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.arrival = com.apollographql.apollo.api.internal.Utils.checkNotNull(arrival, "arrival == null");
      this.departure = com.apollographql.apollo.api.internal.Utils.checkNotNull(departure, "departure == null");
      this.from = com.apollographql.apollo.api.internal.Utils.checkNotNull(from, "from == null");
      // Nullable fields are stored without checks.
      this.invoiceId = invoiceId;
      this.paperTicket = paperTicket;
      this.status = com.apollographql.apollo.api.internal.Utils.checkNotNull(status, "status == null");
      this.ticketId = ticketId;
      this.to = com.apollographql.apollo.api.internal.Utils.checkNotNull(to, "to == null");
      this.travellers = travellers;
    }

    public String arrival() {
      return this.arrival;
    }

    public String departure() {
      return this.departure;
    }

    public String from() {
      return this.from;
    }

    public String invoiceId() {
      return this.invoiceId;
    }

    /**
     * Writes every field in FIELDS index order; arrival and departure go through writeCustom, so
     * they are written with the same custom type they were read with.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // These casts assume FIELDS[1] and FIELDS[2] are com.apollographql.apollo.api.ResponseField.CustomTypeField instances, as built by
          // com.apollographql.apollo.api.ResponseField.forCustomType with a date-time type. Building them with another factory makes these casts
          // throw ClassCastException.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], arrival);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2], departure);
          writer.writeString(FIELDS[3], from);
          writer.writeString(FIELDS[4], invoiceId);
          // paperTicket is a Boolean, so a null value is handed to the writer as null instead of
          // turning into false.
          writer.writeBoolean(FIELDS[5], paperTicket);
          writer.writeString(FIELDS[6], status);
          writer.writeString(FIELDS[7], ticketId);
          writer.writeString(FIELDS[8], to);
          // Elements are cast to Traveller and written through their own marshaller, as
          // reservations are one level up.
          writer.writeList(FIELDS[9], travellers, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Traveller) value).marshaller());
            }
          });
        }
      };
    }

    public Boolean paperTicket() {
      return this.paperTicket;
    }

    public String status() {
      return this.status;
    }

    public String ticketId() {
      return this.ticketId;
    }

    public String to() {
      return this.to;
    }

    public List<Traveller> travellers() {
      return this.travellers;
    }

    /**
     * Built once from all ten fields; the travellers list adds its own toString, which includes
     * every field of every Traveller.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Reservation{"
          + "__typename=" + __typename + ", "
          + "arrival=" + arrival + ", "
          + "departure=" + departure + ", "
          + "from=" + from + ", "
          + "invoiceId=" + invoiceId + ", "
          + "paperTicket=" + paperTicket + ", "
          + "status=" + status + ", "
          + "ticketId=" + ticketId + ", "
          + "to=" + to + ", "
          + "travellers=" + travellers
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Reservation) {
    	  Reservation that = (Reservation) o;
        // Required fields are compared directly; the four nullable ones (invoiceId, paperTicket,
        // ticketId, travellers) use null-safe comparison.
        return this.__typename.equals(that.__typename)
         && this.arrival.equals(that.arrival)
         && this.departure.equals(that.departure)
         && this.from.equals(that.from)
         && ((this.invoiceId == null) ? (that.invoiceId == null) : this.invoiceId.equals(that.invoiceId))
         && ((this.paperTicket == null) ? (that.paperTicket == null) : this.paperTicket.equals(that.paperTicket))
         && this.status.equals(that.status)
         && ((this.ticketId == null) ? (that.ticketId == null) : this.ticketId.equals(that.ticketId))
         && this.to.equals(that.to)
         && ((this.travellers == null) ? (that.travellers == null) : this.travellers.equals(that.travellers));
      }
      return false;
    }

    /**
     * Same multiply-then-XOR scheme over all ten fields in declaration order, using 0 for each
     * nullable field that is null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= arrival.hashCode();
        h *= 1000003;
        h ^= departure.hashCode();
        h *= 1000003;
        h ^= from.hashCode();
        h *= 1000003;
        h ^= (invoiceId == null) ? 0 : invoiceId.hashCode();
        h *= 1000003;
        h ^= (paperTicket == null) ? 0 : paperTicket.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (ticketId == null) ? 0 : ticketId.hashCode();
        h *= 1000003;
        h ^= to.hashCode();
        h *= 1000003;
        h ^= (travellers == null) ? 0 : travellers.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Reservation> {
      final Traveller.Mapper travellerFieldMapper = new Traveller.Mapper();

      @Override
      public Reservation map(com.apollographql.apollo.api.ResponseReader reader) {
        // Values are read in FIELDS order, which is also the constructor's argument order; the two
        // custom reads are cast to String, so the custom type read must yield a String or this
        // throws ClassCastException. A missing required value reaches the constructor as null and
        // fails its check.
        return new Reservation(reader.readString(FIELDS[0]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]), reader.readString(FIELDS[3]), reader.readString(FIELDS[4]), reader.readBoolean(FIELDS[5]), reader.readString(FIELDS[6]), reader.readString(FIELDS[7]), reader.readString(FIELDS[8]), reader.readList(FIELDS[9], new com.apollographql.apollo.api.ResponseReader.ListReader<Traveller>() {
          @Override
          public Traveller read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
            return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Traveller>() {
              @Override
              public Traveller read(com.apollographql.apollo.api.ResponseReader reader) {
                return travellerFieldMapper.map(reader);
              }
            });
          }
        }));
      }
    }
  }

  /**
   * One traveller; unlike Reservation, every one of its fields is required.
   */
  public static class Traveller {
    /**
     * The GraphQL field "class" is held in the Java field class_ because class is a reserved word;
     * only dateOfBirth uses a custom scalar type.
     */
    final static com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("class", "class", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false, com.mivovex.type.CustomType.AWSDATE, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("idNumber", "idNumber", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("passReference", "passReference", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("passType", "passType", null, false, Collections.emptyList())
    };

    final String __typename;

    final String class_;

    final String country;

    final String dateOfBirth;

    final String idNumber;

    final String name;

    final String passReference;

    final String passType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every argument is checked in order, so a traveller missing any selected field fails
     * construction with that field's message.
     */
    public Traveller(String __typename, String class_, String country,
        String dateOfBirth, String idNumber, String name,
        String passReference, String passType) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.class_ = com.apollographql.apollo.api.internal.Utils.checkNotNull(class_, "class_ == null");
      this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
      this.dateOfBirth = com.apollographql.apollo.api.internal.Utils.checkNotNull(dateOfBirth, "dateOfBirth == null");
      this.idNumber = com.apollographql.apollo.api.internal.Utils.checkNotNull(idNumber, "idNumber == null");
      this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
      this.passReference = com.apollographql.apollo.api.internal.Utils.checkNotNull(passReference, "passReference == null");
      this.passType = com.apollographql.apollo.api.internal.Utils.checkNotNull(passType, "passType == null");
    }

    public String country() {
      return this.country;
    }

    public String dateOfBirth() {
      return this.dateOfBirth;
    }

    public String idNumber() {
      return this.idNumber;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The value of class_ goes out under the response name "class" taken from FIELDS[1].
          writer.writeString(FIELDS[1], class_);
          writer.writeString(FIELDS[2], country);
          // The cast needs FIELDS[3] to stay a com.apollographql.apollo.api.ResponseField.forCustomType entry, the same one Mapper casts when
          // reading.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3], dateOfBirth);
          writer.writeString(FIELDS[4], idNumber);
          writer.writeString(FIELDS[5], name);
          writer.writeString(FIELDS[6], passReference);
          writer.writeString(FIELDS[7], passType);
        }
      };
    }

    public String name() {
      return this.name;
    }

    public String passReference() {
      return this.passReference;
    }

    public String passType() {
      return this.passType;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Traveller{"
          + "__typename=" + __typename + ", "
          + "class_=" + class_ + ", "
          + "country=" + country + ", "
          + "dateOfBirth=" + dateOfBirth + ", "
          + "idNumber=" + idNumber + ", "
          + "name=" + name + ", "
          + "passReference=" + passReference + ", "
          + "passType=" + passType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Traveller) {
    	  Traveller that = (Traveller) o;
        // All eight fields are non-null by construction, so each is compared directly without null
        // checks.
        return this.__typename.equals(that.__typename)
         && this.class_.equals(that.class_)
         && this.country.equals(that.country)
         && this.dateOfBirth.equals(that.dateOfBirth)
         && this.idNumber.equals(that.idNumber)
         && this.name.equals(that.name)
         && this.passReference.equals(that.passReference)
         && this.passType.equals(that.passType);
      }
      return false;
    }

    /**
     * Same multiply-then-XOR scheme over eight fields; no null branch is needed since the
     * constructor rejects nulls.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= class_.hashCode();
        h *= 1000003;
        h ^= country.hashCode();
        h *= 1000003;
        h ^= dateOfBirth.hashCode();
        h *= 1000003;
        h ^= idNumber.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= passReference.hashCode();
        h *= 1000003;
        h ^= passType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Traveller> {
      @Override
      public Traveller map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads the eight fields in FIELDS order; dateOfBirth is cast to String like arrival and
        // departure in Reservation.Mapper. This Mapper holds no nested mapper because Traveller
        // has no object or list fields.
        return new Traveller(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readString(FIELDS[2]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3]), reader.readString(FIELDS[4]), reader.readString(FIELDS[5]), reader.readString(FIELDS[6]), reader.readString(FIELDS[7]));
      }
    }
  }
}
