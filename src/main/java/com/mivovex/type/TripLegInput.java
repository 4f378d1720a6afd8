/*
 * Holds one trip leg as a GraphQL input object; TripTravelInput embeds a list of these.
 * TripLegInputBuilder collects the values, and build rejects a missing id or createDateTime. The
 * marshaller writes id, checkedIn and createDateTime every time. It writes infoJson, sortOrder,
 * modificationDateTime, version, tripTravelId and tripId only when their wrapper is defined.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

public final class TripLegInput implements InputType {
  private final String id;

  /**
   * A primitive, so it always has a value and is always sent; it cannot be left out of the
   * request.
   */
  private final boolean checkedIn;

  private final Input<String> infoJson;

  private final Input<Integer> sortOrder;

  private final String createDateTime;

  /**
   * Unlike in TravelerInput, modificationDateTime is optional here, so a leg may be built without
   * it.
   */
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
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws java.io.IOException {
        // Optional fields are written only when they were set on the builder.
        writer.writeString("id", id);
        writer.writeBoolean("checkedIn", checkedIn);
        if (infoJson.defined) {
          writer.writeString("infoJson", infoJson.value);
        }
        if (sortOrder.defined) {
          // writeInt takes the boxed Integer, so a sortOrder set to null is written as an explicit
          // null instead of being unboxed.
          writer.writeInt("sortOrder", sortOrder.value);
        }
        writer.writeString("createDateTime", createDateTime);
        if (modificationDateTime.defined) {
          writer.writeString("modificationDateTime", modificationDateTime.value);
        }
        if (version.defined) {
          writer.writeInt("version", version.value);
        }
        if (tripTravelId.defined) {
          writer.writeString("tripTravelId", tripTravelId.value);
        }
        if (tripId.defined) {
          writer.writeString("tripId", tripId.value);
        }
      }
    };
  }

  public static TripLegInputBuilder newBuilder() {
    return new TripLegInputBuilder();
  }

  public static final class TripLegInputBuilder {
    private String id;

    /**
     * Defaults to false, so a leg built without calling setCheckedIn is marshalled with checkedIn
     * false.
     */
    private boolean checkedIn;

    private Input<String> infoJson = Input.absent();

    private Input<Integer> sortOrder = Input.absent();

    private String createDateTime;

    private Input<String> modificationDateTime = Input.absent();

    private Input<Integer> version = Input.absent();

    private Input<String> tripTravelId = Input.absent();

    private Input<String> tripId = Input.absent();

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
      this.infoJson = Input.fromNullable(infoJson);
      return this;
    }

    /**
     * Takes a boxed Integer so that null can be passed, and fromNullable then records it as a
     * defined null.
     */
    public TripLegInputBuilder setSortOrder(Integer sortOrder) {
      this.sortOrder = Input.fromNullable(sortOrder);
      return this;
    }

    public TripLegInputBuilder setCreateDateTime(String createDateTime) {
      this.createDateTime = createDateTime;
      return this;
    }

    public TripLegInputBuilder setModificationDateTime(String modificationDateTime) {
      this.modificationDateTime = Input.fromNullable(modificationDateTime);
      return this;
    }

    public TripLegInputBuilder setVersion(Integer version) {
      this.version = Input.fromNullable(version);
      return this;
    }

    public TripLegInputBuilder setTripTravelId(String tripTravelId) {
      this.tripTravelId = Input.fromNullable(tripTravelId);
      return this;
    }

    public TripLegInputBuilder setTripId(String tripId) {
      // setTripId(null) sends an explicit null tripId, while never calling this setter leaves
      // tripId out of the marshalled leg.
      this.tripId = Input.fromNullable(tripId);
      return this;
    }

    /**
     * Only id and createDateTime go through Utils.checkNotNull; checkedIn and the wrapped fields are passed on
     * unchecked.
     */
    public TripLegInput build() {
      // Each check throws a NullPointerException with its message, and id is checked first. For
      // example, a builder on which only setCheckedIn(true) was called fails on id.
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(createDateTime, "createDateTime == null");
      return new TripLegInput(id, checkedIn, infoJson, sortOrder, createDateTime, modificationDateTime, version, tripTravelId, tripId);
    }
  }
}
