/*
 * Packs a date string, a type string and an optional version into a GraphQL input object. The
 * Builder requires date and type. The marshal callback writes date and type on every call, and
 * writes version only after setVersion has run.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

public final class TypedDate implements InputType {

    private final String date;

    private final String type;

    /**
     * Absent by default. setVersion(null) makes it defined, so marshal writes version as null.
     */
    private final Input<String> version;

    TypedDate(String date, String type, Input<String> version) {
        this.date = date;
        this.type = type;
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
                writer.writeString("date", TypedDate.this.date);
                writer.writeString("type", TypedDate.this.type);
                if (TypedDate.this.version.defined) {
                    writer.writeString("version", TypedDate.this.version.value);
                }
            }
        };
    }

    public static final class Builder {

        private String date;

        private String type;

        private Input<String> version = Input.absent();

        Builder() {
        }

        /**
         * date is checked before type, so it is reported first when both are missing. version
         * needs no check, because an absent Input is simply skipped.
         */
        public TypedDate build() {
            Utils.checkNotNull(this.date, "date == null");
            Utils.checkNotNull(this.type, "type == null");
            return new TypedDate(this.date, this.type, this.version);
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Repeated calls replace the earlier Input, so the last value wins.
         */
        public Builder setVersion(String version) {
            this.version = Input.fromNullable(version);
            return this;
        }
    }
}
