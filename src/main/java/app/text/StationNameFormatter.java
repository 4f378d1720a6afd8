/*
 * Builds a Station from a location record. The raw name is split at its last " (" into a base name
 * and the text inside the parentheses. The base is lower-cased, then re-capitalized after each
 * separator in turn. Two integer coordinate values are divided by one million to form a GeoPoint.
 */
package app.text;

import android.text.TextUtils;

import app.travel.GeoPoint;

import de.hafas.jni.HLibLocation;

import java.util.regex.Pattern;

import nl.obrorex.eurail.data.source.models.Station;

public class StationNameFormatter {

  /**
   * Passes run in this order, each on the previous output: "st. jean-de-luz" becomes "St.
   * Jean-De-Luz".
   */
  private static final String[] SEPARATORS = { " ", "(", ")", "-", ".", ". ", "/" };

  private String applySeparators(String name, String[] separators) {
    String result = name;

    for (String separator : separators) {
      result = capitalizeWords(result, separator);

    }
    return result;
  }

  // Upper-cases the first letter of every part between two separators
  private String capitalizeWords(String text, String separator) {
    // Leaves the text as is when the first occurrence of the separator is the final character, as
    // in "a/". An empty string also returns here, because -1 equals length - 1.
    if (text.indexOf(separator) == text.length() - 1) {
      return text;
    } else {
      // A space splits on runs of whitespace, so "a  b" becomes "A B". Limit -1 keeps trailing
      // empty tokens, so a trailing separator is appended again.
      String[] tokens = text.split(separator.equals(" ") ? "\\s+" : Pattern.quote(separator), -1);
      StringBuilder builder = new StringBuilder();

      for (int index = 0; index < tokens.length; index++) {
        if (!tokens[index].isEmpty()) {
          builder.append(Character.toUpperCase(tokens[index].charAt(0)));
          builder.append(tokens[index].substring(1));
        }
        if (index < tokens.length - 1) {
          builder.append(separator);
        }
      }
      return builder.toString();
    }
  }

  private String normalizeName(String name) {
    return applySeparators(name.toLowerCase(), SEPARATORS);
  }
  private GeoPoint toCoordinate(HLibLocation location) {
    return new GeoPoint(location.f() / 1.0E6D, location.e() / 1.0E6D);
  }
  private String extractSuffix(String name) {
    String suffix = "";
    if (name.contains(" (")) {
      // Drops a trailing ")" when present: "Paris (Nord)" gives "Nord", and "Paris (" gives an
      // empty suffix, hence "-".
      int b  = name.substring(name.length()-1).equals(")")? name.length() - 1 : name.length();
      suffix = name.substring(name.lastIndexOf("(")+1, b);
    }
    // "-" when there is no text in the parentheses
      return TextUtils.isEmpty(suffix.trim()) ? "-" : suffix;
  }
  public String getBaseName(String stationName) {
    String var = stationName;

    if (stationName.contains(" (")) {
      // "Paris (Nord)" is cut to "Paris" before normalizing; a name without " (" is kept whole.
      var = stationName.substring(0, stationName.lastIndexOf(" ("));
    }
    return normalizeName(var);
  }
  public Station toStation(HLibLocation location) {
    String stationName = location.c().a(2);
    return new Station(location.d(), extractSuffix(stationName), getBaseName(stationName), toCoordinate(location));
  }
}
