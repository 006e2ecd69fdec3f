package unnamed

import androidx.lifecycle.ViewModel

/** The reports menu's view model; the menu keeps no state of its own. */
class ReportsViewModel : ViewModel()
