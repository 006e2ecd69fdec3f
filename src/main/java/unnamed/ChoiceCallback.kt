package unnamed

/** Told of a rating given in FiveStarsDialog; the dialog only checks whether one is set. */
interface ChoiceCallback
