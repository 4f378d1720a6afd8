/*
 * Holds an address as a GraphQL input object and writes it out as named fields. A caller fills a
 * Builder through its setters. build() rejects a missing streetName, city or country and hands
 * every field to the package-private constructor. marshaller() then returns a writer callback that
 * reads the stored fields. The three required strings are written on every marshal. Each of the
 * five Input fields is written only once its setter has been called, so an untouched field leaves
 * its key out of the output.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

public final class Address implements InputType {

    /**
     * Required: build() refuses null, so marshal can write it without a defined check.
     */
    private final String streetName;

    /**
     * Input wrapper: while absent, marshal leaves the key out. Once defined, the key is written,
     * even when the value is null.
     */
    private final Input<String> additionalStreetInfo;

    private final Input<String> postalCode;

    private final String city;

    private final Input<String> state;

    private final String country;

    /**
     * Written under the key isDefaultShippingAddress, not under the field name, so renaming this
     * field does not change the output.
     */
    private final Input<Boolean> defaultShippingFlag;

    /**
     * Written under the key isDefaultBillingAddress, not under the field name.
     */
    private final Input<Boolean> defaultBillingFlag;

    /**
     * Five String parameters in a row, three of them bare and two wrapped in Input. build() must
     * pass them in this exact order or values land in the wrong fields without a compile error.
     */
    Address(String streetName, Input<String> additionalStreetInfo, Input<String> postalCode, String city, Input<String> state, String country, Input<Boolean> defaultShippingFlag, Input<Boolean> defaultBillingFlag) {
        this.streetName = streetName;
        this.additionalStreetInfo = additionalStreetInfo;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.country = country;
        this.defaultShippingFlag = defaultShippingFlag;
        this.defaultBillingFlag = defaultBillingFlag;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // A new anonymous marshaller is made on each call. It reads the Address fields when
        // marshal runs, and because they are final, every marshaller of one Address writes the
        // same output.
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                writer.writeString("streetName", Address.this.streetName);
                // Example: a builder that set only street, city and country writes three keys.
                // Adding setPostalCode(null) writes a fourth key, postalCode, with a null value.
                if (Address.this.additionalStreetInfo.defined) {
                    writer.writeString("additionalStreetInfo", Address.this.additionalStreetInfo.value);
                }
                if (Address.this.postalCode.defined) {
                    writer.writeString("postalCode", Address.this.postalCode.value);
                }
                writer.writeString("city", Address.this.city);
                if (Address.this.state.defined) {
                    writer.writeString("state", Address.this.state.value);
                }
                writer.writeString("country", Address.this.country);
                if (Address.this.defaultShippingFlag.defined) {
                    writer.writeBoolean("isDefaultShippingAddress", Address.this.defaultShippingFlag.value);
                }
                if (Address.this.defaultBillingFlag.defined) {
                    writer.writeBoolean("isDefaultBillingAddress", Address.this.defaultBillingFlag.value);
                }
            }
        };
    }

    /**
     * Returns the stored value without checking defined, so the result does not say whether the
     * field was ever set. The other Input-backed getters below work the same way.
     */
    public String getAdditionalStreetInfo() {
        return this.additionalStreetInfo.value;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public Boolean getDefaultBillingFlag() {
        return this.defaultBillingFlag.value;
    }

    public Boolean getDefaultShippingFlag() {
        return this.defaultShippingFlag.value;
    }

    public String getPostalCode() {
        return this.postalCode.value;
    }

    public String getState() {
        return this.state.value;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public static final class Builder {

        private String streetName;

        /**
         * Starts absent, so a field never touched in the builder is skipped by marshal. Its setter
         * swaps in a defined Input.
         */
        private Input<String> additionalStreetInfo = Input.absent();

        private Input<String> postalCode = Input.absent();

        private String city;

        private Input<String> state = Input.absent();

        private String country;

        private Input<Boolean> defaultShippingFlag = Input.absent();

        private Input<Boolean> defaultBillingFlag = Input.absent();

        Builder() {
        }

        /**
         * Input.fromNullable marks the field defined even for null, so passing null sends an
         * explicit null instead of omitting the key.
         */
        public Builder setAdditionalStreetInfo(String additionalStreetInfo) {
            this.additionalStreetInfo = Input.fromNullable(additionalStreetInfo);
            return this;
        }

        public Address build() {
            // The checks run in this order, so when several fields are missing the message names
            // streetName first. Utils.checkNotNull throws a NullPointerException carrying the
            // given message.
            Utils.checkNotNull(this.streetName, "streetName == null");
            Utils.checkNotNull(this.city, "city == null");
            Utils.checkNotNull(this.country, "country == null");
            return new Address(this.streetName, this.additionalStreetInfo, this.postalCode, this.city, this.state, this.country, this.defaultShippingFlag, this.defaultBillingFlag);
        }

        public Builder setCity(String city) {
            // Stored bare. A null here is only caught when build() runs.
            this.city = city;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setDefaultBillingFlag(Boolean defaultBillingFlag) {
            this.defaultBillingFlag = Input.fromNullable(defaultBillingFlag);
            return this;
        }

        public Builder setDefaultShippingFlag(Boolean defaultShippingFlag) {
            this.defaultShippingFlag = Input.fromNullable(defaultShippingFlag);
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = Input.fromNullable(postalCode);
            return this;
        }

        public Builder setState(String state) {
            this.state = Input.fromNullable(state);
            return this;
        }

        public Builder setStreetName(String streetName) {
            this.streetName = streetName;
            return this;
        }
    }
}
