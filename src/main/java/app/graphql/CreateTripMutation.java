/*
 * Defines a GraphQL mutation that sends one trip record as the $trip variable and maps the
 * createTrip result back into immutable objects. A caller builds it through the constructor or the
 * Builder, and both reject a null trip. The operation exposes its query text, name and id through
 * the Operation interface, and Variables writes the trip through the trip's own marshaller. On the
 * response side, Data.DataMapper reads the createTrip object and hands it to
 * CreateTrip.CreateTripMapper, whose reads follow the order of CreateTrip.FIELDS. Data and
 * CreateTrip can also marshal themselves back out through the same descriptors, and they cache
 * hashCode and toString after the first call because every field they use is final.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import com.mivovex.type.VersionedRecord;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The three type arguments are the raw response data, the data handed to callers and the
 * variables; the first two are the same Data type because wrapData returns its argument.
 */
public final class CreateTripMutation implements com.apollographql.apollo.api.Mutation<CreateTripMutation.Data, CreateTripMutation.Data, CreateTripMutation.Variables> {

    /**
     * Returned as-is by operationId(); it is a constant, so every CreateTripMutation reports this
     * value whatever trip it carries.
     */
    public static final String OPERATION_ID = "6982862fe8d1151aa03981c0efba770cad96df73f307403ad7070fec3bc64f19";

