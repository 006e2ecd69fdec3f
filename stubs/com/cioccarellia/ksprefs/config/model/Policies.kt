// Part of the stand-in for the KsPrefs library (see com/cioccarellia/ksprefs/KsPrefs.kt). Only the
// values the app selects are here.
package com.cioccarellia.ksprefs.config.model

enum class AutoSavePolicy { AUTOMATIC }

enum class CommitStrategy { APPLY }
