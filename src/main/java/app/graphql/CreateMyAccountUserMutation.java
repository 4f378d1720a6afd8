/*
 * Describes one GraphQL mutation for the Apollo GraphQL client API: the operation text, a fixed
 * operation id and name, the single input variable, and the code that turns a response into
 * objects and back. A caller builds the mutation from a Profile. Variables exposes that value both
 * as a map entry and through a marshaller that writes it under the key input. responseFieldMapper
 * supplies a DataMapper that reads the createMyAccountUser object through
 * CreateMyAccountUserMapper into an immutable CreateMyAccountUser, wrapped in Data. Each response
 * class keeps a static $responseFields array whose order the query text, the mapper and the
 * marshaller all follow.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import com.mivovex.type.Profile;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both the raw and the wrapped data type are Data, so wrapData hands its argument straight back
 * and callers read results as Data with no conversion step.
 */
public final class CreateMyAccountUserMutation implements com.apollographql.apollo.api.Mutation<CreateMyAccountUserMutation.Data, CreateMyAccountUserMutation.Data, CreateMyAccountUserMutation.Variables> {
  /**
   * Returned unchanged by operationId; it is a fixed string for this operation and does not depend
   * on the variables passed in.
   */
  private static final String OPERATION_ID = "ef69d53e88bc5747801d61c888925b541005020b25709da2cf54d85074b7fe16";

  /**
   * The fields selected under createMyAccountUser appear in the same order as
   * CreateMyAccountUser.$responseFields. The variable name $input must equal both the key put into
   * Variables.valueMap and the variableName in Data.$responseFields, so all three places have to
   * change together when any one is renamed.
   */
  private static final String QUERY_DOCUMENT = "mutation CreateMyAccountUser($input: MyAccountUserInput!) {\n"
      + "  createMyAccountUser(input: $input) {\n"
      + "    __typename\n"
      + "    brand\n"
      + "    createDateTime\n"
      + "    currency\n"
      + "    dateOfBirth\n"
      + "    email\n"
      + "    firstName\n"
      + "    id\n"
      + "    language\n"
      + "    lastName\n"
      + "    lastOnline\n"
      + "    modificationDateTime\n"
      + "    phone\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance serves every mutation object; the name it returns matches the operation
   * name written in QUERY_DOCUMENT.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "CreateMyAccountUser";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null Profile before Variables is built, so variables never holds a null input and
   * the marshaller can call input.marshaller() without a check. This class offers no builder, so
   * this constructor is the only way to create it.
   */
  public CreateMyAccountUserMutation(@NotNull Profile input) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(input, "input == null");
    this.variables = new Variables(input);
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
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper is made on every call; DataMapper holds only its nested mapper, so instances
   * carry no state from one response to the next.
   */
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the one operation variable twice: as a field that the marshaller serializes, and as an
   * entry in valueMap for callers that need the values by name. Both are set in the constructor
   * and never change afterwards.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final @NotNull Profile input;

