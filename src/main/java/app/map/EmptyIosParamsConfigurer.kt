/*
 * A configuration block for iOS link parameters that makes no changes to the builder.
 */
package app.map

import com.google.firebase.dynamiclinks.DynamicLink

internal object EmptyIosParamsConfigurer : (DynamicLink.IosParameters.Builder) -> Unit {
  override fun invoke(
      builder: DynamicLink.IosParameters.Builder
  ) {
    //Do nothing
  }

}
