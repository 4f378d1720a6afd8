package app.providers

/** Provides the app's DispatcherProvider (read by ServiceProvider). */
object Session {
    fun provideDispatcherProvider(): DispatcherProvider = DispatcherProvider()
}
