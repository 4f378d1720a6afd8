package app.graphql;

import com.mivovex.type.a_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import c3.d_2;
import c3.h_2;
import c3.i_2;
import c3.m_2;
import c3.n_2;
import c3.o_2;
import c3.q_2;
import e3.g_2;

/**
 * Query for a trip's travels and their legs. The three type arguments are Data, Data and
 * Variables, so the parsed response is also the result.
 */
public final class GetAllTripTravelsQuery implements c3.j_2<GetAllTripTravelsQuery.Data, GetAllTripTravelsQuery.Data, GetAllTripTravelsQuery.Variables> {
    private static final String OPERATION_ID = "fa1f9f42cd2eacc9d177d0327d983e72ba619f51f0448d4b2fa97eac83ea864f";
    /**
     * The selection sets here line up one to one, in the same order, with the FIELDS arrays of
     * GetTripTravels, Travel and Leg. A field added or removed here must also change in that
     * FIELDS array, the constructor, marshaller(), Mapper, equals, hashCode and toString. tripId
     * and limit are declared non-null (ID!, Int!), and nextFrom is a nullable String. The response
     * returns a nextFrom of the same name and type, which can be passed back as the argument of a
     * following query.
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
    private static final i_2 OPERATION_NAME = new i_2() {
        @Override
        public String name() {
            // Must match the operation name written in QUERY_DOCUMENT.
            return "GetAllTripTravels";
        }
    };
    private final Variables variables;

    public GetAllTripTravelsQuery(String tripId, int limit, String nextFrom) {
        // tripId is checked here as well as in Builder.build(), so direct construction gets the
        // same check. limit and nextFrom pass through unchecked, and the query declares nextFrom
        // nullable.
        g_2.b(tripId, "tripId == null");
        this.variables = new Variables(tripId, limit, nextFrom);
    }

    @Override
    public String a() {
        return OPERATION_ID;
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables e() {
        return variables;
    }

    @Override
    public n_2<Data> b() {
        return new Data.Mapper();
    }

    @Override
    public Data d(Data data) {
        // Data is both the response type and the result type, so it is returned unchanged.
        return data;
    }

    @Override
    public i_2 name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String tripId;
        /**
         * Stays 0 if limit(...) is never called. build() does not check it.
         */
        private int limit;
        private String nextFrom;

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

