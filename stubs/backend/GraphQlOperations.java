// Part of the stand-in backend server in stubs/backend (stands for the app's GraphQL endpoint, which
// can't be had here): the GraphQL operations the app's operation classes send, dispatched by
// operation name. What the app sends (trips, trip passes, travels and their legs, paper passes,
// travellers, the account and its addresses, feedback, GDPR log entries, support tickets) is kept in
// memory and the queries are answered from it; content the app only reads (pages, FAQs, travel info,
// images, green routes, benefits, release notes, force-update notes, reservations and their
// attachments) exists only where a test put it in with BackendServer.putContent. Each answer is shaped
// by the operation's own selection (GraphQlDocument.project). An operation not listed in OPERATIONS
// is answered with a GraphQL error.
package backend;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiFunction;

final class GraphQlOperations {

  /** An answer the operation refuses, sent as a GraphQL error with this errorType. */
  static final class Refused extends RuntimeException {
    final String errorType;

    Refused(String errorType, String message) {
      super(message);
      this.errorType = errorType;
    }
  }

  private final Map<String, BiFunction<Map<String, Object>, String, Object>> operations = new HashMap<>();

  private final Map<String, Map<String, Object>> trips = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> tripPasses = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> travels = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> paperPasses = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> travellers = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
  final List<Map<String, Object>> feedback = new ArrayList<>();
  final List<Map<String, Object>> gdprLog = new ArrayList<>();
  final List<Map<String, Object>> supportTickets = new ArrayList<>();
  /** Content put in by tests, by GraphQL type name (Page, Faq, TravelInfoService, ...). */
  private final Map<String, List<Map<String, Object>>> content = new LinkedHashMap<>();
  private final Map<String, String> contentUpdated = new LinkedHashMap<>();

  private final String filesUrl;
  /** Whether the server holds this paper pass cover number (RestEndpoints sets it to its covers). */
  java.util.function.Predicate<Object> passCoverKnown = cover -> false;

