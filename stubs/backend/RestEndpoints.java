// Part of the stand-in backend server in stubs/backend (stands for the app's REST services, which
// can't be had here): the paths of the app's Retrofit interfaces (api.PassApi, api.EycaApi,
// api.DeviceKeyApi, api.JourneyShareApi, app.pass4.PassApi). Passes, EYCA cards, paper pass covers and
// pass images exist only where a test put them in (BackendServer.addPass and friends): the server
// issues none, so redeeming anything else is refused with NO_PASSES_FOR_REDEEM. Redeeming binds a pass
// to the calling device (X-Device-ID), giving it back unbinds it and deletes the trip it is connected to; activation, travel days, inbound/outbound days, travellers and
// legal versions change the kept pass, checking its version and dates the way the app's error codes
// (ApiErrorCode) name. A pass lists all its travel days and in/out days; those not used yet carry
// no date, and activating one dates the first free one. Devices, device keys and shared journeys/trips are kept as the app sends them (a journey's day as a date-time).
// Errors are RestApiError bodies: {"timestamp", "code", "message"}.
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Serves each request through answer, which rewrites pass ids and item ids in the path to
 * placeholders, so that the method plus that pattern picks one case of a single switch; any
 * v1/mobile path without an Authorization header is refused first. Refusals are thrown as Refused,
 * and other outcomes come back as an Answer, with fail building the RestApiError body for the
 * cases that do not throw. Most pass operations fetch the pass through own, which checks that the
 * pass is bound to the calling device and, when the query names a version, that the version
 * matches. Each change goes through changed, which raises the version and stamps lastModified, so
 * a client must send the new version on its next call. The constructor lets the GraphQL side look
 * up pass covers, and trip export and unredeeming read or delete trips held there.
 */
final class RestEndpoints {

  /** An answer: HTTP status and body (a JSON value, raw bytes, or null for none). */
  static final class Answer {
    final int status;
    final Object body;

    Answer(int status, Object body) {
      this.status = status;
      this.body = body;
    }
  }

  /** A refusal with an ApiErrorCode, sent as a RestApiError. */
  static final class Refused extends RuntimeException {
    final int status;
    final String code;

    Refused(int status, String code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }

  final Map<String, Map<String, Object>> passes = new LinkedHashMap<>();
  final Map<String, byte[]> passImages = new LinkedHashMap<>();
  final Map<String, Map<String, Object>> eycaCards = new LinkedHashMap<>();
  final Map<String, Map<String, Object>> passCovers = new java.util.concurrent.ConcurrentHashMap<>();
  Map<String, Object> config;
  Map<String, Object> scan;
  private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
  private final Map<String, String> deviceKeys = new LinkedHashMap<>();
  private final Map<String, Object> shared = new LinkedHashMap<>();
  private final GraphQlOperations graphQl;
  private final SecureRandom random = new SecureRandom();

  RestEndpoints(GraphQlOperations graphQl) {
    this.graphQl = graphQl;
    graphQl.passCoverKnown = passCovers::containsKey;
  }

