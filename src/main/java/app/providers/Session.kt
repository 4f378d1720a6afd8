package app.providers

/** Provides the app's DispatcherProvider (read by DispatcherProviderFactory). */
object Session {
    fun provideDispatcherProvider(): DispatcherProvider = DispatcherProvider()
}
