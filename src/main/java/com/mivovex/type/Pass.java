/*
 * Represents a pass as a GraphQL input object with eleven required strings and three optional
 * ones. The Builder gathers values, and build() checks the required ones and forwards all fourteen
 * to the package-private constructor in parameter order. marshaller() returns a callback that
 * writes each field under its own name. Required fields are written on every marshal. countries,
 * issuer and carrier start absent and are written only after their setters run; a null argument to
 * those setters produces an explicit null.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

public final class Pass implements InputType {

    /**
     * Every field is a string, including the date-times and validityAmount, so this code does no
     * parsing or range checks on them.
     */
    private final String id;

    private final String passCoverNumber;

    private final String createDateTime;

    private final String modificationDateTime;

    private final String tripId;

    private final String brand;

    private final String productType;

    /**
     * Input field: while absent the key is left out. Once defined it is written, possibly as null.
     */
    private final Input<String> countries;

    private final String travellingClass;

    private final String validityPeriod;

    private final String validityAmount;

    private final String startDate;

    private final Input<String> issuer;

    private final Input<String> carrier;

    /**
     * Fourteen parameters: eleven plain String and three Input<String>. The call in build() must
     * follow this exact order, because a swap still compiles.
     */
    Pass(String id, String passCoverNumber, String createDateTime, String modificationDateTime, String tripId, String brand, String productType, Input<String> countries, String travellingClass, String validityPeriod, String validityAmount, String startDate, Input<String> issuer, Input<String> carrier) {
        this.id = id;
        this.passCoverNumber = passCoverNumber;
        this.createDateTime = createDateTime;
        this.modificationDateTime = modificationDateTime;
        this.tripId = tripId;
        this.brand = brand;
        this.productType = productType;
        this.countries = countries;
        this.travellingClass = travellingClass;
        this.validityPeriod = validityPeriod;
        this.validityAmount = validityAmount;
        this.startDate = startDate;
        this.issuer = issuer;
        this.carrier = carrier;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                // Keys are written in declaration order. Each optional key appears in its place
                // only when defined.
                writer.writeString("id", Pass.this.id);
                writer.writeString("passCoverNumber", Pass.this.passCoverNumber);
                writer.writeString("createDateTime", Pass.this.createDateTime);
                writer.writeString("modificationDateTime", Pass.this.modificationDateTime);
                writer.writeString("tripId", Pass.this.tripId);
                writer.writeString("brand", Pass.this.brand);
                writer.writeString("productType", Pass.this.productType);
                // Example: a builder with only the eleven required setters called writes eleven
                // keys. Adding setIssuer(null) makes twelve, with issuer null.
                if (Pass.this.countries.defined) {
                    writer.writeString("countries", Pass.this.countries.value);
                }
                writer.writeString("travellingClass", Pass.this.travellingClass);
                writer.writeString("validityPeriod", Pass.this.validityPeriod);
                writer.writeString("validityAmount", Pass.this.validityAmount);
                writer.writeString("startDate", Pass.this.startDate);
                if (Pass.this.issuer.defined) {
                    writer.writeString("issuer", Pass.this.issuer.value);
                }
                if (Pass.this.carrier.defined) {
                    writer.writeString("carrier", Pass.this.carrier.value);
                }
            }
        };
    }

    public static final class Builder {

        private String id;

        private String passCoverNumber;

        private String createDateTime;

        private String modificationDateTime;

        private String tripId;

        private String brand;

        private String productType;

        /**
         * Optional fields start absent, so untouched ones are skipped by marshal.
         */
        private Input<String> countries = Input.absent();

        private String travellingClass;

        private String validityPeriod;

        private String validityAmount;

        private String startDate;

        private Input<String> issuer = Input.absent();

        private Input<String> carrier = Input.absent();

        Builder() {
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        /**
         * Every non-Input field is checked, in declaration order. A new required field needs a
         * check here as well as an unconditional write in marshal.
         */
        public Pass build() {
            Utils.checkNotNull(this.id, "id == null");
            Utils.checkNotNull(this.passCoverNumber, "passCoverNumber == null");
            Utils.checkNotNull(this.createDateTime, "createDateTime == null");
            Utils.checkNotNull(this.modificationDateTime, "modificationDateTime == null");
            Utils.checkNotNull(this.tripId, "tripId == null");
            Utils.checkNotNull(this.brand, "brand == null");
            Utils.checkNotNull(this.productType, "productType == null");
            Utils.checkNotNull(this.travellingClass, "travellingClass == null");
            Utils.checkNotNull(this.validityPeriod, "validityPeriod == null");
            Utils.checkNotNull(this.validityAmount, "validityAmount == null");
            Utils.checkNotNull(this.startDate, "startDate == null");
            // The builder is left unchanged after the checks, so it can be reused. Later setter
            // calls replace its fields without touching a Pass already built.
            return new Pass(this.id, this.passCoverNumber, this.createDateTime, this.modificationDateTime, this.tripId, this.brand, this.productType, this.countries, this.travellingClass, this.validityPeriod, this.validityAmount, this.startDate, this.issuer, this.carrier);
        }

        /**
         * fromNullable marks countries defined even when given null. This is how a caller sends an
         * explicit null instead of omitting the key.
         */
        public Builder setCountries(String countries) {
            this.countries = Input.fromNullable(countries);
            return this;
        }

        public Builder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        /**
         * Required setters store the value bare. A null is accepted here and rejected only by
         * build().
         */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setIssuer(String issuer) {
            this.issuer = Input.fromNullable(issuer);
            return this;
        }

        public Builder setModificationDateTime(String modificationDateTime) {
            this.modificationDateTime = modificationDateTime;
            return this;
        }

        public Builder setPassCoverNumber(String passCoverNumber) {
            this.passCoverNumber = passCoverNumber;
            return this;
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public Builder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setTravellingClass(String travellingClass) {
            this.travellingClass = travellingClass;
            return this;
        }

        public Builder setTripId(String tripId) {
            this.tripId = tripId;
            return this;
        }

        /**
         * validityAmount is a String, not a number, and marshal writes it with writeString exactly
         * as passed in.
         */
        public Builder setValidityAmount(String validityAmount) {
            this.validityAmount = validityAmount;
            return this;
        }

        public Builder setValidityPeriod(String validityPeriod) {
            this.validityPeriod = validityPeriod;
            return this;
        }
    }
}
