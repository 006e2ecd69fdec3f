package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet of options (deal and mail actions, the extra-data switch); ClickDispatcher
 * dismisses it before running the chosen option.
 */
open class OptionsSheet : BottomSheetDialogFragment()