    /**
     * Selects seven fields of createTrip in the same order as CreateTrip.FIELDS. A field added
     * here is not read into CreateTrip until it also gets a FIELDS entry, a constructor parameter
     * and a read in CreateTripMapper. The input argument is bound to $trip, which must match the
     * "trip" key that Variables writes.
     */
    public static final String QUERY_DOCUMENT = "mutation CreateTrip($trip: TripInput!) {\n"
            + "  createTrip(input: $trip) {\n"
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
     * One shared anonymous instance; the name it returns matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "CreateTrip";
        }
    };

    /**
     * Built once in the constructor and never replaced, so variables() returns the same object for
     * the life of the mutation.
     */
    private final Variables variables;

    /**
     * The null check runs before Variables is built, so a null trip fails here with "trip == null"
     * and not later, when the marshaller dereferences it.
     */
    public CreateTripMutation(VersionedRecord trip) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(trip, "trip == null");
        variables = new Variables(trip);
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
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper on each call; its only field is a CreateTripMapper, which itself has no
        // fields, so no state carries over between responses.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    // Response data is handed on unchanged.
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Builder's constructor is package-private, so code outside app.graphql can get a Builder only
     * through this method.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private VersionedRecord trip;

        Builder() {
        }

        /**
         * Accepts null and can be called repeatedly; only the last value reaches build, which is
         * where the null check happens.
         */
        public Builder setTrip(VersionedRecord trip) {
            this.trip = trip;
            return this;
        }

        public CreateTripMutation build() {
            // Checks trip before calling the constructor, which checks it again; both throw on
            // null with the same message.
            com.apollographql.apollo.api.internal.Utils.checkNotNull(trip, "trip == null");
            return new CreateTripMutation(trip);
        }
    }

    /**
     * Holds the input in two forms: the typed trip field, which marshaller writes, and valuesMap,
     * which valueMap exposes.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final VersionedRecord trip;

        /**
         * transient keeps the map out of Java serialization, and LinkedHashMap keeps keys in
         * insertion order.
         */
        private final transient Map<String, Object> valuesMap = new LinkedHashMap<String, Object>();

        Variables(VersionedRecord trip) {
            this.trip = trip;
            // The key must match the $trip variable name in QUERY_DOCUMENT.
            this.valuesMap.put("trip", trip);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Delegates the nested object's fields to the trip's own marshaller and writes
                    // them under the "trip" name.
                    writer.writeObject("trip", Variables.this.trip.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the live map; the constructor is the only code that writes
            // valuesMap, so the view's content does not change after construction.
            return Collections.unmodifiableMap(valuesMap);
        }
    }

    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * One descriptor for the createTrip object. The argument map binds the field's input
         * argument to the variable named trip ("kind" is "Variable"), and true marks the field as
         * optional, which is why createTrip may be null.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forObject("createTrip", "createTrip", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
                .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "trip")
                    .build())
            .build(), true, Collections.emptyList())
        };

        /**
         * Null when the response holds no createTrip object; marshaller, equals and hashCode all
         * handle that case.
         */
        final CreateTrip createTrip;

        /**
         * Filled on the first toString call; volatile makes the cached string visible to other
         * threads, and a race only means two threads build the same string.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * Set only after cachedHashCode is written; because both fields are volatile, a thread
         * that sees true also sees the stored hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(CreateTrip createTrip) {
            this.createTrip = createTrip;
        }

        public CreateTrip getCreateTrip() {
            return this.createTrip;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null createTrip is written as null, so its marshaller is never called on a
                    // null reference.
                    writer.writeObject(Data.FIELDS[0], Data.this.createTrip != null ? Data.this.createTrip.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{"
                        + "createTrip=" + createTrip
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with a null createTrip are equal; otherwise the result comes
                // from CreateTrip.equals.
                return ((this.createTrip == null) ? (that.createTrip == null) : this.createTrip.equals(that.createTrip));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Worked case: with createTrip null, h goes from 1 to 1 * 1000003 = 1000003, and
                // XOR with 0 leaves 1000003, which is cached and returned on every later call.
                int h = 1;
                h *= 1000003;
                h ^= (this.createTrip == null) ? 0 : this.createTrip.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every createTrip object that this mapper
             * reads.
             */
            final CreateTrip.CreateTripMapper createTripMapper = new CreateTrip.CreateTripMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // The anonymous ObjectReader adapts the nested reader to createTripMapper, and the
                // object is read under the createTrip descriptor in Data.FIELDS.
                final CreateTrip createTrip = reader.readObject(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreateTrip>() {
                    @Override
                    public CreateTrip read(com.apollographql.apollo.api.ResponseReader reader) {
                        return DataMapper.this.createTripMapper.map(reader);
                    }
                });
                // createTrip is passed on exactly as the reader returned it.
                return new Data(createTrip);
            }
        }
    }

    /**
     * One createTrip result with four required and three optional fields, all final, so the cached
     * hash and string stay valid.
     */
    public static class CreateTrip {
        /**
         * These positions are fixed. Entries 1, 4 and 5 carry a CustomType and are cast to
         * com.apollographql.apollo.api.ResponseField.CustomTypeField wherever they are read or written, so moving them breaks those casts. The
         * entries with true in the fourth argument are the three fields the constructor stores
         * without a check.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forDouble("version", "version", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("schemaVersion", "schemaVersion", null, true, Collections.emptyList())
        };

        final String typename;

        final String id;

        final String name;

        final Double version;

        final String createDateTime;

        final String modificationDateTime;

        final String schemaVersion;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * The argument order matches FIELDS and the reads in CreateTripMapper. A null typename,
         * id, name or createDateTime throws with a message naming that field, so a response
         * missing any of them fails mapping.
         */
        public CreateTrip(String typename, String id, String name, Double version, String createDateTime, String modificationDateTime, String schemaVersion) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
            this.version = version;
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
            this.schemaVersion = schemaVersion;
        }

        public String getTypename() {
            return this.typename;
        }

        public String getCreateDateTime() {
            return this.createDateTime;
        }

        public String getId() {
            return this.id;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(CreateTrip.FIELDS[0], CreateTrip.this.typename);
                    // FIELDS[1], [4] and [5] are custom-type descriptors, so id and both
                    // timestamps go through writeCustom with a cast, and the other fields use the
                    // writer method for their scalar type.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], CreateTrip.this.id);
                    writer.writeString(CreateTrip.FIELDS[2], CreateTrip.this.name);
                    // version may be null because FIELDS[3] is optional; it is passed to
                    // writeDouble unchanged.
                    writer.writeDouble(CreateTrip.FIELDS[3], CreateTrip.this.version);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4], CreateTrip.this.createDateTime);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5], CreateTrip.this.modificationDateTime);
                    writer.writeString(CreateTrip.FIELDS[6], CreateTrip.this.schemaVersion);
                }
            };
        }

        public String getModificationDateTime() {
            return this.modificationDateTime;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateTrip) {
                CreateTrip that = (CreateTrip) o;
                // The four checked fields are compared with equals directly because the
                // constructor guarantees they are non-null. The three optional fields use
                // null-safe comparisons, where two nulls count as equal.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.name.equals(that.name)
                        && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
                        && this.createDateTime.equals(that.createDateTime)
                        && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
                        && ((this.schemaVersion == null) ? (that.schemaVersion == null) : this.schemaVersion.equals(that.schemaVersion));
            }
            return false;
        }

        public String getName() {
            return this.name;
        }

        public String getSchemaVersion() {
            return this.schemaVersion;
        }

        public Double getVersion() {
            return this.version;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each step multiplies by 1000003 and then XORs in one field, in FIELDS order, so
                // swapping two field values changes the hash. A null optional field adds 0, so
                // with version null the version step only multiplies the previous h by 1000003,
                // and int overflow wraps silently.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                h *= 1000003;
                h ^= (this.version == null) ? 0 : this.version.hashCode();
                h *= 1000003;
                h ^= this.createDateTime.hashCode();
                h *= 1000003;
                h ^= (this.modificationDateTime == null) ? 0 : this.modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (this.schemaVersion == null) ? 0 : this.schemaVersion.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // Built once from all seven fields; Java string concatenation prints a null
                // optional field as "null".
                this.cachedToString = "CreateTrip{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "version=" + version + ", "
                        + "createDateTime=" + createDateTime + ", "
                        + "modificationDateTime=" + modificationDateTime + ", "
                        + "schemaVersion=" + schemaVersion
                        + "}";
            }
            return this.cachedToString;
        }

        /**
         * Has no state: it reads every field in FIELDS order and passes the results to the
         * constructor, which does the null checks.
         */
        public static final class CreateTripMapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateTrip> {
            @Override
            public CreateTrip map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // id and the two timestamps are declared as custom types (ID and AWSDATETIME) in
                // FIELDS, so they are read through readCustomType with the CustomTypeField cast
                // and stored as String.
                final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
                final String name = reader.readString(FIELDS[2]);
                final Double version = reader.readDouble(FIELDS[3]);
                final String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4]);
                final String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5]);
                final String schemaVersion = reader.readString(FIELDS[6]);
                return new CreateTrip(typename, id, name, version, createDateTime, modificationDateTime, schemaVersion);
            }
        }
    }
}
