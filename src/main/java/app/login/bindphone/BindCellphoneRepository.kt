/*
 * Bundles the profile web service with a coroutine dispatcher, defaulting to Dispatchers.IO, for
 * the bind-cellphone actions.
 */
package app.login.bindphone

import com.privovio.backend2.profile.service.ProfileWeb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class BindCellphoneRepository(
    val profileWeb: ProfileWeb,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
)
