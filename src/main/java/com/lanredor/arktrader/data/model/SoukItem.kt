/*
 * Holds one marketplace item's price, charge and branch data, read from JSON by Gson under the
 * annotated names and passed between Android components as a Parcelable. Its currency is resolved
 * on demand: liveCurrency prefers the pending map entry, then a SymbolRepository lookup, then the
 * stored currency. Cart totals multiply a per-unit lot size and per-unit charges by itemCount,
 * with VAT added as a percentage of the charges. The branch helpers filter a caller-supplied
 * branch list by availableBranchesId and clamp selectedBranch into range before indexing it.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.global.SoukItemType
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.google.gson.annotations.SerializedName
import androidx.core.math.MathUtils
import unnamed.RedisConnectionManager

class SoukItem(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("itemName")
    val itemName: String = "",

    @SerializedName("itemCode")
    val itemCode: String = "",

    @SerializedName("itemDescription")
    val itemDescription: String = "",

    @SerializedName("itemImageURL")
    var itemImageURL: String = "",

    @SerializedName("currencyId")
    var currencyId: Int = 0,

    @SerializedName("itemVAT")
    var itemVAT: Double = 0.0,

    @SerializedName("itemPremium")
    var itemPremium: Double = 0.0,

    @SerializedName("itemDeliveryCharges")
    var itemDeliveryCharges: Double = 0.0,

    @SerializedName("itemMakingCharges")
    var itemMakingCharges: Double = 0.0,

    @SerializedName("itemWeight")
    var itemWeight: Double = 0.0,

    @SerializedName("itemPriceFactor")
    var itemPriceFactor: Double = 0.0,

    @SerializedName("itemIsEnabled")
    var itemIsEnabled: Boolean = true,

    @SerializedName("availableBranchesId")
    var availableBranchesId: IntArray = intArrayOf(1, 2), // ids of all available branches of an item

    @SerializedName("itemType")
    var itemType: SoukItemType = SoukItemType.TYPE_CATALOGUE,

    var itemCount: Int = 1, // number of this item in the cart

    var selectedBranch: Int = 0,

    var currency: Symbol = Symbol()
) : Parcelable {

    /**
     * Fields are written in constructor order, and CREATOR reads them back by position, so adding
     * or reordering a field needs the same change in both places. The boolean goes in as 1 or 0,
     * the enum by its name, and currency is written last through its own writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(itemName)
        dest.writeString(itemCode)
        dest.writeString(itemDescription)
        dest.writeString(itemImageURL)
        dest.writeInt(currencyId)
        dest.writeDouble(itemVAT)
        dest.writeDouble(itemPremium)
        dest.writeDouble(itemDeliveryCharges)
        dest.writeDouble(itemMakingCharges)
        dest.writeDouble(itemWeight)
        dest.writeDouble(itemPriceFactor)
        dest.writeInt(if (itemIsEnabled) 1 else 0)
        dest.writeIntArray(availableBranchesId)
        dest.writeString(itemType.name)
        dest.writeInt(itemCount)
        dest.writeInt(selectedBranch)
        currency.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoukItem> = object : Parcelable.Creator<SoukItem> {
            // The !! holds because writeToParcel only writes the non-null String fields. valueOf
            // throws if the stored name no longer matches a SoukItemType constant.
            override fun createFromParcel(source: Parcel): SoukItem {
                return SoukItem(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readInt() != 0,
                    source.createIntArray()!!,
                    SoukItemType.valueOf(source.readString()!!),
                    source.readInt(),
                    source.readInt(),
                    Symbol.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<SoukItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // --- Currency ---

    fun setCurrency() {
        // If the repository has no symbol for the id, currency keeps its old value.
        SymbolRepository.findSymbol(this.currencyId)?.let { currency = it }
    }

    /**
     * Returns the live [Symbol] for this item from the [RedisConnectionManager]
     * pending map, falling back to [SymbolRepository] and then to [currency].
     */
    fun liveCurrency(): Symbol {
        // The pending map is keyed by the decimal text of currencyId, so id 5 looks up "5".
        return RedisConnectionManager.pending[currencyId.toString()]
            ?: SymbolRepository.findSymbol(currencyId)
            ?: currency
    }

    /**
     * Loads [currency] from [SymbolRepository] when it is still unset
     * and [currencyId] is known.
     */
    fun ensureCurrency() {
        // A currency id of 0 counts as not yet loaded. A currencyId of 0 or below skips the lookup
        // entirely.
        if (currency.id == 0 && currencyId > 0) setCurrency()
    }

    // --- Item type display helpers ---

    fun isCartItem(): Boolean = itemType == SoukItemType.TYPE_CART

    /**
     * Clears cart state. The count becomes 0 and the branch index becomes 0.
     */
    fun prepareForCatalogueDisplay() {
        itemType = SoukItemType.TYPE_CATALOGUE
        itemCount = 0
        selectedBranch = 0
    }

    /**
     * The count is raised to at least 1. An item coming from the catalogue with count 0 enters the
     * cart as 1, so its totals are not zero.
     */
    fun prepareForCartDisplay() {
        ensureCurrency()
        itemType = SoukItemType.TYPE_CART
        if (itemCount < 1) itemCount = 1
    }

    /**
     * The result keeps the order of the given branches, not the order of availableBranchesId.
     * Listed ids with no matching branch are simply absent.
     */
    fun availableBranches(branches: List<com.lanredor.arktrader.data.model.Branch>): List<com.lanredor.arktrader.data.model.Branch> =
        branches.filter { availableBranchesId.contains(it.id) }

    fun branchNames(branches: List<com.lanredor.arktrader.data.model.Branch>): List<String> =
        availableBranches(branches).map { it.name }

    /**
     * selectedBranch is an index into the filtered list, not a branch id. With 3 branches, 5
     * becomes 2, -1 becomes 0, and an empty list gives 0.
     */
    fun normalizeSelectedBranch(branchCount: Int): Int {
        if (branchCount <= 0) {
            selectedBranch = 0
            return selectedBranch
        }
        selectedBranch = MathUtils.clamp(selectedBranch, 0, branchCount - 1)
        return selectedBranch
    }

    /**
     * This call also rewrites selectedBranch. If no branch matches, it falls back to the first raw
     * id in availableBranchesId, even though no branch has that id, and then to 0.
     */
    fun selectedBranchId(branches: List<com.lanredor.arktrader.data.model.Branch>): Int {
        val available = availableBranches(branches)
        normalizeSelectedBranch(available.size)
        return available.getOrNull(selectedBranch)?.id
            ?: available.firstOrNull()?.id
            ?: availableBranchesId.firstOrNull()
            ?: 0
    }

    /**
     * Returns an empty string when no supplied branch matches availableBranchesId.
     */
    fun selectedBranchName(branches: List<com.lanredor.arktrader.data.model.Branch>): String {
        val available = availableBranches(branches)
        normalizeSelectedBranch(available.size)
        return available.getOrNull(selectedBranch)?.name ?: ""
    }

    // --- Cart calculations ---

    fun lotsPerUnit(): Double =
        if (itemPriceFactor == 0.0) itemWeight else itemPriceFactor

    /**
     * The lot size is itemPriceFactor, or itemWeight when the factor is 0.0. For example, factor
     * 0, weight 2.5 and count 3 give 7.5.
     */
    fun totalLots(): Double =
        lotsPerUnit() * itemCount

    /**
     * Reads the live currency, so the result follows price updates in the pending map.
     */
    fun unitAskPrice(): Double =
        liveCurrency().askWithSpread * lotsPerUnit()

    fun totalMaking(): Double =
        itemMakingCharges * itemCount

    fun totalPremium(): Double =
        itemPremium * itemCount

    fun totalDelivery(): Double =
        itemDeliveryCharges * itemCount

    fun subtotalChargesBeforeVat(): Double =
        totalMaking() + totalPremium() + totalDelivery()

    /**
     * itemVAT is a percentage applied only to the charges, not to the ask price. For example, 200
     * in charges at VAT 5 gives 10.
     */
    fun totalVat(): Double =
        subtotalChargesBeforeVat() * itemVAT / 100.0

    /**
     * For example, making 50, premium 30 and delivery 20 with count 2 give a subtotal of 200, and
     * at VAT 5 the total is 210.
     */
    fun totalCharges(): Double =
        subtotalChargesBeforeVat() + totalVat()

    // --- Display helpers (view-independent) ---

    fun formattedUnitPrice(): String {
        // The live currency is fetched once, so the price and its formatting come from the same
        // symbol. A null result from formatPrice becomes an empty string.
        val c = liveCurrency()
        return c.formatPrice(c.askWithSpread * lotsPerUnit()) ?: ""
    }

    fun scriptName(): String = liveCurrency().name
}
