/*
 * Holds the static recipes behind the factory classes: OkHttpClients with interceptors and
 * timeouts, Gson instances, Retrofit builders with base URLs, Retrofits with a Gson converter, and
 * Retrofit-created API interfaces. Data flows from client to builder to Retrofit to API, each step
 * taking the previous one's result as its argument. Most methods create a new object per call, so
 * any sharing depends on how the bindings are scoped.
 */
package app.di2;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import api.DeviceKeyApi;
import api.EycaApi;
import api.JourneyShareApi;
import api.PaperPassScanApi;
import app.json.LocalDateAdapter;
import app.json.OffsetDateTimeAdapter;
import app.pass.remote.FileSource;
import app.pass4.PassApi;
import app.timezone.AutoTimeZoneSource;
import app.timezone.SystemAutoTimeZoneSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import interceptor.AppSyncInterceptor;
import interceptor.MPassInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ServiceModule {

  static AutoTimeZoneSource provideStorage(Context context) {
    // Each call makes a new SystemAutoTimeZoneSource bound to the given Context.
    return new SystemAutoTimeZoneSource(context);
  }

  static EycaApi provideCommerceApi(Retrofit retrofit) {
    return retrofit.create(EycaApi.class);
  }

  static ConnectivityManager provideConnectivityManager(Context context) {
    // getSystemService returns Object, so the result is cast; it can be null, which the factory's
    // null check catches.
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  static DeviceKeyApi providePassApi(Retrofit retrofit) {
    return retrofit.create(DeviceKeyApi.class);
  }

  static OkHttpClient provideAuthClient(AutoTimeZoneSource autoTimeZoneSource) {

    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.retryOnConnectionFailure(true);

    final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // At level NONE the logging interceptor passes traffic through without logging it.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    // Application interceptors run in the order they are added, so MPassInterceptor changes the
    // request before the logging interceptor sees it.
    builder.addInterceptor(new MPassInterceptor(autoTimeZoneSource));
    builder.addInterceptor(loggingInterceptor);
    // 100-second timeouts, five times the 20 seconds that provideClient uses.
    builder.connectTimeout(100, TimeUnit.SECONDS)
        .readTimeout(100, TimeUnit.SECONDS)
        .writeTimeout(100, TimeUnit.SECONDS);

    return builder.build();

  }

  static OkHttpClient provideClient(AutoTimeZoneSource autoTimeZoneSource) {

    // Unlike the other two clients, this one uses AppSyncInterceptor and leaves retry at OkHttp's
    // default.
    return new OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(new AppSyncInterceptor(autoTimeZoneSource))
        .build();

  }

  static Gson provideGson() {
    GsonBuilder builder = new GsonBuilder();
    return builder.create();
  }

  static Gson provideDateGson() {
    GsonBuilder builder = new GsonBuilder();
    // These adapters let LocalDate and OffsetDateTime fields go through LocalDateAdapter and
    // OffsetDateTimeAdapter instead of Gson's reflection.
    builder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter());
    builder.registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeAdapter());
    return builder.create();
  }

  static FileSource provideServiceApi(Retrofit retrofit) {
    return retrofit.create(FileSource.class);
  }

  static OkHttpClient provideLoggingClient(AutoTimeZoneSource autoTimeZoneSource) {

    // Same interceptor chain as provideAuthClient but with no explicit timeouts, so OkHttp's
    // 10-second defaults apply.
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.retryOnConnectionFailure(true);

    final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    builder.addInterceptor(new MPassInterceptor(autoTimeZoneSource));
    builder.addInterceptor(loggingInterceptor);
    return builder.build();

  }

  /**
   * app.pass4.PassApi is imported here, while the next method names api.PassApi in full, so both
   * interfaces can live in one class.
   */
  static PassApi provideTracingApi(Retrofit retrofit) {
    return retrofit.create(PassApi.class);
  }

  static api.PassApi provideApiService(Retrofit retrofit) {
    return retrofit.create(api.PassApi.class);
  }

  static Retrofit provideApiRetrofit(Retrofit.Builder builder, Gson gson) {
    // addConverterFactory changes the given builder before build(), so a builder reused across
    // calls would gain one more converter each time.
    return builder.addConverterFactory(GsonConverterFactory.create(gson)).build();
  }

  static Retrofit.Builder provideS3Builder(OkHttpClient client) {
    // Retrofit's build() checks that the base URL ends in '/'; the value comes from
    // config.AppConfig.serverUrl given a default.
    return new Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(config.AppConfig.serverUrl("https://s3.eu-central-1.amazonaws.com/"))
        .client(client);
  }

  static Retrofit.Builder provideApiBuilder(OkHttpClient client) {
    return new Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(config.AppConfig.serverUrl("https://api.transit-app.example/") + "v1/")
        .client(client);
  }

  static Retrofit.Builder provideDefaultBuilder(OkHttpClient client) {
    // Delegating makes the default and S3 builders match in adapter, base URL and client, yet each
    // call still returns a separate builder.
    return provideS3Builder(client);
  }

  static Retrofit provideRetrofit(Retrofit.Builder defaultBuilder, Gson gson) {
    // Same steps as provideApiRetrofit: add a Gson converter, then build.
    return defaultBuilder.addConverterFactory(GsonConverterFactory.create(gson)).build();
  }

  static JourneyShareApi provideOrderApi(Retrofit retrofit) {
    return retrofit.create(JourneyShareApi.class);
  }

  static PaperPassScanApi provideTicketApi(Retrofit retrofit) {
    return retrofit.create(PaperPassScanApi.class);
  }

  static Retrofit provideClientRetrofit(Retrofit.Builder builder, Gson gson) {
    return builder.addConverterFactory(GsonConverterFactory.create(gson)).build();
  }

}
