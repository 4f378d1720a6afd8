package app.graphql;

import c3.g_2;
import c3.h_2;
import c3.i_2;
import c3.n_2;
import c3.o_2;
import c3.d_2;
import c3.e_2;
import c3.m_2;
import c3.p_2;
import c3.q_2;
import e3.f_2;
import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation that deletes one trip traveller by id. The response data type is also the result type,
 * which is why d returns its argument unchanged.
 */
public final class DeleteTripTravellerMutation implements g_2<DeleteTripTravellerMutation.DeleteTripTravellerData, DeleteTripTravellerMutation.DeleteTripTravellerData, DeleteTripTravellerMutation.DeleteTripTravellerVariables> {
  /**
   * Must stay equal to the operation name in the query text returned by c.
   */
  private static final i_2 operationName = new i_2() {
    @Override
    public String name() {
      return "DeleteTripTraveller";
    }
  };

  private final DeleteTripTravellerVariables variables;

  public DeleteTripTravellerMutation(String tripTravellerId) {
    e3.g_2.b(tripTravellerId, "tripTravellerId == null");
    variables = new DeleteTripTravellerVariables(tripTravellerId);
  }

  @Override
  public String a() {
    return "26be154e3780f7f8f4b8fb9281333aefc4477fdafe84cee5feae6085d83d2c69";
  }

  @Override
  public String c() {
    // The variable name tripTravellerId also appears in the argument map in
    // DeleteTripTravellerData.fields and as the key in DeleteTripTravellerVariables. Renaming it
    // in one place alone leaves the others pointing at a name that no longer exists.
    return "mutation DeleteTripTraveller($tripTravellerId: ID!) {\n"
        + "  deleteTripTraveller(id: $tripTravellerId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}";
  }

  @Override
  public DeleteTripTravellerVariables e() {
    return variables;
  }

  @Override
  public n_2<DeleteTripTravellerData> b() {
    return new DeleteTripTravellerData.DeleteTripTravellerDataMapper();
  }

  @Override
  public DeleteTripTravellerData d(DeleteTripTravellerData data) {
    return data;
  }

  @Override
  public i_2 name() {
    return operationName;
  }

  public static DeleteTripTravellerBuilder builder() {
    return new DeleteTripTravellerBuilder();
  }

  /**
   * tripTravellerId starts as null. build applies the same check as the mutation constructor, so
   * calling build without setting it ends in that check.
   */
  public static final class DeleteTripTravellerBuilder {
    private String tripTravellerId;

    DeleteTripTravellerBuilder() {
    }

    public DeleteTripTravellerBuilder tripTravellerId(String tripTravellerId) {
      this.tripTravellerId = tripTravellerId;
      return this;
    }

    public DeleteTripTravellerMutation build() {
      e3.g_2.b(tripTravellerId, "tripTravellerId == null");
      return new DeleteTripTravellerMutation(tripTravellerId);
    }
  }

  public static class DeleteTripTravellerData implements h_2.a_2 {
    /**
     * One entry for the deleteTripTraveller root field. Its id argument refers to the
     * tripTravellerId variable rather than holding a literal value. The true flag goes with the
     * null handling of deleteTripTraveller in the marshaller, equals and hashCode.
     */
    static final m_2[] fields = {
      m_2.i("deleteTripTraveller", "deleteTripTraveller", new f_2(1)
      .b("id", new f_2(2)
      .b("kind", "Variable")
      .b("variableName", "tripTravellerId")
      .a())
      .a(), true, Collections.emptyList())
    };

    final DeleteTripTravellerPayload deleteTripTraveller;

    /**
     * The cached values are computed lazily. A race between threads only recomputes the same
     * value, because every field they depend on is final.
     */
    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteTripTravellerData(DeleteTripTravellerPayload deleteTripTraveller) {
      this.deleteTripTraveller = deleteTripTraveller;
    }

    @Override
    public o_2 a() {
      return new o_2() {
        @Override
        public void a(q_2 writer) {
          writer.d(fields[0], deleteTripTraveller != null ? deleteTripTraveller.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteTripTravellerData) {
        DeleteTripTravellerData that = (DeleteTripTravellerData) o;
        return (this.deleteTripTraveller == null) ? (that.deleteTripTraveller == null) : this.deleteTripTraveller.equals(that.deleteTripTraveller);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // memoizedHashCode is written before the volatile hashCodeComputed flag, so a thread that
      // sees the flag set also sees the hash. With a null payload the result is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteTripTraveller == null) ? 0 : deleteTripTraveller.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Data{"
          + "deleteTripTraveller=" + deleteTripTraveller
          + "}";
      }
      return memoizedToString;
    }

    public static final class DeleteTripTravellerDataMapper implements n_2<DeleteTripTravellerData> {
      final DeleteTripTravellerPayload.DeleteTripTravellerPayloadMapper deleteTripTravellerPayloadMapper = new DeleteTripTravellerPayload.DeleteTripTravellerPayloadMapper();

      @Override
      public DeleteTripTravellerData a(p_2 reader) {
        // The payload may be absent. Whatever the reader yields for it, including null, is wrapped
        // as is.
        final DeleteTripTravellerPayload deleteTripTraveller = (reader.c(fields[0], new p_2.c_2<DeleteTripTravellerPayload>() {
          @Override
          public DeleteTripTravellerPayload a(p_2 reader) {
            return deleteTripTravellerPayloadMapper.a(reader);
          }
        }));
        return new DeleteTripTravellerData(deleteTripTraveller);
      }
    }
  }

  public static class DeleteTripTravellerPayload {
    /**
     * The marshaller and mapper address these entries by position. Index 1 is cast to m_2.c_2, so
     * that slot must stay the entry built with CustomType.ID.
     */
    static final m_2[] fields = {
      m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      m_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteTripTravellerPayload(String typename, String id) {
      this.typename = e3.g_2.b(typename, "__typename == null");
      this.id = e3.g_2.b(id, "id == null");
    }

    public o_2 marshaller() {
      return new o_2() {
        @Override
        public void a(q_2 writer) {
          writer.a(fields[0], typename);
          writer.e((m_2.c_2) fields[1], id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteTripTravellerPayload) {
        DeleteTripTravellerPayload that = (DeleteTripTravellerPayload) o;
        // typename and id are dereferenced without null checks, so both must be non-null here and
        // in hashCode.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Each step multiplies by 1000003 and then XORs, wrapping on int overflow. Swapping the
        // order of the fields changes the result.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "DeleteTripTraveller{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return memoizedToString;
    }

    public static final class DeleteTripTravellerPayloadMapper implements n_2<DeleteTripTravellerPayload> {
      @Override
      public DeleteTripTravellerPayload a(p_2 reader) {
        final String typename = reader.a(fields[0]);
        final String id = reader.g((m_2.c_2) fields[1]);
        return new DeleteTripTravellerPayload(typename, id);
      }
    }
  }

  public static final class DeleteTripTravellerVariables extends h_2.b_2 {
    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization.
     * b hands out only a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String tripTravellerId;

    DeleteTripTravellerVariables(String tripTravellerId) {
      this.tripTravellerId = tripTravellerId;
      this.valueMap.put("tripTravellerId", tripTravellerId);
    }

    @Override
    public d_2 a() {
      return new d_2() {
        @Override
        public void a(e_2 writer) {
          writer.e("tripTravellerId", tripTravellerId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
