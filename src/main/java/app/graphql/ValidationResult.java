/*
 * Describes one GraphQL query for the Apollo runtime and turns the server's JSON reply back into
 * immutable Java objects. The query carries its text, a fixed operation id and name, and three
 * arguments: a required language string and two ints. Callers build an instance with the
 * constructor or the Builder. The runtime then sends the arguments through
 * variables().marshaller() and parses the reply with responseFieldMapper(). Parsing goes top-down:
 * Data.Mapper reads the root object through BenefitsResult.Mapper, which reads each list item
 * through Benefit.Mapper, which in turn uses the Category, Location2 and DiscountType mappers.
 * Every response type keeps a static $responseFields array that its Mapper and marshaller index by
 * the same positions, and caches its toString and hashCode results in volatile fields.
 */
package app.graphql;

import com.mivovex.type.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data is both the raw and the wrapped result type here, which is why wrapData can return its
 * argument unchanged; Variables carries the three query arguments.
 */
public final class ValidationResult implements com.apollographql.apollo.api.Query<ValidationResult.Data, ValidationResult.Data, ValidationResult.Variables> {
    /**
     * Opaque identifier that operationId() returns as is; nothing in this class computes it or
     * checks it against QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "ff77c470c71cf89f5d475b31eabe145f400c30e60a9f39bba3299181376bad1c";

    /**
     * Query text sent to the server. Each selected field has a ResponseField entry with the same
     * name in the nested type that reads it. __typename is selected at every object level because
     * every nested type marks it non-optional and rejects null for it in its constructor, so
     * dropping it from the text would make mapping fail.
     */
    public static final String QUERY_DOCUMENT = "query GetAllOvercastBenefits($requestLanguage: String!, $limit: Int!, $nextFrom: Int!) {\n"
            + "  getAllOvercastBenefits(requestLanguage: $requestLanguage, limit: $limit, nextFrom: $nextFrom) {\n"
            + "    __typename\n"
            + "    benefits {\n"
            + "      __typename\n"
            + "      id\n"
            + "      categories {\n"
            + "        __typename\n"
            + "        id\n"
            + "        name\n"
            + "      }\n"
            + "      locations {\n"
            + "        __typename\n"
            + "        city\n"
            + "        country\n"
            + "        latitude\n"
            + "        longitude\n"
            + "        countryCode\n"
            + "      }\n"
            + "      title\n"
            + "      discountLabel\n"
            + "      discountTypes {\n"
            + "        __typename\n"
            + "        id\n"
            + "        name\n"
            + "        ordering\n"
            + "      }\n"
            + "      body\n"
            + "      ordering\n"
            + "      thumbnailFileName\n"
            + "      thumbnailSourceUri\n"
            + "      eurail\n"
            + "      interrail\n"
            + "      isPassLocked\n"
            + "      offerText\n"
            + "    }\n"
            + "    nextFrom\n"
            + "  }\n"
            + "}";

    /**
     * A single shared instance is returned by name(); its string matches the operation name
     * declared at the start of QUERY_DOCUMENT.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            // Must stay equal to the name after the query keyword in QUERY_DOCUMENT for the two to
            // describe the same operation.
            return "GetAllOvercastBenefits";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every call to variables() returns the
     * same object.
     */
    private final ValidationResult.Variables variables;

    /**
     * limit and nextFrom are primitives and can't be null, so only the language string needs a
     * check. The check runs before Variables is built, so no instance ever holds a null language.
     */
    public ValidationResult(String requestLanguage, int limit, int nextFrom) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
        this.variables = new ValidationResult.Variables(requestLanguage, limit, nextFrom);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity, because the wrapped type and the raw type are both Data.
     */
    @Override
    public ValidationResult.Data wrapData(ValidationResult.Data data) {
        return data;
    }

    @Override
    public ValidationResult.Variables variables() {
        return variables;
    }

