/*
 * Renders followed entries as cards showing a nickname, an underlined address, an average price or
 * a no-data state, and its change up or down. Click callbacks arrive through the constructor and
 * are attached to each row on every bind, so each listener always refers to the item currently
 * shown. Holders are recycled, so onBindViewHolder sets every colour, text and visibility on each
 * call. The card's blue or orange styling follows whether item.type equals MapUiState.Loading.
 * Edit mode, taken from item.isEdit, swaps the right-hand detail group for a remove button.
 */
package app.follow.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.community.model.MapUiState
import app.forum.follow.FollowUIModel
import app.ui.binding.AdapterFollowResultBinding
import com.privovio.realestate.R

class FollowResultAdapter(
    private val onItemClick: ((FollowUIModel) -> Unit)? = null,
    private val onRemoveClick: ((FollowUIModel) -> Unit)? = null,
    private val onCompareClick: ((String, MapUiState) -> Unit)? = null,
    private val onAddressClick: ((FollowUIModel) -> Unit)? = null
): ListAdapter<FollowUIModel, FollowResultAdapter.FollowResultViewHolder>(
    FollowResultDiffCallback() ) {
    class FollowResultViewHolder(
        val binding: AdapterFollowResultBinding,
        val onItemClick: ((FollowUIModel) -> Unit)?,
        val onRemoveClick: ((FollowUIModel) -> Unit)?,
        val onCompareClick: ((String, MapUiState) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * isEdit is part of the identity check, so switching edit mode makes each row a different
     * item, and DiffUtil removes and re-inserts it instead of updating it in place.
     */
    class FollowResultDiffCallback : DiffUtil.ItemCallback<FollowUIModel>() {
        override fun areContentsTheSame(
            oldItem: FollowUIModel,
            newItem: FollowUIModel
        ) = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: FollowUIModel,
            newItem: FollowUIModel
        ) = oldItem.id == newItem.id && oldItem.isEdit == newItem.isEdit
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder never invokes a callback with the
     * item it showed before.
     */
    override fun onBindViewHolder(holder: FollowResultViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }

        holder.binding.detailButton.setOnClickListener {
            onItemClick?.invoke(item)
        }

        holder.binding.addressTextView.setOnClickListener {
            onAddressClick?.invoke(item)
        }

        with( holder.binding.root.context ) {
            // The underline flag is OR-ed onto the existing flags, so repeated binds leave the
            // same result.
            holder.binding.addressTextView.paintFlags = holder.binding.addressTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            holder.binding.nicknameTextView.background =
                if (item.type == MapUiState.Loading) {
                    ContextCompat.getDrawable(this, R.drawable.shape_blue_gradient_rectangle)
                } else {
                    ContextCompat.getDrawable(this, R.drawable.shape_orange_gradient_rectangle)
                }
        }

        with(holder.binding) {
            // Both branches set the button background and the icon, so a recycled row never keeps
            // the other colour scheme.
            if (item.type == MapUiState.Loading) {
                detailButton.background =
                    root.context.getDrawable(R.drawable.shape_follow_info_blue_rectangle)
                typeImageView.setImageDrawable(root.context.getDrawable(R.drawable.icon_001))
            } else {
                detailButton.background =
                    root.context.getDrawable(R.drawable.shape_follow_info_orange_rectangle)
                typeImageView.setImageDrawable(root.context.getDrawable(R.drawable.icon_002))
            }
        }

        with(holder.binding) {
            nicknameTextView.text = item.nickname
            // Formats to one decimal place using the default locale, so 1234.56 becomes "1234.6",
            // and some locales show a comma as the decimal separator.
            averagePriceTextView.text = String.format("%.1f", item.pingPriceAverage)

            // An average of exactly 0.0 counts as no data. INVISIBLE keeps the price views' space
            // in the layout, while the no-data group switches between VISIBLE and GONE.
            if (item.pingPriceAverage == 0.0) {
                averagePriceTextView.visibility = View.INVISIBLE
                averageTitleTextView.visibility = View.INVISIBLE
                noDataGroup.visibility = View.VISIBLE
            } else {
                averagePriceTextView.visibility = View.VISIBLE
                averageTitleTextView.visibility = View.VISIBLE
                noDataGroup.visibility = View.GONE
            }
            addressTextView.text = item.address
            // This is reset to VISIBLE on every bind because the zero-discrepancy branch below
            // hides it, and a reused holder would otherwise stay hidden.
            compareLinearLayout.visibility = View.VISIBLE
            isNewTextView.visibility = if (item.isNew) View.VISIBLE else View.GONE
            // removeButton and rightGroupDetail get opposite visibility from isEdit, so only one
            // of them shows at a time.
            removeButton.visibility = if (item.isEdit) View.VISIBLE else View.GONE
            removeButton.setOnClickListener {
                onRemoveClick?.invoke(item)
            }

            rightGroupDetail.visibility = if (item.isEdit) View.GONE else View.VISIBLE
        }

        val discrepancy = item.discrepancy

        // The sign of discrepancy picks the colours and the text. Positive uses color_ce4646 and
        // map_info_up. Exactly 0.0 uses dark_blue and hides the compare row. Negative, and NaN,
        // which fails both tests, falls to color_568a62 and map_info_down.
        if (discrepancy > 0) {
            //up
            with(holder.binding.root.context) {
                holder.binding.averageTitleTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.color_ce4646
                ))

                holder.binding.averagePriceTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.color_ce4646
                ))

                holder.binding.upDownTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.color_ce4646
                ))
                holder.binding.upDownTextView.text =
                    getString(R.string.map_info_up).format(
                        discrepancy
                    )
            }
        } else if (discrepancy == 0.0){
            with(holder.binding.root.context) {
                holder.binding.averageTitleTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.dark_blue
                ))

                holder.binding.averagePriceTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.dark_blue
                ))

                // upDownTextView keeps whatever text and colour it had from an earlier bind, but
                // it stays unseen because its whole compare row is hidden.
                holder.binding.compareLinearLayout.visibility = View.GONE
            }
        } else {
            with(holder.binding.root.context) {
                holder.binding.averageTitleTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.color_568a62
                ))

                holder.binding.averagePriceTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.color_568a62
                ))
                holder.binding.upDownTextView.setTextColor(ContextCompat.getColor(this,
                    R.color.color_568a62
                ))
                holder.binding.upDownTextView.text =
                    getString(R.string.map_info_down).format(
                        ( 0 - discrepancy)
                    )
            }
        }
    }

    /**
     * The cast throws ClassCastException if the layout root is not a CardView. Every listed id
     * must exist in adapter_follow_result or requireView throws, naming the missing resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_follow_result, parent, false)

        // Looks up a view of the layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return FollowResultViewHolder(
            binding = AdapterFollowResultBinding(
                root = view as CardView,
                addressTextView = requireView(R.id.address_textView),
                averageNoDataPriceTextView = requireView(R.id.average_no_data_price_textView),
                averageNoDataTitleTextView = requireView(R.id.average_no_data_title_textView),
                averagePriceTextView = requireView(R.id.average_price_textView),
                averageTitleTextView = requireView(R.id.average_title_textView),
                centerGuideline = requireView(R.id.center_guideline),
                compareLinearLayout = requireView(R.id.compare_linearLayout),
                contentBarrier = requireView(R.id.content_barrier),
                detailButton = requireView(R.id.detail_button),
                isNewTextView = requireView(R.id.is_new_textView),
                nicknameTextView = requireView(R.id.nickname_textView),
                noDataGroup = requireView(R.id.no_data_group),
                removeButton = requireView(R.id.remove_button),
                rightGroupDetail = requireView(R.id.right_group_detail),
                typeImageView = requireView(R.id.type_imageView),
                upDownTextView = requireView(R.id.up_down_textView)
            ),
            onItemClick, onRemoveClick, onCompareClick
        )
    }
}
