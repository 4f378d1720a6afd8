/*
 * Declares three fixed build environment values: development, acceptance and production.
 */
package app.config

enum class BuildEnvironment {
    DEVELOPMENT, ACCEPTANCE, PRODUCTION
}
