/*
 * Defines a GraphQL query that calls getPaperPasses with a required integer limit and an optional
 * nextFrom string, and turns the JSON response into immutable value objects. A query is built
 * either by the constructor or by the Builder, and both fix the Variables at construction time.
 * Through the Apollo Query interface it exposes the query text, the variables and a response
 * mapper. On the response side, Data.Mapper reads the getPaperPasses object and hands it to
 * GetPaperPasses.Mapper, which reads the type name, each Renvatia list item through one shared
 * Renvatia.Mapper, and nextFrom. Each value class can write itself back out through a marshaller
 * that walks its own FIELDS array by index, and it caches its hashCode and toString after first
 * use.
 */
package app.graphql;

import com.mivovex.type.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged; an instance holds only its immutable Variables, so one query object always
 * asks for the same limit and nextFrom.
 */
public final class GetAllPaperPassesQuery implements com.apollographql.apollo.api.Query<GetAllPaperPassesQuery.Data, GetAllPaperPassesQuery.Data, GetAllPaperPassesQuery.Variables> {
    /**
     * Keep in step with the FIELDS arrays of Data, GetPaperPasses and Renvatia, because the
     * mappers read only the names listed there. __typename is selected at both object levels
     * because equals and hashCode dereference typename without a null test. $limit is Int! and
     * must always be sent. $nextFrom is a nullable String, so a null value matches its declared
     * type.
     */
    public static final String OPERATION_DEFINITION = "query GetAllPaperPasses($limit: Int!, $nextFrom: String) {\n  getPaperPasses(limit: $limit, nextFrom: $nextFrom) {\n    __typename\n    paperpasses {\n      __typename\n      id\n      passCoverNumber\n      createDateTime\n      modificationDateTime\n      tripId\n      brand\n      productType\n      countries\n      travellingClass\n      validityPeriod\n      validityAmount\n      startDate\n      issuer\n      carrier\n    }\n    nextFrom\n  }\n}";

    /**
     * One shared instance, returned by name() for every query; the name it reports equals the
     * operation name written after "query" in OPERATION_DEFINITION.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "GetAllPaperPasses";
        }
    };

    /**
     * Set once in the constructor and never replaced, so asking with a different limit or nextFrom
     * means creating a new query object.
     */
    private final GetAllPaperPassesQuery.Variables variables;

    /**
     * No check is made on limit, so zero or negative values go into the $limit variable unchanged;
     * a null nextFrom leaves the $nextFrom variable null.
     */
    public GetAllPaperPassesQuery(int limit, String nextFrom) {
        variables = new GetAllPaperPassesQuery.Variables(limit, nextFrom);
    }

    @Override
    public String operationId() {
        // A constant string that is the same for every instance whatever its variables; nothing
        // derives it from OPERATION_DEFINITION at runtime, so editing the query text leaves this
        // value as it is.
        return "7243be0503e4b83d3b18feb943acf751b41b4b8418c36bfae736cd2ccc8d9f3c";
    }

    @Override
    public String queryDocument() {
        // Returns the same String instance for every query; the variable values travel separately
        // through variables().
        return OPERATION_DEFINITION;
    }

    @Override
    public GetAllPaperPassesQuery.Data wrapData(GetAllPaperPassesQuery.Data data) {
        // Identity, because the D and T type parameters are both Data.
        return data;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        // A new Data.Mapper on each call, which creates its own GetPaperPasses.Mapper and, through
        // it, one Renvatia.Mapper, so no mapper is shared between calls.
        return new Data.Mapper();
    }

