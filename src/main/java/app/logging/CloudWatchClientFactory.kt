/*
 * Creates a CloudWatch Logs client that uses Cognito credentials from the bundled guest AWS
 * configuration and the region named in AppConfig.
 */
package app.logging

import android.content.Context
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.Region
import com.amazonaws.services.logs.AmazonCloudWatchLogsClient
import config.AppConfig
import eu.interrail.tortevia.R

class CloudWatchClientFactory {
    fun createClient(context: Context): AmazonCloudWatchLogsClient {
        // The raw configuration resource is read through the application context.
        val configuration = AWSConfiguration(context.applicationContext, R.raw.aws_guest_config)
        val credentialsProvider = CognitoCredentialsProvider(configuration)
        return AmazonCloudWatchLogsClient(credentialsProvider).apply {
            setRegion(Region.getRegion(AppConfig.region))
        }
    }
}
