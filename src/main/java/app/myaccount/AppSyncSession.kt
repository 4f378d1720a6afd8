/*
 * Reports the session as signed in when the AppSync client's mutation queue is empty.
 */
package app.myaccount

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient

class AppSyncSession(private val awsAppSyncClient: AWSAppSyncClient) {

    fun isSignedIn(): Boolean {
        return awsAppSyncClient.isMutationQueueEmpty()
    }
}
