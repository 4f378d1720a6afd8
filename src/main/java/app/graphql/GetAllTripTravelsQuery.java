/*
 * Describes one GraphQL query over a trip's travels and decodes its reply into an immutable object
 * tree. A caller builds the query from a trip id, a limit and an optional nextFrom, either
 * directly or through Builder. Variables holds those values both as a name-keyed map and as a
 * marshaller that writes them out. The reply is decoded top-down: Data.Mapper reads
 * getTripTravels, GetTripTravels.Mapper reads its travels, Travel.Mapper reads each travel's legs
 * and Leg.Mapper reads the leaves, each by index into its class's FIELDS array. The marshaller()
 * methods walk the same tree in the same order, and each value class caches its toString and
 * hashCode.
 */
package app.graphql;

import com.mivovex.type.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * This is the operation object given to the Apollo client: it supplies the request text and
 * variables, and responseFieldMapper supplies the decoder for the reply. Data is both the raw and
 * the wrapped result type, so wrapData needs no conversion.
 */
public final class GetAllTripTravelsQuery implements com.apollographql.apollo.api.Query<GetAllTripTravelsQuery.Data, GetAllTripTravelsQuery.Data, GetAllTripTravelsQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(). It sits beside QUERY_DOCUMENT but is not
     * computed from it at runtime, so editing the query text leaves this value as it is.
     */
    private static final String OPERATION_ID = "fa1f9f42cd2eacc9d177d0327d983e72ba619f51f0448d4b2fa97eac83ea864f";
    /**
     * Each selection set asks for __typename, which is why every value class requires a non-null
     * typename. The order of fields inside travels and legs matches the index order of
     * Travel.FIELDS and Leg.FIELDS. tripId (ID!) and limit (Int!) are required here, and nextFrom
     * (String) is optional, matching the checks in the constructor and Builder.
     */
    private static final String QUERY_DOCUMENT = "query GetAllTripTravels($tripId: ID!, $limit: Int!, $nextFrom: String) {\n"
            + "  getTripTravels(tripId: $tripId, limit: $limit, nextFrom: $nextFrom) {\n"
            + "    __typename\n"
            + "    travels {\n"
            + "      __typename\n"
            + "      id\n"
            + "      tripId\n"
            + "      from\n"
            + "      to\n"
            + "      optionsJson\n"
            + "      infoJson\n"
            + "      legs {\n"
            + "        __typename\n"
            + "        id\n"
            + "        tripId\n"
            + "        tripTravelId\n"
            + "        sortOrder\n"
            + "        infoJson\n"
            + "        checkedIn\n"
            + "        createDateTime\n"
            + "        modificationDateTime\n"
            + "        version\n"
            + "      }\n"
            + "      date\n"
            + "      type\n"
            + "      createDateTime\n"
            + "      modificationDateTime\n"
            + "      version\n"
            + "    }\n"
            + "    nextFrom\n"
            + "  }\n"
            + "}";
    /**
     * A single anonymous OperationName is built once and shared by every instance of the query.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetAllTripTravels";
        }
    };
    /**
     * Built once in the constructor and never replaced, so a query's variables stay fixed after
     * construction.
     */
    private final Variables variables;

    /**
     * Only tripId is checked. limit is a primitive and cannot be null, and nextFrom may be null,
     * in which case it is passed on as a null value.
     */
    public GetAllTripTravelsQuery(String tripId, int limit, String nextFrom) {
        // The check runs before Variables is built, so a missing trip id fails here with the
        // message "tripId == null" and not later when the request is written.
        Utils.checkNotNull(tripId, "tripId == null");
        this.variables = new Variables(tripId, limit, nextFrom);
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
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call returns a new Mapper. That mapper creates its nested GetTripTravels.Mapper in
        // a field, so each call yields its own chain of child mappers.
        return new Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * A new Builder starts with tripId null, limit 0 and nextFrom null. build() rejects a null
     * tripId, but an unset limit is sent as 0 and an unset nextFrom as null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and unchecked until build(). Each setter returns this so calls chain. For example,
     * builder().tripId("t1").limit(20).build() yields variables tripId=t1, limit=20,
     * nextFrom=null.
     */
    public static final class Builder {
        private String tripId;
        private int limit;
        private String nextFrom;

        /**
         * Package-private, so code outside this package can get a Builder only through builder().
         */
        Builder() {
        }

        public Builder tripId(String tripId) {
            this.tripId = tripId;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder nextFrom(String nextFrom) {
            this.nextFrom = nextFrom;
            return this;
        }

        /**
         * Setting a field twice keeps the last value, because each setter simply overwrites its
         * field.
         */
        public GetAllTripTravelsQuery build() {
            // Repeats the constructor's null check, so a Builder without tripId fails here with
            // the same message.
            Utils.checkNotNull(tripId, "tripId == null");
            return new GetAllTripTravelsQuery(tripId, limit, nextFrom);
        }
    }

    /**
     * Holds the three values twice: as fields read by marshaller() and as variablesMap read by
     * valueMap(). Both are filled only in the constructor and never changed afterwards, so the two
     * forms always agree.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so valueMap() iterates tripId, limit, nextFrom in
         * that order. transient leaves the map out if the object goes through Java serialization.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();
        private final String tripId;
        private final int limit;
        private final String nextFrom;

        Variables(String tripId, int limit, String nextFrom) {
            this.tripId = tripId;
            this.limit = limit;
            this.nextFrom = nextFrom;
            this.variablesMap.put("tripId", tripId);
            // limit is autoboxed to Integer when it is stored.
            this.variablesMap.put("limit", limit);
            // When nextFrom is absent, a null value is stored under its key. LinkedHashMap accepts
            // null values, so the key is still present in valueMap().
            this.variablesMap.put("nextFrom", nextFrom);
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the live map: put or remove on it throws
            // UnsupportedOperationException. Because nothing changes the map after construction,
            // the view's contents are fixed.
            return Collections.unmodifiableMap(variablesMap);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            // Writes the three variables in the same order and under the same names as
            // variablesMap. The names must match the $tripId, $limit and $nextFrom declarations in
            // QUERY_DOCUMENT for the server to bind them.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    writer.writeString("tripId", tripId);
                    writer.writeInt("limit", limit);
                    // nextFrom may be null at this point, and writeString receives it as is.
                    writer.writeString("nextFrom", nextFrom);
                }
            };
        }
    }

    /**
     * Root of the decoded reply. It holds the single getTripTravels object, which may be null
     * because its FIELDS entry is marked optional.
     */
    public static class Data implements Operation.Data {
        /**
         * The arguments map binds getTripTravels' arguments to query variables. Each entry is
         * kind=Variable with a variableName, so the values come from Variables at request time and
         * are not fixed here. The true flag marks the object optional, which is why the
         * constructor does not null-check tripTravels.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("getTripTravels", "getTripTravels", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(3)
                        .put("limit", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "limit").build())
                        .put("tripId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "tripId").build())
                        .put("nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "nextFrom").build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * The Java field is named tripTravels, while the response key is getTripTravels. toString
         * prints it under the response key.
         */
        final GetTripTravels tripTravels;

        /**
         * Built lazily. volatile makes a string built in one thread visible to others. Two threads
         * may both build it, but from the same final field they produce equal strings.
         */
        private volatile String toStringCache;

        private volatile int hashCodeCache;

        /**
         * Written only after hashCodeCache. With both fields volatile, a thread that reads true
         * here also sees the stored hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(GetTripTravels tripTravels) {
            this.tripTravels = tripTravels;
        }

        /**
         * Returns the decoded getTripTravels object, or null when the reply carried none.
         */
        public GetTripTravels getTripTravels2() {
            return tripTravels;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null tripTravels is written as a null object, so marshaller() is never
                    // called on null.
                    writer.writeObject(FIELDS[0], tripTravels != null ? tripTravels.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The nested objects' toString output is concatenated in, so the first call renders
            // the whole tree and later calls return the cached text.
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "getTripTravels=" + tripTravels
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Compared null-safely because tripTravels is optional, so two Data objects that
                // both hold null are equal.
                return ((this.tripTravels == null) ? (that.tripTravels == null) : this.tripTravels.equals(that.tripTravels));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked value: with tripTravels null, h = 1 * 1000003 = 1000003, and XOR with 0
            // leaves 1000003. The nested classes repeat this multiply-then-XOR step once per
            // field.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (tripTravels == null) ? 0 : tripTravels.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per Data.Mapper and reused on every map call.
             */
            final GetTripTravels.Mapper tripTravelsMapper = new GetTripTravels.Mapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // readObject passes the ObjectReader a reader scoped to the getTripTravels object,
                // and the ObjectReader hands it to the shared child mapper.
                final GetTripTravels tripTravels = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetTripTravels>() {
                    @Override
                    public GetTripTravels read(com.apollographql.apollo.api.ResponseReader reader) {
                        return tripTravelsMapper.map(reader);
                    }
                });
                // The result may wrap null when the reply's getTripTravels is absent, since the
                // Data constructor accepts null.
                return new Data(tripTravels);
            }
        }
    }

    /**
     * One page of results: the travels list plus nextFrom. Only typename is required, and travels
     * and nextFrom may be null.
     */
    public static class GetTripTravels {
        /**
         * marshaller() and Mapper address these entries by index. Reordering the array without
         * changing both would put every value in the wrong field. The fourth argument is false
         * exactly for the field the constructor passes through Utils.checkNotNull.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("travels", "travels", null, true, Collections.emptyList()),
                ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
        };
        final String typename;
        final List<Travel> travels;
        final String nextFrom;

        private volatile String toStringCache;
        private volatile int hashCodeCache;
        private volatile boolean hashCodeComputed;

        public GetTripTravels(String typename, List<Travel> travels, String nextFrom) {
            // Fails with the message "__typename == null" when the reply has no type name, so no
            // GetTripTravels exists without one.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.travels = travels;
            this.nextFrom = nextFrom;
        }

        public String getTypename() {
            return typename;
        }

        public List<Travel> getTravels() {
            return travels;
        }

        public String getNextFrom() {
            return nextFrom;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The ListWriter casts each item to Travel, so travels may hold only Travel
                    // instances. The list itself, null or not, is passed to writeList unchanged.
                    writer.writeList(FIELDS[1], travels, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each item is written through its own marshaller, which recurses into
                            // Travel and from there into Leg.
                            listItemWriter.writeObject(((Travel) item).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextFrom);
                }
            };
        }

        @Override
        public String toString() {
            // Includes the travels list's own toString, so every Travel and Leg is rendered into
            // this cached string on the first call.
            if (toStringCache == null) {
                toStringCache = "GetTripTravels{"
                        + "__typename=" + typename + ", "
                        + "travels=" + travels + ", "
                        + "nextFrom=" + nextFrom
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetTripTravels) {
                GetTripTravels that = (GetTripTravels) o;
                // typename is dereferenced directly because the constructor guarantees it is
                // non-null. travels uses List.equals, which compares elements pairwise through
                // Travel.equals, so order matters.
                return (this.typename.equals(that.typename))
                        && ((this.travels == null) ? (that.travels == null) : this.travels.equals(that.travels))
                        && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes typename, travels and nextFrom in FIELDS order, multiplying by 1000003 before
            // each XOR. A null field contributes 0, and int overflow wraps silently.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (travels == null) ? 0 : travels.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<GetTripTravels> {
            /**
             * Created once per GetTripTravels.Mapper and reused for every element of every travels
             * list it reads.
             */
            final Travel.Mapper travelMapper = new Travel.Mapper();

            @Override
            public GetTripTravels map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads follow FIELDS indexes 0, 1, 2. Each entry carries the response name used
                // to find the value.
                final String typename = reader.readString(FIELDS[0]);
                // The ListReader runs once per element. It reads each element as a nested object
                // and maps it with travelMapper, so the list keeps the reply's order.
                final List<Travel> travels = reader.readList(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ListReader<Travel>() {
                    @Override
                    public Travel read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Travel>() {
                            @Override
                            public Travel read(com.apollographql.apollo.api.ResponseReader reader) {
                                return travelMapper.map(reader);
                            }
                        });
                    }
                });
                final String nextFrom = reader.readString(FIELDS[2]);
                // A reply without __typename fails in the constructor here, so it never yields a
                // partial object.
                return new GetTripTravels(typename, travels, nextFrom);
            }
        }
    }

    /**
     * One travel of the trip. The constructor enforces its required fields, and its legs list is
     * decoded into Leg objects.
     */
    public static class Travel {
        /**
         * marshaller() and Mapper address these entries by index. Keep their order in step with
         * QUERY_DOCUMENT and both methods. The fourth argument is false for the fields the
         * constructor passes through Utils.checkNotNull. It is also false for type, which is held as a
         * primitive int.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("from", "from", null, false, Collections.emptyList()),
                ResponseField.forString("to", "to", null, false, Collections.emptyList()),
                ResponseField.forCustomType("optionsJson", "optionsJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
                ResponseField.forCustomType("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),
                ResponseField.forList("legs", "legs", null, true, Collections.emptyList()),
                ResponseField.forCustomType("date", "date", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forInt("version", "version", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final String tripId;
        final String from;
        final String to;
        /**
         * The custom scalars (ids, JSON fields and date-times) are all held as raw strings, and
         * nothing in this class parses them.
         */
        final String optionsJson;
        final String infoJson;
        final List<Leg> legs;
        final String date;
        /**
         * type is a primitive, so it always holds a number, matching its non-optional FIELDS
         * entry.
         */
        final int type;
        final String createDateTime;
        final String modificationDateTime;
        /**
         * Boxed, so it can be null, matching its optional FIELDS entry.
         */
        final Integer version;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * The parameter order matches FIELDS order, and Mapper passes values by position. Swapping
         * two parameters of the same type here, such as from and to, would silently swap their
         * values.
         */
        public Travel(String typename, String id, String tripId, String from, String to, String optionsJson, String infoJson, List<Leg> legs, String date, int type, String createDateTime, String modificationDateTime, Integer version) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.tripId = Utils.checkNotNull(tripId, "tripId == null");
            this.from = Utils.checkNotNull(from, "from == null");
            this.to = Utils.checkNotNull(to, "to == null");
            this.optionsJson = optionsJson;
            this.infoJson = infoJson;
            this.legs = legs;
            // date is required even though it follows the optional legs list, and createDateTime
            // below is required as well.
            this.date = Utils.checkNotNull(date, "date == null");
            this.type = type;
            this.createDateTime = Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
            this.version = version;
        }

        public String getId() {
            return id;
        }

        public String getTripId() {
            return tripId;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getInfoJson() {
            return infoJson;
        }

        public List<Leg> getLegs() {
            return legs;
        }

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public Integer getVersion() {
            return version;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast only succeeds while the entry at this index is an ResponseField.CustomTypeField. Moving a
                    // custom-scalar entry within FIELDS breaks both this call and the matching
                    // read in Mapper.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], tripId);
                    writer.writeString(FIELDS[3], from);
                    writer.writeString(FIELDS[4], to);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], optionsJson);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], infoJson);
                    // legs may be null. Each item is cast to Leg and written by its own
                    // marshaller, in list order.
                    writer.writeList(FIELDS[7], legs, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Leg) item).marshaller());
                        }
                    });
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], date);
                    writer.writeInt(FIELDS[9], type);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], modificationDateTime);
                    writer.writeInt(FIELDS[12], version);
                }
            };
        }

        @Override
        public String toString() {
            // Renders every field, including each Leg through legs.toString(). The text is built
            // only on the first call.
            if (toStringCache == null) {
                toStringCache = "Travel{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "tripId=" + tripId + ", "
                        + "from=" + from + ", "
                        + "to=" + to + ", "
                        + "optionsJson=" + optionsJson + ", "
                        + "infoJson=" + infoJson + ", "
                        + "legs=" + legs + ", "
                        + "date=" + date + ", "
                        + "type=" + type + ", "
                        + "createDateTime=" + createDateTime + ", "
                        + "modificationDateTime=" + modificationDateTime + ", "
                        + "version=" + version
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Travel) {
                Travel that = (Travel) o;
                // The fields passed through Utils.checkNotNull in the constructor are dereferenced directly
                // here. Every nullable field is compared null-safely.
                return (this.typename.equals(that.typename))
                        && (this.id.equals(that.id))
                        && (this.tripId.equals(that.tripId))
                        && (this.from.equals(that.from))
                        && (this.to.equals(that.to))
                        && ((this.optionsJson == null) ? (that.optionsJson == null) : this.optionsJson.equals(that.optionsJson))
                        && ((this.infoJson == null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
                        && ((this.legs == null) ? (that.legs == null) : this.legs.equals(that.legs))
                        && (this.date.equals(that.date))
                        && (this.type == that.type)
                        && (this.createDateTime.equals(that.createDateTime))
                        && ((this.modificationDateTime ==  null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
                        && ((this.version ==  null) ? (that.version == null) : this.version.equals(that.version));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Starts at 1 * 1000003 = 1000003, then XORs in typename's hash. Each later field
                // repeats multiply-then-XOR in FIELDS order, and overflow wraps in int arithmetic.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= tripId.hashCode();
                h *= 1000003;
                h ^= from.hashCode();
                h *= 1000003;
                h ^= to.hashCode();
                h *= 1000003;
                h ^= (optionsJson == null) ? 0 : optionsJson.hashCode();
                h *= 1000003;
                h ^= (infoJson == null) ? 0 : infoJson.hashCode();
                h *= 1000003;
                h ^= (legs == null) ? 0 : legs.hashCode();
                h *= 1000003;
                h ^= date.hashCode();
                h *= 1000003;
                // A primitive int is mixed in as its own value, so no wrapper hash is needed.
                h ^= type;
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Travel> {
            /**
             * Shared by every map call on this Travel.Mapper. Leg.Mapper holds no fields, so
             * sharing it carries no state between calls.
             */
            final Leg.Mapper legMapper = new Leg.Mapper();

            @Override
            public Travel map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads must follow FIELDS indexes. The casts at the custom-scalar indexes succeed
                // only while those entries were built with forCustomType.
                final String typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String tripId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String from = reader.readString(FIELDS[3]);
                final String to = reader.readString(FIELDS[4]);
                final String optionsJson = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String infoJson = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
                // Read like travels in GetTripTravels: each element is read as a nested object and
                // passed to legMapper, keeping the reply's order.
                final List<Leg> legs = reader.readList(FIELDS[7], new com.apollographql.apollo.api.ResponseReader.ListReader<Leg>() {
                    @Override
                    public Leg read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Leg>() {
                            @Override
                            public Leg read(com.apollographql.apollo.api.ResponseReader reader) {
                                return legMapper.map(reader);
                            }
                        });
                    }
                });
                final String date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                final int type = reader.readInt(FIELDS[9]);
                final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
                final Integer version = reader.readInt(FIELDS[12]);
                // The values line up with the constructor only because these locals are passed in
                // its parameter order. The constructor then rejects any missing required field.
                return new Travel(typename, id, tripId, from, to, optionsJson, infoJson, legs,
                        date, type, createDateTime, modificationDateTime, version);
            }
        }
    }

    /**
     * One leg of a travel. typename, id, tripId and createDateTime are required, checkedIn is a
     * primitive boolean, and the rest may be null.
     */
    public static class Leg {
        /**
         * marshaller() and Mapper address these entries by index. The fourth argument is false for
         * the fields the constructor passes through Utils.checkNotNull. It is also false for checkedIn, which
         * is held as a primitive boolean.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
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

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        /**
         * The parameter order matches FIELDS order, which Mapper relies on when it passes values
         * by position.
         */
        public Leg(String typename, String id, String tripId, @Deprecated String tripTravelId, Integer sortOrder, String infoJson, boolean checkedIn, String createDateTime, String modificationDateTime, Integer version) {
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

        public String getId() {
            return id;
        }

        public String getTripId() {
            return tripId;
        }

        @Deprecated
        public String getTripTravelId() {
            return tripTravelId;
        }

        public Integer getSortOrder() {
            return sortOrder;
        }

        public String getInfoJson() {
            return infoJson;
        }

        public boolean isCheckedIn() {
            return checkedIn;
        }

        public Integer getVersion() {
            return version;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], tripId);
                    // tripTravelId is written even though it is deprecated, so marshalling
                    // reproduces every field that was decoded.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], tripTravelId);
                    writer.writeInt(FIELDS[4], sortOrder);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], infoJson);
                    // checkedIn is a primitive, so it is always written as true or false.
                    writer.writeBoolean(FIELDS[6], checkedIn);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], modificationDateTime);
                    writer.writeInt(FIELDS[9], version);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Leg{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "tripId=" + tripId + ", "
                        + "tripTravelId=" + tripTravelId + ", "
                        + "sortOrder=" + sortOrder + ", "
                        + "infoJson=" + infoJson + ", "
                        + "checkedIn=" + checkedIn + ", "
                        + "createDateTime=" + createDateTime + ", "
                        + "modificationDateTime=" + modificationDateTime + ", "
                        + "version=" + version
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Leg) {
                Leg that = (Leg) o;
                // The required fields are dereferenced directly, and the optional ones are
                // compared null-safely, so two legs that both lack a sortOrder still compare equal
                // on that field.
                return (this.typename.equals(that.typename))
                        && (this.id.equals(that.id))
                        && (this.tripId.equals(that.tripId))
                        && ((this.tripTravelId == null) ? (that.tripTravelId == null) : this.tripTravelId.equals(that.tripTravelId))
                        && ((this.sortOrder ==  null) ? (that.sortOrder == null) : this.sortOrder.equals(that.sortOrder))
                        && ((this.infoJson ==  null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
                        && (this.checkedIn == that.checkedIn)
                        && (this.createDateTime.equals(that.createDateTime))
                        && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
                        && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR scheme as Travel over ten fields. checkedIn contributes
            // Boolean.valueOf(checkedIn).hashCode(), which is 1231 for true and 1237 for false.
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
                h ^= (sortOrder ==  null) ? 0 : sortOrder.hashCode();
                h *= 1000003;
                h ^= (infoJson == null) ? 0 : infoJson.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(checkedIn).hashCode();
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Stateless, so one instance can be shared across calls. It reads each field by FIELDS
         * index and passes the values by position.
         */
        public static final class Mapper implements ResponseFieldMapper<Leg> {
            @Override
            public Leg map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String tripId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String tripTravelId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final Integer sortOrder = reader.readInt(FIELDS[4]);
                final String infoJson = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                // checkedIn is marked non-optional in FIELDS and is stored in a primitive.
                final boolean checkedIn = reader.readBoolean(FIELDS[6]);
                final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
                final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                final Integer version = reader.readInt(FIELDS[9]);
                // The constructor rejects a null typename, id, tripId or createDateTime, so a
                // reply missing any of them fails here instead of producing a partial Leg.
                return new Leg(typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn,
                        createDateTime, modificationDateTime, version);
            }
        }
    }
}
