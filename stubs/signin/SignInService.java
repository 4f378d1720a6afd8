// Stands for the sign-in service the AWS sign-in clients call (the Cognito user pool on AWS's hosts,
// which can't be reached here). Kept in memory for the process: the signed-up users (user name,
// password, attributes such as email and given_name), password checks, ID and access tokens issued
// as JWTs (HS256, a key made per process) with the claims the app reads, and the reset codes that
// forgot-password mails: `mailbox` holds the last code sent to each e-mail address (read by tests,
// and printed as "SIGNIN mail ..."); confirmForgotPassword stands for the page that code leads to.
// The stand-in clients in com.amazonaws.mobile.client and com.amazonaws.mobileconnectors.cognitoidentityprovider
// use it; the backend stand-in only reads the tokens' claims.
package signin;

import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInService {
  /** The last reset code mailed to each e-mail address. */
  public static final Map<String, String> mailbox = new ConcurrentHashMap<>();
  private static final Map<String, User> users = new ConcurrentHashMap<>();
  private static final Map<String, String> codes = new ConcurrentHashMap<>();
  private static final byte[] KEY = new byte[32];
  private static final SecureRandom RANDOM = new SecureRandom();

  static {
    RANDOM.nextBytes(KEY);
  }

  private SignInService() {
  }

  /** A user of the pool. */
  public static final class User {
    final String username;
    final String sub = UUID.randomUUID().toString();
    volatile String password;
    final Map<String, String> attributes = new ConcurrentHashMap<>();

    User(String username, String password) {
      this.username = username;
      this.password = password;
    }
  }

  /** Signs up a user; a taken user name or e-mail address is refused as Cognito does. */
  public static synchronized User signUp(String username, String password, Map<String, String> attributes) {
    String email = attributes.get("email");
    if (users.containsKey(username) || (email != null && byEmail(email) != null)) {
      throw new UsernameExistsException("An account with the given email already exists.");
    }
    User user = new User(username, password);
    user.attributes.putAll(attributes);
    users.put(username, user);
    return user;
  }

  /** The user with that user name or e-mail address; UserNotFoundException if none. */
  public static User find(String login) {
    User user = login == null ? null : users.containsKey(login) ? users.get(login) : byEmail(login);
    if (user == null) {
      throw new UserNotFoundException("User does not exist.");
    }
    return user;
  }

  private static User byEmail(String email) {
    return users.values().stream().filter(u -> email.equals(u.attributes.get("email"))).findFirst().orElse(null);
  }

  /** The user if the password is theirs; else NotAuthorizedException. */
  public static User authenticate(String login, String password) {
    User user = find(login);
    if (!Objects.equals(user.password, password)) {
      throw new NotAuthorizedException("Incorrect username or password.");
    }
    return user;
  }

  public static void changePassword(User user, String oldPassword, String newPassword) {
    authenticate(user.username, oldPassword).password = newPassword;
  }

  public static void updateAttributes(User user, Map<String, String> attributes) {
    user.attributes.putAll(attributes);
  }

  /** Mails a reset code to the user's e-mail address. */
  public static void forgotPassword(String login) {
    User user = find(login);
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    codes.put(user.username, code);
    mailbox.put(user.attributes.get("email"), code);
    System.out.println("SIGNIN mail " + user.attributes.get("email") + ": reset code " + code);
  }

  /** The reset page: sets the new password if the code is the one mailed. */
  public static void confirmForgotPassword(String login, String code, String newPassword) {
    User user = find(login);
    if (code == null || !code.equals(codes.remove(user.username))) {
      throw new NotAuthorizedException("Invalid verification code provided, please try again.");
    }
    user.password = newPassword;
  }

  /** An ID token: the user's attributes, cognito:username, sub, iat and exp (an hour). */
  public static String idToken(User user) {
    Map<String, Object> claims = new java.util.HashMap<>(user.attributes);
    claims.put("cognito:username", user.username);
    claims.put("token_use", "id");
    return token(user, claims);
  }

  public static String accessToken(User user) {
    Map<String, Object> claims = new java.util.HashMap<>();
    claims.put("username", user.username);
    claims.put("token_use", "access");
    return token(user, claims);
  }

  private static String token(User user, Map<String, Object> claims) {
    long now = System.currentTimeMillis() / 1000;
    claims.put("sub", user.sub);
    claims.put("iat", now);
    claims.put("exp", now + 3600);
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + b64.encodeToString(new JSONObject(claims).toString().getBytes(StandardCharsets.UTF_8));
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
      return signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
    } catch (java.security.GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The claims of a JWT (not checked). */
  public static JSONObject payload(String jwt) {
    try {
      return new JSONObject(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8));
    } catch (JSONException | RuntimeException e) {
      throw new IllegalArgumentException("not a JWT", e);
    }
  }
}
