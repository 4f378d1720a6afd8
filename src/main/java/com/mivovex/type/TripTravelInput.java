/*
 * Describes one travel segment of a trip as a GraphQL input object, which can carry a list of
 * TripLegInput legs. TripTravelInputBuilder collects the values, and build rejects any missing
 * required string. The marshaller writes required fields every time and each optional field only
 * when its wrapper is defined. It turns legs into a nested list by calling each leg's own
 * marshaller, so each leg's own rules on required and optional fields apply inside the list.
 */
package com.mivovex.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

/**
 * Immutable input object; instances come only from TripTravelInputBuilder because the constructor
 * is package-private. Required fields are plain strings and optional ones are Input wrappers.
 */
public final class TripTravelInput implements InputType {
  private final String id;

  private final String from;

  private final String to;

  private final Input<String> optionsJson;

  private final Input<String> infoJson;

  private final String tripId;

  /**
   * A primitive, so it is always written with writeInt and can be neither omitted nor null.
   */
  private final int type;

  private final String date;

  private final String createDateTime;

  private final Input<String> modificationDateTime;

  private final Input<Integer> version;

  /**
   * Wraps the whole list: absent omits legs, a defined null sends legs as null, and a defined list
   * sends each of its elements.
   */
  private final Input<List<TripLegInput>> legs;

  private final Input<String> tripDayId;

  TripTravelInput(String id, String from, String to, Input<String> optionsJson,
      Input<String> infoJson, String tripId, int type, String date, String createDateTime,
      Input<String> modificationDateTime, Input<Integer> version, Input<List<TripLegInput>> legs,
      Input<String> tripDayId) {
    this.id = id;
    this.from = from;
    this.to = to;
    this.optionsJson = optionsJson;
    this.infoJson = infoJson;
    this.tripId = tripId;
    this.type = type;
    this.date = date;
    this.createDateTime = createDateTime;
    this.modificationDateTime = modificationDateTime;
    this.version = version;
    this.legs = legs;
    this.tripDayId = tripDayId;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Output order follows field declaration order, with required and optional fields mixed.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws java.io.IOException {
        // Optional fields are written only when they were set on the builder.
        writer.writeString("id", id);
        writer.writeString("from", from);
        writer.writeString("to", to);
        if (optionsJson.defined) {
          writer.writeString("optionsJson", optionsJson.value);
        }
        if (infoJson.defined) {
          writer.writeString("infoJson", infoJson.value);
        }
        writer.writeString("tripId", tripId);
        writer.writeInt("type", type);
        writer.writeString("date", date);
        writer.writeString("createDateTime", createDateTime);
        if (modificationDateTime.defined) {
          writer.writeString("modificationDateTime", modificationDateTime.value);
        }
        if (version.defined) {
          writer.writeInt("version", version.value);
        }
        if (legs.defined) {
          // When legs was set to null, writeList receives null in place of a ListWriter and no
          // items are iterated. An empty list gives a writer whose loop runs zero times, so the
          // field is written as an empty list.
          writer.writeList("legs", legs.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws java.io.IOException {
              // Elements must be non-null, since each element's marshaller is called directly.
              // Each leg becomes a nested object, in list order.
              for (TripLegInput $item : legs.value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
        if (tripDayId.defined) {
          writer.writeString("tripDayId", tripDayId.value);
        }
      }
    };
  }

  public static TripTravelInputBuilder newBuilder() {
    return new TripTravelInputBuilder();
  }

  public static final class TripTravelInputBuilder {
    private String id;

    private String from;

    private String to;

    private Input<String> optionsJson = Input.absent();

    private Input<String> infoJson = Input.absent();

    private String tripId;

    /**
     * Defaults to 0, so leaving out setType yields type 0 rather than a build error.
     */
    private int type;

    private String date;

    private String createDateTime;

    private Input<String> modificationDateTime = Input.absent();

    private Input<Integer> version = Input.absent();

    private Input<List<TripLegInput>> legs = Input.absent();

    private Input<String> tripDayId = Input.absent();

    TripTravelInputBuilder() {
    }

    public TripTravelInputBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public TripTravelInputBuilder setFrom(String from) {
      this.from = from;
      return this;
    }

    public TripTravelInputBuilder setTo(String to) {
      this.to = to;
      return this;
    }

    public TripTravelInputBuilder setOptionsJson(String optionsJson) {
      this.optionsJson = Input.fromNullable(optionsJson);
      return this;
    }

    public TripTravelInputBuilder setInfoJson(String infoJson) {
      this.infoJson = Input.fromNullable(infoJson);
      return this;
    }

    public TripTravelInputBuilder setTripId(String tripId) {
      this.tripId = tripId;
      return this;
    }

    public TripTravelInputBuilder setType(int type) {
      this.type = type;
      return this;
    }

    public TripTravelInputBuilder setDate(String date) {
      this.date = date;
      return this;
    }

    public TripTravelInputBuilder setCreateDateTime(String createDateTime) {
      this.createDateTime = createDateTime;
      return this;
    }

    public TripTravelInputBuilder setModificationDateTime(String modificationDateTime) {
      this.modificationDateTime = Input.fromNullable(modificationDateTime);
      return this;
    }

    public TripTravelInputBuilder setVersion(Integer version) {
      this.version = Input.fromNullable(version);
      return this;
    }

    public TripTravelInputBuilder setLegs(List<TripLegInput> legs) {
      // The legs are not checked here or in build. Their own required fields were already checked
      // when each TripLegInput was built.
      this.legs = Input.fromNullable(legs);
      return this;
    }

    public TripTravelInputBuilder setTripDayId(String tripDayId) {
      this.tripDayId = Input.fromNullable(tripDayId);
      return this;
    }

    /**
     * Only these six strings go through Utils.checkNotNull before construction; type and all the wrapped fields
     * are passed on unchecked.
     */
    public TripTravelInput build() {
      // The checks run in this order, and the first null throws a NullPointerException with its
      // message. For example, with from and date both unset, the error reads "from == null".
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(from, "from == null");
      Utils.checkNotNull(to, "to == null");
      Utils.checkNotNull(tripId, "tripId == null");
      Utils.checkNotNull(date, "date == null");
      Utils.checkNotNull(createDateTime, "createDateTime == null");
      return new TripTravelInput(id, from, to, optionsJson, infoJson, tripId, type, date, createDateTime, modificationDateTime, version, legs, tripDayId);
    }
  }
}