    /**
     * Each call makes a fresh Data.Mapper, which creates its own BenefitsResult.Mapper and,
     * through it, a Benefit.Mapper with three child mappers, so separate parses don't share a
     * mapper tree.
     */
    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<ValidationResult.Data> responseFieldMapper() {
        return new ValidationResult.Data.Mapper();
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Entry point for the fluent alternative to the three-argument constructor.
     */
    public static ValidationResult.Builder builder() {
        return new ValidationResult.Builder();
    }

    /**
     * Mutable collector for the three arguments. An int that is never set keeps Java's default of
     * 0, so builder().requestLanguage(lang).build() sends limit 0 and nextFrom 0.
     */
    public static final class Builder {
        private String requestLanguage;
        private int limit;
        private int nextFrom;

        Builder() {
        }

        /**
         * Each setter returns this so calls can be chained; a later call to the same setter
         * overwrites the earlier value.
         */
        public ValidationResult.Builder requestLanguage(String requestLanguage) {
            this.requestLanguage = requestLanguage;
            return this;
        }

        public ValidationResult.Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public ValidationResult.Builder nextFrom(int nextFrom) {
            this.nextFrom = nextFrom;
            return this;
        }

        /**
         * Repeats the constructor's check so that a missing requestLanguage fails here with the
         * same message, before any query object exists.
         */
        public ValidationResult build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
            return new ValidationResult(requestLanguage, limit, nextFrom);
        }
    }

    /**
     * Holds each argument twice: as typed fields, which marshaller() writes, and as entries in
     * valueMap, which valueMap() exposes by name.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String requestLanguage;
        private final int limit;
        private final int nextFrom;

        /**
         * LinkedHashMap keeps insertion order, so valueMap() iterates requestLanguage, limit,
         * nextFrom. Being transient, it is skipped by Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String requestLanguage, int limit, int nextFrom) {
            this.requestLanguage = requestLanguage;
            this.limit = limit;
            this.nextFrom = nextFrom;
            // The keys must match the $-variable names in QUERY_DOCUMENT. The two ints are
            // autoboxed to Integer when they are stored.
            this.valueMap.put("requestLanguage", requestLanguage);
            this.valueMap.put("limit", limit);
            this.valueMap.put("nextFrom", nextFrom);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers can read the map but not change it; the backing
            // map is written only in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // The writer methods match the declared types String!, Int! and Int! in the
                    // query, and the argument names match its variable names. A rename in
                    // QUERY_DOCUMENT has to be made here and in valueMap too.
                    writer.writeString("requestLanguage", requestLanguage);
                    writer.writeInt("limit", limit);
                    writer.writeInt("nextFrom", nextFrom);
                }
            };
        }
    }

    /**
     * Root of the parsed reply, holding the single object under the query's root field. That
     * ResponseField is marked optional, and the constructor has no null check, so the object may
     * be null.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        // The field's arguments are bound to the operation variables of the same name
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forObject("getAllOvercastBenefits", "getAllOvercastBenefits", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(3).put(
                        "requestLanguage", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "requestLanguage").build()
                ).put(
                        "limit", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()
                ).put(
                        "nextFrom", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextFrom").build()
                ).build(), true, Collections.emptyList())
        };

        /**
         * Holds whatever readObject returned in the Mapper, including null when the server sent
         * null for the root field.
         */
        final BenefitsResult allOvercastBenefits;

        /**
         * Cache for toString(): null until first use, then the built string.
         */
        private volatile String $toString;

        /**
         * Meaningful only once $hashCodeMemoized is true. hashCode() writes this value first and
         * the flag second, and because both are volatile, a thread that sees the flag as true also
         * sees the stored hash.
         */
        private volatile int $hashCode;

        /**
         * A separate flag is needed because 0 can be a real hash value, so 0 can't mean "not
         * computed yet".
         */
        private volatile boolean $hashCodeMemoized;

