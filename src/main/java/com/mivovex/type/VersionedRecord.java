/*
 * Represents a record as a GraphQL input object: an id, creation and modification times, an
 * optional name and a numeric version. The Builder collects values, and build() requires id and
 * createDateTime. The marshal callback writes the fields in declaration order, skipping name and
 * modificationDateTime while absent and always writing version with writeDouble.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

public final class VersionedRecord implements InputType {

    private final String id;

    private final Input<String> name;

    private final String createDateTime;

    private final Input<String> modificationDateTime;

    /**
     * Primitive double, so it is always present and always written.
     */
    private final double version;

    VersionedRecord(String id, Input<String> name, String createDateTime, Input<String> modificationDateTime, double version) {
        this.id = id;
        this.name = name;
        this.createDateTime = createDateTime;
        this.modificationDateTime = modificationDateTime;
        this.version = version;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                writer.writeString("id", VersionedRecord.this.id);
                if (VersionedRecord.this.name.defined) {
                    writer.writeString("name", VersionedRecord.this.name.value);
                }
                writer.writeString("createDateTime", VersionedRecord.this.createDateTime);
                if (VersionedRecord.this.modificationDateTime.defined) {
                    writer.writeString("modificationDateTime", VersionedRecord.this.modificationDateTime.value);
                }
                // An unset version goes out as the builder default 0.0, indistinguishable from
                // setVersion(0).
                writer.writeDouble("version", VersionedRecord.this.version);
            }
        };
    }

    public static final class Builder {

        private String id;

        private Input<String> name = Input.absent();

        private String createDateTime;

        private Input<String> modificationDateTime = Input.absent();

        private double version;

        Builder() {
        }

        /**
         * version is not checked: a primitive cannot be null, so a record built without setVersion
         * still passes.
         */
        public VersionedRecord build() {
            Utils.checkNotNull(this.id, "id == null");
            Utils.checkNotNull(this.createDateTime, "createDateTime == null");
            return new VersionedRecord(this.id, this.name, this.createDateTime, this.modificationDateTime, this.version);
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
            this.modificationDateTime = Input.fromNullable(modificationDateTime);
            return this;
        }

        public Builder setName(String name) {
            // fromNullable marks name defined, so setName(null) writes name as null rather than
            // leaving the key out.
            this.name = Input.fromNullable(name);
            return this;
        }

        public Builder setVersion(double version) {
            this.version = version;
            return this;
        }
    }
}
