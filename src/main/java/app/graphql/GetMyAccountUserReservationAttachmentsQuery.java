/*
 * Defines a GraphQL query that takes a user id and an attachment id and maps the returned list of
 * reservation attachments into immutable objects. The constructor and the Builder both reject null
 * for either id. Variables holds the two values in an ordered map and writes them as strings under
 * the names the query declares. On the response side,
 * GetMyAccountUserReservationAttachmentsData.DataMapper reads the list field and sends each
 * element to ReservationAttachment.ReservationAttachmentMapper, which reads five string fields in
 * FIELDS order. Both data classes can marshal themselves back out through the same descriptors,
 * and they cache hashCode and toString after the first call.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The response data type is also the type handed to callers, because wrapData returns its
 * argument.
 */
public final class GetMyAccountUserReservationAttachmentsQuery implements com.apollographql.apollo.api.Query<GetMyAccountUserReservationAttachmentsQuery.GetMyAccountUserReservationAttachmentsData, GetMyAccountUserReservationAttachmentsQuery.GetMyAccountUserReservationAttachmentsData, GetMyAccountUserReservationAttachmentsQuery.Variables> {

    /**
     * Returned as-is by operationId(); like the name and the query text it is the same for every
     * instance, and only Variables differs from one query to the next.
     */
    public static final String OPERATION_ID = "bad5fecafb687fb1f8bb80dcac17819f5a2fc27c395693aff041ecd78bd641c4";

    /**
     * The field's attachmentId and userId arguments are bound to the variables of the same names.
     * The five selected fields match ReservationAttachment.FIELDS in order, and a field added here
     * is only read once it is also added there, to the constructor and to
     * ReservationAttachmentMapper.
     */
    public static final String QUERY_DOCUMENT = "query GetMyAccountUserReservationAttachments($userId: ID!, $attachmentId: String!) {\n"
            + "  getMyAccountUserReservationAttachments(attachmentId: $attachmentId, userId: $userId) {\n"
            + "    __typename\n"
            + "    attachmentId\n"
            + "    content\n"
            + "    name\n"
            + "    type\n"
            + "  }\n"
            + "}";

    /**
     * One shared instance that returns the operation name declared in QUERY_DOCUMENT.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "GetMyAccountUserReservationAttachments";
        }
    };

    private final Variables variables;

    public GetMyAccountUserReservationAttachmentsQuery(String userId, String attachmentId) {
        // userId is checked first, so when both ids are null the error names userId.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(attachmentId, "attachmentId == null");
        variables = new Variables(userId, attachmentId);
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
    public com.apollographql.apollo.api.ResponseFieldMapper<GetMyAccountUserReservationAttachmentsData> responseFieldMapper() {
        // A fresh DataMapper on each call, each with its own ReservationAttachmentMapper.
        return new GetMyAccountUserReservationAttachmentsData.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    // Response data is handed on unchanged.
    @Override
    public GetMyAccountUserReservationAttachmentsData wrapData(GetMyAccountUserReservationAttachmentsData data) {
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both fields start null, and the setters may be called in any order or more than once; only
     * build requires that both are set.
     */
    public static final class Builder {
        private String userId;
        private String attachmentId;

        Builder() {
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setAttachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
            return this;
        }

        public GetMyAccountUserReservationAttachmentsQuery build() {
            // These checks run in the same order as the constructor's, so the builder and the
            // constructor fail with the same message for the same missing value.
            com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(attachmentId, "attachmentId == null");
            return new GetMyAccountUserReservationAttachmentsQuery(userId, attachmentId);
        }
    }

    /**
     * Keeps the ids both as typed fields, for marshaller, and in valuesMap, for valueMap.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String userId;

        private final String attachmentId;

        /**
         * LinkedHashMap keeps insertion order, userId then attachmentId, which matches the order
         * the variables are declared in QUERY_DOCUMENT; transient keeps the map out of Java
         * serialization.
         */
        private final transient Map<String, Object> valuesMap = new LinkedHashMap<String, Object>();

        Variables(String userId, String attachmentId) {
            this.userId = userId;
            this.attachmentId = attachmentId;
            this.valuesMap.put("userId", userId);
            this.valuesMap.put("attachmentId", attachmentId);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Written in the same order as valuesMap; the names must match the variable
                    // names in QUERY_DOCUMENT.
                    writer.writeString("userId", Variables.this.userId);
                    writer.writeString("attachmentId", Variables.this.attachmentId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view; the constructor is the only code that writes valuesMap, so the
            // view does not change once it is built.
            return Collections.unmodifiableMap(valuesMap);
        }
    }

