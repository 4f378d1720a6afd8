/*
 * Describes one use of a pass as a GraphQL input object: four required strings, two optional
 * strings and an int type. The Builder collects values, and build() null-checks the required
 * strings and passes everything to the constructor. marshaller() returns a callback that writes
 * the fields in declaration order, skipping modificationDateTime and passValidTo while they are
 * absent.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

public final class PassUsage implements InputType {

    private final String createDateTime;

    private final String id;

    private final Input<String> modificationDateTime;

    private final String passId;

    private final Input<String> passValidTo;

    private final String tripId;

    /**
     * Primitive int, so it can never be null or absent. marshal always writes it with writeInt.
     */
    private final int type;

    PassUsage(String createDateTime, String id, Input<String> modificationDateTime, String passId, Input<String> passValidTo, String tripId, int type) {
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
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                writer.writeString("createDateTime", PassUsage.this.createDateTime);
                writer.writeString("id", PassUsage.this.id);
                // Example: if setPassValidTo was never called, that key is left out.
                // setModificationDateTime(null) still writes this key, with null.
                if (PassUsage.this.modificationDateTime.defined) {
                    writer.writeString("modificationDateTime", PassUsage.this.modificationDateTime.value);
                }
                writer.writeString("passId", PassUsage.this.passId);
                if (PassUsage.this.passValidTo.defined) {
                    writer.writeString("passValidTo", PassUsage.this.passValidTo.value);
                }
                writer.writeString("tripId", PassUsage.this.tripId);
                // If setType was never called, the builder's default 0 is sent. An unset type and
                // an explicit 0 therefore produce the same output.
                writer.writeInt("type", PassUsage.this.type);
            }
        };
    }

    public static final class Builder {

        private String createDateTime;

        private String id;

        private Input<String> modificationDateTime = Input.absent();

        private String passId;

        private Input<String> passValidTo = Input.absent();

        private String tripId;

        /**
         * Defaults to 0 because it is a primitive field, and build() has nothing to check for it.
         */
        private int type;

        Builder() {
        }

        /**
         * Checks the four String fields that marshal writes unconditionally. type always has a
         * value, and the two Input fields may stay absent.
         */
        public PassUsage build() {
            Utils.checkNotNull(this.createDateTime, "createDateTime == null");
            Utils.checkNotNull(this.id, "id == null");
            Utils.checkNotNull(this.passId, "passId == null");
            Utils.checkNotNull(this.tripId, "tripId == null");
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
            // Passing null marks the field defined with a null value, so marshal writes
            // modificationDateTime as null rather than omitting it.
            this.modificationDateTime = Input.fromNullable(modificationDateTime);
            return this;
        }

        public Builder setPassId(String passId) {
            this.passId = passId;
            return this;
        }

        public Builder setPassValidTo(String passValidTo) {
            // Same rule as the other optional setter: any call, including one with null, makes
            // passValidTo appear in the output.
            this.passValidTo = Input.fromNullable(passValidTo);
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
