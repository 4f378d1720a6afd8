package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query for getForceUpdate with two required string variables and an optional deu flag. The result
 * maps into GetForceUpdateData.
 */
public final class GetForceUpdateQuery implements c3.j_2<GetForceUpdateQuery.GetForceUpdateData, GetForceUpdateQuery.GetForceUpdateData, GetForceUpdateQuery.GetForceUpdateVariables> {
  private static final String OPERATION_ID = "cbf15943e176c92b6745541696a67843ccb6e03322c4fb68c02228364210e5e7";

  /**
   * $os and $requestLanguage are declared String! while $deu is a nullable Boolean. That is why
   * only the first two go through the null check in the constructor and builder.
   */
  private static final String QUERY_DOCUMENT = "query GetForceUpdate($os: String!, $requestLanguage: String!, $deu: Boolean) {\n"
      + "  getForceUpdate(os: $os, requestLanguage: $requestLanguage, deu: $deu) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    version\n"
      + "    message\n"
      + "  }\n"
      + "}";

  private static final c3.i_2 OPERATION_NAME = new c3.i_2() {
    @Override public String name() {
      return "GetForceUpdate";
    }
  };

  private final GetForceUpdateQuery.GetForceUpdateVariables variables;

  /**
   * deu may be null and is passed through unchanged.
   */
  public GetForceUpdateQuery(String os, String requestLanguage, Boolean deu) {
    e3.g_2.b(os, "os == null");
    e3.g_2.b(requestLanguage, "requestLanguage == null");
    variables = new GetForceUpdateQuery.GetForceUpdateVariables(os, requestLanguage, deu);
  }

