package app.graphql;

import c3.d_2;
import c3.e_2;
import c3.h_2;
import c3.i_2;
import c3.m_2;
import c3.n_2;
import c3.o_2;
import c3.p_2;
import c3.q_2;
import com.mivovex.type.CustomType;
import com.mivovex.type.TripTravelInput;
import e3.f_2;
import e3.g_2;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackBindingBase implements c3.g_2<FeedbackBindingBase.Data, FeedbackBindingBase.Data, FeedbackBindingBase.Variables> {
    private static final String OPERATION_ID = "2500aadd8936d61d0a7050449e7da7b0e56cd2d7c4af4b6f18efa2e5ebb383a5";

    /**
     * The names selected here are the response names listed in TripTravel.FIELDS and Leg.$fields.
     * Adding or removing a selection needs a matching entry, constructor parameter, marshaller
     * write and mapper read. The variable $tripTravel must keep the name used by Variables and by
     * Data.$fields.
     */
    private static final String QUERY_DOCUMENT = "mutation UpdateTripTravel($tripTravel: TripTravelInput!) "
            + "{\n"
            + "  updateTripTravel(input: $tripTravel) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    tripId\n"
            + "    from\n"
            + "    to\n"
            + "    optionsJson\n"
            + "    infoJson\n"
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
            + "    date\n"
            + "    type\n"
            + "    createDateTime\n"
            + "    modificationDateTime\n"
            + "    version\n"
            + "  }\n"
            + "}";

    /**
     * Returns the same name as the mutation declared in QUERY_DOCUMENT.
     */
    private static final i_2 OPERATION_NAME = new i_2() {
        @Override
        public String name() {
            return "UpdateTripTravel";
        }
    };

    private final Variables variables;

    /**
     * tripTravel goes through the same g_2.b check as Builder.build(). The Variables built here
     * are returned unchanged by every call to e().
     */
    public FeedbackBindingBase(TripTravelInput tripTravel) {
        g_2.b(tripTravel, "tripTravel == null");
        variables = new FeedbackBindingBase.Variables(tripTravel);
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
    public i_2 name() {
        return OPERATION_NAME;
    }

    @Override
    public FeedbackBindingBase.Data d(Data data) {
        // Data is both the raw and the wrapped type in the generic signature, so the response
        // passes through as is.
        return data;
    }

    @Override
    public Variables e() {
        return variables;
    }

    @Override
    public n_2<Data> b() {
        // Every call creates a new DataMapper, which in turn holds its own TripTravelMapper and
        // LegMapper.
        return new Data.DataMapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private TripTravelInput tripTravel;

        Builder() {
        }

        public Builder tripTravel(TripTravelInput tripTravel) {
            this.tripTravel = tripTravel;
            return this;
        }

        /**
         * An unset tripTravel is still null here and goes through g_2.b with the same message as
         * the constructor.
         */
        public FeedbackBindingBase build() {
            g_2.b(tripTravel, "tripTravel == null");
            return new FeedbackBindingBase(tripTravel);
        }
    }

    public static final class Variables extends h_2.b_2 {
        /**
         * LinkedHashMap keeps insertion order, and the map holds only the "tripTravel" entry.
         * Being transient, it is skipped by default Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final TripTravelInput tripTravel;

        Variables(TripTravelInput tripTravel) {
            this.tripTravel = tripTravel;
            this.valueMap.put("tripTravel", tripTravel);
        }

        @Override
        public Map<String, Object> b() {
            // Callers get a read-only view; the map itself is filled only in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public d_2 a() {
            return new d_2() {
                @Override
                public void a(e_2 writer) {
                    // The key "tripTravel" must match the $tripTravel variable in QUERY_DOCUMENT
                    // and the variableName in Data.$fields.
                    writer.b("tripTravel", tripTravel.a());
                }
            };
        }
    }

    public static class TripTravel {
        /**
         * marshaller() and TripTravelMapper use indexes into this array by position. Inserting or
         * reordering an entry shifts FIELDS[n] in both places and pairs values with the wrong
         * field. The fourth argument is false exactly for the fields the constructor passes
         * through g_2.b, plus the primitive type.
         */
        static final m_2[] FIELDS = new m_2[]{
                m_2.j("__typename", "__typename", null, false, Collections.emptyList()),

                m_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),

                m_2.e("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),

                m_2.j("from", "from", null, false, Collections.emptyList()),

                m_2.j("to", "to", null, false, Collections.emptyList()),

                m_2.e("optionsJson", "optionsJson", null, true, CustomType.AWSJSON, Collections.emptyList()),

                m_2.e("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),

                m_2.h("legs", "legs", null, true, Collections.emptyList()),

                m_2.e("date", "date", null, false, CustomType.AWSDATETIME, Collections.emptyList()),

                m_2.g("type", "type", null, false, Collections.emptyList()),

                m_2.e("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),

                m_2.e("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),

                m_2.g("version", "version", null, true, Collections.emptyList())};

        final String __typename;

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

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public TripTravel(String __typename, String id, String tripId, String from, String to, String optionsJson, String infoJson, List<Leg> legs, String date, int type, String createDateTime, String modificationDateTime, Integer version) {
            this.__typename = g_2.b(__typename, "__typename == null");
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

        public String getTypename() {
            return this.__typename;
        }

        public String getId() {
            return this.id;
        }

        public String getTripId() {
            return this.tripId;
        }

        public String getFrom() {
            return this.from;
        }

        public String getTo() {
            return this.to;
        }

        public String getOptionsJson() {
            return this.optionsJson;
        }

        public String getInfoJson() {
            return this.infoJson;
        }

        public List<Leg> getLegs() {
            return this.legs;
        }

        public String getDate() {
            return this.date;
        }

        public int getType() {
            return this.type;
        }

        public String getCreateDateTime() {
            return this.createDateTime;
        }

        public String getModificationDateTime() {
            return modificationDateTime;
        }

        public Integer getVersion() {
            return this.version;
        }

        public o_2 marshaller() {
            return new o_2() {
                @Override
                public void a(q_2 writer) {
                    writer.a(FIELDS[0], __typename);
                    writer.e((m_2.c_2) FIELDS[1], id);
                    writer.e((m_2.c_2) FIELDS[2], tripId);
                    writer.a(FIELDS[3], from);
                    writer.a(FIELDS[4], to);
                    writer.e((m_2.c_2) FIELDS[5], optionsJson);
                    writer.e((m_2.c_2) FIELDS[6], infoJson);
                    // Each Leg writes itself through its own marshaller(), so changes to Leg's
                    // fields need no edit here.
                    writer.g(FIELDS[7], legs, new q_2.b_2() {
                        @Override
                        public void a(Object value, q_2.a_2 listItemWriter) {
                            listItemWriter.a(((Leg) value).marshaller());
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
            // All fields are final, so the string built once stays correct. Two threads racing
            // here both build the same text, and either result may be kept.
            if ($toString == null) {
                $toString = "UpdateTripTravel{"
                        + "__typename=" + __typename + ", "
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
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TripTravel) {
                TripTravel that = (TripTravel) o;
                // Plain equals is used only on fields the constructor passes through g_2.b. The
                // nullable ones count two nulls as equal.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.tripId.equals(that.tripId)
                        && this.from.equals(that.from)
                        && this.to.equals(that.to)
                        && ((this.optionsJson == null) ? (that.optionsJson == null) : this.optionsJson.equals(that.optionsJson))
                        && ((this.infoJson == null) ? (that.infoJson == null) : this.infoJson.equals(that.infoJson))
                        && ((this.legs == null) ? (that.legs == null) : this.legs.equals(that.legs))
                        && this.date.equals(that.date)
                        && this.type == that.type
                        && this.createDateTime.equals(that.createDateTime)
                        && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
                        && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Each step multiplies by 1000003 and XORs in the next field, letting int overflow
                // wrap, and null fields contribute 0. Every field compared in equals is mixed in
                // here. Adding a field to one method without the other breaks the rule that equal
                // objects have equal hashes.
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.tripId.hashCode();
                h *= 1000003;
                h ^= this.from.hashCode();
                h *= 1000003;
                h ^= this.to.hashCode();
                h *= 1000003;
                h ^= (optionsJson == null) ? 0 : optionsJson.hashCode();
                h *= 1000003;
                h ^= (infoJson == null) ? 0 : infoJson.hashCode();
                h *= 1000003;
                h ^= (legs == null) ? 0 : legs.hashCode();
                h *= 1000003;
                h ^= this.date.hashCode();
                h *= 1000003;
                h ^= this.type;
                h *= 1000003;
                h ^= this.createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                // $hashCode is written before the volatile flag, so a thread that reads
                // $hashCodeMemoized as true also sees the stored hash. Swapping these two writes
                // would let such a thread return 0. The separate flag also keeps a hash that
                // happens to be 0 from being recomputed on every call.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class TripTravelMapper implements n_2<TripTravel> {
            final Leg.LegMapper legMapper = new Leg.LegMapper();

            @Override
            public TripTravel a(p_2 reader) {
                final String __typename = reader.a(FIELDS[0]);
                // Custom-scalar entries (ID, AWSJSON, AWSDATETIME) are read through a cast to
                // m_2.c_2 and then cast to String. The marshaller writes them through the same
                // cast, so a new custom-scalar field needs both casts.
                final String id = (String) reader.g((m_2.c_2) FIELDS[1]);
                final String tripId = (String) reader.g((m_2.c_2) FIELDS[2]);
                final String from = reader.a(FIELDS[3]);
                final String to = reader.a(FIELDS[4]);
                final String optionsJson = (String) reader.g((m_2.c_2) FIELDS[5]);
                final String infoJson = (String) reader.g((m_2.c_2) FIELDS[6]);
                // One legMapper serves every list item. LegMapper has no fields, so reuse carries
                // no state from one leg to the next.
                final List<Leg> legs = reader.f(FIELDS[7], new p_2.b_2<Leg>() {
                    @Override
                    public Leg a(p_2.a_2 reader) {
                        return reader.a(new p_2.c_2<Leg>() {
                            @Override
                            public Leg a(p_2 reader) {
                                return legMapper.a(reader);
                            }
                        });
                    }
                });
                final String date = (String) reader.g((m_2.c_2) FIELDS[8]);
                // type is read into an int, so unlike version it has no null state. equals
                // compares it with == and hashCode XORs it in directly.
                final int type = reader.e(FIELDS[9]);
                final String createDateTime = (String) reader.g((m_2.c_2) FIELDS[10]);
                final String modificationDateTime = (String) reader.g((m_2.c_2) FIELDS[11]);
                final Integer version = reader.e(FIELDS[12]);
                return new TripTravel(__typename, id, tripId, from, to, optionsJson, infoJson, legs, date, type, createDateTime, modificationDateTime, version);
            }
        }
    }

    /**
     * Trip leg
     */
    public static class Leg {
        /**
         * The same positional rule applies to Leg: marshaller() and LegMapper address entries as
         * $fields[0] to $fields[9]. The fourth argument is false only for the fields the
         * constructor passes through g_2.b and for the primitive checkedIn.
         */
        static final m_2[] $fields = new m_2[]{
                m_2.j("__typename", "__typename", null, false, Collections.emptyList()),

                m_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),

                m_2.e("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),

                m_2.e("tripTravelId", "tripTravelId", null, true, CustomType.ID, Collections.emptyList()),

                m_2.g("sortOrder", "sortOrder", null, true, Collections.emptyList()),

                m_2.e("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),

                m_2.d("checkedIn", "checkedIn", null, false, Collections.emptyList()),

                m_2.e("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),

                m_2.e("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),

                m_2.g("version", "version", null, true, Collections.emptyList())};

        final String __typename;

        final String id;

        final String tripId;

        /**
         * Deprecated, but it is still selected, written, read and compared. Removing it also means
         * removing its $fields entry and shifting every later index.
         */
        @Deprecated
        final String tripTravelId;

        final Integer sortOrder;

        final String infoJson;

        final boolean checkedIn;

        final String createDateTime;

        final String modificationDateTime;

        final Integer version;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Leg(String __typename, String id, String tripId, @Deprecated String tripTravelId,
                   Integer sortOrder, String infoJson, boolean checkedIn, String createDateTime,
                   String modificationDateTime, Integer version) {
            this.__typename = g_2.b(__typename, "__typename == null");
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
            return this.id;
        }

        public String getTripId() {
            return this.tripId;
        }

        @Deprecated
        public String getTripTravelId() {
            return this.tripTravelId;
        }

        public Integer getSortOrder() {
            return this.sortOrder;
        }

        public String getInfoJson() {
            return this.infoJson;
        }

        public boolean isCheckedIn() {
            return this.checkedIn;
        }

        public Integer getVersion() {
            return this.version;
        }

        public o_2 marshaller() {
            return new o_2() {
                @Override
                public void a(q_2 writer) {
                    writer.a($fields[0], __typename);
                    writer.e((m_2.c_2) $fields[1], id);
                    writer.e((m_2.c_2) $fields[2], tripId);
                    writer.e((m_2.c_2) $fields[3], tripTravelId);
                    writer.f($fields[4], sortOrder);
                    writer.e((m_2.c_2) $fields[5], infoJson);
                    writer.c($fields[6], checkedIn);
                    writer.e((m_2.c_2) $fields[7], createDateTime);
                    writer.e((m_2.c_2) $fields[8], modificationDateTime);
                    writer.f($fields[9], version);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Leg{"
                        + "__typename=" + __typename + ", "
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
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Leg) {
                Leg that = (Leg) o;
                return this.__typename.equals(that.__typename)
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
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.tripId.hashCode();
                h *= 1000003;
                h ^= (tripTravelId == null) ? 0 : tripTravelId.hashCode();
                h *= 1000003;
                h ^= (sortOrder == null) ? 0 : sortOrder.hashCode();
                h *= 1000003;
                h ^= (infoJson == null) ? 0 : infoJson.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so checkedIn changes
                // several bits of h rather than just one.
                h ^= Boolean.valueOf(checkedIn).hashCode();
                h *= 1000003;
                h ^= this.createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                // Same order as in TripTravel: the hash is stored first, then the flag that
                // publishes it.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class LegMapper implements n_2<Leg> {
            @Override
            public Leg a(p_2 reader) {
                final String __typename = reader.a($fields[0]);
                final String id = (String) reader.g((m_2.c_2) $fields[1]);
                final String tripId = (String) reader.g((m_2.c_2) $fields[2]);
                final String tripTravelId = (String) reader.g((m_2.c_2) $fields[3]);
                final Integer sortOrder = reader.e($fields[4]);
                final String infoJson = (String) reader.g((m_2.c_2) $fields[5]);
                final boolean checkedIn = reader.d($fields[6]);
                final String createDateTime = (String) reader.g((m_2.c_2) $fields[7]);
                final String modificationDateTime = (String) reader.g((m_2.c_2) $fields[8]);
                final Integer version = reader.e($fields[9]);
                return new Leg(__typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn, createDateTime, modificationDateTime, version);
            }
        }
    }

    public static class Data implements h_2.a_2 {
        static final m_2[] $fields = new m_2[]{
                m_2.i("updateTripTravel", "updateTripTravel", new f_2<String, Object>(1)
                        .b("input", new f_2<String, Object>(2)
                                .b("kind", "Variable")
                                .b("variableName", "tripTravel")
                                .a())
                        .a(), true, Collections.emptyList())};

        final TripTravel updateTripTravel;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(TripTravel updateTripTravel) {
            // May be null: the response field has true as its fourth argument in $fields, and a(),
            // equals and hashCode each handle a null updateTripTravel.
            this.updateTripTravel = updateTripTravel;
        }

        public TripTravel getUpdateTripTravel() {
            return this.updateTripTravel;
        }

        @Override
        public o_2 a() {
            return new o_2() {
                @Override
                public void a(q_2 writer) {
                    // A null result is written as null instead of calling marshaller() on it.
                    writer.d($fields[0], updateTripTravel != null ? updateTripTravel.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "updateTripTravel=" + updateTripTravel
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.updateTripTravel == null) ? (that.updateTripTravel == null) : this.updateTripTravel.equals(that.updateTripTravel));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With updateTripTravel null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
                // 1000003.
                h ^= (updateTripTravel == null) ? 0 : updateTripTravel.hashCode();
                // The hash is stored before the flag, for the same reason as in TripTravel.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements n_2<Data> {
            final TripTravel.TripTravelMapper tripTravelMapper = new TripTravel.TripTravelMapper();

            @Override
            public Data a(p_2 reader) {
                final TripTravel updateTripTravel = reader.c($fields[0], new p_2.c_2<TripTravel>() {
                    @Override
                    public TripTravel a(p_2 reader) {
                        return tripTravelMapper.a(reader);
                    }
                });
                return new Data(updateTripTravel);
            }
        }
    }
}
