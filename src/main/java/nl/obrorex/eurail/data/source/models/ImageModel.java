package nl.obrorex.eurail.data.source.models;

/**
 * One entry of the image list: where the image is downloaded from, its key, and the file name it
 * is cached under (the key with its extension).
 */
public class ImageModel {
  private final String url;
  private final String key;
  private final String fileName;

  public ImageModel(String url, String key, String fileName) {
    this.url = url;
    this.key = key;
    this.fileName = fileName;
  }

  public String getUrl() {
    return url;
  }

  public String getKey() {
    return key;
  }

  public String getFileName() {
    return fileName;
  }
}
