/*
 * Feeds a RecyclerView from a list of SoukItem rows. It picks a header, footer, simple detail row
 * or grid cart row from each item's itemType ordinal and the gccLayout flag. Full binds fill every
 * field and wire the click listeners, while the payload bind path refreshes only the price text or
 * the cart state. The adapter observes AccountObservable, and each notification marks every row
 * changed with the "price" payload, so prices are redrawn without a full rebind. Each bound price
 * TextView is also recorded in priceViews by position.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.SoukItem
import com.google.android.material.card.MaterialCardView
import com.osensetrader.osensetrader.R
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 * The view parameter is used only in init, to tie observer registration to whether the
 * RecyclerView is attached to a window.
 */
class SoukItemAdapter(
    val items: ArrayList<SoukItem>,
    view: RecyclerView,
    val listener: SoukCartListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),Observer {
    /**
     * Holds the price TextView last bound at each adapter position; gaps left when positions bind
     * out of order are padded with copies of the same view.
     */
    var priceViews = ArrayList<TextView>()
    init {
        val numbers = (1..100).toMutableList() as ArrayList<Int>
        priceViews.clear()
        // Registered at construction and again on each attach; java.util.Observable.addObserver
        // skips an observer that is already present, so the second call does not double the
        // notifications.
        AccountObservable.instance.addObserver(this)
        // Detaching removes the adapter so update stops posting changes while the list is off
        // screen, and reattaching restores it.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                AccountObservable.instance.addObserver(this@SoukItemAdapter)
            }

            override fun onViewDetachedFromWindow(v: View) {
                AccountObservable.instance.deleteObserver(this@SoukItemAdapter)
            }
        })
    }

    /**
     * Grows the list to position + 1 by appending the given view, then stores the view at
     * position. Example: with size 2 and position 4, the view is appended at indices 2, 3 and 4
     * and then set at 4; later binds of positions 2 or 3 overwrite those fillers.
     */
    private fun storePriceView(position: Int, view: TextView) {
        while (priceViews.size <= position) priceViews.add(view)
        priceViews[position] = view
    }
    /**
     * When true, simple rows hide both the price label and the currency name with GONE, so they
     * take no space.
     */
    var hideCurrencyName = false

    /**
     * Read only when a holder is created, so changing it affects only new holders. When set, item
     * types 1 and 2 use the grid card; when clear, type 2 has no layout at all.
     */
    var gccLayout = false




    companion object{
        @JvmStatic
        fun formatPrice(item: SoukItem): String {
            return (with(item.liveCurrency()){
                if (item.itemPriceFactor == 0.0) {
                    formatPrice(this.askWithSpread * item.itemWeight)
                } else {
                    formatPrice(this.askWithSpread * item.itemPriceFactor)
                }
            }) ?: ""
        }

    }

    override fun getItemCount(): Int = items.size

    // This method returns the view type for the item at the given position.
    // We use it to determine which type of ViewHolder to create.
    override fun getItemViewType(position: Int): Int {
        // Because the view type is the ordinal, reordering itemType's constants changes which
        // branch of onCreateViewHolder each item takes.
        return items[position].itemType.ordinal
    }

    // This method is called when RecyclerView needs a new ViewHolder to represent an item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the header, 3 the footer, 1 and 2 the grid card when gccLayout is set, and 1
        // the simple row otherwise. Type 2 without gccLayout, and any other value, throw
        // IllegalArgumentException.
        return when (viewType) {
            // Header row.
            0 ->
                HeaderViewHolder2(
                    AppStateHelper.inflateHeader(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )

            // Item rows: the grid layout when enabled, otherwise the list layout for type 1 only.
            1,
            2
                -> if (gccLayout) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.souk_item_gcc_grid, parent, false)
                // Bind the grid layout by hand and report the first view that is missing.
                var missingId = R.id.btn_add_to_cart
                // missingId is advanced before each lookup, so when one returns null and
                // return@lookup leaves the block, it still names the view that was not found.
                run lookup@{
                    val btnAddToCart =
                        ViewBindings.findChildViewById<View>(view, R.id.btn_add_to_cart) as TextView?
                            ?: return@lookup
                    missingId = R.id.btn_decrement
                    val btnDecrement =
                        ViewBindings.findChildViewById<View>(view, R.id.btn_decrement) as TextView?
                            ?: return@lookup
                    missingId = R.id.btn_increment
                    val btnIncrement =
                        ViewBindings.findChildViewById<View>(view, R.id.btn_increment) as TextView?
                            ?: return@lookup
                    missingId = R.id.img_thumb
                    val imgThumb =
                        ViewBindings.findChildViewById<View>(view, R.id.img_thumb) as ImageView?
                            ?: return@lookup
                    missingId = R.id.ll_quantity
                    val llQuantity =
                        ViewBindings.findChildViewById<View>(view, R.id.ll_quantity) as LinearLayout?
                            ?: return@lookup
                    missingId = R.id.tv_name
                    val tvName =
                        ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                            ?: return@lookup
                    missingId = R.id.tv_price
                    val tvPrice =
                        ViewBindings.findChildViewById<View>(view, R.id.tv_price) as TextView?
                            ?: return@lookup
                    missingId = R.id.tv_quantity
                    val tvQuantity =
                        ViewBindings.findChildViewById<View>(view, R.id.tv_quantity) as TextView?
                            ?: return@lookup
                    // Returning from the enclosing function inside the inline run skips the throw
                    // below; the cast requires the layout root to be a MaterialCardView.
                    return CartItemViewHolder2(
                        this,
                        SoukItemGccGridBinding(
                            view as MaterialCardView,
                            btnAddToCart,
                            btnDecrement,
                            btnIncrement,
                            imgThumb,
                            llQuantity,
                            tvName,
                            tvPrice,
                            tvQuantity
                        )
                    )
                }
                // Reached only after a failed lookup; the message uses the resource name of
                // missingId.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            } else if (viewType == 1) {
                SimpleItemViewHolder(
                    this,
                    ResetPasswordBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            } else {
                throw IllegalArgumentException("Invalid view type")
            }

            // Footer row.
            3 -> {
                FooterViewHolder(
                    FooterBinding.inflate(LayoutInflater.from(parent.context), parent).root
                )

            }
            // If the view type is something else, throw an exception.
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // This method is called to display data at the given position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the ViewHolder is a HeaderViewHolder, bind the header data to the ViewHolder.
        if (holder is HeaderViewHolder2) {
            // Only a header at position 0 is collapsed; a header item anywhere else in the list is
            // expanded.
            if (position == 0) {
                holder.setExpanded(false)
            } else {
                holder.setExpanded(true)
            }
            // If the ViewHolder is an ItemViewHolder, bind the item data to the ViewHolder.
        } else if (holder is SimpleItemViewHolder) {
            val item = items[position]
            val binding = holder.binding
            with(binding) {
                tvName.text = item.itemName
                tvDesc.text = item.itemDescription
                tvMakingCharges.text = item.itemMakingCharges.toString()
                tvPremium.text = item.itemPremium.toString()
                tvWeight.text = item.itemWeight.toString()
                tvVAT.text = item.itemVAT.toString()
                tvDelivery.text = item.itemDeliveryCharges.toString()
                priceCurrency.text = item.liveCurrency().name
                tvPrice.text = formatPrice(item)
                GlideImages.loadImage(imgThumb, item.itemImageURL)
                imgThumb.setOnClickListener(ImageClickListener(item, 1))
                // Only branches whose id is in availableBranchesId are offered, in
                // BranchRepository order, so selector indices refer to this filtered list, not to
                // the repository.
                val list =
                    BranchRepository.branches.filter { branch -> branch.id in item.availableBranchesId }
                val branchNames = list.map { it.name }
                branchSelector.setItems(branchNames)
                // An out-of-range saved index is not applied rather than failing; for example,
                // selectedBranch 3 with two names leaves the selector's default in place.
                if ((branchNames.size > item.selectedBranch))
                    branchSelector.setSelectedIndex(item.selectedBranch)
                // Writes the choice back to the item so a later rebind restores it; indices
                // outside the filtered list are ignored.
                branchSelector.setOnItemSelectedListener { _, index, _, _ ->
                    list.getOrNull(index)?.let {
                        item.selectedBranch = index
                    }
                }
                branchSelector.setOnClickListener(ActionClickListener3(item, branchNames, branchSelector, 0))
                // Must run before the direct priceViews assignment at the end of this block, which
                // indexes the list and would throw if the list had not yet been grown to this
                // position.
                holder.adapter.storePriceView(position, binding.tvPrice)
                // Determine the label for premium or discount based on the premium value
                val premiumLabel =
                    if (item.itemPremium < 0) AppUtils.getAppContext().getString(R.string.label_discount) else AppUtils.getAppContext().getString(
                        R.string.label_premium
                    )
                binding.tvPremiumLabel.text = premiumLabel

                // These four checks hide zero-valued charges with INVISIBLE rather than GONE, so
                // the row keeps its spacing. Each check also sets VISIBLE in its else branch
                // because a recycled holder keeps the previous item's visibility.
                if (item.itemMakingCharges == 0.0) {
                    binding.separator.visibility = View.INVISIBLE
                    binding.tvMakingCharges.visibility = View.INVISIBLE
                } else {
                    binding.separator.visibility = View.VISIBLE
                    binding.tvMakingCharges.visibility = View.VISIBLE
                }

                if (item.itemPremium == 0.0) {
                    binding.tvPremiumLabel.visibility = View.INVISIBLE
                    binding.tvPremium.visibility = View.INVISIBLE
                } else {
                    binding.tvPremiumLabel.visibility = View.VISIBLE
                    binding.tvPremium.visibility = View.VISIBLE
                }

                if (item.itemDeliveryCharges == 0.0) {
                    binding.separatorDelivery.visibility = View.INVISIBLE
                    binding.tvDelivery.visibility = View.INVISIBLE
                } else {
                    binding.separatorDelivery.visibility = View.VISIBLE
                    binding.tvDelivery.visibility = View.VISIBLE
                }

                if (item.itemVAT == 0.0) {
                    binding.separatorVAT.visibility = View.INVISIBLE
                    binding.tvVAT.visibility = View.INVISIBLE
                } else {
                    binding.separatorVAT.visibility = View.VISIBLE
                    binding.tvVAT.visibility = View.VISIBLE
                }
                binding.tvPriceLabel.apply {
                    if (holder.adapter.hideCurrencyName) {
                        visibility = View.GONE
                        priceCurrency.visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        priceCurrency.visibility = View.VISIBLE
                    }

                }
                binding.add.setOnClickListener(ItemActionListener(holder.adapter, item, 3))
                // Shows the selected branch name, or an empty string when selectedBranch is
                // outside the filtered list.
                binding.add.text = list.getOrNull(item.selectedBranch)?.name ?: ""
                // The position is captured at bind time, and the listener keeps it until this
                // holder is bound again.
                binding.cart.setOnClickListener(RecyclerClickListener(position, 6, this@SoukItemAdapter))
                priceViews[position] = binding.tvPrice
            }

        } else if (holder is CartItemViewHolder2) {
            // Grid rows give each button its own ItemActionListener code and leave quantity
            // display to bindCart, which the "cart" payload reruns on its own.
            val item = items[position]
            val binding = holder.binding
            with(binding) {
                tvName.text = item.itemName
                tvPrice.text = formatPrice(item)
                GlideImages.loadImage(imgThumb, item.itemImageURL)
                imgThumb.setOnClickListener(ImageClickListener(item, 0))
                holder.bindCart(item)
                btnIncrement.setOnClickListener(
                    ItemActionListener(holder.adapter, item, 1)
                )
                btnDecrement.setOnClickListener(
                    ItemActionListener(holder.adapter, item, 2)
                )
                btnAddToCart.setOnClickListener(
                    ItemActionListener(holder.adapter, item, 0)
                )
                holder.adapter.storePriceView(position, binding.tvPrice)
            }
        }
    }

    // Rebinds only the parts named by the "price" and "cart" payloads.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // If there are no payloads, just call the default onBindViewHolder method.
        if (payloads.isEmpty()) {
            // Empty payloads mean a full rebind was requested, so the two-argument overload does
            // all the work.
            onBindViewHolder(holder, position)
        } else {
            // Payloads are matched by equality against the strings "price" and "cart". Simple rows
            // react only to "price", and header and footer holders ignore payloads.
            val item = items[position]
            if (holder is SimpleItemViewHolder) {
                if (payloads.contains("price")) {
                    val binding = holder.binding
                    binding.tvPrice.text = formatPrice(item)
                    storePriceView(position, binding.tvPrice)
                }
            } else if (holder is CartItemViewHolder2) {
                if (payloads.contains("price")) {
                    val binding = holder.binding
                    binding.tvPrice.text = formatPrice(item)
                    storePriceView(position, binding.tvPrice)
                }
                // Only grid rows have cart state to refresh.
                if (payloads.contains("cart"))
                    holder.bindCart(item)
            }
        }
    }

    /**
     * Called by AccountObservable on any notification, whatever arg carries; the payload routes
     * each row through the partial bind above. Example: with five items, positions 0 to 4 all
     * receive "price", including header or footer rows, which ignore it.
     */
    override fun update(observable: Observable?, arg: Any?) {

        // An empty list sends no notification, so no zero-length range is posted.
        if (items.isEmpty()) return
        notifyItemRangeChanged(0, items.size, "price")
    }
}
