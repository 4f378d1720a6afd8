/*
 * Defines one GraphQL query as a Java object that holds its three variables and turns the server's
 * answer into immutable value objects. The caller builds a Repository either through the
 * constructor or through Builder, and the values land in a Variables object. The Query methods
 * hand out the query text, its id, its name and those variables. responseFieldMapper() returns a
 * DataMapper, which reads the answer from the top down into Data, then
 * GetOvercastBenefitForPassCover, then a list of Benefit, each holding lists of Category,
 * Location2 and DiscountType. Each class keys its reading and writing to its static
 * $responseFields array by index, and its marshaller writes the object back out in that same
 * order.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Binds the data type, the wrapped result type and the variables type of the Query interface; the
 * first two are both Data. An instance keeps only its final Variables, while the document, id and
 * name are shared static constants.
 */
public final class Repository implements com.apollographql.apollo.api.Query<Repository.Data, Repository.Data, Repository.Variables> {
    /**
     * Returned unchanged by operationId(). The class neither computes this value nor checks it
     * against QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "f3a8e5c3c2f6ca92c655891a8d8f7fc99f90922d296b5a750f70278f475a98d0";

    /**
     * Declares $id as a nullable String and $passCover and $requestLanguage as required Strings,
     * matching the null checks in the constructor and in Builder.build(). Each object level
     * selects __typename because every value class below rejects a null __typename. Each field
     * selected here has a matching entry in one of the $responseFields arrays. If a field is
     * added, removed or moved here, that array, its mapper, its marshaller and the constructor
     * have to change together.
     */
    public static final String QUERY_DOCUMENT = "query GetOvercastBenefitForPassCover($id: String, $passCover: String!, $requestLanguage: String!) {\n" +
            "  getOvercastBenefitForPassCover(id: $id, passCover: $passCover, requestLanguage: $requestLanguage) {\n" +
            "    __typename\n" +
            "    benefits {\n" +
            "      __typename\n" +
            "      id\n" +
            "      categories {\n" +
            "        __typename\n" +
            "        id\n" +
            "        name\n" +
            "      }\n" +
            "      locations {\n" +
            "        __typename\n" +
            "        city\n" +
            "        country\n" +
            "        latitude\n" +
            "        longitude\n" +
            "        countryCode\n" +
            "      }\n" +
            "      title\n" +
            "      discountLabel\n" +
            "      discountTypes {\n" +
            "        __typename\n" +
            "        id\n" +
            "        name\n" +
            "        ordering\n" +
            "      }\n" +
            "      body\n" +
            "      ordering\n" +
            "      thumbnailFileName\n" +
            "      thumbnailSourceUri\n" +
            "      eurail\n" +
            "      interrail\n" +
            "      isPassLocked\n" +
            "      offerText\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Returns the same operation name that the query text declares. One shared instance is handed
     * out by name() on every call.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "GetOvercastBenefitForPassCover";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() always returns the same
     * object for a given Repository.
     */
    private final Repository.Variables variables;

    /**
     * id may be null, and the other two arguments are checked first. A null passCover or
     * requestLanguage throws NullPointerException before any Variables object exists, so a
     * Repository never holds a half-built set of variables.
     */
    public Repository(@Nullable String id, @Nonnull String passCover, @Nonnull String requestLanguage) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(passCover, "passCover == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
        this.variables = new Repository.Variables(id, passCover, requestLanguage);
    }

    /**
     * Returns the static constant, so every instance reports the same id whatever its variables.
     */
    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Returns the static constant; the variables are sent apart from this text and are not put
     * into it.
     */
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Hands out the stored Variables itself, which is immutable apart from its read-only
     * valueMap() view.
     */
    @Override
    public Repository.Variables variables() {
        return variables;
    }

    /**
     * Creates a new DataMapper on each call. Its field initialisers create the child mappers down
     * the chain right away: GetOvercastBenefitForPassCoverMapper, then BenefitMapper with its
     * three list mappers.
     */
    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Repository.Data> responseFieldMapper() {
        return new Repository.Data.DataMapper();
    }

