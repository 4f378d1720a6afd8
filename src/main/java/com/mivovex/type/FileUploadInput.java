package com.mivovex.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

/**
 * Every field is a Input wrapper, so there is no required field and an instance can be built with no
 * setter called.
 */
public final class FileUploadInput implements InputType {
  private final Input<String> bucket;

  private final Input<String> key;

  private final Input<String> region;

  private final Input<String> url;

  private final Input<String> uploadUrl;

  FileUploadInput(Input<String> bucket, Input<String> key, Input<String> region,
      Input<String> url, Input<String> uploadUrl) {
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
  public InputFieldMarshaller a() {
    return new InputFieldMarshaller() {
      @Override
      public void a(InputFieldWriter writer) {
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
    private Input<String> bucket = Input.value();

    private Input<String> key = Input.value();

    private Input<String> region = Input.value();

    private Input<String> url = Input.value();

    private Input<String> uploadUrl = Input.value();

    FileUploadInputBuilder() {
    }

    public FileUploadInputBuilder setBucket(String bucket) {
      this.bucket = Input.defined(bucket);
      return this;
    }

    public FileUploadInputBuilder setKey(String key) {
      this.key = Input.defined(key);
      return this;
    }

    public FileUploadInputBuilder setRegion(String region) {
      this.region = Input.defined(region);
      return this;
    }

    public FileUploadInputBuilder setUrl(String url) {
      this.url = Input.defined(url);
      return this;
    }

    public FileUploadInputBuilder setUploadUrl(String uploadUrl) {
      this.uploadUrl = Input.defined(uploadUrl);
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
