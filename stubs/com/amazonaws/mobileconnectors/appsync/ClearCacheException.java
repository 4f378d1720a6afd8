// Stands for com.amazonaws.mobileconnectors.appsync.ClearCacheException of the AWS AppSync Android
// client (not served here): what AWSAppSyncClient.clearCaches() declares it may throw.
package com.amazonaws.mobileconnectors.appsync;

public class ClearCacheException extends Exception {

  public ClearCacheException(String message) {
    super(message);
  }
}
