package app.graphql;

import c3.d_2;
import c3.e_2;
import c3.g_2;
import c3.h_2;
import c3.i_2;
import c3.m_2;
import c3.n_2;
import c3.o_2;
import c3.p_2;
import c3.q_2;
import com.mivovex.type.EmailRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation wrapper for createEurailSupportTicket. All three type arguments are Data, and d()
 * returns its argument unchanged, so the wrapped and unwrapped results are the same object.
 */
public final class CreateEurailSupportTicketMutation implements g_2<CreateEurailSupportTicketMutation.Data, CreateEurailSupportTicketMutation.Data, CreateEurailSupportTicketMutation.Variables> {

    /**
     * The name returned here must stay identical to the operation name in the text from c().
     */
    private static final i_2 OPERATION_NAME = new i_2() {
        @Override
        public String name() {
            return "CreateEurailSupportTicket";
        }
    };

    private final Variables variables;

    /**
     * input passes through e3.g_2.b before Variables is built. The Variables constructor does no
     * check of its own, so code in this package that builds Variables directly skips this step.
     */
    public CreateEurailSupportTicketMutation(EmailRequest input) {
        e3.g_2.b(input, "input == null");
        this.variables = new Variables(input);
    }

    @Override
    public String a() {
        return "f7c5904ebf2a73e110231e8d51cb1bc7b7f6c4f4962ce7a42593179b8bbed14e";
    }

    @Override
    public String c() {
        // Every field selected here needs a matching entry in a FIELDS array below. $input must
        // match the "input" key in Variables.valueMap and the variableName in Data.FIELDS.
        return "mutation CreateEurailSupportTicket($input: eurailSupportTicket!) {\n" +
                "  createEurailSupportTicket(input: $input) {\n" +
                "    __typename\n" +
                "    success\n" +
                "    message\n" +
                "  }\n" +
                "}";
    }

    @Override
    public i_2 name() {
        return OPERATION_NAME;
    }

    @Override
    public Data d(Data data) {
        return data;
    }

    @Override
    public n_2<Data> b() {
        return new Data.DataMapper();
    }

    @Override
    public Variables e() {
        return variables;
    }


    /**
     * Holds the single input twice: as a field for a() and in valueMap for b(). Both are set only
     * in the constructor, so they always refer to the same object.
     */
    public static final class Variables extends h_2.b_2 {
        /**
         * LinkedHashMap keeps insertion order. transient leaves the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final EmailRequest input;

        Variables(EmailRequest input) {
            this.input = input;
            valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> b() {
            // Returns a read-only view of valueMap, not a copy.
            return Collections.unmodifiableMap(valueMap);
        }

        public d_2 a() {
            return new d_2() {
                @Override
                public void a(e_2 writer) {
                    writer.b("input", input.marshaller());
                }
            };
        }
    }

    public static class Data implements h_2.a_2 {
        /**
         * Binds the createEurailSupportTicket argument "input" to the variable named input. The
         * true flag matches a(), equals() and hashCode(), which all allow this field to be null.
         */
        static final m_2[] FIELDS = {m_2
                .i("createEurailSupportTicket", "createEurailSupportTicket", new e3.f_2<String, Object>(1)
                .b("input", new e3.f_2<String, Object>(2)
                        .b("kind", "Variable")
                        .b("variableName", "input")
                        .a())
                .a(), true, Collections.emptyList())};

        final CreateEurailSupportTicket createEurailSupportTicket;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Data(CreateEurailSupportTicket createEurailSupportTicket) {
            this.createEurailSupportTicket = createEurailSupportTicket;
        }

        @Override
        public o_2 a() {
            return new o_2() {
                @Override
                public void a(q_2 writer) {
                    // A null result is written as null instead of calling marshaller() on it.
                    writer.d(FIELDS[0],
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
                return ((this.createEurailSupportTicket == null) ? (that.createEurailSupportTicket == null)
                        : this.createEurailSupportTicket.equals(that.createEurailSupportTicket));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCodeComputed is set after cachedHashCode, and both are volatile, so a thread
            // that sees the flag as true also sees the hash. Two threads may compute it at the
            // same time and get the same value. With a null field the result is 1 * 1000003 ^ 0 =
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (createEurailSupportTicket == null) ? 0 : createEurailSupportTicket.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements n_2<Data> {
            final CreateEurailSupportTicket.CreateEurailSupportTicketMapper createEurailSupportTicketFieldMapper = new CreateEurailSupportTicket.CreateEurailSupportTicketMapper();

            @Override
            public Data a(p_2 reader) {
                final CreateEurailSupportTicket createEurailSupportTicket = reader.c(Data.FIELDS[0], new p_2.c_2<CreateEurailSupportTicket>() {
                    @Override
                    public CreateEurailSupportTicket a(p_2 reader) {
                        return createEurailSupportTicketFieldMapper.a(reader);
                    }
                });
                return new Data(createEurailSupportTicket);
            }
        }
    }

    public static class CreateEurailSupportTicket {
        /**
         * The mapper and marshaller() read and write these entries by index, in this order. The
         * boolean is false only for __typename, which goes through e3.g_2.b, and success, which is
         * a primitive.
         */
        static final m_2[] FIELDS = {
                m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
                m_2.d("success", "success", null, false, Collections.emptyList()),
                m_2.j("message", "message", null, true, Collections.emptyList())
        };

        final String typename;

        final boolean success;

        final String message;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public CreateEurailSupportTicket(String typename, boolean success, String message) {
            this.typename = e3.g_2.b(typename, "__typename == null");
            this.success = success;
            this.message = message;
        }

        public boolean getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public o_2 marshaller() {
            return new o_2() {
                @Override
                public void a(q_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.c(FIELDS[1], success);
                    writer.a(FIELDS[2], message);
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
                // Boolean.hashCode gives 1231 for true and 1237 for false. Each multiply by
                // 1000003 wraps silently on int overflow.
                h ^= Boolean.valueOf(success).hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class CreateEurailSupportTicketMapper implements n_2<CreateEurailSupportTicket> {
            @Override
            public CreateEurailSupportTicket a(p_2 reader) {
                String __typename = reader.a(FIELDS[0]);
                boolean success = reader.d(FIELDS[1]);
                String message = reader.a(FIELDS[2]);
                return new CreateEurailSupportTicket(__typename, success, message);
            }
        }
    }
}
