/*
 * Defines a single GraphQL mutation that sends a TripTravelInput under the variable tripTravel and
 * turns the updateTripTravel result into immutable value objects. A caller creates the operation
 * through the constructor or through Builder. The Operation methods then expose a fixed id, the
 * document, the name and a Variables object whose marshaller writes the input. A response is read
 * top-down: DataMapper reads the updateTripTravel object through TripTravelMapper, which reads
 * every list item through LegMapper. Data, TripTravel and Leg can each be written back out by
 * their marshaller. Each of these classes shares its ResponseField array by position between its
 * mapper and its marshaller, and caches toString and hashCode after the first call.
 */
package app.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.mivovex.type.CustomType;
import com.mivovex.type.TripTravelInput;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UpdateTripTravelMutation implements com.apollographql.apollo.api.Mutation<UpdateTripTravelMutation.Data, UpdateTripTravelMutation.Data, UpdateTripTravelMutation.Variables> {
    /**
     * Fixed identifier string that operationId() returns unchanged for every instance; no code
     * here builds it from QUERY_DOCUMENT.
     */
    private static final String OPERATION_ID = "2500aadd8936d61d0a7050449e7da7b0e56cd2d7c4af4b6f18efa2e5ebb383a5";

    /**
     * Selects the same fields, in the same order, as TripTravel.FIELDS and, inside legs, as
     * Leg.$fields. A field added here is never read unless it also gets a ResponseField entry, a
     * constructor parameter, a mapper line and a marshaller line. The $tripTravel variable name
     * must stay equal to the key that Variables puts in valueMap and to the variableName in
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
     * One shared anonymous OperationName whose name() gives the same text as the operation name in
     * QUERY_DOCUMENT, so the two should be renamed together.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateTripTravel";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() hands out this same object
     * for the life of the operation.
     */
    private final Variables variables;

    /**
     * tripTravel goes through the same Utils.checkNotNull check as Builder.build(). The Variables built here
     * are returned unchanged by every call to e().
     */
    public UpdateTripTravelMutation(TripTravelInput tripTravel) {
        Utils.checkNotNull(tripTravel, "tripTravel == null");
        variables = new UpdateTripTravelMutation.Variables(tripTravel);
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
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Data is used for both of the Mutation's first two type parameters, so no conversion is
     * needed: the parsed Data is passed back as it is.
     */
    @Override
    public UpdateTripTravelMutation.Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * A new DataMapper, and with it a new TripTravelMapper and LegMapper, is created on each call.
     * Mapper instances are therefore not shared between calls made through this method.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable holder that collects tripTravel before build(). Its constructor is package-private,
     * so code outside the package obtains it through builder().
     */
    public static final class Builder {

        private TripTravelInput tripTravel;

        Builder() {
        }

        /**
         * May be called any number of times, and the last value wins. Passing null is accepted
         * here and only rejected later by build().
         */
        public Builder tripTravel(TripTravelInput tripTravel) {
            this.tripTravel = tripTravel;
            return this;
        }

        /**
         * An unset tripTravel is still null here and goes through Utils.checkNotNull with the same message as
         * the constructor.
         */
        public UpdateTripTravelMutation build() {
            Utils.checkNotNull(tripTravel, "tripTravel == null");
            return new UpdateTripTravelMutation(tripTravel);
        }
    }

    /**
     * Carries the single tripTravel variable in two forms: a map for valueMap() and a marshaller
     * that writes the input when the request is serialized.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, and it only ever holds the one "tripTravel" entry
         * put by the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final TripTravelInput tripTravel;

        Variables(TripTravelInput tripTravel) {
            this.tripTravel = tripTravel;
            this.valueMap.put("tripTravel", tripTravel);
        }

        /**
         * Returns a read-only view of the backing map, so callers cannot add, remove or replace
         * variables; any call that tries to change it throws UnsupportedOperationException.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Each call returns a new marshaller that writes the input object under the key
            // "tripTravel". It delegates the input's own fields to tripTravel.marshaller(), so
            // this class never lists them.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    writer.writeObject("tripTravel", tripTravel.marshaller());
                }
            };
        }
    }

    /**
     * Immutable result of the mutation. Its constructor rejects null for the required fields, its
     * mapper reads from a response and its marshaller writes the same fields back in FIELDS order.
     */
    public static class TripTravel {
        /**
         * marshaller() and TripTravelMapper use indexes into this array by position. Inserting or
         * reordering an entry shifts FIELDS[n] in both places and pairs values with the wrong
         * field. The fourth argument is false exactly for the fields the constructor passes
         * through Utils.checkNotNull, plus the primitive type.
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

                ResponseField.forInt("version", "version", null, true, Collections.emptyList())};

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

        /**
         * $toString, $hashCode and $hashCodeMemoized are lazily filled caches. They are volatile
         * so that a value stored by one thread is seen by others. All fields are final, so a
         * cached value never has to be invalidated.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Required fields pass through Utils.checkNotNull, so a response that lacks one fails here
         * instead of producing a half-filled object. optionsJson, infoJson, legs,
         * modificationDateTime and version may be null, and type is a primitive that always holds
         * a value.
         */
        public TripTravel(String __typename, String id, String tripId, String from, String to, String optionsJson, String infoJson, List<Leg> legs, String date, int type, String createDateTime, String modificationDateTime, Integer version) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.tripId = Utils.checkNotNull(tripId, "tripId == null");
            this.from = Utils.checkNotNull(from, "from == null");
            this.to = Utils.checkNotNull(to, "to == null");
            this.optionsJson = optionsJson;
            this.infoJson = infoJson;
            this.legs = legs;
            this.date = Utils.checkNotNull(date, "date == null");
            this.type = type;
            this.createDateTime = Utils.checkNotNull(createDateTime, "createDateTime == null");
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

        /**
         * Each call returns a new marshaller that writes every field in FIELDS order. id, tripId,
         * the two JSON fields and the three date-time fields go through writeCustom so that their
         * CustomType is kept; the rest use the plain string, int and list writers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], tripId);
                    writer.writeString(FIELDS[3], from);
                    writer.writeString(FIELDS[4], to);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], optionsJson);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], infoJson);
                    // Each leg is written as a nested object through that Leg's own marshaller.
                    // The cast to Leg holds because legs is declared as List<Leg>.
                    writer.writeList(FIELDS[7], legs, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Leg) value).marshaller());
                        }
                    });
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], date);
                    writer.writeInt(FIELDS[9], type);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], modificationDateTime);
                    // version is an Integer that may be null, and it is passed to writeInt as it
                    // is, matching the nullable entry in FIELDS[12].
                    writer.writeInt(FIELDS[12], version);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built on the first call only. If two threads race, both build it from
            // the same final fields and store their result, and later calls return the stored
            // string without rebuilding.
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
            // instanceof also accepts subclasses of TripTravel, because the class is not final.
            // The comparison then covers all thirteen fields, including the nested legs list,
            // which is compared with List.equals.
            if (o instanceof TripTravel) {
                TripTravel that = (TripTravel) o;
                // Plain equals is used only on fields the constructor passes through Utils.checkNotNull. The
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
            // The hash starts at 1; for each field in declaration order it is multiplied by
            // 1000003 and then XORed with that field's hash, and a null field contributes 0. Int
            // overflow simply wraps. With this scheme, two objects that are equal under equals get
            // the same hash.
            if (!$hashCodeMemoized) {
                int h = 1;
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
                // type is XORed in as its raw int value, not through a hashCode call. For example,
                // type 2 (binary 10) flips bit 1 of the running product.
                h ^= this.type;
                h *= 1000003;
                h ^= this.createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                // The hash is stored before the flag is set, and both fields are volatile. A
                // thread that sees $hashCodeMemoized as true therefore also sees the finished
                // $hashCode and never returns the default 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads one TripTravel from the reader in FIELDS order and builds it through the public
         * constructor. The null checks for required fields therefore apply to every object read
         * from a response.
         */
        public static final class TripTravelMapper implements ResponseFieldMapper<TripTravel> {
            /**
             * A single LegMapper is created with this mapper and reused for every item of every
             * legs list that this mapper reads.
             */
            final Leg.LegMapper legMapper = new Leg.LegMapper();

            @Override
            public TripTravel map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Custom-scalar entries (ID, AWSJSON, AWSDATETIME) are read through a cast to
                // ResponseField.CustomTypeField and then cast to String. The marshaller writes them through the same
                // cast, so a new custom-scalar field needs both casts.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String tripId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String from = reader.readString(FIELDS[3]);
                final String to = reader.readString(FIELDS[4]);
                final String optionsJson = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String infoJson = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
                // readList calls the ListReader once per element. Each element is read as a nested
                // object and handed to legMapper, so a Leg is built through the same null checks
                // as a directly constructed one.
                final List<Leg> legs = reader.readList(FIELDS[7], new ResponseReader.ListReader<Leg>() {
                    @Override
                    public Leg read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Leg>() {
                            @Override
                            public Leg read(ResponseReader reader) {
                                return legMapper.map(reader);
                            }
                        });
                    }
                });
                final String date = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                final int type = reader.readInt(FIELDS[9]);
                final String createDateTime = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                final String modificationDateTime = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
                final Integer version = reader.readInt(FIELDS[12]);
                // Arguments are passed in the constructor's parameter order, which matches FIELDS
                // order. Swapping two String arguments, for example from and to, would still
                // compile but would store the wrong values.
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
         * constructor passes through Utils.checkNotNull and for the primitive checkedIn.
         */
        static final ResponseField[] $fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),

                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),

                ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),

                ResponseField.forCustomType("tripTravelId", "tripTravelId", null, true, CustomType.ID, Collections.emptyList()),

                ResponseField.forInt("sortOrder", "sortOrder", null, true, Collections.emptyList()),

                ResponseField.forCustomType("infoJson", "infoJson", null, true, CustomType.AWSJSON, Collections.emptyList()),

                ResponseField.forBoolean("checkedIn", "checkedIn", null, false, Collections.emptyList()),

                ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),

                ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),

                ResponseField.forInt("version", "version", null, true, Collections.emptyList())};

        /**
         * __typename, id, tripId and createDateTime are required and checked in the constructor.
         * The other reference fields may be null, and checkedIn is a primitive.
         */
        final String __typename;

        final String id;

        final String tripId;

        /**
         * Although deprecated, tripTravelId is still selected in QUERY_DOCUMENT, read by
         * LegMapper, written by marshaller() and included in equals and hashCode. Removing it
         * means changing all of these places together with $fields.
         */
        @Deprecated
        final String tripTravelId;

        final Integer sortOrder;

        final String infoJson;

        /**
         * As a primitive boolean, checkedIn cannot be null. Its $fields entry is therefore marked
         * non-nullable even though the constructor does not check it.
         */
        final boolean checkedIn;

        final String createDateTime;

        final String modificationDateTime;

        final Integer version;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only __typename, id, tripId and createDateTime go through Utils.checkNotNull. A Leg read
         * from a response that lacks one of these fails at that check.
         */
        public Leg(String __typename, String id, String tripId, @Deprecated String tripTravelId,
                   Integer sortOrder, String infoJson, boolean checkedIn, String createDateTime,
                   String modificationDateTime, Integer version) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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

        /**
         * Writes all ten fields in $fields order. The ID, JSON and date-time fields use
         * writeCustom with the CustomTypeField cast so that their scalar type is kept, and
         * checkedIn uses writeBoolean.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[2], tripId);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[3], tripTravelId);
                    writer.writeInt($fields[4], sortOrder);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[5], infoJson);
                    writer.writeBoolean($fields[6], checkedIn);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[7], createDateTime);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[8], modificationDateTime);
                    writer.writeInt($fields[9], version);
                }
            };
        }

        @Override
        public String toString() {
            // Built once and then reused, in the same way as the TripTravel cache. Because it is
            // built from final fields, a race at worst builds the same text twice.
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
                // The four checked fields and the primitive checkedIn are compared directly. Each
                // nullable field treats two nulls as equal and otherwise uses equals. This matches
                // hashCode, which gives 0 for each null.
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
            // Uses the same multiply-by-1000003-then-XOR scheme as TripTravel over the ten fields
            // in declaration order.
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
                // checkedIn is boxed so that its hash can be used: Boolean.hashCode is 1231 for
                // true and 1237 for false, so the two states give different contributions.
                h ^= Boolean.valueOf(checkedIn).hashCode();
                h *= 1000003;
                h ^= this.createDateTime.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless mapper that reads one Leg in $fields order. TripTravelMapper holds one
         * instance and reuses it for every list item.
         */
        public static final class LegMapper implements ResponseFieldMapper<Leg> {
            @Override
            public Leg map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
                final String tripId = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
                // tripTravelId, infoJson and modificationDateTime may come back null. Casting null
                // to String is allowed, and the constructor accepts null for all three.
                final String tripTravelId = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
                final Integer sortOrder = reader.readInt($fields[4]);
                final String infoJson = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[5]);
                // checkedIn is held as a primitive, so the value read here is stored directly with
                // no null state kept. This matches the non-nullable entry in $fields[6].
                final boolean checkedIn = reader.readBoolean($fields[6]);
                final String createDateTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[7]);
                final String modificationDateTime = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[8]);
                final Integer version = reader.readInt($fields[9]);
                return new Leg(__typename, id, tripId, tripTravelId, sortOrder, infoJson, checkedIn, createDateTime, modificationDateTime, version);
            }
        }
    }

    /**
     * Top-level response holder with one field. It is the object that wrapData returns and that
     * responseFieldMapper produces.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map binds the field's "input" argument to the operation variable named
         * "tripTravel". It mirrors updateTripTravel(input: $tripTravel) in QUERY_DOCUMENT and must
         * match the key used in Variables.valueMap. The field is marked nullable, so an absent
         * result is allowed.
         */
        static final ResponseField[] $fields = new ResponseField[]{
                ResponseField.forObject("updateTripTravel", "updateTripTravel", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "tripTravel")
                                .build())
                        .build(), true, Collections.emptyList())};

        final TripTravel updateTripTravel;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * No null check is made here, because updateTripTravel is nullable. A response without the
         * object still produces a Data, whose getter then returns null.
         */
        public Data(TripTravel updateTripTravel) {
            this.updateTripTravel = updateTripTravel;
        }

        public TripTravel getUpdateTripTravel() {
            return this.updateTripTravel;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When updateTripTravel is null, null is passed in place of a marshaller, so
                    // the field is written as null instead of calling marshaller() on a null
                    // reference.
                    writer.writeObject($fields[0], updateTripTravel != null ? updateTripTravel.marshaller() : null);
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
                // Two Data objects are equal when both results are null, or when their TripTravel
                // values are equal under TripTravel.equals.
                return ((this.updateTripTravel == null) ? (that.updateTripTravel == null) : this.updateTripTravel.equals(that.updateTripTravel));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked case: with a null result, h becomes 1 * 1000003 = 1000003, XOR 0 leaves
            // 1000003. A non-null result gives 1000003 XOR that TripTravel's hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (updateTripTravel == null) ? 0 : updateTripTravel.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Entry point for reading a response. It owns one TripTravelMapper, which in turn owns one
         * LegMapper, so a single DataMapper reuses both nested mappers.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final TripTravel.TripTravelMapper tripTravelMapper = new TripTravel.TripTravelMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject hands the nested object's reader to tripTravelMapper. The result is
                // stored in Data as it is, so a null result from the reader becomes a Data with a
                // null updateTripTravel.
                final TripTravel updateTripTravel = reader.readObject($fields[0], new ResponseReader.ObjectReader<TripTravel>() {
                    @Override
                    public TripTravel read(ResponseReader reader) {
                        return tripTravelMapper.map(reader);
                    }
                });
                return new Data(updateTripTravel);
            }
        }
    }
}
