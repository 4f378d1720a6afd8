/*
 * Robolectric tests of the saved-address screens, run against a test backend that is started once
 * for the class. Each test signs in its own user id, address-1 to address-4. The UI tests find
 * views by their visible text and type into the field whose title matches. The view-model tests
 * call AddressDetailViewModel directly, built through an injected fragment's factory. Stored data
 * is checked and seeded with raw GraphQL requests through SignedIn.graphql.
 */
package app.address;

import static eu.interrail.tortevia.Views.await;
import static eu.interrail.tortevia.Views.click;
import static eu.interrail.tortevia.Views.find;
import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import androidx.fragment.app.FragmentActivity;
import address.AddressDetailFragment;
import address.AddressDetailViewModel;
import app.countries.Country;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.utils.InputLayoutWithCounter;
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity;
import nl.obrorex.eurail.ui.menu.myprofile.address.AddressActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Saved addresses of a signed-in user: listed from the backend, added through the detail screen (each field typed under its title). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
  /**
   * Static so that every test and the static helpers share the one backend started in
   * startBackend.
   */
  private static backend.BackendServer server;

  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    server = TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void savedAddressesFromTheProfileListTheUsersAddresses() throws Exception {
    SignedIn.user(server, "address-1", "Ann", "Berg", "ann@example.org");
    // Seeds the addresses before the activity starts, so the list loads them from the backend.
    addAddress("address-1", "Kerkstraat 1", "1011 AB", "Amsterdam", "nl");
    addAddress("address-1", "Hauptstrasse 5", "10115", "Berlin", "de");
    FragmentActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    click(profile, "Personal details");
    click(profile, "Saved addresses");
    // The click only records the intent for AddressActivity. The test then builds that activity
    // from the intent itself.
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
    FragmentActivity addresses = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
    // await waits for the list to load. Each entry shows the street, a line break, then postal
    // code and city. Once the first entry is there, find checks the second without waiting.
    assertNotNull(await(addresses, "Kerkstraat 1\n1011 AB Amsterdam"));
    assertNotNull(find(addresses, "Hauptstrasse 5"));
  }

  @Test
  public void addressTypedUnderItsLabelsReachesTheBackend() throws Exception {
    SignedIn.user(server, "address-2", "Bo", "Lind", "bo@example.org");
    FragmentActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
    View form = newAddressForm(addresses, "se");
    typeUnder(form, "Street and number", "Drottninggatan 3");
    typeUnder(form, "City", "Stockholm");
    typeUnder(form, "Additional address line", "c/o Lind");
    typeUnder(form, "Postal code", "111 51");
    Views.tap(field(form, "Add address"));
    String query = "{\"query\":\"query GetMyAccountUserAddresses($userId: ID!) { getMyAccountUserAddresses(id: $userId) { streetName additionalStreetInfo postalCode city country } }\","
        + "\"variables\":{\"userId\":\"address-2\"}}";
    // Saving is asynchronous, so this polls the backend until the new street shows up in the
    // stored addresses.
    assertTrue(until(() -> graphql("address-2", query).contains("Drottninggatan 3")));
    String stored = graphql("address-2", query);
    // On failure, the message is the full stored response.
    assertTrue(stored, stored.contains("\"postalCode\":\"111 51\"") && stored.contains("\"additionalStreetInfo\":\"c/o Lind\"")
        && stored.contains("Stockholm") && stored.contains("\"se\""));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void twoAddressesAddedOneAfterTheOtherBothShowInTheList() throws Exception {
    SignedIn.user(server, "address-4", "Di", "Ek", "di@example.org");
    FragmentActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
    // Each round opens a new form, fills it and taps its own Add address button. Waiting until the
    // form is no longer shown keeps the next round from reusing the old form.
    for (String[] a : new String[][] {{"Vasagatan 9", "Stockholm"}, {"Kungsgatan 2", "Uppsala"}}) {
      View form = newAddressForm(addresses, "se");
      typeUnder(form, "Street and number", a[0]);
      typeUnder(form, "City", a[1]);
      typeUnder(form, "Additional address line", "c/o Ek");
      typeUnder(form, "Postal code", "111 20");
      Views.tap(field(form, "Add address"));
      assertTrue(until(() -> !form.isShown()));
    }
    assertNotNull(await(addresses, "Vasagatan 9"));
    assertNotNull(find(addresses, "Kungsgatan 2"));
    // The screenshot relies on the NATIVE graphics mode set on this test.
    Views.screenshot(addresses, "address-list-after-two-adds");
  }

  /** Opens the add form from the list and picks the country as its dropdown's item click picks (setSelection). */
  private static View newAddressForm(FragmentActivity addresses, String country) {
    click(addresses, "Add address");
    // Uses the first AddressDetailFragment; get throws NoSuchElementException if none has been
    // added.
    View form = addresses.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddressDetailFragment).findFirst().get().requireView();
    Spinner countries = form.findViewById(R.id.spinnerView);
    // Skips entries that are not a Country and matches the code ignoring case. If nothing matches,
    // the selection is left unchanged.
    for (int i = 0; i < countries.getCount(); i++) {
      if (countries.getItemAtPosition(i) instanceof Country && ((Country) countries.getItemAtPosition(i)).getCode().equalsIgnoreCase(country)) countries.setSelection(i);
    }
    return form;
  }

  private static View field(View form, String text) {
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    form.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case. The
    // first match is used, and get(0) throws when there is none.
    return found.get(0);
  }

  private static void typeUnder(View form, String title, String text) {
    View field = field(form, title);
    while (!(field instanceof InputLayoutWithCounter)) field = (View) field.getParent();
    Views.type(field.findViewById(R.id.input_edit_text), text);
  }

  private static String graphql(String user, String query) {
    try {
      return SignedIn.graphql(server, user, query);
    } catch (java.io.IOException e) {
      // Turns an IOException into a test failure, so this helper can be called from the lambdas
      // passed to until.
      throw new AssertionError(e);
    }
  }

  @Test
  public void addressSavedOfflineIsOfferedAgain() throws Exception {
    SignedIn.user(server, "address-3", "Cy", "Moe", "cy@example.org");
    AddressDetailViewModel model = detailModel();
    // Removing the active network makes the save run offline, and the test expects an
    // AddressSaveFailed event.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    model.saveAddress(country(model, "se"), null, "Storgatan 1", "", "111 22", "Stockholm", false, false);
    assertTrue(until(() -> model.getEvents().getValue() instanceof AddressDetailViewModel.AddressDetailAction.AddressSaveFailed));
  }

  @Test
  public void pickedCountryWithRegionsOffersItsStates() throws Exception {
    AddressDetailViewModel model = detailModel();
    // The position passed is the country's index plus one. After "us" the state list includes
    // California; after "nl" the list is null and a region is still required.
    model.selectCountry(model.getCountries().indexOf(country(model, "us")) + 1);
    assertTrue(model.getState().getStateList().getValue().contains("California"));
    model.selectCountry(model.getCountries().indexOf(country(model, "nl")) + 1);
    assertNull(model.getState().getStateList().getValue());
    assertEquals(Boolean.TRUE, model.getState().getRegionRequired().getValue());
  }

  @Test
  public void editedAddressWithItsRegionInOtherLetterCaseKeepsThatRegion() {
    AddressDetailViewModel model = detailModel();
    // The stored region "CALIFORNIA" must map to the "California" entry, with the region index
    // offset by one in the same way.
    model.setAddress(new address2.UserAddress("a-1", "us", "CALIFORNIA", "Sacramento", "1st Street", null, "95814", false, false, org.threeten.bp.OffsetDateTime.now()));
    assertEquals(model.getState().getStateList().getValue().indexOf("California") + 1, (int) model.getState().getRegionIndex().getValue());
  }

  private static AddressDetailViewModel detailModel() {
    // Gets the view model through the injected fragment's factory, as the screen does.
    return injected(new AddressDetailFragment()).viewModelFactory.create(AddressDetailViewModel.class);
  }

  private static Country country(AddressDetailViewModel model, String code) {
    // Matches the code ignoring case, and fails the test when no country has it.
    for (Country c : model.getCountries()) if (c.getCode().equalsIgnoreCase(code)) return c;
    throw new AssertionError("no country " + code);
  }

  private static void addAddress(String user, String street, String postalCode, String city, String country) throws java.io.IOException {
    // The JSON is built by string concatenation, so the values passed must not contain quotes or
    // backslashes.
    String answer = SignedIn.graphql(server, user, "{\"query\":\"mutation AddMyAccountUserAddresses($userId: ID!, $input: Address!) { createMyAccountUserAddress(userId: $userId, input: $input) { id } }\","
        + "\"variables\":{\"userId\":\"" + user + "\",\"input\":{\"streetName\":\"" + street + "\",\"postalCode\":\"" + postalCode
        + "\",\"city\":\"" + city + "\",\"country\":\"" + country + "\",\"isDefaultBillingAddress\":false,\"isDefaultShippingAddress\":false}}}");
    // Fails with the backend's answer when no id comes back.
    assertTrue(answer, answer.contains("\"id\""));
  }
}
