package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * Saved symbols. Its callers only query, delete and copy whole objects, so it declares no field
 * of its own yet.
 */
open class SymbolRealm : RealmObject
