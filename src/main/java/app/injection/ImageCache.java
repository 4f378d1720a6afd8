package app.injection;

import ab.o_2;
import ab.p_2;
import ab.v_2;
import ab.w_2;

import android.content.Context;

import stream.c_2;
import stream.m_2;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import kn.u_2;

import rl.f0_2;

import app.ui2.q_2;

public class ImageCache {

    Context context;

    /**
     * Writes under the cache directory. Emits the file on success, otherwise an error.
     */
    private void cacheImageToDisk(u_2 response, w_2 emitter) {
        try {
            File file = null;
            File files = null;

            // use case : getting the file name from the url response
            rl.w_2 url = response.h().W().j();
            // The last element of the URL's list becomes the file name. An empty list throws, and
            // onError reports it.
            String list = ((String) url.n().get(url.n().size() - 1));

            files = new File(context.getCacheDir() + "/images");
            // The mkdir result is ignored; if the folder is still missing, the write below fails
            // and reaches onError.
            if (!files.exists())
                files.mkdir();

            file = new File(context.getCacheDir() + "/images", list);
            // use case : body empty verification
            if (response.a()  != null) {
                c_2 output = m_2.a(m_2.d(file));
                output.W0(((f0_2) response.a()).h());
                output.close();
                // Emits only after close, so subscribers get a fully written file.
                emitter.c(file);
            }else {
                // A null body is an error here, unlike loadImageFromDisk, which emits a
                // placeholder.
                emitter.onError(new Throwable("Empty body"));
            }
        } catch (Throwable th) {
            q_2.f(th, "file cache error");
            emitter.onError(th);

        }
    }
    private void listCachedImages(w_2 emitter) {
        try {
            // listFiles gives null when the folder is absent. Arrays.asList then throws, so the
            // caller sees an error, not an empty list.
            emitter.c(
                    Arrays.asList((new File(context.getFilesDir() + "/images"))
                            .listFiles())
            );

        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Writes under the files directory, emits one file and then completes.
     */
    private void loadImageFromDisk(u_2 response, p_2 emitter) {
        File file = null;
        File files = null;
        try {
            rl.w_2 url = response.h().W().j();
            String list = ((String) url.n().get(url.n().size() - 1));

            files = new File(context.getFilesDir() + "/images");
            if (!files.exists())
                files.mkdir();

            file = new File(context.getFilesDir() + "/images", list);
            c_2 output = m_2.a(m_2.d(file));

            // use case : body empty verification
            if (response.a()  != null) {
                output.W0(((f0_2) response.a()).h());
                output.close();

                emitter.d(file);
                emitter.a();
            }else{
                q_2.h("Error image: %s",list);
                // A null body does not fail the stream: a File named "empty" is emitted, then
                // completion.
                emitter.d(new File("empty"));
                emitter.a();
            }
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        }

    }
    // use case : caching the image files to disk
    public v_2<File> cacheImageSingle(u_2<f0_2> downloadedImage) {
        // Lazy: nothing is written until subscription, and each subscription writes the file
        // again.
        return v_2.d(response-> cacheImageToDisk(downloadedImage, response));
    }
    public boolean deleteFile(File file){
        boolean deleted = false;
        // Returns false for null or missing files without logging.
        if(file != null && file.exists()){
            q_2.e("deleteFile: %s",file.getName());
            deleted = file.delete();
        }
        return deleted;
    }
    public v_2<List<File>> listCachedFiles() {
        return v_2.d(response-> listCachedImages(response));
    }
    /**
     * imageUrl is used as a file name relative to the images directory, not as a URL.
     */
    public File  getImageFile(String imageUrl) {
        return new File(getImagesDirectory(), imageUrl);
    }
    public String getImagesDirectory() {
        return context.getFilesDir() + "/images";
    }


    public boolean hasImage(String imageUrl) {
        // Looks only in the files directory, the one loadImageFromDisk writes to.
        return new File(context.getFilesDir() + "/images", imageUrl).exists();
    }

    public o_2<File> fetchImage(u_2<f0_2> downloadedImage) {
        return o_2.r(response-> loadImageFromDisk(downloadedImage, response));
    }
}
