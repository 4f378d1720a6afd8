/*
 * Defines an Apollo query operation that sends a fixed GraphQL document with four variables and
 * maps the getAllPages result into immutable value objects. A caller creates the query through the
 * constructor or the Builder, and both bundle the arguments into one Variables object. Apollo
 * reads queryDocument, operationId and the variables' marshaller to form the request. On response,
 * Data.DataMapper reads the root field and hands it to GetAllPages.GetAllPagesMapper, which
 * applies Page.PageMapper to each list element. Each nested value class keeps a static $fields
 * array whose index order its mapper and marshaller both rely on, and caches its toString and
 * hashCode after first use.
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GraphQL query "Pages": loads one batch of content pages for a language.
 */
public final class GetAllPagesQuery implements Query<GetAllPagesQuery.Data, GetAllPagesQuery.Data, GetAllPagesQuery.Variables> {
    /**
     * One shared instance returned by name() for every GetAllPagesQuery object.
     */
    private static final OperationName NAME = new OperationName() {
        @Override
        public String name() {
            return "Pages";
        }
    };

    private final Variables variables;

    /**
     * Only requestLanguage is null-checked. limit and nextFrom are primitives and cannot be null,
     * and deu may be null and is kept as a null entry. For example, new GetAllPagesQuery("en", 20,
     * 0, null) yields variables {requestLanguage=en, limit=20, nextFrom=0, deu=null}.
     */
    public GetAllPagesQuery(String requestLanguage, int limit, int nextFrom, Boolean deu) {
        Utils.checkNotNull(requestLanguage, "requestLanguage == null");
        variables = new Variables(requestLanguage, limit, nextFrom, deu);
    }

    /**
     * Each call returns a new Builder. Its int fields start at 0 and its object fields start at
     * null until they are set.
     */
    public static Builder builder() {
        return new Builder();
    }

    // operation id
    @Override
    public String operationId() {
        // Returns a constant. Nothing in this class derives it from queryDocument, so editing the
        // document leaves this value unchanged.
        return "e2c955e2b539ebcf95c7366280172ca8b6705b9715ece1da45c8012b33986d19";
    }

    // query document
    @Override
    public String queryDocument() {
        // Declares requestLanguage, limit and nextFrom as non-null and deu as nullable, matching
        // the Java types String, int, int and Boolean. The selected fields must stay in line with
        // the $fields arrays of GetAllPages and Page, because the mappers read only those entries.
        return "query Pages($requestLanguage: String!, $limit: Int!, $nextFrom: Int!, $deu: Boolean) {\n" +
               "  getAllPages(requestLanguage: $requestLanguage, limit: $limit, nextFrom: $nextFrom, deu: $deu) {\n" +
               "    __typename\n" +
               "    pages {\n" +
               "      __typename\n" +
               "      id\n" +
               "      title\n" +
               "      body\n" +
               "      type\n" +
               "      version\n" +
               "      appIndexField\n" +
               "      eurail\n" +
               "      interrail\n" +
               "      subTitle\n" +
               "      thumbnailSourceUri\n" +
               "      thumbnailFileName\n" +
               "    }\n" +
               "    nextFrom\n" +
               "  }\n" +
               "}";
    }

    // wraps the response data
    @Override
    public GetAllPagesQuery.Data wrapData(GetAllPagesQuery.Data data) {
        // Data is both the response type and the wrapped type in this query's type parameters, so
        // the value passes through unchanged.
        return data;
    }

