/*
 * Builds the GraphQL input object for a traveler and writes it out as request fields.
 * TravelerInputBuilder gathers the values, and build rejects any missing required string. The
 * resulting immutable TravelerInput hands out an InputFieldMarshaller. That marshaller writes the
 * six required strings every time and each wrapped field only when its wrapper is defined. The
 * written order follows the constructor's field order, with required and optional fields
 * interleaved.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Required fields are held as plain strings and optional ones as Input wrappers. The wrappers keep
 * a field that was never set apart from one that was set to null.
 */
public final class TravelerInput implements InputType {
  private final String id;

  private final String createDateTime;

  private final String modificationDateTime;

  private final Input<String> firstName;

  private final Input<String> lastName;

  private final Input<String> dateOfBirth;

  private final String category;

  private final String countryOfResidence;

  private final Input<String> gender;

  private final Input<String> tripId;

  private final Input<String> participatedTripId;

  private final String tripPassId;

  TravelerInput(String id, String createDateTime, String modificationDateTime,
      Input<String> firstName, Input<String> lastName, Input<String> dateOfBirth, String category,
      String countryOfResidence, Input<String> gender, Input<String> tripId,
      Input<String> participatedTripId, String tripPassId) {
    this.id = id;
    this.createDateTime = createDateTime;
    this.modificationDateTime = modificationDateTime;
    this.firstName = firstName;
    this.lastName = lastName;
    this.dateOfBirth = dateOfBirth;
    this.category = category;
    this.countryOfResidence = countryOfResidence;
    this.gender = gender;
    this.tripId = tripId;
    this.participatedTripId = participatedTripId;
    this.tripPassId = tripPassId;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The marshaller reads this instance's final fields each time marshal runs, so one instance
    // can be marshalled any number of times.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws java.io.IOException {
        // Optional fields are written only when they were set on the builder.
        writer.writeString("id", id);
        writer.writeString("createDateTime", createDateTime);
        writer.writeString("modificationDateTime", modificationDateTime);
        if (firstName.defined) {
          writer.writeString("firstName", firstName.value);
        }
        if (lastName.defined) {
          writer.writeString("lastName", lastName.value);
        }
        if (dateOfBirth.defined) {
          writer.writeString("dateOfBirth", dateOfBirth.value);
        }
        // category and countryOfResidence are written unconditionally, because build has already
        // ensured they are not null.
        writer.writeString("category", category);
        writer.writeString("countryOfResidence", countryOfResidence);
        if (gender.defined) {
          writer.writeString("gender", gender.value);
        }
        // tripId is the only optional field with a builder setter. So for builder-made instances
        // it is the only optional field that can reach the request.
        if (tripId.defined) {
          writer.writeString("tripId", tripId.value);
        }
        if (participatedTripId.defined) {
          writer.writeString("participatedTripId", participatedTripId.value);
        }
        writer.writeString("tripPassId", tripPassId);
      }
    };
  }

  public static TravelerInputBuilder newBuilder() {
    return new TravelerInputBuilder();
  }

  /**
   * Has a setter for tripId but none for firstName, lastName, dateOfBirth, gender or
   * participatedTripId; those keep the Input.value() value from their initializers.
   */
  public static final class TravelerInputBuilder {
    /**
     * Plain required fields stay null until their setter runs, and build rejects any that are
     * still null.
     */
    private String id;

    private String createDateTime;

    private String modificationDateTime;

    /**
     * An absent wrapper means the field is omitted from the marshalled request, not sent as null.
     */
    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<String> dateOfBirth = Input.absent();

    private String category;

    private String countryOfResidence;

    private Input<String> gender = Input.absent();

    private Input<String> tripId = Input.absent();

    private Input<String> participatedTripId = Input.absent();

    private String tripPassId;

    TravelerInputBuilder() {
    }

    public TravelerInputBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public TravelerInputBuilder setCreateDateTime(String createDateTime) {
      this.createDateTime = createDateTime;
      return this;
    }

    public TravelerInputBuilder setModificationDateTime(String modificationDateTime) {
      this.modificationDateTime = modificationDateTime;
      return this;
    }

    public TravelerInputBuilder setCategory(String category) {
      this.category = category;
      return this;
    }

    public TravelerInputBuilder setCountryOfResidence(String countryOfResidence) {
      this.countryOfResidence = countryOfResidence;
      return this;
    }

    public TravelerInputBuilder setTripId(String tripId) {
      // A null argument still yields a defined wrapper, so setTripId(null) sends tripId as an
      // explicit null. To omit tripId, do not call this setter.
      this.tripId = Input.fromNullable(tripId);
      return this;
    }

    public TravelerInputBuilder setTripPassId(String tripPassId) {
      this.tripPassId = tripPassId;
      return this;
    }

    /**
     * All six plain-string fields go through Utils.checkNotNull before construction, including
     * modificationDateTime and tripPassId; the wrapped fields are not checked.
     */
    public TravelerInput build() {
      // Utils.checkNotNull throws a NullPointerException carrying the message. The first missing
      // field in this order stops build before any instance exists. For example, with both id and
      // category unset, the error names id.
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(createDateTime, "createDateTime == null");
      Utils.checkNotNull(modificationDateTime, "modificationDateTime == null");
      Utils.checkNotNull(category, "category == null");
      Utils.checkNotNull(countryOfResidence, "countryOfResidence == null");
      Utils.checkNotNull(tripPassId, "tripPassId == null");
      return new TravelerInput(id, createDateTime, modificationDateTime, firstName, lastName, dateOfBirth, category, countryOfResidence, gender, tripId, participatedTripId, tripPassId);
    }
  }
}
