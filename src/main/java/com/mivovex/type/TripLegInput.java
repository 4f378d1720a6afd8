package com.mivovex.type;

import c3.c_2;
import c3.d_2;
import c3.e_2;
import c3.f_2;
import e3.g_2;

/**
 * Immutable; built only through TripLegInputBuilder since the constructor is package-private.
 * Unlike TripTravelInput, tripId here is an optional wrapper, not a required string.
 */
public final class TripLegInput implements f_2 {
  private final String id;

  private final boolean checkedIn;

  private final c_2<String> infoJson;

  private final c_2<Integer> sortOrder;

  private final String createDateTime;

  private final c_2<String> modificationDateTime;

  private final c_2<Integer> version;

  private final c_2<String> tripTravelId;

  private final c_2<String> tripId;

  TripLegInput(String id, boolean checkedIn, c_2<String> infoJson, c_2<Integer> sortOrder,
      String createDateTime, c_2<String> modificationDateTime, c_2<Integer> version,
      c_2<String> tripTravelId, c_2<String> tripId) {
    this.id = id;
    this.checkedIn = checkedIn;
    this.infoJson = infoJson;
    this.sortOrder = sortOrder;
    this.createDateTime = createDateTime;
    this.modificationDateTime = modificationDateTime;
    this.version = version;
    this.tripTravelId = tripTravelId;
    this.tripId = tripId;
  }

  @Override
  public d_2 a() {
    return new d_2() {
      @Override
      public void a(e_2 writer) {
        // Optional fields are written only when they were set on the builder.
        writer.e("id", id);
        // checkedIn is a primitive boolean, so it is written with no guard and is false when
        // setCheckedIn was never called.
        writer.f("checkedIn", checkedIn);
        if (infoJson.b) {
          writer.e("infoJson", infoJson.a);
        }
        if (sortOrder.b) {
          writer.a("sortOrder", sortOrder.a);
        }
        writer.e("createDateTime", createDateTime);
        if (modificationDateTime.b) {
          writer.e("modificationDateTime", modificationDateTime.a);
        }
        if (version.b) {
          writer.a("version", version.a);
        }
        if (tripTravelId.b) {
          writer.e("tripTravelId", tripTravelId.a);
        }
        if (tripId.b) {
          writer.e("tripId", tripId.a);
        }
      }
    };
  }

  public static TripLegInputBuilder newBuilder() {
    return new TripLegInputBuilder();
  }

  public static final class TripLegInputBuilder {
    private String id;

    private boolean checkedIn;

    private c_2<String> infoJson = c_2.a();

    private c_2<Integer> sortOrder = c_2.a();

    private String createDateTime;

    private c_2<String> modificationDateTime = c_2.a();

    private c_2<Integer> version = c_2.a();

    private c_2<String> tripTravelId = c_2.a();

    private c_2<String> tripId = c_2.a();

    TripLegInputBuilder() {
    }

    public TripLegInputBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public TripLegInputBuilder setCheckedIn(boolean checkedIn) {
      this.checkedIn = checkedIn;
      return this;
    }

    public TripLegInputBuilder setInfoJson(String infoJson) {
      this.infoJson = c_2.b(infoJson);
      return this;
    }

    /**
     * Takes a boxed Integer, so a null can be passed in and gets wrapped like any other value.
     */
    public TripLegInputBuilder setSortOrder(Integer sortOrder) {
      this.sortOrder = c_2.b(sortOrder);
      return this;
    }

    public TripLegInputBuilder setCreateDateTime(String createDateTime) {
      this.createDateTime = createDateTime;
      return this;
    }

    public TripLegInputBuilder setModificationDateTime(String modificationDateTime) {
      this.modificationDateTime = c_2.b(modificationDateTime);
      return this;
    }

    public TripLegInputBuilder setVersion(Integer version) {
      this.version = c_2.b(version);
      return this;
    }

    public TripLegInputBuilder setTripTravelId(String tripTravelId) {
      this.tripTravelId = c_2.b(tripTravelId);
      return this;
    }

    public TripLegInputBuilder setTripId(String tripId) {
      this.tripId = c_2.b(tripId);
      return this;
    }

    /**
     * Only id and createDateTime go through g_2.b; checkedIn and the wrapped fields are passed on
     * unchecked.
     */
    public TripLegInput build() {
      g_2.b(id, "id == null");
      g_2.b(createDateTime, "createDateTime == null");
      return new TripLegInput(id, checkedIn, infoJson, sortOrder, createDateTime, modificationDateTime, version, tripTravelId, tripId);
    }
  }
}
