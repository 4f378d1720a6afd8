/*
 * Describes one GraphQL query for fetching a page of images, and converts its variables and JSON
 * response to and from typed objects. A caller configures a Builder, or calls the constructor
 * directly, to get a query whose Variables carry the four inputs named in QUERY_DOCUMENT. When a
 * response arrives, responseFieldMapper() supplies a DataMapper. It reads the top-level
 * getAllImages object through ImagesPageMapper, which maps each list element through ImageMapper.
 * Each response class also has a marshaller that writes its fields back in the same FIELDS order.
 * Each response class caches its toString and hashCode after the first call, since its fields are
 * final.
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

/**
 * * This class creates all the objects for the specific mapping of the json response.
 * For example the ImagesPageMapper class maps the object reader to a value or object of the ImagesPage.class.
 * The variable FIELDS contain all the fields how they are used in the query.
 * */
public final class GetAllImagesQuery implements Query<GetAllImagesQuery.Data, GetAllImagesQuery.Data, GetAllImagesQuery.Variables> {

    /**
     * Returned as-is by operationId().
     */
    public static final String OPERATION_ID = "999b174cf81e9fdf96e74e148d707f2a8b2e830dff270b10e5e5c167db04dad5";
    /**
     * The variable names in this text must match the keys that Variables writes and the
     * variableName entries in Data.FIELDS. Only deu is declared without "!", so it is the one
     * variable the query accepts as null.
     */
    public static final String QUERY_DOCUMENT = "query GetAllImages($requestLanguage: String!, $limit: Int!, $nextFrom: Int!, $deu: Boolean) {\n"
            + "  getAllImages(requestLanguage: $requestLanguage, limit: $limit, nextFrom: $nextFrom, deu: $deu) {\n"
            + "    __typename\n"
            + "    images {\n"
            + "      __typename\n"
            + "      fullPath\n"
            + "      key\n"
            + "      keyWithExtension\n"
            + "    }\n"
            + "    nextFrom\n"
            + "  }\n"
            + "}";

    /**
     * A single anonymous instance shared by every query object, so name() returns the same object
     * each time.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "GetAllImages";
        }
    };
    private final Variables variables;

    /**
     * requestLanguage is the only argument checked for null. limit and nextFrom are primitives and
     * cannot be null, and germanOnly may be null because deu is optional in the query.
     */
    public GetAllImagesQuery(String requestLanguage, int limit, int nextFrom, Boolean germanOnly) {
        checkNotNull(requestLanguage, "requestLanguage == null");
        variables = new Variables(requestLanguage, limit, nextFrom, germanOnly);
    }

