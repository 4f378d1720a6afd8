/*
 * Defines a GraphQL mutation that sends one trip-pass input object and reads back the created
 * record. The caller builds the operation through the constructor or the Builder, and both reject
 * a null input. Variables then serialises that input under the name "tripPass". On the response
 * side, Data.Mapper reads the single nullable "createTripPass" object and hands its fields to
 * CreateTripPass.Mapper. Each generated type pairs a static FIELDS table with a marshaller and a
 * mapper that walk the table in the same index order.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data is used both as the raw response type and the wrapped result type, so no conversion step
 * sits between parsing and the caller.
 */
public final class CreateTripPassMutation implements com.apollographql.apollo.api.Mutation<CreateTripPassMutation.Data, CreateTripPassMutation.Data, CreateTripPassMutation.Variables> {

    private final Variables variables;


    /**
     * Created once and shared by every instance; the name it reports matches the operation name
     * written in queryDocument, not the class name.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "CreateTripPassRef";
        }
    };

    /**
     * Rejects a null input here, so the marshaller built by Variables can dereference tripPass
     * without a check.
     */
    public CreateTripPassMutation(com.mivovex.type.PassUsage tripPass) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(tripPass, "tripPass == null");
        this.variables = new Variables(tripPass);
    }

    // operation id
    @Override
    public String operationId() {
        return "d4c20c792fd53c39a4814596b5a2d626a9d71a2553c046c04eb26788f99bf873";
    }

    // query document
    @Override
    public String queryDocument() {
        // The selection set lists the same eight fields, in the same order, as
        // CreateTripPass.FIELDS; a field added here needs a matching FIELDS entry, constructor
        // parameter and mapper read, or it will never reach the result object.
        return "mutation CreateTripPassRef($tripPass: TripPassInput!) {\n" +
                "  createTripPass(input: $tripPass) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    tripId\n" +
                "    passId\n" +
                "    passValidTo\n" +
                "    type\n" +
                "    createDateTime\n" +
                "    modificationDateTime\n" +
                "  }\n" +
                "}";
    }

    // wraps the response data
    @Override
    public Data wrapData(Data data) {
        // Identity, because the response and result types are the same class.
        return data;
    }

    // operation variables
    @Override
    public Variables variables() {
        return this.variables;
    }

    // response field mapper
    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper per call; each one holds its own nested CreateTripPass mapper.
        return new Data.Mapper();
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    public static CreateTripPassMutation.Builder builder() {
        return new CreateTripPassMutation.Builder();
    }

    /**
     * Holds the single input value in two forms: the field used by the marshaller to write the
     * request, and a name-to-value map exposed through valueMap.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {

        private final com.mivovex.type.PassUsage tripPass;
        /**
         * Transient so it is skipped by Java serialisation; LinkedHashMap keeps keys in insertion
         * order, which here is just "tripPass".
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        Variables(com.mivovex.type.PassUsage tripPass) {
            this.tripPass = tripPass;
            // The key must equal the variable name declared in queryDocument and referenced by
            // Data.FIELDS, or the server will not bind the input.
            this.valueMap.put("tripPass", tripPass);
        }

        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Writes the input as a nested object using the input type's own marshaller; a
                    // null tripPass would fail here, which the callers of the package-private
                    // constructor prevent.
                    writer.writeObject("tripPass", Variables.this.tripPass.marshaller());
                }
            };
        }

        public Map<String, Object> valueMap() {
            // Wraps the internal map in a read-only view, so callers cannot add or remove
            // variables.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Mutable and not thread-bound; setTripPass can be called any number of times, and the last
     * value wins when build runs.
     */
    public static final class Builder {

        private com.mivovex.type.PassUsage tripPass;

        Builder() {
        }

        public CreateTripPassMutation.Builder setTripPass(com.mivovex.type.PassUsage tripPass) {
            this.tripPass = tripPass;
            return this;
        }

        public CreateTripPassMutation build() {
            // Validation is deferred to build, so a builder with no input throws at this point
            // rather than at setTripPass.
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.tripPass, "tripPass == null");
            return new CreateTripPassMutation(this.tripPass);
        }
    }

    /**
     * Immutable view of the created record; the four ID fields, __typename and createDateTime are
     * required, while passValidTo and modificationDateTime may be null.
     */
    public static class CreateTripPass {

        /**
         * Order matters: the marshaller and the mapper address entries by index 0 to 7, and the
         * nullable flag (true only for indexes 4 and 7) mirrors which constructor arguments skip
         * the null check.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("tripId", "tripId", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("passId", "passId", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("passValidTo", "passValidTo", null, true, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList())};

        final String typename;
        final String id;
        final String tripId;
        final String passId;
        final String passValidTo;
        final int type;
        final String createDateTime;
        final String modificationDateTime;
        /**
         * Lazily filled caches for toString and hashCode; since the fields are final, concurrent
         * threads that race to fill them compute the same values.
         */
        private volatile String stringValue;
        private volatile int hashValue;
        private volatile boolean hashComputed;

        /**
         * Throws with the given message if any required value is null, so a response missing one
         * of those fields fails during mapping instead of later.
         */
        public CreateTripPass(String typename, String id, String tripId, String passId, String passValidTo, int type, String createDateTime, String modificationDateTime) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
            this.passId = com.apollographql.apollo.api.internal.Utils.checkNotNull(passId, "passId == null");
            this.passValidTo = passValidTo;
            this.type = type;
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
        }

        public String __typename() {
            return this.typename;
        }

        public String id() {
            return this.id;
        }

        public String tripId() {
            return this.tripId;
        }

        public String passId() {
            return this.passId;
        }

        public String passValidTo() {
            return this.passValidTo;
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

        /**
         * Writes fields in FIELDS order; the ID and date-time values go through the custom-type
         * path because their table entries are custom-type fields, and nullable ones may be
         * written as null.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(CreateTripPass.FIELDS[0], CreateTripPass.this.typename);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[1], CreateTripPass.this.id);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[2], CreateTripPass.this.tripId);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[3], CreateTripPass.this.passId);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[4], CreateTripPass.this.passValidTo);
                    writer.writeInt(CreateTripPass.FIELDS[5], CreateTripPass.this.type);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[6], CreateTripPass.this.createDateTime);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[7], CreateTripPass.this.modificationDateTime);
                }
            };
        }

        /**
         * Built on the first call and reused afterwards; a null optional field prints as "null".
         */
        public String toString() {
            if (this.stringValue == null) {
                this.stringValue = "CreateTripPass{__typename=" + this.typename + ", id=" + this.id + ", tripId=" + this.tripId + ", passId=" + this.passId + ", passValidTo=" + this.passValidTo + ", type=" + this.type + ", createDateTime=" + this.createDateTime + ", modificationDateTime=" + this.modificationDateTime + "}";
            }

            return this.stringValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CreateTripPass) {
                CreateTripPass that = (CreateTripPass) o;
                // The required fields are compared directly, because the constructor guarantees
                // they are non-null; only passValidTo and modificationDateTime need the null-aware
                // comparison.
                return this.typename.equals(that.typename) && this.id.equals(that.id) && this.tripId.equals(that.tripId) && this.passId.equals(that.passId) && (this.passValidTo == null ? that.passValidTo == null : this.passValidTo.equals(that.passValidTo)) && this.type == that.type && this.createDateTime.equals(that.createDateTime) && (this.modificationDateTime == null ? that.modificationDateTime == null : this.modificationDateTime.equals(that.modificationDateTime));
            } else {
                return false;
            }
        }

        /**
         * Multiply-then-xor fold over every field, matching the fields that equals compares.
         * Starting from 1, the first step gives 1000003 and xors in the typename hash. Each later
         * step multiplies the running value by 1000003 and xors in the next field. Int overflow
         * wraps silently, and null optional fields contribute 0.
         */
        public int hashCode() {
            if (!this.hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.tripId.hashCode();
                h *= 1000003;
                h ^= this.passId.hashCode();
                h *= 1000003;
                h ^= this.passValidTo == null ? 0 : this.passValidTo.hashCode();
                h *= 1000003;
                h ^= this.type;
                h *= 1000003;
                h ^= this.createDateTime.hashCode();
                h *= 1000003;
                h ^= this.modificationDateTime == null ? 0 : this.modificationDateTime.hashCode();
                this.hashValue = h;
                this.hashComputed = true;
            }

            return this.hashValue;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateTripPass> {

            public Mapper() {
            }

            public CreateTripPassMutation.CreateTripPass map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads each entry in the same index order as the constructor parameters;
                // custom-type values are cast to String, so a registered adapter for these types
                // must produce strings.
                return new CreateTripPass(reader.readString(CreateTripPass.FIELDS[0]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[1]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[2]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[3]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[4]), reader.readInt(CreateTripPass.FIELDS[5]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[6]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateTripPass.FIELDS[7]));
            }
        }
    }

    /**
     * Root of the mutation response; its one field may be null, for example when the server
     * returns no created record.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {

        /**
         * Declares the root field with an "input" argument whose value is a variable reference to
         * "tripPass", tying the response field to the variable sent by Variables.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("createTripPass", "createTripPass", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1).put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "tripPass").build()).build(), true, Collections.emptyList())};

        final CreateTripPass createTripPass;
        private volatile String stringValue;
        private volatile int hashValue;
        private volatile boolean hashComputed;

        /**
         * Accepts null without a check, unlike the nested type.
         */
        public Data(CreateTripPass createTripPass) {
            this.createTripPass = createTripPass;
        }

        public CreateTripPass createTripPass() {
            return this.createTripPass;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Passes null through as a null object instead of calling marshaller on a
                    // missing record.
                    writer.writeObject(Data.FIELDS[0], Data.this.createTripPass != null ? Data.this.createTripPass.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.stringValue == null) {
                this.stringValue = "Data{createTripPass=" + this.createTripPass + "}";
            }

            return this.stringValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null records compare equal; otherwise this delegates to
                // CreateTripPass.equals.
                return this.createTripPass == null ? that.createTripPass == null : this.createTripPass.equals(that.createTripPass);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashComputed) {
                int h = 1;
                h *= 1000003;
                // Example: with a null record, h becomes 1 × 1000003 = 1000003, then 1000003 xor
                // 0, so the cached hash is 1000003.
                h ^= this.createTripPass == null ? 0 : this.createTripPass.hashCode();
                this.hashValue = h;
                this.hashComputed = true;
            }

            return this.hashValue;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {

            /**
             * Created once per Data.Mapper and reused for every response it maps.
             */
            final CreateTripPass.Mapper createTripPassMapper = new CreateTripPass.Mapper();

            public Mapper() {
            }

            public CreateTripPassMutation.Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // The anonymous ObjectReader is how the reader descends into the nested object; it
                // delegates to the shared nested mapper, and its result is cast back to
                // CreateTripPass before construction.
                return new Data((CreateTripPass) reader.readObject(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreateTripPass>() {
                    public CreateTripPassMutation.CreateTripPass read(com.apollographql.apollo.api.ResponseReader reader) {
                        return Data.Mapper.this.createTripPassMapper.map(reader);
                    }
                }));
            }
        }
    }
}
