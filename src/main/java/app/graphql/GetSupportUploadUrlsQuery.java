/*
 * Describes a GraphQL query that takes a list of keys and returns, for each, a record of upload
 * and download URLs plus bucket, region and key. The caller supplies a non-null list, which
 * Variables keeps as given and writes element by element when the request is marshalled.
 * DataMapper reads the root list and maps each element through SupportUploadUrlMapper.
 * SupportUploadUrl also serves the library's S3ObjectInterface through bucket(), region() and
 * key(). Every class here is immutable except for lazily filled hash and string caches.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetSupportUploadUrlsQuery implements com.apollographql.apollo.api.Query<GetSupportUploadUrlsQuery.Data, GetSupportUploadUrlsQuery.Data, GetSupportUploadUrlsQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(); no code here relates it to QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "c00f9a33bb540d343e5e9a052ea80d444e320539952c8516d651ca562995b6a1";
    /**
     * [String]! requires the list itself but allows null items. The six selected fields must match
     * SupportUploadUrl.FIELDS in order.
     */
    public static final String QUERY_DOCUMENT = "query GetSupportUploadUrls($keys: [String]!) {\n"
            + "  getSupportUploadUrls(keys: $keys) {\n"
            + "    __typename\n"
            + "    uploadUrl\n"
            + "    bucket\n"
            + "    region\n"
            + "    key\n"
            + "    url\n"
            + "  }\n"
            + "}";
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "GetSupportUploadUrls";
        }
    };

    private final Variables variables;

    /**
     * Only the list reference is checked; empty lists and null elements pass. The list is stored
     * as given, so later changes by the caller show up when the request is marshalled.
     */
    public GetSupportUploadUrlsQuery(List<String> keys) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(keys, "keys == null");
        variables = new Variables(keys);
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
    public Variables variables() {
        return variables;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> keys;

        Builder() {
        }

        /**
         * Stores the reference as given; build() rejects a null list.
         */
        public Builder setKeys(List<String> keys) {
            this.keys = keys;
            return this;
        }

        public GetSupportUploadUrlsQuery build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(keys, "keys == null");
            return new GetSupportUploadUrlsQuery(keys);
        }
    }

    /**
     * Holds the keys list under the variable name keys, both for the marshaller and in valueMap.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final List<String> keys;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(List<String> keys) {
            // The same list object backs both the field and the map entry, so the two views always
            // match.
            this.keys = keys;
            this.valueMap.put("keys", keys);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Written as a list value; an empty list produces an empty array, since the
                    // loop below writes nothing.
                    writer.writeList("keys", new com.apollographql.apollo.api.InputFieldWriter.ListWriter() {
                        @Override
                        public void write(com.apollographql.apollo.api.InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
                            // Keys are written in the list's iteration order; each one goes to
                            // writeString unchanged, including null.
                            for (String key : Variables.this.keys) {
                                listItemWriter.writeString(key);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view of the map; the list inside it is the caller's own object.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * One optional list field bound to the $keys variable; the marshaller and DataMapper both
         * use index 0.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forList("getSupportUploadUrls", "getSupportUploadUrls", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1).put("keys", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "keys").build()).build(), true, Collections.emptyList())};
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * Null when the reply's list is null; otherwise holds elements in reply order.
         */
        final List<SupportUploadUrl> supportUploadUrls;
        private volatile String toStringCache;

        public Data(List<SupportUploadUrl> supportUploadUrls) {
            this.supportUploadUrls = supportUploadUrls;
        }

        public List<SupportUploadUrl> getSupportUploadUrls() {
            return this.supportUploadUrls;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // The ListWriter is called once for each element and writes it as a nested
                    // object through that element's own marshaller.
                    writer.writeList(Data.FIELDS[0], Data.this.supportUploadUrls, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((SupportUploadUrl) item).marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{getSupportUploadUrls=");
                // Uses the list's toString, which prints each SupportUploadUrl via its cached
                // toString.
                stringBuilder.append(this.supportUploadUrls);
                stringBuilder.append("}");
                this.toStringCache = stringBuilder.toString();
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                List<SupportUploadUrl> supportUploadUrls = this.supportUploadUrls;
                List<SupportUploadUrl> supportUploadUrls2 = ((Data) o).supportUploadUrls;
                if (supportUploadUrls != null) {
                    // List.equals compares element by element in order using
                    // SupportUploadUrl.equals, so the same records in a different order are not
                    // equal.
                    return supportUploadUrls.equals(supportUploadUrls2);
                }
                if (supportUploadUrls2 != null) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        // Computed once and cached; the fields never change.
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                List<SupportUploadUrl> supportUploadUrls = this.supportUploadUrls;
                // Example: an empty list has List.hashCode 1, giving 1000003 ^ 1 = 1000002, while
                // a null list gives 1000003, so null and empty hash differently.
                this.cachedHashCode = 1000003 ^ (supportUploadUrls == null ? 0 : supportUploadUrls.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every element.
             */
            final SupportUploadUrl.SupportUploadUrlMapper supportUploadUrlMapper = new SupportUploadUrl.SupportUploadUrlMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // readList calls the ListReader once for each element, and each element is read as
                // a nested object through supportUploadUrlMapper.
                return new Data(responseReader.readList(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ListReader<SupportUploadUrl>() {
                    @Override
                    public SupportUploadUrl read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<SupportUploadUrl>() {
                            @Override
                            public SupportUploadUrl read(com.apollographql.apollo.api.ResponseReader reader) {
                                return DataMapper.this.supportUploadUrlMapper.map(reader);
                            }
                        });
                    }
                }));
            }
        }
    }

    /**
     * One entry of the reply. Only __typename is required; the five other fields may be null,
     * including the bucket, region and key returned through S3ObjectInterface.
     */
    public static class SupportUploadUrl implements com.apollographql.apollo.api.S3ObjectInterface {
        /**
         * The marshaller and mapper use these six entries by index, and entries 1 and 5 are cast
         * to com.apollographql.apollo.api.ResponseField.CustomTypeField. Only entry 0 passes false as the fourth argument, matching the
         * constructor's single required field.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("uploadUrl", "uploadUrl", null, true, com.mivovex.type.CustomType.AWSURL, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("bucket", "bucket", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("region", "region", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("key", "key", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("url", "url", null, true, com.mivovex.type.CustomType.AWSURL, Collections.emptyList())};
        final String bucket;
        final String key;
        final String __typename;
        final String region;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        final String uploadUrl;
        final String url;
        private volatile String toStringCache;

        /**
         * Parameter order matches FIELDS and the mapper; only __typename is checked for null.
         */
        public SupportUploadUrl(String __typename, String uploadUrl, String bucket, String region, String key, String url) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.uploadUrl = uploadUrl;
            this.bucket = bucket;
            this.region = region;
            this.key = key;
            this.url = url;
        }

        public String getUploadUrl() {
            return this.uploadUrl;
        }

        /**
         * These three overrides satisfy S3ObjectInterface; uploadUrl and url are reached only
         * through their getters.
         */
        @Override
        public String bucket() {
            return this.bucket;
        }

        @Override
        public String region() {
            return this.region;
        }

        @Override
        public String key() {
            return this.key;
        }

        public String getUrl() {
            return this.url;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    com.apollographql.apollo.api.ResponseField[] fields = SupportUploadUrl.FIELDS;
                    writer.writeString(fields[0], SupportUploadUrl.this.__typename);
                    // uploadUrl and url use the CustomType.AWSURL adapter path but are held as
                    // Strings.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[1], SupportUploadUrl.this.uploadUrl);
                    writer.writeString(fields[2], SupportUploadUrl.this.bucket);
                    writer.writeString(fields[3], SupportUploadUrl.this.region);
                    writer.writeString(fields[4], SupportUploadUrl.this.key);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[5], SupportUploadUrl.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("GetSupportUploadUrl{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", uploadUrl=");
                stringBuilder.append(this.uploadUrl);
                stringBuilder.append(", bucket=");
                stringBuilder.append(this.bucket);
                stringBuilder.append(", region=");
                stringBuilder.append(this.region);
                stringBuilder.append(", key=");
                stringBuilder.append(this.key);
                stringBuilder.append(", url=");
                stringBuilder.append(this.url);
                stringBuilder.append("}");
                this.toStringCache = stringBuilder.toString();
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (o instanceof SupportUploadUrl) {
                SupportUploadUrl that = (SupportUploadUrl) o;
                if (this.__typename.equals(that.__typename)) {
                    String str = this.uploadUrl;
                    String str2 = that.uploadUrl;
                    // Null-safe check: equal strings or two nulls continue the chain, and any
                    // other pair falls through to return false.
                    if (str != null ? str.equals(str2) : str2 == null) {
                        str = this.bucket;
                        str2 = that.bucket;
                        if (str != null ? str.equals(str2) : str2 == null) {
                            str = this.region;
                            str2 = that.region;
                            if (str != null ? str.equals(str2) : str2 == null) {
                                str = this.key;
                                str2 = that.key;
                                if (str != null ? str.equals(str2) : str2 == null) {
                                    str = this.url;
                                    str2 = that.url;
                                    // Last comparison; both url values null or equal makes the
                                    // records equal.
                                    if (!(str == null ? str2 != null : !str.equals(str2))) {
                                        return z;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached from any mismatch in the chain above.
                z = false;
                return z;
            }
            return false;
        }

        // Computed once and cached; the fields never change.
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same fold as equals: __typename, then each optional field, with null counting as
                // 0. Each step is XORed and then multiplied by 1000003.
                int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
                String str = this.uploadUrl;
                int i = 0;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.bucket;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.region;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.key;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.url;
                if (str != null) {
                    i = str.hashCode();
                }
                // url is folded in by XOR alone, with no final multiply; i is 0 when url is null.
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class SupportUploadUrlMapper implements com.apollographql.apollo.api.ResponseFieldMapper<SupportUploadUrl> {
            @Override
            public SupportUploadUrl map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // Reads the six fields by index, casting the two AWSURL reads to String; only a
                // null __typename makes the constructor throw.
                return new SupportUploadUrl(responseReader.readString(SupportUploadUrl.FIELDS[0]), (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) SupportUploadUrl.FIELDS[1]), responseReader.readString(SupportUploadUrl.FIELDS[2]), responseReader.readString(SupportUploadUrl.FIELDS[3]), responseReader.readString(SupportUploadUrl.FIELDS[4]), (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) SupportUploadUrl.FIELDS[5]));
            }
        }
    }
}