  GraphQlOperations(String filesUrl) {
    this.filesUrl = filesUrl;
    // trips
    operations.put("CreateTrip", (a, caller) -> create(trips, "Trip", map(a.get("input"))));
    operations.put("UpdateTrip", (a, caller) -> update(trips, map(a.get("input"))));
    operations.put("DeleteTrip", (a, caller) -> trips.remove(string(a.get("id"))));
    operations.put("GetAllTrips", (a, caller) -> page(trips.values(), a, "trips", "PaginatedTrips"));
    operations.put("CreateTripPassRef", (a, caller) -> create(tripPasses, "TripPass", map(a.get("input"))));
    operations.put("UpdateTripPassRef", (a, caller) -> update(tripPasses, map(a.get("input"))));
    operations.put("DeleteTripPassRef", (a, caller) -> tripPasses.remove(string(a.get("id"))));
    operations.put("GetAllTripPassRef", (a, caller) -> page(tripPasses.values(), a, "passes", "PaginatedTripPasses"));
    // travels and their legs (a travel's legs are kept inside it)
    operations.put("CreateTripTravel", (a, caller) -> create(travels, "TripTravel", legs(map(a.get("input")))));
    operations.put("UpdateTripTravel", (a, caller) -> update(travels, legs(map(a.get("input")))));
    operations.put("DeleteTripTravel", (a, caller) -> {
      Map<String, Object> travel = travels.get(string(a.get("id")));
      return travel != null && Objects.equals(travel.get("tripId"), a.get("tripId")) ? travels.remove(travel.get("id")) : null;
    });
    operations.put("GetAllTripTravels", (a, caller) -> page(ofTrip(a.get("tripId")), a, "travels", "PaginatedTripTravels"));
    operations.put("GetAllTravelLegs", (a, caller) -> {
      List<Map<String, Object>> legs = new ArrayList<>();
      for (Map<String, Object> travel : ofTrip(a.get("tripId"))) {
        legs.addAll(maps(travel.get("legs")));
      }
      return page(legs, a, "legs", "PaginatedTripLegs");
    });
    // paper passes and trip travellers
    operations.put("CreateRenvaTia", (a, caller) -> create(paperPasses, "PaperPass", map(a.get("input"))));
    operations.put("DeleteRenvaTia", (a, caller) -> paperPasses.remove(string(a.get("id"))));
    operations.put("GetAllPaperPasses", (a, caller) -> page(paperPasses.values(), a, "paperpasses", "PaginatedPaperPasses"));
    operations.put("CreateRenvaTiaTraveller", (a, caller) -> create(travellers, "TripTraveller", map(a.get("input"))));
    operations.put("DeleteTripTraveller", (a, caller) -> travellers.remove(string(a.get("id"))));
    operations.put("GetRenvaTiaTraveller", (a, caller) -> page(travellers.values(), a, "travellers", "PaginatedTripTravellers"));
    // the account (its id is the caller's identity) and its addresses
    operations.put("CreateMyAccountUser", (a, caller) -> {
      Map<String, Object> user = new LinkedHashMap<>(map(a.get("input")));
      user.put("id", caller);
      user.putIfAbsent("email", BackendServer.CLAIMS.get().get("email"));
      user.put("lastOnline", now());
      return create(users, "MyAccountUser", user);
    });
    operations.put("GetMyAccountUser", (a, caller) -> users.get(string(a.get("id"))));
    operations.put("updateMyAccountUser", (a, caller) -> {
      Map<String, Object> user = new LinkedHashMap<>(map(a.get("input")));
      user.put("id", a.get("id"));
      return update(users, user);
    });
    operations.put("DeleteMyAccountUser", (a, caller) -> {
      addresses.values().removeIf(address -> Objects.equals(address.get("userId"), a.get("id")));
      return users.remove(string(a.get("id")));
    });
    operations.put("getMyAccountUserEmailChangeAllowed", (a, caller) -> {
      for (Map<String, Object> user : users.values()) {
        if (!Objects.equals(user.get("id"), a.get("id")) && String.valueOf(a.get("email")).equalsIgnoreCase(string(user.get("email")))) {
          return false;
        }
      }
      return true;
    });
    operations.put("AddMyAccountUserAddresses", (a, caller) -> {
      Map<String, Object> address = new LinkedHashMap<>(map(a.get("input")));
      address.put("id", UUID.randomUUID().toString());
      address.put("userId", user(a.get("userId")).get("id"));
      return create(addresses, "MyAccountUserAddress", address);
    });
    operations.put("EditMyAccountUserAddresses", (a, caller) -> {
      Map<String, Object> address = new LinkedHashMap<>(map(a.get("input")));
      address.put("id", ownAddress(a.get("id"), a.get("userId")).get("id"));
      return update(addresses, address);
    });
    operations.put("deleteMyAccountUserAddresses", (a, caller) -> addresses.remove(ownAddress(a.get("id"), a.get("userId")).get("id")) != null);
    operations.put("GetMyAccountUserAddresses", (a, caller) -> {
      user(a.get("id"));
      return where(addresses.values(), "userId", a.get("id"));
    });
    operations.put("GetMyAccountUserReservations", (a, caller) -> page(where(content("Reservation"), "userId", a.get("userId")), a, "reservations", "PaginatedReservations"));
    operations.put("GetMyAccountUserReservationAttachments", (a, caller) ->
        where(where(content("ReservationAttachment"), "userId", a.get("userId")), "attachmentId", a.get("attachmentId")));
    // what the app reports
    operations.put("CreateFeedback", (a, caller) -> add(feedback, "Feedback", map(a.get("input"))));
    operations.put("CreateGDPRLog", (a, caller) -> add(gdprLog, "GDPRLog", map(a.get("input"))));
    operations.put("CreateEurailSupportTicket", (a, caller) -> {
      add(supportTickets, "SupportTicket", map(a.get("input")));
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("__typename", "SupportTicketResult");
      result.put("success", true);
      result.put("message", "Ticket " + supportTickets.size() + " received");
      return result;
    });
    operations.put("GetSupportUploadUrls", (a, caller) -> {
      List<Map<String, Object>> urls = new ArrayList<>();
      for (Object key : (List<?>) a.get("keys")) {
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("__typename", "SupportUploadUrl");
        url.put("uploadUrl", filesUrl + "support/" + key);
        url.put("bucket", "support");
        url.put("region", "local");
        url.put("key", key);
        url.put("url", filesUrl + "support/" + key);
        urls.add(url);
      }
      return urls;
    });
    // content put in by tests
    operations.put("Pages", (a, caller) -> numbered(deu(inLanguage(content("Page"), a.get("requestLanguage")), a), a, "pages", "PaginatedPages"));
    operations.put("GetAllFaqs", (a, caller) -> numbered(inLanguage(content("Faq"), a.get("requestLanguage")), a, "faqs", "PaginatedFaqs"));
    operations.put("GetAllTIS", (a, caller) -> numbered(deu(inLanguage(content("TravelInfoService"), a.get("requestLanguage")), a), a, "travelInfoServices", "PaginatedTravelInfoServices"));
    operations.put("GetAllImages", (a, caller) -> numbered(deu(inLanguage(content("Image"), a.get("requestLanguage")), a), a, "images", "PaginatedImages"));
    operations.put("GetAllDeuGreenRoutes", (a, caller) -> numbered(inLanguage(content("GreenRoute"), a.get("requestLanguage")), a, "greenRoutes", "PaginatedGreenRoutes"));
    operations.put("GetAllOvercastBenefits", (a, caller) -> numbered(inLanguage(content("OvercastBenefit"), a.get("requestLanguage")), a, "benefits", "PaginatedOvercastBenefits"));
    operations.put("GetOvercastBenefitForPassCover", (a, caller) -> {
      List<Map<String, Object>> benefits = inLanguage(content("OvercastBenefit"), a.get("requestLanguage"));
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("__typename", "OvercastBenefitsForPassCover");
      // Only a pass cover number the server holds unlocks benefits; for any other the list is empty.
      result.put("benefits", !passCoverKnown.test(a.get("passCover")) ? List.of() : a.get("id") == null ? benefits : where(benefits, "id", a.get("id")));
      return result;
    });
    operations.put("GetReleaseNotes", (a, caller) -> last(where(where(deu(inLanguage(content("ReleaseNote"), a.get("language")), a), "platform", a.get("platform")), "version", a.get("version"))));
    operations.put("GetForceUpdate", (a, caller) -> last(where(deu(inLanguage(content("ForceUpdate"), a.get("requestLanguage")), a), "os", a.get("os"))));
    operations.put("GetAllEntitUpdateTime", (a, caller) -> {
      List<Map<String, Object>> items = new ArrayList<>();
      for (Map.Entry<String, String> updated : contentUpdated.entrySet()) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("__typename", "EntityUpdateTime");
        item.put("entity", updated.getKey());
        item.put("time", updated.getValue());
        items.add(item);
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("__typename", "EntityUpdateTimes");
      result.put("items", items);
      return result;
    });
  }

