/*
 * Supplies an order submission as a no-argument function. On invoke it reads a CallResult from the
 * holder's value, puts the current quote info and the settings defaults into copies of the stored
 * OrderParams, and submits the request with them. The holder value is read at invoke time, not at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class OrderSubmitFunction implements Function0 {
    public final NumberVsNumberView holder;
    public final OrderRequest request;
    public final OrderParams orderParams;
    public final QuoteSource quoteSource;
    public final SettingsSource settings;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CallResult callResult = (CallResult) this.holder.value;
        ClassifierDescriptor descriptor = this.quoteSource.getDescriptor();
        // With no descriptor, a null quote info goes into the first copy.
        QuoteInfo quoteInfo = descriptor != null ? descriptor.getQuoteInfo() : null;
        // 31 and 59 are the default-argument masks of the copy calls
        OrderParams params = OrderParams.copy$default(OrderParams.copy$default(this.orderParams, null, false, null, quoteInfo, 31), null, this.settings.getDefaults(), null, null, 59);
        return callResult.submit(this.request, params);
    }

    public OrderSubmitFunction(NumberVsNumberView numberVsNumberView, OrderRequest orderRequest, OrderParams orderParams, QuoteSource quoteSource, SettingsSource settingsSource) {
        this.holder = numberVsNumberView;
        this.request = orderRequest;
        this.orderParams = orderParams;
        this.quoteSource = quoteSource;
        this.settings = settingsSource;
    }
}
