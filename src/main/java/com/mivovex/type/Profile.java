/*
 * Holds a user profile as a GraphQL input object and writes it out field by field. A Builder
 * gathers values, and build() requires firstName, language, currency and brand. The constructor
 * stores these with four Input fields for lastName, dateOfBirth, phone and email. marshaller()
 * returns a callback that writes the four required keys on every call and writes each optional key
 * only once its setter has run.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

public final class Profile implements InputType {

    private final String firstName;

    /**
     * Absent until setLastName runs. After that it is defined, so a null argument still sends the
     * key, with null.
     */
    private final Input<String> lastName;

    private final Input<String> dateOfBirth;

    private final Input<String> phone;

    private final String language;

    private final String currency;

    private final String brand;

    private final Input<String> email;

    /**
     * Package-private. The parameter order must match the call in build(), because every parameter
     * is a String or a Input of String.
     */
    Profile(String firstName, Input<String> lastName, Input<String> dateOfBirth, Input<String> phone, String language, String currency, String brand, Input<String> email) {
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
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                // Key order follows field declaration: firstName, lastName, dateOfBirth, phone,
                // language, currency, brand, email. Optional keys that are not defined are
                // dropped.
                writer.writeString("firstName", Profile.this.firstName);
                if (Profile.this.lastName.defined) {
                    writer.writeString("lastName", Profile.this.lastName.value);
                }
                // Example: a builder with only the required setters plus setPhone("x") writes
                // firstName, phone, language, currency and brand, five keys in all.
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

        private Input<String> lastName = Input.absent();

        private Input<String> dateOfBirth = Input.absent();

        private Input<String> phone = Input.absent();

        private String language;

        private String currency;

        private String brand;

        private Input<String> email = Input.absent();

        Builder() {
        }

        /**
         * Plain setter: brand is required, but a null is only caught in build().
         */
        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        /**
         * Only the four plain-String fields are checked, in the order firstName, language,
         * currency, brand, and missing fields are reported in that order.
         */
        public Profile build() {
            Utils.checkNotNull(this.firstName, "firstName == null");
            Utils.checkNotNull(this.language, "language == null");
            Utils.checkNotNull(this.currency, "currency == null");
            Utils.checkNotNull(this.brand, "brand == null");
            return new Profile(this.firstName, this.lastName, this.dateOfBirth, this.phone, this.language, this.currency, this.brand, this.email);
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = Input.fromNullable(dateOfBirth);
            return this;
        }

        /**
         * Wraps the value with Input.fromNullable, so calling setEmail(null) differs from not
         * calling it at all.
         */
        public Builder setEmail(String email) {
            this.email = Input.fromNullable(email);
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
            this.lastName = Input.fromNullable(lastName);
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = Input.fromNullable(phone);
            return this;
        }
    }
}
