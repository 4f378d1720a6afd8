// Stands for the servers the app talks to, which can't be had here: its GraphQL endpoint (AppSync),
// its REST services and the file store its upload URLs point at. A small working replacement on a
// loopback port (the JDK's com.sun.net.httpserver): POST /graphql (GraphQlOperations), the REST paths
// of the app's Retrofit interfaces (RestEndpoints), and PUT/GET /files/... (uploads kept in memory).
// The app finds it through the setting config.AppConfig reads, the system property SETTING
// ("tortevia.server"), which pointAppAtIt() sets to url(). Everything is kept in memory for the
// server's life; the add/put methods are how a test puts in what the app can only read (passes, pass
// images, content, configuration). Each request is printed as "BACKEND <method> <path> ... -> <status>".
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

  /** The system property the app's config.AppConfig reads for its servers' base URL. */
  public static final String SETTING = "tortevia.server";

  private static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
  /**
   * REST answers leave unset fields out, as the pass service does: the app reads them with date
   * adapters that take no JSON null (a redeemed pass has no start or end date).
   */
  private static final Gson REST_GSON = new GsonBuilder().create();

  private final HttpServer http;
  private final GraphQlOperations graphQl;
  private final RestEndpoints rest;
  private final Map<String, byte[]> files = new ConcurrentHashMap<>();

  private BackendServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "backend");
      thread.setDaemon(true);
      return thread;
    }));
    graphQl = new GraphQlOperations(url() + "files/");
    rest = new RestEndpoints(graphQl);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts a server on a free loopback port. */
  public static BackendServer start() throws IOException {
    return new BackendServer(0);
  }

  /** Runs a server on the port given (default 8080) until the process ends. */
  public static void main(String[] args) throws IOException {
    BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("BACKEND at " + server.url() + " (start the app with -D" + SETTING + "=" + server.url() + ")");
  }

  /** The base URL, ending in a slash: http://127.0.0.1:port/ */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** Sets the app's setting to this server. */
  public BackendServer pointAppAtIt() {
    System.setProperty(SETTING, url());
    return this;
  }

  public void stop() {
    http.stop(0);
  }

  /** Puts in a pass as the pass service holds it (the JSON of app.pass.PassStorageModel); only such passes can be redeemed. */
  public void addPass(String json) {
    Map<String, Object> pass = parseMap(json);
    synchronized (rest) {
      rest.passes.put((String) pass.get("id"), pass);
    }
  }

  /** The pass as the pass service holds it now (a copy), null if none. */
  public Map<String, Object> pass(String id) {
    synchronized (rest) {
      return rest.passes.containsKey(id) ? parseMap(GSON.toJson(rest.passes.get(id))) : null;
    }
  }

  /** Puts in a travel's pass image; kind is "barcode" or "securityImage". */
  public void putPassImage(String passId, int travelId, String kind, byte[] image) {
    synchronized (rest) {
      rest.passImages.put(passId + "/" + travelId + "/" + kind, image);
    }
  }

  /** Puts in a paper pass cover that the pass-cover check accepts (JSON: passCover, optional firstStartDate, lastStartDate). */
  public void addPassCover(String json) {
    Map<String, Object> cover = parseMap(json);
    synchronized (rest) {
      rest.passCovers.put((String) cover.get("passCover"), cover);
    }
  }

  /** Puts in the EYCA card of a user (the identity in the caller's token), JSON of app.ixdator.storage.EycaPaperStorageModel. */
  public void addEycaCard(String user, String json) {
    synchronized (rest) {
      rest.eycaCards.put(user, parseMap(json));
    }
  }

  /** Sets what mobile/config answers (JSON of ConfigParams). */
  public void putConfig(String json) {
    synchronized (rest) {
      rest.config = parseMap(json);
    }
  }

  /** Sets what the pass-scanning service reads from any photo (JSON of ScannedPassAndTraveller); without it, no photo is readable. */
  public void putScan(String json) {
    synchronized (rest) {
      rest.scan = parseMap(json);
    }
  }

  /**
   * Puts in one item of content the app reads, under its GraphQL type name: Page, Faq,
   * TravelInfoService, Image, GreenRoute, OvercastBenefit, ReleaseNote, ForceUpdate (field os),
   * Reservation and ReservationAttachment (field userId). An item with a "language" field is
   * answered only in that language; one with a "deu" flag only to requests with that flag.
   */
  public void putContent(String typename, String json) {
    graphQl.putContent(typename, parseMap(json));
  }

  /** What the app sent: "feedback", "gdprLog", "supportTickets", "tripPasses", "paperPasses", or "files" (upload keys). */
  public List<?> sent(String what) {
    synchronized (graphQl) {
      switch (what) {
        case "feedback": return List.copyOf(graphQl.feedback);
        case "gdprLog": return List.copyOf(graphQl.gdprLog);
        case "supportTickets": return List.copyOf(graphQl.supportTickets);
        case "tripPasses": return graphQl.tripPasses();
        case "paperPasses": return graphQl.paperPasses();
        default: return List.copyOf(files.keySet());
      }
    }
  }

  /** The trip of that id as the app stored it, null if none. */
  public Map<String, Object> trip(String id) {
    return graphQl.trip(id);
  }

  /** The travels (journeys) the app stored in the trip. */
  public List<Map<String, Object>> travelsOf(String tripId) {
    return graphQl.travelsOf(tripId);
  }

  /** The operation names the GraphQL endpoint answers. */
  public List<String> operations() {
    return List.copyOf(graphQl.names());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    byte[] request = exchange.getRequestBody().readAllBytes();
    Map<String, String> headers = new LinkedHashMap<>();
    exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
    String note = "";
    RestEndpoints.Answer answer;
    try {
      if (path.equals("/graphql") && method.equals("POST")) {
        Map<String, Object> query = parseMap(new String(request, StandardCharsets.UTF_8));
        note = " " + new GraphQlDocument((String) query.get("query")).name;
        CLAIMS.set(claims(headers));
        answer = new RestEndpoints.Answer(200, graphQl.execute(query, caller(headers)));
      } else if (path.startsWith("/files/") && method.equals("PUT")) {
        files.put(path.substring(7), request);
        answer = new RestEndpoints.Answer(200, null);
      } else if (path.startsWith("/files/") && method.equals("GET")) {
        byte[] file = files.get(path.substring(7));
        answer = file == null ? RestEndpoints.fail(404, "UNKNOWN_ERROR", "No file " + path) : new RestEndpoints.Answer(200, file);
      } else {
        Object body = request.length == 0 ? null : parse(new String(request, StandardCharsets.UTF_8));
        try {
          answer = rest.answer(method, path.substring(1), query(exchange.getRequestURI().getRawQuery()), headers, body);
        } catch (RestEndpoints.Refused e) {
          answer = RestEndpoints.fail(e.status, e.code, e.getMessage());
        }
      }
    } catch (RuntimeException e) {
      answer = RestEndpoints.fail(400, "VALIDATION_ERROR", String.valueOf(e));
    }
    byte[] bytes = answer.body == null ? null : answer.body instanceof byte[] ? (byte[]) answer.body
        : (path.equals("/graphql") ? GSON : REST_GSON).toJson(answer.body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", answer.body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
    exchange.sendResponseHeaders(answer.status, bytes == null ? -1 : bytes.length);
    if (bytes != null) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    }
    exchange.close();
    System.out.println("BACKEND " + method + " " + path + note + " -> " + answer.status);
  }

  /**
   * The caller's identity: the user name (else subject) in the payload of the JWT in its
   * Authorization header, the header itself when it holds no JWT, "guest" without one.
   */
  static String caller(Map<String, String> headers) {
    String authorization = headers.get("authorization");
    if (authorization == null) {
      return "guest";
    }
    String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
    String[] parts = token.split("\\.");
    if (parts.length == 3) {
      try {
        Map<String, Object> claims = parseMap(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        Object user = claims.containsKey("cognito:username") ? claims.get("cognito:username") : claims.get("sub");
        if (user != null) {
          return user.toString();
        }
      } catch (RuntimeException e) {
        // not a JWT: the header stands for the caller
      }
    }
    return token;
  }

  /** The claims of the ID token of the GraphQL request being answered (as AppSync gives its resolvers). */
  static final ThreadLocal<Map<String, Object>> CLAIMS = new ThreadLocal<>();

  /** The payload of the JWT in the Authorization header; empty without one. */
  static Map<String, Object> claims(Map<String, String> headers) {
    String[] parts = headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", "").split("\\.");
    try {
      return parts.length == 3 ? parseMap(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)) : Map.of();
    } catch (RuntimeException e) {
      return Map.of();
    }
  }

  static Object parse(String json) {
    return GSON.fromJson(json, Object.class);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> parseMap(String json) {
    return (Map<String, Object>) parse(json);
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> query = new LinkedHashMap<>();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        int eq = pair.indexOf('=');
        query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return query;
  }
}
