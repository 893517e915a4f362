/*
 * Turns an android.resource URI that names a resource by type and name into the form that uses its
 * numeric id, looking the id up in the target package's resources. Any other URI gives null.
 */
package a_plugin

import android.net.Uri

public class AndroidResourceUriResolver : UriResolver {
    override fun resolve(
        uri: Uri,
        context: ResolverContext,
    ): Uri? {
        with(uri) {
            if (scheme != "android.resource" || authority.isNullOrBlank() || pathSegments.size != 2) {
                return null
            }
        }
        val packageName = uri.authority ?: ""
        val id = context.context.packageManager.getResourcesForApplication(packageName).getIdentifier(
            uri.pathSegments[1],
            uri.pathSegments[0],
            packageName
        )
        // getIdentifier returns 0 when no such resource exists, so check throws
        // IllegalStateException instead of building a URI with id 0.
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("android.resource://$packageName/$id")
    }
}
