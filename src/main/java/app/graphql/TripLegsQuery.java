/*
 * Builds a paged GraphQL query that fetches the legs of one trip and turns the response into
 * immutable value objects. A caller creates it through the constructor or the Builder, which check
 * the trip id and store it, the page size and the nextFrom value in Variables; the client library
 * reads these through valueMap or the variables marshaller. When a response arrives,
 * Data.DataMapper reads the single getTripLegs object and hands it to GetTripLegsMapper, which
 * reads the leg list item by item through LegMapper. Each value class can also write itself back
 * through a marshaller that uses the same RESPONSE_FIELDS array as its mapper, so each array's
 * order is shared by reading and writing.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses Data as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
public final class TripLegsQuery implements Query<TripLegsQuery.Data, TripLegsQuery.Data, TripLegsQuery.Variables> {
    /**
     * The name returned here matches the operation name written in queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetAllTravelLegs";
        }
    };

    /**
     * Set once in the constructor and never replaced, so every call to variables returns the same
     * object.
     */
    private final Variables variables;

    /**
     * Only tripId is checked; limit is taken as given, and nextFrom may be null, which matches the
     * optional $nextFrom: String declared in the query text.
     */
    public TripLegsQuery(final String tripId, final int limit, final String nextFrom) {
        Utils.checkNotNull(tripId, "tripId == null");
        variables = new Variables(tripId, limit, nextFrom);
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper per call; the mapper holds only its nested mappers and keeps no state from
        // one response to the next.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Opaque fixed identifier for this operation, handed to the client library as a constant
        // string; it is not computed from queryDocument at run time.
        return "7e0b529da47f2e0061147e83c23bec33f3e8b4d52744e5f30cc2c672aaa3095e";
    }

    @Override
    public String queryDocument() {
        // Variable names here must match the keys in Variables, and the selected field names must
        // match the RESPONSE_FIELDS arrays, or the mappers will look for fields the response does
        // not carry. Each object selection asks for __typename because GetTripLegs and Leg require
        // it to be non-null.
        return "query GetAllTravelLegs($tripId: ID!, $limit: Int!, $nextFrom: String) {\n"
                + "  getTripLegs(tripId: $tripId, limit: $limit, nextFrom: $nextFrom) {\n"
                + "    __typename\n"
                + "    legs {\n"
                + "      __typename\n"
                + "      id\n"
                + "      tripId\n"
                + "      tripTravelId\n"
                + "      sortOrder\n"
                + "      infoJson\n"
                + "      checkedIn\n"
                + "      createDateTime\n"
                + "      modificationDateTime\n"
                + "      version\n"
                + "    }\n"
                + "    nextFrom\n"
                + "  }\n"
                + "}";
    }

    @Override
    public Data wrapData(final Data data) {
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable helper that collects the three arguments before build; limit is a primitive, so it
     * stays 0 unless limit is called, and nextFrom stays null unless set.
     */
    public static final class Builder {
        private String tripId;

        private int limit;

        private String nextFrom;

        Builder() {
        }

        public Builder tripId(final String tripId) {
            this.tripId = tripId;
            return this;
        }

        public Builder limit(final int limit) {
            this.limit = limit;
            return this;
        }

        public Builder nextFrom(final String nextFrom) {
            this.nextFrom = nextFrom;
            return this;
        }

        /**
         * Fails before construction when tripId was never set; the constructor then repeats the
         * same check.
         */
        public TripLegsQuery build() {
            Utils.checkNotNull(tripId, "tripId == null");
            return new TripLegsQuery(tripId, limit, nextFrom);
        }
    }

    /**
     * Keeps each value twice: in typed fields that the marshaller writes, and in an ordered map
     * for valueMap. The map is transient, so Java serialization skips it, and LinkedHashMap keeps
     * the order tripId, limit, nextFrom.
     */
    public static final class Variables extends Operation.Variables {
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String tripId;

        private final int limit;

        private final String nextFrom;

        Variables(final String tripId, final int limit, final String nextFrom) {
            this.tripId = tripId;
            this.limit = limit;
            this.nextFrom = nextFrom;
            // limit is boxed to an Integer, and a null nextFrom is stored as a key with a null
            // value rather than left out.
            this.valueMap.put("tripId", tripId);
            this.valueMap.put("limit", limit);
            this.valueMap.put("nextFrom", nextFrom);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view; the backing map is filled only in the constructor, so the
            // view does not change afterwards.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the three variables in the order the query declares them, passing a null
            // nextFrom straight to writeString.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws java.io.IOException {

                    writer.writeString("tripId", tripId);

                    writer.writeInt("limit", limit);

                    writer.writeString("nextFrom", nextFrom);

                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * A single nullable object field whose three arguments are each described as coming from
         * the query variable of the same name, so the library resolves them from Variables rather
         * than from literals.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("getTripLegs", "getTripLegs",
                        new UnmodifiableMapBuilder<String, Object>(3).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("tripId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "tripId").build()).put("nextFrom", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextFrom").build()).build(),
                        true, Collections.emptyList())
        };

        /**
         * Can be null, since the response field is declared nullable and the mapper passes through
         * whatever readObject returns.
         */
        @Deprecated
        final GetTripLegs tripLegs;

        /**
         * Lazily filled caches for toString and hashCode; every field they depend on is final, so
         * a cached value never goes stale.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * A separate flag is needed because 0 is a valid hash, so cachedHashCode being 0 cannot
         * mean "not yet computed".
         */
        private volatile boolean hashCodeComputed;

        public Data(@Deprecated final GetTripLegs tripLegs) {
            this.tripLegs = tripLegs;
        }

        @Deprecated
        public GetTripLegs getTripLegs() {
            return this.tripLegs;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    // A null tripLegs is written as a null object instead of calling a marshaller
                    // on it.
                    writer.writeObject(RESPONSE_FIELDS[0], tripLegs != null ? tripLegs.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built on the first call and reused by later calls.
                cachedToString = "Data{"
                        +"getTripLegs=" + tripLegs
                        +"}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Treats two null tripLegs as equal and otherwise defers to GetTripLegs.equals.
                return ((this.tripLegs == null) ? (that.tripLegs == null) : this.tripLegs.equals(that.tripLegs));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // With tripLegs null the result is 1 * 1000003 XOR 0 = 1000003; otherwise that
                // product is XORed with tripLegs.hashCode().
                int h = 1;
                h *= 1000003;
                h ^= (tripLegs == null) ? 0 : tripLegs.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every response this mapper reads.
             */
            final GetTripLegs.GetTripLegsMapper tripLegsMapper= new GetTripLegs.GetTripLegsMapper();

            @Override
            public Data map(final ResponseReader reader) {
                // The anonymous reader only forwards the nested reader to tripLegsMapper, so all
                // field reading for the object happens in GetTripLegsMapper.
                final GetTripLegs tripLegs = reader.readObject(RESPONSE_FIELDS[0],
                        new ResponseReader.ObjectReader<GetTripLegs>() {
                            @Override
                            public GetTripLegs read(final ResponseReader reader) {
                                return tripLegsMapper.map(reader);
                            }
                        });
                return new Data(tripLegs);
            }
        }
    }

    /**
     * One page of results: the legs plus the nextFrom value returned beside them.
     */
    public static class GetTripLegs {
        /**
         * Index 0 is the required __typename, 1 the nullable legs list, 2 the nullable nextFrom;
         * the marshaller and GetTripLegsMapper both address fields by these indexes.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("legs", "legs", null, true, Collections.emptyList()),
                ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
        };

        final String typename;

        final List<Leg> legs;

        final String nextFrom;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public GetTripLegs(final String typename, final List<Leg> legs, final String nextFrom) {
            // __typename is required; a null value makes checkNotNull fail with the given message,
            // so a response missing it cannot produce a GetTripLegs.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Stored as given: the list may be null and its elements are not checked.
            this.legs = legs;
            this.nextFrom = nextFrom;
        }

        public List<Leg> legs() {
            return this.legs;
        }

        public String nextFrom() {
            return this.nextFrom;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    // Each element is cast to Leg and written with its own marshaller; the list is
                    // assumed to hold only Leg objects, as GetTripLegsMapper produces.
                    writer.writeList(RESPONSE_FIELDS[1], legs, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final Object value, final ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Leg) value).marshaller());
                        }
                    });
                    writer.writeString(RESPONSE_FIELDS[2], nextFrom);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetTripLegs{"
                        +"__typename=" + typename + ", "
                        +"legs=" + legs + ", "
                        +"nextFrom=" + nextFrom
                        +"}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetTripLegs) {
                GetTripLegs that = (GetTripLegs) o;
                // typename is compared directly because the constructor guarantees it is not null;
                // legs and nextFrom use null-aware comparisons.
                return (this.typename.equals(that.typename)) && ((this.legs == null) ? (that.legs == null) : this.legs.equals(that.legs)) && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each field multiplies the running value by 1000003 and then XORs in its hash, so
                // the field order changes the result; int overflow simply wraps around.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (legs == null) ? 0 : legs.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class GetTripLegsMapper implements ResponseFieldMapper<GetTripLegs> {
            /**
             * One LegMapper shared by every item of the legs list.
             */
            final Leg.LegMapper legMapper = new Leg.LegMapper();

            @Override
            public GetTripLegs map(final ResponseReader reader) {
                // Reads the fields in RESPONSE_FIELDS order and builds the object only after all
                // three are read.
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                // Each list item is read as a nested object and passed to legMapper, so a page
                // with n legs calls LegMapper.map n times.
                final List<Leg> legs = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<Leg>() {
                    @Override
                    public Leg read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Leg>() {
                            @Override
                            public Leg read(final ResponseReader reader) {
                                return legMapper.map(reader);
                            }
                        });
                    }
                });
                final String nextFrom = reader.readString(RESPONSE_FIELDS[2]);
                // A null __typename from the response makes the constructor fail here.
                return new GetTripLegs(typename, legs, nextFrom);
            }
        }
    }

    /**
     * One leg record; ids, the info payload and timestamps are read through custom-type fields but
     * kept as plain strings.
     */
    public static class Leg {
        /**
         * The nullable flag is false for __typename, id, tripId, checkedIn and createDateTime; the
         * constructor checks the four reference fields, and checkedIn is a primitive boolean.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("tripTravelId", "tripTravelId", null, true, CustomType.ID, Collections.emptyList()),
                ResponseField.forInt("sortOrder", "sortOrder", null, true, Collections.emptyList()),
                ResponseField.forCustomType("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
                ResponseField.forBoolean("checkedIn", "checkedIn", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forInt("version", "version", null, true, Collections.emptyList())
        };

        final String typename;

        final String id;

        final String tripId;

        @Deprecated
        final String tripTravelId;

        final Integer sortOrder;

        final String infoJson;

        final boolean checkedIn;

        final String createDateTime;

        final String modificationDateTime;

        final Integer version;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Requires typename, id, tripId and createDateTime to be non-null and fails on the first
         * one missing; every other reference argument may be null.
         */
        public Leg(final String typename, final String id, final String tripId,
                                  @Deprecated final String tripTravelId, final Integer sortOrder,
                                  final String infoJson, final boolean checkedIn,
                                  final String createDateTime, final String modificationDateTime,
                                  final Integer version) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.tripId = Utils.checkNotNull(tripId, "tripId == null");
            this.tripTravelId = tripTravelId;
            this.sortOrder = sortOrder;
            this.infoJson = infoJson;
            this.checkedIn = checkedIn;
            this.createDateTime = Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
            this.version = version;
        }

        public String id() {
            return this.id;
        }

        public String tripId() {
            return this.tripId;
        }

        @Deprecated
        public String tripTravelId() {
            return this.tripTravelId;
        }

        public Integer sortOrder() {
            return this.sortOrder;
        }

        public String infoJson() {
            return this.infoJson;
        }

        public boolean checkedIn() {
            return this.checkedIn;
        }

        public Integer version() {
            return this.version;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    // The casts hold because indexes 1, 2, 3, 5, 7 and 8 are built with
                    // forCustomType; reordering RESPONSE_FIELDS would make these casts fail with a
                    // ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], tripId);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], tripTravelId);
                    writer.writeInt(RESPONSE_FIELDS[4], sortOrder);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], infoJson);
                    // checkedIn is boxed to a Boolean for writeBoolean and is never null.
                    writer.writeBoolean(RESPONSE_FIELDS[6], checkedIn);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[7], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[8], modificationDateTime);
                    writer.writeInt(RESPONSE_FIELDS[9], version);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Leg{"
                        +"__typename=" + typename + ", "
                        +"id=" + id + ", "
                        +"tripId=" + tripId + ", "
                        +"tripTravelId=" + tripTravelId + ", "
                        +"sortOrder=" + sortOrder + ", "
                        +"infoJson=" + infoJson + ", "
                        +"checkedIn=" + checkedIn + ", "
                        +"createDateTime=" + createDateTime + ", "
                        +"modificationDateTime=" + modificationDateTime + ", "
                        +"version=" + version
                        +"}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Leg) {
                Leg that = (Leg) o;
                // Required fields are compared directly, and nullable ones are compared so that
                // two nulls count as equal.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.tripId.equals(that.tripId)
                        && ((this.tripTravelId == null) ? (that.tripTravelId == null) : this.tripTravelId.equals(that.tripTravelId))
                        && ((this.sortOrder == null) ? (that.sortOrder == null) : this.sortOrder.equals(that.sortOrder))
                        && ((this.infoJson == null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
                        && this.checkedIn == that.checkedIn
                        && this.createDateTime.equals(that.createDateTime)
                        && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
                        && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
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
                h ^= id.hashCode();
                h *= 1000003;
                h ^= tripId.hashCode();
                h *= 1000003;
                h ^= (tripTravelId == null) ? 0 : tripTravelId.hashCode();
                h *= 1000003;
                h ^= (sortOrder == null) ? 0 : sortOrder.hashCode();
                h *= 1000003;
                h ^= (infoJson == null) ? 0 : infoJson.hashCode();
                h *= 1000003;
                // Uses the boxed Boolean hash so true and false each add a fixed, distinct value.
                h ^= Boolean.valueOf(checkedIn).hashCode();
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class LegMapper implements ResponseFieldMapper<Leg> {
            @Override
            public Leg map(final ResponseReader reader) {
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                // readCustomType is generic, so the value is taken as a String by this assignment.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                final String tripId = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
                final String tripTravelId = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
                final Integer sortOrder = reader.readInt(RESPONSE_FIELDS[4]);
                final String infoJson = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
                // The result is unboxed into a primitive boolean, so this field must be present in
                // the response.
                final boolean checkedIn = reader.readBoolean(RESPONSE_FIELDS[6]);
                final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[7]);
                final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[8]);
                final Integer version = reader.readInt(RESPONSE_FIELDS[9]);
                // Required fields are checked in the constructor, so a response lacking any of
                // them fails here rather than producing a partial Leg.
                return new Leg(typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn, createDateTime, modificationDateTime, version);
            }
        }
    }
}
