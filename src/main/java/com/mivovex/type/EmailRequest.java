/*
 * Builds the input object for an email request, with three required strings and an optional list
 * of file uploads, and serializes it as named fields. The builder collects the values, and build()
 * checks email, description and form for null. marshaller() returns a callback that writes those
 * three keys and then the attachments list if it was set. Each list element is written by its own
 * FileUploadInput marshaller, so nested objects come out in list order.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class EmailRequest implements InputType {

    private final String email;

    private final String description;

    private final String form;

    /**
     * Absent unless setAttachments was called. After that call it is defined, even when the list
     * passed in was null.
     */
    private final Input<List<FileUploadInput>> attachments;

    /**
     * Package-private, so code outside com.mivovex.type has to use the builder and its null
     * checks.
     */
    EmailRequest(String email, String description, String form, Input<List<FileUploadInput>> attachments) {
        this.email = email;
        this.description = description;
        this.form = form;
        this.attachments = attachments;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                // These three keys are always written, in the order email, description, form,
                // before any attachments.
                writer.writeString("email", EmailRequest.this.email);
                writer.writeString("description", EmailRequest.this.description);
                writer.writeString("form", EmailRequest.this.form);
                if (EmailRequest.this.attachments.defined) {
                    // A list that was set to null is written as null
                    writer.writeList("attachments", EmailRequest.this.attachments.value != null ? new InputFieldWriter.ListWriter() {

                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
                            // Each element delegates to its own marshaller and is nested as an
                            // object item. An empty list yields an empty list, not null.
                            for (final FileUploadInput $item : EmailRequest.this.attachments.value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    } : null);
                }
            }
        };
    }

    public static final class Builder {

        private String email;

        private String description;

        private String form;

        private Input<List<FileUploadInput>> attachments = Input.absent();

        Builder() {
        }

        public Builder setAttachments(List<FileUploadInput> attachments) {
            // Passing null here differs from never calling the setter. A null is sent as an
            // explicit null list, while an untouched builder leaves attachments out.
            this.attachments = Input.fromNullable(attachments);
            return this;
        }

        public EmailRequest build() {
            // Fails on the first missing field, in the order email, description, form.
            Utils.checkNotNull(this.email, "email == null");
            Utils.checkNotNull(this.description, "description == null");
            Utils.checkNotNull(this.form, "form == null");
            return new EmailRequest(this.email, this.description, this.form, this.attachments);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setForm(String form) {
            this.form = form;
            return this;
        }
    }
}
