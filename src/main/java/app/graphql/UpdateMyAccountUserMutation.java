/*
 * Builds a GraphQL mutation that updates one account user: a user id and a profile input go out,
 * and the updated user record comes back as an immutable value. The constructor checks both
 * arguments and stores them in UpdateMyAccountUserVariables, which writes userId as a string and
 * the profile through its own marshaller. On the response side, UpdateMyAccountUserDataMapper
 * reads the top-level object and delegates to UpdateMyAccountUser.UpdateMyAccountUserMapper. That
 * mapper reads thirteen fields from UpdateMyAccountUser.FIELDS by index and calls the constructor,
 * which rejects nulls in the required fields. marshaller() writes the same fields back in the same
 * order.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateMyAccountUserMutation
        implements com.apollographql.apollo.api.Mutation<UpdateMyAccountUserMutation.UpdateMyAccountUserData, UpdateMyAccountUserMutation.UpdateMyAccountUserData,
        UpdateMyAccountUserMutation.UpdateMyAccountUserVariables> {

    /**
     * The field's id and input arguments take the variables $userId and $user, so the GraphQL
     * argument names differ from the variable names. The selected fields appear in the same order
     * as UpdateMyAccountUser.FIELDS.
     */
    public static final String OPERATION_DEFINITION = "mutation updateMyAccountUser($userId: ID!, $user: MyAccountUserInput!) {\n"
            + "  updateMyAccountUser(id: $userId, input: $user) {\n"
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

    public static final String OPERATION_ID = "051152e2b9a4170090e35490463ef3e44d49c313b240101103ee7cb0ce3c1f51";

    /**
     * One shared instance. Its string repeats the operation name declared in OPERATION_DEFINITION.
     */
    private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "updateMyAccountUser";
        }
    };

    private final UpdateMyAccountUserVariables variables;

    /**
     * Both arguments go through com.apollographql.apollo.api.internal.Utils.checkNotNull before the variables are built. The variables writer
     * later calls user.a() with no null guard of its own.
     */
    public UpdateMyAccountUserMutation(String userId, com.mivovex.type.Profile user) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(user, "user == null");
        // The checks above run first, so these variables never receive a null through this
        // constructor.
        variables = new UpdateMyAccountUserVariables(userId, user);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public UpdateMyAccountUserData wrapData(UpdateMyAccountUserData data) {
        // The data type and the wrapped type are the same class, so the parsed data is passed
        // through unchanged.
        return data;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<UpdateMyAccountUserData> responseFieldMapper() {
        // Each call returns a new mapper, and that mapper carries its own nested
        // UpdateMyAccountUserMapper.
        return new UpdateMyAccountUserData.UpdateMyAccountUserDataMapper();
    }

    @Override
    public UpdateMyAccountUserVariables variables() {
        return variables;
    }

    public static final class UpdateMyAccountUserVariables extends com.apollographql.apollo.api.Operation.Variables {
        private final String userId;
        private final com.mivovex.type.Profile user;
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private and without null checks of its own, so it relies on callers such as the
         * outer constructor to have checked both arguments.
         */
        UpdateMyAccountUserVariables(String userId, com.mivovex.type.Profile user) {
            this.userId = userId;
            this.user = user;
            this.valueMap.put("userId", userId);
            // The map holds the profile object itself, not a serialized form. Insertion order puts
            // userId before user.
            this.valueMap.put("user", user);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // The key userId matches the $userId variable, which the argument map in
                    // UpdateMyAccountUserData.FIELDS ties to the field's id argument.
                    writer.writeString("userId", userId);
                    writer.writeObject("user", user.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the backing LinkedHashMap, so callers cannot alter the
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class UpdateMyAccountUserData implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The argument map ties input to the variable user and id to the variable userId. These
         * names must track OPERATION_DEFINITION. The raw builder takes Object values without
         * generics. The true flag makes the object nullable, so the parsed data may hold null.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forObject("updateMyAccountUser", "updateMyAccountUser",
                        new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "user").build())
                                .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "userId").build()).build(), true, Collections.emptyList())
        };

        /**
         * Null when the response carries null for updateMyAccountUser. The getter, equals,
         * hashCode and marshaller() all allow for that.
         */
        final UpdateMyAccountUser updateMyAccountUser;

        /**
         * Lazy caches that are published through volatile. Concurrent first calls may each compute
         * a value, but all fields are final, so the results are the same.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public UpdateMyAccountUserData(UpdateMyAccountUser updateMyAccountUser) {
            this.updateMyAccountUser = updateMyAccountUser;
        }

        public UpdateMyAccountUser getUpdateMyAccountUser() {
            return this.updateMyAccountUser;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null object is written as a null field instead of dereferencing a missing
                    // marshaller.
                    writer.writeObject(FIELDS[0], updateMyAccountUser != null ? updateMyAccountUser.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built on the first call and reused after that.
                cachedToString = "Data{"
                        + "updateMyAccountUser=" + updateMyAccountUser
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateMyAccountUserData) {
                UpdateMyAccountUserData that = (UpdateMyAccountUserData) o;
                return (this.updateMyAccountUser == null) ? (that.updateMyAccountUser == null) : this.updateMyAccountUser.equals(that.updateMyAccountUser);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The flag is kept separate from the hash value because any int, zero included, can be
            // a valid hash. For a null object the result is 1 * 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (updateMyAccountUser == null) ? 0 : updateMyAccountUser.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class UpdateMyAccountUserDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<UpdateMyAccountUserData> {
            /**
             * Created once per data mapper and reused for every response that mapper reads.
             */
            final UpdateMyAccountUser.UpdateMyAccountUserMapper updateMyAccountUserMapper = new UpdateMyAccountUser.UpdateMyAccountUserMapper();

            @Override
            public UpdateMyAccountUserData map(com.apollographql.apollo.api.ResponseReader reader) {
                // The anonymous ObjectReader passes the nested reader to
                // updateMyAccountUserMapper, which reads the user's own fields.
                final UpdateMyAccountUser updateMyAccountUser = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<UpdateMyAccountUser>() {
                    @Override
                    public UpdateMyAccountUser read(com.apollographql.apollo.api.ResponseReader reader) {
                        return updateMyAccountUserMapper.map(reader);
                    }
                });
                return new UpdateMyAccountUserData(updateMyAccountUser);
            }
        }
    }

    /**
     * The updated user. brand, createDateTime, currency, email, id and language go through
     * com.apollographql.apollo.api.internal.Utils.checkNotNull in the constructor. dateOfBirth, firstName, lastName, lastOnline,
     * modificationDateTime and phone may be null. Dates and email are kept as the strings
     * received.
     */
    public static class UpdateMyAccountUser {
        /**
         * marshaller() and the mapper address these entries by position, so inserting or moving
         * one shifts every later index. The fourth argument is true exactly for the fields the
         * constructor leaves unchecked. com.apollographql.apollo.api.ResponseField.forCustomType entries carry a CustomType and are the ones cast
         * to com.apollographql.apollo.api.ResponseField.CustomTypeField.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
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

        /**
         * Required fields are kept non-null by the constructor checks. The nullable ones are
         * documented on the class.
         */
        final String typename;

        final String brand;

        final String createDateTime;

        final String currency;

        final String dateOfBirth;

        final String email;

        final String firstName;

        final String id;

        final String language;

        final String lastName;

        final String lastOnline;

        final String modificationDateTime;

        final String phone;

        /**
         * The same lazy, volatile caching scheme used by the data class.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public UpdateMyAccountUser(String typename, String brand, String createDateTime, String currency, String dateOfBirth, String email, String firstName, String id, String language, String lastName, String lastOnline, String modificationDateTime, String phone) {
            // Checks run in parameter order, so the first missing required field decides which
            // message the failure carries.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.brand = com.apollographql.apollo.api.internal.Utils.checkNotNull(brand, "brand == null");
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
            this.currency = com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
            // Nullable fields are stored without a check, matching the true flag on their FIELDS
            // entries.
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

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Each write uses the FIELDS entry at the same index the mapper reads from, so
                    // the order of these lines and of FIELDS must stay in step.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], brand);
                    // The cast holds because FIELDS[2] was built with forCustomType. Moving a
                    // forString entry into this slot would throw ClassCastException.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2], createDateTime);
                    writer.writeString(FIELDS[3], currency);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4], dateOfBirth);
                    // email is written as a custom type, not a string, because its entry carries a
                    // CustomType.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5], email);
                    writer.writeString(FIELDS[6], firstName);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7], id);
                    writer.writeString(FIELDS[8], language);
                    writer.writeString(FIELDS[9], lastName);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10], lastOnline);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[11], modificationDateTime);
                    writer.writeString(FIELDS[12], phone);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Null optional fields show as the text null. The cached text stays valid because
                // every field is final.
                cachedToString = "UpdateMyAccountUser{"
                        + "__typename=" + typename + ", "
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
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateMyAccountUser) {
                UpdateMyAccountUser that = (UpdateMyAccountUser) o;
                // Required fields are compared directly because the constructor guarantees they
                // are non-null. Each nullable field treats two nulls as equal.
                return this.typename.equals(that.typename)
                        && this.brand.equals(that.brand)
                        && this.createDateTime.equals(that.createDateTime)
                        && this.currency.equals(that.currency)
                        && (this.dateOfBirth == null ? that.dateOfBirth == null : this.dateOfBirth.equals(that.dateOfBirth))
                        && this.email.equals(that.email)
                        && (this.firstName == null ? that.firstName == null : this.firstName.equals(that.firstName))
                        && this.id.equals(that.id)
                        && this.language.equals(that.language)
                        && (this.lastName == null ? that.lastName == null : this.lastName.equals(that.lastName))
                        && (this.lastOnline == null ? that.lastOnline == null : this.lastOnline.equals(that.lastOnline))
                        && (this.modificationDateTime == null ? that.modificationDateTime == null : this.modificationDateTime.equals(that.modificationDateTime))
                        && (this.phone == null ? that.phone == null : this.phone.equals(that.phone));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Each field, in declaration order, multiplies the running value by 1000003 and
                // XORs in that field's hash, with int overflow wrapping. The first step gives 1 *
                // 1000003 = 1000003, which is then XORed with typename.hashCode().
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= brand.hashCode();
                h *= 1000003;
                h ^= createDateTime.hashCode();
                h *= 1000003;
                h ^= currency.hashCode();
                h *= 1000003;
                // A null optional field adds 0, which keeps hashCode consistent with equals
                // treating two nulls as equal.
                h ^= (dateOfBirth == null) ? 0 : dateOfBirth.hashCode();
                h *= 1000003;
                h ^= email.hashCode();
                h *= 1000003;
                h ^= (firstName == null) ? 0 : firstName.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= language.hashCode();
                h *= 1000003;
                h ^= (lastName == null) ? 0 : lastName.hashCode();
                h *= 1000003;
                h ^= (lastOnline == null) ? 0 : lastOnline.hashCode();
                h *= 1000003;
                h ^= (modificationDateTime == null) ? 0 : modificationDateTime.hashCode();
                h *= 1000003;
                // phone is the last field, so no multiply follows its XOR.
                h ^= (phone == null) ? 0 : phone.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class UpdateMyAccountUserMapper implements com.apollographql.apollo.api.ResponseFieldMapper<UpdateMyAccountUser> {
            @Override
            public UpdateMyAccountUser map(com.apollographql.apollo.api.ResponseReader reader) {
                // The reader method follows how each FIELDS entry was built: com.apollographql.apollo.api.ResponseField.forString entries use
                // reader.a, and com.apollographql.apollo.api.ResponseField.forCustomType entries use reader.g with a cast.
                final String __typename = reader.readString(FIELDS[0]);
                final String brand = reader.readString(FIELDS[1]);
                final String createDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[2]);
                final String currency = reader.readString(FIELDS[3]);
                final String dateOfBirth = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[4]);
                final String email = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[5]);
                final String firstName = reader.readString(FIELDS[6]);
                // id comes after firstName in both FIELDS and the constructor, so this index has
                // to follow that position and not the field's role.
                final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[7]);
                final String language = reader.readString(FIELDS[8]);
                final String lastName = reader.readString(FIELDS[9]);
                final String lastOnline = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[10]);
                final String modificationDateTime = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[11]);
                final String phone = reader.readString(FIELDS[12]);
                // All thirteen arguments are Strings in positional order, so swapping two of them
                // compiles but silently stores values in the wrong fields. A required field that
                // arrives null makes this call throw.
                return new UpdateMyAccountUser(__typename, brand, createDateTime, currency, dateOfBirth, email, firstName, id, language, lastName, lastOnline, modificationDateTime, phone);
            }
        }
    }
}