    // response mapper
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call builds a new mapper chain: a DataMapper that owns a GetAllPagesMapper, which
        // owns a PageMapper.
        return new Data.DataMapper();
    }

    // query variables
    @Override
    public Variables variables() {
        // Returns the same Variables instance that the constructor built, so every call sees
        // identical values.
        return variables;
    }

    @Override
    public OperationName name() {
        return NAME;
    }

    /**
     * Root of the parsed response. It holds the single getAllPages object, which may be null
     * because its field is declared optional.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] $fields;

        static {
            // Each argument maps to a small map with kind "Variable" and a variableName, telling
            // Apollo to fill that argument from the operation variable of that name rather than a
            // literal. The true flag marks getAllPages as optional.
            $fields = new ResponseField[]{ResponseField.forObject("getAllPages", "getAllPages",
                                      new UnmodifiableMapBuilder(4)
                                              .put("requestLanguage",
                                                 new UnmodifiableMapBuilder(2)
                                                         .put("kind",
                                                            "Variable")
                                                         .put("variableName",
                                                            "requestLanguage")
                                                         .build())
                                              .put("deu",
                                                 new UnmodifiableMapBuilder(2)
                                                         .put("kind",
                                                            "Variable")
                                                         .put("variableName",
                                                            "deu")
                                                         .build())
                                              .put("limit",
                                                 new UnmodifiableMapBuilder(2)
                                                         .put("kind",
                                                            "Variable")
                                                         .put("variableName",
                                                            "limit")
                                                         .build())
                                              .put("nextFrom",
                                                 new UnmodifiableMapBuilder(2)
                                                         .put("kind",
                                                            "Variable")
                                                         .put("variableName",
                                                            "nextFrom")
                                                         .build())
                                              .build(),
                                      true, Collections.emptyList())};
        }

        final GetAllPages getAllPages;

        /**
         * Filled on the first toString call. All fields are final, so two threads racing here
         * build equal strings and either result is fine.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        /**
         * Kept separate from $hashCode so that a computed hash of 0 is not mistaken for "not
         * computed yet". It is set after $hashCode, so a thread that reads true also sees the
         * stored hash through volatile ordering.
         */
        private volatile boolean $hashCodeMemoized;

        public Data(GetAllPages getAllPages) {
            this.getAllPages = getAllPages;
        }

        public GetAllPages getGetAllPages() {
            return this.getAllPages;
        }

        // response marshaller
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getAllPages passes a null marshaller, so the root field is written as
                    // null instead of throwing.
                    writer.writeObject($fields[0], getAllPages != null ? getAllPages.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                            + "getAllPages=" + getAllPages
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
                // Compares the one field null-safely, so two Data objects that both hold null are
                // equal.
                return ((this.getAllPages == null) ? (that.getAllPages == null) : this.getAllPages.equals(that.getAllPages));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Starts from 1 and multiplies by 1000003 before XORing in the field hash. With a
                // null getAllPages the result is exactly 1000003.
                h *= 1000003;
                h ^= (getAllPages == null) ? 0 : getAllPages.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every map call on that mapper.
             */
            final GetAllPages.GetAllPagesMapper getAllPagesFieldMapper = new GetAllPages.GetAllPagesMapper();

            @Override
            public Data map(ResponseReader reader) {
                final GetAllPages getAllPages = reader.readObject($fields[0], new ResponseReader.ObjectReader<GetAllPages>() {
                    @Override
                    public GetAllPages read(ResponseReader reader) {
                        return getAllPagesFieldMapper.map(reader);
                    }
                });
                // The object read through the field mapper is wrapped unchanged into a new Data.
                return new Data(getAllPages);
            }
        }
    }

    /**
     * Holds the returned list of pages and an optional nextFrom integer from the response.
     */
    public static class GetAllPages {
        static final ResponseField[] $fields;

        static {
            // Index 0 is the required __typename (optional flag false), index 1 is the optional
            // pages list and index 2 is the optional nextFrom int. The marshaller and
            // GetAllPagesMapper both address these by position.
            $fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                                ResponseField.forList("pages", "pages", null, true, Collections.emptyList()),
                                ResponseField.forInt("nextFrom", "nextFrom", null, true, Collections.emptyList())};
        }

        final String typename;

        final List<Page> pages;

        final Integer nextFrom;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public GetAllPages(String typename, List<Page> pages, Integer nextFrom) {
            // Only typename is required. pages and nextFrom may be null, matching the optional
            // flags in $fields.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.pages = pages;
            this.nextFrom = nextFrom;
        }

        public List<Page> getPages() {
            // Returns the stored list reference as given to the constructor, which may be null.
            return this.pages;
        }

        public Integer getNextFrom() {
            return this.nextFrom;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], typename);
                    // Each element is cast to Page, so the list must hold only Page values or
                    // writing throws ClassCastException.
                    writer.writeList($fields[1], pages, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Page) value).marshaller());
                        }
                    });
                    // Writes null for the field when nextFrom is null.
                    writer.writeInt($fields[2], nextFrom);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GetAllPages{"
                            + "__typename=" + typename + ", "
                            + "pages=" + pages + ", "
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
            if (o instanceof GetAllPages) {
                GetAllPages that = (GetAllPages) o;
                // typename is compared without a null check because the constructor forbids null.
                // The other two fields use null-safe comparisons.
                return this.typename.equals(that.typename)
                       && ((this.pages == null) ? (that.pages == null) : this.pages.equals(that.pages))
                       && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // The multiply-then-XOR order means field order matters: swapping pages and
                // nextFrom values between two objects generally gives different hashes.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (pages == null) ? 0 : pages.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class GetAllPagesMapper implements ResponseFieldMapper<GetAllPages> {
            /**
             * One PageMapper instance serves every element of every list this mapper reads.
             */
            final Page.PageMapper pageFieldMapper = new Page.PageMapper();

            @Override
            public GetAllPages map(ResponseReader reader) {
                final String typename = reader.readString($fields[0]);
                // The ListReader is called once per list element, and each element is read as an
                // object through the shared pageFieldMapper.
                final List<Page> pages = reader.readList($fields[1], new ResponseReader.ListReader<Page>() {
                    @Override
                    public Page read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Page>() {
                            @Override
                            public Page read(ResponseReader reader) {
                                return pageFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Read after the list, matching index 2 of $fields.
                final Integer nextFrom = reader.readInt($fields[2]);
                return new GetAllPages(typename, pages, nextFrom);
            }
        }
    }

    /**
     * One page entry. Five fields are required and seven are nullable, as set by the optional
     * flags in $fields.
     */
    public static class Page {
        static final ResponseField[] $fields;

        static {
            // The first five entries are required (flag false) and the remaining seven are
            // optional. id is declared as custom type CustomType.ID rather than a plain string, so
            // it is read and written through the custom-type methods.
            $fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                                ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                                ResponseField.forString("body", "body", null, false, Collections.emptyList()),
                                ResponseField.forString("type", "type", null, false, Collections.emptyList()),
                                ResponseField.forString("version", "version", null, true, Collections.emptyList()),
                                ResponseField.forString("appIndexField", "appIndexField", null, true, Collections.emptyList()),
                                ResponseField.forBoolean("eurail", "eurail", null, true, Collections.emptyList()),
                                ResponseField.forBoolean("interrail", "interrail", null, true, Collections.emptyList()),
                                ResponseField.forString("subTitle", "subTitle", null, true, Collections.emptyList()),
                                ResponseField
                                        .forString("thumbnailSourceUri", "thumbnailSourceUri", null, true, Collections.emptyList()),
                                ResponseField.forString("thumbnailFileName", "thumbnailFileName", null, true, Collections.emptyList())};
        }

        final String typename;

        final String id;

        final String title;

        final String body;

        final String type;

        final String version;

        final String appIndexField;

        final Boolean eurail;

        final Boolean interrail;

        final String subTitle;

        final String thumbnailSourceUri;

        final String thumbnailFileName;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Page(String typename, String id, String title, String body, String type, String version,
                    String appIndexField, Boolean eurail, Boolean interrail, String subTitle,
                    String thumbnailSourceUri, String thumbnailFileName) {
            // The five required fields are checked in order. A response missing any of them makes
            // construction fail with the matching "== null" message, and the first missing field
            // wins.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.body = Utils.checkNotNull(body, "body == null");
            this.type = Utils.checkNotNull(type, "type == null");
            // The remaining seven fields are stored as given and may be null.
            this.version = version;
            this.appIndexField = appIndexField;
            this.eurail = eurail;
            this.interrail = interrail;
            this.subTitle = subTitle;
            this.thumbnailSourceUri = thumbnailSourceUri;
            this.thumbnailFileName = thumbnailFileName;
        }

        /**
         * Getters exist for id, title, body and the optional fields, but not for typename or type.
         */
        public String getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getBody() {
            return this.body;
        }

        public String getVersion() {
            return this.version;
        }

        public String getAppIndexField() {
            return this.appIndexField;
        }

        public Boolean getEurail() {
            return this.eurail;
        }

        public Boolean getInterrail() {
            return this.interrail;
        }

        public String getSubTitle() {
            return this.subTitle;
        }

        public String getThumbnailSourceUri() {
            return this.thumbnailSourceUri;
        }

        public String getThumbnailFileName() {
            return this.thumbnailFileName;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes follow $fields indexes 0 through 11 in order. The index paired with
                    // each value must match the field it names, since the writer takes both.
                    writer.writeString($fields[0], typename);
                    // The cast assumes index 1 is the custom-typed id entry. Moving another field
                    // into that slot breaks the cast unless that entry is also an ResponseField.CustomTypeField.
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[1], id);
                    // Each of indexes 2 to 11 must keep pairing with the value of the same name.
                    // Every slot here is a String or Boolean writer, so a shifted index still
                    // compiles and writes the wrong value.
                    writer.writeString($fields[2], title);
                    writer.writeString($fields[3], body);
                    writer.writeString($fields[4], type);
                    writer.writeString($fields[5], version);
                    writer.writeString($fields[6], appIndexField);
                    // Boolean fields use writeBoolean and may pass null, as their entries are
                    // optional.
                    writer.writeBoolean($fields[7], eurail);
                    writer.writeBoolean($fields[8], interrail);
                    writer.writeString($fields[9], subTitle);
                    writer.writeString($fields[10], thumbnailSourceUri);
                    writer.writeString($fields[11], thumbnailFileName);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The string is built once and reused. It includes the full body text, so it can
                // be long.
                $toString = "Page{"
                            + "__typename=" + typename + ", "
                            + "id=" + id + ", "
                            + "title=" + title + ", "
                            + "body=" + body + ", "
                            + "type=" + type + ", "
                            + "version=" + version + ", "
                            + "appIndexField=" + appIndexField + ", "
                            + "eurail=" + eurail + ", "
                            + "interrail=" + interrail + ", "
                            + "subTitle=" + subTitle + ", "
                            + "thumbnailSourceUri=" + thumbnailSourceUri + ", "
                            + "thumbnailFileName=" + thumbnailFileName
                            + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Page) {
                Page that = (Page) o;
                // The five required fields are compared directly since the constructor rejects
                // null. The seven optional ones use null-safe checks, so null equals only null.
                return this.typename.equals(that.typename)
                       && this.id.equals(that.id)
                       && this.title.equals(that.title)
                       && this.body.equals(that.body)
                       && this.type.equals(that.type)
                       && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
                       && ((this.appIndexField == null) ? (that.appIndexField == null) : this.appIndexField.equals(that.appIndexField))
                       && ((this.eurail == null) ? (that.eurail == null) : this.eurail.equals(that.eurail))
                       && ((this.interrail == null) ? (that.interrail == null) : this.interrail.equals(that.interrail))
                       && ((this.subTitle == null) ? (that.subTitle == null) : this.subTitle.equals(that.subTitle))
                       && ((this.thumbnailSourceUri == null) ? (that.thumbnailSourceUri == null) : this.thumbnailSourceUri.equals(that.thumbnailSourceUri))
                       && ((this.thumbnailFileName == null) ? (that.thumbnailFileName == null) : this.thumbnailFileName.equals(that.thumbnailFileName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each of the twelve fields goes through one multiply by 1000003 and one XOR, with
                // null optional fields contributing 0. The result depends on field order, and it
                // matches equals because both use the same twelve fields.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= body.hashCode();
                h *= 1000003;
                h ^= type.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                h *= 1000003;
                h ^= (appIndexField == null) ? 0 : appIndexField.hashCode();
                h *= 1000003;
                h ^= (eurail == null) ? 0 : eurail.hashCode();
                h *= 1000003;
                h ^= (interrail == null) ? 0 : interrail.hashCode();
                h *= 1000003;
                h ^= (subTitle == null) ? 0 : subTitle.hashCode();
                h *= 1000003;
                h ^= (thumbnailSourceUri == null) ? 0 : thumbnailSourceUri.hashCode();
                h *= 1000003;
                h ^= (thumbnailFileName == null) ? 0 : thumbnailFileName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class PageMapper implements ResponseFieldMapper<Page> {
            @Override
            public Page map(ResponseReader reader) {
                // Fields are read in $fields index order 0 to 11, and each local is then passed to
                // the constructor by position.
                final String typename = reader.readString($fields[0]);
                // The cast requires the value the reader returns for this custom type to be a
                // String. Any other type throws ClassCastException here.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
                final String title = reader.readString($fields[2]);
                final String body = reader.readString($fields[3]);
                final String type = reader.readString($fields[4]);
                final String version = reader.readString($fields[5]);
                final String appIndexField = reader.readString($fields[6]);
                // readBoolean returns a Boolean object, so an absent optional value can come back
                // as null.
                final Boolean eurail = reader.readBoolean($fields[7]);
                final Boolean interrail = reader.readBoolean($fields[8]);
                final String subTitle = reader.readString($fields[9]);
                final String thumbnailSourceUri = reader.readString($fields[10]);
                final String thumbnailFileName = reader.readString($fields[11]);
                // Argument order must match the constructor parameters exactly. Most are Strings,
                // so a swap compiles and silently stores values under the wrong names.
                return new Page(typename, id, title, body, type, version, appIndexField, eurail, interrail, subTitle, thumbnailSourceUri, thumbnailFileName);
            }
        }
    }

    /**
     * Setters return this for chaining and do no checks. Validation happens only in build.
     */
    public static final class Builder {
        private String requestLanguage;

        /**
         * An int field, so it stays 0 if setLimit is never called.
         */
        private int limit;

        /**
         * An int field, so it stays 0 if setNextFrom is never called.
         */
        private int nextFrom;

        /**
         * Left null if unset. This is allowed, since the document declares deu as nullable.
         */
        private Boolean deu;

        Builder() {
        }

        public Builder setRequestLanguage(String requestLanguage) {
            this.requestLanguage = requestLanguage;
            return this;
        }

        public Builder setDeu(Boolean deu) {
            this.deu = deu;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setNextFrom(int nextFrom) {
            this.nextFrom = nextFrom;
            return this;
        }

        public GetAllPagesQuery build() {
            // Rejects a missing requestLanguage before construction, using the same message the
            // constructor would throw.
            Utils.checkNotNull(requestLanguage, "requestLanguage == null");
            return new GetAllPagesQuery(requestLanguage, limit, nextFrom, deu);
        }
    }

    /**
     * Keeps the variables both as typed fields, which the marshaller uses, and as a name-keyed
     * map, which valueMap uses. The constructor fills both from the same arguments, so they agree.
     */
    public static final class Variables extends Operation.Variables {
        private final String requestLanguage;

        private final int limit;

        private final int nextFrom;

        private final Boolean deu;

        /**
         * LinkedHashMap keeps insertion order, so valueMap lists requestLanguage, limit, nextFrom,
         * deu in the order the constructor adds them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String requestLanguage, int limit, int nextFrom, Boolean deu) {
            this.requestLanguage = requestLanguage;
            this.limit = limit;
            this.nextFrom = nextFrom;
            this.deu = deu;
            this.valueMap.put("requestLanguage", requestLanguage);
            // The int values are autoboxed to Integer when stored in the map.
            this.valueMap.put("limit", limit);
            this.valueMap.put("nextFrom", nextFrom);
            // A null deu is still stored under its key, so the map always has four entries.
            this.valueMap.put("deu", deu);
        }

        // variable values by name
        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the internal map. Callers cannot change the values
            // through it.
            return Collections.unmodifiableMap(valueMap);
        }

        // writes the variables into the request
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the four variables by name from the typed fields, in the same order
                    // as the document declares them.
                    writer.writeString("requestLanguage", requestLanguage);
                    writer.writeInt("limit", limit);
                    writer.writeInt("nextFrom", nextFrom);
                    writer.writeBoolean("deu", deu);
                }
            };
        }
    }
}