  /** Operation names answered here (README lists them). */
  Collection<String> names() {
    return operations.keySet();
  }

  /** Answers one request: {"data": {root field: value}} or, when refused, with "errors". */
  synchronized Map<String, Object> execute(Map<String, Object> request, String caller) {
    GraphQlDocument document = new GraphQlDocument((String) request.get("query"));
    @SuppressWarnings("unchecked")
    Map<String, Object> arguments = document.arguments((Map<String, Object>) request.get("variables"));
    Map<String, Object> data = new LinkedHashMap<>();
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("data", data);
    // Operations are looked up by the name the document gives the operation, not by its root field
    // as a GraphQL server resolves them. Any other name is refused here as UnknownOperation, even
    // when its root field is one the real endpoint serves. The document's first operation is
    // always the one run, and the request's operationName is never read, whereas a GraphQL server
    // picks by that name when a document holds several operations.
    BiFunction<Map<String, Object>, String, Object> operation = operations.get(document.name);
    try {
      if (operation == null) {
        throw new Refused("UnknownOperation", "Operation " + document.name + " is not served");
      }
      // Only the document's first root field is answered. A GraphQL server answers every root
      // field of the operation it runs, so an operation with more than one root field comes back
      // here without the others in data.
      data.put(document.root.name, GraphQlDocument.project(operation.apply(arguments, caller), document.root.selection));
    } catch (Refused e) {
      data.put(document.root.name, null);
      Map<String, Object> error = new LinkedHashMap<>();
      error.put("message", e.getMessage());
      error.put("errorType", e.errorType);
      answer.put("errors", List.of(error));
    }
    return answer;
  }

