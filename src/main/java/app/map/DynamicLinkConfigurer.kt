/*
 * Fills in a dynamic link builder: it sets the target link parsed to a Uri and the domain prefix.
 * It also adds iOS parameters for the given bundle id, using a configuration block that sets
 * nothing further.
 */
package app.map

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.iosParameters

class DynamicLinkConfigurer(private val link: String, private val domainUriPrefix: String, private val bundleId: String) : (DynamicLink.Builder) -> Unit {
  override fun invoke(builder: DynamicLink.Builder) {
    builder.link = Uri.parse(link)
    builder.domainUriPrefix = domainUriPrefix
    // EmptyIosParamsConfigurer adds nothing, so the iOS parameters carry only the bundle id.
    builder.iosParameters(bundleId, EmptyIosParamsConfigurer)
  }

}
