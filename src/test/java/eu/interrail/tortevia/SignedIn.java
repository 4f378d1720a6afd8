package eu.interrail.tortevia;

import app.factory.UserLoginPreference;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import app.preferences.GeneralPreferences;
import org.robolectric.RuntimeEnvironment;

/**
 * Puts the app in the signed-in state the way its code reads it: the login state and provider in
 * its preferences (UserLoginPreference), the user signed up on the sign-in stand-in (user name id,
 * password PASSWORD) and signed in on the app's sign-in client (AWSMobileClient), and the account
 * record on the backend stand-in, created as that user by the same GraphQL mutation the app sends.
 */
public final class SignedIn {
  public static final String PASSWORD = "Old-secret1";

  private SignedIn() {
  }

  public static void user(backend.BackendServer server, String id, String firstName, String lastName, String email) throws Exception {
    new UserLoginPreference(new GeneralPreferences(RuntimeEnvironment.getApplication()))
        .saveUserState(UserLoginPreference.SessionState.SignedInUser, UserLoginPreference.LoginProvider.Email);
    try {
      signin.SignInService.signUp(id, PASSWORD, Map.of("given_name", firstName, "email", email));
    } catch (UsernameExistsException e) {
      // signed up by an earlier test of the class
    }
    AWSMobileClient.getInstance().signIn(id, PASSWORD, Map.of());
    String created = graphql(server, id, "{\"query\":\"mutation CreateMyAccountUser($input: Profile!) { createMyAccountUser(input: $input) { id } }\","
        + "\"variables\":{\"input\":{\"firstName\":\"" + firstName + "\",\"lastName\":\"" + lastName + "\",\"email\":\"" + email
        + "\",\"brand\":\"eurail\",\"currency\":\"USD\",\"language\":\"en\"}}}");
    if (!created.contains(id)) throw new IOException(created);
  }

  /** Sends a GraphQL request (JSON body) to the backend stand-in as the given user; returns the answer. */
  public static String graphql(backend.BackendServer server, String id, String body) throws IOException {
    HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "graphql").openConnection();
    http.setRequestMethod("POST");
    http.setDoOutput(true);
    http.setRequestProperty("Authorization", id);
    try (OutputStream out = http.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    if (http.getResponseCode() != 200) throw new IOException("backend answered " + http.getResponseCode());
    return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }
}
