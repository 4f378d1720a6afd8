/*
 * Sends an id and an email as variables to the getMyAccountUserEmailChangeAllowed query field and
 * reads back its single Boolean result. The constructor rejects a null id or email, and then
 * Variables keeps both values for the value map and for the input marshaller, which writes them id
 * first, then email. The field is a bare scalar with no selection set, so Data holds one Boolean.
 * Data.Mapper reads that Boolean from the single FIELD_DEFINITIONS entry, and Data's marshaller
 * writes it back through the same entry.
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
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetMyAccountUserEmailChangeAllowedQuery implements Query<GetMyAccountUserEmailChangeAllowedQuery.Data, GetMyAccountUserEmailChangeAllowedQuery.Data, GetMyAccountUserEmailChangeAllowedQuery.Variables> {

  private final Variables variables;

  /**
   * Both checks run before Variables is built, because the Variables constructor accepts nulls.
   */
  public GetMyAccountUserEmailChangeAllowedQuery(String id, String email) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(email, "email == null");
    variables = new Variables(id, email);
  }

  // Response mapper
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new Mapper on each call, and the Mapper holds no state.
    return new Data.Mapper();
  }

  // Operation variables
  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Operation id
  @Override
  public String operationId() {
    return "3b2cbfe93670ccacf89aa3267ee7b2c991ab231b8e60df8be0a2737ea30b49d9";
  }

  // Query document
  @Override
  public String queryDocument() {
    // The field takes both variables and returns a scalar, so it has no selection set. $id is
    // typed ID! and $email is typed AWSEmail!, yet the marshaller sends both as plain strings.
    return "query getMyAccountUserEmailChangeAllowed($id: ID!, $email: AWSEmail!) {\n"
        + "  getMyAccountUserEmailChangeAllowed(id: $id, email: $email)\n"
        + "}";
  }

  // Returns the response data unchanged
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  public static final class Variables extends Operation.Variables {
    private final String id;

    private final String email;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Insertion order into the LinkedHashMap makes valueMap list id before email, which is the
     * same order the marshaller writes them.
     */
    Variables(String id, String email) {
      this.id = id;
      this.email = email;
      this.valueMap.put("id", id);
      this.valueMap.put("email", email);
    }

    // Input marshaller
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          writer.writeString("id", Variables.this.id);
          writer.writeString("email", Variables.this.email);
        }
      };
    }

    // Variable values
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name after "query" in queryDocument, including its lowercase first
      // letter.
      return "getMyAccountUserEmailChangeAllowed";
    }
  };

  public static class Data implements Operation.Data {
    /**
     * The field name drops the "get" prefix that the response key in FIELD_DEFINITIONS keeps, and
     * toString prints the value under that response key.
     */
    final Boolean myAccountUserEmailChangeAllowed;

    /**
     * Both arguments refer to operation variables by name, so the keys "id" and "email" must stay
     * in step with valueMap and the document. The true flag marks the result optional, which is
     * why it is a Boolean rather than a boolean.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forBoolean("getMyAccountUserEmailChangeAllowed", "getMyAccountUserEmailChangeAllowed", new UnmodifiableMapBuilder<String, Object>(2)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .put("email", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "email")
      .build())
    .build(), true, Collections.emptyList())
    };

    public Data(Boolean myAccountUserEmailChangeAllowed) {
      this.myAccountUserEmailChangeAllowed = myAccountUserEmailChangeAllowed;
    }

    // Response marshaller
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(FIELD_DEFINITIONS[0], myAccountUserEmailChangeAllowed);
        }
      };
    }

    /**
     * Returns the stored result, which may be null.
     */
    public Boolean getMyAccountUserEmailChangeAllowed2() {
      return this.myAccountUserEmailChangeAllowed;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.myAccountUserEmailChangeAllowed == null) ? (that.myAccountUserEmailChangeAllowed == null) : this.myAccountUserEmailChangeAllowed.equals(that.myAccountUserEmailChangeAllowed));
      }
      return false;
    }

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      // Worked values: for TRUE, h = 1000003 XOR 1231 = 1001100; for FALSE, h = 1000003 XOR 1237 =
      // 1001110; for null, h = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (myAccountUserEmailChangeAllowed == null) ? 0 : myAccountUserEmailChangeAllowed.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getMyAccountUserEmailChangeAllowed=" + myAccountUserEmailChangeAllowed
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // The Boolean, null included, goes into Data unchanged, since the Data constructor
        // performs no check.
        final Boolean myAccountUserEmailChangeAllowed = reader.readBoolean(FIELD_DEFINITIONS[0]);
        return new Data(myAccountUserEmailChangeAllowed);
      }
    }
  }
}
