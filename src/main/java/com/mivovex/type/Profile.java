package com.mivovex.type;

import api.Controller;
import api.Marshaller;
import api.Config;
import api.Session;
import util.ExtraInfoStationAdapter;

/**
 * Profile with four required strings (firstName, language, currency, brand) and four optional ones
 * that are written only when defined.
 */
public final class Profile implements Controller {

    private final String firstName;

    private final Session<String> lastName;

    private final Session<String> dateOfBirth;

    private final Session<String> phone;

    private final String language;

    private final String currency;

    private final String brand;

    private final Session<String> email;

    /**
     * Package-private. The parameter order must match the call in build(), because every parameter
     * is a String or a Session of String.
     */
    Profile(String firstName, Session<String> lastName, Session<String> dateOfBirth, Session<String> phone, String language, String currency, String brand, Session<String> email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.phone = phone;
        this.language = language;
        this.currency = currency;
        this.brand = brand;
        this.email = email;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Marshaller marshaller() {
        return new Marshaller() {

            @Override
            public void marshal(Config writer) {
                // Required and optional keys are interleaved. The emitted key order follows these
                // calls.
                writer.writeString("firstName", Profile.this.firstName);
                if (Profile.this.lastName.defined) {
                    writer.writeString("lastName", Profile.this.lastName.value);
                }
                if (Profile.this.dateOfBirth.defined) {
                    writer.writeString("dateOfBirth", Profile.this.dateOfBirth.value);
                }
                if (Profile.this.phone.defined) {
                    writer.writeString("phone", Profile.this.phone.value);
                }
                writer.writeString("language", Profile.this.language);
                writer.writeString("currency", Profile.this.currency);
                writer.writeString("brand", Profile.this.brand);
                if (Profile.this.email.defined) {
                    writer.writeString("email", Profile.this.email.value);
                }
            }
        };
    }

    public static final class Builder {

        private String firstName;

        /**
         * The absent default keeps lastName out of the output until setLastName is called.
         */
        private Session<String> lastName = Session.absent();

        private Session<String> dateOfBirth = Session.absent();

        private Session<String> phone = Session.absent();

        private String language;

        private String currency;

        private String brand;

        private Session<String> email = Session.absent();

        Builder() {
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        /**
         * Checks exactly the four fields that marshal writes without a defined guard. lastName,
         * dateOfBirth, phone and email may stay absent.
         */
        public Profile build() {
            ExtraInfoStationAdapter.checkNotNull(this.firstName, "firstName == null");
            ExtraInfoStationAdapter.checkNotNull(this.language, "language == null");
            ExtraInfoStationAdapter.checkNotNull(this.currency, "currency == null");
            ExtraInfoStationAdapter.checkNotNull(this.brand, "brand == null");
            return new Profile(this.firstName, this.lastName, this.dateOfBirth, this.phone, this.language, this.currency, this.brand, this.email);
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = Session.of(dateOfBirth);
            return this;
        }

        /**
         * Optional here, whereas EmailRequest requires its email.
         */
        public Builder setEmail(String email) {
            this.email = Session.of(email);
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = Session.of(lastName);
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = Session.of(phone);
            return this;
        }
    }
}
