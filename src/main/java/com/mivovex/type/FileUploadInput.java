/*
 * Describes a file upload as a GraphQL input object made of five optional strings. Callers fill a
 * FileUploadInputBuilder, and build copies its five wrappers into an immutable FileUploadInput.
 * The marshaller then writes each field whose wrapper is defined. A field that was never set is
 * left out of the request, while a field set to null is sent as an explicit null.
 */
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

  /**
   * Package-private, so code outside this package gets instances only through
   * FileUploadInputBuilder.build.
   */
  FileUploadInput(Input<String> bucket, Input<String> key, Input<String> region,
      Input<String> url, Input<String> uploadUrl) {
    this.bucket = bucket;
    this.key = key;
    this.region = region;
    this.url = url;
    this.uploadUrl = uploadUrl;
  }

  /**
   * Reads the wrapped value directly, so it returns null both when url was never set and when it
   * was set to null. Callers cannot tell the two cases apart through this method.
   */
  public String url() {
    return this.url.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws java.io.IOException {
        // Fields are written only when they were set on the builder.
        if (bucket.defined) {
          writer.writeString("bucket", bucket.value);
        }
        if (key.defined) {
          writer.writeString("key", key.value);
        }
        if (region.defined) {
          writer.writeString("region", region.value);
        }
        if (url.defined) {
          writer.writeString("url", url.value);
        }
        if (uploadUrl.defined) {
          writer.writeString("uploadUrl", uploadUrl.value);
        }
      }
    };
  }

  public static FileUploadInputBuilder newBuilder() {
    return new FileUploadInputBuilder();
  }

  public static final class FileUploadInputBuilder {
    /**
     * Each field starts absent, and a setter replaces it with a defined wrapper.
     */
    private Input<String> bucket = Input.absent();

    private Input<String> key = Input.absent();

    private Input<String> region = Input.absent();

    private Input<String> url = Input.absent();

    private Input<String> uploadUrl = Input.absent();

    FileUploadInputBuilder() {
    }

    public FileUploadInputBuilder setBucket(String bucket) {
      // fromNullable marks the field as defined even for a null argument. So setBucket(null) makes
      // the marshaller write bucket as null rather than skip it.
      this.bucket = Input.fromNullable(bucket);
      return this;
    }

    public FileUploadInputBuilder setKey(String key) {
      this.key = Input.fromNullable(key);
      return this;
    }

    public FileUploadInputBuilder setRegion(String region) {
      this.region = Input.fromNullable(region);
      return this;
    }

    public FileUploadInputBuilder setUrl(String url) {
      this.url = Input.fromNullable(url);
      return this;
    }

    public FileUploadInputBuilder setUploadUrl(String uploadUrl) {
      this.uploadUrl = Input.fromNullable(uploadUrl);
      return this;
    }

    /**
     * Performs no null checks, because no field is required.
     */
    public FileUploadInput build() {
      return new FileUploadInput(bucket, key, region, url, uploadUrl);
    }
  }
}