        public Data(BenefitsResult allOvercastBenefits) {
            this.allOvercastBenefits = allOvercastBenefits;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null root object is written as null instead of calling marshaller() on it,
                    // which would throw.
                    writer.writeObject($responseFields[0], allOvercastBenefits != null ? allOvercastBenefits.marshaller() : null);
                }
            };
        }

        /**
         * The only public accessor for the root object; it returns the same reference the
         * constructor stored.
         */
        public BenefitsResult getAllOvercastBenefits2() {
            return this.allOvercastBenefits;
        }

        /**
         * The string is built on first use and cached after that. If two threads both see null,
         * each builds an equal string and the later write replaces the earlier one.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "getAllOvercastBenefits=" + allOvercastBenefits
                        + "}";
            }
            return $toString;
        }

        /**
         * Equality depends only on the root object, and two nulls count as equal. Because Data
         * isn't final, instanceof also accepts subclasses.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.allOvercastBenefits == null) ? (that.allOvercastBenefits == null) : this.allOvercastBenefits.equals(that.allOvercastBenefits));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (allOvercastBenefits == null) ? 0 : allOvercastBenefits.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Turns the reader positioned at the top of the reply into a Data.
         */
        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Created along with this Mapper and reused for every read made through it.
             */
            final BenefitsResult.Mapper benefitsResultFieldMapper = new BenefitsResult.Mapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // readObject hands the callback a reader positioned inside the nested object, and
                // the callback delegates all field reads to the BenefitsResult mapper.
                final BenefitsResult allOvercastBenefits = reader.readObject($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<BenefitsResult>() {
                    @Override
                    public BenefitsResult read(com.apollographql.apollo.api.ResponseReader reader) {
                        return benefitsResultFieldMapper.map(reader);
                    }
                });
                return new Data(allOvercastBenefits);
            }
        }
    }

    /**
     * Object under the root field: a required __typename, an optional list of Benefit items and an
     * optional nextFrom integer.
     */
    public static class BenefitsResult {
        /**
         * The marshaller and the Mapper address these entries by index: 0 is __typename, 1 is
         * benefits and 2 is nextFrom. The fourth argument marks optional fields, and only index 0
         * is false, which matches the constructor's single null check.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("benefits", "benefits", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("nextFrom", "nextFrom", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Null when the reply omits or nulls the list; otherwise it holds the Benefit objects the
         * item reader built, in reply order.
         */
        final List<Benefit> benefits;

        /**
         * Boxed because the field is optional. Unboxing a null here into an int, for example to
         * pass it to the Builder's nextFrom(int), throws NullPointerException.
         */
        final Integer nextFrom;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; a null list or a null nextFrom is stored as given.
         */
        public BenefitsResult(String __typename, List<Benefit> benefits, Integer nextFrom) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.benefits = benefits;
            this.nextFrom = nextFrom;
        }

        public List<Benefit> getBenefits() {
            return this.benefits;
        }

        public Integer getNextFrom() {
            return this.nextFrom;
        }

        /**
         * Writes the fields in $responseFields order. Each list element is cast to Benefit and
         * written through its own marshaller, so an element of any other type fails with
         * ClassCastException.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeList($responseFields[1], benefits, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Benefit) value).marshaller());
                        }
                    });
                    writer.writeInt($responseFields[2], nextFrom);
                }
            };
        }

        /**
         * The list's toString calls each element's toString, so this string embeds every Benefit's
         * cached string.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GetAllOvercastBenefits{"
                        + "__typename=" + __typename + ", "
                        + "benefits=" + benefits + ", "
                        + "nextFrom=" + nextFrom
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BenefitsResult) {
                BenefitsResult that = (BenefitsResult) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null. The other two fields use null-aware comparison, and list equality goes
                // element by element through Benefit.equals in order.
                return this.__typename.equals(that.__typename)
                        && ((this.benefits == null) ? (that.benefits == null) : this.benefits.equals(that.benefits))
                        && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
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
                h ^= (benefits == null) ? 0 : benefits.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<BenefitsResult> {
            /**
             * One Benefit mapper is shared by all items in the list that this mapper reads.
             */
            final Benefit.Mapper benefitFieldMapper = new Benefit.Mapper();

            @Override
            public BenefitsResult map(com.apollographql.apollo.api.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readList calls the ListReader once per element. Each element is read as a nested
                // object, and its reader is passed to the shared Benefit mapper.
                final List<Benefit> benefits = reader.readList($responseFields[1], new com.apollographql.apollo.api.ResponseReader.ListReader<Benefit>() {
                    @Override
                    public Benefit read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Benefit>() {
                            @Override
                            public Benefit read(com.apollographql.apollo.api.ResponseReader reader) {
                                return benefitFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Read into an Integer, so an absent or null value stays null rather than becoming
                // 0.
                final Integer nextFrom = reader.readInt($responseFields[2]);
                return new BenefitsResult(__typename, benefits, nextFrom);
            }
        }
    }

    /**
     * One benefit entry with fifteen fields. Four references (__typename, id, title, body) are
     * required and null-checked in the constructor, three are primitives (ordering and two
     * booleans), and the other eight may be null.
     */
    public static class Benefit {
        /**
         * The marshaller and the Mapper both use these entries by position, 0 to 14, so inserting
         * or moving an entry shifts every later index in both places. The non-optional entries
         * (false) are at 0, 1, 4, 7, 8, 11 and 12.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("categories", "categories", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("locations", "locations", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("discountLabel", "discountLabel", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("discountTypes", "discountTypes", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("body", "body", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("ordering", "ordering", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("thumbnailFileName", "thumbnailFileName", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("thumbnailSourceUri", "thumbnailSourceUri", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forBoolean("eurail", "eurail", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forBoolean("interrail", "interrail", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forBoolean("isPassLocked", "isPassLocked", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("offerText", "offerText", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Declared as String, but read and written through the ID custom type at index 1.
         */
        final String id;

        final List<Category> categories;

        /**
         * Elements are Location2 objects, built by the location mapper from the query's locations
         * selection.
         */
        final List<Location2> locations;

        final String title;

        final String discountLabel;

        final List<DiscountType> discountTypes;

        final String body;

        /**
         * A primitive int: the Mapper unboxes the Integer that readInt returns, so a null ordering
         * in the reply throws NullPointerException during mapping.
         */
        final int ordering;

        final String thumbnailFileName;

        final String thumbnailSourceUri;

        /**
         * A primitive boolean, like the field below it: readBoolean's Boolean is unboxed, so a
         * null value in the reply throws NullPointerException in the Mapper.
         */
        final boolean eurail;

        final boolean interrail;

        /**
         * Boxed, unlike the two flags above, because its field is optional. null, true and false
         * are three distinct states for equals and hashCode.
         */
        final Boolean isPassLocked;

        final String offerText;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Parameters follow $responseFields order. The four required references are checked in the
         * order they are assigned, so when several are null, the first one checked (__typename,
         * then id, title, body) decides the message.
         */
        public Benefit(String __typename, String id, List<Category> categories,
                       List<Location2> locations, String title, String discountLabel,
                       List<DiscountType> discountTypes, String body, int ordering,
                       String thumbnailFileName, String thumbnailSourceUri, boolean eurail,
                       boolean interrail, Boolean isPassLocked, String offerText) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.categories = categories;
            this.locations = locations;
            this.title = com.apollographql.apollo.api.internal.Utils.checkNotNull(title, "title == null");
            this.discountLabel = discountLabel;
            this.discountTypes = discountTypes;
            this.body = com.apollographql.apollo.api.internal.Utils.checkNotNull(body, "body == null");
            this.ordering = ordering;
            this.thumbnailFileName = thumbnailFileName;
            this.thumbnailSourceUri = thumbnailSourceUri;
            this.eurail = eurail;
            this.interrail = interrail;
            this.isPassLocked = isPassLocked;
            this.offerText = offerText;
        }

        public String getId() {
            return this.id;
        }

        public List<Category> getCategories() {
            return this.categories;
        }

        public List<Location2> getLocations() {
            return this.locations;
        }

        public String getTitle() {
            return this.title;
        }

        public String getDiscountLabel() {
            return this.discountLabel;
        }

        public List<DiscountType> getDiscountTypes() {
            return this.discountTypes;
        }

        public String getBody() {
            return this.body;
        }

        public int getOrdering() {
            return this.ordering;
        }

        public String getThumbnailFileName() {
            return this.thumbnailFileName;
        }

        public String getThumbnailSourceUri() {
            return this.thumbnailSourceUri;
        }

        public boolean isEurail() {
            return this.eurail;
        }

        public boolean isInterrail() {
            return this.interrail;
        }

        public Boolean isPassLocked() {
            return this.isPassLocked;
        }

        public String getOfferText() {
            return this.offerText;
        }

        /**
         * Writes all fifteen fields in index order, and each write uses the entry at the same
         * index that the Mapper reads from.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Index 1 is cast to com.apollographql.apollo.api.ResponseField.CustomTypeField here and in Mapper. The entry built with
                    // CustomType.ID has to stay at that index, because a different entry there can
                    // fail the cast with a ClassCastException.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1], id);
                    // Each element is cast to Category and written through its own marshaller. The
                    // same pattern follows for locations and discountTypes, so a list holding the
                    // wrong element type fails with ClassCastException.
                    writer.writeList($responseFields[2], categories, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Category) value).marshaller());
                        }
                    });
                    writer.writeList($responseFields[3], locations, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Location2) value).marshaller());
                        }
                    });
                    writer.writeString($responseFields[4], title);
                    writer.writeString($responseFields[5], discountLabel);
                    writer.writeList($responseFields[6], discountTypes, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((DiscountType) value).marshaller());
                        }
                    });
                    writer.writeString($responseFields[7], body);
                    // The primitive int is autoboxed to match writeInt's Integer parameter.
                    writer.writeInt($responseFields[8], ordering);
                    writer.writeString($responseFields[9], thumbnailFileName);
                    writer.writeString($responseFields[10], thumbnailSourceUri);
                    writer.writeBoolean($responseFields[11], eurail);
                    writer.writeBoolean($responseFields[12], interrail);
                    // writeBoolean takes a Boolean, so the two flags above are autoboxed, while
                    // this optional field may pass null.
                    writer.writeBoolean($responseFields[13], isPassLocked);
                    writer.writeString($responseFields[14], offerText);
                }
            };
        }

        @Override
        public String toString() {
            // The three list fields print through their elements' cached toString results, and the
            // primitives print as plain numbers or true and false.
            if ($toString == null) {
                $toString = "Benefit{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "categories=" + categories + ", "
                        + "locations=" + locations + ", "
                        + "title=" + title + ", "
                        + "discountLabel=" + discountLabel + ", "
                        + "discountTypes=" + discountTypes + ", "
                        + "body=" + body + ", "
                        + "ordering=" + ordering + ", "
                        + "thumbnailFileName=" + thumbnailFileName + ", "
                        + "thumbnailSourceUri=" + thumbnailSourceUri + ", "
                        + "eurail=" + eurail + ", "
                        + "interrail=" + interrail + ", "
                        + "isPassLocked=" + isPassLocked + ", "
                        + "offerText=" + offerText
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Benefit) {
                Benefit that = (Benefit) o;
                // Fields are compared in declaration order, and && stops at the first mismatch.
                // Required references use equals directly, nullable ones compare null to null
                // first, and primitives use ==.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && ((this.categories == null) ? (that.categories == null) : this.categories.equals(that.categories))
                        && ((this.locations == null) ? (that.locations == null) : this.locations.equals(that.locations))
                        && this.title.equals(that.title)
                        && ((this.discountLabel == null) ? (that.discountLabel == null) : this.discountLabel.equals(that.discountLabel))
                        && ((this.discountTypes == null) ? (that.discountTypes == null) : this.discountTypes.equals(that.discountTypes))
                        && this.body.equals(that.body)
                        && this.ordering == that.ordering
                        && ((this.thumbnailFileName == null) ? (that.thumbnailFileName == null) : this.thumbnailFileName.equals(that.thumbnailFileName))
                        && ((this.thumbnailSourceUri == null) ? (that.thumbnailSourceUri == null) : this.thumbnailSourceUri.equals(that.thumbnailSourceUri))
                        && this.eurail == that.eurail
                        && this.interrail == that.interrail
                        && ((this.isPassLocked == null) ? (that.isPassLocked == null) : this.isPassLocked.equals(that.isPassLocked))
                        && ((this.offerText == null) ? (that.offerText == null) : this.offerText.equals(that.offerText));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Fifteen rounds of multiply-then-XOR in declaration order. The int ordering is XORed
            // in directly, so an ordering of 5 contributes 5. Each boolean goes through
            // Boolean.hashCode, which gives 1231 for true and 1237 for false, so a flag never
            // contributes the 0 that a null reference does.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (categories == null) ? 0 : categories.hashCode();
                h *= 1000003;
                h ^= (locations == null) ? 0 : locations.hashCode();
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= (discountLabel == null) ? 0 : discountLabel.hashCode();
                h *= 1000003;
                h ^= (discountTypes == null) ? 0 : discountTypes.hashCode();
                h *= 1000003;
                h ^= this.body.hashCode();
                h *= 1000003;
                h ^= this.ordering;
                h *= 1000003;
                h ^= (thumbnailFileName == null) ? 0 : thumbnailFileName.hashCode();
                h *= 1000003;
                h ^= (thumbnailSourceUri == null) ? 0 : thumbnailSourceUri.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.eurail).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.interrail).hashCode();
                h *= 1000003;
                // A null isPassLocked contributes 0, which differs from both boolean codes, so
                // null, true and false hash differently.
                h ^= (isPassLocked == null) ? 0 : isPassLocked.hashCode();
                h *= 1000003;
                h ^= (offerText == null) ? 0 : offerText.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper per nested type, and each is reused for every Benefit this mapper
         * reads.
         */
        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Benefit> {
            final Category.Mapper categoryFieldMapper = new Category.Mapper();
            final Location2.Mapper locationFieldMapper = new Location2.Mapper();
            final DiscountType.Mapper discountTypeFieldMapper = new DiscountType.Mapper();

            @Override
            public Benefit map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads the fields in $responseFields order and passes them to the constructor in
                // that same order. A null in any of the four required strings reaches the
                // constructor and fails its null check.
                final String __typename = reader.readString($responseFields[0]);
                // readCustomType decodes through whatever adapter handles CustomType.ID. Its
                // result is cast to String, so an adapter that returns another type fails with
                // ClassCastException here.
                final String id = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1]);
                final List<Category> categories = reader.readList($responseFields[2], new com.apollographql.apollo.api.ResponseReader.ListReader<Category>() {
                    @Override
                    public Category read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Category>() {
                            @Override
                            public Category read(com.apollographql.apollo.api.ResponseReader reader) {
                                return categoryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The location items are read through the one shared locationFieldMapper, exactly
                // as categories are read above.
                final List<Location2> locations = reader.readList($responseFields[3], new com.apollographql.apollo.api.ResponseReader.ListReader<Location2>() {
                    @Override
                    public Location2 read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Location2>() {
                            @Override
                            public Location2 read(com.apollographql.apollo.api.ResponseReader reader) {
                                return locationFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final String title = reader.readString($responseFields[4]);
                final String discountLabel = reader.readString($responseFields[5]);
                final List<DiscountType> discountTypes = reader.readList($responseFields[6], new com.apollographql.apollo.api.ResponseReader.ListReader<DiscountType>() {
                    @Override
                    public DiscountType read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<DiscountType>() {
                            @Override
                            public DiscountType read(com.apollographql.apollo.api.ResponseReader reader) {
                                return discountTypeFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final String body = reader.readString($responseFields[7]);
                // Unboxing into int throws NullPointerException if the reader returns null, even
                // though the entry is marked non-optional.
                final int ordering = reader.readInt($responseFields[8]);
                final String thumbnailFileName = reader.readString($responseFields[9]);
                final String thumbnailSourceUri = reader.readString($responseFields[10]);
                // Both flags unbox from Boolean, so they fail the same way as ordering on a null
                // value.
                final boolean eurail = reader.readBoolean($responseFields[11]);
                final boolean interrail = reader.readBoolean($responseFields[12]);
                // Kept as Boolean so that a null flag stays null.
                final Boolean isPassLocked = reader.readBoolean($responseFields[13]);
                final String offerText = reader.readString($responseFields[14]);
                return new Benefit(__typename, id, categories, locations, title, discountLabel, discountTypes,
                        body, ordering, thumbnailFileName, thumbnailSourceUri, eurail, interrail, isPassLocked, offerText);
            }
        }
    }

    /**
     * Category entry whose three fields are all required; the constructor rejects null for each of
     * them.
     */
    public static class Category {
        /**
         * Index 1 is cast to CustomTypeField in both the marshaller and the Mapper, so the ID
         * entry has to stay at that position.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList())
        };

        final String __typename;

        final String id;

        final String name;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * The null checks run in assignment order, so when several arguments are null, the message
         * names __typename first, then id, then name.
         */
        public Category(String __typename, String id, String name) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Same index-1 cast as in Benefit: moving the CustomType.ID entry breaks this
                    // line and the matching read in the Mapper.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], name);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Category{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Category) {
                Category that = (Category) o;
                // All three fields are non-null after construction, so plain equals is enough,
                // with no null guards.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.name.equals(that.name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three rounds of multiply-then-XOR, with no null branches because every field is
            // required.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Category> {
            @Override
            public Category map(com.apollographql.apollo.api.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The decoded ID is cast to String, so the ID adapter must return a String for
                // this to succeed.
                final String id = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                return new Category(__typename, id, name);
            }
        }
    }

    /**
     * Location entry. Latitude and longitude are held as strings exactly as read with readString;
     * nothing here parses them into numbers. city and countryCode are optional, and the other
     * fields are required.
     */
    public static class Location2 {
        /**
         * The marshaller and the Mapper use indexes 0 to 5 in this order. The two optional
         * entries, 1 and 5, line up with the two fields that the constructor doesn't check.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("city", "city", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("latitude", "latitude", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("longitude", "longitude", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList())
        };

        final String __typename;

        final String city;

        final String country;

        final String latitude;

        final String longitude;

        final String countryCode;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * country, latitude and longitude are checked after __typename. A null city or countryCode
         * is stored as given.
         */
        public Location2(String __typename, String city, String country,
                         String latitude, String longitude, String countryCode) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.city = city;
            this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
            this.latitude = com.apollographql.apollo.api.internal.Utils.checkNotNull(latitude, "latitude == null");
            this.longitude = com.apollographql.apollo.api.internal.Utils.checkNotNull(longitude, "longitude == null");
            this.countryCode = countryCode;
        }

        public String getCity() {
            return this.city;
        }

        public String getCountry() {
            return this.country;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLongitude() {
            return this.longitude;
        }

        public String getCountryCode() {
            return this.countryCode;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Writes all six fields as strings; city and countryCode may be written as
                    // null.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], city);
                    writer.writeString($responseFields[2], country);
                    writer.writeString($responseFields[3], latitude);
                    writer.writeString($responseFields[4], longitude);
                    writer.writeString($responseFields[5], countryCode);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Location{"
                        + "__typename=" + __typename + ", "
                        + "city=" + city + ", "
                        + "country=" + country + ", "
                        + "latitude=" + latitude + ", "
                        + "longitude=" + longitude + ", "
                        + "countryCode=" + countryCode
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Location2) {
                Location2 that = (Location2) o;
                // Required fields are compared directly, and the two optional ones compare null to
                // null first.
                return this.__typename.equals(that.__typename)
                        && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
                        && this.country.equals(that.country)
                        && this.latitude.equals(that.latitude)
                        && this.longitude.equals(that.longitude)
                        && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Six rounds in declaration order, with 0 for a null city or countryCode. A
                // location with only city null therefore hashes differently from one with only
                // countryCode null, because the 0 enters at a different round.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (city == null) ? 0 : city.hashCode();
                h *= 1000003;
                h ^= this.country.hashCode();
                h *= 1000003;
                h ^= this.latitude.hashCode();
                h *= 1000003;
                h ^= this.longitude.hashCode();
                h *= 1000003;
                h ^= (countryCode == null) ? 0 : countryCode.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Location2> {
            @Override
            public Location2 map(com.apollographql.apollo.api.ResponseReader reader) {
                // Every field goes through readString, and the values are passed to the
                // constructor in $responseFields order.
                final String __typename = reader.readString($responseFields[0]);
                final String city = reader.readString($responseFields[1]);
                final String country = reader.readString($responseFields[2]);
                final String latitude = reader.readString($responseFields[3]);
                final String longitude = reader.readString($responseFields[4]);
                final String countryCode = reader.readString($responseFields[5]);
                return new Location2(__typename, city, country, latitude, longitude, countryCode);
            }
        }
    }

    /**
     * Discount type entry: required __typename, ID-typed id and name, plus a primitive ordering.
     */
    public static class DiscountType {
        /**
         * Index 1 is the custom ID entry that the marshaller and the Mapper cast to
         * CustomTypeField, and index 3 is read with readInt and unboxed.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("ordering", "ordering", null, false, Collections.emptyList())
        };

        final String __typename;

        final String id;

        final String name;

        final int ordering;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * The three reference parameters are null-checked. ordering, being a primitive, always has
         * a value.
         */
        public DiscountType(String __typename, String id, String name, int ordering) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
            this.ordering = ordering;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public int getOrdering() {
            return this.ordering;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], name);
                    // The int ordering is autoboxed for writeInt.
                    writer.writeInt($responseFields[3], ordering);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "DiscountType{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "ordering=" + ordering
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DiscountType) {
                DiscountType that = (DiscountType) o;
                // Compares all four fields; ordering uses == because it is a primitive.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.name.equals(that.name)
                        && this.ordering == that.ordering;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Traced for an ordering of 2: after three rounds h holds some value x, then h = x *
            // 1000003 and h ^= 2 flips bit 1 of that product, so two entries that differ only in
            // ordering 2 versus 3 differ only in the lowest bit.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                h *= 1000003;
                h ^= this.ordering;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<DiscountType> {
            @Override
            public DiscountType map(com.apollographql.apollo.api.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Same String cast as the other ID reads; a different adapter result fails with
                // ClassCastException.
                final String id = (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                // Unboxing into int throws NullPointerException when the reply holds null for
                // ordering.
                final int ordering = reader.readInt($responseFields[3]);
                return new DiscountType(__typename, id, name, ordering);
            }
        }
    }
}
