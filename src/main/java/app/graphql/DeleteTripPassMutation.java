/*
 * Builds a GraphQL mutation that deletes one trip pass, chosen by id, and maps the response into
 * immutable value objects. The constructor, or Builder.build(), rejects a null id and stores it in
 * DeleteTripPassVariables, which writes the id into the request. On the way back,
 * DeleteTripPassDataMapper reads the top-level object and hands it to
 * DeleteTripPass.DeleteTripPassMapper. That mapper reads each field from DeleteTripPass.FIELDS by
 * index and calls the DeleteTripPass constructor. The marshaller() methods write the same fields
 * back out in the same order.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteTripPassMutation
        implements com.apollographql.apollo.api.Mutation<DeleteTripPassMutation.DeleteTripPassData, DeleteTripPassMutation.DeleteTripPassData, DeleteTripPassMutation.DeleteTripPassVariables> {

    /**
     * The selection set lists the fields in the same order as DeleteTripPass.FIELDS. The operation
     * name here must stay equal to the one OPERATION_NAME returns. Adding a selected field also
     * means changing FIELDS, the constructor, the mapper, marshaller(), equals, hashCode and
     * toString.
     */
    public static final String OPERATION_DEFINITION = "mutation DeleteTripPassRef($id: ID!) {\n"
            + "  deleteTripPass(id: $id) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    tripId\n"
            + "    passId\n"
            + "    passValidTo\n"
            + "    type\n"
            + "    createDateTime\n"
            + "    modificationDateTime\n"
            + "  }\n"
            + "}";

    public static final String OPERATION_ID = "f3667fc8c48215a18747f4143638aaaab30fd392283656159bb849aa783bfefb";

    /**
     * One shared anonymous instance is returned by every call to name(). Its string repeats the
     * operation name written in OPERATION_DEFINITION.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "DeleteTripPassRef";
        }
    };

    private final DeleteTripPassVariables variables;

    public DeleteTripPassMutation(String id) {
        // A null id fails here, before any variables object exists, so variables built through
        // this constructor always hold a non-null id.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        variables = new DeleteTripPassVariables(id);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public DeleteTripPassData wrapData(DeleteTripPassData data) {
        // The data type and the wrapped type are the same class, so the parsed data is handed back
        // unchanged.
        return data;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<DeleteTripPassData> responseFieldMapper() {
        // Each call returns a new mapper, and that mapper carries its own nested
        // DeleteTripPassMapper.
        return new DeleteTripPassData.DeleteTripPassDataMapper();
    }

    @Override
    public DeleteTripPassVariables variables() {
        return variables;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Alternative to the constructor. id stays null until id(String) is called, and build() runs
     * the same com.apollographql.apollo.api.internal.Utils.checkNotNull call the constructor runs.
     */
    public static final class Builder {
        private String id;

        /**
         * The constructor is package-private, so code outside the package has to start from
         * builder().
         */
        Builder() {
        }

        public Builder id(String id) {
            // Calling this again replaces the earlier value. A null is accepted here and only
            // rejected when build() runs.
            this.id = id;
            return this;
        }

        public DeleteTripPassMutation build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            return new DeleteTripPassMutation(id);
        }
    }

    public static class DeleteTripPassData implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The argument map ties the field's id argument to the $id variable of the operation. The
         * boolean true marks deleteTripPass as nullable, so the parsed data may hold null.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forObject("deleteTripPass", "deleteTripPass", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * This is null when the response carries null for deleteTripPass. getDeleteTripPass(),
         * equals, hashCode and marshaller() all allow for that.
         */
        final DeleteTripPass deleteTripPass;

        /**
         * These lazy caches are volatile, so a value written by one thread is visible to others.
         * Two threads may both compute the value, but the field is final, so both get the same
         * result.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public DeleteTripPassData(DeleteTripPass deleteTripPass) {
            this.deleteTripPass = deleteTripPass;
        }

        public DeleteTripPass getDeleteTripPass() {
            return this.deleteTripPass;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null object is passed to the writer as a null marshaller, which writes the
                    // field as null instead of failing.
                    writer.writeObject(FIELDS[0], deleteTripPass != null ? deleteTripPass.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built on the first call and every later call returns the same
            // instance.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "deleteTripPass=" + deleteTripPass
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteTripPassData) {
                DeleteTripPassData that = (DeleteTripPassData) o;
                return (this.deleteTripPass == null) ? (that.deleteTripPass == null) : this.deleteTripPass.equals(that.deleteTripPass);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A separate flag marks the hash as computed, because the hash itself may be any int,
            // zero included. For a null deleteTripPass the result is 1 * 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (deleteTripPass == null) ? 0 : deleteTripPass.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DeleteTripPassDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeleteTripPassData> {
            /**
             * One nested mapper is created per data mapper and reused on every map() call.
             */
            final DeleteTripPass.DeleteTripPassMapper deleteTripPassMapper = new DeleteTripPass.DeleteTripPassMapper();

            @Override
            public DeleteTripPassData map(com.apollographql.apollo.api.ResponseReader reader) {
                // The anonymous ObjectReader hands the nested reader to deleteTripPassMapper,
                // which builds the DeleteTripPass from that object's own fields.
                DeleteTripPass deleteTripPass = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<DeleteTripPass>() {
                    @Override
                    public DeleteTripPass read(com.apollographql.apollo.api.ResponseReader reader) {
                        return deleteTripPassMapper.map(reader);
                    }
                });
                return new DeleteTripPassData(deleteTripPass);
            }
        }
    }

    /**
     * The deleted trip pass as returned in the response. passValidTo and modificationDateTime may
     * be null; the other reference fields go through com.apollographql.apollo.api.internal.Utils.checkNotNull in the constructor. ID and date-time
     * values are kept as the strings received.
     */
    public static class DeleteTripPass {
        /**
         * marshaller() and DeleteTripPassMapper address these entries by position, so inserting or
         * reordering an entry shifts every index they use. The fourth argument is true exactly for
         * the fields the constructor leaves unchecked. Entries built with com.apollographql.apollo.api.ResponseField.forCustomType are the ones
         * cast to com.apollographql.apollo.api.ResponseField.CustomTypeField when read or written.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("passId", "passId", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("passValidTo", "passValidTo", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList())
        };

        final String typename;

        final String id;

        final String tripId;

        final String passId;

        /**
         * May be null; it is one of the two fields the constructor does not check.
         */
        final String passValidTo;

        /**
         * A primitive int, read with readInt and written with writeInt instead of through a custom
         * type.
         */
        final int type;

        final String createDateTime;

        final String modificationDateTime;

        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public DeleteTripPass(String typename, String id, String tripId, String passId, String passValidTo,
                              int type, String createDateTime, String modificationDateTime) {
            // Checks run in parameter order, so the first missing required field decides which
            // message the failure carries.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
            this.passId = com.apollographql.apollo.api.internal.Utils.checkNotNull(passId, "passId == null");
            this.passValidTo = passValidTo;
            this.type = type;
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
        }

        public String getId() {
            return this.id;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast holds only because FIELDS[1] was built with forCustomType. Pointing
                    // it at a forString or forInt entry would throw ClassCastException.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2], tripId);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3], passId);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4], passValidTo);
                    // The primitive type is written without a cast because FIELDS[5] is a plain
                    // int field.
                    writer.writeInt(FIELDS[5], type);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[6], createDateTime);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7], modificationDateTime);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Null optional fields appear as the text null, and the cached text stays valid
                // because every field is final.
                cachedToString = "DeleteTripPass{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "tripId=" + tripId + ", "
                        + "passId=" + passId + ", "
                        + "passValidTo=" + passValidTo + ", "
                        + "type=" + type + ", "
                        + "createDateTime=" + createDateTime + ", "
                        + "modificationDateTime=" + modificationDateTime
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteTripPass) {
                DeleteTripPass that = (DeleteTripPass) o;
                // Fields passed through com.apollographql.apollo.api.internal.Utils.checkNotNull in the constructor are compared without a null
                // guard. Only passValidTo and modificationDateTime use one.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.tripId.equals(that.tripId)
                        && this.passId.equals(that.passId)
                        && (this.passValidTo == null ? that.passValidTo == null : this.passValidTo.equals(that.passValidTo))
                        && this.type == that.type
                        && this.createDateTime.equals(that.createDateTime)
                        && (this.modificationDateTime == null ? that.modificationDateTime == null : this.modificationDateTime.equals(that.modificationDateTime));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Each field in declaration order multiplies the running value by 1000003 and then
                // XORs in that field's hash, and int overflow simply wraps. The first step gives 1
                // * 1000003 = 1000003, which is then XORed with typename.hashCode().
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= tripId.hashCode();
                h *= 1000003;
                h ^= passId.hashCode();
                h *= 1000003;
                // Null optional fields add 0, which matches equals treating two nulls as equal.
                h ^= (passValidTo == null) ? 0 : passValidTo.hashCode();
                h *= 1000003;
                // The int is XORed in directly as its own hash.
                h ^= type;
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DeleteTripPassMapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeleteTripPass> {
            @Override
            public DeleteTripPass map(com.apollographql.apollo.api.ResponseReader reader) {
                // Each read uses the FIELDS entry whose index matches the column used by
                // marshaller(). A required field that comes back null makes the constructor call
                // below throw.
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
                final String tripId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]);
                final String passId = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3]);
                final String passValidTo = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4]);
                final int type = reader.readInt(FIELDS[5]);
                final String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[6]);
                final String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7]);
                // The arguments are positional and most are Strings, so swapping two of them still
                // compiles but silently stores values in the wrong fields.
                return new DeleteTripPass(__typename, id, tripId, passId, passValidTo, type, createDateTime,
                        modificationDateTime);
            }
        }
    }

    /**
     * Holds the single id argument both as a map, through valueMap(), and as a writer, through
     * marshaller().
     */
    public static final class DeleteTripPassVariables extends com.apollographql.apollo.api.Operation.Variables {
        private final String id;

        /**
         * LinkedHashMap keeps keys in insertion order. Being transient keeps the map out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        DeleteTripPassVariables(String id) {
            this.id = id;
            // The key must equal the variable name $id used in OPERATION_DEFINITION and in the
            // argument map of DeleteTripPassData.FIELDS.
            this.valueMap.put("id", id);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // The ID! variable is written as a plain string.
                    writer.writeString("id", id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view of the backing map, so they cannot add or change
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
