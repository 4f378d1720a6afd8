/*
 * Defines a paged GraphQL query for FAQ entries for the Apollo client. It holds the three query
 * variables, supplies the query text and operation name, and parses the JSON response into
 * immutable value objects. Parsing descends from Data.Mapper to GetAllFaqs.Mapper to Faq.Mapper to
 * FaqCategory.Mapper; each reads the entries of its class's $fields array by index and builds its
 * object through a constructor that rejects nulls for required fields. Each value class can write
 * itself back through marshaller() using the same $fields entries, and caches its toString and
 * hashCode after the first call. Instances come from either the constructor or the Builder, and
 * both require requestLanguage.
 */
package graphql;

import com.mivovex.type.CustomType;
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
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data is both the raw and the wrapped result type, so wrapData hands back its argument unchanged.
 */
public final class PassManager implements Query<PassManager.Data, PassManager.Data, PassManager.Variables> {

  /**
   * Built once in the constructor; every call to variables() returns this same instance.
   */
  private final Variables variables;

  /**
   * Only a null requestLanguage is rejected, by Utils.checkNotNull, before Variables is built.
   * limit and nextFrom have no range check, so zero or negative values are sent as given.
   */
  public PassManager(String requestLanguage, int limit, int nextFrom) {
    Utils.checkNotNull(requestLanguage, "requestLanguage == null");
    variables = new Variables(requestLanguage,limit,nextFrom);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new mapper chain is created on each call; the mappers hold only child mapper instances and
   * keep no state from one response to the next.
   */
  @Override public ResponseFieldMapper<PassManager.Data> responseFieldMapper() {
    return new PassManager.Data.Mapper();
  }

  @Override public PassManager.Variables variables() {
    return variables;
  }

  /**
   * Shared by all instances because the name does not depend on the variables.
   */
  private static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "GetAllFaqs";
    }
  };

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * Fixed identifier string, the same for every instance whatever its variables.
   */
  @Override public String operationId() {
    return "cea4db13250d304b50d8c05cb4afd923aed951be60167b6471c17ae05deef20a";
  }

  /**
   * The variable names and types declared here must match the names written by
   * Variables.marshaller and referenced in Data.$fields. The selected fields must match the
   * $fields arrays of GetAllFaqs, Faq and FaqCategory, because the mappers read the response by
   * those names.
   */
  @Override public String queryDocument() {
    return "query GetAllFaqs($requestLanguage: String!, $limit: Int!, $nextFrom: Int!) {\n"
            + "  getAllFaqs(requestLanguage: $requestLanguage, limit: $limit, nextFrom: $nextFrom) {\n"
            + "    __typename\n"
            + "    faqs {\n"
            + "      __typename\n"
            + "      id\n"
            + "      title\n"
            + "      body\n"
            + "      viewOrder\n"
            + "      index\n"
            + "      faqCategory {\n"
            + "        __typename\n"
            + "        id\n"
            + "        name\n"
            + "        viewOrder\n"
            + "      }\n"
            + "    }\n"
            + "    nextFrom\n"
            + "  }\n"
            + "}";
  }

  /**
   * Identity: the result is not wrapped, since both generic data types are Data.
   */
  @Override public PassManager.Data wrapData(PassManager.Data data) {
    return data;
  }

  /**
   * Holds the query variables twice: as typed fields written by marshaller(), and as a
   * name-to-value map returned by valueMap(). Both are set in the constructor and never change
   * afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final String requestLanguage;

    private final int limit;

    private final int nextFrom;

    /**
     * A LinkedHashMap keeps insertion order, so the map lists requestLanguage, limit and nextFrom
     * in that order; being transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so it is created only by PassManager's constructor, which has already
     * checked requestLanguage. limit and nextFrom are autoboxed to Integer when put in the map.
     */
    Variables(String requestLanguage,int limit, int nextFrom) {
      this.requestLanguage = requestLanguage;
      this.limit = limit;
      this.nextFrom = nextFrom;
      this.valueMap.put("requestLanguage", requestLanguage);
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextFrom", nextFrom);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables under the same names and in the same order as the query text declares
      // them; limit and nextFrom are primitives, so they are never null here.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeString("requestLanguage", requestLanguage);
          writer.writeInt("limit", limit);
          writer.writeInt("nextFrom", nextFrom);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the map, so callers cannot add, replace or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response: a single getAllFaqs object, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The single entry carries the three arguments as maps of kind Variable with a variableName,
     * meaning each argument takes the value of the named query variable. The fourth constructor
     * argument, true, marks the field as optional.
     */
    static final ResponseField[] $fields = {
            ResponseField.forObject("getAllFaqs", "getAllFaqs", new UnmodifiableMapBuilder<String, Object>(3)
                    .put("requestLanguage", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "requestLanguage")
                            .build())
                    .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "limit")
                            .build())
                    .put("nextFrom", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "nextFrom")
                            .build())
                    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final PassManager.GetAllFaqs getAllFaqs;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache results lazily and are volatile, so other
     * threads see stored values. Because they are derived from final fields, a race only makes the
     * same value get computed twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(PassManager.GetAllFaqs getAllFaqs) {
      this.getAllFaqs = getAllFaqs;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When getAllFaqs is absent, null is passed instead of a marshaller, so the writer
          // records a null object rather than dereferencing a missing value.
          writer.writeObject($fields[0], getAllFaqs != null ? getAllFaqs.marshaller() : null);
        }
      };
    }

    public PassManager.GetAllFaqs getAllFaqs() {
      return getAllFaqs;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; the nested objects' own toString results
      // are embedded in it.
      if ($toString == null) {
        $toString = "Data{"
                + "getAllFaqs=" + getAllFaqs
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PassManager.Data) {
        PassManager.Data that = (PassManager.Data) o;
        // Two Data objects are equal when both getAllFaqs values are null, or when they are equal
        // by GetAllFaqs.equals.
        return ((this.getAllFaqs == null) ? (that.getAllFaqs == null) : this.getAllFaqs.equals(that.getAllFaqs));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from 1, multiplies by 1000003, then XORs in the field hash, using 0 for null. For
      // example, with getAllFaqs null the result is 1 * 1000003 ^ 0 = 1000003. $hashCode is
      // written before the flag, so a thread that sees the flag set also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getAllFaqs == null) ? 0 : getAllFaqs.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PassManager.Data> {
      /**
       * Created once per Data.Mapper and reused for every call to map.
       */
      final PassManager.GetAllFaqs.Mapper getAllFaqsFieldMapper = new PassManager.GetAllFaqs.Mapper();

      @Override
      public PassManager.Data map(ResponseReader reader) {
        // The ObjectReader parses the nested getAllFaqs object by delegating to the shared child
        // mapper.
        final PassManager.GetAllFaqs getAllFaqs = reader.readObject($fields[0], new ResponseReader.ObjectReader<PassManager.GetAllFaqs>() {
          @Override
          public PassManager.GetAllFaqs read(ResponseReader reader) {
            return getAllFaqsFieldMapper.map(reader);
          }
        });
        return new PassManager.Data(getAllFaqs);
      }
    }
  }

  /**
   * One result page: a type name, an optional list of FAQs, and an optional nextFrom value from
   * the server.
   */
  public static class GetAllFaqs {
    /**
     * Mapper.map reads and marshaller writes these entries by indexes 0, 1 and 2, so the array
     * order must stay aligned with them. faqs and nextFrom are optional (true); __typename is not.
     */
    static final ResponseField[] $fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("faqs", "faqs", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("nextFrom", "nextFrom", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<PassManager.Faq> faqs;

    /**
     * An Integer rather than an int because the field is optional and may be null. Unboxing a null
     * value into an int, for example through Builder.nextFrom(int), throws NullPointerException.
     */
    final Integer nextFrom;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; faqs and nextFrom may be null.
     */
    public GetAllFaqs(String __typename, List<PassManager.Faq> faqs, Integer nextFrom) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.faqs = faqs;
      this.nextFrom = nextFrom;
    }

    public List<PassManager.Faq> getFaqs() {
      return this.faqs;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Each list element is cast to Faq and written through its own marshaller; the faqs
          // list, null or not, is handed straight to writeList.
          writer.writeList($fields[1], faqs, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((PassManager.Faq) value).marshaller());
            }
          });
          writer.writeInt($fields[2], nextFrom);
        }
      };
    }

    public Integer getNextFrom() {
      return nextFrom;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetAllFaqs{"
                + "__typename=" + __typename + ", "
                + "faqs=" + faqs + ", "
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
      if (o instanceof PassManager.GetAllFaqs) {
        PassManager.GetAllFaqs that = (PassManager.GetAllFaqs) o;
        // __typename is dereferenced directly because the constructor rejects null; faqs and
        // nextFrom are compared null-safely.
        return this.__typename.equals(that.__typename)
                && ((this.faqs == null) ? (that.faqs == null) : this.faqs.equals(that.faqs))
                && ((this.nextFrom == null) ? (that.nextFrom == null) : this.nextFrom.equals(that.nextFrom));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same mixing as Data.hashCode over __typename, faqs and nextFrom in that order,
      // with 0 standing for a null field. Each step multiplies by 1000003 before the XOR, so
      // changing the field order changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (faqs == null) ? 0 : faqs.hashCode();
        h *= 1000003;
        h ^= (nextFrom == null) ? 0 : nextFrom.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PassManager.GetAllFaqs> {
      /**
       * Created once and reused for every element of every faqs list this mapper reads.
       */
      final PassManager.Faq.Mapper faqFieldMapper = new PassManager.Faq.Mapper();

      @Override
      public PassManager.GetAllFaqs map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Each list item is read as a nested object by the shared faqFieldMapper, producing one
        // Faq per element in response order.
        final List<PassManager.Faq> faqs = reader.readList($fields[1], new ResponseReader.ListReader<PassManager.Faq>() {
          @Override
          public PassManager.Faq read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PassManager.Faq>() {
              @Override
              public PassManager.Faq read(ResponseReader reader) {
                return faqFieldMapper.map(reader);
              }
            });
          }
        });
        // Read after the list, following the $fields order.
        final Integer nextFrom = reader.readInt($fields[2]);
        return new PassManager.GetAllFaqs(__typename, faqs, nextFrom);
      }
    }
  }

  /**
   * One FAQ entry; every field is required, both by its $fields entry (optional false) and by the
   * constructor.
   */
  public static class Faq {
    /**
     * id uses the ID custom type, so it is read and written with readCustomType and writeCustom,
     * after a cast to CustomTypeField, rather than as a plain string.
     */
    static final ResponseField[] $fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("body", "body", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("viewOrder", "viewOrder", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("index", "index", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("faqCategory", "faqCategory", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String title;

    final String body;

    final int viewOrder;

    final String index;

    final PassManager.FaqCategory faqCategory;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every reference argument is checked for null, so a response missing any of these fields
     * fails here with a NullPointerException whose message names the field. viewOrder is a
     * primitive and cannot be null.
     */
    public Faq(String __typename, String id, String title, String body, int viewOrder, String index, PassManager.FaqCategory faqCategory) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.body = Utils.checkNotNull(body, "body == null");
      this.viewOrder = viewOrder;
      this.index = Utils.checkNotNull(index, "index == null");
      this.faqCategory = Utils.checkNotNull(faqCategory, "faqCategory == null");
    }

    public String getId() {
      return this.id;
    }

    public String getTitle() {
      return this.title;
    }

    public String getBody() {
      return this.body;
    }

    public int getViewOrder() {
      return this.viewOrder;
    }

    public String getIndex() {
      return this.index;
    }

    public PassManager.FaqCategory getFaqCategory() {
      return this.faqCategory;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], id);
          writer.writeString($fields[2], title);
          writer.writeString($fields[3], body);
          writer.writeInt($fields[4], viewOrder);
          writer.writeString($fields[5], index);
          // No null check, unlike Data's marshaller, because the constructor guarantees that
          // faqCategory is set.
          writer.writeObject($fields[6], faqCategory.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Faq{"
                + "__typename=" + __typename + ", "
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "body=" + body + ", "
                + "viewOrder=" + viewOrder + ", "
                + "index=" + index + ", "
                + "faqCategory=" + faqCategory
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PassManager.Faq) {
        PassManager.Faq that = (PassManager.Faq) o;
        // All reference fields are compared directly because none can be null; viewOrder is a
        // primitive and is compared with ==.
        return this.__typename.equals(that.__typename)
                && this.id.equals(that.id)
                && this.title.equals(that.title)
                && this.body.equals(that.body)
                && this.viewOrder == that.viewOrder
                && this.index.equals(that.index)
                && this.faqCategory.equals(that.faqCategory);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= body.hashCode();
        h *= 1000003;
        // viewOrder is XORed in as its own value, which equals what Integer.hashCode would return
        // for it.
        h ^= viewOrder;
        h *= 1000003;
        h ^= index.hashCode();
        h *= 1000003;
        h ^= faqCategory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PassManager.Faq> {
      /**
       * Created once per Faq.Mapper and reused for each Faq it parses.
       */
      final PassManager.FaqCategory.Mapper faqCategoryFieldMapper = new PassManager.FaqCategory.Mapper();

      @Override
      public PassManager.Faq map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // readCustomType is generic, and its result is inferred as String from the assignment.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String title = reader.readString($fields[2]);
        final String body = reader.readString($fields[3]);
        // Unboxes the Integer returned by readInt; a null viewOrder in the response throws
        // NullPointerException here, before the constructor runs.
        final int viewOrder = reader.readInt($fields[4]);
        final String index = reader.readString($fields[5]);
        final PassManager.FaqCategory faqCategory = reader.readObject($fields[6], new ResponseReader.ObjectReader<PassManager.FaqCategory>() {
          @Override
          public PassManager.FaqCategory read(ResponseReader reader) {
            return faqCategoryFieldMapper.map(reader);
          }
        });
        return new PassManager.Faq(__typename, id, title, body, viewOrder, index, faqCategory);
      }
    }
  }

  /**
   * The category attached to each FAQ: a type name, an ID-typed id, a name and a view order, all
   * required.
   */
  public static class FaqCategory {
    static final ResponseField[] $fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("viewOrder", "viewOrder", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String name;

    final int viewOrder;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename, id or name with a NullPointerException naming the field;
     * viewOrder is a primitive and is stored as given.
     */
    public FaqCategory(String __typename, String id, String name, int viewOrder) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.viewOrder = viewOrder;
    }

    public String getId() {
      return this.id;
    }

    public String getName() {
      return this.name;
    }

    public int getViewOrder() {
      return this.viewOrder;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], id);
          writer.writeString($fields[2], name);
          writer.writeInt($fields[3], viewOrder);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FaqCategory{"
                + "__typename=" + __typename + ", "
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "viewOrder=" + viewOrder
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PassManager.FaqCategory) {
        PassManager.FaqCategory that = (PassManager.FaqCategory) o;
        return this.__typename.equals(that.__typename)
                && this.id.equals(that.id)
                && this.name.equals(that.name)
                && this.viewOrder == that.viewOrder;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // The last step XORs viewOrder in directly, after three earlier rounds of multiplying and
        // XORing.
        h ^= viewOrder;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Leaf mapper: it reads four scalar fields in $fields order and needs no child mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<PassManager.FaqCategory> {
      @Override
      public PassManager.FaqCategory map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String name = reader.readString($fields[2]);
        final int viewOrder = reader.readInt($fields[3]);
        return new PassManager.FaqCategory(__typename, id, name, viewOrder);
      }
    }
  }

  /**
   * Mutable builder for PassManager. limit and nextFrom default to 0 if their setters are never
   * called; requestLanguage has no default and must be set before build.
   */
  public static final class Builder {
    private String requestLanguage;

    private int limit;

    private int nextFrom;

    /**
     * Package-private; callers obtain a Builder through PassManager.builder().
     */
    Builder() {
    }

    /**
     * Each setter overwrites any earlier value and returns this, so calls can be chained.
     */
    public Builder requestLanguage(String requestLanguage) {
      this.requestLanguage = requestLanguage;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder nextFrom(int nextFrom) {
      this.nextFrom = nextFrom;
      return this;
    }

    public PassManager build() {
      // Checked here as well as in the PassManager constructor, so a missing language fails at
      // build with the same message.
      Utils.checkNotNull(requestLanguage, "requestLanguage == null");
      return new PassManager(requestLanguage,limit,nextFrom);
    }
  }
}
