/*
 * Library roles R8 had merged into unnamed.AddCashCallback (variant 1: Kotlin's class-header
 * holder, a KotlinClassHeader.Kind with its metadata version). They are the Kotlin library's own
 * classes again; the merged text is kept here as it was.
 */
package unnamed;

final class AddCashCallbackLibraryRoles {
    /**
     * The variant field is always 1 here. The trailing int parameter is stored in mode, and kind
     * must not be null.
     */
    public AddCashCallback(KotlinClassHeader$Kind kind, JvmMetadataVersion version, String[] strArr, String[] strArr2, String[] strArr3, String str, int variant) {
        this.variant = 1;
        KotlinIntrinsics.checkNotNullParameter(kind, "kind");
        this.activity = kind;
        this.view = version;
        this.accountId = strArr;
        this.currency = strArr2;
        this.quantity = strArr3;
        this.amount = str;
        this.mode = variant;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (variant) {
            case 1:
                // The header variant prints its kind and version. The add-cash variant keeps
                // Object's default.
                return ((KotlinClassHeader$Kind) this.activity) + " version=" + ((JvmMetadataVersion) this.view);
            default:
                return super.toString();
        }
    }
}
