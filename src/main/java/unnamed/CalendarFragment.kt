package unnamed

import com.lanredor.arktrader.view.fragment.BaseFragment
import java.util.Calendar

/**
 * The economic calendar page (ObjectFactory kind 17). Its date pickers (ClickDispatcher kinds 1
 * and 2) open on calendar's date; the second is bounded by fromDate ("yyyy-MM-dd HH:mm:ss", ""
 * when none is chosen).
 */
class CalendarFragment : BaseFragment() {
    val calendar: Calendar = Calendar.getInstance()
    var fromDate: String = ""
}
