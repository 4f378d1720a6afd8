/*
 * Defines a GraphQL mutation for the Apollo client that sends an address id, an address input and
 * a user id to updateMyAccountUserAddress, and reads back the updated address. The outer class
 * checks that all three variables are non-null and supplies the query text, operation id and name
 * to the client. When a response arrives, the client calls responseFieldMapper() to get a
 * DataMapper. That mapper reads the single top-level object through
 * UpdateMyAccountUserAddressMapper into immutable value objects. The marshallers walk the same
 * RESPONSE_FIELDS indices in reverse, so the field arrays, the mappers, the marshallers and the
 * query text must all keep one field order.
 */
package app.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData returns its
 * argument unchanged; Variables carries the three inputs.
 */
public final class EditMyAccountUserAddressesMutation implements com.apollographql.apollo.api.Mutation<EditMyAccountUserAddressesMutation.Data, EditMyAccountUserAddressesMutation.Data, EditMyAccountUserAddressesMutation.Variables> {
    /**
     * Identifier handed to the client by operationId(); a static constant, so every instance
     * reports the same value.
     */
    public static final String OPERATION_ID = "8f83f4f77d7dbcf7e11a1876dad8dc1b3de9f29985cd43bc3826f2fb0a7a5931";
    /**
     * One instance is shared by all mutations through name(); the name it returns is the one
     * declared after the mutation keyword in queryDocument().
     */
    private static final com.apollographql.apollo.api.OperationName operationName = new com.apollographql.apollo.api.OperationName() {
        @Override
        public String name() {
            return "EditMyAccountUserAddresses";
        }
    };
    /**
     * Built once in the constructor, after the null checks, and returned as-is by variables().
     */
    private final Variables variables;

