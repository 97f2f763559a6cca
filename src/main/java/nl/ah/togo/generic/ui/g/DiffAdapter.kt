package nl.ah.togo.generic.ui.g

import android.os.Handler
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayDeque

abstract class DiffAdapter<S, T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    private var recyclerView: RecyclerView? = null
    /**
     * Lists waiting for a diff, newest first, because push adds at the front.
     */
    private val pendingLists: ArrayDeque<List<S>> = ArrayDeque()

    var items: MutableList<S> = ArrayList()
        private set

    // Applies a finished diff, then diffs only the newest of the lists submitted meanwhile
    private fun applyDiffResult(newList: List<S>, result: DiffUtil.DiffResult) {
        // This drops the finished list, so only lists submitted during the diff remain.
        pendingLists.removeLastOccurrence(newList)
        replaceItems(newList, result)
        if (pendingLists.size > 0) {
            // pop takes the newest list. The older waiting lists are discarded because the newest
            // one supersedes them.
            val nextUpdate: List<S> = pendingLists.pop()
            pendingLists.clear()
            calculateDiffAsync(nextUpdate)
        }
    }

    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    private fun calculateDiffAsync(newList: List<S>) {
        // This copy is a snapshot, so the background diff doesn't see items change while it runs.
        val oldList: List<S> = ArrayList(items)
        // The Handler binds to the calling thread's Looper, so the result is applied on that
        // thread. It must be created on a thread that has a Looper.
        val handler = Handler()
        Thread(DiffTask(oldList, newList, handler)).start()
    }

    /**
     * Subclasses need to provide an implementation of how we determine if an item has the same id or not.
     * This would typically be done by calling `id() === id()` on the pojo, but could also be done through a position
     * in the list if the models are not containing any ids (or if you don't mind dropping changes which happen to
     * them).
     *
     * @param oldItem The item from the old list
     * @param newItem The item in the new list
     * @return Boolean on whether the items have the same id
     */
    abstract fun areItemsTheSame(oldItem: S, newItem: S): Boolean

    /**
     * Subclasses need to provide an implementation on how we check if two items are the same. This would typically
     * just be done by implementing `equals()` on the pojo.
     *
     * @param oldItem The item from the old list (having the same id as newItem
     * @param newItem The item in the new list (having the same id as oldItem
     * @return Boolean on whether the items are equal to each other
     */
    abstract fun areContentsTheSame(oldItem: S, newItem: S): Boolean

    fun submitList(newList: MutableList<S>) {
        // With nothing shown there is nothing to diff, so a copy of the caller's list is taken as
        // is.
        if (items.isEmpty()) {
            items = ArrayList(newList)
            scrollToTop()
            notifyDataSetChanged()
        } else {
            pendingLists.push(newList)
            // A diff is already running. This list waits and is picked up when that diff finishes.
            if (pendingLists.size > 1) return
            calculateDiffAsync(newList)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun replaceItems(newItems: List<S>, result: DiffUtil.DiffResult) {
        // The notifications and the content swap happen in one call on the Handler's thread, so no
        // layout pass sees one without the other.
        result.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(newItems)
    }

    inner class DiffCallback(private val oldItems: List<S>, private val newItems: List<S>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@DiffAdapter.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@DiffAdapter.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }
    }

    private inner class DiffTask(private val oldList: List<S>, private val newList: List<S>, private val handler: Handler) :
        Runnable {

        override fun run() {
            val diffCallback = DiffCallback(oldList, newList)
            // This runs on a worker thread because calculateDiff can take long on large lists.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The result is passed back to the thread that created the handler.
            handler.post(DiffDispatchTask(diffResult))
        }

        private inner class DiffDispatchTask(private val diffResult: DiffUtil.DiffResult) : Runnable {

            override fun run() {
                applyDiffResult(newList, diffResult)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
