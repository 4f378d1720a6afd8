package com.mivovex.type;

import c3.c_2;
import c3.d_2;
import c3.e_2;
import c3.f_2;
import e3.g_2;
import java.util.List;

/**
 * Immutable input object; instances come only from TripTravelInputBuilder because the constructor
 * is package-private. Required fields are plain strings and optional ones are c_2 wrappers.
 */
public final class TripTravelInput implements f_2 {
  private final String id;

  private final String from;

  private final String to;

  private final c_2<String> optionsJson;

  private final c_2<String> infoJson;

  private final String tripId;

  private final int type;

  private final String date;

  private final String createDateTime;

  private final c_2<String> modificationDateTime;

  private final c_2<Integer> version;

  private final c_2<List<TripLegInput>> legs;

  private final c_2<String> tripDayId;

  TripTravelInput(String id, String from, String to, c_2<String> optionsJson,
      c_2<String> infoJson, String tripId, int type, String date, String createDateTime,
      c_2<String> modificationDateTime, c_2<Integer> version, c_2<List<TripLegInput>> legs,
      c_2<String> tripDayId) {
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
  public d_2 a() {
    return new d_2() {
      @Override
      public void a(e_2 writer) {
        // Optional fields are written only when they were set on the builder.
        writer.e("id", id);
        writer.e("from", from);
        writer.e("to", to);
        if (optionsJson.b) {
          writer.e("optionsJson", optionsJson.a);
        }
        if (infoJson.b) {
          writer.e("infoJson", infoJson.a);
        }
        writer.e("tripId", tripId);
        // type is a primitive int, so it is written with no guard; a builder that never called
        // setType sends 0.
        writer.a("type", type);
        writer.e("date", date);
        writer.e("createDateTime", createDateTime);
        if (modificationDateTime.b) {
          writer.e("modificationDateTime", modificationDateTime.a);
        }
        if (version.b) {
          writer.a("version", version.a);
        }
        if (legs.b) {
          // A legs wrapper holding a null list is handed to writer.c as null, not as a list writer
          // that would emit zero items.
          writer.c("legs", legs.a != null ? new e_2.b_2() {
            @Override
            public void a(e_2.a_2 listItemWriter) {
              // Each leg writes itself through its own a(), in list order.
              for (TripLegInput $item : legs.a) {
                listItemWriter.a($item.a());
              }
            }
          } : null);
        }
        if (tripDayId.b) {
          writer.e("tripDayId", tripDayId.a);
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

    private c_2<String> optionsJson = c_2.a();

    private c_2<String> infoJson = c_2.a();

    private String tripId;

    /**
     * Starts at 0 and build() does not check it, so leaving it unset still builds.
     */
    private int type;

    private String date;

    private String createDateTime;

    private c_2<String> modificationDateTime = c_2.a();

    private c_2<Integer> version = c_2.a();

    private c_2<List<TripLegInput>> legs = c_2.a();

    private c_2<String> tripDayId = c_2.a();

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
      this.optionsJson = c_2.b(optionsJson);
      return this;
    }

    public TripTravelInputBuilder setInfoJson(String infoJson) {
      this.infoJson = c_2.b(infoJson);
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
      this.modificationDateTime = c_2.b(modificationDateTime);
      return this;
    }

    public TripTravelInputBuilder setVersion(Integer version) {
      this.version = c_2.b(version);
      return this;
    }

    public TripTravelInputBuilder setLegs(List<TripLegInput> legs) {
      this.legs = c_2.b(legs);
      return this;
    }

    public TripTravelInputBuilder setTripDayId(String tripDayId) {
      this.tripDayId = c_2.b(tripDayId);
      return this;
    }

    /**
     * Only these six strings go through g_2.b before construction; type and all the wrapped fields
     * are passed on unchecked.
     */
    public TripTravelInput build() {
      g_2.b(id, "id == null");
      g_2.b(from, "from == null");
      g_2.b(to, "to == null");
      g_2.b(tripId, "tripId == null");
      g_2.b(date, "date == null");
      g_2.b(createDateTime, "createDateTime == null");
      return new TripTravelInput(id, from, to, optionsJson, infoJson, tripId, type, date, createDateTime, modificationDateTime, version, legs, tripDayId);
    }
  }
}
