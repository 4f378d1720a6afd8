package app.di5;

import java.lang.reflect.Method;
import nl.obrorex.eurail.EurailApplication;
import org.robolectric.RuntimeEnvironment;

/** Passes for tests: the JSON the pass service holds (app.pass.PassStorageModel), and a pass kept on the device the way a redeem keeps it. */
public final class Passes {
  private Passes() {
  }

  /** A mobile pass of Anna Jansen in the given state (notActivated, redeemed, activated), its start/end null or ISO dates. */
  public static String json(String id, String number, String state, String startDate, String endDate, String expiryDate) {
    return "{\"id\":\"" + id + "\",\"version\":1,\"passNumber\":\"" + number + "\",\"state\":\"" + state + "\","
        + "\"deviceBind\":false," + date("startDate", startDate) + date("endDate", endDate)
        + "\"expiryDate\":\"" + expiryDate + "\",\"created\":\"2026-01-01T10:00:00Z\",\"lastModified\":\"2026-01-01T10:00:00Z\","
        + "\"legal\":{\"termsAndConditionsVersionBuying\":1,\"privacyPolicyVersionBuying\":1,"
        + "\"termsAndConditionsVersionRedeeming\":1,\"privacyPolicyVersionRedeeming\":1},\"brand\":\"interrail\","
        + "\"product\":{\"sku\":\"GLOBAL-7-IN-1M\",\"fulfilmentMethod\":\"mobile\",\"productName\":{\"en\":\"Global Pass\"},"
        + "\"productType\":\"global\",\"price\":{\"amount\":33300,\"currencyCode\":\"EUR\"},"
        + "\"validityPeriod\":{\"amount\":1,\"unit\":\"month\"},\"validityAmount\":{\"amount\":7,\"unit\":\"day\"},"
        + "\"countries\":[\"NL\",\"DE\"],\"travellingClass\":\"_2ndclass\",\"attributes\":null},"
        + "\"travellers\":[{\"id\":1,\"category\":\"adult\",\"firstName\":\"Anna\",\"lastName\":\"Jansen\","
        + "\"gender\":\"female\",\"dateOfBirth\":\"1990-05-01\",\"countryOfResidence\":\"NL\"}],"
        + "\"travels\":[],\"inboundoutbound\":[],\"schemaVersion\":\"2026-01-01\"}";
  }

  /** A date field, left out when null (the app's date adapter reads no null). */
  private static String date(String name, String value) {
    return value == null ? "" : "\"" + name + "\":\"" + value + "\",";
  }

  /** The component the application built (EurailApplication caches it). */
  public static AppComponent component() throws Exception {
    Method createInjector = EurailApplication.class.getDeclaredMethod("createInjector");
    createInjector.setAccessible(true);
    return (AppComponent) createInjector.invoke(RuntimeEnvironment.getApplication());
  }

  /** Keeps the pass in the app's pass store, read as the app reads the service's answer, as the app keeps a redeemed pass. */
  public static void keepOnDevice(String json) throws Exception {
    AppComponent component = component();
    component.paperPassStoreProvider.get().savePass(component.dateGsonGsonProvider.get().fromJson(json, app.pass.PassStorageModel.class));
  }

  /** Adds the user's reference to the pass (trip "trip-" + id) through the app's pass-reference repository (updateFavourite adds one). */
  public static void addReference(String passId, String number) throws Exception {
    component().delegatingFavoriteRepositoryProvider.get()
        .updateFavourite(new nl.obrorex.eurail.data.source.models.PassRef("ref-" + passId, "trip-" + passId, passId,
            org.threeten.bp.OffsetDateTime.parse("2030-12-31T00:00:00Z"), 0, false, "Jansen", number))
        .blockingGet();
  }

  /** The pass on the server bound to this device, kept on the device, and connected to the trip (its reference names the trip). */
  public static void boundToTrip(backend.BackendServer server, String json, String passId, String number, String tripId) throws Exception {
    String deviceId = component().cacheSourceProvider.get().getCachedProfile().blockingGet().getDeviceId();
    server.addPass(json.replace("\"deviceBind\"", "\"deviceId\":\"" + deviceId + "\",\"deviceBind\""));
    keepOnDevice(json);
    component().delegatingFavoriteRepositoryProvider.get()
        .updateFavourite(new nl.obrorex.eurail.data.source.models.PassRef("ref-" + passId, tripId, passId,
            org.threeten.bp.OffsetDateTime.parse("2030-12-31T00:00:00Z"), 0, false, "Jansen", number))
        .blockingGet();
  }

  /** The first data sync done, as the sync job reports it (the pass list waits for it). */
  public static void synced() throws Exception {
    component().syncStatusManagerProvider.get().markSynced();
  }
}
