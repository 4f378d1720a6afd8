/*
 * Carries a survey answer as a GraphQL input object. Values go into a Builder, and build()
 * null-checks the plain strings and passes all nine fields to the package-private constructor.
 * marshaller() returns a callback that writes them as keys: the integer emotion with writeInt, the
 * subjects list item by item, and flag with writeBoolean.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

/**
 * Survey answer with four required strings and five optional fields. Each optional field is
 * written only when its Input is defined.
 */
public final class SurveyResponse implements InputType {

    private final String id;

    private final String userAgent;

    /**
     * A boxed Integer inside Input, so it can be absent, defined with a number, or defined with
     * null.
     */
    private final Input<Integer> emotion;

    private final Input<String> message;

    private final String tag;

    private final String createDateTime;

    private final Input<String> legs;

    private final Input<List<String>> subjects;

    /**
     * Written under the key deu, not flag, so the output key does not follow this field's name.
     */
    private final Input<Boolean> flag;

    SurveyResponse(String id, String userAgent, Input<Integer> emotion, Input<String> message, String tag, String createDateTime, Input<String> legs, Input<List<String>> subjects, Input<Boolean> flag) {
        this.id = id;
        this.userAgent = userAgent;
        this.emotion = emotion;
        this.message = message;
        this.tag = tag;
        this.createDateTime = createDateTime;
        this.legs = legs;
        this.subjects = subjects;
        this.flag = flag;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {

            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                // Keys are written in declaration order. id, userAgent, tag and createDateTime
                // always appear, since build() refuses null for them.
                writer.writeString("id", SurveyResponse.this.id);
                writer.writeString("userAgent", SurveyResponse.this.userAgent);
                if (SurveyResponse.this.emotion.defined) {
                    // Example: setEmotion(3) writes emotion 3, setEmotion(null) writes emotion as
                    // null, and never calling setEmotion writes no emotion key.
                    writer.writeInt("emotion", SurveyResponse.this.emotion.value);
                }
                if (SurveyResponse.this.message.defined) {
                    writer.writeString("message", SurveyResponse.this.message.value);
                }
                writer.writeString("tag", SurveyResponse.this.tag);
                writer.writeString("createDateTime", SurveyResponse.this.createDateTime);
                if (SurveyResponse.this.legs.defined) {
                    writer.writeString("legs", SurveyResponse.this.legs.value);
                }
                if (SurveyResponse.this.subjects.defined) {
                    // A list that was set to null is written as null
                    writer.writeList("subjects", SurveyResponse.this.subjects.value != null ? new InputFieldWriter.ListWriter() {

                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
                            // Items are written as strings in list order. An empty list yields an
                            // empty list.
                            for (final String $item : SurveyResponse.this.subjects.value) {
                                listItemWriter.writeString($item);
                            }
                        }
                    } : null);
                }
                if (SurveyResponse.this.flag.defined) {
                    writer.writeBoolean("deu", SurveyResponse.this.flag.value);
                }
            }
        };
    }

    public static final class Builder {

        private String id;

        private String userAgent;

        private Input<Integer> emotion = Input.absent();

        private Input<String> message = Input.absent();

        private String tag;

        private String createDateTime;

        private Input<String> legs = Input.absent();

        private Input<List<String>> subjects = Input.absent();

        private Input<Boolean> flag = Input.absent();

        Builder() {
        }

        /**
         * Only id, userAgent, tag and createDateTime are checked. The five Input fields may
         * remain unset.
         */
        public SurveyResponse build() {
            Utils.checkNotNull(this.id, "id == null");
            Utils.checkNotNull(this.userAgent, "userAgent == null");
            Utils.checkNotNull(this.tag, "tag == null");
            Utils.checkNotNull(this.createDateTime, "createDateTime == null");
            // The builder is not reset, so further setter calls followed by another build() give a
            // new, independent SurveyResponse.
            return new SurveyResponse(this.id, this.userAgent, this.emotion, this.message, this.tag, this.createDateTime, this.legs, this.subjects, this.flag);
        }

        public Builder setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        /**
         * fromNullable makes flag defined even for null, so setFlag(null) sends deu as null
         * instead of leaving it out.
         */
        public Builder setFlag(Boolean flag) {
            this.flag = Input.fromNullable(flag);
            return this;
        }

        public Builder setEmotion(Integer emotion) {
            this.emotion = Input.fromNullable(emotion);
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = Input.fromNullable(message);
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
