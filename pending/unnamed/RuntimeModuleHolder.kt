package unnamed

/**
 * Holds the module data of a reflected declaration container.
 */
abstract class RuntimeModuleHolder(container: ReflectionContainer) {

    val moduleData by SoftProperties.lazyValue(null, IndexedLambda(container, 20))
}
