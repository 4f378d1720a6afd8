/*
 * Describes a GraphQL mutation that sends a TypedDate as the logInput variable and reads back the
 * created createGDPRLog record with its type, version and date. The outer class exposes the fixed
 * request text, name and identifier. CreateGDPRLogVariables provides the input both as a map and
 * through a marshaller that writes it under the logInput key. On the response side,
 * CreateGDPRLogDataMapper reads the createGDPRLog object and delegates to GDPRLogMapper. The
 * mapper and the marshaller both index GDPRLog.FIELDS by position. The builder only collects
 * logInput and hands it to the constructor.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import com.mivovex.type.TypedDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CreateGDPRLogMutation implements com.apollographql.apollo.api.Mutation<CreateGDPRLogMutation.CreateGDPRLogData, CreateGDPRLogMutation.CreateGDPRLogData, CreateGDPRLogMutation.CreateGDPRLogVariables> {
  /**
   * Opaque identifier handed out by operationId().
   */
  private static final String OPERATION_ID = "9533d30ec5bfe0125f24fafbf7f8bff7481465ef31c98aa48761a80897abd57b";

  /**
   * The selection __typename, type, version, date must line up with GDPRLog.FIELDS, and $logInput
   * must match the key the variables marshaller writes.
   */
  private static final String QUERY_DOCUMENT = "mutation CreateGDPRLog($logInput: GDPRLogInputType!) {\n"
      + "  createGDPRLog(input: $logInput) {\n"
      + "    __typename\n"
      + "    type\n"
      + "    version\n"
      + "    date\n"
      + "  }\n"
      + "}";

  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "CreateGDPRLog";
    }
  };

  private final CreateGDPRLogMutation.CreateGDPRLogVariables variables;

  public CreateGDPRLogMutation(TypedDate logInput) {
    // Fails at construction on null, because marshalling later calls logInput.marshaller().
    com.apollographql.apollo.api.internal.Utils.checkNotNull(logInput, "logInput == null");
    variables = new CreateGDPRLogMutation.CreateGDPRLogVariables(logInput);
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
  public com.apollographql.apollo.api.ResponseFieldMapper<CreateGDPRLogMutation.CreateGDPRLogData> responseFieldMapper() {
    return new CreateGDPRLogMutation.CreateGDPRLogData.CreateGDPRLogDataMapper();
  }

  @Override
  public CreateGDPRLogMutation.CreateGDPRLogVariables variables() {
    return variables;
  }

  /**
   * Identity, because the response data type also serves as the wrapper type.
   */
  @Override public CreateGDPRLogData wrapData(CreateGDPRLogData data) {
    return data;
  }

  public static CreateGDPRLogBuilder newBuilder() {
    return new CreateGDPRLogBuilder();
  }

  public static final class CreateGDPRLogVariables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Keeps insertion order for valueMap(); it is transient, so it is not part of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final TypedDate logInput;

    CreateGDPRLogVariables(TypedDate logInput) {
      this.logInput = logInput;
      this.valueMap.put("logInput", logInput);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // The key matches $logInput in QUERY_DOCUMENT.
          writer.writeObject("logInput", logInput.marshaller());
        }
      };
    }

    @Override public Map<String, Object> valueMap() {
      // Unmodifiable view of a map that is only written in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class CreateGDPRLogData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The createGDPRLog field takes its input argument from the logInput variable. The true flag
     * marks it optional, so gdprLog may be null.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forObject("createGDPRLog", "createGDPRLog", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)
      .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "logInput")
      .build())
      .build(), true, Collections.emptyList())
    };

    final GDPRLog gdprLog;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public CreateGDPRLogData(GDPRLog gdprLog) {
      this.gdprLog = gdprLog;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A missing gdprLog is written as null rather than dereferenced.
          writer.writeObject(FIELDS[0], gdprLog != null ? gdprLog.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      // Built on the first call and reused; gdprLog is final, so the cached text cannot go stale.
      if (cachedString == null) {
        cachedString = "Data{"
          + "createGDPRLog=" + gdprLog
          + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateGDPRLogData) {
        CreateGDPRLogData that = (CreateGDPRLogData) o;
        return ((this.gdprLog == null) ? (that.gdprLog == null) : this.gdprLog.equals(that.gdprLog));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Example: with gdprLog null, h = 1 * 1000003 ^ 0 = 1000003.
        h ^= (gdprLog == null) ? 0 : gdprLog.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CreateGDPRLogDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateGDPRLogData> {
      final GDPRLog.GDPRLogMapper gdprLogMapper = new GDPRLog.GDPRLogMapper();

      @Override public CreateGDPRLogData map(com.apollographql.apollo.api.ResponseReader reader) {
        // The nested reader for createGDPRLog goes to the one GDPRLogMapper held by this mapper.
        final GDPRLog gdprLog = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GDPRLog>() {
          @Override public GDPRLog read(com.apollographql.apollo.api.ResponseReader reader) {
            return gdprLogMapper.map(reader);
          }
        });

        return new CreateGDPRLogData(gdprLog);
      }
    }
  }

  public static class GDPRLog {
    /**
     * Only version is optional (true). typename, type and date are required and null-checked in
     * the constructor, and date uses the AWSDATETIME custom type but is held as a String.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("type", "type", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("version", "version", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("date", "date", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    final String typename;

    final String type;

    final String version;

    final String date;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public GDPRLog(String typename, String type, String version, String date) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.type = com.apollographql.apollo.api.internal.Utils.checkNotNull(type, "type == null");
      this.version = version;
      // version may stay null, while a missing typename, type or date is rejected with a message
      // naming the field.
      this.date = com.apollographql.apollo.api.internal.Utils.checkNotNull(date, "date == null");
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], type);
          writer.writeString(FIELDS[2], version);
          // The cast is needed because date is declared with forCustomType while FIELDS is typed
          // as plain ResponseField.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3], date);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        // Labelled with the GraphQL field name createGDPRLog.
        cachedString = "CreateGDPRLog{"
          + "__typename=" + typename + ", "
          + "type=" + type + ", "
          + "version=" + version + ", "
          + "date=" + date
          + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GDPRLog) {
        GDPRLog that = (GDPRLog) o;
        // Only version needs a null-safe comparison, since the constructor guarantees the others
        // are set.
        return this.typename.equals(that.typename)
         && this.type.equals(that.type)
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
         && this.date.equals(that.date);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Order-sensitive mix: swapping the values of type and version changes the hash. A null
        // version contributes 0 after its multiplication.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GDPRLogMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GDPRLog> {
      @Override public GDPRLog map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String type = reader.readString(FIELDS[1]);
        final String version = reader.readString(FIELDS[2]);
        // Read in FIELDS order; the constructor then rejects a response missing typename, type or
        // date.
        final String date = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3]);
        return new GDPRLog(__typename, type, version, date);
      }
    }
  }

  public static final class CreateGDPRLogBuilder {
    /**
     * Stays null until setLogInput is called.
     */
    private TypedDate logInput;

    CreateGDPRLogBuilder() {
    }

    public CreateGDPRLogBuilder setLogInput(TypedDate logInput) {
      this.logInput = logInput;
      return this;
    }

    /**
     * Builds the {@link CreateGDPRLogMutation} instance; the log input must have been set.
     */
    public CreateGDPRLogMutation build() {
      // The constructor repeats this check with the same message.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(logInput, "logInput == null");
      return new CreateGDPRLogMutation(logInput);
    }
  }
}
