package eu.interrail.tortevia;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Cognito sign-in client as it answers once a user has signed in (sign-in itself is not run in
 * these tests): its state is SIGNED_IN with an ID token naming the user, attribute changes and
 * password changes are recorded. {@link #signIn} puts a user in that state.
 */
@Implements(AWSMobileClient.class)
public class ShadowSignedInMobileClient {
  static String token;
  public static final List<String> calls = new ArrayList<>();

  /** The user (Cognito user name, given name, e-mail) whose token the client holds from now on. */
  public static void signIn(String username, String givenName, String email) {
    String payload = "{\"cognito:username\":\"" + username + "\",\"given_name\":\"" + givenName + "\",\"email\":\"" + email
        + "\",\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"cognito:groups\":[\"TorteVia_wave_1\"]}";
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
    calls.clear();
  }

  @Implementation
  protected UserStateDetails currentUserState() {
    return token == null ? new UserStateDetails(UserState.SIGNED_OUT, Map.of())
        : new UserStateDetails(UserState.SIGNED_IN, Map.of("token", token));
  }

  @Implementation
  protected List<UserCodeDeliveryDetails> updateUserAttributes(Map<String, String> attributes) {
    calls.add("updateUserAttributes " + attributes);
    return List.of();
  }

  @Implementation
  protected void changePassword(String oldPassword, String newPassword) {
    calls.add("changePassword");
  }

  @Implementation
  protected void signOut() {
    calls.add("signOut");
    token = null;
  }
}
