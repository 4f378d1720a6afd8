// Stands for com.amazonaws.mobileconnectors.appsync.AppSyncMutationCall of the AWS AppSync Android
// client (not served here): a mutation call; it always goes to the network.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;

public interface AppSyncMutationCall<T> extends GraphQLCall<T> {
}
