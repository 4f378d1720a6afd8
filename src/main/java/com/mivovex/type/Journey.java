/*
 * Carries one journey as a GraphQL input object made of six strings. Values go into a Builder.
 * build() requires each of them to be non-null and passes them in declaration order to the
 * package-private constructor. marshaller() returns a callback that writes them back under the
 * same names.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Journey has no optional fields, so it uses no Input, and all six keys are written on every
 * marshal.
 */
public final class Journey implements InputType {

    private final String id;

    private final String originId;

    private final String destinationId;

    private final String departDatetime;

    private final String trainName;

    private final String attributes;

    /**
     * Package-private with six String parameters. build() in this file calls it, and swapping two
     * arguments there would still compile.
     */
    Journey(String id, String originId, String destinationId, String departDatetime, String trainName, String attributes) {
        this.id = id;
        this.originId = originId;
        this.destinationId = destinationId;
        this.departDatetime = departDatetime;
        this.trainName = trainName;
        this.attributes = attributes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // The callback reads the final fields when marshal runs. It calls writeString for each key
        // in the order id, originId, destinationId, departDatetime, trainName, attributes.
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                writer.writeString("id", Journey.this.id);
                writer.writeString("originId", Journey.this.originId);
                writer.writeString("destinationId", Journey.this.destinationId);
                writer.writeString("departDatetime", Journey.this.departDatetime);
                writer.writeString("trainName", Journey.this.trainName);
                writer.writeString("attributes", Journey.this.attributes);
            }
        };
    }

    public static final class Builder {

        private String id;

        private String originId;

        private String destinationId;

        private String departDatetime;

        private String trainName;

        private String attributes;

        Builder() {
        }

        /**
         * Setters only store the value and return the builder for chaining. Nothing is validated
         * until build().
         */
        public Builder setAttributes(String attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * Every field must be set. With none set, the first failure names id. With all but
         * attributes set, the failure names attributes.
         */
        public Journey build() {
            Utils.checkNotNull(this.id, "id == null");
            Utils.checkNotNull(this.originId, "originId == null");
            Utils.checkNotNull(this.destinationId, "destinationId == null");
            Utils.checkNotNull(this.departDatetime, "departDatetime == null");
            Utils.checkNotNull(this.trainName, "trainName == null");
            Utils.checkNotNull(this.attributes, "attributes == null");
            return new Journey(this.id, this.originId, this.destinationId, this.departDatetime, this.trainName, this.attributes);
        }

        public Builder setDepartDatetime(String departDatetime) {
            this.departDatetime = departDatetime;
            return this;
        }

        public Builder setDestinationId(String destinationId) {
            this.destinationId = destinationId;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setOriginId(String originId) {
            this.originId = originId;
            return this;
        }

        public Builder setTrainName(String trainName) {
            this.trainName = trainName;
            return this;
        }
    }
}
