package unnamed

import com.lanredor.arktrader.view.fragment.StatementFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * What a date-range picker's chosen period does; kind 0: the classic statement (StatementFragment)
 * loads that period. The selection is the picker's pair of days (UTC midnights, as
 * MaterialDatePicker gives them); the period runs from the first day's 00:00:00 to the last day's
 * 23:59:59.
 */
class DateRangeCallback(val fragment: StatementFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(selection: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val days = selection as androidx.core.util.Pair<Long, Long>
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val from = day.format(days.first) + " 00:00:00"
        val to = day.format(days.second) + " 23:59:59"
        fragment.viewModel.loadStatement(from, to)
        return Unit
    }
}
