/*
 * Defines a GraphQL query with no parameters that fetches a list of entity names with their update
 * times, and parses the response into immutable value objects for the Apollo client. It uses the
 * shared empty variables, so every instance sends the same request, and the Builder only calls the
 * no-argument constructor. Parsing runs from Data.Mapper through GetAllEntityUpdateTimes.Mapper to
 * Item.Mapper, each reading its class's $fields entries by index. Each value class writes itself
 * back through marshaller() with the same entries, and caches its toString and hashCode in
 * volatile fields after the first call.
 */
package graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;

/**
 * Uses Operation.Variables directly, rather than a Variables class of its own, because the query
 * declares no variables.
 */
public final class PassViewModel implements Query<PassViewModel.Data, PassViewModel.Data, Operation.Variables> {

  /**
   * EMPTY_VARIABLES comes from the Operation interface and is shared by all instances, so
   * variables() carries no values.
   */
  private final Operation.Variables variables = EMPTY_VARIABLES;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new mapper chain is created per call; the mappers keep no state between responses.
   */
  @Override public ResponseFieldMapper<PassViewModel.Data> responseFieldMapper() {
    return new PassViewModel.Data.Mapper();
  }

  @Override public Operation.Variables variables() {
    return variables;
  }

  private static final OperationName operationName = new OperationName() {
    @Override public String name() {
      // Spelled exactly as the operation name in queryDocument.
      return "GetAllEntitUpdateTime";
    }
  };

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * Fixed identifier string that does not depend on instance state.
   */
  @Override public String operationId() {
    return "0ce46cc9be333dbb59289fddeffc60c24f67439d7e22abda0804147494a36c1a";
  }

  /**
   * Selects getAllEntityUpdateTimes and each item's entity and time. These names must stay in step
   * with the $fields arrays, because the mappers read the response by them.
   */
  @Override public String queryDocument() {
    return "query GetAllEntitUpdateTime {\n"
        + "  getAllEntityUpdateTimes {\n"
        + "    __typename\n"
        + "    items {\n"
        + "      __typename\n"
        + "      entity\n"
        + "      time\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override public PassViewModel.Data wrapData(PassViewModel.Data data) {
    return data;
  }

  /**
   * Root response holder with one object field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * Unlike a query with variables, no arguments (null) are attached; true marks the field
     * optional.
     */
    static final ResponseField[] $fields = {
      ResponseField.forObject("getAllEntityUpdateTimes", "getAllEntityUpdateTimes", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final PassViewModel.GetAllEntityUpdateTimes getAllEntityUpdateTimes;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(PassViewModel.GetAllEntityUpdateTimes getAllEntityUpdateTimes) {
      this.getAllEntityUpdateTimes = getAllEntityUpdateTimes;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when the field is absent, rather than calling marshaller on null.
          writer.writeObject($fields[0], getAllEntityUpdateTimes != null ? getAllEntityUpdateTimes.marshaller() : null);
        }
      };
    }