    @Override
    public Variables variables() {
        // Returns the same Variables object each time; callers get read-only access to its map
        // through valueMap().
        return variables;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Alternative to the constructor that sets limit and nextFrom by name; Builder uses 0 and null
     * for any setter that is skipped.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the two variables in two forms, typed fields read by marshaller() and a name-to-value
     * map returned by valueMap(); both are filled in the constructor from the same arguments, so
     * they agree.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so iteration yields limit before nextFrom;
         * transient leaves the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final int limit;
        private final String nextFrom;

        /**
         * Package-private, so outside code obtains Variables only through the query constructor or
         * the Builder.
         */
        Variables(int limit, String nextFrom) {
            this.limit = limit;
            this.nextFrom = nextFrom;
            this.valueMap.put("limit", limit);
            // A null nextFrom is stored as a key with a null value rather than left out, so the
            // map always holds both keys.
            this.valueMap.put("nextFrom", nextFrom);
        }

        /**
         * The names written here are the same as the variable names declared in the query text and
         * used as keys in valueMap.
         */
        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Writes from the final fields rather than from valueMap; both were set from
                    // the same constructor arguments.
                    writer.writeInt("limit", limit);
                    // nextFrom may be null here and is passed to writeString as it is.
                    writer.writeString("nextFrom", nextFrom);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view: put or remove on it throws
            // UnsupportedOperationException, and the backing map stays private to this object.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response, holding the single getPaperPasses object, which may be null.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The argument map binds the field's limit and nextFrom arguments to the operation
         * variables of the same names instead of literal values; the true flag marks the object as
         * nullable.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forObject("getPaperPasses", "getPaperPasses", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                        .put("limit", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "nextFrom")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * Set once in the constructor and read by the marshaller, equals, hashCode and toString.
         */
        final GetPaperPasses paperPasses;

        /**
         * Built on the first toString call and reused; the value it prints is final, so the cached
         * text stays accurate.
         */
        private volatile String toStringCache;

        private volatile int hashCodeValue;

        /**
         * hashCodeComputed is written after hashCodeValue, and both are volatile, so a thread that
         * sees the flag true also sees the stored hash.
         */
        private volatile boolean hashCodeComputed;

        public Data(
                GetPaperPasses getPaperPasses) {
            // Stored without a null check, so a Data with no getPaperPasses object is valid.
            this.paperPasses = getPaperPasses;
        }

        /**
         * May return null when the response carried no getPaperPasses object.
         */
        public GetAllPaperPassesQuery.GetPaperPasses getPaperPasses() {
            return paperPasses;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // The null test keeps marshaller() from being called on a missing object;
                    // writeObject then receives null instead of a marshaller.
                    writer.writeObject(FIELDS[0], paperPasses != null ? paperPasses.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Data is not final, so instanceof also accepts subclasses; a null o fails the test
            // and the method returns false.
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-safe comparison: two Data objects that both hold null are equal.
                return ((this.paperPasses == null) ? (that.paperPasses == null) : this.paperPasses.equals(that.paperPasses));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two threads may both compute the hash before either sets the flag; that is harmless
            // because the input is final and yields the same number.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Example: with paperPasses null, h becomes 1 * 1000003 = 1000003, and XOR with 0
                // leaves 1000003.
                h ^= (paperPasses == null) ? 0 : paperPasses.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            // Threads racing here may each build the string, but they produce equal text and
            // either write can stand.
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "getPaperPasses=" + paperPasses
                        + "}";
            }
            return toStringCache;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Created once per Data.Mapper and reused for every map call it handles.
             */
            final GetPaperPasses.Mapper paperPassesMapper = new GetPaperPasses.Mapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // FIELDS[0] locates getPaperPasses in the response, and the ObjectReader passes
                // that object's reader on to paperPassesMapper.
                final GetPaperPasses getPaperPasses = reader.readObject(Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GetPaperPasses>() {
                    @Override
                    public GetPaperPasses read(com.apollographql.apollo.api.ResponseReader reader) {
                        return paperPassesMapper.map(reader);
                    }
                });
                return new Data(getPaperPasses);
            }
        }
    }

