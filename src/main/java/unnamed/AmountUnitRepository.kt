package unnamed

import com.lanredor.arktrader.data.model.GetAmountUnitsResponse
import retrofit2.Callback
import com.lanredor.arktrader.data.model.Unit as AmountUnit

/**
 * The gateway's amount units, as the last getAmountUnits answer left them. A symbol's amount is
 * counted in its unit, and the unit's factor turns it into the symbol's base amount.
 */
object AmountUnitRepository {
    @JvmField
    var units: ArrayList<AmountUnit> = ArrayList()

    /** The factor of the unit with this id, or null while units are not loaded or it is unknown. */
    @JvmStatic
    fun getMultiplier(unitId: Int): Double? = units.firstOrNull { it.unitId == unitId }?.unitFactor

    /** Asks the gateway for its amount units (getAmountUnits); AppUtils' answer handler keeps them in [units]. */
    @JvmStatic
    fun loadUnits() {
        @Suppress("UNCHECKED_CAST")
        ApiService.api.getAmountUnits().enqueue(AppUtils.typeZero as Callback<GetAmountUnitsResponse>)
    }
}
