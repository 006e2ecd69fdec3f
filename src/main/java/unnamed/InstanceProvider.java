package unnamed;

/**
 * Supplies an instance on request, like a dependency-injection provider: each implementer builds
 * or returns the object its kind stands for (ViewHolderAdapter a ContextComponent, Dispatcher a
 * MetadataRegistry, ProxyCallbackHolder the executor, AppStateHelper a backend registry or event
 * runtime).
 */
public interface InstanceProvider {
    Object get();
}
