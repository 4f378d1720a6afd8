/*
 * Defines one GraphQL mutation that creates an address for a user and brings the created address
 * back as typed Java objects, built on the Apollo Android runtime. The outer class holds the query
 * text, its name and a Variables object that carries the address input and user id into the
 * request. On the way back, Data.DataMapper reads the single mutation field and passes the nested
 * object to CreateMyAccountUserAddressMapper, which reads twelve scalar fields by position in
 * fieldDefs. The marshallers write the same fields in that same order, so the field table, the
 * mapper, the constructor and the marshaller must stay aligned.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData passes the parsed value
 * through unchanged.
 */
public final class AddMyAccountUserAddressesMutation implements com.apollographql.apollo.api.Mutation<AddMyAccountUserAddressesMutation.Data, AddMyAccountUserAddressesMutation.Data, AddMyAccountUserAddressesMutation.Variables> {
    /**
     * One shared instance: the name never varies between instances of the mutation.
     */
    private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "AddMyAccountUserAddresses";
        }
    };
    private final Variables variables;

    /**
     * Both arguments are required; checkNotNull throws with the given message before any Variables
     * object exists, so a built mutation always carries non-null variables.
     */
    public AddMyAccountUserAddressesMutation(com.mivovex.type.Address input, String userId) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(input, "input == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
        this.variables = new Variables(input, userId);
    }

    // Hash identifying this operation's query document.
    @Override
    public String operationId() {
        return "b72f8dbeb81899392cac4ffaeeade3aa6c95e209561e235a04f3d6bdb2f8cabf";
    }

    /**
     * Each call returns a new DataMapper, which in turn builds its own nested mapper; the mappers
     * keep no state between reads.
     */
    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return operationName;
    }

    /**
     * The selection set here must list the same fields that CreateMyAccountUserAddress.fieldDefs
     * declares, or the reader will look for fields the server never sent.
     */
    @Override
    public String queryDocument() {
        return "mutation AddMyAccountUserAddresses($input: MyAccountUserAddressInput!, $userId: ID!) {\n  createMyAccountUserAddress(input: $input, userId: $userId) {\n    __typename\n    additionalStreetInfo\n    city\n    country\n    id\n    isDefaultBillingAddress\n    isDefaultShippingAddress\n    modificationDateTime\n    postalCode\n    state\n    streetName\n    createDateTime\n  }\n}";
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    /**
     * Immutable view of the created address as returned by the server; every field is final and
     * set once in the constructor.
     */
    public static class CreateMyAccountUserAddress {
        // Response fields in the order they are read and written.
        static final com.apollographql.apollo.api.ResponseField[] fieldDefs = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("additionalStreetInfo", "additionalStreetInfo", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("city", "city", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("isDefaultBillingAddress", "isDefaultBillingAddress", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("isDefaultShippingAddress", "isDefaultShippingAddress", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("postalCode", "postalCode", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("state", "state", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("streetName", "streetName", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, com.mivovex.type.CustomType.AWSDATETIME, Collections.emptyList())};
        final String additionalStreetInfo;
        final String city;
        final String country;
        final String createDateTime;
        /**
         * hashCode caches its result here; because every field it reads is final, the cached value
         * stays valid for the object's whole life.
         */
        private volatile boolean hashCodeComputed;
        private volatile int hashCodeValue;
        final String id;
        final Boolean isDefaultBillingAddress;
        final Boolean isDefaultShippingAddress;
        final String modificationDateTime;
        final String postalCode;
        /**
         * Filled on the first toString call and reused after that.
         */
        private volatile String stringCache;
        final String state;
        final String streetName;
        final String typename;

        /**
         * Stateless reader that turns one response object into a CreateMyAccountUserAddress.
         */
        public static final class CreateMyAccountUserAddressMapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateMyAccountUserAddress> {
            @Override
            public CreateMyAccountUserAddress map(com.apollographql.apollo.api.ResponseReader reader) {
                com.apollographql.apollo.api.ResponseField[] fields = fieldDefs;
                // Argument order follows fieldDefs index order, which is also the constructor's
                // parameter order: index 4 is id, 7 is modificationDateTime and 11 is
                // createDateTime. The three custom-type reads are cast to String, so a scalar
                // adapter that returns any other type fails here with ClassCastException.
                return new CreateMyAccountUserAddress(reader.readString(fields[0]), reader.readString(fields[1]), reader.readString(fields[2]), reader.readString(fields[3]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[4]), reader.readBoolean(fields[5]), reader.readBoolean(fields[6]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[7]), reader.readString(fields[8]), reader.readString(fields[9]), reader.readString(fields[10]), (String) reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[11]));
            }
        }

        /**
         * Six fields are required and are checked here: __typename, city, country, id, streetName
         * and createDateTime. The other six match the fields declared optional in fieldDefs and
         * may be null.
         */
        public CreateMyAccountUserAddress(String typename, String additionalStreetInfo, String city, String country, String id, Boolean isDefaultBillingAddress, Boolean isDefaultShippingAddress, String modificationDateTime, String postalCode, String state, String streetName, String createDateTime) {
            // A null required value throws at once, so a response missing one of these fields
            // fails during mapping rather than producing a partial object.
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.additionalStreetInfo = additionalStreetInfo;
            this.city = com.apollographql.apollo.api.internal.Utils.checkNotNull(city, "city == null");
            this.country = com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
            this.isDefaultBillingAddress = isDefaultBillingAddress;
            this.isDefaultShippingAddress = isDefaultShippingAddress;
            this.modificationDateTime = modificationDateTime;
            this.postalCode = postalCode;
            this.state = state;
            this.streetName = com.apollographql.apollo.api.internal.Utils.checkNotNull(streetName, "streetName == null");
            this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
        }

        public String getAdditionalStreetInfo() {
            return this.additionalStreetInfo;
        }

        public String getCity() {
            return this.city;
        }

        public String getCountry() {
            return this.country;
        }

        public String getCreateDateTime() {
            return this.createDateTime;
        }

        public String getId() {
            return this.id;
        }

        public Boolean getIsDefaultBillingAddress() {
            return this.isDefaultBillingAddress;
        }

        public Boolean getIsDefaultShippingAddress() {
            return this.isDefaultShippingAddress;
        }

        public String getPostalCode() {
            return this.postalCode;
        }

        public String getState() {
            return this.state;
        }

        public String getStreetName() {
            return this.streetName;
        }

        /**
         * Writes the object back through the response writer, using the same field definitions and
         * index order the mapper reads with; nullable fields are passed through as they are.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[0], CreateMyAccountUserAddress.this.typename);
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[1], CreateMyAccountUserAddress.this.additionalStreetInfo);
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[2], CreateMyAccountUserAddress.this.city);
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[3], CreateMyAccountUserAddress.this.country);
                    // The id and both date-time fields go through writeCustom because fieldDefs
                    // declares them as custom scalar types, not plain strings.
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateMyAccountUserAddress.fieldDefs[4], CreateMyAccountUserAddress.this.id);
                    writer.writeBoolean(CreateMyAccountUserAddress.fieldDefs[5], CreateMyAccountUserAddress.this.isDefaultBillingAddress);
                    writer.writeBoolean(CreateMyAccountUserAddress.fieldDefs[6], CreateMyAccountUserAddress.this.isDefaultShippingAddress);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateMyAccountUserAddress.fieldDefs[7], CreateMyAccountUserAddress.this.modificationDateTime);
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[8], CreateMyAccountUserAddress.this.postalCode);
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[9], CreateMyAccountUserAddress.this.state);
                    writer.writeString(CreateMyAccountUserAddress.fieldDefs[10], CreateMyAccountUserAddress.this.streetName);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateMyAccountUserAddress.fieldDefs[11], CreateMyAccountUserAddress.this.createDateTime);
                }
            };
        }

        /**
         * Compares all twelve fields. The required ones are compared with a direct equals, which
         * is sound because the constructor rejects null for them; the optional ones treat two
         * nulls as equal and a null against a value as different.
         */
        @Override
        public boolean equals(Object obj) {
            String additional;
            Boolean billing;
            Boolean shipping;
            String modification;
            String postal;
            String stateValue;
            boolean equal = true;
            // A quick exit for the same reference, which also skips the field-by-field comparison.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CreateMyAccountUserAddress)) {
                return false;
            }
            CreateMyAccountUserAddress other = (CreateMyAccountUserAddress) obj;
            // The short-circuit stops at the first differing field; the local variables exist only
            // so each nullable field is read once inside the condition.
            if (!this.typename.equals(other.typename) || ((additional = this.additionalStreetInfo) != null ? !additional.equals(other.additionalStreetInfo) : other.additionalStreetInfo != null) || !this.city.equals(other.city) || !this.country.equals(other.country) || !this.id.equals(other.id) || ((billing = this.isDefaultBillingAddress) != null ? !billing.equals(other.isDefaultBillingAddress) : other.isDefaultBillingAddress != null) || ((shipping = this.isDefaultShippingAddress) != null ? !shipping.equals(other.isDefaultShippingAddress) : other.isDefaultShippingAddress != null) || ((modification = this.modificationDateTime) != null ? !modification.equals(other.modificationDateTime) : other.modificationDateTime != null) || ((postal = this.postalCode) != null ? !postal.equals(other.postalCode) : other.postalCode != null) || ((stateValue = this.state) != null ? !stateValue.equals(other.state) : other.state != null) || !this.streetName.equals(other.streetName) || !this.createDateTime.equals(other.createDateTime)) {
                equal = false;
            }
            return equal;
        }

        /**
         * Folds each field in declaration order: XOR the running value with the field's hash, then
         * multiply by 1000003, and a null optional field contributes 0. Objects that are equal
         * have matching fields and so produce the same value, which keeps hashCode consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Starts as (typename hash XOR 1000003) * 1000003 before the first field is folded
                // in; int overflow simply wraps, as Java arithmetic defines.
                int hash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.additionalStreetInfo == null ? 0 : this.additionalStreetInfo.hashCode())) * 1000003;
                hash = (((((hash ^ this.city.hashCode()) * 1000003) ^ this.country.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003;
                Boolean billing = this.isDefaultBillingAddress;
                hash = (hash ^ (billing == null ? 0 : billing.hashCode())) * 1000003;
                Boolean shipping = this.isDefaultShippingAddress;
                hash = (hash ^ (shipping == null ? 0 : shipping.hashCode())) * 1000003;
                String modification = this.modificationDateTime;
                hash = (hash ^ (modification == null ? 0 : modification.hashCode())) * 1000003;
                String postal = this.postalCode;
                hash = (hash ^ (postal == null ? 0 : postal.hashCode())) * 1000003;
                String stateValue = this.state;
                int i = 0;
                if (stateValue != null) {
                    i = stateValue.hashCode();
                }
                // The last step, for createDateTime, is an XOR with no multiply after it, so the
                // final field is not scaled the way the others are.
                this.hashCodeValue = ((((hash ^ i) * 1000003) ^ this.streetName.hashCode()) * 1000003) ^ this.createDateTime.hashCode();
                // Set after hashCodeValue is written, so a caller that sees the flag as true also
                // reads the stored value.
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }

        @Override
        public String toString() {
            // The string is built once; because the fields cannot change, the cached text never
            // goes stale.
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("CreateMyAccountUserAddress{");
                sb.append("__typename=");
                sb.append(this.typename);
                sb.append(", additionalStreetInfo=");
                sb.append(this.additionalStreetInfo);
                sb.append(", city=");
                sb.append(this.city);
                sb.append(", country=");
                sb.append(this.country);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", isDefaultBillingAddress=");
                sb.append(this.isDefaultBillingAddress);
                sb.append(", isDefaultShippingAddress=");
                sb.append(this.isDefaultShippingAddress);
                sb.append(", modificationDateTime=");
                sb.append(this.modificationDateTime);
                sb.append(", postalCode=");
                sb.append(this.postalCode);
                sb.append(", state=");
                sb.append(this.state);
                sb.append(", streetName=");
                sb.append(this.streetName);
                sb.append(", createDateTime=");
                sb.append(this.createDateTime);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }
    }

    /**
     * Top-level result of the mutation, holding the single created-address object.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        // The mutation field, with its arguments bound to the operation's variables.
        static final com.apollographql.apollo.api.ResponseField[] fieldDefs = {com.apollographql.apollo.api.ResponseField.forObject("createMyAccountUserAddress", "createMyAccountUserAddress", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "input").build()).put("userId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "userId").build()).build(), true, Collections.emptyList())};
        /**
         * Same caching scheme as in CreateMyAccountUserAddress, kept separate for this object.
         */
        private volatile boolean hashCodeComputed;
        private volatile int hashCodeValue;
        final CreateMyAccountUserAddress createMyAccountUserAddress;
        private volatile String stringCache;

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Built once for each DataMapper and reused for every nested object that mapper reads.
             */
            final CreateMyAccountUserAddress.CreateMyAccountUserAddressMapper createMyAccountUserAddressMapper = new CreateMyAccountUserAddress.CreateMyAccountUserAddressMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // readObject calls the ObjectReader only for the nested object; the field is
                // declared optional in fieldDefs, so a null object reaches the Data constructor as
                // null.
                return new Data(reader.readObject(Data.fieldDefs[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreateMyAccountUserAddress>() {
                    @Override
                    public CreateMyAccountUserAddress read(com.apollographql.apollo.api.ResponseReader objectReader) {
                        return DataMapper.this.createMyAccountUserAddressMapper.map(objectReader);
                    }
                }));
            }
        }

        /**
         * Accepts null, which stands for a response with no created address.
         */
        public Data(CreateMyAccountUserAddress createMyAccountUserAddress) {
            this.createMyAccountUserAddress = createMyAccountUserAddress;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    com.apollographql.apollo.api.ResponseField field = Data.fieldDefs[0];
                    CreateMyAccountUserAddress createMyAccountUserAddress = Data.this.createMyAccountUserAddress;
                    // A null address is written as a null object and never calls marshaller() on
                    // it.
                    writer.writeObject(field, createMyAccountUserAddress != null ? createMyAccountUserAddress.marshaller() : null);
                }
            };
        }

        public CreateMyAccountUserAddress getCreateMyAccountUserAddress() {
            return this.createMyAccountUserAddress;
        }

        /**
         * Two Data objects are equal when both addresses are null or when the addresses are equal
         * by CreateMyAccountUserAddress.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            CreateMyAccountUserAddress ownAddress = this.createMyAccountUserAddress;
            CreateMyAccountUserAddress otherAddress = ((Data) obj).createMyAccountUserAddress;
            // Here ownAddress is null, so equality holds only when the other address is null as
            // well.
            if (ownAddress == null) {
                if (otherAddress == null) {
                    return true;
                }
            } else if (ownAddress.equals(otherAddress)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                CreateMyAccountUserAddress address = this.createMyAccountUserAddress;
                // With a null address the result is 1000003 ^ 0, which is 1000003; otherwise the
                // address hash is mixed in with XOR.
                this.hashCodeValue = 1000003 ^ (address == null ? 0 : address.hashCode());
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }

        /**
         * When the address is null, StringBuilder.append prints "null", giving
         * "Data{createMyAccountUserAddress=null}".
         */
        @Override
        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{createMyAccountUserAddress=");
                sb.append(this.createMyAccountUserAddress);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }
    }

    /**
     * Holds the two arguments that the query text refers to as $input and $userId.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final com.mivovex.type.Address input;
        /**
         * Keeps insertion order, so valueMap lists input first and then userId; transient leaves
         * it out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String userId;

        /**
         * Package-private; the mutation constructor is the one shown caller, and it has already
         * checked both values for null.
         */
        Variables(com.mivovex.type.Address input, String userId) {
            this.input = input;
            this.userId = userId;
            // The map keys must match the variable names in the query text and in Data.fieldDefs,
            // which bind the mutation arguments to "input" and "userId".
            this.valueMap.put("input", input);
            this.valueMap.put("userId", userId);
        }

        /**
         * Writes the variables for the request body: input goes as a nested object through its own
         * marshaller, and userId as a plain string.
         */
        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Relies on input being non-null, which the mutation constructor checks before
                    // building Variables.
                    writer.writeObject("input", Variables.this.input.marshaller());
                    writer.writeString("userId", Variables.this.userId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the same map, so callers cannot add, change or remove
            // entries.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
