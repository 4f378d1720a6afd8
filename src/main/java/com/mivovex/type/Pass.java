package com.mivovex.type;

import api.Controller;
import api.Marshaller;
import api.Config;
import api.Session;
import util.ExtraInfoStationAdapter;

/**
 * Pass record with eleven required strings and three optional ones: countries, issuer and carrier.
 */
public final class Pass implements Controller {

    private final String id;

    private final String passCoverNumber;

    private final String createDateTime;

    private final String modificationDateTime;

    private final String tripId;

    private final String brand;

    private final String productType;

    private final Session<String> countries;

    private final String travellingClass;

    private final String validityPeriod;

    private final String validityAmount;

    private final String startDate;

    private final Session<String> issuer;

    private final Session<String> carrier;

    /**
     * Fourteen positional parameters, mostly String. Swapping two of them in build() still
     * compiles and silently writes values under the wrong keys.
     */
    Pass(String id, String passCoverNumber, String createDateTime, String modificationDateTime, String tripId, String brand, String productType, Session<String> countries, String travellingClass, String validityPeriod, String validityAmount, String startDate, Session<String> issuer, Session<String> carrier) {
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
    public Marshaller marshaller() {
        return new Marshaller() {

            @Override
            public void marshal(Config writer) {
                // Keys follow the field declaration order. When countries is unset it is skipped,
                // and travellingClass follows productType directly.
                writer.writeString("id", Pass.this.id);
                writer.writeString("passCoverNumber", Pass.this.passCoverNumber);
                writer.writeString("createDateTime", Pass.this.createDateTime);
                writer.writeString("modificationDateTime", Pass.this.modificationDateTime);
                writer.writeString("tripId", Pass.this.tripId);
                writer.writeString("brand", Pass.this.brand);
                writer.writeString("productType", Pass.this.productType);
                if (Pass.this.countries.defined) {
                    // countries is a single String, written with writeString rather than as a
                    // list.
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
         * countries, issuer and carrier start absent and are the only fields marshal may omit.
         */
        private Session<String> countries = Session.absent();

        private String travellingClass;

        private String validityPeriod;

        private String validityAmount;

        private String startDate;

        private Session<String> issuer = Session.absent();

        private Session<String> carrier = Session.absent();

        Builder() {
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        /**
         * Every non-Session field is checked, in declaration order. A new required field needs a
         * check here as well as an unconditional write in marshal.
         */
        public Pass build() {
            ExtraInfoStationAdapter.checkNotNull(this.id, "id == null");
            ExtraInfoStationAdapter.checkNotNull(this.passCoverNumber, "passCoverNumber == null");
            ExtraInfoStationAdapter.checkNotNull(this.createDateTime, "createDateTime == null");
            ExtraInfoStationAdapter.checkNotNull(this.modificationDateTime, "modificationDateTime == null");
            ExtraInfoStationAdapter.checkNotNull(this.tripId, "tripId == null");
            ExtraInfoStationAdapter.checkNotNull(this.brand, "brand == null");
            ExtraInfoStationAdapter.checkNotNull(this.productType, "productType == null");
            ExtraInfoStationAdapter.checkNotNull(this.travellingClass, "travellingClass == null");
            ExtraInfoStationAdapter.checkNotNull(this.validityPeriod, "validityPeriod == null");
            ExtraInfoStationAdapter.checkNotNull(this.validityAmount, "validityAmount == null");
            ExtraInfoStationAdapter.checkNotNull(this.startDate, "startDate == null");
            return new Pass(this.id, this.passCoverNumber, this.createDateTime, this.modificationDateTime, this.tripId, this.brand, this.productType, this.countries, this.travellingClass, this.validityPeriod, this.validityAmount, this.startDate, this.issuer, this.carrier);
        }

        public Builder setCountries(String countries) {
            this.countries = Session.of(countries);
            return this;
        }

        public Builder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setIssuer(String issuer) {
            this.issuer = Session.of(issuer);
            return this;
        }

        /**
         * Required here, whereas VersionedRecord and PassUsage treat modificationDateTime as
         * optional.
         */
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
