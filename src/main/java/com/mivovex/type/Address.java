package com.mivovex.type;

import api.Controller;
import api.Marshaller;
import api.Config;
import api.Session;
import util.ExtraInfoStationAdapter;

/**
 * Postal address. streetName, city and country are required. The other five fields are optional
 * and left out of the output until set.
 */
public final class Address implements Controller {

    private final String streetName;

    private final Session<String> additionalStreetInfo;

    private final Session<String> postalCode;

    private final String city;

    private final Session<String> state;

    private final String country;

    private final Session<Boolean> defaultShippingFlag;

    private final Session<Boolean> defaultBillingFlag;

    /**
     * Five String parameters in a row, three of them bare and two wrapped in Session. build() must
     * pass them in this exact order or values land in the wrong fields without a compile error.
     */
    Address(String streetName, Session<String> additionalStreetInfo, Session<String> postalCode, String city, Session<String> state, String country, Session<Boolean> defaultShippingFlag, Session<Boolean> defaultBillingFlag) {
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
    public Marshaller marshaller() {
        return new Marshaller() {

            @Override
            public void marshal(Config writer) {
                // Output order follows these calls: street, the optional street info and postal
                // code, city, optional state, country, then the two flags.
                writer.writeString("streetName", Address.this.streetName);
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
                    // The output key differs from the field name: defaultShippingFlag is written
                    // as isDefaultShippingAddress.
                    writer.writeBoolean("isDefaultShippingAddress", Address.this.defaultShippingFlag.value);
                }
                if (Address.this.defaultBillingFlag.defined) {
                    // Likewise, defaultBillingFlag is written as isDefaultBillingAddress. Keep
                    // both mappings when renaming either field.
                    writer.writeBoolean("isDefaultBillingAddress", Address.this.defaultBillingFlag.value);
                }
            }
        };
    }

    /**
     * Returns the stored value without checking defined, so the result does not say whether the
     * field was ever set. The other Session-backed getters below work the same way.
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

        private Session<String> additionalStreetInfo = Session.absent();

        private Session<String> postalCode = Session.absent();

        private String city;

        private Session<String> state = Session.absent();

        private String country;

        private Session<Boolean> defaultShippingFlag = Session.absent();

        private Session<Boolean> defaultBillingFlag = Session.absent();

        Builder() {
        }

        public Builder setAdditionalStreetInfo(String additionalStreetInfo) {
            this.additionalStreetInfo = Session.of(additionalStreetInfo);
            return this;
        }

        /**
         * These three match the writeString calls in marshal that have no defined guard. Adding a
         * required field means adding both a check here and such a write.
         */
        public Address build() {
            ExtraInfoStationAdapter.checkNotNull(this.streetName, "streetName == null");
            ExtraInfoStationAdapter.checkNotNull(this.city, "city == null");
            ExtraInfoStationAdapter.checkNotNull(this.country, "country == null");
            return new Address(this.streetName, this.additionalStreetInfo, this.postalCode, this.city, this.state, this.country, this.defaultShippingFlag, this.defaultBillingFlag);
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setDefaultBillingFlag(Boolean defaultBillingFlag) {
            this.defaultBillingFlag = Session.of(defaultBillingFlag);
            return this;
        }

        public Builder setDefaultShippingFlag(Boolean defaultShippingFlag) {
            this.defaultShippingFlag = Session.of(defaultShippingFlag);
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = Session.of(postalCode);
            return this;
        }

        public Builder setState(String state) {
            this.state = Session.of(state);
            return this;
        }

        public Builder setStreetName(String streetName) {
            this.streetName = streetName;
            return this;
        }
    }
}
