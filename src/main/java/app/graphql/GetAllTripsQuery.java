/*
 * Fetches one page of trips with the GetAllTrips GraphQL query through the Apollo client library
 * and maps the reply into immutable value objects. A caller supplies limit and an optional
 * nextFrom, either through the constructor or through Builder. Variables exposes both values as a
 * map and through a marshaller that writes them under the names declared in queryDocument. The
 * reply flows from DataMapper to GetTripsMapper, which reads the trips list item by item with
 * TripMapper, and each marshaller() writes the fields back in the same index order. Data, GetTrips
 * and Trip each cache toString and hashCode after the first call.
 */
package app.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.mivovex.type.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetAllTripsQuery implements Query<GetAllTripsQuery.Data, GetAllTripsQuery.Data, GetAllTripsQuery.Variables> {
    /**
     * Shared by every instance, so name() reports the same name that queryDocument declares.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "GetAllTrips";
        }
    };
    private final Variables variables;

    /**
     * No null check is made. nextFrom may be null, matching the nullable String type of $nextFrom,
     * while limit is a primitive, matching the non-null Int!.
     */
    public GetAllTripsQuery(int limit, String nextFrom) {
        this.variables = new Variables(limit, nextFrom);
    }

    /**
     * A new Builder holds limit 0 and nextFrom null, so calling build() without limit() sends a
     * limit of 0.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public String operationId() {
        return "d258e565ecc7ea6f341a0c1fe6f923f597f6465bb6266b547477e86fcb892b79";
    }

    @Override
    public String queryDocument() {
        // The variable names $limit and $nextFrom must match the keys used in Variables. Each
        // field selected here has a matching entry in the FIELDS arrays of GetTrips and Trip.
        return "query GetAllTrips($limit: Int!, $nextFrom: String) {\n" +
                "  getTrips(limit: $limit, nextFrom: $nextFrom) {\n" +
                "    __typename\n" +
                "    trips {\n" +
                "      __typename\n" +
                "      id\n" +
                "      name\n" +
                "      version\n" +
                "      createDateTime\n" +
                "      modificationDateTime\n" +
                "      schemaVersion\n" +
                "    }\n" +
                "    nextFrom\n" +
                "  }\n" +
                "}";
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    public static final class Builder {
        /**
         * Plain int, so it stays 0 until limit() is called.
         */
        private int limit;
        private String nextFrom;

        Builder() {
        }

        /**
         * Each setter returns this so calls can chain; calling one twice keeps the last value.
         */
        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder nextFrom(String nextFrom) {
            this.nextFrom = nextFrom;
            return this;
        }

        /**
         * Goes through the public constructor, so a Builder with limit 10 and nextFrom null yields
         * the same variable values as new GetAllTripsQuery(10, null).
         */
        public GetAllTripsQuery build() {
            return new GetAllTripsQuery(limit, nextFrom);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The getTrips root field takes two arguments, each bound to the variable of the same
         * name. The true flag makes the whole getTrips object nullable.
         */
        static final ResponseField[] FIELDS = {ResponseField
                .forObject("getTrips", "getTrips", new com.apollographql.apollo.api.internal
                        .UnmodifiableMapBuilder<String, Object>(2)
                        .put("limit", new com.apollographql.apollo.api.internal
                                .UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "nextFrom")
                                .build())
                        .build(), true, Collections.emptyList())};

        final GetTrips getTrips;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * Written after cachedHashCode; because both are volatile, a thread that reads true also
         * sees the stored hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(GetTrips getTrips) {
            this.getTrips = getTrips;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getTrips is written as null instead of calling marshaller() on it.
                    writer.writeObject(FIELDS[0], getTrips != null ? getTrips.marshaller() : null);
                }
            };
        }

        public GetTrips getGetTrips() {
            return getTrips;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getTrips=" + getTrips
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-aware comparison, so two Data that both hold null are equal.
                return ((this.getTrips == null) ? (that.getTrips == null) : this.getTrips.equals(that.getTrips));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // With getTrips null the result is 1 * 1000003 ^ 0 = 1000003; otherwise the
                // child's cached hash is XORed in.
                h *= 1000003;
                h ^= (getTrips == null) ? 0 : getTrips.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every map call.
             */
            final GetTrips.GetTripsMapper getTripsFieldMapper = new GetTrips.GetTripsMapper();

            @Override
            public Data map(ResponseReader reader) {
                final GetTrips getTrips = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<GetTrips>() {
                    @Override
                    public GetTrips read(ResponseReader reader) {
                        return getTripsFieldMapper.map(reader);
                    }
                });
                return new Data(getTrips);
            }
        }
    }

    public static class GetTrips {
        /**
         * Only __typename is non-null. trips and nextFrom are nullable, and trips is declared as a
         * list, which is why GetTripsMapper reads it with readList.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("trips", "trips", null, true, Collections.emptyList()),
                ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
        };

        final String typename;

        /**
         * Stored as received, so the cached toString and hashCode reflect the list's contents at
         * their first call.
         */
        final List<Trip> trips;

        final String nextFrom;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Only typename is checked; a null trips list and a null nextFrom are both accepted.
         */
        public GetTrips(String typename, List<Trip> trips, String nextFrom) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.trips = trips;
            this.nextFrom = nextFrom;
        }

        /**
         * The __typename field.
         */
        public String getTypename() {
            return typename;
        }

        public List<Trip> getTrips() {
            return trips;
        }

        public String getNextFrom() {
            return nextFrom;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each list element is cast back to Trip and written as a nested object
                    // through its own marshaller.
                    writer.writeList(FIELDS[1], trips, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Trip) value).marshaller());
                        }
                    });
                    // Written last, matching its index 2 in FIELDS.
                    writer.writeString(FIELDS[2], nextFrom);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetTrips{"
                        + "__typename=" + typename + ", "
                        + "trips=" + trips + ", "
                        + "nextFrom=" + nextFrom
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetTrips) {
                GetTrips that = (GetTrips) o;
                // typename needs no null guard because the constructor rejects null. trips uses
                // List.equals, which compares elements in order with Trip.equals.
                return this.typename.equals(that.typename)
                        && ((this.trips == null) ? (that.trips == null) : this.trips.equals(that.trips))
                        && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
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
                // The list's hashCode combines each Trip's hash in order, so reordering the trips
                // changes this value.
                h ^= (trips == null) ? 0 : trips.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class GetTripsMapper implements ResponseFieldMapper<GetTrips> {
            final Trip.TripMapper tripFieldMapper = new Trip.TripMapper();

            public GetTrips map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readList calls the ListReader once per element. Each element is an object, so it
                // is read through readObject and the shared tripFieldMapper.
                final List<Trip> trips = reader.readList(FIELDS[1], new ResponseReader.ListReader<Trip>() {
                    public Trip read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Trip>() {
                            public Trip read(ResponseReader reader) {
                                return tripFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Nullable, like the nextFrom variable; a null value reaches the constructor
                // unchecked.
                final String nextFrom = reader.readString(FIELDS[2]);
                return new GetTrips(typename, trips, nextFrom);
            }
        }
    }

    public static class Trip {
        /**
         * The casts to ResponseField.CustomTypeField at indexes 1, 4 and 5 assume those stay the CustomType entries.
         * Reordering this array means moving the casts in TripMapper and marshaller() too.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                ResponseField.forDouble("version", "version", null, true, Collections.emptyList()),
                ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("schemaVersion", "schemaVersion", null, true, Collections.emptyList())
        };
        final String typename;
        /**
         * id, createDateTime and modificationDateTime are custom-typed in FIELDS but held as plain
         * Strings here.
         */
        final String id;
        final String name;
        /**
         * A boxed Double, so a missing version stays null instead of becoming 0.0.
         */
        final Double version;
        final String createDateTime;
        final String modificationDateTime;
        final String schemaVersion;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * typename, id, name and createDateTime go through com.apollographql.apollo.api.internal.Utils.checkNotNull and are dereferenced without
         * null guards in equals() and hashCode(). version, modificationDateTime and schemaVersion
         * may be null and are always guarded.
         */
        public Trip(String typename, String id, String name, Double version, String createDateTime, String modificationDateTime, String schemaVersion) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
            this.version = version;
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = modificationDateTime;
            this.schemaVersion = schemaVersion;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Double getVersion() {
            return version;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }


        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // id goes to writeCustom together with its field's CustomType instead of being
                    // written as a plain string.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeString(FIELDS[2], name);
                    // version may be null; writeDouble takes the boxed Double.
                    writer.writeDouble(FIELDS[3], version);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], modificationDateTime);
                    writer.writeString(FIELDS[6], schemaVersion);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Trip{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "version=" + version + ", "
                        + "createDateTime=" + createDateTime + ", "
                        + "modificationDateTime=" + modificationDateTime + ", "
                        + "schemaVersion=" + schemaVersion
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Trip) {
                Trip that = (Trip) o;
                // All seven fields must match, and the && chain stops at the first one that
                // differs.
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

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Seven multiply-and-XOR rounds, one per field in FIELDS order. Each null optional
                // field contributes 0, so when version, modificationDateTime and schemaVersion are
                // all null, those three rounds only multiply by 1000003.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (schemaVersion == null) ? 0 : schemaVersion.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class TripMapper implements ResponseFieldMapper<Trip> {
            public TripMapper() {
            }

            public Trip map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readCustomType is generic, and its result is taken as a String here, the type
                // chosen for id.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String name = reader.readString(FIELDS[2]);
                final Double version = reader.readDouble(FIELDS[3]);
                final String createDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final String modificationDateTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String schemaVersion = reader.readString(FIELDS[6]);
                // A reply whose __typename, id, name or createDateTime is null fails at this call,
                // in the constructor's checkNotNull checks.
                return new Trip(typename, id, name, version, createDateTime, modificationDateTime, schemaVersion);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, so valueMap lists limit before nextFrom. Being transient keeps it out
         * of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final int limit;

        private final String nextFrom;

        Variables(int limit, String nextFrom) {
            this.limit = limit;
            this.nextFrom = nextFrom;
            // limit is boxed to an Integer here. nextFrom is put even when null, so both keys are
            // always present.
            this.valueMap.put("limit", limit);
            this.valueMap.put("nextFrom", nextFrom);
        }

        public Map<String, Object> valueMap() {
            // Read-only view over the live map, not a copy.
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes limit as an int and nextFrom as a string, under the same names as the
                    // valueMap keys and the query's variables.
                    writer.writeInt("limit", limit);
                    writer.writeString("nextFrom", nextFrom);
                }
            };
        }
    }
}
