/*
 * Builds the GraphQL query that fetches one account user by ID and maps the reply into typed Java
 * objects. The caller supplies a non-null user ID, directly or through the builder.
 * GetMyAccountUserVariables stores it and writes it as the variable userId, which the query text
 * declares as $userId: ID!. On response, responseFieldMapper supplies
 * GetMyAccountUserDataWrapperMapper, which reads the getMyAccountUser object and passes it to
 * GetMyAccountUserDataMapper to fill thirteen string fields. Each data class keeps a FIELDS array
 * whose index order is shared by its mapper, constructor and marshaller, so those must change
 * together.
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
import java.util.Map;

/**
 * Implements Query rather than Mutation. The wrapper type serves both as the raw data type and as
 * the value returned by wrapData, so no conversion happens between them.
 */
public final class GetMyAccountUserQuery implements Query<GetMyAccountUserQuery.GetMyAccountUserDataWrapper, GetMyAccountUserQuery.GetMyAccountUserDataWrapper, GetMyAccountUserQuery.GetMyAccountUserVariables> {

    /**
     * A single anonymous instance shared by every query object, so all instances report the same
     * operation name.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "GetMyAccountUser";
        }
    };

    private final GetMyAccountUserVariables variables;

    /**
     * Takes the user ID as a plain String. Only null is rejected, before the Variables object
     * exists; the ID's format is not checked here.
     */
    public GetMyAccountUserQuery(String str) {
        Utils.checkNotNull(str, "userId == null");
        this.variables = new GetMyAccountUserVariables(str);
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String operationId() {
        // A fixed identifier for this operation that does not vary with userId. It is returned
        // verbatim and is not computed from queryDocument at runtime.
        return "b2b63d120787f846b9c866f5e6490b12ab9c5dda9ba7800bce285d04bcfc93ad";
    }

    @Override
    public String queryDocument() {
        // The $userId variable is declared ID! and passed as the id argument of getMyAccountUser.
        // Its name must match the key written by the Variables marshaller and the variableName in
        // GetMyAccountUserDataWrapper.FIELDS. The selection must match
        // GetMyAccountUserData.FIELDS, since the mapper reads fields by those names.
        return "query GetMyAccountUser($userId: ID!) {\n"
                + "  getMyAccountUser(id: $userId) {\n"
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
    }

    @Override
    public GetMyAccountUserVariables variables() {
        // Returns the same Variables object on every call, created once in the constructor.
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetMyAccountUserDataWrapper> responseFieldMapper() {
        // Returns a fresh mapper per call. Each mapper owns its nested GetMyAccountUserDataMapper
        // and keeps no per-response state.
        return new GetMyAccountUserDataWrapper.GetMyAccountUserDataWrapperMapper();
    }

    @Override
    public GetMyAccountUserDataWrapper wrapData(GetMyAccountUserDataWrapper getMyAccountUserDataWrapper) {
        return getMyAccountUserDataWrapper;
    }

    public static GetMyAccountUserBuilder builder() {
        return new GetMyAccountUserBuilder();
    }

    /**
     * Mutable builder that defers validation to build(), so userId may be set repeatedly or left
     * unset until then.
     */
    public static final class GetMyAccountUserBuilder {

        private String userId;

        GetMyAccountUserBuilder() {
        }

        /**
         * Accepts any value, including null, and returns this for chaining. The null check happens
         * only in build().
         */
        public GetMyAccountUserBuilder userId(String str) {
            this.userId = str;
            return this;
        }

        public GetMyAccountUserQuery build() {
            // Fails fast with the same message the constructor uses, so an unset builder never
            // yields a query.
            Utils.checkNotNull(this.userId, "userId == null");
            return new GetMyAccountUserQuery(this.userId);
        }
    }

    /**
     * Holds the single userId variable both as a map for inspection and as a marshaller for the
     * request body.
     */
    public static final class GetMyAccountUserVariables extends Operation.Variables {

        /**
         * LinkedHashMap keeps insertion order for valueMap(). Being transient, the map is skipped
         * by Java serialisation of this object.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String userId;

        GetMyAccountUserVariables(String userId) {
            this.userId = userId;
            // The map entry and the field share the same String, so valueMap() and marshaller()
            // always report the same ID.
            this.valueMap.put("userId", userId);
        }

        @Override // Operation.Variables
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override // InputFieldMarshaller
                public void marshal(InputFieldWriter eVar) throws java.io.IOException {
                    // Writes the ID with writeString even though the query declares it ID!,
                    // because GraphQL ID values are serialised as JSON strings. The key must stay
                    // userId to bind $userId.
                    eVar.writeString("userId", GetMyAccountUserVariables.this.userId);
                }
            };
        }

        @Override // Operation.Variables
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add, remove or replace variables.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Response root holding one GetMyAccountUserData. Callers must handle null, since FIELDS marks
     * the field optional and the constructor accepts null.
     */
    public static class GetMyAccountUserDataWrapper implements Operation.Data {

        /**
         * Describes getMyAccountUser. The argument map records id as a reference to the userId
         * variable rather than a literal, and the true flag marks the field as nullable.
         */
        static final ResponseField[] FIELDS = {ResponseField.forObject("getMyAccountUser", "getMyAccountUser", new UnmodifiableMapBuilder(1).put("id", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "userId").build()).build(), true, Collections.emptyList())};
        final GetMyAccountUserData getMyAccountUser;
        /**
         * Lazy caches for toString and hashCode. They stay valid because getMyAccountUser is
         * final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * May return null, as the constructor stores whatever the mapper read.
         */
        public GetMyAccountUserData getMyAccountUser() {
            return getMyAccountUser;
        }

        public GetMyAccountUserDataWrapper(GetMyAccountUserData getMyAccountUserData) {
            this.getMyAccountUser = getMyAccountUserData;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null user is written as null instead of being dereferenced.
                    writer.writeObject(FIELDS[0], getMyAccountUser != null ? getMyAccountUser.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // Equal when both hold null or both hold equal GetMyAccountUserData objects. z starts
            // true and is cleared on either mismatch.
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (o instanceof GetMyAccountUserDataWrapper) {
                GetMyAccountUserDataWrapper getMyAccountUserDataWrapper = (GetMyAccountUserDataWrapper) o;
                GetMyAccountUserData getMyAccountUserData = getMyAccountUser;
                GetMyAccountUserData getMyAccountUserData2 = getMyAccountUserDataWrapper.getMyAccountUser;
                if (getMyAccountUserData == null) {
                    if (getMyAccountUserData2 != null) {
                        z = false;
                    }
                } else if (!getMyAccountUserData.equals(getMyAccountUserData2)) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                GetMyAccountUserData getMyAccountUserData = this.getMyAccountUser;
                // Seeds with 1000003 and XORs in the nested hash, so a wrapper around null hashes
                // to 1000003 ^ 0 = 1000003.
                this.cachedHashCode = 1000003 ^ (getMyAccountUserData == null ? 0 : getMyAccountUserData.hashCode());
                // Set only after cachedHashCode has been written. With both fields volatile, a
                // reader that sees the flag also sees the stored hash.
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first use and reused. A race can only build the same string twice.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{getMyAccountUser=");
                sb.append(this.getMyAccountUser);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        public static final class GetMyAccountUserDataWrapperMapper implements ResponseFieldMapper<GetMyAccountUserDataWrapper> {

            /**
             * A single nested mapper reused for every response this wrapper mapper reads.
             */
            final GetMyAccountUserData.GetMyAccountUserDataMapper getMyAccountUserDataMapper = new GetMyAccountUserData.GetMyAccountUserDataMapper();

            @Override
            public GetMyAccountUserDataWrapper map(ResponseReader responseReader) {
                // Reads the entry described by FIELDS[0]. The anonymous ObjectReader hands the
                // nested reader to GetMyAccountUserDataMapper, and its result is wrapped.
                return new GetMyAccountUserDataWrapper(responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetMyAccountUserData>() {

                    @Override
                    public GetMyAccountUserData read(ResponseReader responseReader) {
                        return getMyAccountUserDataMapper.map(responseReader);
                    }
                }));
            }
        }
    }

    /**
     * Typed copy of the getMyAccountUser selection. Every value, including the custom scalars, is
     * stored as a String.
     */
    public static class GetMyAccountUserData {

        /**
         * Index order shared by the mapper, constructor and marshaller: 0 __typename, 1 brand, 2
         * createDateTime, 3 currency, 4 dateOfBirth, 5 email, 6 firstName, 7 id, 8 language, 9
         * lastName, 10 lastOnline, 11 modificationDateTime, 12 phone. Entries 2, 4, 5, 7, 10 and
         * 11 are built with forCustomType and are the ones cast to CustomTypeField. The boolean
         * flag marks nullability.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("brand", "brand", null, false, Collections.emptyList()), ResponseField.forCustomType("createDateTime", "createDateTime", null, false, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("currency", "currency", null, false, Collections.emptyList()), ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, true, CustomType.AWSDATE, Collections.emptyList()), ResponseField.forCustomType("email", "email", null, false, CustomType.AWSEMAIL, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("language", "language", null, false, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forCustomType("lastOnline", "lastOnline", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("phone", "phone", null, true, Collections.emptyList())};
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
        final String typename;
        /**
         * Lazy caches for toString and hashCode. They stay valid because all data fields are
         * final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Parameters follow FIELDS index order, str for __typename through str13 for phone, and
         * are assigned by position. Swapping two String arguments compiles but misfiles the
         * values.
         */
        public GetMyAccountUserData(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13) {
            // typename, brand, createDateTime, currency, email, id and language are the fields
            // FIELDS marks as non-nullable, and each is checked here. A response lacking one of
            // them fails at construction.
            this.typename = Utils.checkNotNull(str, "__typename == null");
            this.brand = Utils.checkNotNull(str2, "brand == null");
            this.createDateTime = Utils.checkNotNull(str3, "createDateTime == null");
            this.currency = Utils.checkNotNull(str4, "currency == null");
            // dateOfBirth, firstName, lastName, lastOnline, modificationDateTime and phone are
            // optional in FIELDS and are stored as given, possibly null.
            this.dateOfBirth = str5;
            this.email = Utils.checkNotNull(str6, "email == null");
            this.firstName = str7;
            this.id = Utils.checkNotNull(str8, "id == null");
            this.language = Utils.checkNotNull(str9, "language == null");
            this.lastName = str10;
            this.lastOnline = str11;
            this.modificationDateTime = str12;
            this.phone = str13;
        }

        /**
         * These getters return stored values unchanged. getBrand, getCreateDateTime, getCurrency,
         * getEmail, getId and getLanguage cannot return null for an object built by this
         * constructor.
         */
        public String getBrand() {
            return this.brand;
        }

        public String getCreateDateTime() {
            return this.createDateTime;
        }

        public String getCurrency() {
            return this.currency;
        }

        /**
         * May return null, because dateOfBirth is optional in FIELDS.
         */
        public String getDateOfBirth() {
            return this.dateOfBirth;
        }

        public String getEmail() {
            return this.email;
        }

        /**
         * May return null, because firstName is not checked in the constructor.
         */
        public String getFirstName() {
            return this.firstName;
        }

        public String getId() {
            return this.id;
        }

        public String getLanguage() {
            return this.language;
        }

        /**
         * May return null, because lastName is optional.
         */
        public String getLastName() {
            return this.lastName;
        }

        /**
         * May return null, because lastOnline is optional.
         */
        public String getLastOnline() {
            return this.lastOnline;
        }

        /**
         * May return null, because modificationDateTime is optional in this selection.
         */
        public String getModificationDateTime() {
            return this.modificationDateTime;
        }

        /**
         * May return null, because phone is optional.
         */
        public String getPhone() {
            return this.phone;
        }

        /**
         * Writes the fields back in FIELDS order. Custom-scalar entries use writeCustom with their
         * CustomTypeField, and plain strings use writeString.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetMyAccountUserData.FIELDS[0], GetMyAccountUserData.this.typename);
                    writer.writeString(GetMyAccountUserData.FIELDS[1], GetMyAccountUserData.this.brand);
                    // The cast holds only because FIELDS[2] was built with forCustomType. The same
                    // applies to indices 4, 5, 7, 10 and 11 below.
                    writer.writeCustom((ResponseField.CustomTypeField) GetMyAccountUserData.FIELDS[2], GetMyAccountUserData.this.createDateTime);
                    writer.writeString(GetMyAccountUserData.FIELDS[3], GetMyAccountUserData.this.currency);
                    writer.writeCustom((ResponseField.CustomTypeField) GetMyAccountUserData.FIELDS[4], GetMyAccountUserData.this.dateOfBirth);
                    writer.writeCustom((ResponseField.CustomTypeField) GetMyAccountUserData.FIELDS[5], GetMyAccountUserData.this.email);
                    writer.writeString(GetMyAccountUserData.FIELDS[6], GetMyAccountUserData.this.firstName);
                    writer.writeCustom((ResponseField.CustomTypeField) GetMyAccountUserData.FIELDS[7], GetMyAccountUserData.this.id);
                    writer.writeString(GetMyAccountUserData.FIELDS[8], GetMyAccountUserData.this.language);
                    writer.writeString(GetMyAccountUserData.FIELDS[9], GetMyAccountUserData.this.lastName);
                    writer.writeCustom((ResponseField.CustomTypeField) GetMyAccountUserData.FIELDS[10], GetMyAccountUserData.this.lastOnline);
                    writer.writeCustom((ResponseField.CustomTypeField) GetMyAccountUserData.FIELDS[11], GetMyAccountUserData.this.modificationDateTime);
                    writer.writeString(GetMyAccountUserData.FIELDS[12], GetMyAccountUserData.this.phone);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused. Null optional fields appear as the word null.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("GetMyAccountUser{__typename=");
                sb.append(this.typename);
                sb.append(", brand=");
                sb.append(this.brand);
                sb.append(", createDateTime=");
                sb.append(this.createDateTime);
                sb.append(", currency=");
                sb.append(this.currency);
                sb.append(", dateOfBirth=");
                sb.append(this.dateOfBirth);
                sb.append(", email=");
                sb.append(this.email);
                sb.append(", firstName=");
                sb.append(this.firstName);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", language=");
                sb.append(this.language);
                sb.append(", lastName=");
                sb.append(this.lastName);
                sb.append(", lastOnline=");
                sb.append(this.lastOnline);
                sb.append(", modificationDateTime=");
                sb.append(this.modificationDateTime);
                sb.append(", phone=");
                sb.append(this.phone);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            // Compares the fields in FIELDS order. Non-null fields use equals directly; the
            // nullable ones use a null check first, so two nulls match and a null against a value
            // does not.
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (o instanceof GetMyAccountUserData) {
                GetMyAccountUserData getMyAccountUserData = (GetMyAccountUserData) o;
                // These four are dereferenced directly because the constructor rejected null for
                // each of them.
                if (!this.typename.equals(getMyAccountUserData.typename) || !this.brand.equals(getMyAccountUserData.brand) || !this.createDateTime.equals(getMyAccountUserData.createDateTime) || !this.currency.equals(getMyAccountUserData.currency)) {
                    return false;
                }
                String str = this.dateOfBirth;
                if (str == null) {
                    if (getMyAccountUserData.dateOfBirth != null) {
                        return false;
                    }
                } else if (!str.equals(getMyAccountUserData.dateOfBirth)) {
                    return false;
                }
                // email is non-null by construction, so no null check is needed.
                if (!this.email.equals(getMyAccountUserData.email)) {
                    return false;
                }
                String str2 = this.firstName;
                if (str2 == null) {
                    if (getMyAccountUserData.firstName != null) {
                        return false;
                    }
                } else if (!str2.equals(getMyAccountUserData.firstName)) {
                    return false;
                }
                // id and language are both checked non-null in the constructor, so they are
                // compared directly.
                if (!this.id.equals(getMyAccountUserData.id) || !this.language.equals(getMyAccountUserData.language)) {
                    return false;
                }
                String str3 = this.lastName;
                if (str3 == null) {
                    if (getMyAccountUserData.lastName != null) {
                        return false;
                    }
                } else if (!str3.equals(getMyAccountUserData.lastName)) {
                    return false;
                }
                String str4 = this.lastOnline;
                if (str4 == null) {
                    if (getMyAccountUserData.lastOnline != null) {
                        return false;
                    }
                } else if (!str4.equals(getMyAccountUserData.lastOnline)) {
                    return false;
                }
                String str5 = this.modificationDateTime;
                if (str5 == null) {
                    if (getMyAccountUserData.modificationDateTime != null) {
                        return false;
                    }
                } else if (!str5.equals(getMyAccountUserData.modificationDateTime)) {
                    return false;
                }
                String str6 = this.phone;
                String str7 = getMyAccountUserData.phone;
                if (str6 == null) {
                    if (str7 != null) {
                        return false;
                    }
                } else if (!str6.equals(str7)) {
                    return false;
                }
                // Reached only when every field matched, so the unchanged z returns true.
                return z;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Starts as typename.hashCode() ^ 1000003. Each following field in FIELDS order is
                // mixed in by multiplying the running value by 1000003 and XORing the field's
                // hash, with null contributing 0. Overflow wraps silently, as usual for int
                // hashing.
                int hashCode = (((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.brand.hashCode()) * 1000003) ^ this.createDateTime.hashCode()) * 1000003) ^ this.currency.hashCode()) * 1000003) ^ (this.dateOfBirth == null ? 0 : this.dateOfBirth.hashCode())) * 1000003;
                int hashCode2 = this.email.hashCode();
                String str = this.firstName;
                int i = 0;
                // email and id hashes are read into locals and XORed in at their FIELDS positions.
                // Equal objects therefore hash alike, because every contribution depends only on a
                // field that equals also compares.
                int hashCode3 = (((hashCode ^ hashCode2) * 1000003) ^ (str == null ? 0 : str.hashCode())) * 1000003;
                int hashCode4 = this.id.hashCode();
                String str2 = this.language;
                int hashCode5 = (((hashCode3 ^ hashCode4) * 1000003) ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                String str3 = this.lastName;
                int hashCode7 = (((hashCode5 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003) ^ (this.lastOnline == null ? 0 : this.lastOnline.hashCode())) * 1000003;
                // i stays 0 when modificationDateTime is null, matching the zero used for the
                // other optional fields.
                if (this.modificationDateTime != null) {
                    i = this.modificationDateTime.hashCode();
                }
                // phone is XORed in last with no multiply after it. The flag below is set only
                // once the value is stored.
                this.cachedHashCode = ((hashCode7 ^ i) * 1000003) ^ (this.phone == null ? 0 : this.phone.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Stateless mapper that reads each FIELDS entry and passes the results straight to the
         * constructor.
         */
        public static final class GetMyAccountUserDataMapper implements ResponseFieldMapper<GetMyAccountUserData> {
            @Override
            public GetMyAccountUserData map(ResponseReader responseReader) {
                // Reads in FIELDS index order and casts each custom-scalar value to String, which
                // throws ClassCastException if the value is not a String. The constructor then
                // enforces the seven non-null fields on what was read.
                return new GetMyAccountUserData(responseReader.readString(FIELDS[0]), responseReader.readString(FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]), responseReader.readString(FIELDS[3]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]), responseReader.readString(FIELDS[6]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]), responseReader.readString(FIELDS[8]), responseReader.readString(FIELDS[9]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]), responseReader.readString(FIELDS[12]));
            }
        }
    }
}
