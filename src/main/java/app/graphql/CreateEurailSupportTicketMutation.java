/*
 * Sends the CreateEurailSupportTicket GraphQL mutation through the Apollo client library and turns
 * its reply into immutable value objects. The constructor wraps the required input in Variables,
 * whose valueMap and marshaller supply the $input value named in queryDocument. On a reply,
 * responseFieldMapper hands a ResponseReader to DataMapper, which reads the single
 * createEurailSupportTicket object through CreateEurailSupportTicketMapper. marshaller() on Data
 * and on the nested type writes the same fields back in FIELDS order. Both result types cache
 * toString and hashCode on first use, which works because the fields they read are final.
 */
package app.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.mivovex.type.EmailRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CreateEurailSupportTicketMutation implements Mutation<CreateEurailSupportTicketMutation.Data, CreateEurailSupportTicketMutation.Data, CreateEurailSupportTicketMutation.Variables> {

    /**
     * Shared by every instance, so name() reports the same operation name for each mutation
     * object, matching the name declared in queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CreateEurailSupportTicket";
        }
    };

    private final Variables variables;

    /**
     * input passes through com.apollographql.apollo.api.internal.Utils.checkNotNull before Variables is built. The Variables constructor does no
     * check of its own, so code in this package that builds Variables directly skips this step.
     */
    public CreateEurailSupportTicketMutation(EmailRequest input) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(input, "input == null");
        this.variables = new Variables(input);
    }

    @Override
    public String operationId() {
        return "f7c5904ebf2a73e110231e8d51cb1bc7b7f6c4f4962ce7a42593179b8bbed14e";
    }

    @Override
    public String queryDocument() {
        // Selects exactly the three fields listed in CreateEurailSupportTicket.FIELDS. The
        // trailing ! declares $input non-null, which matches the constructor's rejection of a null
        // input.
        return "mutation CreateEurailSupportTicket($input: eurailSupportTicket!) {\n" +
                "  createEurailSupportTicket(input: $input) {\n" +
                "    __typename\n" +
                "    success\n" +
                "    message\n" +
                "  }\n" +
                "}";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new DataMapper on each call. The mapper keeps no per-response state between
        // map calls.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }


    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map from GraphQL variable name to value. It is transient, so Java
         * serialization leaves it out, and callers only ever see it through the read-only view
         * from valueMap().
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final EmailRequest input;

        Variables(EmailRequest input) {
            this.input = input;
            // The key must match $input in queryDocument and the name that marshaller() writes.
            valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map, not a copy, so callers can read the variables but
            // cannot add or remove any.
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes input as a nested object by passing the EmailRequest's own
                    // marshaller, under the same "input" key used in valueMap.
                    writer.writeObject("input", input.marshaller());
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Single entry describing the root field. Its arguments map binds argument input to the
         * variable named input (kind Variable), and the true flag marks the field nullable, so
         * Data may hold null.
         */
        static final ResponseField[] FIELDS = {ResponseField
                .forObject("createEurailSupportTicket", "createEurailSupportTicket", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
                .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "input")
                        .build())
                .build(), true, Collections.emptyList())};

        final CreateEurailSupportTicket createEurailSupportTicket;

        /**
         * Built on the first toString call and reused afterwards; caching works because the one
         * field it prints is final.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * Written after cachedHashCode, and both are volatile, so a thread that reads true also
         * sees the stored hash. Two racing threads may both compute it, but they get the same
         * value.
         */
        private volatile boolean hashCodeComputed;

        public Data(CreateEurailSupportTicket createEurailSupportTicket) {
            this.createEurailSupportTicket = createEurailSupportTicket;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When there is no result object, null is written for the field instead of
                    // calling marshaller() on null.
                    writer.writeObject(FIELDS[0],
                            createEurailSupportTicket != null ? createEurailSupportTicket.marshaller() : null);
                }
            };
        }

        public CreateEurailSupportTicket getCreateEurailSupportTicket() {
            return createEurailSupportTicket;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{" +
                        "createEurailSupportTicket=" + createEurailSupportTicket +
                        "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data that = (Data) obj;
                // Null-aware comparison: two Data whose results are both null are equal, and a
                // null result never equals a non-null one.
                return ((this.createEurailSupportTicket == null) ? (that.createEurailSupportTicket == null)
                        : this.createEurailSupportTicket.equals(that.createEurailSupportTicket));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Starts at 1, multiplies, then XORs in the child's hash. With a null child the
                // result is 1 * 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= (createEurailSupportTicket == null) ? 0 : createEurailSupportTicket.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final CreateEurailSupportTicket.CreateEurailSupportTicketMapper createEurailSupportTicketFieldMapper = new CreateEurailSupportTicket.CreateEurailSupportTicketMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The nested object is parsed inside the ObjectReader by delegating to the shared
                // createEurailSupportTicketFieldMapper. The resulting value becomes Data's only
                // field, and that field is declared nullable.
                final CreateEurailSupportTicket createEurailSupportTicket = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<CreateEurailSupportTicket>() {
                    @Override
                    public CreateEurailSupportTicket read(ResponseReader reader) {
                        return createEurailSupportTicketFieldMapper.map(reader);
                    }
                });
                return new Data(createEurailSupportTicket);
            }
        }
    }

    public static class CreateEurailSupportTicket {
        /**
         * The mapper and marshaller() read and write these entries by index, in this order. The
         * boolean is false only for __typename, which goes through com.apollographql.apollo.api.internal.Utils.checkNotNull, and success, which is
         * a primitive.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("success", "success", null, false, Collections.emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.emptyList())
        };

        final String typename;

        final boolean success;

        final String message;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public CreateEurailSupportTicket(String typename, boolean success, String message) {
            // __typename is required, and a null here fails with the message "__typename == null".
            // message stays optional and is stored as given.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.success = success;
            this.message = message;
        }

        public boolean getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Writes in FIELDS index order 0 to 2, which is the same order the mapper
                    // reads them.
                    writer.writeBoolean(FIELDS[1], success);
                    writer.writeString(FIELDS[2], message);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CreateEurailSupportTicket{"
                        + "__typename=" + typename + ", "
                        + "success=" + success + ", "
                        + "message=" + message
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateEurailSupportTicket) {

                CreateEurailSupportTicket that = (CreateEurailSupportTicket) o;
                // typename is compared without a null guard because the constructor rejects null.
                // message is the one nullable reference, so it gets a null-aware comparison.
                return this.typename.equals(that.typename)
                        && this.success == that.success
                        && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so success changes the
                // hash in the middle round.
                h ^= Boolean.valueOf(success).hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class CreateEurailSupportTicketMapper implements ResponseFieldMapper<CreateEurailSupportTicket> {
            @Override
            public CreateEurailSupportTicket map(ResponseReader reader) {
                String __typename = reader.readString(FIELDS[0]);
                // readBoolean returns a primitive, matching the non-null flag that FIELDS[1] sets
                // for success.
                boolean success = reader.readBoolean(FIELDS[1]);
                String message = reader.readString(FIELDS[2]);
                // A null __typename in the reply surfaces here as the constructor's checkNotNull
                // failure.
                return new CreateEurailSupportTicket(__typename, success, message);
            }
        }
    }
}
