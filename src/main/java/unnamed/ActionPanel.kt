package unnamed

/**
 * A panel whose button runs one action (ActionClickListener2 case 6).
 */
interface ActionPanel {
    fun performAction()
}
