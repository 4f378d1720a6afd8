/*
 * Downloads image bodies from Retrofit responses into an images folder and later finds, lists and
 * deletes those files. cacheImageSingle and fetchImage return lazy Rx sources that, once
 * subscribed, name the file after the last URL path segment and stream the body to disk with Okio;
 * the first writes under the cache directory, the second under the files directory that all lookup
 * methods read. The context field must be set, as ImageCacheInjector does, before any path is
 * built.
 */
package app.injection;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.content.Context;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class ImageCache {

    Context context;

    private void cacheImageToDisk(Response response, SingleEmitter emitter) {
        try {
            File file = null;
            File files = null;

            // use case : getting the file name from the url response
            okhttp3.HttpUrl url = response.raw().request().url();
            // For a request path /a/b/pic.png this yields pic.png, so two URLs ending in the same
            // name overwrite one file.
            String list = url.pathSegments().get(url.pathSegments().size() - 1);

            files = new File(context.getCacheDir() + "/images");
            // mkdir makes only the last folder and its result is ignored; if it fails, opening the
            // sink throws and the catch reports it through onError.
            if (!files.exists())
                files.mkdir();

            file = new File(context.getCacheDir() + "/images", list);
            // use case : body empty verification
            if (response.body()  != null) {
                BufferedSink output = Okio.buffer(Okio.sink(file));
                try {
                    output.writeAll(((ResponseBody) response.body()).source());
                } finally {
                    // Closing in finally releases the file even when writeAll fails partway.
                    output.close();
                }
                emitter.onSuccess(file);
            }else {
                emitter.onError(new Throwable("Empty body"));
            }
        } catch (Throwable th) {
            Timber.e(th, "file cache error");
            emitter.onError(th);

        }
    }
    private void listCachedImages(SingleEmitter emitter) {
        try {
            // Reads the files directory, not the cache directory cacheImageToDisk writes to; when
            // the folder is missing listFiles gives null, Arrays.asList throws and the error
            // reaches onError.
            emitter.onSuccess(
                    Arrays.asList((new File(context.getFilesDir() + "/images"))
                            .listFiles())
            );

        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private void loadImageFromDisk(Response response, ObservableEmitter emitter) {
        File file = null;
        File files = null;
        try {
            okhttp3.HttpUrl url = response.raw().request().url();
            String list = url.pathSegments().get(url.pathSegments().size() - 1);

            files = new File(context.getFilesDir() + "/images");
            if (!files.exists())
                files.mkdir();

            file = new File(context.getFilesDir() + "/images", list);
            // use case : body empty verification
            if (response.body()  != null) {
                BufferedSink output = Okio.buffer(Okio.sink(file));
                try {
                    output.writeAll(((ResponseBody) response.body()).source());
                } finally {
                    output.close();
                }

                emitter.onNext(file);
                emitter.onComplete();
            }else{
                // A null body is not an error here: subscribers get a File named empty and then
                // completion.
                Timber.w("Error image: %s",list);
                emitter.onNext(new File("empty"));
                emitter.onComplete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        }

    }
    // use case : caching the image files to disk
    public Single<File> cacheImageSingle(Response<ResponseBody> downloadedImage) {
        return Single.create(response-> cacheImageToDisk(downloadedImage, response));
    }
    /**
     * Returns false for null, for a missing file, or when delete fails.
     */
    public boolean deleteFile(File file){
        boolean deleted = false;
        if(file != null && file.exists()){
            Timber.d("deleteFile: %s",file.getName());
            deleted = file.delete();
        }
        return deleted;
    }
    public Single<List<File>> listCachedFiles() {
        return Single.create(response-> listCachedImages(response));
    }
    public File  getImageFile(String imageUrl) {
        return new File(getImagesDirectory(), imageUrl);
    }
    public String getImagesDirectory() {
        return context.getFilesDir() + "/images";
    }


    /**
     * True only for files under the files directory, so images saved by cacheImageSingle are not
     * seen here.
     */
    public boolean hasImage(String imageUrl) {
        return new File(context.getFilesDir() + "/images", imageUrl).exists();
    }

    public Observable<File> fetchImage(Response<ResponseBody> downloadedImage) {
        return Observable.create(response-> loadImageFromDisk(downloadedImage, response));
    }

    /**
     * An image stored under the files directory, by its file name.
     */
    public File getFile(String name) {
        return new File(context.getFilesDir() + "/images", name);
    }
}
