package unnamed

/**
 * Labels of a list of named values: SwitchedFunction1 case 10 turns index i into
 * "names[i]: values[i].displayName()". No recovered caller builds one yet.
 */
class EnumLabelFormatter(val names: List<String>, values: List<Labeled>) : ArrayList<EnumLabelFormatter.Labeled>(values) {
    /** A value that has a name to show. */
    interface Labeled {
        fun displayName(): String
    }
}