    /**
     * Prepares a request builder to build a @{GetAllImagesQuery}
     *
     * @return {@link Builder}
     */
    public static Builder builder() {
        return new Builder();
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
    public Data wrapData(Data data) {
        // Data serves as both the raw and the wrapped data type parameter, so no conversion is
        // needed.
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A fresh mapper chain (DataMapper, then ImagesPageMapper, then ImageMapper) is built on
        // every call.
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    public static class Image {
        /**
         * The mapper and the marshaller reach these fields by index (0 to 3), so reordering this
         * array requires updating both. The false flag marks every field as non-optional, which
         * matches the null checks in the constructor.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("fullPath", "fullPath", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("keyWithExtension", "keyWithExtension", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String fullPath;

        final String key;

        final String keyWithExtension;

        /**
         * These three fields back the lazy caches in toString and hashCode. They are safe to keep
         * only because the four data fields are final.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Rejects a null value in any of the four fields, so equals and hashCode can dereference
         * them without checks.
         */
        public Image(String typename, String fullPath, String key,
                     String keyWithExtension) {
            this.typename = checkNotNull(typename, "__typename == null");
            this.fullPath = checkNotNull(fullPath, "fullPath == null");
            this.key = checkNotNull(key, "key == null");
            this.keyWithExtension = checkNotNull(keyWithExtension, "keyWithExtension == null");
        }

        public String getFullPath() {
            return this.fullPath;
        }

        public String getKey() {
            return this.key;
        }

        public String getKeyWithExtension() {
            return this.keyWithExtension;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes the fields in the same order and at the same FIELDS indices that ImageMapper
            // reads them.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], fullPath);
                    writer.writeString(FIELDS[2], key);
                    writer.writeString(FIELDS[3], keyWithExtension);
                }
            };
        }

        @Override
        public String toString() {
            // Builds the string on the first call and returns the stored value on later calls.
            if (cachedToString == null) {
                cachedToString = "Image{"
                        + "__typename=" + typename + ", "
                        + "fullPath=" + fullPath + ", "
                        + "key=" + key + ", "
                        + "keyWithExtension=" + keyWithExtension
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Image) {
                Image that = (Image) o;
                // No null guards are needed here because the constructor has already rejected
                // nulls.
                return (this.typename.equals(that.typename))
                        && (this.fullPath.equals(that.fullPath))
                        && (this.key.equals(that.key))
                        && (this.keyWithExtension.equals(that.keyWithExtension));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes the hash once and stores it, with hashCodeComputed telling a real result
            // apart from the default 0. Each step multiplies by 1000003 and then XORs in the next
            // field's hash. For example, the first step turns h = 1 into 1000003 before typename
            // is mixed in.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fullPath.hashCode();
                h *= 1000003;
                h ^= key.hashCode();
                h *= 1000003;
                h ^= keyWithExtension.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class ImageMapper implements ResponseFieldMapper<Image> {
            @Override
            public Image map(ResponseReader reader) {
                // If the response lacks any required string, the Image constructor rejects the
                // resulting null.
                final String __typename = reader.readString(FIELDS[0]);
                final String fullPath = reader.readString(FIELDS[1]);
                final String key = reader.readString(FIELDS[2]);
                final String keyWithExtension = reader.readString(FIELDS[3]);
                return new Image(__typename, fullPath, key, keyWithExtension);
            }
        }
    }

    public static class ImagesPage {
        /**
         * images and nextFrom are flagged optional (true), unlike __typename. This is why this
         * class checks them for null in equals and hashCode.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("images", "images", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("nextFrom", "nextFrom", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final List<Image> images;

        final Integer nextFrom;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Only typename is required. images and nextFrom are stored as given and may be null.
         */
        public ImagesPage(String typename, List<Image> images, Integer nextFrom) {
            this.typename = checkNotNull(typename, "__typename == null");
            this.images = images;
            this.nextFrom = nextFrom;
        }

        public List<Image> getImages() {
            return this.images;
        }

        public Integer getNextFrom() {
            return this.nextFrom;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each list element is cast to Image and written as a nested object through
                    // that Image's own marshaller.
                    writer.writeList(FIELDS[1], images, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Image) value).marshaller());
                        }
                    });
                    writer.writeInt(FIELDS[2], nextFrom);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetAllImages{"
                        + "__typename=" + typename + ", "
                        + "images=" + images + ", "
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
            if (o instanceof ImagesPage) {
                ImagesPage that = (ImagesPage) o;
                // images and nextFrom are compared in a null-aware way: two nulls are equal, and
                // null never equals a non-null value.
                return (this.typename.equals(that.typename))
                        && ((this.images == null)
                        ? that.images == null
                        : this.images.equals(that.images))
                        && ((this.nextFrom == null)
                        ? that.nextFrom == null
                        : this.nextFrom.equals(that.nextFrom));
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
                // A null images list or nextFrom contributes 0 to the XOR, so the multiply step
                // still runs for that field.
                h ^= (images == null) ? 0 : images.hashCode();
                h *= 1000003;
                h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class ImagesPageMapper implements ResponseFieldMapper<ImagesPage> {
            /**
             * Created once per mapper and reused for every image in every page this mapper reads.
             */
            final Image.ImageMapper imageMapper = new Image.ImageMapper();


            @Override
            public ImagesPage map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Each list item is read as a nested object and handed to imageMapper. The list
                // order follows the response order.
                final List<Image> list = reader.readList(FIELDS[1], new ResponseReader.ListReader<Image>() {
                    @Override
                    public Image read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                            @Override
                            public Image read(ResponseReader reader) {
                                return imageMapper.map(reader);
                            }
                        });
                    }
                });

                // readInt returns an Integer, so a missing nextFrom stays null rather than
                // becoming 0.
                final Integer nextFrom = reader.readInt(FIELDS[2]);
                return new ImagesPage(typename, list, nextFrom);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The argument map binds each argument of getAllImages to the query variable of the same
         * name through the "Variable" kind. The true flag makes the whole object optional, so Data
         * may hold null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getAllImages", "getAllImages",
                        new UnmodifiableMapBuilder<String, Object>(4)
                                .put("requestLanguage", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "requestLanguage").build())
                                .put("deu", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "deu").build())
                                .put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build())
                                .put("nextFrom", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextFrom").build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final ImagesPage allImages;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Accepts null, which represents an absent getAllImages object.
         */
        public Data(ImagesPage allImages) {
            this.allImages = allImages;
        }

        public ImagesPage getAllImages() {
            return this.allImages;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes an explicit null when no page is present instead of calling a
                    // marshaller.
                    writer.writeObject(FIELDS[0], allImages != null ? allImages.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getAllImages=" + allImages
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
                return ((this.allImages == null)
                        ? that.allImages == null
                        : this.allImages.equals(that.allImages));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // When allImages is null, the hash is 1 * 1000003 XOR 0, which is 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (allImages == null) ? 0 : allImages.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final ImagesPage.ImagesPageMapper imagesPageMapper = new ImagesPage.ImagesPageMapper();


            @Override
            public Data map(ResponseReader reader) {
                // The nested reader delegates to imagesPageMapper, so the data path always runs
                // through ImagesPageMapper and then ImageMapper.
                final ImagesPage allImages = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ImagesPage>() {
                    @Override
                    public ImagesPage read(ResponseReader reader) {
                        return imagesPageMapper.map(reader);
                    }
                });
                return new Data(allImages);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Marked transient so it is excluded from Java serialization. LinkedHashMap keeps the
         * insertion order used in the constructor.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        private final String requestLanguage;
        private final int limit;
        private final int nextFrom;
        private final Boolean germanOnly;

        /**
         * Each value is stored both in a field, for marshaller(), and in variablesMap, for
         * valueMap(). germanOnly is stored under the key "deu" to match the query variable name.
         */
        Variables(String requestLanguage, int limit, int nextFrom, Boolean germanOnly) {
            this.requestLanguage = requestLanguage;
            this.limit = limit;
            this.nextFrom = nextFrom;
            this.germanOnly = germanOnly;
            this.variablesMap.put("requestLanguage", requestLanguage);
            this.variablesMap.put("limit", limit);
            this.variablesMap.put("nextFrom", nextFrom);
            this.variablesMap.put("deu", germanOnly);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                // All four variables are always written, including a null deu.
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    writer.writeString("requestLanguage", requestLanguage);
                    writer.writeInt("limit", limit);
                    writer.writeInt("nextFrom", nextFrom);
                    writer.writeBoolean("deu", germanOnly);
                }
            };
        }

        @Override public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot change the variables after
            // construction.
            return Collections.unmodifiableMap(variablesMap);
        }
    }

    /**
     * Builds a @{GetAllImagesQuery}
     */
    public static final class Builder {
        /**
         * limit and nextFrom default to 0 and germanOnly defaults to null if their setters are
         * never called. Only requestLanguage must be set before build().
         */
        private String requestLanguage;
        private int limit;
        private int nextFrom;
        private Boolean germanOnly;

        Builder() {
        }

        /**
         * @param requestLanguage language
         * @return {@link Builder}
         */
        public Builder setRequestLanguage(String requestLanguage) {
            this.requestLanguage = requestLanguage;
            return this;
        }

        /**
         * Defines the number of images per page.
         * @param i limited size
         * @return {@link Builder}
         */
        public Builder setLimit(int i) {
            this.limit = i;
            return this;
        }

        /**
         * Sets the nextFrom variable.
         * @param i the index
         * @return {@link Builder}
         */
        public Builder setNextFrom(int i) {
            this.nextFrom = i;
            return this;
        }

        /**
         * Sets the optional deu variable.
         * @param germanOnly boolean
         * @return {@link Builder}
         */
        public Builder setGermanOnly(Boolean germanOnly) {
            this.germanOnly = germanOnly;
            return this;
        }

        /**
         * Build the query with the intern variables of this class.
         * @return {@link GetAllImagesQuery}
         */
        public GetAllImagesQuery build() {
            // Rejects a missing language here, with the same message the query constructor uses,
            // which then repeats the check.
            checkNotNull(requestLanguage, "requestLanguage == null");
            return new GetAllImagesQuery(requestLanguage, limit, nextFrom, germanOnly);
        }
    }
}
