/*
 * Immutable record of a host app's id, name, package and version details.
 */
package app.host

data class HostApp(
    val id: String,
    val name: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val buildInfo: String
)
