package com.lanredor.arktrader.view

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.AlertConditionType
import com.lanredor.arktrader.data.global.AlertPriceType
import com.lanredor.arktrader.data.global.AlertPriceTypePhysical
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.response.NewPriceAlertResponse
import com.lanredor.arktrader.data.model.response.UpdatePriceAlertResponse
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.osensetrader.osensetrader.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiService
import unnamed.ClickDispatcher
import unnamed.PriceAlertCallback
import unnamed.PriceAlertListener
import java.math.BigDecimal

/**
 * Adds or edits a price alert for a symbol (extras "SymbolId" and "AlertActionType": 0 adds a new
 * alert, 1 edits the alert of extras "AlertId", "SymbolType", "AlertConditionType", "Price" and
 * "Enable"). The alert watches the bid or the ask
 * (sell or buy on physical accounts) for rising above or falling below its price; the price starts
 * at the watched price of the symbol. Its plus buttons step the price field up (ClickDispatcher
 * kind 0), the minus button down. Save sends createPriceAlert (answered through
 * PriceAlertCallback) or updatePriceAlert and closes once the gateway took it; a refusal is shown.
 */
class AddAlertActivity : BaseActivity() {

    lateinit var symbol: Symbol
    /** The alert being edited; null when adding one. */
    var alert: Alert? = null
    lateinit var priceTypeSpinner: MaterialSpinner
    lateinit var conditionSpinner: MaterialSpinner
    lateinit var priceEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alert)
        symbol = SymbolRepository.findSymbol(intent.getIntExtra("SymbolId", 0)) ?: run { finish(); return }
        if (intent.getIntExtra("AlertActionType", 0) == 1) {
            alert = Alert(
                id = intent.getIntExtra("AlertId", 0),
                currency = symbol,
                symbolType = intent.getIntExtra("SymbolType", 1),
                alertConditionType = intent.getIntExtra("AlertConditionType", 1),
                price = intent.getDoubleExtra("Price", 0.0),
                enable = intent.getBooleanExtra("Enable", true)
            )
        }

        findViewById<TextView>(R.id.toolbar_title)!!.setText(if (alert == null) R.string.add_alert else R.string.update_alert)
        findViewById<TextView>(R.id.tv_symbol)!!.text = symbol.name
        priceTypeSpinner = findViewById<MaterialSpinner>(R.id.spinner_priceType)!!
        conditionSpinner = findViewById<MaterialSpinner>(R.id.spinner_condition)!!
        priceEdit = findViewById<EditText>(R.id.et_price)!!
        // index 0 is symbolType 1 (bid / sell), index 1 symbolType 2 (ask / buy)
        priceTypeSpinner.setItems(
            if (AppContext.instance.account.isPhysical) AlertPriceTypePhysical.entries.map { it.label }
            else AlertPriceType.entries.map { it.label }
        )
        // index 0 is condition 1 (greater), index 1 condition 2 (less)
        conditionSpinner.setItems(AlertConditionType.entries.map { it.label })

        val current = alert
        if (current != null) {
            priceTypeSpinner.selectedIndex = if (current.symbolType == 1) 0 else 1
            conditionSpinner.selectedIndex = if (current.alertConditionType == 1) 0 else 1
            priceEdit.setText(AppContext.formatPrice(current.price, symbol).replace(",", ""))
        } else {
            priceEdit.setText(AppContext.formatPrice(symbol.bidWithSpread, symbol).replace(",", ""))
        }

        findViewById<ImageButton>(R.id.bPriceAdd)!!.setOnClickListener(ClickDispatcher(0, this, priceEdit))
        findViewById<ImageButton>(R.id.bPriceMinus)!!.setOnClickListener { stepValue(priceEdit, false) }
        findViewById<Button>(R.id.bSubmit)!!.setOnClickListener { submit() }
    }

    /** Steps the field by one unit, up when increase is true; an empty field starts at 0. */
    fun stepValue(field: EditText, increase: Boolean) {
        val current = field.text.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        val next = if (increase) current.add(BigDecimal.ONE) else current.subtract(BigDecimal.ONE)
        field.setText(next.max(BigDecimal.ZERO).toPlainString())
    }

    /** Sends the alert when its price is above zero; otherwise the price field shows why not. */
    fun submit() {
        val price = priceEdit.text.toString().replace(",", "").toDoubleOrNull()
        if (price == null || price <= 0.0) {
            priceEdit.error = getString(R.string.alert_price_required)
            return
        }
        val form = DataModel.PriceAlertForm(
            id = alert?.id ?: 0,
            userId = AppContext.instance.userId.toIntOrNull() ?: 0,
            currencyId = symbol.id,
            symbolType = priceTypeSpinner.selectedIndex + 1,
            alertConditionType = conditionSpinner.selectedIndex + 1,
            price = price,
            enable = alert?.enable ?: true
        )
        showLoading()
        if (alert == null) {
            ApiService.api.createPriceAlert(DataModel.NewPriceAlertRequestModel(listOf(form)))
                .enqueue(PriceAlertCallback(listener) as Callback<NewPriceAlertResponse>)
        } else {
            ApiService.api.updatePriceAlert(DataModel.UpdatePriceAlertRequestModel(listOf(form)))
                .enqueue(object : Callback<UpdatePriceAlertResponse> {
                    override fun onResponse(call: Call<UpdatePriceAlertResponse>, response: Response<UpdatePriceAlertResponse>) {
                        if (response.code() == 200 || response.code() == 201) listener.onSuccess("")
                        else AppContext.instance.handleErrorBody(response.errorBody()?.string(), listener)
                    }

                    override fun onFailure(call: Call<UpdatePriceAlertResponse>, t: Throwable) = listener.onError(t)
                })
        }
    }

    /** The saved alert closes the screen; a refusal (shown already) or failure keeps it open. */
    val listener = object : PriceAlertListener {
        override fun onSuccess(alerts: String) {
            hideLoading()
            showMessage(getString(R.string.alert_saved))
            finish()
        }

        override fun onMessage(message: String) {
            hideLoading()
        }

        override fun onError(t: Throwable) {
            hideLoading()
            AppContext.instance.handleError(t, null)
        }
    }
}