  synchronized void putContent(String typename, Map<String, Object> item) {
    Map<String, Object> copy = new LinkedHashMap<>(item);
    copy.put("__typename", typename);
    content.computeIfAbsent(typename, k -> new ArrayList<>()).add(copy);
    contentUpdated.put(typename, String.valueOf(System.currentTimeMillis()));
  }

  synchronized Map<String, Object> trip(String id) {
    return trips.get(id);
  }

  synchronized List<Map<String, Object>> travelsOf(String tripId) {
    return ofTrip(tripId);
  }

  /** Deletes the trips a trip pass reference connects to the pass, with their travels (as giving the pass back does). */
  synchronized void deleteTripsOf(String passId) {
    for (Map<String, Object> ref : where(tripPasses.values(), "passId", passId)) {
      trips.remove(string(ref.get("tripId")));
      travels.values().removeIf(travel -> Objects.equals(string(travel.get("tripId")), string(ref.get("tripId"))));
    }
  }

  synchronized List<Map<String, Object>> tripPasses() {
    return new ArrayList<>(tripPasses.values());
  }

  synchronized List<Map<String, Object>> paperPasses() {
    return new ArrayList<>(paperPasses.values());
  }

  private static Map<String, Object> create(Map<String, Map<String, Object>> records, String typename, Map<String, Object> input) {
    String id = string(input.get("id"));
    if (id == null || records.containsKey(id)) {
      throw new Refused("DynamoDB:ConditionalCheckFailedException", "The conditional request failed");
    }
    Map<String, Object> record = new LinkedHashMap<>(input);
    record.put("__typename", typename);
    record.putIfAbsent("createDateTime", now());
    record.putIfAbsent("modificationDateTime", record.get("createDateTime"));
    records.put(id, record);
    return record;
  }

  private static Map<String, Object> update(Map<String, Map<String, Object>> records, Map<String, Object> input) {
    Map<String, Object> record = records.get(string(input.get("id")));
    if (record == null) {
      throw new Refused("DynamoDB:ConditionalCheckFailedException", "The conditional request failed");
    }
    for (Map.Entry<String, Object> field : input.entrySet()) {
      if (field.getValue() != null && !field.getKey().equals("createDateTime")) {
        record.put(field.getKey(), field.getValue());
      }
    }
    record.put("modificationDateTime", input.get("modificationDateTime") != null ? input.get("modificationDateTime") : now());
    return record;
  }

  private static Map<String, Object> add(List<Map<String, Object>> records, String typename, Map<String, Object> input) {
    Map<String, Object> record = new LinkedHashMap<>(input);
    record.put("__typename", typename);
    record.putIfAbsent("id", UUID.randomUUID().toString());
    record.putIfAbsent("createDateTime", now());
    records.add(record);
    return record;
  }

  /** A travel's legs get their type name; the travel keeps them. */
  private static Map<String, Object> legs(Map<String, Object> travel) {
    Map<String, Object> copy = new LinkedHashMap<>(travel);
    if (travel.get("legs") != null) {
      List<Map<String, Object>> legs = new ArrayList<>();
      for (Map<String, Object> leg : maps(travel.get("legs"))) {
        Map<String, Object> typed = new LinkedHashMap<>(leg);
        typed.put("__typename", "TripTravelLeg");
        legs.add(typed);
      }
      copy.put("legs", legs);
    }
    return copy;
  }