        public GetAllTripTravelsQuery build() {
            g_2.b(tripId, "tripId == null");
            return new GetAllTripTravelsQuery(tripId, limit, nextFrom);
        }
    }

    public static final class Variables extends h_2.b_2 {
        /**
         * LinkedHashMap keeps the insertion order tripId, limit, nextFrom. nextFrom is put even
         * when null, so all three keys are always present. Being transient, the map is left out of
         * Java serialization, and the final fields below hold the same values.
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
            this.variablesMap.put("limit", limit);
            this.variablesMap.put("nextFrom", nextFrom);
        }

        @Override
        public Map<String, Object> b() {
            // This is a read-only view of the live map, so callers cannot add, remove or replace
            // variables.
            return Collections.unmodifiableMap(variablesMap);
        }

        @Override
        public c3.d_2 a() {
            return new d_2() {
                @Override
                public void a(c3.e_2 writer) {
                    // Writes the same three values as the map, in the same order. limit goes
                    // through its own int-typed call.
                    writer.e("tripId", tripId);
                    writer.a("limit", limit);
                    writer.e("nextFrom", nextFrom);
                }
            };
        }
    }

    public static class Data implements h_2.a_2 {
        /**
         * Each argument names the variable it takes its value from. These names must match the
         * keys put into the Variables map.
         */
        static final m_2[] FIELDS = new m_2[]{
                m_2.i("getTripTravels", "getTripTravels", new e3.f_2(3)
                        .b("limit", new e3.f_2(2).b("kind", "Variable").b("variableName", "limit").a())
                        .b("tripId", new e3.f_2(2).b("kind", "Variable").b("variableName", "tripId").a())
                        .b("nextFrom", new e3.f_2(2).b("kind", "Variable").b("variableName", "nextFrom").a())
                        .a(), true, Collections.emptyList())
        };

        final GetTripTravels tripTravels;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        public Data(GetTripTravels tripTravels) {
            this.tripTravels = tripTravels;
        }

        public GetTripTravels getTripTravels2() {
            return tripTravels;
        }

        @Override
        public c3.o_2 a() {
            return new c3.o_2() {
                @Override
                public void a(c3.q_2 writer) {
                    // A null tripTravels is written as null rather than calling marshaller() on
                    // it, and FIELDS declares the field nullable.
                    writer.d(FIELDS[0], tripTravels != null ? tripTravels.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built once, on the first call. Two threads making that call together
            // may both build it, with equal results. A later change to a nested list is not
            // reflected.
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
                return ((this.tripTravels == null) ? (that.tripTravels == null) : this.tripTravels.equals(that.tripTravels));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Every hashCode here follows the same scheme: start at 1, multiply by 1000003,
                // then XOR in each field. With tripTravels null the result is 1000003, otherwise
                // it is 1000003 ^ tripTravels.hashCode().
                h *= 1000003;
                h ^= (tripTravels == null) ? 0 : tripTravels.hashCode();
                hashCodeCache = h;
                // The flag is set only after hashCodeCache is written. Both are volatile, so a
                // thread that sees the flag true also sees the stored hash. A duplicate
                // computation by two threads is harmless because every field read is final.
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements n_2<Data> {
            /**
             * One nested mapper is created per Data.Mapper and reused for every read.
             */
            final GetTripTravels.Mapper tripTravelsMapper = new GetTripTravels.Mapper();

            @Override
            public Data a(c3.p_2 reader) {
                final GetTripTravels tripTravels = reader.c(FIELDS[0], new c3.p_2.c_2<GetTripTravels>() {
                    @Override
                    public GetTripTravels a(c3.p_2 reader) {
                        return tripTravelsMapper.a(reader);
                    }
                });
                return new Data(tripTravels);
            }
        }
    }

    public static class GetTripTravels {
        /**
         * marshaller() and Mapper address these entries by index. Reordering the array without
         * changing both would put every value in the wrong field. The fourth argument is false
         * exactly for the field the constructor passes through g_2.b.
         */
        static final m_2[] FIELDS = new m_2[]{
                m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
                m_2.h("travels", "travels", null, true, Collections.emptyList()),
                m_2.j("nextFrom", "nextFrom", null, true, Collections.emptyList())
        };
        final String typename;
        final List<Travel> travels;
        final String nextFrom;

        private volatile String toStringCache;
        private volatile int hashCodeCache;
        private volatile boolean hashCodeComputed;

        public GetTripTravels(String typename, List<Travel> travels, String nextFrom) {
            this.typename = g_2.b(typename, "__typename == null");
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

        public c3.o_2 marshaller() {
            return new o_2() {
                @Override
                public void a(c3.q_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // Each item is cast to Travel, so the list may hold only Travel instances.
                    writer.g(FIELDS[1], travels, new q_2.b_2() {
                        @Override
                        public void a(Object item, q_2.a_2 listItemWriter) {
                            listItemWriter.a(((Travel) item).marshaller());
                        }
                    });
                    writer.a(FIELDS[2], nextFrom);
                }
            };
        }

        @Override
        public String toString() {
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
                // typename is dereferenced directly, while travels and nextFrom are compared
                // null-safely.
                return (this.typename.equals(that.typename))
                        && ((this.travels == null) ? (that.travels == null) : this.travels.equals(that.travels))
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
                h ^= (travels == null) ? 0 : travels.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements n_2<GetTripTravels> {
            final Travel.Mapper travelMapper = new Travel.Mapper();

            @Override
            public GetTripTravels a(c3.p_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                // Each element is read through the item reader and handed to travelMapper. The
                // resulting list is stored as returned, without copying.
                final List<Travel> travels = reader.f(FIELDS[1], new c3.p_2.b_2<Travel>() {
                    @Override
                    public Travel a(c3.p_2.a_2 reader) {
                        return reader.a(new c3.p_2.c_2<Travel>() {
                            @Override
                            public Travel a(c3.p_2 reader) {
                                return travelMapper.a(reader);
                            }
                        });
                    }
                });
                final String nextFrom = reader.a(FIELDS[2]);
                return new GetTripTravels(typename, travels, nextFrom);
            }
        }
    }

    public static class Travel {
        /**
         * marshaller() and Mapper address these entries by index. Keep their order in step with
         * QUERY_DOCUMENT and both methods. The fourth argument is false for the fields the
         * constructor passes through g_2.b. It is also false for type, which is held as a
         * primitive int.
         */
        static final m_2[] FIELDS = new m_2[]{
                m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
                m_2.e("id", "id", null, false, a_2.ID, Collections.emptyList()),
                m_2.e("tripId", "tripId", null, false, a_2.ID, Collections.emptyList()),
                m_2.j("from", "from", null, false, Collections.emptyList()),
                m_2.j("to", "to", null, false, Collections.emptyList()),
                m_2.e("optionsJson", "optionsJson", null, true, a_2.AWSJSON, Collections.emptyList()),
                m_2.e("infoJson", "infoJson", null, true, a_2.AWSJSON, Collections.emptyList()),
                m_2.h("legs", "legs", null, true, Collections.emptyList()),
                m_2.e("date", "date", null, false, a_2.AWSDATETIME, Collections.emptyList()),
                m_2.g("type", "type", null, false, Collections.emptyList()),
                m_2.e("createDateTime", "createDateTime", null, false, a_2.AWSDATETIME, Collections.emptyList()),
                m_2.e("modificationDateTime", "modificationDateTime", null, true, a_2.AWSDATETIME, Collections.emptyList()),
                m_2.g("version", "version", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final String tripId;
        final String from;
        final String to;
        final String optionsJson;
        final String infoJson;
        final List<Leg> legs;
        final String date;
        final int type;
        final String createDateTime;
        final String modificationDateTime;
        final Integer version;

        private volatile String toStringCache;

        private volatile int hashCodeCache;

        private volatile boolean hashCodeComputed;

        public Travel(String typename, String id, String tripId, String from, String to, String optionsJson, String infoJson, List<Leg> legs, String date, int type, String createDateTime, String modificationDateTime, Integer version) {
            this.typename = g_2.b(typename, "__typename == null");
            this.id = g_2.b(id, "id == null");
            this.tripId = g_2.b(tripId, "tripId == null");
            this.from = g_2.b(from, "from == null");
            this.to = g_2.b(to, "to == null");
            this.optionsJson = optionsJson;
            this.infoJson = infoJson;
            this.legs = legs;
            this.date = g_2.b(date, "date == null");
            this.type = type;
            this.createDateTime = g_2.b(createDateTime, "createDateTime == null");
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

        public c3.o_2 marshaller() {
            return new o_2() {
                @Override
                public void a(c3.q_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // The cast only succeeds while the entry at this index is an m_2.c_2. Moving a
                    // custom-scalar entry within FIELDS breaks both this call and the matching
                    // read in Mapper.
                    writer.e((m_2.c_2) FIELDS[1], id);
                    writer.e((m_2.c_2) FIELDS[2], tripId);
                    writer.a(FIELDS[3], from);
                    writer.a(FIELDS[4], to);
                    writer.e((m_2.c_2) FIELDS[5], optionsJson);
                    writer.e((m_2.c_2) FIELDS[6], infoJson);
                    writer.g(FIELDS[7], legs, new q_2.b_2() {
                        @Override
                        public void a(Object item, q_2.a_2 listItemWriter) {
                            listItemWriter.a(((Leg) item).marshaller());
                        }
                    });
                    writer.e((m_2.c_2) FIELDS[8], date);
                    writer.f(FIELDS[9], type);
                    writer.e((m_2.c_2) FIELDS[10], createDateTime);
                    writer.e((m_2.c_2) FIELDS[11], modificationDateTime);
                    writer.f(FIELDS[12], version);
                }
            };
        }

        @Override
        public String toString() {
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
                // The fields passed through g_2.b in the constructor are dereferenced directly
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
                // type is a primitive int and is XORed in without boxing.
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

        public static final class Mapper implements n_2<Travel> {
            final Leg.Mapper legMapper = new Leg.Mapper();

            @Override
            public Travel a(c3.p_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                // This cast has the same index dependency as in marshaller(). Read order follows
                // FIELDS order.
                final String id = reader.g((m_2.c_2) FIELDS[1]);
                final String tripId = reader.g((m_2.c_2) FIELDS[2]);
                final String from = reader.a(FIELDS[3]);
                final String to = reader.a(FIELDS[4]);
                final String optionsJson = reader.g((m_2.c_2) FIELDS[5]);
                final String infoJson = reader.g((m_2.c_2) FIELDS[6]);
                final List<Leg> legs = reader.f(FIELDS[7], new c3.p_2.b_2<Leg>() {
                    @Override
                    public Leg a(c3.p_2.a_2 reader) {
                        return reader.a(new c3.p_2.c_2<Leg>() {
                            @Override
                            public Leg a(c3.p_2 reader) {
                                return legMapper.a(reader);
                            }
                        });
                    }
                });
                final String date = reader.g((m_2.c_2) FIELDS[8]);
                // type is kept as a primitive int, while version below stays an Integer, matching
                // the nullable flag each has in FIELDS.
                final int type = reader.e(FIELDS[9]);
                final String createDateTime = reader.g((m_2.c_2) FIELDS[10]);
                final String modificationDateTime = reader.g((m_2.c_2) FIELDS[11]);
                final Integer version = reader.e(FIELDS[12]);
                return new Travel(typename, id, tripId, from, to, optionsJson, infoJson, legs,
                        date, type, createDateTime, modificationDateTime, version);
            }
        }
    }

    public static class Leg {
        /**
         * marshaller() and Mapper address these entries by index. The fourth argument is false for
         * the fields the constructor passes through g_2.b. It is also false for checkedIn, which
         * is held as a primitive boolean.
         */
        static final m_2[] FIELDS = new m_2[]{
                m_2.j("__typename", "__typename", null, false, Collections.emptyList()),
                m_2.e("id", "id", null, false, a_2.ID, Collections.emptyList()),
                m_2.e("tripId", "tripId", null, false, a_2.ID, Collections.emptyList()),
                m_2.e("tripTravelId", "tripTravelId", null, true, a_2.ID, Collections.emptyList()),
                m_2.g("sortOrder", "sortOrder", null, true, Collections.emptyList()),
                m_2.e("infoJson", "infoJson", null, true, a_2.AWSJSON, Collections.emptyList()),
                m_2.d("checkedIn", "checkedIn", null, false, Collections.emptyList()),
                m_2.e("createDateTime", "createDateTime", null, false, a_2.AWSDATETIME, Collections.emptyList()),
                m_2.e("modificationDateTime", "modificationDateTime", null, true, a_2.AWSDATETIME, Collections.emptyList()),
                m_2.g("version", "version", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final String tripId;
        /**
         * This field is still selected, read, written and included in equals and hashCode. Two
         * legs that differ only in tripTravelId are therefore unequal.
         */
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

        public Leg(String typename, String id, String tripId, @Deprecated String tripTravelId, Integer sortOrder, String infoJson, boolean checkedIn, String createDateTime, String modificationDateTime, Integer version) {
            this.typename = g_2.b(typename, "__typename == null");
            this.id = g_2.b(id, "id == null");
            this.tripId = g_2.b(tripId, "tripId == null");
            this.tripTravelId = tripTravelId;
            this.sortOrder = sortOrder;
            this.infoJson = infoJson;
            this.checkedIn = checkedIn;
            this.createDateTime = g_2.b(createDateTime, "createDateTime == null");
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

        public c3.o_2 marshaller() {
            return new o_2() {
                @Override
                public void a(c3.q_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.e((m_2.c_2) FIELDS[1], id);
                    writer.e((m_2.c_2) FIELDS[2], tripId);
                    writer.e((m_2.c_2) FIELDS[3], tripTravelId);
                    writer.f(FIELDS[4], sortOrder);
                    writer.e((m_2.c_2) FIELDS[5], infoJson);
                    writer.c(FIELDS[6], checkedIn);
                    writer.e((m_2.c_2) FIELDS[7], createDateTime);
                    writer.e((m_2.c_2) FIELDS[8], modificationDateTime);
                    writer.f(FIELDS[9], version);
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
                // typename, id, tripId and createDateTime are dereferenced directly. The remaining
                // object fields are compared null-safely, and checkedIn by value.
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
                // Boolean.hashCode gives 1231 for true and 1237 for false, so checkedIn always
                // changes the hash.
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

        public static final class Mapper implements n_2<Leg> {
            @Override
            public Leg a(c3.p_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String id = reader.g((m_2.c_2) FIELDS[1]);
                final String tripId = reader.g((m_2.c_2) FIELDS[2]);
                final String tripTravelId = reader.g((m_2.c_2) FIELDS[3]);
                final Integer sortOrder = reader.e(FIELDS[4]);
                final String infoJson = reader.g((m_2.c_2) FIELDS[5]);
                final boolean checkedIn = reader.d(FIELDS[6]);
                final String createDateTime = reader.g((m_2.c_2) FIELDS[7]);
                final String modificationDateTime = reader.g((m_2.c_2) FIELDS[8]);
                final Integer version = reader.e(FIELDS[9]);
                return new Leg(typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn,
                        createDateTime, modificationDateTime, version);
            }
        }
    }
}
