/*
 * Compares the view model's filterState with the stored map filter by each field's int value; any
 * difference sets the confirm flag and saves the filter, otherwise clears the flag.
 */
package app.filter.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilterViewModel.ConfirmClickRoutine() {
    val filterItem = filterState
    val userItem = userUseCase.getMapFilter()

    // The filter is saved only when any value differs from the stored one.
    when (!((userItem.buildState?.value == filterItem.buildState?.value)
            && (userItem.buildAge?.value == filterItem.buildAge?.value)
            && (userItem.buildFloor.value == filterItem.buildFloor.value)
            && (userItem.parkSpace.value == filterItem.parkSpace.value)
            && (userItem.specialTrans.value == filterItem.specialTrans.value))
    ) {
        true -> {
            // The flag is set before the save runs on the IO dispatcher.
            confirmMutable.value = true
            withContext(Dispatchers.IO) {
                userUseCase.saveMapFilter(filterState)
            }
        }
        else -> confirmMutable.value = false
    }
}
