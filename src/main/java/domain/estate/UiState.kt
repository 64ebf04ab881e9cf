/*
 * Closed set of screen states: idle, loading, an error carrying a message, and finished.
 */
package domain.estate

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class DefaultError(val errorMessage: String) : UiState()
    object Finished : UiState()
}
