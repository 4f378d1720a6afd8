/*
 * Defines a GraphQL query operation for the Apollo client API. It sends an id, a date, a currency
 * and a list of Journey legs, and reads back one getReservationIndication object with its priced
 * legs. The outer class holds the operation id, the query text and the operation name, and keeps
 * the Variables made by its constructor or by Builder.build(). Variables.marshaller() writes the
 * four inputs for a request, and DataMapper reads a response through ReservationIndicationMapper
 * and LegMapper into Data, ReservationIndication and Leg objects with final fields. Each model
 * class reads and writes its fields by position in a static FIELDS array, so mappers, marshallers
 * and constructors all rely on one index order.
 */
package graphql;

import com.mivovex.type.Journey;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data fills both the raw-data and the wrapped-result type parameters, which is why wrapData can
 * hand its argument back unchanged. Variables carries the inputs the query text declares as $id,
 * $date, $currency and $legs.
 */
public final class GetCheckedInLegsAfterCheckOutUseCase implements com.apollographql.apollo.api.Query<GetCheckedInLegsAfterCheckOutUseCase.Data, GetCheckedInLegsAfterCheckOutUseCase.Data, GetCheckedInLegsAfterCheckOutUseCase.Variables> {
    /**
     * Returned as-is by operationId() and never built or checked elsewhere in this class.
     */
    private static final String OPERATION_ID = "11b877acd20d8ff54a0778e701c19eb299cabec2fa2734bbbc4991b6fd1792a4";

