/*
 * Sends one GraphQL mutation that takes two required IDs, `id` and `userId`, and reads back a
 * single nullable Boolean. The constructor checks both arguments and stores them in a
 * `DeleteMyAccountUserAddressesVariables` instance. Apollo reads the request through
 * `queryDocument`, `variables` and the variables' marshaller. The response is read through
 * `responseFieldMapper` into `DeleteMyAccountUserAddressesData`, and `wrapData` returns that
 * object unchanged. `FIELDS[0]` is the one field description shared by the marshaller and the
 * mapper.
 */
package app.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// Type: Mutation
public final class DeleteMyAccountUserAddressesMutation implements Mutation<DeleteMyAccountUserAddressesMutation.DeleteMyAccountUserAddressesData, DeleteMyAccountUserAddressesMutation.DeleteMyAccountUserAddressesData, DeleteMyAccountUserAddressesMutation.DeleteMyAccountUserAddressesVariables> {
  /**
   * Both variables are declared as non-null `ID!`. The selected field is a scalar, so there is no
   * sub-selection or `__typename` to read.
   */
  public static final String OPERATION_DEFINITION = "mutation deleteMyAccountUserAddresses($id: ID!, $userId: ID!) {\n"
      + "  deleteMyAccountUserAddress(id: $id, userId: $userId)\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "deleteMyAccountUserAddresses";
    }
  };

  private final DeleteMyAccountUserAddressesVariables variables;

  /**
   * The null checks run before `Variables` is built because its constructor does no checks of its
   * own. A null argument fails here with a message that names it.
   */
  public DeleteMyAccountUserAddressesMutation(String id, String userId) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(userId, "userId == null");
    variables = new DeleteMyAccountUserAddressesVariables(id, userId);
  }

  @Override
  public String operationId() {
    return "8b9af6ae1a2d362befe2e869819ed6e543fad29eaf66d210f29f4cc214269255";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public DeleteMyAccountUserAddressesData wrapData(DeleteMyAccountUserAddressesData data) {
    // The data type and the wrapped type are the same class, so no conversion is needed.
    return data;
  }

  @Override
  public DeleteMyAccountUserAddressesVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteMyAccountUserAddressesData> responseFieldMapper() {
    return new DeleteMyAccountUserAddressesData.DeleteMyAccountUserAddressesDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class DeleteMyAccountUserAddressesVariables extends Operation.Variables {
    private final String id;

    private final String userId;

    /**
     * A `LinkedHashMap` keeps the insertion order, `id` then `userId`. The field is `transient`,
     * so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    DeleteMyAccountUserAddressesVariables(String id, String userId) {
      this.id = id;
      this.userId = userId;
      this.valueMap.put("id", id);
      this.valueMap.put("userId", userId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both ID variables are sent with `writeString`, in the same order as `valueMap`.
          writer.writeString("id", id);
          writer.writeString("userId", userId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add, remove or replace
      // variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class DeleteMyAccountUserAddressesData implements Operation.Data {
    /**
     * Describes one nullable Boolean field (the `true` flag). Its two arguments are references to
     * the operation variables `id` and `userId` rather than literal values.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forBoolean("deleteMyAccountUserAddress", "deleteMyAccountUserAddress", new UnmodifiableMapBuilder<String, Object>(2)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "userId")
      .build())
    .build(), true, Collections.emptyList())
    };

    final Boolean deleteMyAccountUserAddress;

    private volatile String cachedString;

    /**
     * `cachedHashCode` is written before `hashCodeComputed` is set, and both are volatile. A
     * thread that sees the flag as true therefore also sees the stored hash.
     */
    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteMyAccountUserAddressesData(Boolean deleteMyAccountUserAddress) {
      this.deleteMyAccountUserAddress = deleteMyAccountUserAddress;
    }

    /**
     * Delete  user address
     */
    public Boolean getDeleteMyAccountUserAddress() {
      return this.deleteMyAccountUserAddress;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeBoolean(FIELDS[0], deleteMyAccountUserAddress);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "deleteMyAccountUserAddress=" + deleteMyAccountUserAddress
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMyAccountUserAddressesData) {
        DeleteMyAccountUserAddressesData that = (DeleteMyAccountUserAddressesData) o;
        return ((this.deleteMyAccountUserAddress == null) ? (that.deleteMyAccountUserAddress == null) : this.deleteMyAccountUserAddress.equals(that.deleteMyAccountUserAddress));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: for `Boolean.TRUE` (hash 1231), `h` = 1 * 1000003 = 1000003, and 1000003 ^ 1231 =
      // 1001100. A null value leaves `h` at 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteMyAccountUserAddress == null) ? 0 : deleteMyAccountUserAddress.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DeleteMyAccountUserAddressesDataMapper implements ResponseFieldMapper<DeleteMyAccountUserAddressesData> {
      @Override
      public DeleteMyAccountUserAddressesData map(ResponseReader reader) {
        // The field is nullable, so this may be null, and the constructor accepts null.
        final Boolean deleteMyAccountUserAddress = reader.readBoolean(FIELDS[0]);
        return new DeleteMyAccountUserAddressesData(deleteMyAccountUserAddress);
      }
    }
  }
}
