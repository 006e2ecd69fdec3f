package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet of options (the deals header menu, deal and mail actions, the extra-data switch);
 * ClickDispatcher dismisses it before running the chosen option.
 */
open class OptionsSheet(context: Context, theme: Int) : BottomSheetDialog(context, theme)