    /**
     * The selection set order here matches the FIELDS arrays of ReservationIndication and Leg
     * entry by entry. Adding, removing or moving a selected field therefore also needs the
     * matching FIELDS entry, constructor parameter, mapper read and marshaller write. The four $
     * variables are filled from the keys Variables puts in its value map and from what its
     * marshaller writes.
     */
    private static final String QUERY_DOCUMENT = "query GetReservationPrices($id: ID!, $date: AWSDateTime!, $currency: String!, $legs: [ReservationIndicationLegInput]!) {\n" +
            "  getReservationIndication(id: $id, date: $date, currency: $currency, legs: $legs) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    travelPrice\n" +
            "    travelPriceRecommended\n" +
            "    travelReservationType\n" +
            "    date\n" +
            "    currency\n" +
            "    validUntil\n" +
            "    legs {\n" +
            "      __typename\n" +
            "      firstClassPrice\n" +
            "      id\n" +
            "      price\n" +
            "      reservationType\n" +
            "      secondClassPrice\n" +
            "      couchettePrice\n" +
            "      sleeperPrice\n" +
            "      bookInAdvance\n" +
            "      linkToCarrier\n" +
            "      extraTextApp\n" +
            "      phoneNumber\n" +
            "      paperTicket\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * The returned name is the one declared after the query keyword in QUERY_DOCUMENT, not the
     * Java class name, so the two strings must be changed together.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        public String name() {
            return "GetReservationPrices";
        }
    };

    /**
     * Set once by the constructor and never replaced, so every call to variables() returns the
     * same object.
     */
    private final GetCheckedInLegsAfterCheckOutUseCase.Variables variables;

    /**
     * The four checks run in parameter order, so when several arguments are null the
     * NullPointerException message names the first one, starting with id. Only the list reference
     * is checked: an empty list is accepted, and null elements are not detected until
     * Variables.marshaller() writes them.
     */
    public GetCheckedInLegsAfterCheckOutUseCase(String id, String date, String currency, List<Journey> legs) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(date, "date == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(legs, "legs == null");
        variables = new Variables(id, date, currency, legs);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns its argument unchanged, because the response data and the wrapped result share the
     * Data type.
     */
    public GetCheckedInLegsAfterCheckOutUseCase.Data wrapData(GetCheckedInLegsAfterCheckOutUseCase.Data data) {
        return data;
    }

    /**
     * Returns a new DataMapper on each call, and each DataMapper builds its own
     * ReservationIndicationMapper and LegMapper, so no mapper state is shared between calls.
     */
    public com.apollographql.apollo.api.ResponseFieldMapper<GetCheckedInLegsAfterCheckOutUseCase.Data> responseFieldMapper() {
        return new GetCheckedInLegsAfterCheckOutUseCase.Data.DataMapper();
    }

    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    public GetCheckedInLegsAfterCheckOutUseCase.Variables variables() {
        return variables;
    }

    /**
     * Returns an empty Builder. The operation can only be built once all four setters have been
     * given non-null values.
     */
    public static GetCheckedInLegsAfterCheckOutUseCase.Builder builder() {
        return new GetCheckedInLegsAfterCheckOutUseCase.Builder();
    }

    /**
     * Collects the four inputs in mutable fields with no checks, so a setter may be called any
     * number of times and the last value wins. Validation happens only in build().
     */
    public static final class Builder {
        private String id;

        private String date;

        private String currency;

        private List<Journey> legs;

        /**
         * Package-private, so code outside this package gets a Builder through builder().
         */
        Builder() {
        }

        /**
         * Stores the value later passed as the id argument and returns this so calls can be
         * chained.
         */
        public GetCheckedInLegsAfterCheckOutUseCase.Builder d(String id) {
            this.id = id;
            return this;
        }

        /**
         * Stores the value later sent as the date variable, and returns this for chaining.
         */
        public GetCheckedInLegsAfterCheckOutUseCase.Builder c(String date) {
            this.date = date;
            return this;
        }

        /**
         * Stores the value later sent as the currency variable, and returns this for chaining.
         */
        public GetCheckedInLegsAfterCheckOutUseCase.Builder b(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Stores the list reference as given, with no copy and no element check, and returns this
         * for chaining.
         */
        public GetCheckedInLegsAfterCheckOutUseCase.Builder e(List<Journey> legs) {
            this.legs = legs;
            return this;
        }

        /**
         * Checks the fields in the order id, date, currency, legs, so the message names the first
         * missing one. The constructor then repeats the same checks before creating the operation.
         */
        public GetCheckedInLegsAfterCheckOutUseCase build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(date, "date == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(legs, "legs == null");
            return new GetCheckedInLegsAfterCheckOutUseCase(id, date, currency, legs);
        }
    }

    /**
     * Holds the four inputs in two forms: a name-to-value map, and a marshaller that writes them
     * for the request body. The keys in both must match the variable names in QUERY_DOCUMENT.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String id;

        private final String date;

        private final String currency;

        private final List<Journey> legs;

        /**
         * A LinkedHashMap keeps the insertion order id, date, currency, legs. Being transient, it
         * is left out of Java serialization of a Variables instance.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Does no null checks of its own. It relies on the outer constructor, the only caller
         * shown, having checked all four arguments first.
         */
        Variables(String id, String date, String currency, List<Journey> legs) {
            this.id = id;
            this.date = date;
            this.currency = currency;
            this.legs = legs;
            valueMap.put("id", id);
            valueMap.put("date", date);
            valueMap.put("currency", currency);
            valueMap.put("legs", legs);
        }

        /**
         * Writes id, date and currency as plain strings, including date, which the query declares
         * as AWSDateTime!. The legs list is written through a ListWriter, so nothing is read from
         * the list until the writer runs.
         */
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    writer.writeString("id", id);
                    writer.writeString("date", date);
                    writer.writeString("currency", currency);
                    writer.writeList("legs", new com.apollographql.apollo.api.InputFieldWriter.ListWriter() {
                        public void write(com.apollographql.apollo.api.InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
                            for (Journey leg : legs) {
                                // Each Journey is written as a list item through its own
                                // marshaller, as the ReservationIndicationLegInput objects the
                                // query declares. An empty list is written as
                                // an empty list. A null element throws NullPointerException when
                                // this writer runs, not when Variables is built.
                                listItemWriter.writeObject(leg.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Wraps the backing map in an unmodifiable view on each call, so callers who try to put or
         * remove entries get UnsupportedOperationException. The map itself is never changed after
         * the constructor.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Top-level result of the operation. It holds the single getReservationIndication object,
     * which may be null.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The only entry maps the response key getReservationIndication and binds each of its four
         * arguments to the query variable of the same name, as a kind/variableName pair. Unlike
         * the ReservationIndication scalars, it is built with the optional flag true.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
                com.apollographql.apollo.api.ResponseField.forObject("getReservationIndication", "getReservationIndication", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(4)
                                .put("date", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "date")
                                        .build())
                .put("legs", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "legs")
                        .build())
                .put("currency", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "currency")
                        .build())
                .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "id")
                        .build()).build(), true, Collections.emptyList())
        };

        /**
         * May be null. The marshaller, equals and hashCode below all check for null before using
         * it.
         */
        private final ReservationIndication getReservationIndication;

        /**
         * Built on the first toString() call and reused after that. This works because the field
         * it prints is final.
         */
        private volatile String cachedString;

        /**
         * Meaningful only once hashCodeComputed is true; before that it holds the int default of
         * 0.
         */
        private volatile int cachedHashCode;

        /**
         * Set only after cachedHashCode has been written, so a reader that sees true also sees the
         * stored hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(ReservationIndication getReservationIndication) {
            this.getReservationIndication = getReservationIndication;
        }

        /**
         * Writes the object field at FIELDS[0]. When getReservationIndication is null it passes a
         * null marshaller, so the field is written as null instead of failing.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], getReservationIndication != null ? getReservationIndication.marshaller() : null);
                }
            };
        }

        /**
         * The accessor is named reservationIndication(), while the field and the response key are
         * getReservationIndication.
         */
        public GetCheckedInLegsAfterCheckOutUseCase.ReservationIndication reservationIndication() {
            return getReservationIndication;
        }

        /**
         * Two threads may each build the string the first time. Because the field is final, both
         * results are equal and either can be the one kept.
         */
        public String toString() {
            if (cachedString == null) {
                cachedString = "Data{" +
                        "getReservationIndication=" + getReservationIndication +
                        "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            // Identity is checked first so that an object equals itself without comparing fields.
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null reservation indications are equal. A null on only one
                // side makes them unequal.
                return (this.getReservationIndication == null) ? (that.getReservationIndication == null) : this.getReservationIndication.equals(that.getReservationIndication);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-then-XOR scheme as the nested classes. With a null
            // reservation indication: h = 1 * 1000003 = 1000003, XOR 0 leaves 1000003, and that
            // value is cached.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (getReservationIndication == null) ? 0 : getReservationIndication.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the top-level getReservationIndication object and passes its fields to a
         * ReservationIndicationMapper made once per DataMapper.
         */
        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            final GetCheckedInLegsAfterCheckOutUseCase.ReservationIndication.ReservationIndicationMapper reservationIndicationMapper = new GetCheckedInLegsAfterCheckOutUseCase.ReservationIndication.ReservationIndicationMapper();

            /**
             * The ObjectReader is called with a reader positioned inside the
             * getReservationIndication object and hands it to the nested mapper. Whatever
             * readObject returns is passed straight to the Data constructor.
             */
            public GetCheckedInLegsAfterCheckOutUseCase.Data map(com.apollographql.apollo.api.ResponseReader reader) {
                return new GetCheckedInLegsAfterCheckOutUseCase.Data(reader.readObject(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<ReservationIndication>() {
                    @Override
                    public ReservationIndication read(com.apollographql.apollo.api.ResponseReader reader) {
                        return reservationIndicationMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * One reservation indication from the response: prices and types as strings, dates as
     * AWSDateTime strings, and the list of Leg objects.
     */
    public static class ReservationIndication {

        /**
         * Entry order follows the selection set in QUERY_DOCUMENT, and both the marshaller and
         * ReservationIndicationMapper address entries by index 0 to 8. Only travelPriceRecommended
         * and validUntil are flagged optional, matching the two fields the constructor leaves
         * unchecked.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("travelPrice",  "travelPrice", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("travelPriceRecommended", "travelPriceRecommended", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("travelReservationType", "travelReservationType", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("date", "date", null, false, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("currency", "currency", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("validUntil", "validUntil", null, true, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("legs", "legs", null, false, Collections.emptyList())
        };

        /**
         * Filled from the __typename response key.
         */
        final String typename;

        final String id;

        final String travelPrice;

        final String travelPriceRecommended;

        final String travelReservationType;

        final String date;

        final String currency;

        final String validUntil;

        /**
         * Holds the list reference the mapper or caller supplied. It is compared with List.equals
         * and hashed with List.hashCode, so element order affects both.
         */
        final List<GetCheckedInLegsAfterCheckOutUseCase.Leg> legs;

        private volatile String cachedString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public ReservationIndication(String typename, String id, String travelPrice,
                                      String travelPriceRecommended,
                                     String travelReservationType,
                                     String date,
                                     String currency,
                                     String validUntil,
                                     List<GetCheckedInLegsAfterCheckOutUseCase.Leg> legs) {
            // Only travelPriceRecommended and validUntil are stored without com.apollographql.apollo.api.internal.Utils.checkNotNull. date and
            // validUntil are AWSDateTime values kept as strings. Prices stay as the strings
            // received, with no parsing here.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.travelPrice = com.apollographql.apollo.api.internal.Utils.checkNotNull(travelPrice, "travelPrice == null");
            // May be null. It is written, compared and hashed with null handling.
            this.travelPriceRecommended = travelPriceRecommended;
            this.travelReservationType = com.apollographql.apollo.api.internal.Utils.checkNotNull(travelReservationType, "travelReservationType == null");
            this.date = com.apollographql.apollo.api.internal.Utils.checkNotNull(date, "date == null");
            this.currency = com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
            // May be null. The marshaller passes it to writeCustom unchanged.
            this.validUntil = validUntil;
            this.legs = com.apollographql.apollo.api.internal.Utils.checkNotNull(legs, "legs == null");
        }

        public String currency() {
            return currency;
        }

        public String id() {
            return id;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<GetCheckedInLegsAfterCheckOutUseCase.Leg> legs() {
            return legs;
        }

        /**
         * Writes the nine fields in FIELDS index order, choosing string, custom or list writes to
         * match how each entry was built.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The com.apollographql.apollo.api.ResponseField.CustomTypeField casts are applied only at indices 1, 5 and 7, which are the
                    // entries built with com.apollographql.apollo.api.ResponseField.forCustomType and a CustomType. The mapper casts the same
                    // indices, so keep casts and com.apollographql.apollo.api.ResponseField.forCustomType entries in step when changing FIELDS.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeString(FIELDS[2], travelPrice);
                    writer.writeString(FIELDS[3], travelPriceRecommended);
                    writer.writeString(FIELDS[4], travelReservationType);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5], date);
                    writer.writeString(FIELDS[6], currency);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7], validUntil);
                    // Each list element is cast to Leg and written through that Leg's own
                    // marshaller. A non-Leg element in the list would throw ClassCastException
                    // here.
                    writer.writeList(FIELDS[8], legs, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((GetCheckedInLegsAfterCheckOutUseCase.Leg) item).marshaller());
                        }
                    });
                }
            };
        }

        public String travelPrice() {
            return travelPrice;
        }

        public String travelPriceRecommended() {
            return travelPriceRecommended;
        }

        public String travelReservationType() {
            return travelReservationType;
        }

        public String validUntil() {
            return validUntil;
        }

        /**
         * The label printed is GetReservationIndication, the response key, not the class name. The
         * string is built once and reused.
         */
        public String toString() {
            if (cachedString == null) {
                cachedString = "GetReservationIndication{"
                        + "__typename=" + typename
                        + ", id=" + id
                        + ", travelPrice=" + travelPrice
                        + ", travelPriceRecommended=" + travelPriceRecommended
                        + ", travelReservationType=" + travelReservationType
                        + ", date=" + date
                        + ", currency=" + currency
                        + ", validUntil=" + validUntil
                        + ", legs=" + legs
                        + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Any ReservationIndication, including a subclass instance, passes this check, and the
            // field comparison then decides equality.
            if (o instanceof ReservationIndication) {
                ReservationIndication that = (ReservationIndication) o;
                // Fields the constructor passes through com.apollographql.apollo.api.internal.Utils.checkNotNull are compared with no null guard,
                // so a null in one of them would throw NullPointerException here. Only
                // travelPriceRecommended and validUntil are compared null-safely. legs is compared
                // with List.equals, so the order of legs matters.
                return (this.typename.equals(that.typename)) && (this.id.equals(that.id)) && (this.travelPrice.equals(that.travelPrice)) && ((this.travelPriceRecommended == null) ? (that.travelPriceRecommended == null) : this.travelPriceRecommended.equals(that.travelPriceRecommended)) && (this.travelReservationType.equals(that.travelReservationType)) && (this.date.equals(that.date)) && (this.currency.equals(that.currency)) && ((this.validUntil == null) ? (that.validUntil == null) : this.validUntil.equals(that.validUntil)) && (this.legs.equals(that.legs));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Seeds h with 1 and, for each of the nine fields in declaration order, multiplies by
            // 1000003 and XORs the field's hash, treating a null in the two optional fields as 0.
            // int overflow wraps silently, which is expected here. Swapping two fields changes the
            // result, because each field is mixed in at a different step.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= travelPrice.hashCode();
                h *= 1000003;
                h ^= (travelPriceRecommended == null) ? 0 : travelPriceRecommended.hashCode();
                h *= 1000003;
                h ^= travelReservationType.hashCode();
                h *= 1000003;
                h ^= date.hashCode();
                h *= 1000003;
                h ^= currency.hashCode();
                h *= 1000003;
                h ^= (validUntil == null) ? 0 : validUntil.hashCode();
                h *= 1000003;
                h ^= legs.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * One LegMapper is created per ReservationIndicationMapper and reused for every leg in a
         * response.
         */
        public static final class ReservationIndicationMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetCheckedInLegsAfterCheckOutUseCase.ReservationIndication> {
            final GetCheckedInLegsAfterCheckOutUseCase.Leg.LegMapper legMapper = new GetCheckedInLegsAfterCheckOutUseCase.Leg.LegMapper();

            public GetCheckedInLegsAfterCheckOutUseCase.ReservationIndication map(com.apollographql.apollo.api.ResponseReader reader) {
                // Java evaluates the constructor arguments left to right, so the reader reads
                // FIELDS[0] through FIELDS[8] in order, and each value lands on the constructor
                // parameter at the same position. The custom-type reads are cast to String, so an
                // ID or AWSDateTime adapter that returns another type would throw
                // ClassCastException here.
                return new GetCheckedInLegsAfterCheckOutUseCase.ReservationIndication(reader.readString(FIELDS[0]),
                        (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]),
                        reader.readString(FIELDS[2]),
                        reader.readString(FIELDS[3]),
                        reader.readString(FIELDS[4]),
                        (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5]),
                        reader.readString(FIELDS[6]),
                        (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7]),
                        reader.readList(FIELDS[8], new com.apollographql.apollo.api.ResponseReader.ListReader<GetCheckedInLegsAfterCheckOutUseCase.Leg>() {
                            // Called once per list element. It opens the element as an object and
                            // lets legMapper read its fields.
                            @Override
                            public GetCheckedInLegsAfterCheckOutUseCase.Leg read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                                return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetCheckedInLegsAfterCheckOutUseCase.Leg>() {
                                    @Override
                                    public GetCheckedInLegsAfterCheckOutUseCase.Leg read(com.apollographql.apollo.api.ResponseReader reader) {
                                        // The reader passed here is scoped to one leg object, so
                                        // LegMapper's FIELDS indices refer to that leg's keys.
                                        return legMapper.map(reader);
                                    }
                                });
                            }
                        }));
            }
        }
    }

    /**
     * One priced leg inside a reservation indication. Only four fields are required; the other
     * nine, including the Boolean paperTicket, may be null.
     */
    public static class Leg {

        /**
         * marshaller() and LegMapper address these entries by position, as with
         * ReservationIndication.FIELDS. id sits at index 2, after firstClassPrice, matching the
         * Leg constructor's parameter order. paperTicket at index 12 is the only entry built with
         * com.apollographql.apollo.api.ResponseField.forBoolean and the only Boolean; the others are read and written as strings. Every entry
         * except __typename, id, price and reservationType has the flag true, and those four are
         * the ones the constructor passes through com.apollographql.apollo.api.internal.Utils.checkNotNull.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("firstClassPrice", "firstClassPrice", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("price", "price", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("reservationType", "reservationType", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("secondClassPrice", "secondClassPrice", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("couchettePrice", "couchettePrice", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("sleeperPrice", "sleeperPrice", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("bookInAdvance", "bookInAdvance", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("linkToCarrier", "linkToCarrier", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("extraTextApp", "extraTextApp", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forBoolean("paperTicket", "paperTicket", null, true, Collections.emptyList())
        };

        /**
         * Filled from __typename and required, as are id, price and reservationType.
         */
        final String typename;

        final String firstClassPrice;

        final String id;

        final String price;

        final String reservationType;

        final String secondClassPrice;

        final String couchettePrice;

        final String sleeperPrice;

        final String bookInAdvance;

        final String linkToCarrier;

        final String extraTextApp;

        final String phoneNumber;

        /**
         * A boxed Boolean, so null can stand for an absent value next to true and false.
         */
        final Boolean paperTicket;

        private volatile String cachedString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Leg(String typename,
                    String firstClassPrice,
                    String id,
                    String price,
                    String reservationType,
                    String secondClassPrice,
                    String couchettePrice,
                    String sleeperPrice,
                    String bookInAdvance,
                    String linkToCarrier,
                    String extraTextApp,
                    String phoneNumber,
                    Boolean paperTicket) {
            // Only typename, id, price and reservationType pass through com.apollographql.apollo.api.internal.Utils.checkNotNull; the other nine
            // fields may be null.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            // May be null. It is read and written at FIELDS[1], between __typename and id.
            this.firstClassPrice = firstClassPrice;
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.price = com.apollographql.apollo.api.internal.Utils.checkNotNull(price, "price == null");
            this.reservationType = com.apollographql.apollo.api.internal.Utils.checkNotNull(reservationType, "reservationType == null");
            this.secondClassPrice = secondClassPrice;
            this.couchettePrice = couchettePrice;
            this.sleeperPrice = sleeperPrice;
            this.bookInAdvance = bookInAdvance;
            this.linkToCarrier = linkToCarrier;
            this.extraTextApp = extraTextApp;
            this.phoneNumber = phoneNumber;
            this.paperTicket = paperTicket;
        }

        public String bookInAdvance() {
            return bookInAdvance;
        }

        public String couchettePrice() {
            return couchettePrice;
        }

        public String extraTextApp() {
            return extraTextApp;
        }

        public String firstClassPrice() {
            return firstClassPrice;
        }

        public String id() {
            return id;
        }

        /**
         * Compares all thirteen fields. The four required ones use plain equals; the nine optional
         * ones count two nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Any Leg instance passes this check, and the field comparison then decides equality.
            if (o instanceof Leg) {
                Leg that = (Leg) o;
                return (this.typename.equals(that.typename)) && ((this.firstClassPrice == null) ? (that.firstClassPrice == null) : this.firstClassPrice.equals(that.firstClassPrice)) && (this.id.equals(that.id)) && (this.price.equals(that.price)) && (this.reservationType.equals(that.reservationType)) && ((this.secondClassPrice == null) ? (that.secondClassPrice == null) : this.secondClassPrice.equals(that.secondClassPrice)) && ((this.couchettePrice == null) ? (that.couchettePrice == null) : this.couchettePrice.equals(that.couchettePrice)) && ((this.sleeperPrice == null) ? (that.sleeperPrice == null) : this.sleeperPrice.equals(that.sleeperPrice)) && ((this.bookInAdvance == null) ? (that.bookInAdvance == null) : this.bookInAdvance.equals(that.bookInAdvance)) && ((this.linkToCarrier == null) ? (that.linkToCarrier == null) : this.linkToCarrier.equals(that.linkToCarrier)) && ((this.extraTextApp == null) ? (that.extraTextApp == null) : this.extraTextApp.equals(that.extraTextApp)) && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber)) && ((this.paperTicket == null) ? (that.paperTicket == null) : this.paperTicket.equals(that.paperTicket));
            }
            return false;
        }

        public String linkToCarrier() {
            return linkToCarrier;
        }

        /**
         * Writes the thirteen fields in FIELDS order. id goes through writeCustom with the ID
         * custom type, and paperTicket through writeBoolean; every other field is written as a
         * string.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], firstClassPrice);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField)FIELDS[2], id);
                    writer.writeString(FIELDS[3], price);
                    writer.writeString(FIELDS[4], reservationType);
                    writer.writeString(FIELDS[5], secondClassPrice);
                    writer.writeString(FIELDS[6], couchettePrice);
                    writer.writeString(FIELDS[7], sleeperPrice);
                    writer.writeString(FIELDS[8], bookInAdvance);
                    writer.writeString(FIELDS[9], linkToCarrier);
                    writer.writeString(FIELDS[10], extraTextApp);
                    writer.writeString(FIELDS[11], phoneNumber);
                    // A null paperTicket is passed through as null, not converted to false.
                    writer.writeBoolean(FIELDS[12], paperTicket);
                }
            };
        }

        public Boolean paperTicket() {
            return paperTicket;
        }

        @Override
        public int hashCode() {
            // Mixes the thirteen fields in declaration order with the same
            // multiply-by-1000003-then-XOR step as ReservationIndication, treating null optional
            // fields as 0. For paperTicket, Boolean.TRUE adds 1231, Boolean.FALSE adds 1237 and
            // null adds 0, so all three give different results.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (firstClassPrice == null) ? 0 : firstClassPrice.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= price.hashCode();
                h *= 1000003;
                h ^= reservationType.hashCode();
                h *= 1000003;
                h ^= (secondClassPrice == null) ? 0 : secondClassPrice.hashCode();
                h *= 1000003;
                h ^= (couchettePrice == null) ? 0 : couchettePrice.hashCode();
                h *= 1000003;
                h ^= (sleeperPrice == null) ? 0 : sleeperPrice.hashCode();
                h *= 1000003;
                h ^= (bookInAdvance == null) ? 0 : bookInAdvance.hashCode();
                h *= 1000003;
                h ^= (linkToCarrier == null) ? 0 : linkToCarrier.hashCode();
                h *= 1000003;
                h ^= (extraTextApp == null) ? 0 : extraTextApp.hashCode();
                h *= 1000003;
                h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
                h *= 1000003;
                h ^= (paperTicket == null) ? 0 : paperTicket.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public String phoneNumber() {
            return phoneNumber;
        }

        public String price() {
            return price;
        }

        public String reservationType() {
            return reservationType;
        }

        public String secondClassPrice() {
            return secondClassPrice;
        }

        public String sleeperPrice() {
            return sleeperPrice;
        }

        /**
         * Built on the first call and cached, listing every field, with optional ones shown as
         * null when absent.
         */
        public String toString() {
            if (cachedString == null) {
                cachedString = "Leg{"
                        + "__typename=" + typename
                        + ", firstClassPrice=" + firstClassPrice
                        + ", id=" + id
                        + ", price=" + price
                        + ", reservationType=" + reservationType
                        + ", secondClassPrice=" + secondClassPrice
                        + ", couchettePrice=" + couchettePrice
                        + ", sleeperPrice=" + sleeperPrice
                        + ", bookInAdvance=" + bookInAdvance
                        + ", linkToCarrier=" + linkToCarrier
                        + ", extraTextApp=" + extraTextApp
                        + ", phoneNumber=" + phoneNumber
                        + ", paperTicket=" + paperTicket
                        + "}";
            }
            return cachedString;
        }

        /**
         * Has no state and no nested mapper, since every Leg field is a scalar.
         */
        public static final class LegMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Leg> {

            public Leg map(com.apollographql.apollo.api.ResponseReader reader) {
                // Arguments are evaluated left to right, so FIELDS[0] to FIELDS[12] are read in
                // order and match the Leg constructor's parameter order. If the response lacks a
                // required field, the constructor throws NullPointerException with that field's
                // message.
                return new Leg(reader.readString(FIELDS[0]),
                        reader.readString(FIELDS[1]),
                        (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]),
                        reader.readString(FIELDS[3]),
                        reader.readString( FIELDS[4]),
                        reader.readString(FIELDS[5]),
                        reader.readString(FIELDS[6]),
                        reader.readString(FIELDS[7]),
                        reader.readString(FIELDS[8]),
                        reader.readString(FIELDS[9]),
                        reader.readString(FIELDS[10]),
                        reader.readString(FIELDS[11]),
                        reader.readBoolean(FIELDS[12])
                );
            }

        }
    }

}