    public PassViewModel.GetAllEntityUpdateTimes getAllEntityUpdateTimes() {
      return getAllEntityUpdateTimes;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAllEntityUpdateTimes=" + getAllEntityUpdateTimes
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
        // Equal when both nested results are null, or when they are equal by value.
        return ((this.getAllEntityUpdateTimes == null) ? (that.getAllEntityUpdateTimes == null) : this.getAllEntityUpdateTimes.equals(that.getAllEntityUpdateTimes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null nested result the hash is 1 * 1000003 ^ 0 = 1000003. The value is stored
      // before the flag is set, so a thread that sees the flag also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getAllEntityUpdateTimes == null) ? 0 : getAllEntityUpdateTimes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PassViewModel.Data> {
      final PassViewModel.GetAllEntityUpdateTimes.Mapper getAllEntityUpdateTimesFieldMapper = new PassViewModel.GetAllEntityUpdateTimes.Mapper();

      @Override
      public PassViewModel.Data map(ResponseReader reader) {
        final PassViewModel.GetAllEntityUpdateTimes getAllEntityUpdateTimes = reader.readObject($fields[0], new ResponseReader.ObjectReader<PassViewModel.GetAllEntityUpdateTimes>() {
          @Override
          public PassViewModel.GetAllEntityUpdateTimes read(ResponseReader reader) {
            return getAllEntityUpdateTimesFieldMapper.map(reader);
          }
        });
        return new PassViewModel.Data(getAllEntityUpdateTimes);
      }
    }
  }

  /**
   * Holds a type name and an optional list of items; only __typename is required.
   */
  public static class GetAllEntityUpdateTimes {
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<PassViewModel.Item> items;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetAllEntityUpdateTimes(String __typename, List<PassViewModel.Item> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.items = items;
    }

    /**
     * Returns the stored list itself, which is null when the response omitted it.
     */
    public List<PassViewModel.Item> items() {
      return this.items;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeList($fields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Casts each list element to Item and writes it through that item's marshaller.
              listItemWriter.writeObject(((PassViewModel.Item) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetAllEntityUpdateTimes{"
          + "__typename=" + __typename + ", "
          + "items=" + items
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PassViewModel.GetAllEntityUpdateTimes) {
        PassViewModel.GetAllEntityUpdateTimes that = (PassViewModel.GetAllEntityUpdateTimes) o;
        // __typename is compared without a null check because the constructor rejects null; items
        // is compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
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
        h ^= (items == null) ? 0 : items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PassViewModel.GetAllEntityUpdateTimes> {
      /**
       * A single Item mapper, reused for every element of the list.
       */
      final PassViewModel.Item.Mapper itemFieldMapper = new PassViewModel.Item.Mapper();

      @Override
      public PassViewModel.GetAllEntityUpdateTimes map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Builds one Item per list element, in response order, using the shared mapper.
        final List<PassViewModel.Item> items = reader.readList($fields[1], new ResponseReader.ListReader<PassViewModel.Item>() {
          @Override
          public PassViewModel.Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PassViewModel.Item>() {
              @Override
              public PassViewModel.Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new PassViewModel.GetAllEntityUpdateTimes(__typename, items);
      }
    }
  }

  /**
   * One entry pairing an entity name with a time value; both are kept as plain strings, with no
   * parsing.
   */
  public static class Item {
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("entity", "entity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("time", "time", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String entity;

    final String time;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Item(String __typename, String entity, String time) {
      // All three fields are required; a missing one throws NullPointerException with the field
      // name in its message.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.entity = Utils.checkNotNull(entity, "entity == null");
      this.time = Utils.checkNotNull(time, "time == null");
    }

    public String getEntity() {
      return this.entity;
    }

    public String getTime() {
      return this.time;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], entity);
          writer.writeString($fields[2], time);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "entity=" + entity + ", "
          + "time=" + time
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PassViewModel.Item) {
        PassViewModel.Item that = (PassViewModel.Item) o;
        return this.__typename.equals(that.__typename)
         && this.entity.equals(that.entity)
         && this.time.equals(that.time);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds in __typename, entity and time in that order, multiplying by 1000003 before each
        // XOR. No field can be null, so no 0 substitution is needed.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= entity.hashCode();
        h *= 1000003;
        h ^= time.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three string fields by index in $fields order and passes them to the checking
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<PassViewModel.Item> {
      @Override
      public PassViewModel.Item map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String entity = reader.readString($fields[1]);
        final String time = reader.readString($fields[2]);
        return new PassViewModel.Item(__typename, entity, time);
      }
    }
  }

  /**
   * Has no state because the query has no variables; each build returns a fresh but equivalent
   * query.
   */
  public static final class Builder {
    Builder() {
    }

    public PassViewModel build() {
      return new PassViewModel();
    }
  }
}
