package unnamed

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.cursoradapter.widget.CursorAdapter

/*
 * Stands in for AppCompat's SearchView suggestions adapter (androidx.appcompat.widget.SuggestionsAdapter,
 * package-private, so no served package exposes it). ListFilter's suggestion branch, merged from
 * cursoradapter's CursorFilter, reads the search view it is anchored to. Nothing in the app builds one.
 */
abstract class SuggestionCursorAdapter(context: Context, c: Cursor?, autoRequery: Boolean) :
    CursorAdapter(context, c, autoRequery) {
    /** The search view whose suggestions this adapter shows. */
    var anchorView: View? = null
}