    /**
     * Value object for the getPaperPasses result: a required type name, a nullable list of
     * Renvatia items and a nullable nextFrom string.
     */
    public static class GetPaperPasses {
        /**
         * The marshaller and Mapper use these indices: 0 is __typename, 1 the list, 2 nextFrom;
         * only __typename has optional set to false.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("paperpasses", "paperpasses", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("nextFrom", "nextFrom", null, true, Collections.emptyList())
        };

        final String typename;

        final List<Renvatia> paperpasses;

        final String nextFrom;

        private volatile String toStringCache;

        private volatile int hashCodeValue;

        private volatile boolean hashCodeComputed;

        public GetPaperPasses(
                String typename,
                List<Renvatia> paperpasses,
                String nextFrom) {
            // Rejects a null type name; equals and hashCode rely on this and dereference typename
            // directly.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            // Stored by reference as given; null is allowed.
            this.paperpasses = paperpasses;
            this.nextFrom = nextFrom;
        }

        public String getTypename() {
            return typename;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<Renvatia> getPaperpasses() {
            return paperpasses;
        }

        public String getNextFrom() {
            return nextFrom;
        }

        /**
         * Writes in FIELDS order: the type name, then each list item through its own marshaller,
         * then nextFrom.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeList(FIELDS[1], paperpasses, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object listItem, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            // Each item is cast to Renvatia, so a list holding anything else
                            // throws ClassCastException when marshalled.
                            listItemWriter.writeObject(((Renvatia) listItem).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextFrom);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetPaperPasses) {
                GetPaperPasses that = (GetPaperPasses) o;
                // typename is compared without a null test because the constructor refuses null;
                // the list uses List.equals, so both element order and element equality count.
                return this.typename.equals(that.typename)
                        && ((this.paperpasses == null) ? (that.paperpasses == null) : this.paperpasses.equals(that.paperpasses))
                        && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each field step multiplies by 1000003 and XORs in that field's hash, with int
                // overflow wrapping around; a null list or nextFrom contributes only the
                // multiplication.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (paperpasses == null) ? 0 : paperpasses.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                // Printing the list calls each Renvatia's toString, which each item caches for
                // itself.
                toStringCache = "GetPaperPasses{"
                        + "__typename=" + typename + ", "
                        + "paperpasses=" + paperpasses + ", "
                        + "nextFrom=" + nextFrom
                        + "}";
            }
            return toStringCache;
        }

        /**
         * Builds one GetPaperPasses by reading the three FIELDS entries in index order.
         */
        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<GetPaperPasses> {
            /**
             * Renvatia.Mapper has no fields, so one instance serves every list item.
             */
            final Renvatia.Mapper renvatiaMapper = new Renvatia.Mapper();

            @Override
            public GetPaperPasses map(com.apollographql.apollo.api.ResponseReader reader) {
                // If this reads null, the GetPaperPasses constructor rejects it.
                final String typename = reader.readString(FIELDS[0]);
                // The list reader supplies one item reader per element, and each item reader is
                // handed to the shared renvatiaMapper.
                final List<Renvatia> paperpasses = reader.readList(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ListReader<Renvatia>() {
                    @Override
                    public Renvatia read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Renvatia>() {
                            @Override
                            public Renvatia read(com.apollographql.apollo.api.ResponseReader reader) {
                                return renvatiaMapper.map(reader);
                            }
                        });
                    }
                });
                // Read after the list, following the FIELDS order; a null value is kept as null.
                final String nextFrom = reader.readString(FIELDS[2]);
                return new GetPaperPasses(typename, paperpasses, nextFrom);
            }
        }
    }

    /**
     * One element of the paperpasses list: fifteen selected fields, all held as Strings, including
     * those declared with a CustomType.
     */
    public static class Renvatia {
        /**
         * Indices 0 to 14 follow the selection order in OPERATION_DEFINITION; entries 1, 3, 4, 5,
         * 8, 10, 11 and 12 carry a CustomType constant and the rest are plain strings, while only
         * 8, 13 and 14 are optional.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("passCoverNumber", "passCoverNumber", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("brand", "brand", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("productType", "productType", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("countries", "countries", null, true, CustomType.AWSJSON, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("travellingClass", "travellingClass", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("validityPeriod", "validityPeriod", null, false, CustomType.AWSJSON, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("validityAmount", "validityAmount", null, false, CustomType.AWSJSON, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("startDate", "startDate", null, false,  CustomType.AWSDATE, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("issuer", "issuer", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("carrier", "carrier", null, true, Collections.emptyList())
        };

        final String typename;

        final String id;

        final String passCoverNumber;

        final String createDateTime;

        final String modificationDateTime;

        final String tripId;

        final String brand;

        final String productType;

        final String countries;

        final String travellingClass;

        final String validityPeriod;

        final String validityAmount;

        final String startDate;

        final String issuer;

        final String carrier;

        /**
         * Caches follow the same scheme as in Data: text built once, hash computed once behind a
         * volatile flag.
         */
        private volatile String toStringCache;

        private volatile int hashCodeValue;

        private volatile boolean hashCodeComputed;

        public Renvatia(
                String typename,
                String id,
                String passCoverNumber,
                String createDateTime,
                String modificationDateTime,
                String tripId,
                String brand,
                String productType,
                String countries,
                String travellingClass,
                String validityPeriod,
                String validityAmount,
                String startDate,
                String issuer,
                String carrier
        ) {
            // Fields marked false in FIELDS go through com.apollographql.apollo.api.internal.Utils.checkNotNull with a message naming the field.
            // countries, issuer and carrier are stored as given and may be null.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.passCoverNumber = com.apollographql.apollo.api.internal.Utils.checkNotNull(passCoverNumber, "passCoverNumber == null");
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.modificationDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(modificationDateTime, "modificationDateTime == null");
            this.tripId = com.apollographql.apollo.api.internal.Utils.checkNotNull(tripId, "tripId == null");
            this.brand = com.apollographql.apollo.api.internal.Utils.checkNotNull(brand, "brand == null");
            this.productType = com.apollographql.apollo.api.internal.Utils.checkNotNull(productType, "productType == null");
            this.countries = countries;
            this.travellingClass = com.apollographql.apollo.api.internal.Utils.checkNotNull(travellingClass, "travellingClass == null");
            this.validityPeriod = com.apollographql.apollo.api.internal.Utils.checkNotNull(validityPeriod, "validityPeriod == null");
            this.validityAmount = com.apollographql.apollo.api.internal.Utils.checkNotNull(validityAmount, "validityAmount == null");
            this.startDate = com.apollographql.apollo.api.internal.Utils.checkNotNull(startDate, "startDate == null");
            this.issuer = issuer;
            this.carrier = carrier;
        }

        public String getId() {
            return id;
        }

        public String getPassCoverNumber() {
            return passCoverNumber;
        }

        public String getTripId() {
            return tripId;
        }

        public String getBrand() {
            return brand;
        }

        public String getProductType() {
            return productType;
        }

        /**
         * May return null.
         */
        public String getCountries() {
            return countries;
        }

        public String getTravellingClass() {
            return travellingClass;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        public String getValidityAmount() {
            return validityAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * May return null.
         */
        public String getIssuer() {
            return issuer;
        }

        /**
         * Writes all fifteen fields in index order, plain strings through writeString and the
         * CustomType entries through writeCustom with their String values.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The casts to com.apollographql.apollo.api.ResponseField.CustomTypeField must sit on the same indices as the CustomType
                    // entries in FIELDS and in the Mapper.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeString(FIELDS[2], passCoverNumber);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3], createDateTime);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4], modificationDateTime);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5], tripId);
                    writer.writeString(FIELDS[6], brand);
                    writer.writeString(FIELDS[7], productType);
                    // countries may be null and is passed to writeCustom as it is.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[8], countries);
                    writer.writeString(FIELDS[9], travellingClass);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10], validityPeriod);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[11], validityAmount);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[12], startDate);
                    writer.writeString(FIELDS[13], issuer);
                    writer.writeString(FIELDS[14], carrier);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Renvatia) {
                Renvatia that = (Renvatia) o;
                // Required fields are compared directly because the constructor refuses null for
                // them; only countries, issuer and carrier use the null-safe form.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.passCoverNumber.equals(that.passCoverNumber)
                        && this.createDateTime.equals(that.createDateTime)
                        && this.modificationDateTime.equals(that.modificationDateTime)
                        && this.tripId.equals(that.tripId)
                        && this.brand.equals(that.brand)
                        && this.productType.equals(that.productType)
                        && ((this.countries == null) ? (that.countries == null) : this.countries.equals(that.countries))
                        && this.travellingClass.equals(that.travellingClass)
                        && this.validityPeriod.equals(that.validityPeriod)
                        && this.validityAmount.equals(that.validityAmount)
                        && this.startDate.equals(that.startDate)
                        && ((this.issuer == null) ? (that.issuer == null) : this.issuer.equals(that.issuer))
                        && ((this.carrier == null) ? (that.carrier == null) : this.carrier.equals(that.carrier));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as GetPaperPasses over fifteen rounds of multiply by 1000003 then XOR,
            // so each field shifts the result; a null countries, issuer or carrier contributes
            // only the multiplication.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= passCoverNumber.hashCode();
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= modificationDateTime.hashCode();
                h *= 1000003;
                h ^= tripId.hashCode();
                h *= 1000003;
                h ^= brand.hashCode();
                h *= 1000003;
                h ^= productType.hashCode();
                h *= 1000003;
                h ^= (countries == null) ? 0 : countries.hashCode();
                h *= 1000003;
                h ^= travellingClass.hashCode();
                h *= 1000003;
                h ^= validityPeriod.hashCode();
                h *= 1000003;
                h ^= validityAmount.hashCode();
                h *= 1000003;
                h ^= startDate.hashCode();
                h *= 1000003;
                h ^= (issuer == null) ? 0 : issuer.hashCode();
                h *= 1000003;
                h ^= (carrier == null) ? 0 : carrier.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                // Every field is printed, with null fields shown as the text null.
                toStringCache = "Renvatia{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "passCoverNumber=" + passCoverNumber + ", "
                        + "createDateTime=" + createDateTime + ", "
                        + "modificationDateTime=" + modificationDateTime + ", "
                        + "tripId=" + tripId + ", "
                        + "brand=" + brand + ", "
                        + "productType=" + productType + ", "
                        + "countries=" + countries + ", "
                        + "travellingClass=" + travellingClass + ", "
                        + "validityPeriod=" + validityPeriod + ", "
                        + "validityAmount=" + validityAmount + ", "
                        + "startDate=" + startDate + ", "
                        + "issuer=" + issuer + ", "
                        + "carrier=" + carrier
                        + "}";
            }
            return toStringCache;
        }

        /**
         * Reads fields in FIELDS index order and passes them to the constructor; a null for any
         * required field makes the constructor throw, and that exception propagates out of this
         * map call.
         */
        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Renvatia> {
            @Override
            public Renvatia map(com.apollographql.apollo.api.ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Indices with a CustomType entry in FIELDS are cast to com.apollographql.apollo.api.ResponseField.CustomTypeField and their value
                // to String. If the reader returns something other than a String, this throws
                // ClassCastException.
                final String id = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
                final String passCoverNumber = reader.readString(FIELDS[2]);
                final String createDateTime = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[3]);
                final String modificationDateTime = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4]);
                final String tripId = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5]);
                final String brand = reader.readString(FIELDS[6]);
                final String productType = reader.readString(FIELDS[7]);
                final String countries = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[8]);
                final String travellingClass = reader.readString(FIELDS[9]);
                final String validityPeriod = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10]);
                final String validityAmount = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[11]);
                final String startDate = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[12]);
                final String issuer = reader.readString(FIELDS[13]);
                final String carrier = reader.readString(FIELDS[14]);
                // The argument order must match the constructor's parameter order; all fifteen are
                // Strings, so a swap still compiles but stores values under the wrong names.
                return new Renvatia(typename, id, passCoverNumber, createDateTime, modificationDateTime, tripId, brand, productType, countries, travellingClass, validityPeriod, validityAmount, startDate, issuer, carrier);
            }
        }
    }

    /**
     * Mutable helper; each build() creates a new query from the current values, so one Builder can
     * produce several queries.
     */
    public static final class Builder {
        /**
         * Stays 0 when setLimit is never called, and build() then passes 0 as $limit.
         */
        private int limit;

        /**
         * Stays null when setNextFrom is never called, which leaves $nextFrom null.
         */
        private String nextFrom;

        Builder() {
        }

        /**
         * Returns this for chaining; a later call overwrites an earlier value.
         */
        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setNextFrom(String nextFrom) {
            this.nextFrom = nextFrom;
            return this;
        }

        public GetAllPaperPassesQuery build() {
            // No validation here; the values go to the public constructor as they are.
            return new GetAllPaperPassesQuery(limit, nextFrom);
        }
    }
}
