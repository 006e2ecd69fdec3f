package unnamed;

/**
 * The provider of collections of items.
 */
public interface ItemsProvider {

    /**
     * Returns items for particular object.
     *
     * @param item Object to be processed to give a list of items.
     * @return Collection of items for object.
     */
    Iterable toItems(Object item);
}