  private List<Map<String, Object>> ofTrip(Object tripId) {
    return where(travels.values(), "tripId", tripId);
  }

  private Map<String, Object> user(Object id) {
    Map<String, Object> user = users.get(string(id));
    if (user == null) {
      throw new Refused("NotFound", "No user " + id);
    }
    return user;
  }

  private Map<String, Object> ownAddress(Object id, Object userId) {
    Map<String, Object> address = addresses.get(string(id));
    if (address == null || !Objects.equals(address.get("userId"), userId)) {
      throw new Refused("NotFound", "No address " + id + " of user " + userId);
    }
    return address;
  }

  private List<Map<String, Object>> content(String typename) {
    return content.getOrDefault(typename, List.of());
  }

  /** Items with no language, or in the language asked for. */
  private static List<Map<String, Object>> inLanguage(List<Map<String, Object>> items, Object language) {
    List<Map<String, Object>> found = new ArrayList<>();
    for (Map<String, Object> item : items) {
      if (item.get("language") == null || item.get("language").equals(language)) {
        found.add(item);
      }
    }
    return found;
  }

  /** Items with no deu flag, or with the flag the request asks for (absent counts as false). */
  private static List<Map<String, Object>> deu(List<Map<String, Object>> items, Map<String, Object> arguments) {
    List<Map<String, Object>> found = new ArrayList<>();
    for (Map<String, Object> item : items) {
      if (!item.containsKey("deu") || Boolean.TRUE.equals(item.get("deu")) == Boolean.TRUE.equals(arguments.get("deu"))) {
        found.add(item);
      }
    }
    return found;
  }

  /** Items whose field equals the value (a null value selects every item). */
  private static List<Map<String, Object>> where(Collection<Map<String, Object>> items, String field, Object value) {
    List<Map<String, Object>> found = new ArrayList<>();
    for (Map<String, Object> item : items) {
      if (value == null || Objects.equals(string(item.get(field)), string(value))) {
        found.add(item);
      }
    }
    return found;
  }

  private static Map<String, Object> last(List<Map<String, Object>> items) {
    return items.isEmpty() ? null : items.get(items.size() - 1);
  }

  /** A page of at most `limit` items from the offset in the String cursor `nextFrom`; the next cursor, or null after the last page. */
  private static Map<String, Object> page(Collection<Map<String, Object>> items, Map<String, Object> arguments, String field, String typename) {
    int from = arguments.get("nextFrom") == null ? 0 : Integer.parseInt(string(arguments.get("nextFrom")));
    int to = arguments.get("limit") == null ? items.size() : Math.min(items.size(), from + ((Number) arguments.get("limit")).intValue());
    Map<String, Object> page = new LinkedHashMap<>();
    page.put("__typename", typename);
    page.put(field, new ArrayList<>(items).subList(Math.min(from, to), to));
    page.put("nextFrom", to < items.size() ? String.valueOf(to) : null);
    return page;
  }

  /** As page, with an Int cursor: 0 marks the last page. */
  private static Map<String, Object> numbered(List<Map<String, Object>> items, Map<String, Object> arguments, String field, String typename) {
    Map<String, Object> page = page(items, arguments, field, typename);
    page.put("nextFrom", page.get("nextFrom") == null ? 0 : Integer.parseInt((String) page.get("nextFrom")));
    return page;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> map(Object value) {
    if (!(value instanceof Map)) {
      throw new Refused("BadRequest", "Input missing");
    }
    return (Map<String, Object>) value;
  }

  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> maps(Object value) {
    return value == null ? List.of() : (List<Map<String, Object>>) value;
  }

  /** Ids and cursors as text (JSON numbers without a fraction lose their ".0"). */
  static String string(Object value) {
    if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
      return String.valueOf(((Number) value).longValue());
    }
    return value == null ? null : value.toString();
  }

  static String now() {
    return OffsetDateTime.now().toString();
  }
}
