package unnamed

import com.lanredor.arktrader.data.repository.SymbolRepository

/**
 * The symbols the user has chosen, as ids. They are saved joined with "|"; entries that are not
 * numbers are skipped.
 */
object SymbolStore {
    @JvmStatic
    fun getSelectedSymbolIds(): List<Int> =
        SymbolRepository.getSavedSymbolIds().split("|").mapNotNull { it.trim().toIntOrNull() }
}
