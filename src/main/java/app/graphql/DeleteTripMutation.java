/*
 * Describes a GraphQL mutation that deletes a trip by ID and turns the returned trip record into
 * an immutable Java object. The caller supplies a non-null ID, either directly or via Builder;
 * Variables sends that ID under the GraphQL name id. After the reply arrives, DataMapper reads the
 * optional root object and DeletedTripMapper reads its seven fields by position. Marshallers write
 * the same fields back in the same order. Equality and hashing cover every field, with the
 * optional ones compared null-safely.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteTripMutation implements com.apollographql.apollo.api.Mutation<DeleteTripMutation.Data, DeleteTripMutation.Data, DeleteTripMutation.Variables> {
    /**
     * Fixed identifier returned by operationId(); nothing here derives it from QUERY_DOCUMENT or
     * checks it against that text.
     */
    public static final String OPERATION_ID = "509c425a92fcb2bc6b082c0adc5ad72311be89ee1b668e53848ea30f3dd81516";
    /**
     * The seven selected fields must stay in step with DeletedTrip.FIELDS, its constructor
     * parameters and its mapper, all of which follow this order.
     */
    public static final String QUERY_DOCUMENT = "mutation DeleteTrip($id: ID!) {\n"
            + "  deleteTrip(id: $id) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    name\n"
            + "    version\n"
            + "    createDateTime\n"
            + "    modificationDateTime\n"
            + "    schemaVersion\n"
            + "  }\n"
            + "}";
    /**
     * One shared instance; name() returns the operation name written in QUERY_DOCUMENT.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "DeleteTrip";
        }
    };

    private final Variables variables;

    public DeleteTripMutation(String id) {
        // A null ID is rejected here, before Variables is created, so variables() never holds a
        // null ID.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        variables = new Variables(id);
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
        // Each call returns a fresh mapper with its own DeletedTripMapper.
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
        /**
         * Named tripId here, but it becomes the $id variable; the message in build() uses the
         * GraphQL name.
         */
        private String tripId;

        Builder() {
        }

        /**
         * Returns this so calls can be chained; calling it again overwrites the earlier value.
         */
        public Builder setTripId(String id) {
            this.tripId = id;
            return this;
        }

        public DeleteTripMutation build() {
            // Same message as the constructor's check, so a missing ID reads the same whichever
            // path created the operation.
            com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "id == null");
            return new DeleteTripMutation(tripId);
        }
    }

    /**
     * Wraps the single ID argument. The marshaller and valueMap both read the value stored by the
     * constructor.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String tripId;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String tripId) {
            this.tripId = tripId;
            // The Java field is tripId, but the map key and the marshaller both use id, the
            // variable name in QUERY_DOCUMENT.
            this.valueMap.put("id", tripId);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Must use the same key as valueMap and as $id in QUERY_DOCUMENT, or the
                    // server receives no value for the required ID.
                    writer.writeString("id", Variables.this.tripId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view; the backing map is filled only in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * One optional object field whose id argument is bound to the $id variable. Index 0 is
         * what both the marshaller and DataMapper read.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("deleteTrip", "deleteTrip", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1).put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.emptyList())};
        /**
         * May be null when the reply carries null for deleteTrip; getDeleteTrip() then returns
         * null.
         */
        final DeletedTrip deleteTrip;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        private volatile String toStringCache;

        public Data(DeletedTrip deleteTrip) {
            this.deleteTrip = deleteTrip;
        }

        public DeletedTrip getDeleteTrip() {
            return this.deleteTrip;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    com.apollographql.apollo.api.ResponseField field = Data.FIELDS[0];
                    DeletedTrip deleteTrip = Data.this.deleteTrip;
                    // A null trip is written as an explicit null rather than omitted.
                    writer.writeObject(field, deleteTrip != null ? deleteTrip.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{deleteTrip=");
                // Delegates to DeletedTrip.toString(), which is itself cached, or prints null.
                stringBuilder.append(this.deleteTrip);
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
                DeletedTrip deletedTrip = this.deleteTrip;
                DeletedTrip deletedTrip2 = ((Data) o).deleteTrip;
                if (deletedTrip != null) {
                    // A non-null trip decides equality by DeletedTrip.equals, which compares all
                    // seven fields.
                    return deletedTrip.equals(deletedTrip2);
                }
                if (deletedTrip2 != null) {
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
                DeletedTrip deletedTrip = this.deleteTrip;
                // Example: a null trip gives 1000003 ^ 0 = 1000003, the same for every such Data,
                // which matches equals treating them as equal.
                this.cachedHashCode = 1000003 ^ (deletedTrip == null ? 0 : deletedTrip.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for each read.
             */
            final DeletedTrip.DeletedTripMapper deletedTripMapper = new DeletedTrip.DeletedTripMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // readObject calls the reader only for a non-null object; otherwise Data gets
                // null.
                return new Data(responseReader.readObject(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<DeletedTrip>() {
                    @Override
                    public DeletedTrip read(com.apollographql.apollo.api.ResponseReader reader) {
                        return DataMapper.this.deletedTripMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * The returned trip record. __typename, id, name and createDateTime are required and checked
     * in the constructor; version, modificationDateTime and schemaVersion may be null.
     */
    public static class DeletedTrip {
        /**
         * Seven entries in fixed order. The marshaller and mapper use indices 0 to 6, and entries
         * 1, 4 and 5 are cast to com.apollographql.apollo.api.ResponseField.CustomTypeField. The fourth argument is false for __typename, id, name
         * and createDateTime, the four the constructor requires.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("version", "version", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("schemaVersion", "schemaVersion", null, true, Collections.emptyList())};
        /**
         * Every field is final and set only in the constructor, which lets hashCode and toString
         * cache their results.
         */
        final String id;
        final String createDateTime;
        final String modificationDateTime;
        final String name;
        final String __typename;
        final String schemaVersion;
        final Double version;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        private volatile String toStringCache;

        /**
         * Parameter order matches FIELDS and the mapper's argument order; a reply lacking any
         * required field throws here.
         */
        public DeletedTrip(String __typename, String id, String name, Double version, String createDateTime, String modificationDateTime, String schemaVersion) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
            // The three optional fields are stored without checks; FIELDS marks exactly these
            // entries as optional.
            this.version = version;
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
            this.schemaVersion = schemaVersion;
        }

        public String getId() {
            return this.id;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    com.apollographql.apollo.api.ResponseField[] fields = DeletedTrip.FIELDS;
                    writer.writeString(fields[0], DeletedTrip.this.__typename);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[1], DeletedTrip.this.id);
                    writer.writeString(fields[2], DeletedTrip.this.name);
                    // A null version is passed to the writer as null.
                    writer.writeDouble(fields[3], DeletedTrip.this.version);
                    // Both timestamps use the CustomType.AWSDATETIME adapter path but are held as
                    // plain Strings.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[4], DeletedTrip.this.createDateTime);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[5], DeletedTrip.this.modificationDateTime);
                    writer.writeString(fields[6], DeletedTrip.this.schemaVersion);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DeleteTrip{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", name=");
                stringBuilder.append(this.name);
                stringBuilder.append(", version=");
                stringBuilder.append(this.version);
                stringBuilder.append(", createDateTime=");
                stringBuilder.append(this.createDateTime);
                stringBuilder.append(", modificationDateTime=");
                stringBuilder.append(this.modificationDateTime);
                stringBuilder.append(", schemaVersion=");
                stringBuilder.append(this.schemaVersion);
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
            if (o instanceof DeletedTrip) {
                DeletedTrip that = (DeletedTrip) o;
                // The required fields cannot be null, so they are compared directly. Any mismatch
                // skips all the nested checks and falls through to return false.
                if (this.__typename.equals(that.__typename) && this.id.equals(that.id) && this.name.equals(that.name)) {
                    Double version = this.version;
                    Double thatVersion = that.version;
                    // Null-safe: two null versions match, while a null and a non-null version do
                    // not.
                    if (version == null ? thatVersion == null : version.equals(thatVersion)) {
                        if (this.createDateTime.equals(that.createDateTime)) {
                            String str = this.modificationDateTime;
                            String str2 = that.modificationDateTime;
                            if (str == null ? str2 == null : str.equals(str2)) {
                                str = this.schemaVersion;
                                str2 = that.schemaVersion;
                                // True when both schemaVersions are null or both are equal; only
                                // then does the method return true.
                                if (!(str == null ? str2 != null : !str.equals(str2))) {
                                    return z;
                                }
                            }
                        }
                    }
                }
                // Reached from any failed comparison in the chain above.
                z = false;
                return z;
            }
            return false;
        }

        // Computed once and cached; the fields never change.
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each field in order is XORed in and the running value multiplied by 1000003,
                // with int overflow wrapping. The last field is XORed without a final multiply.
                int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
                hashCode = (hashCode ^ this.id.hashCode()) * 1000003;
                hashCode = (hashCode ^ this.name.hashCode()) * 1000003;
                Double d = this.version;
                int i = 0;
                // Example: version 1.0 contributes Double.hashCode 1072693248 (its high and low 32
                // bits XORed). A null version contributes 0, the same as 0.0, but equals still
                // tells them apart.
                hashCode = (hashCode ^ (d == null ? 0 : d.hashCode())) * 1000003;
                hashCode = (hashCode ^ this.createDateTime.hashCode()) * 1000003;
                String str = this.modificationDateTime;
                hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                str = this.schemaVersion;
                if (str != null) {
                    // i stays 0 when schemaVersion is null, so a null contributes nothing to the
                    // final XOR.
                    i = str.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DeletedTripMapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeletedTrip> {
            @Override
            public DeletedTrip map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // Reads all seven fields strictly by index. The three custom-type reads are cast
                // to String, and the constructor rejects nulls in the required ones.
                return new DeletedTrip(responseReader.readString(DeletedTrip.FIELDS[0]), (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) DeletedTrip.FIELDS[1]), responseReader.readString(DeletedTrip.FIELDS[2]), responseReader.readDouble(DeletedTrip.FIELDS[3]), (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) DeletedTrip.FIELDS[4]), (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) DeletedTrip.FIELDS[5]), responseReader.readString(DeletedTrip.FIELDS[6]));
            }
        }
    }
}
