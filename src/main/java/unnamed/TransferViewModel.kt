package unnamed

import androidx.lifecycle.ViewModel

/** The model the transfer screen (TransferMoneyFragment) is bound to; it keeps no state. */
class TransferViewModel : ViewModel()
