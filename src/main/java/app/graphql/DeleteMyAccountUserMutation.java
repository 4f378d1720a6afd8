/*
 * Describes the DeleteMyAccountUser GraphQL mutation, which sends one required ID argument and
 * selects __typename and email from the result. The constructor takes a non-null id and stores it
 * in Variables, which exposes it as a name-to-value map and writes it through its marshaller.
 * Data.DataMapper reads the top-level deleteMyAccountUser object, which may be null, and hands the
 * nested reader to DeleteMyAccountUser.DeleteMyAccountUserMapper. Data and DeleteMyAccountUser are
 * immutable values whose marshallers write back the same entries the mappers read, indexed through
 * the static fields tables.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.Map;

public final class DeleteMyAccountUserMutation implements com.apollographql.apollo.api.Mutation<DeleteMyAccountUserMutation.Data, DeleteMyAccountUserMutation.Data, DeleteMyAccountUserMutation.Variables> {
  public static final String OPERATION_ID = "f6ea8d473e7b80910ac8b4a62e434fb65f29a1addca12c60cb3b182566cd7ae6";

  private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "DeleteMyAccountUser";
    }
  };

  /**
   * The $id variable is declared ID! (non-null), which matches the constructor's null check on id.
   */
  public static final String QUERY_DOCUMENT = "mutation DeleteMyAccountUser($id: ID!) {\n"
      + "  deleteMyAccountUser(id: $id) {\n"
      + "    __typename\n"
      + "    email\n"
      + "  }\n"
      + "}";

  private final Variables variables;

  public DeleteMyAccountUserMutation(String id) {
    // Fails at once with the message "id == null", before any Variables object exists, so every
    // constructed mutation carries an id.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  // Operation id
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Wraps the response data
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  // Response mapper
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  // Operation variables
  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return operationName;
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String id;

    /**
     * Insertion-ordered map from variable name to value; transient, so Java serialization skips
     * it.
     */
    private final transient Map<String, Object> valueMap = new java.util.LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      // The map entry and the id field hold the same value: valueMap() exposes the map, while
      // marshaller() writes the field.
      this.valueMap.put("id", id);
    }

    // Variable values by name
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, so put or remove on it throws
      // UnsupportedOperationException.
      return java.util.Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // Writes id as a string, the form in which GraphQL ID values are sent.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Single top-level entry whose argument map binds the argument id to the operation variable
     * id; the true flag marks the field optional, so Data may hold null.
     */
    static final com.apollographql.apollo.api.ResponseField[] fields = {
      com.apollographql.apollo.api.ResponseField.forObject("deleteMyAccountUser", "deleteMyAccountUser", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
    };

    final DeleteMyAccountUser deleteMyAccountUser;

    /**
     * Lazily built toString result; because the fields are final, two threads racing to fill it
     * produce the same text.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept as a separate flag rather than testing $hashCode for zero, so a real hash of 0 is still
     * cached.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(DeleteMyAccountUser deleteMyAccountUser) {
      this.deleteMyAccountUser = deleteMyAccountUser;
    }

    public DeleteMyAccountUser getDeleteMyAccountUser() {
      return this.deleteMyAccountUser;
    }

    // Response marshaller
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null child is written as a null object instead of calling marshaller() on it, in
          // line with the optional flag in fields[0].
          writer.writeObject(fields[0], deleteMyAccountUser != null ? deleteMyAccountUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deleteMyAccountUser=" + deleteMyAccountUser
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
        // Equal when both children are null or when the children are equal by
        // DeleteMyAccountUser.equals.
        return ((this.deleteMyAccountUser == null) ? (that.deleteMyAccountUser == null) : this.deleteMyAccountUser.equals(that.deleteMyAccountUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with a null child the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (deleteMyAccountUser == null) ? 0 : deleteMyAccountUser.hashCode();
        // The hash is stored before the flag is set; since both are volatile, a thread that sees
        // the flag as true also sees the stored hash, so these two writes must not be swapped.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused on each map call.
       */
      final DeleteMyAccountUser.DeleteMyAccountUserMapper dataMapper = new DeleteMyAccountUser.DeleteMyAccountUserMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The callback delegates to the nested mapper, which reads __typename and email from the
        // reader it is given.
        final DeleteMyAccountUser deleteMyAccountUser = reader.readObject(fields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<DeleteMyAccountUser>() {
          @Override
          public DeleteMyAccountUser read(com.apollographql.apollo.api.ResponseReader reader) {
            return dataMapper.map(reader);
          }
        });
        return new Data(deleteMyAccountUser);
      }
    }
  }

  public static class DeleteMyAccountUser {
    /**
     * email carries CustomType.AWSEMAIL. The marshaller and the mapper cast fields[1] to
     * com.apollographql.apollo.api.ResponseField.CustomTypeField, so this entry must stay at index 1. Otherwise the cast throws
     * ClassCastException.
     */
    static final com.apollographql.apollo.api.ResponseField[] fields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("email", "email", null, false, CustomType.AWSEMAIL, Collections.emptyList())
    };

    /**
     * Never null, because the constructor rejects null; equals and hashCode rely on this.
     */
    final String typename;

    final String email;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeleteMyAccountUser(String typename, String email) {
      // Both fields are non-optional in fields, and these checks throw if a caller or a response
      // supplies null for either one.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.email = com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
    }

    public String getEmail() {
      return this.email;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[1], email);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeleteMyAccountUser{"
          + "__typename=" + typename + ", "
          + "email=" + email
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMyAccountUser) {
        DeleteMyAccountUser that = (DeleteMyAccountUser) o;
        // No null guards are needed, since the constructor guarantees that both strings are
        // non-null.
        return this.typename.equals(that.typename)
         && this.email.equals(that.email);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field adds one round of multiply by 1000003 and then XOR, so the order typename
        // then email changes the result; int overflow wraps.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeleteMyAccountUserMapper implements com.apollographql.apollo.api.ResponseFieldMapper<DeleteMyAccountUser> {
      @Override
      public DeleteMyAccountUser map(com.apollographql.apollo.api.ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String email = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[1]);
        // A null typename or email here makes the constructor throw, so a response that lacks
        // either value fails to map instead of yielding a partial object.
        return new DeleteMyAccountUser(typename, email);
      }
    }
  }
}
