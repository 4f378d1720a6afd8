/*
 * Describes one GraphQL mutation that deletes an item by ID and maps the reply into immutable Java
 * objects for the Apollo runtime. A caller builds the operation with a non-null ID, either
 * directly or through Builder, and Variables then supplies that ID to the request in two ways:
 * through a marshaller and as a name-to-value map. The runtime sends QUERY_DOCUMENT and, when the
 * reply arrives, calls responseFieldMapper(). The DataMapper it returns reads the single root
 * field and passes that object to DeletedRenvaTiaMapper. Data and DeletedRenvaTia can be written
 * back out through their marshallers, which walk the same FIELDS arrays in the same index order as
 * the mappers.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteRenvaTiaMutation implements com.apollographql.apollo.api.Mutation<DeleteRenvaTiaMutation.Data, DeleteRenvaTiaMutation.Data, DeleteRenvaTiaMutation.Variables> {
    /**
     * Fixed identifier returned by operationId(). No code here computes it or checks it against
     * QUERY_DOCUMENT, so editing the document text leaves this value unchanged.
     */
    public static final String OPERATION_ID = "2faee21d38022c3dce42c343af523bce066321c7e223f432c19976edd5c77535";
    /**
     * Request text returned by queryDocument(). The variable name paperPasssId must match the key
     * that Variables stores and writes. The selected __typename and id must match
     * DeletedRenvaTia.FIELDS, or requests and parsed replies fall out of step.
     */
    public static final String QUERY_DOCUMENT = "mutation DeleteRenvaTia($paperPasssId: ID!) {\n"
            + "  deleteRenvaTia(id: $paperPasssId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "  }\n"
            + "}";
    /**
     * One shared instance. name() always returns "DeleteRenvaTia", the operation name used in
     * QUERY_DOCUMENT.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "DeleteRenvaTia";
        }
    };

    /**
     * Created once in the constructor and never replaced, so variables() returns the same instance
     * on every call.
     */
    private final Variables variables;

    public DeleteRenvaTiaMutation(String paperPasssId) {
        // Fails fast on a null ID, so every instance carries a non-null variable before any
        // request is built.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(paperPasssId, "paperPasssId == null");
        variables = new Variables(paperPasssId);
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
        // A new mapper on each call; each one creates its own DeletedRenvaTiaMapper, so separate
        // parses share no mapper objects.
        return new Data.DataMapper();
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Data wrapData(Data data) {
        // Data already serves as the result type, so wrapping returns it unchanged.
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable alternative to the constructor. The setter may be called several times and the last
     * value wins. A builder that never got setPaperPasssId fails in build() rather than producing
     * a half-made operation.
     */
    public static final class Builder {
        private String paperPasssId;

        Builder() {
        }

        public Builder setPaperPasssId(String paperPasssId) {
            this.paperPasssId = paperPasssId;
            return this;
        }

        public DeleteRenvaTiaMutation build() {
            // Same check and message as the constructor, so both paths report a missing ID the
            // same way.
            com.apollographql.apollo.api.internal.Utils.checkNotNull(paperPasssId, "paperPasssId == null");
            return new DeleteRenvaTiaMutation(paperPasssId);
        }
    }

    /**
     * Holds the single ID argument in two forms: the field the marshaller reads when the request
     * is written, and valueMap for callers that want name-to-value pairs. Both are set once in the
     * constructor and always agree.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String paperPasssId;

        /**
         * Keyed by the GraphQL variable name; transient excludes it from Java serialization of
         * this object.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String paperPasssId) {
            this.paperPasssId = paperPasssId;
            this.valueMap.put("paperPasssId", paperPasssId);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // The key must equal $paperPasssId in QUERY_DOCUMENT. The ID scalar travels as
                    // a string, so writeString is used.
                    writer.writeString("paperPasssId", Variables.this.paperPasssId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view; put or remove on it throws
            // UnsupportedOperationException, and only the constructor fills the backing map.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the reply: one optional object. Apart from the lazily filled caches, an instance
     * never changes after construction.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * Single field deleteRenvaTia, whose argument id is bound to $paperPasssId. Data accepts
         * a null deleteRenvaTia, and the marshaller and DataMapper both use index 0.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("deleteRenvaTia", "deleteRenvaTia", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1).put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "paperPasssId").build()).build(), true, Collections.emptyList())};
        /**
         * Caches for hashCode and toString. They are volatile so a value stored by one thread is
         * visible to others. Two threads may both compute the value, and they get the same result
         * because the inputs never change.
         */
        private volatile int cachedHashCode;
        final DeletedRenvaTia deleteRenvaTia;
        private volatile boolean hashCodeComputed;
        private volatile String toStringCache;

        public Data(DeletedRenvaTia deleteRenvaTia) {
            this.deleteRenvaTia = deleteRenvaTia;
        }

        public DeletedRenvaTia getDeleteRenvaTia() {
            return this.deleteRenvaTia;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    com.apollographql.apollo.api.ResponseField field = Data.FIELDS[0];
                    DeletedRenvaTia deleteRenvaTia = Data.this.deleteRenvaTia;
                    // A null payload is still written as an explicit null for the field, not
                    // skipped; FIELDS[0] marks the field as optional, which permits this.
                    writer.writeObject(field, deleteRenvaTia != null ? deleteRenvaTia.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call only; for example, a null payload yields
            // Data{deleteRenvaTia=null}, and later calls return that same string.
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{deleteRenvaTia=");
                stringBuilder.append(this.deleteRenvaTia);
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
            // Null-safe: two Data with a null deleteRenvaTia are equal, while null and non-null
            // are not.
            if (o instanceof Data) {
                DeletedRenvaTia deletedRenvaTia = this.deleteRenvaTia;
                DeletedRenvaTia deletedRenvaTia2 = ((Data) o).deleteRenvaTia;
                if (deletedRenvaTia != null) {
                    return deletedRenvaTia.equals(deletedRenvaTia2);
                }
                if (deletedRenvaTia2 != null) {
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
                DeletedRenvaTia deletedRenvaTia = this.deleteRenvaTia;
                // Example: with a null deleteRenvaTia the hash is 1000003 ^ 0 = 1000003.
                // Otherwise it is 1000003 ^ the inner hash, which keeps it consistent with equals.
                this.cachedHashCode = 1000003 ^ (deletedRenvaTia == null ? 0 : deletedRenvaTia.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every object read through it.
             */
            final DeletedRenvaTia.DeletedRenvaTiaMapper deletedRenvaTiaMapper = new DeletedRenvaTia.DeletedRenvaTiaMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // readObject invokes the ObjectReader only when the field holds an object; a JSON
                // null comes back as null, which the Data constructor accepts.
                return new Data(responseReader.readObject(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<DeletedRenvaTia>() {
                    @Override
                    public DeletedRenvaTia read(com.apollographql.apollo.api.ResponseReader reader) {
                        return DataMapper.this.deletedRenvaTiaMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * Payload of the deletion: the type name and the ID the server reports. Both are required, so
     * a reply missing either fails in the constructor instead of yielding a partly filled object.
     */
    public static class DeletedRenvaTia {
        /**
         * Index order is relied on: the marshaller and mapper treat FIELDS[0] as __typename and
         * FIELDS[1] as id. FIELDS[1] is also cast to com.apollographql.apollo.api.ResponseField.CustomTypeField, so reordering breaks that cast.
         * Both entries pass false as the fourth argument, matching the two fields the constructor
         * requires.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList())};
        final String id;
        final String __typename;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        private volatile String toStringCache;

        public DeletedRenvaTia(String __typename, String id) {
            // checkNotNull returns its argument, so validating and assigning happen in one step.
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        }

        public String getId() {
            return this.id;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    com.apollographql.apollo.api.ResponseField[] fields = DeletedRenvaTia.FIELDS;
                    writer.writeString(fields[0], DeletedRenvaTia.this.__typename);
                    // The id goes through the custom-type path with CustomType.ID, the same path
                    // the mapper reads it by, so writing and reading back keep the same String.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[1], DeletedRenvaTia.this.id);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DeleteRenvaTia{__typename=");
                stringBuilder.append(this.__typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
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
            if (o instanceof DeletedRenvaTia) {
                DeletedRenvaTia that = (DeletedRenvaTia) o;
                // Both fields are non-null by construction, so they are compared directly without
                // null guards.
                if (!(this.__typename.equals(that.__typename) && this.id.equals(that.id))) {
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
                // Example: __typename "A" has hash 65, and 65 ^ 1000003 = 999938. Multiplying by
                // 1000003 wraps past the int range, and the result is then XORed with id's hash.
                this.cachedHashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DeletedRenvaTiaMapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeletedRenvaTia> {
            @Override
            public DeletedRenvaTia map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // Reads __typename, then id, in FIELDS order. readCustomType returns the value
                // decoded for CustomType.ID, which is cast to String here. A null for either field
                // throws from the constructor.
                return new DeletedRenvaTia(responseReader.readString(DeletedRenvaTia.FIELDS[0]), (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) DeletedRenvaTia.FIELDS[1]));
            }
        }
    }
}
