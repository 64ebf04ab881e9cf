/*
 * A closed set of map screen states: loading, idle or dismissed, none of which carries data.
 */
package app.community.model

sealed class MapUiState {

    object Loading : MapUiState()

    object Idle : MapUiState()

    object Dismissed : MapUiState()
}