  @Override
  public String a() {
    return OPERATION_ID;
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public c3.i_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public c3.n_2<GetForceUpdateQuery.GetForceUpdateData> b() {
    return new GetForceUpdateQuery.GetForceUpdateData.GetForceUpdateDataMapper();
  }

  @Override
  public GetForceUpdateQuery.GetForceUpdateVariables e() {
    return variables;
  }

  @Override public GetForceUpdateData d(GetForceUpdateData data) {
    return data;
  }

  public static GetForceUpdateBuilder newBuilder() {
    return new GetForceUpdateBuilder();
  }

  public static final class GetForceUpdateVariables extends c3.h_2.b_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final String os;

    private final String requestLanguage;

    private final Boolean deu;

    GetForceUpdateVariables(String os, String requestLanguage, Boolean deu) {
      this.os = os;
      this.requestLanguage = requestLanguage;
      this.deu = deu;
      // Keys must equal the $ variable names in QUERY_DOCUMENT, and insertion order keeps os,
      // requestLanguage, deu in declaration order.
      this.valueMap.put("os", os);
      this.valueMap.put("requestLanguage", requestLanguage);
      this.valueMap.put("deu", deu);
    }

    @Override
    public c3.d_2 a() {
      return new c3.d_2() {
        @Override public void a(c3.e_2 writer) {
          writer.e("os", os);
          writer.e("requestLanguage", requestLanguage);
          writer.f("deu", deu);
        }
      };
    }

    @Override public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class GetForceUpdateData implements c3.h_2.a_2 {
    /**
     * There is one argument entry per variable. Each variableName must match both the
     * QUERY_DOCUMENT variable and the valueMap key.
     */
    static final c3.m_2[] FIELDS = {
      c3.m_2.i("getForceUpdate", "getForceUpdate", new e3.f_2(3)
      .b("os", new e3.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "os")
      .a())
      .b("requestLanguage", new e3.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "requestLanguage")
      .a())
      .b("deu", new e3.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "deu")
      .a())
      .a(), true, Collections.emptyList())
    };

    final ForceUpdate forceUpdate;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GetForceUpdateData(ForceUpdate forceUpdate) {
      this.forceUpdate = forceUpdate;
    }

    @Override
    public c3.o_2 a() {
      return new c3.o_2() {
        @Override public void a(c3.q_2 writer) {
          writer.d(FIELDS[0], forceUpdate != null ? forceUpdate.marshaller() : null);
        }
      };
    }

    /**
     * May return null, since both the data mapper and the marshaller allow a null forceUpdate.
     */
    public ForceUpdate getForceUpdate2() {
      return this.forceUpdate;
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "getForceUpdate=" + forceUpdate
          + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetForceUpdateData) {
        GetForceUpdateData that = (GetForceUpdateData) o;
        return ((this.forceUpdate == null) ? (that.forceUpdate == null) : this.forceUpdate.equals(that.forceUpdate));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (forceUpdate == null) ? 0 : forceUpdate.hashCode();
        // The value is stored before the volatile flag is set, so readers that see the flag see
        // the value. A null forceUpdate gives 1 * 1000003 ^ 0 = 1000003.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetForceUpdateDataMapper implements c3.n_2<GetForceUpdateData> {
      final ForceUpdate.ForceUpdateMapper forceUpdateMapper = new ForceUpdate.ForceUpdateMapper();

      @Override public GetForceUpdateData a(c3.p_2 reader) {
        final ForceUpdate forceUpdate = reader.c(FIELDS[0], new c3.p_2.c_2<ForceUpdate>() {
          @Override public ForceUpdate a(c3.p_2 reader) {
            return forceUpdateMapper.a(reader);
          }
        });

        return new GetForceUpdateData(forceUpdate);
      }
    }
  }

  public static class ForceUpdate {
    /**
     * Every entry has false as its fourth argument, matching the constructor, which checks all
     * three reference fields. version is a primitive double and cannot be null.
     */
    static final c3.m_2[] FIELDS = {
      c3.m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      c3.m_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      c3.m_2.f("version", "version", null, false, Collections.emptyList()),
      c3.m_2.j("message", "message", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final double version;

    final String message;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public ForceUpdate(String typename, String id, double version, String message) {
      this.typename = e3.g_2.b(typename, "__typename == null");
      this.id = e3.g_2.b(id, "id == null");
      this.version = version;
      this.message = e3.g_2.b(message, "message == null");
    }

    public String getId() {
      return this.id;
    }

    public c3.o_2 marshaller() {
      return new c3.o_2() {
        @Override public void a(c3.q_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.e((c3.m_2.c_2) FIELDS[1], id);
          writer.b(FIELDS[2], version);
          writer.a(FIELDS[3], message);
        }
      };
    }

    public String getMessage() {
      return this.message;
    }

    public double getVersion() {
      return this.version;
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "GetForceUpdate{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "version=" + version + ", "
          + "message=" + message
          + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ForceUpdate) {
        ForceUpdate that = (ForceUpdate) o;
        // doubleToLongBits keeps equals consistent with Double.hashCode: NaN equals NaN, while 0.0
        // and -0.0 differ.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && Double.doubleToLongBits(this.version) == Double.doubleToLongBits(that.version)
         && this.message.equals(that.message);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // Boxing gives the bits-based Double hash, e.g. 1.0 has bits 0x3FF0000000000000, and high
        // word XOR low word yields 0x3FF00000 = 1072693248.
        h ^= Double.valueOf(version).hashCode();
        h *= 1000003;
        h ^= message.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ForceUpdateMapper implements c3.n_2<ForceUpdate> {
      @Override public ForceUpdate a(c3.p_2 reader) {
        final String __typename = reader.a(FIELDS[0]);
        final String id = reader.g((c3.m_2.c_2) FIELDS[1]);
        // Reads follow FIELDS order; version is read by position 2 and must stay a double to fit
        // the constructor.
        final double version = reader.b(FIELDS[2]);
        final String message = reader.a(FIELDS[3]);
        return new ForceUpdate(__typename, id, version, message);
      }
    }
  }

  public static final class GetForceUpdateBuilder {
    private String os;

    private String requestLanguage;

    private Boolean deu;

    GetForceUpdateBuilder() {
    }

    public GetForceUpdateBuilder setOs(String os) {
      this.os = os;
      return this;
    }

    public GetForceUpdateBuilder setRequestLanguage(String requestLanguage) {
      this.requestLanguage = requestLanguage;
      return this;
    }

    public GetForceUpdateBuilder setDeu(Boolean deu) {
      this.deu = deu;
      return this;
    }

    /**
     * Builds the {@link GetForceUpdateQuery} instance; os and requestLanguage must have been set.
     */
    public GetForceUpdateQuery build() {
      // These are the same checks the constructor repeats. deu may stay unset and is then passed
      // as null.
      e3.g_2.b(os, "os == null");
      e3.g_2.b(requestLanguage, "requestLanguage == null");
      return new GetForceUpdateQuery(os, requestLanguage, deu);
    }
  }
}
