package com.mivovex.type;

import api.Controller;
import api.Marshaller;
import api.Config;
import api.Session;
import util.ExtraInfoStationAdapter;

/**
 * Usage record with required createDateTime, id, passId and tripId, an int type, and optional
 * modificationDateTime and passValidTo.
 */
public final class PassUsage implements Controller {

    private final String createDateTime;

    private final String id;

    private final Session<String> modificationDateTime;

    private final String passId;

    private final Session<String> passValidTo;

    private final String tripId;

    private final int type;

    /**
     * createDateTime comes before id here, unlike the other types. The constructor and build()
     * must agree on this order, since most parameters are Strings.
     */
    PassUsage(String createDateTime, String id, Session<String> modificationDateTime, String passId, Session<String> passValidTo, String tripId, int type) {
        this.createDateTime = createDateTime;
        this.id = id;
        this.modificationDateTime = modificationDateTime;
        this.passId = passId;
        this.passValidTo = passValidTo;
        this.tripId = tripId;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Marshaller marshaller() {
        return new Marshaller() {

            @Override
            public void marshal(Config writer) {
                writer.writeString("createDateTime", PassUsage.this.createDateTime);
                writer.writeString("id", PassUsage.this.id);
                if (PassUsage.this.modificationDateTime.defined) {
                    writer.writeString("modificationDateTime", PassUsage.this.modificationDateTime.value);
                }
                writer.writeString("passId", PassUsage.this.passId);
                if (PassUsage.this.passValidTo.defined) {
                    writer.writeString("passValidTo", PassUsage.this.passValidTo.value);
                }
                writer.writeString("tripId", PassUsage.this.tripId);
                // Written unconditionally, so type is always present in the output, as 0 when
                // never set.
                writer.writeInt("type", PassUsage.this.type);
            }
        };
    }

    public static final class Builder {

        private String createDateTime;

        private String id;

        private Session<String> modificationDateTime = Session.absent();

        private String passId;

        private Session<String> passValidTo = Session.absent();

        private String tripId;

        /**
         * Primitive int with the Java default of 0. build() cannot detect that setType was
         * skipped, and marshal then writes type 0.
         */
        private int type;

        Builder() {
        }

        /**
         * Checks the four String fields that marshal writes unconditionally. type always has a
         * value, and the two Session fields may stay absent.
         */
        public PassUsage build() {
            ExtraInfoStationAdapter.checkNotNull(this.createDateTime, "createDateTime == null");
            ExtraInfoStationAdapter.checkNotNull(this.id, "id == null");
            ExtraInfoStationAdapter.checkNotNull(this.passId, "passId == null");
            ExtraInfoStationAdapter.checkNotNull(this.tripId, "tripId == null");
            return new PassUsage(this.createDateTime, this.id, this.modificationDateTime, this.passId, this.passValidTo, this.tripId, this.type);
        }

        public Builder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setModificationDateTime(String modificationDateTime) {
            this.modificationDateTime = Session.of(modificationDateTime);
            return this;
        }

        public Builder setPassId(String passId) {
            this.passId = passId;
            return this;
        }

        public Builder setPassValidTo(String passValidTo) {
            this.passValidTo = Session.of(passValidTo);
            return this;
        }

        public Builder setTripId(String tripId) {
            this.tripId = tripId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
}