    /**
     * Root of the response, holding the one top-level field the mutation selects; that field may
     * be null because RESPONSE_FIELDS marks it optional.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The field argument "id" is bound to the variable "addressId", while "input" and "userId"
         * keep their own names. This mirrors updateMyAccountUserAddress(id: $addressId, ...) in
         * the query text. Each number passed to com.apollographql.apollo.api.internal.UnmodifiableMapBuilder equals the count of b() entries chained
         * after it.
         */
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = {com.apollographql.apollo.api.ResponseField.forObject("updateMyAccountUserAddress", "updateMyAccountUserAddress", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(3).put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "input").build()).put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "addressId").build()).put("userId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "userId").build()).build(), true, Collections.emptyList())};
        /**
         * Null when the server returns null for the field; marshaller(), equals() and hashCode()
         * each handle that case.
         */
        final UpdateMyAccountUserAddress updateMyAccountUserAddress;
        /**
         * Lazily filled by toString(). It is volatile so other threads see the written value, and
         * because the field it reads is final, a race only builds the same string twice.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        /**
         * A separate flag is needed because 0 is a legal hash value and cannot mean "not yet
         * computed".
         */
        private volatile boolean hashCodeComputed;

        /**
         * Turns a reader positioned at the response root into a Data; responseFieldMapper() makes
         * a new one on each call.
         */
        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Reused for the nested object, so reading it creates no extra mapper per response.
             */
            final UpdateMyAccountUserAddress.UpdateMyAccountUserAddressMapper updateMyAccountUserAddressMapper = new UpdateMyAccountUserAddress.UpdateMyAccountUserAddressMapper();

            @Override
            public Data map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // A null field value yields null here without calling the nested reader, and the
                // Data constructor accepts that.
                UpdateMyAccountUserAddress updateMyAccountUserAddress = responseReader.readObject(Data.RESPONSE_FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<UpdateMyAccountUserAddress>() {
                    @Override
                    public UpdateMyAccountUserAddress read(com.apollographql.apollo.api.ResponseReader reader) {
                        // DataMapper.this reaches the enclosing mapper's field from inside the
                        // anonymous reader.
                        return DataMapper.this.updateMyAccountUserAddressMapper.map(reader);
                    }
                });
                return new Data(updateMyAccountUserAddress);
            }
        }

        public Data(UpdateMyAccountUserAddress updateMyAccountUserAddress) {
            this.updateMyAccountUserAddress = updateMyAccountUserAddress;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Passes a null marshaller when the nested object is null, so the field is
                    // written as null instead of dereferencing a missing object.
                    writer.writeObject(Data.RESPONSE_FIELDS[0], Data.this.updateMyAccountUserAddress != null ? Data.this.updateMyAccountUserAddress.marshaller() : null);
                }
            };
        }

        public UpdateMyAccountUserAddress getUpdateMyAccountUserAddress() {
            return this.updateMyAccountUserAddress;
        }

        public String toString() {
            if (this.cachedToString == null) {
                // With a null field this yields "Data{updateMyAccountUserAddress=null}"; otherwise
                // it embeds the nested object's own cached toString().
                this.cachedToString = "Data{updateMyAccountUserAddress=" + this.updateMyAccountUserAddress + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                UpdateMyAccountUserAddress updateMyAccountUserAddress = this.updateMyAccountUserAddress;
                UpdateMyAccountUserAddress otherUpdateMyAccountUserAddress = that.updateMyAccountUserAddress;
                // Null-safe comparison: two Data instances whose field is null are equal, and null
                // never equals a non-null object.
                return updateMyAccountUserAddress == null ? otherUpdateMyAccountUserAddress == null : updateMyAccountUserAddress.equals(otherUpdateMyAccountUserAddress);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Worked example: with a null field the hash is 1000003 ^ 0 = 1000003, so all such
                // instances hash alike, as equals requires.
                int hash = 1000003 ^ (this.updateMyAccountUserAddress == null ? 0 : this.updateMyAccountUserAddress.hashCode());
                this.cachedHashCode = hash;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Immutable value object for the twelve selected address fields. The constructor checks the
     * six required fields; the other six may be null.
     */
    public static class UpdateMyAccountUserAddress {
        /**
         * Filled by the static block at the end of the class. Index i describes the field the
         * mapper reads and the marshaller writes at position i.
         */
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS;
        final String additionalStreetInfo;
        final String city;
        final String country;
        final String createDateTime;
        final String id;
        final Boolean isDefaultBillingAddress;
        final Boolean isDefaultShippingAddress;
        final String modificationDateTime;
        final String postalCode;
        final String state;
        final String streetName;
        /**
         * Holds the GraphQL __typename, which the mapper reads first, from index 0.
         */
        final String typename;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public static final class UpdateMyAccountUserAddressMapper implements com.apollographql.apollo.api.ResponseFieldMapper<UpdateMyAccountUserAddress> {
            @Override
            public UpdateMyAccountUserAddress map(com.apollographql.apollo.api.ResponseReader responseReader) {
                // Each read below must use the index its field has in the static block; a swapped
                // index would read another field's value or the wrong type.
                com.apollographql.apollo.api.ResponseField[] fields = UpdateMyAccountUserAddress.RESPONSE_FIELDS;
                String __typename = responseReader.readString(fields[0]);
                String additionalStreetInfo = responseReader.readString(fields[1]);
                String city = responseReader.readString(fields[2]);
                String country = responseReader.readString(fields[3]);
                // id and the two date-time fields are custom scalars read through readCustomType.
                // The String cast requires the client's adapter for those types to produce String
                // values, or it throws ClassCastException.
                String id = (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[4]);
                Boolean isDefaultBillingAddress = responseReader.readBoolean(fields[5]);
                Boolean isDefaultShippingAddress = responseReader.readBoolean(fields[6]);
                String modificationDateTime = (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[7]);
                String postalCode = responseReader.readString(fields[8]);
                String state = responseReader.readString(fields[9]);
                String streetName = responseReader.readString(fields[10]);
                String createDateTime = (String) responseReader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[11]);
                // Argument order follows the constructor, not the read order: id goes fifth, and
                // createDateTime, read last, is also passed last.
                return new UpdateMyAccountUserAddress(__typename, additionalStreetInfo, city, country, id, isDefaultBillingAddress, isDefaultShippingAddress, modificationDateTime, postalCode, state, streetName, createDateTime);
            }
        }

        public UpdateMyAccountUserAddress(String typename, String additionalStreetInfo, String city, String country, String id, Boolean isDefaultBillingAddress, Boolean isDefaultShippingAddress, String modificationDateTime, String postalCode, String state, String streetName, String createDateTime) {
            // checkNotNull throws NullPointerException with the given message, so a response
            // missing a required field fails mapping instead of yielding a partial object.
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
         * Writes each field under the same RESPONSE_FIELDS index the mapper read it from, using
         * writeCustom for the three custom-scalar fields, mirroring the mapper index for index.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[0], UpdateMyAccountUserAddress.this.typename);
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[1], UpdateMyAccountUserAddress.this.additionalStreetInfo);
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[2], UpdateMyAccountUserAddress.this.city);
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[3], UpdateMyAccountUserAddress.this.country);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) UpdateMyAccountUserAddress.RESPONSE_FIELDS[4], UpdateMyAccountUserAddress.this.id);
                    writer.writeBoolean(UpdateMyAccountUserAddress.RESPONSE_FIELDS[5], UpdateMyAccountUserAddress.this.isDefaultBillingAddress);
                    writer.writeBoolean(UpdateMyAccountUserAddress.RESPONSE_FIELDS[6], UpdateMyAccountUserAddress.this.isDefaultShippingAddress);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) UpdateMyAccountUserAddress.RESPONSE_FIELDS[7], UpdateMyAccountUserAddress.this.modificationDateTime);
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[8], UpdateMyAccountUserAddress.this.postalCode);
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[9], UpdateMyAccountUserAddress.this.state);
                    writer.writeString(UpdateMyAccountUserAddress.RESPONSE_FIELDS[10], UpdateMyAccountUserAddress.this.streetName);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) UpdateMyAccountUserAddress.RESPONSE_FIELDS[11], UpdateMyAccountUserAddress.this.createDateTime);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                // Built once and cached. It lists every field in read order, and a null field
                // shows as the text null.
                this.cachedToString = "UpdateMyAccountUserAddress{__typename=" + this.typename + ", additionalStreetInfo=" + this.additionalStreetInfo + ", city=" + this.city + ", country=" + this.country + ", id=" + this.id + ", isDefaultBillingAddress=" + this.isDefaultBillingAddress + ", isDefaultShippingAddress=" + this.isDefaultShippingAddress + ", modificationDateTime=" + this.modificationDateTime + ", postalCode=" + this.postalCode + ", state=" + this.state + ", streetName=" + this.streetName + ", createDateTime=" + this.createDateTime + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            // These locals are declared up front and assigned inside the long condition below, so
            // each nullable field is read only once.
            Boolean defaultBilling;
            Boolean defaultShipping;
            String modification;
            String postal;
            String stateValue;
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateMyAccountUserAddress) {
                UpdateMyAccountUserAddress that = (UpdateMyAccountUserAddress) o;
                // typename is required, so it is compared without a null check; the same holds
                // below for city, country, id, streetName and createDateTime.
                if (this.typename.equals(that.typename)) {
                    String additional = this.additionalStreetInfo;
                    String otherAdditional = that.additionalStreetInfo;
                    // Nullable fields use the null-safe pattern, where both being null counts as
                    // equal; the short-circuit && stops at the first mismatch.
                    if ((additional == null ? otherAdditional == null : additional.equals(otherAdditional)) && this.city.equals(that.city) && this.country.equals(that.country) && this.id.equals(that.id) && ((defaultBilling = this.isDefaultBillingAddress) == null ? that.isDefaultBillingAddress == null : defaultBilling.equals(that.isDefaultBillingAddress)) && ((defaultShipping = this.isDefaultShippingAddress) == null ? that.isDefaultShippingAddress == null : defaultShipping.equals(that.isDefaultShippingAddress)) && ((modification = this.modificationDateTime) == null ? that.modificationDateTime == null : modification.equals(that.modificationDateTime)) && ((postal = this.postalCode) == null ? that.postalCode == null : postal.equals(that.postalCode)) && ((stateValue = this.state) == null ? that.state == null : stateValue.equals(that.state)) && this.streetName.equals(that.streetName) && this.createDateTime.equals(that.createDateTime)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each field folds in as h = (h ^ fieldHash) * 1000003, in the same order equals
                // compares them, and a null field contributes 0. The first step starts from
                // (typename.hashCode() ^ 1000003) * 1000003, and int overflow simply wraps.
                int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
                String additional = this.additionalStreetInfo;
                int hash2 = (((((((hash ^ (additional == null ? 0 : additional.hashCode())) * 1000003) ^ this.city.hashCode()) * 1000003) ^ this.country.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003;
                Boolean defaultBilling = this.isDefaultBillingAddress;
                int hash3 = (hash2 ^ (defaultBilling == null ? 0 : defaultBilling.hashCode())) * 1000003;
                Boolean defaultShipping = this.isDefaultShippingAddress;
                int hash4 = (hash3 ^ (defaultShipping == null ? 0 : defaultShipping.hashCode())) * 1000003;
                String modification = this.modificationDateTime;
                int hash5 = (hash4 ^ (modification == null ? 0 : modification.hashCode())) * 1000003;
                String postal = this.postalCode;
                int hash6 = (hash5 ^ (postal == null ? 0 : postal.hashCode())) * 1000003;
                String stateValue = this.state;
                // The last field, createDateTime, is XORed in without the trailing multiply,
                // giving the final cached value.
                this.cachedHashCode = ((((hash6 ^ (stateValue != null ? stateValue.hashCode() : 0)) * 1000003) ^ this.streetName.hashCode()) * 1000003) ^ this.createDateTime.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        static {
            // Twelve entries. The boolean argument marks a field optional, and the entries with
            // false are exactly those the constructor checks with checkNotNull.
            com.apollographql.apollo.api.ResponseField[] fields = new com.apollographql.apollo.api.ResponseField[12];
            fields[0] = com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            fields[1] = com.apollographql.apollo.api.ResponseField.forString("additionalStreetInfo", "additionalStreetInfo", null, true, Collections.emptyList());
            fields[2] = com.apollographql.apollo.api.ResponseField.forString("city", "city", null, false, Collections.emptyList());
            fields[3] = com.apollographql.apollo.api.ResponseField.forString("country", "country", null, false, Collections.emptyList());
            // id is declared as the ID custom scalar, so the mapper and marshaller go through
            // readCustomType and writeCustom for it.
            fields[4] = com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, com.mivovex.type.CustomType.ID, Collections.emptyList());
            fields[5] = com.apollographql.apollo.api.ResponseField.forBoolean("isDefaultBillingAddress", "isDefaultBillingAddress", null, true, Collections.emptyList());
            fields[6] = com.apollographql.apollo.api.ResponseField.forBoolean("isDefaultShippingAddress", "isDefaultShippingAddress", null, true, Collections.emptyList());
            // One custom-type constant shared by the two date-time fields at indices 7 and 11.
            com.mivovex.type.CustomType dateTimeType = com.mivovex.type.CustomType.AWSDATETIME;
            fields[7] = com.apollographql.apollo.api.ResponseField.forCustomType("modificationDateTime", "modificationDateTime", null, true, dateTimeType, Collections.emptyList());
            fields[8] = com.apollographql.apollo.api.ResponseField.forString("postalCode", "postalCode", null, true, Collections.emptyList());
            fields[9] = com.apollographql.apollo.api.ResponseField.forString("state", "state", null, true, Collections.emptyList());
            fields[10] = com.apollographql.apollo.api.ResponseField.forString("streetName", "streetName", null, false, Collections.emptyList());
            fields[11] = com.apollographql.apollo.api.ResponseField.forCustomType("createDateTime", "createDateTime", null, false, dateTimeType, Collections.emptyList());
            // Assigned only after every slot is filled, within the class's static initializer, so
            // the mapper and marshaller never see a partly built array.
            RESPONSE_FIELDS = fields;
        }
    }

    /**
     * Keeps the three mutation variables both as fields, for the marshaller, and as a
     * name-to-value map for valueMap().
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        /**
         * LinkedHashMap keeps the insertion order addressId, input, userId; transient leaves it
         * out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String addressId;
        private final com.mivovex.type.Address input;
        private final String userId;

        /**
         * Package-private and performs no checks of its own; the outer constructor rejects nulls
         * before calling it.
         */
        Variables(String addressId, com.mivovex.type.Address input, String userId) {
            this.addressId = addressId;
            this.input = input;
            this.userId = userId;
            this.valueMap.put("addressId", addressId);
            this.valueMap.put("input", input);
            this.valueMap.put("userId", userId);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the live map, so callers cannot change the variables
            // sent with the request.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                @Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
                    // Keys must match the $-variable names declared in queryDocument(), or the
                    // server cannot bind them.
                    writer.writeString("addressId", Variables.this.addressId);
                    // input is written as a nested object through its own marshaller; it is
                    // non-null when Variables comes from the outer constructor.
                    writer.writeObject("input", Variables.this.input.marshaller());
                    writer.writeString("userId", Variables.this.userId);
                }
            };
        }
    }

    /**
     * Throws NullPointerException for any null argument before Variables is built, matching the
     * non-null (!) types declared in the query.
     */
    public EditMyAccountUserAddressesMutation(String addressId, com.mivovex.type.Address input, String userId) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(addressId, "addressId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(input, "input == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "userId == null");
        this.variables = new Variables(addressId, input, userId);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        // The variable names, their binding to the field's arguments and the twelve selected
        // fields must agree with Variables and RESPONSE_FIELDS; the selection order here matches
        // indices 0 to 11.
        return "mutation EditMyAccountUserAddresses($addressId: ID!, $input: MyAccountUserAddressInput!, $userId: ID!) {\n  updateMyAccountUserAddress(id: $addressId, input: $input, userId: $userId) {\n    __typename\n    additionalStreetInfo\n    city\n    country\n    id\n    isDefaultBillingAddress\n    isDefaultShippingAddress\n    modificationDateTime\n    postalCode\n    state\n    streetName\n    createDateTime\n  }\n}";
    }

    @Override
    public Data wrapData(Data data) {
        // Data is both the response type and the wrapped type, so no conversion is needed.
        return data;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call; the only state it holds is its nested mapper.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return operationName;
    }
}
