package app.pass.remote;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit service that downloads a file from a full URL (the images of ImageDownloadJobService);
 * the raw response goes to ImageCache, which writes its body to disk.
 */
public interface FileSource {
  @GET
  Observable<Response<ResponseBody>> download(@Url String url);
}
