package com.mivovex.type;

import c3.c_2;
import c3.d_2;
import c3.e_2;
import c3.f_2;
import e3.g_2;

/**
 * Immutable; built only through TravelerInputBuilder since the constructor is package-private.
 * Here modificationDateTime is a required plain string, unlike in the trip input types.
 */
public final class TravelerInput implements f_2 {
  private final String id;

  private final String createDateTime;

  private final String modificationDateTime;

  private final c_2<String> firstName;

  private final c_2<String> lastName;

  private final c_2<String> dateOfBirth;

  private final String category;

  private final String countryOfResidence;

  private final c_2<String> gender;

  private final c_2<String> tripId;

  private final c_2<String> participatedTripId;

  private final String tripPassId;

  TravelerInput(String id, String createDateTime, String modificationDateTime,
      c_2<String> firstName, c_2<String> lastName, c_2<String> dateOfBirth, String category,
      String countryOfResidence, c_2<String> gender, c_2<String> tripId,
      c_2<String> participatedTripId, String tripPassId) {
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
  public d_2 a() {
    return new d_2() {
      @Override
      public void a(e_2 writer) {
        // Optional fields are written only when they were set on the builder.
        writer.e("id", id);
        writer.e("createDateTime", createDateTime);
        // modificationDateTime is required here, so it is written with no guard.
        writer.e("modificationDateTime", modificationDateTime);
        if (firstName.b) {
          writer.e("firstName", firstName.a);
        }
        if (lastName.b) {
          writer.e("lastName", lastName.a);
        }
        if (dateOfBirth.b) {
          writer.e("dateOfBirth", dateOfBirth.a);
        }
        writer.e("category", category);
        writer.e("countryOfResidence", countryOfResidence);
        if (gender.b) {
          writer.e("gender", gender.a);
        }
        if (tripId.b) {
          writer.e("tripId", tripId.a);
        }
        if (participatedTripId.b) {
          writer.e("participatedTripId", participatedTripId.a);
        }
        // tripPassId is required, so it is written with no guard, last in the field order.
        writer.e("tripPassId", tripPassId);
      }
    };
  }

  public static TravelerInputBuilder newBuilder() {
    return new TravelerInputBuilder();
  }

  /**
   * Has a setter for tripId but none for firstName, lastName, dateOfBirth, gender or
   * participatedTripId; those keep the c_2.a() value from their initializers.
   */
  public static final class TravelerInputBuilder {
    private String id;

    private String createDateTime;

    private String modificationDateTime;

    private c_2<String> firstName = c_2.a();

    private c_2<String> lastName = c_2.a();

    private c_2<String> dateOfBirth = c_2.a();

    private String category;

    private String countryOfResidence;

    private c_2<String> gender = c_2.a();

    private c_2<String> tripId = c_2.a();

    private c_2<String> participatedTripId = c_2.a();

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
      this.tripId = c_2.b(tripId);
      return this;
    }

    public TravelerInputBuilder setTripPassId(String tripPassId) {
      this.tripPassId = tripPassId;
      return this;
    }

    /**
     * All six plain-string fields go through g_2.b before construction, including
     * modificationDateTime and tripPassId; the wrapped fields are not checked.
     */
    public TravelerInput build() {
      g_2.b(id, "id == null");
      g_2.b(createDateTime, "createDateTime == null");
      g_2.b(modificationDateTime, "modificationDateTime == null");
      g_2.b(category, "category == null");
      g_2.b(countryOfResidence, "countryOfResidence == null");
      g_2.b(tripPassId, "tripPassId == null");
      return new TravelerInput(id, createDateTime, modificationDateTime, firstName, lastName, dateOfBirth, category, countryOfResidence, gender, tripId, participatedTripId, tripPassId);
    }
  }
}