    public static class GetMyAccountUserReservationAttachmentsData implements com.apollographql.apollo.api.Operation.Data {
        /**
         * One list descriptor. The argument map binds attachmentId and userId to the variables of
         * the same names, in the order the query passes them, and true marks the list as optional.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forList("getMyAccountUserReservationAttachments", "getMyAccountUserReservationAttachments", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                .put("attachmentId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "attachmentId")
                    .build())
                .put("userId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "userId")
                    .build())
            .build(), true, Collections.emptyList())
        };

        /**
         * The response list, stored as given with no copy and no null check; it may be null
         * because the field is optional.
         */
        final List<GetMyAccountUserReservationAttachmentsQuery.ReservationAttachment> reservationAttachments;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public GetMyAccountUserReservationAttachmentsData(List<GetMyAccountUserReservationAttachmentsQuery.ReservationAttachment> reservationAttachments) {
            this.reservationAttachments = reservationAttachments;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<GetMyAccountUserReservationAttachmentsQuery.ReservationAttachment> getReservationAttachments() {
            return this.reservationAttachments;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Each item is cast to ReservationAttachment and written with its own
                    // marshaller, so the list must contain only ReservationAttachment objects.
                    writer.writeList(GetMyAccountUserReservationAttachmentsData.FIELDS[0], GetMyAccountUserReservationAttachmentsData.this.reservationAttachments, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((GetMyAccountUserReservationAttachmentsQuery.ReservationAttachment) item).marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // The label is the GraphQL field name, not the Java field name, so the output
                // reads getMyAccountUserReservationAttachments=[...].
                this.cachedToString = "Data{"
                        + "getMyAccountUserReservationAttachments=" + reservationAttachments
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetMyAccountUserReservationAttachmentsData) {
                GetMyAccountUserReservationAttachmentsData that = (GetMyAccountUserReservationAttachmentsData) o;
                // A null-safe list comparison; List.equals compares the lists item by item, in
                // order, using ReservationAttachment.equals.
                return ((this.reservationAttachments == null) ? (that.reservationAttachments == null) : this.reservationAttachments.equals(that.reservationAttachments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Worked case: for a null list h ends at 1 * 1000003 ^ 0 = 1000003; otherwise it
                // is 1000003 XOR the list's hash, and that hash depends on item order.
                int h = 1;
                h *= 1000003;
                h ^= (this.reservationAttachments == null) ? 0 : this.reservationAttachments.hashCode();
                this.cachedHashCode = h;
                // Set only after cachedHashCode, so a thread that reads true from this volatile
                // flag also sees the hash.
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetMyAccountUserReservationAttachmentsData> {
            final ReservationAttachment.ReservationAttachmentMapper reservationAttachmentMapper = new ReservationAttachment.ReservationAttachmentMapper();

            @Override
            public GetMyAccountUserReservationAttachmentsData map(com.apollographql.apollo.api.ResponseReader reader) {
                // For each list element, the ListReader reads it as an object and maps it with the
                // shared reservationAttachmentMapper.
                List<ReservationAttachment> reservationAttachments = reader.readList(GetMyAccountUserReservationAttachmentsData.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ListReader<ReservationAttachment>() {
                    @Override
                    public ReservationAttachment read(com.apollographql.apollo.api.ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<ReservationAttachment>() {
                            @Override
                            public ReservationAttachment read(com.apollographql.apollo.api.ResponseReader reader) {
                                return DataMapper.this.reservationAttachmentMapper.map(reader);
                            }
                        });
                    }
                });
                // The list is passed on exactly as readList returned it.
                return new GetMyAccountUserReservationAttachmentsData(reservationAttachments);
            }
        }
    }

    /**
     * One attachment with five required strings; the constructor checks each for null, so equals,
     * hashCode and toString use them without null checks.
     */
    public static class ReservationAttachment {
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("attachmentId", "attachmentId", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("content", "content", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("type", "type", null, false, Collections.emptyList())
        };

        final String typename;

        final String attachmentId;

        final String content;

        final String name;

        final String type;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public ReservationAttachment(String typename, String attachmentId, String content, String name, String type) {
            // The checks run in parameter order, and the first null throws with a message naming
            // its field, so a response missing any of the five fails mapping.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.attachmentId = com.apollographql.apollo.api.internal.Utils.checkNotNull(attachmentId, "attachmentId == null");
            this.content = com.apollographql.apollo.api.internal.Utils.checkNotNull(content, "content == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
            this.type = com.apollographql.apollo.api.internal.Utils.checkNotNull(type, "type == null");
        }

        public String getAttachmentId() {
            return this.attachmentId;
        }

        public String getContent() {
            return this.content;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(ReservationAttachment.FIELDS[0], ReservationAttachment.this.typename);
                    writer.writeString(ReservationAttachment.FIELDS[1], ReservationAttachment.this.attachmentId);
                    writer.writeString(ReservationAttachment.FIELDS[2], ReservationAttachment.this.content);
                    writer.writeString(ReservationAttachment.FIELDS[3], ReservationAttachment.this.name);
                    writer.writeString(ReservationAttachment.FIELDS[4], ReservationAttachment.this.type);
                }
            };
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // Built once and reused. It starts with the label
                // GetMyAccountUserReservationAttachment, not the Java class name.
                this.cachedToString = "GetMyAccountUserReservationAttachment{"
                        + "__typename=" + typename + ", "
                        + "attachmentId=" + attachmentId + ", "
                        + "content=" + content + ", "
                        + "name=" + name + ", "
                        + "type=" + type
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ReservationAttachment) {
                ReservationAttachment that = (ReservationAttachment) o;
                // All five fields are non-null, as the constructor guarantees, so each is compared
                // with equals directly; two attachments are equal only when every field, content
                // included, matches.
                return this.typename.equals(that.typename)
                        && this.attachmentId.equals(that.attachmentId)
                        && this.content.equals(that.content)
                        && this.name.equals(that.name)
                        && this.type.equals(that.type);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Five multiply-then-XOR steps in FIELDS order: the first turns h = 1 into 1000003
                // XOR the typename hash, and each later step multiplies by 1000003, with int
                // overflow wrapping, before XORing in the next field.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.attachmentId.hashCode();
                h *= 1000003;
                h ^= this.content.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                h *= 1000003;
                h ^= this.type.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Has no state, so one instance serves every list element; it reads the five strings in
         * FIELDS order and leaves the null checks to the constructor.
         */
        public static final class ReservationAttachmentMapper implements com.apollographql.apollo.api.ResponseFieldMapper<ReservationAttachment> {
            @Override
            public ReservationAttachment map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String attachmentId = reader.readString(FIELDS[1]);
                final String content = reader.readString(FIELDS[2]);
                final String name = reader.readString(FIELDS[3]);
                final String type = reader.readString(FIELDS[4]);
                return new ReservationAttachment(typename, attachmentId, content, name, type);
            }
        }
    }
}
