package unnamed;

import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.SoukItem;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares one field of the elements; the kind fixes the element type and the field, so elements
 * of another type throw ClassCastException.
 * 2: History by date-time, oldest first (the last closed deal of a position is its close).
 * 12: NetDeal by symbol name. 16: Symbol by name. 18: SoukItem by currency id (the souk's
 * tie-breakers in MultiComparator follow). 21: trade book items by time, newest first.
 */
public final class FieldComparator implements Comparator {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object l, Object r) {
        switch (kind) {
            case 2:
                return ComparisonsKt.compareValues(((History) l).getDateTime(), ((History) r).getDateTime());
            case 12:
                return ComparisonsKt.compareValues(((NetDeal) l).getSymbolName(), ((NetDeal) r).getSymbolName());
            case 16:
                return ComparisonsKt.compareValues(((Symbol) l).getName(), ((Symbol) r).getName());
            case 18:
                return ComparisonsKt.compareValues(((SoukItem) l).getCurrencyId(), ((SoukItem) r).getCurrencyId());
            default:
                return ComparisonsKt.compareValues(((TradeBookDisplayItem) r).getSortTimeMillis(), ((TradeBookDisplayItem) l).getSortTimeMillis());
        }
    }
}