    /**
     * Returns its argument unchanged, because the Query type parameters make the data type and the
     * wrapped type the same class, Data.
     */
    @Override
    public Repository.Data wrapData(Repository.Data data) {
        return data;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The Builder constructor is package-private, so outside app.graphql this method is the only
     * way to get a Builder.
     */
    public static Repository.Builder builder() {
        return new Repository.Builder();
    }

    /**
     * A mutable holder whose three fields start as null. The setters store values without checking
     * them and return this so calls can be chained; the checks run only in build().
     */
    public static final class Builder {
        private String id;

        private String passCover;

        private String requestLanguage;

        /**
         * Package-private, so outside code must go through Repository.builder().
         */
        Builder() {
        }

        /**
         * Passing null, or never calling this setter, leaves id null, which the query allows.
         */
        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        /**
         * No check here, so a null passCover is caught only when build() runs.
         */
        public Builder setPassCover(@Nonnull String passCover) {
            this.passCover = passCover;
            return this;
        }

        /**
         * No check here either; a missing value is reported by build().
         */
        public Builder setRequestLanguage(@Nonnull String requestLanguage) {
            this.requestLanguage = requestLanguage;
            return this;
        }

        /**
         * Checks both required values before calling the constructor, so a forgotten setter fails
         * here with the message "passCover == null" or "requestLanguage == null". The constructor
         * then runs the same checks again on the same values. Each call returns a new Repository,
         * and one Builder can be reused after more setter calls.
         */
        public Repository build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(passCover, "passCover == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(requestLanguage, "requestLanguage == null");
            return new Repository(id, passCover, requestLanguage);
        }
    }

    /**
     * Holds the three variable values in two forms: as plain fields for marshaller(), and as a
     * name-to-value map for valueMap(). Both are filled in the constructor and never change
     * afterwards.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String id;

        private final String passCover;

        private final String requestLanguage;

        /**
         * A LinkedHashMap keeps the insertion order id, passCover, requestLanguage, and it holds a
         * null value under "id" when no id was given. The transient modifier leaves it out of Java
         * serialization, while the three plain fields stay in.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Stores each argument twice, once in a field and once in valueMap under the name the
         * query text uses. The key strings must match the $-variable names in QUERY_DOCUMENT and
         * the keys written in marshaller().
         */
        Variables(@Nullable String id, @Nonnull String passCover, @Nonnull String requestLanguage) {
            this.id = id;
            this.passCover = passCover;
            this.requestLanguage = requestLanguage;
            this.valueMap.put("id", id);
            this.valueMap.put("passCover", passCover);
            this.valueMap.put("requestLanguage", requestLanguage);
        }

        /**
         * Returns a new marshaller on each call. It writes the three variables in a fixed order
         * through writeString, and it passes id along even when it is null.
         */
        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // id is written without a null check; what the writer does with a null value
                    // is left to the InputFieldWriter.
                    writer.writeString("id", id);
                    writer.writeString("passCover", passCover);
                    writer.writeString("requestLanguage", requestLanguage);
                }
            };
        }

        /**
         * Wraps the map in Collections.unmodifiableMap, so callers get a read-only view. Any put
         * or remove on it throws UnsupportedOperationException.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * The root of the parsed answer, holding the single top-level field, which may be null. The
     * class is not final, and equals uses instanceof.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forObject("getOvercastBenefitForPassCover", "getOvercastBenefitForPassCover", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(3)
                        .put("requestLanguage", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "requestLanguage")
                                .build())
                        .put("passCover", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "passCover")
                                .build())
                        .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * Stays null when the answer carries no value for this field, and toString, equals and
         * hashCode all handle that case.
         */
        @Nullable final Repository.GetOvercastBenefitForPassCover getOvercastBenefitForPassCover;

        /**
         * $toString, $hashCode and $hashCodeMemoized cache results that can be computed again,
         * because every data field is final. They are volatile so that a value written by one
         * thread is seen by the others. If two threads race, both compute the same result, and the
         * second write only replaces it with an equal value.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Null is accepted and stored as is; no copy is made.
         */
        public Data(@Nullable Repository.GetOvercastBenefitForPassCover getOvercastBenefitForPassCover) {
            this.getOvercastBenefitForPassCover = getOvercastBenefitForPassCover;
        }

        @Nullable
        public Repository.GetOvercastBenefitForPassCover getOvercastBenefitForPassCover() {
            return getOvercastBenefitForPassCover;
        }

        /**
         * Writes entry 0 and passes a null marshaller when the field is null, so a missing value
         * is written as an empty object field rather than causing a NullPointerException.
         */
        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeObject($responseFields[0], getOvercastBenefitForPassCover != null ? getOvercastBenefitForPassCover.marshaller() : null);
                }
            };
        }

        /**
         * Built once on first use and then reused. It calls the child's toString, which is cached
         * in the same way.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "getOvercastBenefitForPassCover=" + getOvercastBenefitForPassCover
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares only the one data field, treating two nulls as equal. The instanceof test
         * accepts subclasses of Data as well.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Repository.Data) {
                Repository.Data that = (Repository.Data) o;
                return ((this.getOvercastBenefitForPassCover == null) ? (that.getOvercastBenefitForPassCover == null) : this.getOvercastBenefitForPassCover.equals(that.getOvercastBenefitForPassCover));
            }
            return false;
        }

        /**
         * Worked example: when the field is null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
         * 1000003.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (getOvercastBenefitForPassCover == null) ? 0 : getOvercastBenefitForPassCover.hashCode();
                // $hashCode is written before $hashCodeMemoized. Because both fields are volatile,
                // a thread that sees the flag set also sees the finished hash. Writing them in the
                // reverse order could let that thread read a hash of 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Turns the root of the answer into Data by reading entry 0 of Data.$responseFields and
         * handing its contents to the child mapper.
         */
        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Repository.Data> {
            /**
             * Created once per DataMapper and reused for each read. The mapper shown for that type
             * keeps no state between calls beyond its own child mappers.
             */
            final Repository.GetOvercastBenefitForPassCover.GetOvercastBenefitForPassCoverMapper getOvercastBenefitForPassCoverFieldMapper = new Repository.GetOvercastBenefitForPassCover.GetOvercastBenefitForPassCoverMapper();

            @Override
            public Repository.Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // The ObjectReader lets the response reader step into the nested object and hand
                // it to the child mapper. The result may be null, and the Data constructor accepts
                // that.
                final Repository.GetOvercastBenefitForPassCover getOvercastBenefitForPassCover = reader.readObject(Repository.Data.$responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Repository.GetOvercastBenefitForPassCover>() {
                    @Override
                    public Repository.GetOvercastBenefitForPassCover read(com.apollographql.apollo.api.ResponseReader reader) {
                        return getOvercastBenefitForPassCoverFieldMapper.map(reader);
                    }
                });
                return new Repository.Data(getOvercastBenefitForPassCover);
            }
        }
    }

    /**
     * Holds the top-level answer object: its __typename and a nullable list of Benefit. There is
     * no getter for __typename; it is used only in marshalling, toString, equals and hashCode.
     */
    public static class GetOvercastBenefitForPassCover {
        /**
         * Entry 0 is required and entry 1 is optional. The mapper and the marshaller both refer to
         * these entries by index, so the order of the array is part of the format.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("benefits", "benefits", null, true, Collections.emptyList())
        };

        final String __typename;

        @Nullable final List<Repository.Benefit> benefits;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws NullPointerException. benefits is kept as the very list passed
         * in, and null is allowed.
         */
        public GetOvercastBenefitForPassCover(@Nonnull String __typename, @Nullable List<Repository.Benefit> benefits) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.benefits = benefits;
        }

        @Nullable
        public List<Repository.Benefit> getBenefits() {
            return benefits;
        }

        /**
         * Writes __typename, then the list, each under its index in $responseFields. Each list
         * element is cast to Benefit and written through that Benefit's own marshaller.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeList($responseFields[1], benefits, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            // The cast assumes every element is a Benefit, which the
                            // List<Repository.Benefit> field type ensures for values set through
                            // the constructor.
                            listItemWriter.writeObject(((Repository.Benefit) value).marshaller());
                        }
                    });
                }
            };
        }

        /**
         * Uses List.toString, so the text includes each Benefit's own cached toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GetOvercastBenefitForPassCover{"
                        + "__typename=" + __typename + ", "
                        + "benefits=" + benefits
                        + "}";
            }
            return $toString;
        }

        /**
         * benefits is compared with List.equals, which is element by element and depends on order.
         * Two null lists count as equal, but a null list and an empty list do not.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Repository.GetOvercastBenefitForPassCover) {
                Repository.GetOvercastBenefitForPassCover that = (Repository.GetOvercastBenefitForPassCover) o;
                return this.__typename.equals(that.__typename)
                        && ((this.benefits == null) ? (that.benefits == null) : this.benefits.equals(that.benefits));
            }
            return false;
        }

        /**
         * The cached hash stays correct only as long as the list handed to the constructor is not
         * changed afterwards, since List.hashCode depends on the elements.
         */
        @Override
        public int hashCode() {
            // Worked example: h = 1000003 ^ typenameHash, then h = h * 1000003 ^ (benefits == null
            // ? 0 : benefits.hashCode()). int overflow wraps around silently, which is allowed for
            // a hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (benefits == null) ? 0 : benefits.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename, then the benefits list, in the same index order the marshaller writes
         * them, and builds the object from the two values.
         */
        public static final class GetOvercastBenefitForPassCoverMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Repository.GetOvercastBenefitForPassCover> {
            /**
             * One BenefitMapper is shared by all elements of the list it reads.
             */
            final Repository.Benefit.BenefitMapper benefitFieldMapper = new Repository.Benefit.BenefitMapper();

            @Override
            public Repository.GetOvercastBenefitForPassCover map(com.apollographql.apollo.api.ResponseReader reader) {
                // A null __typename read here passes on to the constructor, which rejects it with
                // NullPointerException.
                final String __typename = reader.readString(Repository.GetOvercastBenefitForPassCover.$responseFields[0]);
                // The ListReader is called once for each element. Each element is read as an
                // object and passed to the shared BenefitMapper.
                final List<Repository.Benefit> benefits = reader.readList(Repository.GetOvercastBenefitForPassCover.$responseFields[1], new com.apollographql.apollo.api.ResponseReader.ListReader<Repository.Benefit>() {
                    @Override
                    public Repository.Benefit read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Repository.Benefit>() {
                            @Override
                            public Repository.Benefit read(com.apollographql.apollo.api.ResponseReader reader) {
                                return benefitFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The list is passed on just as the reader returned it, null included.
                return new Repository.GetOvercastBenefitForPassCover(__typename, benefits);
            }
        }
    }

    /**
     * One benefit entry with 15 fields. The seven required ones (__typename, id, title, body,
     * ordering, eurail, interrail) are null-checked Strings or primitives; the eight optional ones
     * are nullable references.
     */
    public static class Benefit {
        /**
         * Entry order: 0 __typename, 1 id, 2 categories, 3 locations, 4 title, 5 discountLabel, 6
         * discountTypes, 7 body, 8 ordering, 9 thumbnailFileName, 10 thumbnailSourceUri, 11
         * eurail, 12 interrail, 13 isPassLocked, 14 offerText. The optional flag is true for 2, 3,
         * 5, 6, 9, 10, 13 and 14. id uses the project's CustomType.ID scalar, so it is read and
         * written through readCustomType and writeCustom instead of the plain String calls.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()),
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
         * Comes from the custom scalar, not a plain string read, yet it is held as a String.
         */
        @Nonnull final String id;

        @Nullable final List<Repository.Category> categories;

        @Nullable final List<Repository.Location2> locations;

        @Nonnull final String title;

        @Nullable final String discountLabel;

        @Nullable final List<Repository.DiscountType> discountTypes;

        @Nonnull final String body;

        /**
         * A primitive, so it can never be absent; it matches the non-optional entry 8.
         */
        final int ordering;

        @Nullable final String thumbnailFileName;

        @Nullable final String thumbnailSourceUri;

        /**
         * eurail and interrail are primitives for the non-optional entries 11 and 12, while
         * isPassLocked below is a Boolean so that it can be null.
         */
        final boolean eurail;

        final boolean interrail;

        /**
         * Null means the optional entry 13 had no value; true and false come from the answer.
         */
        @Nullable final Boolean isPassLocked;

        @Nullable final String offerText;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * The parameters follow the same order as $responseFields. __typename, id, title and body
         * are checked in that order, and the first null one throws NullPointerException. The three
         * lists are stored by reference, not copied.
         */
        public Benefit(@Nonnull String __typename, @Nonnull String id, @Nullable List<Repository.Category> categories, @Nullable List<Repository.Location2> locations, @Nonnull String title, @Nullable String discountLabel, @Nullable List<Repository.DiscountType> discountTypes, @Nonnull String body, int ordering, @Nullable String thumbnailFileName, @Nullable String thumbnailSourceUri, boolean eurail, boolean interrail, @Nullable Boolean isPassLocked, @Nullable String offerText) {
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

        @Nonnull
        public String getId() { return this.id; }

        @Nullable
        public List<Repository.Category> getCategories() {
            return this.categories;
        }

        @Nullable
        public List<Repository.Location2> getLocations() {
            return this.locations;
        }

        @Nonnull
        public String getTitle() { return this.title; }

        @Nullable
        public String getDiscountLabel() { return this.discountLabel; }

        /**
         * Returns the discountTypes field itself, which may be null.
         */
        @Nullable
        public List<Repository.DiscountType> getDiscountTypes2() {
            return this.discountTypes;
        }

        @Nonnull
        public String getBody() {
            return this.body;
        }

        public int getOrdering() {
            return this.ordering;
        }

        @Nullable
        public String getThumbnailFileName() {
            return this.thumbnailFileName;
        }

        @Nullable
        public String getThumbnailSourceUri() {
            return thumbnailSourceUri;
        }

        public boolean isEurail() {
            return this.eurail;
        }

        public boolean isInterrail() {
            return this.interrail;
        }

        /**
         * Returns the nullable Boolean field. A caller that unboxes it without a null check gets a
         * NullPointerException when the value is absent.
         */
        @Nullable
        public Boolean isPassLocked2() {
            return isPassLocked;
        }

        @Nullable
        public String getOfferText() {
            return offerText;
        }

        /**
         * Writes all 15 entries in index order. Each list element goes through the matching child
         * type's marshaller after a cast to that type.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast only succeeds because entry 1 was built with com.apollographql.apollo.api.ResponseField.forCustomType. Building
                    // that entry with another factory makes this cast throw ClassCastException
                    // while marshalling.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1], id);
                    // A null categories list is passed to writeList as is; the ListWriter is
                    // called only for the elements that exist.
                    writer.writeList($responseFields[2], categories, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Repository.Category) value).marshaller());
                        }
                    });
                    writer.writeList($responseFields[3], locations, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Repository.Location2) value).marshaller());
                        }
                    });
                    writer.writeString($responseFields[4], title);
                    writer.writeString($responseFields[5], discountLabel);
                    writer.writeList($responseFields[6], discountTypes, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Repository.DiscountType) value).marshaller());
                        }
                    });
                    writer.writeString($responseFields[7], body);
                    // ordering, eurail and interrail are primitives, so they always have a value
                    // to write.
                    writer.writeInt($responseFields[8], ordering);
                    writer.writeString($responseFields[9], thumbnailFileName);
                    writer.writeString($responseFields[10], thumbnailSourceUri);
                    writer.writeBoolean($responseFields[11], eurail);
                    writer.writeBoolean($responseFields[12], interrail);
                    // isPassLocked is the only Boolean passed here that may be null, which entry
                    // 13 allows through its optional flag.
                    writer.writeBoolean($responseFields[13], isPassLocked);
                    writer.writeString($responseFields[14], offerText);
                }
            };
        }

        /**
         * Concatenates every field, with lists shown through List.toString. The string is built on
         * the first call and cached, so later calls skip the work.
         */
        @Override
        public String toString() {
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

        /**
         * Strings and lists go through equals, with a null check on the optional ones. The
         * primitives ordering, eurail and interrail use ==. The comparison stops at the first
         * field that differs.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Repository.Benefit) {
                Repository.Benefit that = (Repository.Benefit) o;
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

        /**
         * Mixes the 15 fields in declaration order. Before each field, h is multiplied by 1000003,
         * and then the field's hash is XORed in.
         */
        @Override
        public int hashCode() {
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
                // The int is XORed in as is. For example, with h = 0 before the multiply, an
                // ordering of 5 gives 0 * 1000003 ^ 5 = 5.
                h ^= this.ordering;
                h *= 1000003;
                h ^= (thumbnailFileName == null) ? 0 : thumbnailFileName.hashCode();
                h *= 1000003;
                h ^= (thumbnailSourceUri == null) ? 0 : thumbnailSourceUri.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so the two booleans
                // change the hash differently.
                h ^= Boolean.valueOf(eurail).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(interrail).hashCode();
                h *= 1000003;
                // A null isPassLocked adds 0, so the hash cannot tell null from a value whose own
                // hash is 0.
                h ^= (isPassLocked == null) ? 0 : isPassLocked.hashCode();
                h *= 1000003;
                h ^= (offerText == null) ? 0 : offerText.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one mapper for each kind of nested list element. Each of them is reused for every
         * element of every Benefit this mapper reads.
         */
        public static final class BenefitMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Repository.Benefit> {
            final Repository.Category.CategoryMapper categoryFieldMapper = new Repository.Category.CategoryMapper();

            final Repository.Location2.LocationMapper locationFieldMapper = new Repository.Location2.LocationMapper();

            final Repository.DiscountType.DiscountTypeMapper discountTypeFieldMapper = new Repository.DiscountType.DiscountTypeMapper();

            @Override
            public Repository.Benefit map(com.apollographql.apollo.api.ResponseReader reader) {
                // The fields are read in the same index order as the array and the marshaller. The
                // required checks happen only when the constructor runs at the end, so a null in a
                // required String surfaces there.
                final String __typename = reader.readString(Repository.Benefit.$responseFields[0]);
                // This is the same cast as in the marshaller. Entry 1 must stay the one built with
                // com.apollographql.apollo.api.ResponseField.forCustomType, or reading throws ClassCastException.
                final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) Repository.Benefit.$responseFields[1]);
                // Each category element is read as an object and passed to the shared
                // CategoryMapper. A null list stays null.
                final List<Repository.Category> categories = reader.readList(Repository.Benefit.$responseFields[2], new com.apollographql.apollo.api.ResponseReader.ListReader<Repository.Category>() {
                    @Override
                    public Repository.Category read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Repository.Category>() {
                            @Override
                            public Repository.Category read(com.apollographql.apollo.api.ResponseReader reader) {
                                return categoryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Location elements go through Location2.LocationMapper. The mapper's name differs
                // from the class name, but it builds Location2 objects.
                final List<Repository.Location2> locations = reader.readList(Repository.Benefit.$responseFields[3], new com.apollographql.apollo.api.ResponseReader.ListReader<Repository.Location2>() {
                    @Override
                    public Repository.Location2 read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Repository.Location2>() {
                            @Override
                            public Repository.Location2 read(com.apollographql.apollo.api.ResponseReader reader) {
                                return locationFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final String title = reader.readString(Repository.Benefit.$responseFields[4]);
                final String discountLabel = reader.readString(Repository.Benefit.$responseFields[5]);
                // Builds the discountTypes list in the same way, through the shared
                // DiscountTypeMapper.
                final List<Repository.DiscountType> discountTypes = reader.readList(Repository.Benefit.$responseFields[6], new com.apollographql.apollo.api.ResponseReader.ListReader<Repository.DiscountType>() {
                    @Override
                    public Repository.DiscountType read(com.apollographql.apollo.api.ResponseReader.ListItemReader reader) {
                        return reader.readObject(new com.apollographql.apollo.api.ResponseReader.ObjectReader<Repository.DiscountType>() {
                            @Override
                            public Repository.DiscountType read(com.apollographql.apollo.api.ResponseReader reader) {
                                return discountTypeFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final String body = reader.readString(Repository.Benefit.$responseFields[7]);
                // The result is assigned to a primitive int, matching the non-optional entry 8.
                final int ordering = reader.readInt(Repository.Benefit.$responseFields[8]);
                final String thumbnailFileName = reader.readString(Repository.Benefit.$responseFields[9]);
                final String thumbnailSourceUri = reader.readString(Repository.Benefit.$responseFields[10]);
                // eurail and interrail go into primitives, while isPassLocked below stays a
                // Boolean. Of these three, only isPassLocked can carry an absent value into the
                // object.
                final boolean eurail = reader.readBoolean(Repository.Benefit.$responseFields[11]);
                final boolean interrail = reader.readBoolean(Repository.Benefit.$responseFields[12]);
                final Boolean isPassLocked = reader.readBoolean(Repository.Benefit.$responseFields[13]);
                final String offerText = reader.readString(Repository.Benefit.$responseFields[14]);
                // The arguments are passed in constructor order, which is also the array order.
                // The four required Strings are checked here.
                return new Repository.Benefit(__typename, id, categories, locations, title, discountLabel, discountTypes, body, ordering, thumbnailFileName, thumbnailSourceUri, eurail, interrail, isPassLocked, offerText);
            }
        }
    }

    /**
     * A location with six String fields. latitude and longitude are kept as Strings, exactly as
     * read, and are never parsed as numbers.
     */
    public static class Location2 {
        /**
         * Only city (1) and countryCode (5) are optional. __typename, country, latitude and
         * longitude are required, and the constructor checks them.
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

        @Nullable final String city;

        @Nonnull final String country;

        @Nonnull final String latitude;

        @Nonnull final String longitude;

        @Nullable final String countryCode;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * __typename, country, latitude and longitude are checked in that order, and the first
         * null throws NullPointerException. city and countryCode may be null.
         */
        public Location2(@Nonnull String __typename, @Nullable String city, @Nonnull String country, @Nonnull String latitude, @Nonnull String longitude, @Nullable String countryCode) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.city = city;
            this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
            this.latitude = com.apollographql.apollo.api.internal.Utils.checkNotNull(latitude, "latitude == null");
            this.longitude = com.apollographql.apollo.api.internal.Utils.checkNotNull(longitude, "longitude == null");
            this.countryCode = countryCode;
        }

        @Nullable
        public String getCity() {
            return city;
        }

        @Nonnull
        public String getCountry() {
            return country;
        }

        @Nonnull
        public String getLatitude() {
            return latitude;
        }

        @Nonnull
        public String getLongitude() { return longitude; }

        @Nullable
        public String getCountryCode() {
            return countryCode;
        }


        /**
         * Writes the six Strings in index order through writeString. No custom scalar or list is
         * involved here.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], city);
                    writer.writeString($responseFields[2], country);
                    writer.writeString($responseFields[3], latitude);
                    writer.writeString($responseFields[4], longitude);
                    writer.writeString($responseFields[5], countryCode);
                }
            };
        }

        /**
         * The text starts with "Location{" instead of the class name. Anything that parses or
         * matches this output has to expect that prefix.
         */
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

        /**
         * The required fields use equals directly, and the two optional ones first check for null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Repository.Location2) {
                Repository.Location2 that = (Repository.Location2) o;
                return this.__typename.equals(that.__typename)
                        && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
                        && this.country.equals(that.country)
                        && this.latitude.equals(that.latitude)
                        && this.longitude.equals(that.longitude)
                        && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode));
            }
            return false;
        }

        /**
         * Worked example for the last step: a null countryCode leaves h = prev * 1000003 ^ 0, that
         * is, prev times 1000003 with int overflow.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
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

        /**
         * Has no fields, so one instance can be shared safely. It reads the six entries in order
         * and builds a Location2, whose constructor rejects nulls in the four required fields.
         */
        public static final class LocationMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Repository.Location2> {
            @Override
            public Repository.Location2 map(com.apollographql.apollo.api.ResponseReader reader) {
                final String __typename = reader.readString(Repository.Location2.$responseFields[0]);
                final String city = reader.readString(Repository.Location2.$responseFields[1]);
                final String country = reader.readString(Repository.Location2.$responseFields[2]);
                final String latitude = reader.readString(Repository.Location2.$responseFields[3]);
                final String longitude = reader.readString(Repository.Location2.$responseFields[4]);
                final String countryCode = reader.readString(Repository.Location2.$responseFields[5]);
                return new Repository.Location2(__typename, city, country, latitude, longitude, countryCode);
            }
        }
    }

    /**
     * A category with a required id, read through the CustomType.ID scalar, and a required name.
     */
    public static class Category {
        /**
         * All three entries are non-optional, and entry 1 must stay a custom-type field for the
         * casts in the marshaller and the mapper.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList())
        };

        final String __typename;

        @Nonnull final String id;

        @Nonnull final String name;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * All three arguments are required. A null one throws NullPointerException, with the
         * checks run in the order __typename, id, name.
         */
        public Category(@Nonnull String __typename, @Nonnull String id, @Nonnull String name) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
        }

        @Nonnull
        public String getId() {
            return id;
        }

        @Nonnull
        public String getName() {
            return name;
        }

        /**
         * Writes __typename, id and name in index order. id goes through writeCustom with the
         * CustomType.ID field of entry 1.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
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

        /**
         * All fields are non-null after construction, so plain equals calls are enough here.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Repository.Category) {
                Repository.Category that = (Repository.Category) o;
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.name.equals(that.name);
            }
            return false;
        }

        /**
         * Worked example: h = ((1000003 ^ typenameHash) * 1000003 ^ idHash) * 1000003 ^ nameHash,
         * computed in int arithmetic that wraps around on overflow.
         */
        @Override
        public int hashCode() {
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

        /**
         * Has no fields. It reads the three entries in order and leaves all null checks to the
         * Category constructor.
         */
        public static final class CategoryMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Repository.Category> {
            @Override
            public Repository.Category map(com.apollographql.apollo.api.ResponseReader reader) {
                final String __typename = reader.readString(Repository.Category.$responseFields[0]);
                // The cast relies on entry 1 being built with com.apollographql.apollo.api.ResponseField.forCustomType, as in the marshaller.
                final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) Repository.Category.$responseFields[1]);
                final String name = reader.readString(Repository.Category.$responseFields[2]);
                return new Repository.Category(__typename, id, name);
            }
        }
    }

    /**
     * Like Category, but with an added primitive ordering in entry 3.
     */
    public static class DiscountType {
        /**
         * Entry order: __typename, id (custom scalar), name, ordering. All four are non-optional.
         */
        static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("ordering", "ordering", null, false, Collections.emptyList())
        };

        final String __typename;

        @Nonnull final String id;

        @Nonnull final String name;

        final int ordering;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Three Strings are checked for null in the order __typename, id, name. ordering is a
         * primitive and is stored without a check.
         */
        public DiscountType(@Nonnull String __typename, @Nonnull String id, @Nonnull String name, int ordering) {
            this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
            this.ordering = ordering;
        }

        @Nonnull
        public String getId() {
            return id;
        }

        @Nonnull
        public String getName() {
            return name;
        }

        public int getOrdering() {
            return ordering;
        }

        /**
         * Writes the four entries in index order. writeInt gets the primitive ordering, which
         * always has a value.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], name);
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

        /**
         * ordering is compared with ==, and the other three fields with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Repository.DiscountType) {
                Repository.DiscountType that = (Repository.DiscountType) o;
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.name.equals(that.name)
                        && this.ordering == that.ordering;
            }
            return false;
        }

        /**
         * ordering is XORed in directly, so an ordering of 0 leaves h as prev * 1000003.
         */
        @Override
        public int hashCode() {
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

        /**
         * Has no fields. It reads the four entries in array order, and the DiscountType
         * constructor enforces the null checks.
         */
        public static final class DiscountTypeMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Repository.DiscountType> {
            @Override
            public Repository.DiscountType map(com.apollographql.apollo.api.ResponseReader reader) {
                final String __typename = reader.readString(Repository.DiscountType.$responseFields[0]);
                // The cast relies on entry 1 being built with com.apollographql.apollo.api.ResponseField.forCustomType, as in the marshaller.
                final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) Repository.DiscountType.$responseFields[1]);
                final String name = reader.readString(Repository.DiscountType.$responseFields[2]);
                // Assigned to a primitive int, matching the non-optional entry 3 and the int
                // constructor parameter.
                final int ordering = reader.readInt(Repository.DiscountType.$responseFields[3]);
                return new Repository.DiscountType(__typename, id, name, ordering);
            }
        }
    }
}
