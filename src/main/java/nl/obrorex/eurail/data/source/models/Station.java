/*
 * Holds a station's id, name, country and coordinates, and passes between Android components as a
 * Parcelable. Factories build placeholders with "-" for missing text and coordinates 0,0;
 * unknown() marks its id with INVALID_STATION, while the name-based factories use id 0. Identity
 * through equals and hashCode rests on id and name alone, while hasSameNameAndCountry compares
 * name and country instead.
 */
package nl.obrorex.eurail.data.source.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.travel.GeoPoint;

import java.util.Objects;

public class Station implements Parcelable {
  public static final long INVALID_STATION = -1L;
  private GeoPoint coordinates;
  private String country;
  private String name;
  private long stationId;

  public Station(long stationId, String country, String name, GeoPoint coordinates) {
    this.stationId = stationId;
    this.country = country;
    this.name = name;
    this.coordinates = coordinates;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: id, name, country, latitude,
   * longitude; changing one order without the other mixes up fields.
   */
  private Station(Parcel in) {
    this.stationId = in.readLong();
    this.name = in.readString();
    this.country = in.readString();
    double lat = in.readDouble();
    double lng = in.readDouble();
    this.coordinates = new GeoPoint(lat, lng);
  }

  public static Station unknown() {
    return new Station(INVALID_STATION, "-", "-", new GeoPoint(0, 0));
  }

  public static Station fromName(String name) {
    return new Station(0L, "-", name, new GeoPoint(0, 0));
  }

  public static Station fromNameAndCountry(String name, String country) {
    return new Station(0, country, name, new GeoPoint(0, 0));
  }

  /**
   * Throws NullPointerException if this station's name or country is null, or if otherStation is
   * null.
   */
  public boolean hasSameNameAndCountry(Station otherStation) {
    return this.name.equals(otherStation.name) && this.country.equals(otherStation.country);
  }

  public GeoPoint getCoordinates() {
    return coordinates;
  }

  public String getCountry() {
    return country;
  }

  /**
   * Country and coordinates are ignored, so "Utrecht" with id 5 in two countries counts as equal;
   * hashCode uses the same two fields to stay consistent.
   */
  @Override
  public boolean equals(Object station) {
    if (this == station) {
      return true;
    }
    if (station == null || getClass() != station.getClass()) {
      return false;
    }
    Station casted = (Station) station;
    return this.stationId == casted.stationId && Objects.equals(name, casted.name);
  }

  public String getName() {
    return name;
  }

  /**
   * Country "NL" gives "Utrecht (NL)", while null, empty or the "-" placeholder gives just
   * "Utrecht".
   */
  public String getDisplayName() {
    return (country == null
        || country.isEmpty()
        || "-".equals(country))
        ? String.format("%s", name)
        : String.format("%s (%s)", name, country);
  }

  public long getStationId() {
    return stationId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(stationId, name);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.stationId);
    dest.writeString(this.name);
    dest.writeString(this.country);
    // Throws if coordinates is null, since both values are read from it.
    dest.writeDouble(this.coordinates.getLatitude());
    dest.writeDouble(this.coordinates.getLongitude());
  }

  public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
    @Override public Station createFromParcel(Parcel source) {
      return new Station(source);
    }
    @Override public Station[] newArray(int size) {
      return new Station[size];
    }
  };

}
