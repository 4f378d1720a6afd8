/*
 * Describes a GraphQL query that sends os, requestLanguage and an optional deu flag and reads back
 * a getForceUpdate record carrying an id, a numeric version and a message. The outer class bundles
 * the fixed request text, name and identifier with a GetForceUpdateVariables instance. That
 * instance exposes the three variables as a map and writes them through a marshaller.
 * GetForceUpdateDataMapper reads the getForceUpdate object and delegates to ForceUpdateMapper, and
 * accessors hand the resulting values to callers. The builder collects the three values and
 * forwards them to the constructor, which requires the two strings.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetForceUpdateQuery implements com.apollographql.apollo.api.Query<GetForceUpdateQuery.GetForceUpdateData, GetForceUpdateQuery.GetForceUpdateData, GetForceUpdateQuery.GetForceUpdateVariables> {
  private static final String OPERATION_ID = "cbf15943e176c92b6745541696a67843ccb6e03322c4fb68c02228364210e5e7";

  /**
   * os and requestLanguage are declared non-null (String!) and deu is nullable, matching which
   * constructor arguments are checked. The selection must line up with ForceUpdate.FIELDS.
   */
  private static final String QUERY_DOCUMENT = "query GetForceUpdate($os: String!, $requestLanguage: String!, $deu: Boolean) {\n"
      + "  getForceUpdate(os: $os, requestLanguage: $requestLanguage, deu: $deu) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    version\n"
      + "    message\n"
      + "  }\n"
      + "}";

  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "GetForceUpdate";
    }
  };

  private final GetForceUpdateQuery.GetForceUpdateVariables variables;

  /**
   * deu is not checked, so null is accepted and passed on as the variable's value.
   */
  public GetForceUpdateQuery(String os, String requestLanguage, Boolean deu) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(os, "os == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
    variables = new GetForceUpdateQuery.GetForceUpdateVariables(os, requestLanguage, deu);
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
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<GetForceUpdateQuery.GetForceUpdateData> responseFieldMapper() {
    return new GetForceUpdateQuery.GetForceUpdateData.GetForceUpdateDataMapper();
  }

  @Override
  public GetForceUpdateQuery.GetForceUpdateVariables variables() {
    return variables;
  }

  @Override public GetForceUpdateData wrapData(GetForceUpdateData data) {
    return data;
  }

  public static GetForceUpdateBuilder newBuilder() {
    return new GetForceUpdateBuilder();
  }

  public static final class GetForceUpdateVariables extends com.apollographql.apollo.api.Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final String os;

    private final String requestLanguage;

    private final Boolean deu;

    /**
     * All three keys are put even when deu is null, so valueMap() always has exactly three
     * entries.
     */
    GetForceUpdateVariables(String os, String requestLanguage, Boolean deu) {
      this.os = os;
      this.requestLanguage = requestLanguage;
      this.deu = deu;
      this.valueMap.put("os", os);
      this.valueMap.put("requestLanguage", requestLanguage);
      this.valueMap.put("deu", deu);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Keys must match $os, $requestLanguage and $deu in QUERY_DOCUMENT.
          writer.writeString("os", os);
          writer.writeString("requestLanguage", requestLanguage);
          writer.writeBoolean("deu", deu);
        }
      };
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class GetForceUpdateData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * getForceUpdate takes three arguments, each bound to the variable of the same name. The true
     * flag marks the field optional, so forceUpdate may be null.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forObject("getForceUpdate", "getForceUpdate", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(3)
      .put("os", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "os")
      .build())
      .put("requestLanguage", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "requestLanguage")
      .build())
      .put("deu", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "deu")
      .build())
      .build(), true, Collections.emptyList())
    };

    final ForceUpdate forceUpdate;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GetForceUpdateData(ForceUpdate forceUpdate) {
      this.forceUpdate = forceUpdate;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null forceUpdate is written as null instead of being dereferenced.
          writer.writeObject(FIELDS[0], forceUpdate != null ? forceUpdate.marshaller() : null);
        }
      };
    }

    /**
     * Returns the possibly null result, so callers must check it before using getId(),
     * getVersion() or getMessage().
     */
    public ForceUpdate getForceUpdate2() {
      return this.forceUpdate;
    }

    @Override public String toString() {
      // Computed once and reused, since forceUpdate is final.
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
        // With forceUpdate null this yields 1000003.
        h ^= (forceUpdate == null) ? 0 : forceUpdate.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetForceUpdateDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetForceUpdateData> {
      final ForceUpdate.ForceUpdateMapper forceUpdateMapper = new ForceUpdate.ForceUpdateMapper();

      @Override public GetForceUpdateData map(com.apollographql.apollo.api.ResponseReader reader) {
        // Passes the nested reader for getForceUpdate to the held ForceUpdateMapper.
        final ForceUpdate forceUpdate = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<ForceUpdate>() {
          @Override public ForceUpdate read(com.apollographql.apollo.api.ResponseReader reader) {
            return forceUpdateMapper.map(reader);
          }
        });

        return new GetForceUpdateData(forceUpdate);
      }
    }
  }

  public static class ForceUpdate {
    /**
     * Every entry is marked non-optional (false), and version is read as a double, so all four
     * values are always present in a built ForceUpdate.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forDouble("version", "version", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("message", "message", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    /**
     * Primitive, so it has no null state and is compared by bit pattern in equals.
     */
    final double version;

    final String message;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * version needs no null check as a primitive; each of the three strings is rejected when null.
     */
    public ForceUpdate(String typename, String id, double version, String message) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.version = version;
      this.message = com.apollographql.apollo.api.internal.Utils.checkNotNull(message, "message == null");
    }

    public String getId() {
      return this.id;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          // The primitive version is boxed for writeDouble.
          writer.writeDouble(FIELDS[2], version);
          writer.writeString(FIELDS[3], message);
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
        // Labelled with the GraphQL field name getForceUpdate.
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
        // doubleToLongBits makes NaN equal to NaN and 0.0 unequal to -0.0, which agrees with the
        // Double hash used in hashCode.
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
        // Double's hash XORs the high and low 32 bits of the bit pattern, so 0.0 hashes to 0 while
        // -0.0 gives -2147483648, consistent with equals.
        h ^= Double.valueOf(version).hashCode();
        h *= 1000003;
        h ^= message.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ForceUpdateMapper implements com.apollographql.apollo.api.ResponseFieldMapper<ForceUpdate> {
      @Override public ForceUpdate map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        // Stored as a primitive double, in line with the field being declared required.
        final double version = reader.readDouble(FIELDS[2]);
        final String message = reader.readString(FIELDS[3]);
        return new ForceUpdate(__typename, id, version, message);
      }
    }
  }

  /**
   * Setters accept any value including null; only os and requestLanguage are checked, and only in
   * build().
   */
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

    /**
     * Leaving this unset passes null to the query as deu.
     */
    public GetForceUpdateBuilder setDeu(Boolean deu) {
      this.deu = deu;
      return this;
    }

    /**
     * Builds the {@link GetForceUpdateQuery} instance; os and requestLanguage must have been set.
     */
    public GetForceUpdateQuery build() {
      // The constructor repeats these checks with the same messages.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(os, "os == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
      return new GetForceUpdateQuery(os, requestLanguage, deu);
    }
  }
}
