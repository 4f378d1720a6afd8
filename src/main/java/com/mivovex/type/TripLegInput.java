package com.mivovex.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable; built only through TripLegInputBuilder since the constructor is package-private.
 * Unlike TripTravelInput, tripId here is an optional wrapper, not a required string.
 */
public final class TripLegInput implements InputType {
  private final String id;

  private final boolean checkedIn;

  private final Input<String> infoJson;

  private final Input<Integer> sortOrder;

  private final String createDateTime;

  private final Input<String> modificationDateTime;

  private final Input<Integer> version;

  private final Input<String> tripTravelId;

  private final Input<String> tripId;

  TripLegInput(String id, boolean checkedIn, Input<String> infoJson, Input<Integer> sortOrder,
      String createDateTime, Input<String> modificationDateTime, Input<Integer> version,
      Input<String> tripTravelId, Input<String> tripId) {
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
  public InputFieldMarshaller a() {
    return new InputFieldMarshaller() {
      @Override
      public void a(InputFieldWriter writer) {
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

    private Input<String> infoJson = Input.value();

    private Input<Integer> sortOrder = Input.value();

    private String createDateTime;

    private Input<String> modificationDateTime = Input.value();

    private Input<Integer> version = Input.value();

    private Input<String> tripTravelId = Input.value();

    private Input<String> tripId = Input.value();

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
      this.infoJson = Input.defined(infoJson);
      return this;
    }

    /**
     * Takes a boxed Integer, so a null can be passed in and gets wrapped like any other value.
     */
    public TripLegInputBuilder setSortOrder(Integer sortOrder) {
      this.sortOrder = Input.defined(sortOrder);
      return this;
    }

    public TripLegInputBuilder setCreateDateTime(String createDateTime) {
      this.createDateTime = createDateTime;
      return this;
    }

    public TripLegInputBuilder setModificationDateTime(String modificationDateTime) {
      this.modificationDateTime = Input.defined(modificationDateTime);
      return this;
    }

    public TripLegInputBuilder setVersion(Integer version) {
      this.version = Input.defined(version);
      return this;
    }

    public TripLegInputBuilder setTripTravelId(String tripTravelId) {
      this.tripTravelId = Input.defined(tripTravelId);
      return this;
    }

    public TripLegInputBuilder setTripId(String tripId) {
      this.tripId = Input.defined(tripId);
      return this;
    }

    /**
     * Only id and createDateTime go through Utils.checkNotNull; checkedIn and the wrapped fields are passed on
     * unchecked.
     */
    public TripLegInput build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(createDateTime, "createDateTime == null");
      return new TripLegInput(id, checkedIn, infoJson, sortOrder, createDateTime, modificationDateTime, version, tripTravelId, tripId);
    }
  }
}
