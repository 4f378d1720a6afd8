package app.pass.remote;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Fetches a file by its full address (the image jobs download the images the image list names).
 */
public interface FileSource {

    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String url);
}
