/*
 * Immutable value record of a purchase event name, amount and optional currency, with equality,
 * hashing and a readable string all built from the three fields.
 */
package unnamed;

import java.util.Currency;

public final class InAppPurchase
{
    public final String eventName;
    public final double amount;
    public final Currency currency;
    
    public InAppPurchase(final String eventName, final double amount, final Currency currency) {
        // Only eventName is checked; currency may be null, and hashCode treats that case
        // separately.
        Checks.checkNotNullParameter(eventName, "eventName");
        this.eventName = eventName;
        this.amount = amount;
        this.currency = currency;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InAppPurchase)) {
            return false;
        }
        final InAppPurchase inAppPurchase = (InAppPurchase)o;
        if (!Checks.areEqual(this.eventName, inAppPurchase.eventName)) {
            return false;
        }
        // Double.compare rather than == makes NaN amounts equal to each other and keeps 0.0 and
        // −0.0 apart.
        if (Double.compare(this.amount, inAppPurchase.amount) != 0) {
            return false;
        }
        if (!Checks.areEqual(this.currency, inAppPurchase.currency)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        final int n = this.eventName.hashCode() * 31;
        final int n2 = StringUtils.combineHash(this.amount, n, 31);
        // A null currency adds 0 to the hash.
        return (this.currency == null ? 0 : this.currency.hashCode()) + n2;
    }
    
    @Override
    public final String toString() {
        return "InAppPurchase(eventName=" + this.eventName + ", amount=" + this.amount + ", currency=" + this.currency + ")";
    }
}
