package com.mivovex.type;

import api.Controller;
import api.Marshaller;
import api.Config;
import api.Session;
import util.ExtraInfoStationAdapter;

/**
 * A date paired with a type string, plus an optional version that is written only when defined.
 */
public final class TypedDate implements Controller {

    private final String date;

    private final String type;

    private final Session<String> version;

    TypedDate(String date, String type, Session<String> version) {
        this.date = date;
        this.type = type;
        this.version = version;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Marshaller marshaller() {
        return new Marshaller() {

            @Override
            public void marshal(Config writer) {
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

        private Session<String> version = Session.absent();

        Builder() {
        }

        /**
         * date and type are checked because marshal writes them unconditionally. version may stay
         * absent.
         */
        public TypedDate build() {
            ExtraInfoStationAdapter.checkNotNull(this.date, "date == null");
            ExtraInfoStationAdapter.checkNotNull(this.type, "type == null");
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
         * Repeated calls replace the earlier Session, so the last value wins.
         */
        public Builder setVersion(String version) {
            this.version = Session.of(version);
            return this;
        }
    }
}
