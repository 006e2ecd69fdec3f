package unnamed

import com.lanredor.arktrader.data.model.Candle

/** The candles of the last chart request (ApiCallback type 0), read when the chart is drawn. */
object CandleCache {
    @JvmField
    val candles: ArrayList<Candle> = ArrayList()
}
