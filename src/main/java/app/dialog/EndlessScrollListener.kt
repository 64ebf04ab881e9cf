package app.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A recycler view scroll listener which will allow us to perform 'endless' scrolling.
 */
abstract class EndlessScrollListener(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * The total number of items in the dataset after the last load
     */
    var previousTotal = 0
    var visibleItemCount = 0
    var childCount = 0
    var totalItemCount = 0
    /**
     * Starts true, so no page is requested until the list first holds items.
     */
    var loading = true
    /**
     * The minimum amount of items to have below your current scroll position
     * before loading more.
     */
    val visibleThreshold = 5
    /**
     * Starts at 1, so the first loadMore call receives page 2.
     */
    var currentPage = 1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // determine the number of visible items and the total number of items
        childCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        visibleItemCount = layoutManager.findFirstVisibleItemPosition()

        // If the dataset shrank, start counting from zero again.
        if (previousTotal > totalItemCount) {
            previousTotal = 0
        }

        // If we are currently loading data and the total item has already increased then we know we've loaded
        // all the new data and we need to update the home state.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // The 'automatic' part of the endless scrolling. It detects that the user has scrolled as far as the
        // current threshold and iterates the page and asks to load more data.
        if (!loading && (totalItemCount - childCount) <= (visibleItemCount + visibleThreshold)) {
            currentPage += 1

            loadMore(currentPage)
            // Stays true until totalItemCount grows past previousTotal. A load that adds nothing
            // stops further requests.
            loading = true
        }

        // Called on every scroll callback, not only when the state changes.
        if (visibleItemCount == 0) {
            onNoVisibleItems()
        } else {
            onVisibleItems()
        }
    }

    /**
     * Load more data.
     *
     * @param page The page that we need to load next.
     */
    abstract fun loadMore(page: Int)

    open fun onVisibleItems() {

    }

    open fun onNoVisibleItems() {

    }
}
