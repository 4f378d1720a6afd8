/*
 * Sends real requests through the app's AppSync client and a Retrofit API to a BackendServer that
 * the app's config is pointed at, and checks what comes back. Each test gets its own server:
 * start() points the app at it, and stop() stops it and clears BackendServer.SETTING so later code
 * does not reach a stopped server. The pages test seeds content, then pages through it one item at
 * a time; the device-key test checks that keys are stable per device id.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import api.DeviceKeyApi;
import app.graphql.GetAllPagesQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.Gson;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Round trips through the app's own clients, pointed at the stand-in server by the app's setting. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start().pointAppAtIt();
    }

    @After
    public void stop() {
        server.stop();
        // Cleared after stopping so config.AppConfig no longer points later tests at this server.
        System.clearProperty(BackendServer.SETTING);
    }

    /** The pages query the app's TravelInfoRepository sends, through the AppSync client as AppComponent builds it. */
    @Test
    public void pagesComeFromWhatWasPutIn() throws Exception {
        server.putContent("Page", "{\"id\":\"p1\",\"title\":\"Strikes\",\"body\":\"Trains may be late.\",\"type\":\"NEWS\",\"language\":\"en\",\"eurail\":true}");
        // The only German page, so the English query below skips it.
        server.putContent("Page", "{\"id\":\"p2\",\"title\":\"Streiks\",\"body\":\"Versp\u00e4tungen.\",\"type\":\"NEWS\",\"language\":\"de\"}");
        // This page has no eurail field, which the last response reports as null.
        server.putContent("Page", "{\"id\":\"p3\",\"title\":\"Night trains\",\"body\":\"Book a couchette.\",\"type\":\"TIP\",\"language\":\"en\"}");
        AWSAppSyncClient client = AWSAppSyncClient.builder().serverUrl(config.AppConfig.getApiUrl()).region(config.AppConfig.getAppSyncRegion()).build();

        // From 0 with one page per response: only the first English page, and nextFrom 1 points at
        // the next one.
        GetAllPagesQuery.Data first = pages(client, 0);
        assertEquals(1, first.getGetAllPages().getPages().size());
        assertEquals("Strikes", first.getGetAllPages().getPages().get(0).getTitle());
        assertEquals(Boolean.TRUE, first.getGetAllPages().getPages().get(0).getEurail());
        assertEquals(Integer.valueOf(1), first.getGetAllPages().getNextFrom());

        GetAllPagesQuery.Data last = pages(client, 1);
        assertEquals("Night trains", last.getGetAllPages().getPages().get(0).getTitle());
        assertNull(last.getGetAllPages().getPages().get(0).getEurail());
        // nextFrom is 0 on the last page, after the second and final English page.
        assertEquals(Integer.valueOf(0), last.getGetAllPages().getNextFrom());
    }

    /** The device key call of api.DeviceKeyApi, through Retrofit as ServiceModule builds it: one key per device, kept. */
    @Test
    public void deviceKeyIsKeptPerDevice() {
        DeviceKeyApi api = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(config.AppConfig.serverUrl("https://api.transit-app.example/") + "v1/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(DeviceKeyApi.class);
        // The same device id asked twice gets the same key back, and a second device a different
        // one.
        String key = api.getDeviceKey("device-1", "Bearer token").blockingGet().body().getDeviceKey();
        assertEquals(key, api.getDeviceKey("device-1", "Bearer token").blockingGet().body().getDeviceKey());
        assertNotEquals(key, api.getDeviceKey("device-2", "Bearer token").blockingGet().body().getDeviceKey());
    }

    /**
     * The callback API is bridged to a CompletableFuture; a failure is rethrown by get, and no
     * answer within ten seconds fails with a timeout.
     */
    private static GetAllPagesQuery.Data pages(AWSAppSyncClient client, int from) throws Exception {
        CompletableFuture<Response<GetAllPagesQuery.Data>> answer = new CompletableFuture<>();
        // Asks for English pages, one per response as the asserts show, starting at from.
        client.query(new GetAllPagesQuery("en", 1, from, null)).enqueue(new GraphQLCall.Callback<GetAllPagesQuery.Data>() {
            @Override
            public void onResponse(Response<GetAllPagesQuery.Data> response) {
                answer.complete(response);
            }

            @Override
            public void onFailure(ApolloException e) {
                answer.completeExceptionally(e);
            }
        });
        return answer.get(10, TimeUnit.SECONDS).data();
    }
}
