/*
 * Describes the GetReleaseNotes GraphQL query, which sends four optional arguments (the strings
 * language, platform and version, and the Boolean deu) and selects __typename, html, platform and
 * version. Callers build it directly or through Builder, and any value left unset stays null. The
 * values are held in Variables, which exposes them as an ordered map and writes them through its
 * marshaller. Data.DataMapper reads the top-level getReleaseNotes object, which may be null, and
 * passes the nested reader to ReleaseNotes.ReleaseNotesMapper. ReleaseNotes requires only
 * __typename; its other three fields may be null, and its equals, hashCode and marshaller all
 * allow for that.
 */
package app.graphql;

import java.util.Collections;
import java.util.Map;

public final class GetReleaseNotesQuery implements com.apollographql.apollo.api.Query<GetReleaseNotesQuery.Data, GetReleaseNotesQuery.Data, GetReleaseNotesQuery.Variables> {
  public static final String OPERATION_ID = "e05ad8e03fb7ab813cf904489a3eac66c50d09e06cfcfcddcd19061d585d7244";

  private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "GetReleaseNotes";
    }
  };

  /**
   * No variable is declared with !, so each may be null, which matches a constructor that accepts
   * nulls without checks.
   */
  public static final String QUERY_DOCUMENT = "query GetReleaseNotes($language: String, $platform: String, $version: String, $deu: Boolean) {\n"
      + "  getReleaseNotes(language: $language, platform: $platform, version: $version, deu: $deu) {\n"
      + "    __typename\n"
      + "    html\n"
      + "    platform\n"
      + "    version\n"
      + "  }\n"
      + "}";

  private final Variables variables;

  public GetReleaseNotesQuery(String language, String platform,
      String version, Boolean deu) {
    // Any of the four arguments may be null and is stored as given.
    variables = new Variables(language, platform, version, deu);
  }

  // Operation id
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Wraps the response data
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  // Response mapper
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  // Operation variables
  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return operationName;
  }

  /**
   * Each call returns a fresh Builder with all four values null.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Mutable accumulator; build() passes its current values into a new query, so later setter calls
   * do not affect queries already built.
   */
  public static final class Builder {
    private String language;

    private String platform;

    private String version;

    private Boolean deu;

    Builder() {
    }

    /**
     * Each setter returns this so that calls can be chained, and calling one twice keeps the last
     * value.
     */
    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder platform(String platform) {
      this.platform = platform;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder deu(Boolean deu) {
      this.deu = deu;
      return this;
    }

    /**
     * Values that were never set are passed as null; for example,
     * newBuilder().language("en").build() leaves platform, version and deu null.
     */
    public GetReleaseNotesQuery build() {
      return new GetReleaseNotesQuery(language, platform, version, deu);
    }
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String language;

    private final String platform;

    private final String version;

    private final Boolean deu;

    /**
     * Keeps insertion order, so valueMap() lists language, platform, version and deu in that
     * order; transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new java.util.LinkedHashMap<>();

    Variables(String language, String platform, String version,
        Boolean deu) {
      this.language = language;
      this.platform = platform;
      this.version = version;
      this.deu = deu;
      // Null values are stored as well, so the map always has exactly four keys, even when no
      // variable was set.
      this.valueMap.put("language", language);
      this.valueMap.put("platform", platform);
      this.valueMap.put("version", version);
      this.valueMap.put("deu", deu);
    }

    // Variable values by name
    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map; put or remove on it throws
      // UnsupportedOperationException.
      return java.util.Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // All four variables are written on every call, including the ones that are null; deu is
          // the only one written as a Boolean.
          writer.writeString("language", language);
          writer.writeString("platform", platform);
          writer.writeString("version", version);
          writer.writeBoolean("deu", deu);
        }
      };
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * One top-level entry whose argument map ties each argument to the operation variable of the
     * same name; the map lists them in a different order from the variables, but each binding is
     * made by name. The true flag marks the field optional.
     */
    static final com.apollographql.apollo.api.ResponseField[] fields = {
      com.apollographql.apollo.api.ResponseField.forObject("getReleaseNotes", "getReleaseNotes", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(4)
        .put("deu", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "deu")
        .build())
        .put("language", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "language")
        .build())
        .put("version", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "version")
        .build())
        .put("platform", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "platform")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because fields[0] is optional and the constructor does not check it.
     */
    final ReleaseNotes releaseNotes;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(ReleaseNotes releaseNotes) {
      this.releaseNotes = releaseNotes;
    }

    /**
     * Returns the mapped getReleaseNotes object, which may be null.
     */
    public ReleaseNotes getReleaseNotes2() {
      return this.releaseNotes;
    }

    // Response marshaller
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null ReleaseNotes is written as a null object rather than calling its marshaller.
          writer.writeObject(fields[0], releaseNotes != null ? releaseNotes.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label is the response field name getReleaseNotes, not the Java field name
        // releaseNotes.
        $toString = "Data{"
          + "getReleaseNotes=" + releaseNotes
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
        // Equal when both values are null or when the ReleaseNotes values are equal.
        return ((this.releaseNotes == null) ? (that.releaseNotes == null) : this.releaseNotes.equals(that.releaseNotes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: a null releaseNotes gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (releaseNotes == null) ? 0 : releaseNotes.hashCode();
        $hashCode = h;
        // Set only after $hashCode is stored, so a reader that sees the flag also sees the hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused across map calls.
       */
      final ReleaseNotes.ReleaseNotesMapper releaseNotesMapper = new ReleaseNotes.ReleaseNotesMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The callback runs the nested mapper on the reader for the getReleaseNotes object.
        final ReleaseNotes releaseNotes = reader.readObject(fields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<ReleaseNotes>() {
          @Override
          public ReleaseNotes read(com.apollographql.apollo.api.ResponseReader reader) {
            return releaseNotesMapper.map(reader);
          }
        });
        return new Data(releaseNotes);
      }
    }
  }

  public static class ReleaseNotes {
    /**
     * marshaller() and ReleaseNotesMapper both refer to these entries by position 0 to 3, so the
     * order here is binding; only __typename is non-optional (false), and the other three are
     * optional (true).
     */
    static final com.apollographql.apollo.api.ResponseField[] fields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("html", "html", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("platform", "platform", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("version", "version", null, true, Collections.emptyList())
    };

    final String typename;

    final String html;

    final String platform;

    final String version;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ReleaseNotes(String typename, String html, String platform,
        String version) {
      // Only typename is checked, since __typename alone is non-optional in fields; html, platform
      // and version may be null.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.html = html;
      this.platform = platform;
      this.version = version;
    }

    public String getHtml() {
      return this.html;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Writes in the same index order the mapper reads, including nulls for the optional
          // fields.
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], html);
          writer.writeString(fields[2], platform);
          writer.writeString(fields[3], version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled GetReleaseNotes rather than with the class name ReleaseNotes.
        $toString = "GetReleaseNotes{"
          + "__typename=" + typename + ", "
          + "html=" + html + ", "
          + "platform=" + platform + ", "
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
      if (o instanceof ReleaseNotes) {
        ReleaseNotes that = (ReleaseNotes) o;
        // typename is compared directly because the constructor rules out null; the other three
        // use null-safe comparison, so two nulls count as equal.
        return this.typename.equals(that.typename)
         && ((this.html == null) ? (that.html == null) : this.html.equals(that.html))
         && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Four rounds of multiply by 1000003 and then XOR, where a null field adds 0 and int
        // overflow wraps; with html, platform and version all null, the result is (((1000003 ^ t)
        // * 1000003) * 1000003) * 1000003, where t is typename.hashCode().
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (html == null) ? 0 : html.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ReleaseNotesMapper implements com.apollographql.apollo.api.ResponseFieldMapper<ReleaseNotes> {
      @Override
      public ReleaseNotes map(com.apollographql.apollo.api.ResponseReader reader) {
        // A null __typename in the response passes through here and makes the constructor throw.
        final String typename = reader.readString(fields[0]);
        final String html = reader.readString(fields[1]);
        final String platform = reader.readString(fields[2]);
        final String version = reader.readString(fields[3]);
        // Optional fields that were read as null stay null in the result.
        return new ReleaseNotes(typename, html, platform, version);
      }
    }
  }
}