    /**
     * LinkedHashMap keeps entries in insertion order; transient keeps the map out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Performs no null check of its own; the mutation constructor checks input before calling
     * this.
     */
    Variables(@NotNull Profile input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    /**
     * Writes the Profile as a nested object under the name input, leaving its inner field layout
     * to the Profile's own marshaller.
     */
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          writer.writeObject("input", input.marshaller());
        }
      };
    }

    /**
     * Hands out a read-only view, so callers cannot add or remove variables; the view reflects the
     * backing map, which only the constructor fills.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response: holds the single createMyAccountUser result, which may be null because
   * its response field is declared optional.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forObject("createMyAccountUser", "createMyAccountUser", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
      .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "input")
      .build())
      .build(), true, Collections.emptyList())
    };

    final @Nullable CreateMyAccountUser createMyAccountUser;

    /**
     * Lazily filled cache for toString; volatile makes a written value visible to other threads.
     * Two threads may both build the string at once, but because every field is final they produce
     * equal text.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept separate from $hashCode because a computed hash of 0 is legal, so 0 cannot serve as the
     * not-yet-computed marker.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateMyAccountUser createMyAccountUser) {
      this.createMyAccountUser = createMyAccountUser;
    }

    public @Nullable CreateMyAccountUser createMyAccountUser() {
      return this.createMyAccountUser;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A missing result is written as null instead of calling marshaller() on it, so
          // serializing a Data whose createMyAccountUser is null does not throw.
          writer.writeObject($responseFields[0], createMyAccountUser != null ? createMyAccountUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMyAccountUser=" + createMyAccountUser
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
        // Two Data objects are equal when both results are null, or when the results are equal by
        // CreateMyAccountUser.equals.
        return ((this.createMyAccountUser == null) ? (that.createMyAccountUser == null) : this.createMyAccountUser.equals(that.createMyAccountUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With one field, a null result gives h = 1 * 1000003 ^ 0 = 1000003. The value is cached
        // on the first call, which stays correct because the field is final.
        int h = 1;
        h *= 1000003;
        h ^= (createMyAccountUser == null) ? 0 : createMyAccountUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * Made once per DataMapper and reused for every read done through it.
       */
      final CreateMyAccountUser.CreateMyAccountUserMapper mapper = new CreateMyAccountUser.CreateMyAccountUserMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // readObject passes a reader for the nested object to the ObjectReader, which delegates to
        // the nested mapper; the result may be null since the field is optional.
        final CreateMyAccountUser createMyAccountUser = reader.readObject($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreateMyAccountUser>() {
          @Override
          public CreateMyAccountUser read(com.apollographql.apollo.api.ResponseReader reader) {
            return mapper.map(reader);
          }
        });
        return new Data(createMyAccountUser);
      }
    }
  }

  /**
   * Immutable value for the created user as the mutation returns it. Every field is a String,
   * including those declared with a CustomType such as AWSDATETIME, AWSDATE, AWSEMAIL or ID, so
   * those values are kept in whatever String form the reader produces.
   */
  public static class CreateMyAccountUser {
    /**
     * The entries built with a CustomType sit at indices 2, 4, 5, 7, 10 and 11. Only those indices
     * are cast to com.apollographql.apollo.api.ResponseField.CustomTypeField in the marshaller and mapper.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("brand", "brand", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("currency", "currency", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, true, CustomType.AWSDATE, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("email", "email", null, false, CustomType.AWSEMAIL, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("language", "language", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("lastOnline", "lastOnline", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("phone", "phone", null, true, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String brand;

    final @NotNull String createDateTime;

    final @NotNull String currency;

    final @Nullable String dateOfBirth;

    final @NotNull String email;

    final @Nullable String firstName;

    final @NotNull String id;

    final @NotNull String language;

    final @Nullable String lastName;

    final @Nullable String lastOnline;

    final @Nullable String modificationDateTime;

    final @Nullable String phone;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateMyAccountUser(@NotNull String __typename, @NotNull String brand,
        @NotNull String createDateTime, @NotNull String currency, @Nullable String dateOfBirth,
        @NotNull String email, @Nullable String firstName, @NotNull String id,
        @NotNull String language, @Nullable String lastName, @Nullable String lastOnline,
        @Nullable String modificationDateTime, @Nullable String phone) {
      // Required fields go through checkNotNull, which rejects null with the given message; the
      // optional ones (dateOfBirth, firstName, lastName, lastOnline, modificationDateTime, phone)
      // are stored as passed. This split is what lets equals and hashCode call methods on required
      // fields without null checks.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.brand = com.apollographql.apollo.api.internal.Utils.checkNotNull(brand, "brand == null");
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.currency = com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
      this.dateOfBirth = dateOfBirth;
      this.email = com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
      this.firstName = firstName;
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.language = com.apollographql.apollo.api.internal.Utils.checkNotNull(language, "language == null");
      this.lastName = lastName;
      this.lastOnline = lastOnline;
      this.modificationDateTime = modificationDateTime;
      this.phone = phone;
    }

    public @NotNull String brand() {
      return this.brand;
    }

    /**
     * The date/time when the user was created
     */
    public @NotNull String createDateTime() {
      return this.createDateTime;
    }

    /**
     * The currency of the user
     */
    public @NotNull String currency() {
      return this.currency;
    }

    /**
     * The user's date of birth
     */
    public @Nullable String dateOfBirth() {
      return this.dateOfBirth;
    }

    /**
     * The email of the user
     */
    public @NotNull String email() {
      return this.email;
    }

    /**
     * The first name of the user
     */
    public @Nullable String firstName() {
      return this.firstName;
    }

    /**
     * The user's id
     */
    public @NotNull String id() {
      return this.id;
    }

    public @NotNull String language() {
      return this.language;
    }

    /**
     * The last name of the user
     */
    public @Nullable String lastName() {
      return this.lastName;
    }

    /**
     * The date/time when the last online activity for the user was recorded
     */
    public @Nullable String lastOnline() {
      return this.lastOnline;
    }

    /**
     * The date/time when the user was last modified
     */
    public @Nullable String modificationDateTime() {
      return this.modificationDateTime;
    }

    /**
     * The user's phone number
     */
    public @Nullable String phone() {
      return this.phone;
    }

    /**
     * Writes each field at the same index the mapper reads it from, so the output has the shape
     * described by $responseFields. The six CustomType fields go through writeCustom and the rest
     * through writeString.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], brand);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[2], createDateTime);
          writer.writeString($responseFields[3], currency);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[4], dateOfBirth);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[5], email);
          writer.writeString($responseFields[6], firstName);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[7], id);
          writer.writeString($responseFields[8], language);
          writer.writeString($responseFields[9], lastName);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[10], lastOnline);
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[11], modificationDateTime);
          writer.writeString($responseFields[12], phone);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached; null optional fields print as the word null through string
      // concatenation.
      if ($toString == null) {
        $toString = "CreateMyAccountUser{"
          + "__typename=" + __typename + ", "
          + "brand=" + brand + ", "
          + "createDateTime=" + createDateTime + ", "
          + "currency=" + currency + ", "
          + "dateOfBirth=" + dateOfBirth + ", "
          + "email=" + email + ", "
          + "firstName=" + firstName + ", "
          + "id=" + id + ", "
          + "language=" + language + ", "
          + "lastName=" + lastName + ", "
          + "lastOnline=" + lastOnline + ", "
          + "modificationDateTime=" + modificationDateTime + ", "
          + "phone=" + phone
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMyAccountUser) {
        CreateMyAccountUser that = (CreateMyAccountUser) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null; optional ones use the null-safe pattern, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.brand.equals(that.brand)
         && this.createDateTime.equals(that.createDateTime)
         && this.currency.equals(that.currency)
         && ((this.dateOfBirth == null) ? (that.dateOfBirth == null) : this.dateOfBirth.equals(that.dateOfBirth))
         && this.email.equals(that.email)
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && this.id.equals(that.id)
         && this.language.equals(that.language)
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.lastOnline == null) ? (that.lastOnline == null) : this.lastOnline.equals(that.lastOnline))
         && ((this.modificationDateTime == null) ? (that.modificationDateTime == null) : this.modificationDateTime.equals(that.modificationDateTime))
         && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in the next field's hash, with null counting as
        // 0; int overflow simply wraps. The first step gives 1 * 1000003 = 1000003, which is then
        // XORed with the __typename hash, and so on through all thirteen fields in array order.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.brand.hashCode();
        h *= 1000003;
        h ^= this.createDateTime.hashCode();
        h *= 1000003;
        h ^= this.currency.hashCode();
        h *= 1000003;
        h ^= (dateOfBirth == null) ? 0 : dateOfBirth.hashCode();
        h *= 1000003;
        h ^= this.email.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.language.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (lastOnline == null) ? 0 : lastOnline.hashCode();
        h *= 1000003;
        h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns one createMyAccountUser response object into a CreateMyAccountUser. It has no fields,
     * so one instance can serve many reads.
     */
    public static final class CreateMyAccountUserMapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateMyAccountUser> {
      @Override
      public CreateMyAccountUser map(com.apollographql.apollo.api.ResponseReader reader) {
        final @NotNull String __typename = reader.readString($responseFields[0]);
        final @NotNull String brand = reader.readString($responseFields[1]);
        // readCustomType is generic, so assigning its result to String inserts a cast that throws
        // ClassCastException if the value produced for this CustomType is not a String; the same
        // holds for every other readCustomType line here.
        final @NotNull String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[2]);
        final @NotNull String currency = reader.readString($responseFields[3]);
        final @Nullable String dateOfBirth = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[4]);
        final @NotNull String email = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[5]);
        final @Nullable String firstName = reader.readString($responseFields[6]);
        final @NotNull String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[7]);
        final @NotNull String language = reader.readString($responseFields[8]);
        final @Nullable String lastName = reader.readString($responseFields[9]);
        final @Nullable String lastOnline = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[10]);
        final @Nullable String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) $responseFields[11]);
        final @Nullable String phone = reader.readString($responseFields[12]);
        // A required field that came back null is rejected here by the constructor's checkNotNull,
        // so a malformed response fails during mapping instead of later.
        return new CreateMyAccountUser(__typename, brand, createDateTime, currency, dateOfBirth, email, firstName, id, language, lastName, lastOnline, modificationDateTime, phone);
      }
    }
  }
}
