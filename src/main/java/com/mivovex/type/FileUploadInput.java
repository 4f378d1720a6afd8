package com.mivovex.type;

import c3.c_2;
import c3.d_2;
import c3.e_2;
import c3.f_2;

/**
 * Every field is a c_2 wrapper, so there is no required field and an instance can be built with no
 * setter called.
 */
public final class FileUploadInput implements f_2 {
  private final c_2<String> bucket;

  private final c_2<String> key;

  private final c_2<String> region;

  private final c_2<String> url;

  private final c_2<String> uploadUrl;

  FileUploadInput(c_2<String> bucket, c_2<String> key, c_2<String> region,
      c_2<String> url, c_2<String> uploadUrl) {
    this.bucket = bucket;
    this.key = key;
    this.region = region;
    this.url = url;
    this.uploadUrl = uploadUrl;
  }

  /**
   * Reads url.a directly; unlike a(), it does not look at url.b first.
   */
  public String url() {
    return this.url.a;
  }

  @Override
  public d_2 a() {
    return new d_2() {
      @Override
      public void a(e_2 writer) {
        // Fields are written only when they were set on the builder.
        if (bucket.b) {
          writer.e("bucket", bucket.a);
        }
        if (key.b) {
          writer.e("key", key.a);
        }
        if (region.b) {
          writer.e("region", region.a);
        }
        if (url.b) {
          writer.e("url", url.a);
        }
        if (uploadUrl.b) {
          writer.e("uploadUrl", uploadUrl.a);
        }
      }
    };
  }

  public static FileUploadInputBuilder newBuilder() {
    return new FileUploadInputBuilder();
  }

  public static final class FileUploadInputBuilder {
    private c_2<String> bucket = c_2.a();

    private c_2<String> key = c_2.a();

    private c_2<String> region = c_2.a();

    private c_2<String> url = c_2.a();

    private c_2<String> uploadUrl = c_2.a();

    FileUploadInputBuilder() {
    }

    public FileUploadInputBuilder setBucket(String bucket) {
      this.bucket = c_2.b(bucket);
      return this;
    }

    public FileUploadInputBuilder setKey(String key) {
      this.key = c_2.b(key);
      return this;
    }

    public FileUploadInputBuilder setRegion(String region) {
      this.region = c_2.b(region);
      return this;
    }

    public FileUploadInputBuilder setUrl(String url) {
      this.url = c_2.b(url);
      return this;
    }

    public FileUploadInputBuilder setUploadUrl(String uploadUrl) {
      this.uploadUrl = c_2.b(uploadUrl);
      return this;
    }

    /**
     * No g_2.b checks here, unlike the other input builders, because nothing is required.
     */
    public FileUploadInput build() {
      return new FileUploadInput(bucket, key, region, url, uploadUrl);
    }
  }
}
