// Stands for com.apollographql.apollo.exception.ApolloException of the AWS AppSync Android client
// runtime (aws-android-sdk-appsync, not served here): the failure a GraphQL call reports.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {

  public ApolloException(String message) {
    super(message);
  }

  public ApolloException(String message, Throwable cause) {
    super(message, cause);
  }
}
