package graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Holder implements c3.g_2<Holder.MutationData, Holder.MutationData, Holder.Variables> {
  /**
   * One shared instance. name() returns it on every call.
   */
  private static final c3.i_2 OPERATION_NAME = new c3.i_2() {
    @Override
    public String name() {
      return "CreateTripTravel";
    }
  };

  private final Holder.Variables variables;

  public Holder(com.mivovex.type.TripTravelInput tripTravel) {
    e3.g_2.b(tripTravel, "tripTravel == null");
    this.variables = new Holder.Variables(tripTravel);
  }

  // Id of this operation's query document.
  @Override
  public String a() {
    return "5f6a5505bfd7beb39ab9d572bf8efd5540fccdf5e299d4049fbda157b985fdd8";
  }

  // GraphQL document sent for this mutation.
  @Override
  public String c() {
    // The selection set must match the names in CreateTripTravel.FIELDS and Leg.FIELDS. A field
    // added here is not kept unless FIELDS, the mapper, the constructor and marshaller() are
    // extended to match.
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
  public Holder.Variables e() {
    return variables;
  }

  // Mapper that reads the response into MutationData.
  @Override
  public c3.n_2<Holder.MutationData> b() {
    // A new mapper is built on every call, and each one holds its own nested mappers.
    return new Holder.MutationData.MutationDataMapper();
  }

  // The parsed data is passed through unchanged.
  @Override
  public Holder.MutationData d(MutationData data) {
    return data;
  }

  @Override
  public c3.i_2 name() {
    return OPERATION_NAME;
  }

  public static Holder.Builder builder() {
    return new Holder.Builder();
  }

  public static class MutationData implements c3.h_2.a_2 {
    // The createTripTravel field takes its input argument from the $tripTravel variable.
    static final c3.m_2[] FIELDS = {
        c3.m_2.i("createTripTravel", "createTripTravel", new e3.f_2<String, Object>(1)
          .b("input", new e3.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "tripTravel")
          .a())
        .a(), true, Collections.emptyList())
    };

    final Holder.CreateTripTravel createTripTravel;

    /**
     * Built on the first toString() call and reused after that. Two threads may both build it.
     * Both build from the same final field, so either write leaves the same text.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MutationData(Holder.CreateTripTravel createTripTravel) {
      this.createTripTravel = createTripTravel;
    }

    public Holder.CreateTripTravel createTripTravel() {
      return this.createTripTravel;
    }

    // Writes this data back into a response.
    @Override
    public c3.o_2 a() {
      return new c3.o_2() {
        @Override
        public void a(c3.q_2 writer) {
          // A null createTripTravel passes a null marshaller instead of being dereferenced. FIELDS
          // marks this field as nullable.
          writer.d(FIELDS[0], createTripTravel != null ? createTripTravel.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createTripTravel=" + createTripTravel
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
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
      if (!$hashCodeMemoized) {
        int h = 1;
        // With createTripTravel null, h = 1 * 1000003 ^ 0 = 1000003. Products beyond the int range
        // wrap around. Only equal objects need equal hashes, so wrapping does no harm.
        h *= 1000003;
        h ^= (createTripTravel == null) ? 0 : createTripTravel.hashCode();
        $hashCode = h;
        // $hashCode must be stored before $hashCodeMemoized is set. Both are volatile, so a thread
        // that sees the flag as true also sees the finished hash. Swapping these two lines would
        // let another thread return 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class MutationDataMapper implements c3.n_2<Holder.MutationData> {
      /**
       * One TripTravelMapper per MutationDataMapper, reused for every response it reads.
       */
      final Holder.CreateTripTravel.TripTravelMapper tripTravelMapper = new Holder.CreateTripTravel.TripTravelMapper();

      @Override
      public Holder.MutationData a(c3.p_2 reader) {
        final Holder.CreateTripTravel createTripTravel = reader.c(FIELDS[0], new c3.p_2.c_2<Holder.CreateTripTravel>() {
          @Override
          public Holder.CreateTripTravel a(c3.p_2 reader) {
            return tripTravelMapper.a(reader);
          }
        });
        return new Holder.MutationData(createTripTravel);
      }
    }
  }

  public static final class Variables extends c3.h_2.b_2 {
    private final com.mivovex.type.TripTravelInput tripTravel;

    /**
     * LinkedHashMap keeps insertion order. The map is transient, so Java serialization skips it,
     * while tripTravel itself is not transient.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(com.mivovex.type.TripTravelInput tripTravel) {
      this.tripTravel = tripTravel;
      // The key must match the $tripTravel variable name in the document and the variableName in
      // MutationData.FIELDS.
      this.valueMap.put("tripTravel", tripTravel);
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> b() {
      // This is a view, not a copy, but only the constructor ever writes to the map.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables into the request.
    @Override
    public c3.d_2 a() {
      return new c3.d_2() {
        @Override
        public void a(c3.e_2 writer) {
          writer.b("tripTravel", tripTravel.a());
        }
      };
    }
  }

  public static final class Builder {
    private com.mivovex.type.TripTravelInput tripTravel;

    Builder() {
    }

    /**
     * Returns this for chaining. Calling it again replaces the earlier value.
     */
    public Builder tripTravel(com.mivovex.type.TripTravelInput tripTravel) {
      this.tripTravel = tripTravel;
      return this;
    }

    public Holder build() {
      // This is the same check and message that the Holder constructor applies, so a Builder left
      // without tripTravel is stopped here first.
      e3.g_2.b(tripTravel, "tripTravel == null");
      return new Holder(tripTravel);
    }
  }

  public static class CreateTripTravel {
    /**
     * Entries follow the selection order in the document, and marshaller() and TripTravelMapper
     * address them by index. Inserting or reordering one shifts every later index. Entries built
     * with c3.m_2.e are the ones cast to c3.m_2.c_2 when read and written. The boolean flag is
     * true exactly for the fields the constructor stores without the "== null" check.
     */
    static final c3.m_2[] FIELDS = {
        c3.m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
        c3.m_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        c3.m_2.e("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
        c3.m_2.j("from", "from", null, false, Collections.emptyList()),
        c3.m_2.j("to", "to", null, false, Collections.emptyList()),
        c3.m_2.e("optionsJson", "optionsJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
        c3.m_2.e("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
        c3.m_2.h("legs", "legs", null, true, Collections.emptyList()),
        c3.m_2.e("date", "date", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        c3.m_2.g("type", "type", null, false, Collections.emptyList()),
        c3.m_2.e("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        c3.m_2.e("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
        c3.m_2.g("version", "version", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String tripId;

    final String from;

    final String to;

    final String optionsJson;

    final String infoJson;

    final List<Holder.Leg> legs;

    final String date;

    /**
     * This is a primitive, so unlike version it has no null state. FIELDS marks it as not
     * nullable.
     */
    final int type;

    final String createDateTime;

    final String modificationDateTime;

    final Integer version;

    /**
     * The cached string and hash assume the legs list is not changed after construction. If it
     * changes, toString() and hashCode() keep describing the old contents.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateTripTravel(String __typename, String id, String tripId,
        String from, String to, String optionsJson,
        String infoJson, List<Holder.Leg> legs, String date,
        int type, String createDateTime, String modificationDateTime,
        Integer version) {
      this.__typename = e3.g_2.b(__typename, "__typename == null");
      this.id = e3.g_2.b(id, "id == null");
      this.tripId = e3.g_2.b(tripId, "tripId == null");
      this.from = e3.g_2.b(from, "from == null");
      this.to = e3.g_2.b(to, "to == null");
      this.optionsJson = optionsJson;
      this.infoJson = infoJson;
      this.legs = legs;
      this.date = e3.g_2.b(date, "date == null");
      this.type = type;
      this.createDateTime = e3.g_2.b(createDateTime, "createDateTime == null");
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

    public c3.o_2 marshaller() {
      return new c3.o_2() {
        @Override
        public void a(c3.q_2 writer) {
          writer.a(FIELDS[0], __typename);
          writer.e((c3.m_2.c_2) FIELDS[1], id);
          writer.e((c3.m_2.c_2) FIELDS[2], tripId);
          writer.a(FIELDS[3], from);
          writer.a(FIELDS[4], to);
          writer.e((c3.m_2.c_2) FIELDS[5], optionsJson);
          writer.e((c3.m_2.c_2) FIELDS[6], infoJson);
          // legs may be null. Each element is cast to Leg, so the list must hold only Leg values.
          writer.g(FIELDS[7], legs, new c3.q_2.b_2() {
            @Override
            public void a(Object value, c3.q_2.a_2 listItemWriter) {
              listItemWriter.a(((Holder.Leg) value).marshaller());
            }
          });
          writer.e((c3.m_2.c_2) FIELDS[8], date);
          writer.f(FIELDS[9], type);
          writer.e((c3.m_2.c_2) FIELDS[10], createDateTime);
          writer.e((c3.m_2.c_2) FIELDS[11], modificationDateTime);
          writer.f(FIELDS[12], version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
        // Fields the constructor checks with "== null" are compared with equals() directly and
        // must be non-null. The optional fields use the null-aware form.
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
        // type is a primitive, so it is XORed in directly. An Integer with the same value hashes
        // to the same int, so boxing it would not change the result.
        h ^= type;
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        $hashCode = h;
        // The hash is stored before the flag, as in MutationData, so no thread reads the flag as
        // true while the hash is still unset.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TripTravelMapper implements c3.n_2<Holder.CreateTripTravel> {
      /**
       * One LegMapper per TripTravelMapper, reused for every leg in every response.
       */
      final Holder.Leg.LegMapper legMapper = new Holder.Leg.LegMapper();

      @Override
      public Holder.CreateTripTravel a(c3.p_2 reader) {
        final String __typename = reader.a(FIELDS[0]);
        final String id = reader.g((c3.m_2.c_2) FIELDS[1]);
        final String tripId = reader.g((c3.m_2.c_2) FIELDS[2]);
        final String from = reader.a(FIELDS[3]);
        final String to = reader.a(FIELDS[4]);
        final String optionsJson = reader.g((c3.m_2.c_2) FIELDS[5]);
        final String infoJson = reader.g((c3.m_2.c_2) FIELDS[6]);
        // Each list element is read through the shared legMapper, one nested reader per element.
        final List<Holder.Leg> legs = reader.f(FIELDS[7], new c3.p_2.b_2<Holder.Leg>() {
          @Override
          public Holder.Leg a(c3.p_2.a_2 listItemReader) {
            return listItemReader.a(new c3.p_2.c_2<Holder.Leg>() {
              @Override
              public Holder.Leg a(c3.p_2 reader) {
                return legMapper.a(reader);
              }
            });
          }
        });
        final String date = reader.g((c3.m_2.c_2) FIELDS[8]);
        final int type = reader.e(FIELDS[9]);
        final String createDateTime = reader.g((c3.m_2.c_2) FIELDS[10]);
        final String modificationDateTime = reader.g((c3.m_2.c_2) FIELDS[11]);
        // version is kept as an Integer, so an absent value stays null rather than becoming 0.
        final Integer version = reader.e(FIELDS[12]);
        return new Holder.CreateTripTravel(__typename, id, tripId, from, to, optionsJson, infoJson, legs, date, type, createDateTime, modificationDateTime, version);
      }
    }
  }

  public static class Leg {
    /**
     * Entries follow the selection order of legs in the document, and marshaller() and LegMapper
     * address them by index. Inserting or reordering one shifts every later index. The boolean
     * flag is true exactly for the fields the constructor stores without the "== null" check.
     */
    static final c3.m_2[] FIELDS = {
        c3.m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
        c3.m_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        c3.m_2.e("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
        c3.m_2.e("tripTravelId", "tripTravelId", null, true, CustomType.ID, Collections.emptyList()),
        c3.m_2.g("sortOrder", "sortOrder", null, true, Collections.emptyList()),
        c3.m_2.e("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
        c3.m_2.d("checkedIn", "checkedIn", null, false, Collections.emptyList()),
        c3.m_2.e("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
        c3.m_2.e("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
        c3.m_2.g("version", "version", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String tripId;

    /**
     * Deprecated, but still read, written, compared and hashed, so a read-then-write round trip
     * keeps it.
     */
    final @Deprecated String tripTravelId;

    final Integer sortOrder;

    final String infoJson;

    /**
     * This is a primitive, so it has no null state. FIELDS marks it as not nullable.
     */
    final boolean checkedIn;

    final String createDateTime;

    final String modificationDateTime;

    final Integer version;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Leg(String __typename, String id, String tripId,
        @Deprecated String tripTravelId, Integer sortOrder,
        String infoJson, boolean checkedIn, String createDateTime,
        String modificationDateTime, Integer version) {
      this.__typename = e3.g_2.b(__typename, "__typename == null");
      this.id = e3.g_2.b(id, "id == null");
      this.tripId = e3.g_2.b(tripId, "tripId == null");
      this.tripTravelId = tripTravelId;
      this.sortOrder = sortOrder;
      this.infoJson = infoJson;
      this.checkedIn = checkedIn;
      this.createDateTime = e3.g_2.b(createDateTime, "createDateTime == null");
      this.modificationDateTime = modificationDateTime;
      this.version = version;
    }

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

    public c3.o_2 marshaller() {
      return new c3.o_2() {
        @Override
        public void a(c3.q_2 writer) {
          writer.a(FIELDS[0], __typename);
          writer.e((c3.m_2.c_2) FIELDS[1], id);
          writer.e((c3.m_2.c_2) FIELDS[2], tripId);
          writer.e((c3.m_2.c_2) FIELDS[3], tripTravelId);
          writer.f(FIELDS[4], sortOrder);
          writer.e((c3.m_2.c_2) FIELDS[5], infoJson);
          writer.c(FIELDS[6], checkedIn);
          writer.e((c3.m_2.c_2) FIELDS[7], createDateTime);
          writer.e((c3.m_2.c_2) FIELDS[8], modificationDateTime);
          writer.f(FIELDS[9], version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
        // Fields the constructor checks with "== null" are compared with equals() directly and
        // must be non-null. The optional fields use the null-aware form.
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
        // Boolean.hashCode() gives 1231 for true and 1237 for false, so checkedIn always changes
        // the mix.
        h ^= Boolean.valueOf(checkedIn).hashCode();
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        $hashCode = h;
        // The hash is stored before the flag, as in MutationData, so no thread reads the flag as
        // true while the hash is still unset.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class LegMapper implements c3.n_2<Holder.Leg> {
      @Override
      public Holder.Leg a(c3.p_2 reader) {
        final String __typename = reader.a(FIELDS[0]);
        final String id = reader.g((c3.m_2.c_2) FIELDS[1]);
        final String tripId = reader.g((c3.m_2.c_2) FIELDS[2]);
        final String tripTravelId = reader.g((c3.m_2.c_2) FIELDS[3]);
        final Integer sortOrder = reader.e(FIELDS[4]);
        final String infoJson = reader.g((c3.m_2.c_2) FIELDS[5]);
        final boolean checkedIn = reader.d(FIELDS[6]);
        final String createDateTime = reader.g((c3.m_2.c_2) FIELDS[7]);
        final String modificationDateTime = reader.g((c3.m_2.c_2) FIELDS[8]);
        final Integer version = reader.e(FIELDS[9]);
        return new Holder.Leg(__typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn, createDateTime, modificationDateTime, version);
      }
    }
  }
}
