package unnamed

/** Kept in a dropdown row's tag, so a recycled row skips the view lookups. */
class ProxyServerItemHolder(val views: ProxyServerItemViews)
