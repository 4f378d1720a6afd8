/*
 * Describes one GraphQL mutation for the Apollo client API that sends a SurveyResponse as the
 * feedbackInput variable and reads back the created feedback record. The outer class holds the
 * request text, name and identifier, together with an immutable variables object. On the response
 * side, CreateFeedbackDataMapper reads the createFeedback object and passes it through
 * FeedbackMapper to build a Feedback, and marshallers write the same shapes back out.
 * Feedback.FIELDS is shared by its mapper, its marshaller and the constructor's null checks, so
 * positions and nullability must stay aligned with the selection set in the query text. The
 * builder only collects the input and delegates to the constructor.
 */
package app.graphql;

import com.mivovex.type.CustomType;
import com.mivovex.type.SurveyResponse;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CreateFeedbackMutation implements com.apollographql.apollo.api.Mutation<CreateFeedbackMutation.CreateFeedbackData, CreateFeedbackMutation.CreateFeedbackData, CreateFeedbackMutation.CreateFeedbackVariables> {
  /**
   * Opaque identifier returned unchanged by operationId().
   */
  private static final String OPERATION_ID = "d5689ca8fde63ee906680c2aa296ffe16bc727de222c7bb8dfa389cfa5ae8185";

  /**
   * Each field selected inside createFeedback needs a matching entry in Feedback.FIELDS. The
   * variable name $feedbackInput must equal the key written by the variables marshaller.
   */
  private static final String QUERY_DOCUMENT = "mutation CreateFeedback($feedbackInput: FeedbackInput!) {\n"
      + "  createFeedback(input: $feedbackInput) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    userAgent\n"
      + "    emotion\n"
      + "    message\n"
      + "    tag\n"
      + "    createDateTime\n"
      + "    deu\n"
      + "  }\n"
      + "}";

  /**
   * Matches the operation name declared in QUERY_DOCUMENT.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "CreateFeedback";
    }
  };

  /**
   * Built once in the constructor, and the same instance is returned on every variables() call.
   */
  private final CreateFeedbackMutation.CreateFeedbackVariables variables;

  public CreateFeedbackMutation(SurveyResponse feedbackInput) {
    // Rejects null immediately, because the variables marshaller calls feedbackInput.marshaller()
    // and would otherwise fail only when the request is written.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(feedbackInput, "feedbackInput == null");
    variables = new CreateFeedbackMutation.CreateFeedbackVariables(feedbackInput);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<CreateFeedbackMutation.CreateFeedbackData> responseFieldMapper() {
    // A new mapper per call; it holds a FeedbackMapper but keeps no per-response state.
    return new CreateFeedbackMutation.CreateFeedbackData.CreateFeedbackDataMapper();
  }

  @Override
  public CreateFeedbackMutation.CreateFeedbackVariables variables() {
    return variables;
  }

  /**
   * The data type and the wrapper type are the same class here, so the parsed data is returned as
   * is.
   */
  @Override public CreateFeedbackData wrapData(CreateFeedbackData data) {
    return data;
  }

  public static CreateFeedbackBuilder newBuilder() {
    return new CreateFeedbackBuilder();
  }

  /**
   * Holds the single feedbackInput variable in two forms: a name-to-value map for valueMap() and a
   * marshaller that writes it into the request.
   */
  public static final class CreateFeedbackVariables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Insertion-ordered so valueMap() lists variables in declaration order; transient keeps the
     * map out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final SurveyResponse feedbackInput;

    CreateFeedbackVariables(SurveyResponse feedbackInput) {
      this.feedbackInput = feedbackInput;
      this.valueMap.put("feedbackInput", feedbackInput);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws java.io.IOException {
          // The key must equal the variable name in QUERY_DOCUMENT; the input object writes itself
          // through its own marshaller.
          writer.writeObject("feedbackInput", feedbackInput.marshaller());
        }
      };
    }

    @Override public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot alter variables after construction; the backing map is
      // written only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class CreateFeedbackData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Describes the createFeedback field, whose "input" argument is bound to the feedbackInput
     * variable. The true flag marks the field optional, which is why feedback may be null.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forObject("createFeedback", "createFeedback", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)
      .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "feedbackInput")
      .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response has no createFeedback object; marshaller, equals and hashCode all
     * allow for that.
     */
    final Feedback feedback;

    /**
     * Filled on the first toString call and reused afterwards, since feedback is final and never
     * reassigned.
     */
    private volatile String cachedString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because a computed hash of 0 could not be told apart from "not yet
     * computed" through cachedHashCode alone.
     */
    private volatile boolean hashCodeComputed;

    public CreateFeedbackData(Feedback feedback) {
      this.feedback = feedback;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Writes null for an absent feedback instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], feedback != null ? feedback.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "createFeedback=" + feedback
          + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateFeedbackData) {
        CreateFeedbackData that = (CreateFeedbackData) o;
        // Two instances are equal when both lack a feedback or when their Feedback values are
        // equal.
        return ((this.feedback == null) ? (that.feedback == null) : this.feedback.equals(that.feedback));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // With no feedback the result is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (feedback == null) ? 0 : feedback.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CreateFeedbackDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateFeedbackData> {
      final Feedback.FeedbackMapper feedbackMapper = new Feedback.FeedbackMapper();

      @Override public CreateFeedbackData map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads the createFeedback object and hands its nested reader to the single FeedbackMapper
        // held by this mapper.
        final Feedback feedback = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Feedback>() {
          @Override public Feedback read(com.apollographql.apollo.api.ResponseReader reader) {
            return feedbackMapper.map(reader);
          }
        });

        return new CreateFeedbackData(feedback);
      }
    }
  }

  public static class Feedback {
    /**
     * Entries are positional: the marshaller and FeedbackMapper index this array, so reordering
     * must be mirrored in both. The false/true flag marks nullability: emotion, message and deu
     * are optional, and the other five are required.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("userAgent", "userAgent", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("emotion", "emotion", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("message", "message", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("tag", "tag", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("createDateTime", "createDateTime", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("deu", "deu", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String userAgent;

    final Integer emotion;

    final String message;

    final String tag;

    final String createDateTime;

    final Boolean deu;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Feedback(String typename, String id, String userAgent, Integer emotion, String message, String tag, String createDateTime, Boolean deu) {
      // Required fields are checked here, so a response missing one fails while being mapped
      // rather than later. emotion, message and deu may stay null.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.userAgent = com.apollographql.apollo.api.internal.Utils.checkNotNull(userAgent, "userAgent == null");
      this.emotion = emotion;
      this.message = message;
      this.tag = com.apollographql.apollo.api.internal.Utils.checkNotNull(tag, "tag == null");
      this.createDateTime = com.apollographql.apollo.api.internal.Utils.checkNotNull(createDateTime, "createDateTime == null");
      this.deu = deu;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // id is declared through forCustomType, so the entry is cast to CustomTypeField for
          // writeCustom; the value itself is carried as a String.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], userAgent);
          writer.writeInt(FIELDS[3], emotion);
          writer.writeString(FIELDS[4], message);
          writer.writeString(FIELDS[5], tag);
          writer.writeString(FIELDS[6], createDateTime);
          writer.writeBoolean(FIELDS[7], deu);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        // Labelled with the GraphQL field name, not the class name.
        cachedString = "CreateFeedback{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "userAgent=" + userAgent + ", "
          + "emotion=" + emotion + ", "
          + "message=" + message + ", "
          + "tag=" + tag + ", "
          + "createDateTime=" + createDateTime + ", "
          + "deu=" + deu
          + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Feedback) {
        Feedback that = (Feedback) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null; the optional ones use a null-safe check.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.userAgent.equals(that.userAgent)
         && ((this.emotion == null) ? (that.emotion == null) : this.emotion.equals(that.emotion))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && this.tag.equals(that.tag)
         && this.createDateTime.equals(that.createDateTime)
         && ((this.deu == null) ? (that.deu == null) : this.deu.equals(that.deu));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
        // field order changes the result; a null optional field contributes 0.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= userAgent.hashCode();
        h *= 1000003;
        h ^= (emotion == null) ? 0 : emotion.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= tag.hashCode();
        h *= 1000003;
        h ^= createDateTime.hashCode();
        h *= 1000003;
        h ^= (deu == null) ? 0 : deu.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads values in FIELDS order and leaves enforcement of required fields to the constructor.
     */
    public static final class FeedbackMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Feedback> {
      @Override public Feedback map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        final String userAgent = reader.readString(FIELDS[2]);
        final Integer emotion = reader.readInt(FIELDS[3]);
        final String message = reader.readString(FIELDS[4]);
        final String tag = reader.readString(FIELDS[5]);
        final String createDateTime = reader.readString(FIELDS[6]);
        final Boolean deu = reader.readBoolean(FIELDS[7]);
        return new Feedback(__typename, id, userAgent, emotion, message, tag, createDateTime, deu);
      }
    }
  }

  /**
   * Mutable collector whose setter accepts null; the only check happens in build().
   */
  public static final class CreateFeedbackBuilder {
    private SurveyResponse feedbackInput;

    CreateFeedbackBuilder() {
    }

    public CreateFeedbackBuilder setFeedbackInput(SurveyResponse feedbackInput) {
      this.feedbackInput = feedbackInput;
      return this;
    }

    /**
     * Builds the {@link CreateFeedbackMutation} instance; the feedback input must have been set.
     */
    public CreateFeedbackMutation build() {
      // The constructor repeats this check with the same message.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(feedbackInput, "feedbackInput == null");
      return new CreateFeedbackMutation(feedbackInput);
    }
  }
}