  /** path: below the server root, without the leading slash; query: decoded parameters. */
  synchronized Answer answer(String method, String path, Map<String, String> query, Map<String, String> headers, Object body) {
    String[] p = path.split("/");
    String device = headers.get("x-device-id");
    String route = method + " " + path.replaceAll("mobile/passes/(?!redeem$)[^/]+", "mobile/passes/{p}").replaceAll("(travels|travellers|inboundoutbound|cards|devices)/(?!activate$)[^/]+", "$1/{i}");
    if (path.startsWith("v1/mobile/") && headers.get("authorization") == null) {
      throw new Refused(401, "RESOURCE_FORBIDDEN", "No Authorization");
    }
    switch (route) {
      case "GET v1/mobile/config":
        if (config == null) {
          throw new Refused(404, "UNKNOWN_ERROR", "No configuration");
        }
        return ok(config);
      case "POST v1/mobile/devices": {
        Map<String, Object> request = map(body);
        Map<String, Object> registered = new LinkedHashMap<>(request);
        registered.put("registrationDate", OffsetDateTime.now().toString());
        registered.put("lastOnline", OffsetDateTime.now().toString());
        registered.put("deviceLink", "mobile/devices/" + request.get("id"));
        registered.put("cognitoId", BackendServer.caller(headers));
        devices.put((String) request.get("id"), registered);
        return ok(Map.of("id", request.get("id")));
      }
      case "GET v1/mobile/devices/{i}":
        return devices.containsKey(p[3]) ? ok(devices.get(p[3])) : fail(404, "UNKNOWN_ERROR", "No device " + p[3]);
      case "POST v1/mobile/passes/redeem": {
        List<Object> redeemed = new ArrayList<>();
        for (Object item : (List<?>) body) {
          Map<String, Object> request = map(item);
          Map<String, Object> pass = byNumber((String) request.get("passNumber"), (String) request.get("travellerLastName"));
          redeemed.add(redeem(pass, device, Boolean.parseBoolean(query.get("newPhone")), map(request.get("legal"))));
        }
        return ok(redeemed);
      }
      case "POST v1/mobile/passes/{p}/redeem": {
        Map<String, Object> pass = passes.get(p[3]);
        if (pass == null) {
          throw new Refused(400, "NO_PASSES_FOR_REDEEM", "No pass " + p[3]);
        }
        return ok(redeem(pass, device, Boolean.parseBoolean(query.get("newPhone")), map(body)));
      }
      case "DELETE v1/mobile/passes/{p}/redeem": {
        Map<String, Object> pass = own(p[3], device, query);
        pass.put("deviceId", null);
        graphQl.deleteTripsOf(p[3]);
        if ("redeemed".equals(pass.get("state"))) {
          pass.put("state", "notActivated");
        }
        changed(pass);
        return new Answer(204, null);
      }
      case "GET v1/mobile/passes/{p}":
        return ok(own(p[3], device, Map.of()));
      case "PUT v1/mobile/passes": {
        List<Object> updated = new ArrayList<>();
        for (Map<String, Object> pass : passes.values()) {
          if (device != null && device.equals(pass.get("deviceId"))) {
            legal(pass, map(body));
            updated.add(changed(pass));
          }
        }
        return ok(updated);
      }
      case "GET v1/mobile/passes/{p}/travels/{i}/barcode":
      case "GET v1/mobile/passes/{p}/travels/{i}/securityImage": {
        byte[] image = passImages.get(p[3] + "/" + p[5] + "/" + p[6]);
        if (!passes.containsKey(p[3])) {
          throw new Refused(404, "UNKNOWN_ERROR", "No pass " + p[3]);
        }
        return image == null ? fail(400, "FILE_HAS_NOT_BEEN_GENERATED_YET", "No " + p[6] + " for travel " + p[5]) : new Answer(200, image);
      }
      case "POST v1/mobile/passes/{p}/activate":
      case "PUT v1/mobile/passes/{p}/activate": {
        Map<String, Object> pass = own(p[3], device, query);
        if (!(method.equals("POST") ? "redeemed" : "activated").equals(pass.get("state"))) {
          throw new Refused(400, "ACTIVATE_NOT_POSSIBLE", "Pass is " + pass.get("state"));
        }
        activate(pass, date(body));
        return ok(changed(pass));
      }
      case "DELETE v1/mobile/passes/{p}/activate": {
        Map<String, Object> pass = own(p[3], device, query);
        if (!"activated".equals(pass.get("state")) || !LocalDate.parse((String) pass.get("startDate")).isAfter(LocalDate.now())) {
          throw new Refused(400, "START_DATE_IN_THE_PAST_OR_TODAY", "Pass started " + pass.get("startDate"));
        }
        pass.put("state", "redeemed");
        pass.put("startDate", null);
        pass.put("endDate", null);
        return ok(changed(pass));
      }
      case "POST v1/mobile/passes/{p}/travels/activate": {
        Map<String, Object> pass = own(p[3], device, query);
        LocalDate date = date(body);
        if ("redeemed".equals(pass.get("state")) && Boolean.parseBoolean(query.get("changePass"))) {
          activate(pass, date);
        }
        if (!"activated".equals(pass.get("state"))) {
          throw new Refused(400, "ACTIVATE_NOT_POSSIBLE", "Pass is " + pass.get("state"));
        }
        inPeriod(pass, date);
        List<Map<String, Object>> travels = list(pass, "travels");
        Map<String, Object> amount = map(map(pass.get("product")).get("validityAmount"));
        for (Map<String, Object> travel : travels) {
          if (date.toString().equals(travel.get("date"))) {
            throw new Refused(400, "DAY_ALREADY_ACTIVATED", "Travel day " + date + " is active");
          }
        }
        // A pass lists all its travel days, those not activated yet without a date: the first of
        // them gets the date; a pass listing none is given a new one while it has days left.
        Map<String, Object> travel = undated(travels);
        // Travelling out of or into the country of residence that day takes one of its in/out days.
        Map<String, Object> inOut = Boolean.parseBoolean(query.get("inboundoutbound")) ? undated(list(pass, "inboundoutbound")) : null;
        if (Boolean.parseBoolean(query.get("inboundoutbound")) && inOut == null) {
          throw new Refused(400, "INBOUND_OUTBOUND_NOT_FOUND", "No in/out day left");
        }
        if (travel == null && "day".equals(amount.get("unit")) && travels.size() >= ((Number) amount.get("amount")).intValue()) {
          throw new Refused(400, "ACTIVATE_NOT_POSSIBLE", "All " + travels.size() + " travel days are used");
        }
        if (travel == null) {
          travel = new LinkedHashMap<>();
          travel.put("id", nextId(travels));
          travels.add(travel);
        }
        travel.put("type", "day");
        travel.put("date", date.toString());
        travel.put("activatedOn", OffsetDateTime.now().toString());
        travel.put("countries", map(pass.get("product")).get("countries"));
        travel.put("travellingClass", map(pass.get("product")).get("travellingClass"));
        travel.put("special", Boolean.parseBoolean(query.get("inboundoutbound")));
        travel.put("travelVersion", Map.of("securityImageToken", token(), "securityImageVersion", "1", "barcodeToken", token(), "barcodeVersion", "1"));
        if (inOut != null) {
          inOut.put("date", date.toString());
          inOut.put("activatedOn", OffsetDateTime.now().toString());
        }
        return ok(changed(pass));
      }
      case "DELETE v1/mobile/passes/{p}/travels/{i}/activate": {
        Map<String, Object> pass = own(p[3], device, query);
        Map<String, Object> travel = byId(list(pass, "travels"), p[5], "TRAVEL_NOT_FOUND");
        if (!LocalDate.parse((String) travel.get("date")).isAfter(LocalDate.now())) {
          throw new Refused(400, "TRAVEL_DATE_IN_THE_PAST", "Travel day " + travel.get("date") + " has begun");
        }
        // The travel day is free again: it keeps its place in the pass without a date.
        for (String field : List.of("date", "activatedOn", "travelVersion")) {
          travel.remove(field);
        }
        travel.put("special", false);
        return ok(changed(pass));
      }
      case "PUT v1/mobile/passes/{p}/inboundoutbound": {
        Map<String, Object> pass = own(p[3], device, query);
        LocalDate date = date(body);
        inPeriod(pass, date);
        List<Map<String, Object>> days = list(pass, "inboundoutbound");
        for (Map<String, Object> day : days) {
          if (date.toString().equals(day.get("date"))) {
            throw new Refused(400, "INBOUND_OUTBOUND_ALREADY_ACTIVATED", "In/out day " + date + " is active");
          }
        }
        // A pass lists its in/out days, those not used yet without a date.
        Map<String, Object> day = undated(days);
        if (day == null) {
          throw new Refused(400, "INBOUND_OUTBOUND_NOT_FOUND", "No in/out day left");
        }
        day.put("date", date.toString());
        day.put("activatedOn", OffsetDateTime.now().toString());
        return ok(changed(pass));
      }
      case "DELETE v1/mobile/passes/{p}/inboundoutbound/{i}": {
        Map<String, Object> pass = own(p[3], device, query);
        Map<String, Object> day = byId(list(pass, "inboundoutbound"), p[5], "INBOUND_OUTBOUND_NOT_FOUND");
        if (!LocalDate.parse((String) day.get("date")).isAfter(LocalDate.now())) {
          throw new Refused(400, "INBOUND_OUTBOUND_DATE_IN_THE_PAST_OR_TODAY", "In/out day " + day.get("date") + " has begun");
        }
        day.remove("date");
        day.remove("activatedOn");
        return ok(changed(pass));
      }
      case "PUT v1/mobile/passes/{p}/travellers/{i}": {
        Map<String, Object> pass = own(p[3], device, query);
        Map<String, Object> traveller;
        try {
          traveller = byId(list(pass, "travellers"), p[5], "TRAVELLER_NOT_FOUND");
        } catch (Refused e) {
          throw new Refused(404, e.code, e.getMessage());
        }
        traveller.put("passportNumber", map(body).get("passportNumber"));
        return ok(changed(pass));
      }
      case "POST v1/mobile/eyca/cards": {
        Map<String, Object> card = eycaCards.get(BackendServer.caller(headers));
        return card == null ? fail(404, "UNKNOWN_ERROR", "No EYCA card for this user") : ok(card);
      }
      case "GET v1/mobile/eyca/cards/{i}":
        for (Map<String, Object> card : eycaCards.values()) {
          if (p[4].equals(card.get("number"))) {
            return ok(card);
          }
        }
        return fail(404, "UNKNOWN_ERROR", "No EYCA card " + p[4]);
      case "GET Prod/devicekey":
        return ok(Map.of("data", Map.of("deviceKey", deviceKeys.computeIfAbsent(query.get("deviceId"), d -> token()))));
      case "POST Prod/journey-export":
        return ok(Map.of("data", Map.of("id", share(withDateTimes(map(body).get("travels"))))));
      case "GET Prod/journey-import":
        return shared.containsKey(query.get("id")) ? ok(Map.of("data", Map.of("travels", shared.get(query.get("id"))))) : fail(404, "UNKNOWN_ERROR", "Nothing shared as " + query.get("id"));
      case "GET Prod/trip-export": {
        Map<String, Object> trip = graphQl.trip(query.get("tripId"));
        if (trip == null) {
          return fail(404, "UNKNOWN_ERROR", "No trip " + query.get("tripId"));
        }
        List<Object> travels = new ArrayList<>();
        for (Map<String, Object> travel : graphQl.travelsOf(query.get("tripId"))) {
          travels.add(travel);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", trip.get("name"));
        group.put("travels", travels);
        return ok(Map.of("data", Map.of("id", share(group))));
      }
      case "GET Prod/trip-import":
        return shared.containsKey(query.get("id")) ? ok(Map.of("data", Map.of("trip", shared.get(query.get("id"))))) : fail(404, "UNKNOWN_ERROR", "Nothing shared as " + query.get("id"));
      case "POST Prod/renvatia-scanning":
        // The service reads the photo sent as base64 under "pass"; here it reads what putScan put in.
        if (map(body).get("pass") == null) {
          return new Answer(403, Map.of("error", "PASS_IMAGE_MISSING"));
        }
        return scan == null ? new Answer(403, Map.of("error", "INVALID_PASS")) : ok(Map.of("result", scan));
      case "GET Prod/renvatia": {
        Map<String, Object> cover = passCovers.get(query.get("passCover"));
        if (cover == null) {
          return new Answer(403, Map.of("error", "RENVATIA_INVALID_PASSCOVER"));
        }
        for (Map<String, Object> paperPass : graphQl.paperPasses()) {
          if (Objects.equals(paperPass.get("passCoverNumber"), query.get("passCover"))) {
            return new Answer(403, Map.of("error", "RENVATIA_DUPLICATE_PASSCOVER"));
          }
        }
        LocalDate start = LocalDate.parse(query.get("startDate"));
        if (start.isBefore(LocalDate.parse((String) cover.getOrDefault("firstStartDate", start.toString())))
            || start.isAfter(LocalDate.parse((String) cover.getOrDefault("lastStartDate", start.toString())))) {
          return new Answer(403, Map.of("error", "RENVATIA_INVALID_STARTDATE"));
        }
        return new Answer(200, null);
      }
      default:
        return fail(501, "UNKNOWN_ERROR", route + " is not served");
    }
  }

  private Map<String, Object> byNumber(String passNumber, String lastName) {
    for (Map<String, Object> pass : passes.values()) {
      if (Objects.equals(pass.get("passNumber"), passNumber)) {
        for (Map<String, Object> traveller : list(pass, "travellers")) {
          if (lastName != null && lastName.equalsIgnoreCase((String) traveller.get("lastName"))) {
            return pass;
          }
        }
      }
    }
    throw new Refused(400, "NO_PASSES_FOR_REDEEM", "No pass " + passNumber + " for " + lastName);
  }

  private Map<String, Object> redeem(Map<String, Object> pass, String device, boolean newPhone, Map<String, Object> legal) {
    if (List.of("blocked", "deleted", "expired", "inactive").contains(pass.get("state"))) {
      throw new Refused(400, "INVALID_STATE", "Pass is " + pass.get("state"));
    }
    if (pass.get("deviceId") != null && !pass.get("deviceId").equals(device) && !newPhone) {
      throw new Refused(400, "ALREADY_REDEEMED", "Pass is on another device");
    }
    pass.put("deviceId", device);
    if ("notActivated".equals(pass.get("state"))) {
      pass.put("state", "redeemed");
    }
    legal(pass, legal);
    return changed(pass);
  }

  /** The pass bound to the calling device, at the version the request names (when it names one). */
  private Map<String, Object> own(String id, String device, Map<String, String> query) {
    Map<String, Object> pass = passes.get(id);
    if (pass == null) {
      throw new Refused(404, "UNKNOWN_ERROR", "No pass " + id);
    }
    if (device == null || !device.equals(pass.get("deviceId"))) {
      throw new Refused(403, "RESOURCE_FORBIDDEN", "Pass is not on this device");
    }
    if (query.get("version") != null && Integer.parseInt(query.get("version")) != ((Number) pass.get("version")).intValue()) {
      throw new Refused(400, "INVALID_VERSION", "Pass is at version " + GraphQlOperations.string(pass.get("version")));
    }
    return pass;
  }

  private static void activate(Map<String, Object> pass, LocalDate start) {
    if (!start.isAfter(LocalDate.now().minusDays(1))) {
      throw new Refused(400, "PASS_START_DATE_IN_THE_PAST", "Start date " + start + " is past");
    }
    Map<String, Object> period = map(map(pass.get("product")).get("validityPeriod"));
    int amount = ((Number) period.get("amount")).intValue();
    pass.put("state", "activated");
    pass.put("startDate", start.toString());
    pass.put("endDate", ("month".equals(period.get("unit")) ? start.plusMonths(amount) : start.plusDays(amount)).minusDays(1).toString());
  }

  private static void inPeriod(Map<String, Object> pass, LocalDate date) {
    if (date.isBefore(LocalDate.now())) {
      throw new Refused(400, "TRAVEL_DATE_IN_THE_PAST", "Date " + date + " is past");
    }
    if (date.isBefore(LocalDate.parse((String) pass.get("startDate"))) || date.isAfter(LocalDate.parse((String) pass.get("endDate")))) {
      throw new Refused(400, "TRAVEL_DATE_OUT_OF_PASS_START_END_DATE", "Date " + date + " is outside " + pass.get("startDate") + " - " + pass.get("endDate"));
    }
  }

  private static void legal(Map<String, Object> pass, Map<String, Object> request) {
    Map<String, Object> legal = new LinkedHashMap<>(pass.get("legal") == null ? Map.of() : map(pass.get("legal")));
    for (String key : List.of("termsAndConditionsVersionRedeeming", "privacyPolicyVersionRedeeming")) {
      if (request.get(key) != null) {
        legal.put(key, request.get(key));
      }
    }
    pass.put("legal", legal);
  }

  private static Map<String, Object> changed(Map<String, Object> pass) {
    pass.put("version", ((Number) pass.get("version")).intValue() + 1);
    pass.put("lastModified", OffsetDateTime.now().toString());
    return pass;
  }

  /** The request's date: the one date its body holds (the activation requests carry nothing else). */
  private static LocalDate date(Object body) {
    for (Object value : map(body).values()) {
      if (value instanceof String) {
        return LocalDate.parse((String) value);
      }
    }
    throw new Refused(400, "VALIDATION_ERROR", "No date");
  }

  private static Map<String, Object> byId(List<Map<String, Object>> items, String id, String missing) {
    for (Map<String, Object> item : items) {
      if (id.equals(GraphQlOperations.string(item.get("id")))) {
        return item;
      }
    }
    throw new Refused(400, missing, "No " + id);
  }

  /** The first item without a date (a travel or in/out day not used yet), null if none. */
  private static Map<String, Object> undated(List<Map<String, Object>> items) {
    for (Map<String, Object> item : items) {
      if (item.get("date") == null) {
        return item;
      }
    }
    return null;
  }

  private static long nextId(List<Map<String, Object>> items) {
    long id = 0;
    for (Map<String, Object> item : items) {
      id = Math.max(id, ((Number) item.get("id")).longValue());
    }
    return id + 1;
  }

  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> list(Map<String, Object> pass, String field) {
    if (pass.get(field) == null) {
      pass.put(field, new ArrayList<>());
    }
    return (List<Map<String, Object>>) pass.get(field);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> map(Object value) {
    if (!(value instanceof Map)) {
      throw new Refused(400, "VALIDATION_ERROR", "Body missing");
    }
    return (Map<String, Object>) value;
  }

  /** Shared travels are kept with their day as a date-time (start of the day, UTC), as imports answer it. */
  @SuppressWarnings("unchecked")
  private static Object withDateTimes(Object travels) {
    List<Object> kept = new ArrayList<>();
    for (Object travel : (List<Object>) travels) {
      Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) travel);
      if (copy.get("date") instanceof String && ((String) copy.get("date")).length() == 10) {
        copy.put("date", copy.get("date") + "T00:00:00Z");
      }
      kept.add(copy);
    }
    return kept;
  }

  private String share(Object what) {
    String id = UUID.randomUUID().toString();
    shared.put(id, what);
    return id;
  }

  private String token() {
    byte[] bytes = new byte[24];
    random.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  private static Answer ok(Object body) {
    return new Answer(200, body);
  }

  static Answer fail(int status, String code, String message) {
    Map<String, Object> error = new LinkedHashMap<>();
    error.put("timestamp", OffsetDateTime.now().toString());
    error.put("code", code);
    error.put("message", message);
    return new Answer(status, error);
  }
}
