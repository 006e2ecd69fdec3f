// Part of the stand-in for the KsPrefs library (see com/cioccarellia/ksprefs/KsPrefs.kt).
package com.cioccarellia.ksprefs.config

import com.cioccarellia.ksprefs.config.model.AutoSavePolicy
import com.cioccarellia.ksprefs.config.model.CommitStrategy

class KspConfig {
    var encryptionType: EncryptionType = EncryptionType.PlainText()
    var autoSave: AutoSavePolicy = AutoSavePolicy.AUTOMATIC
    var commitStrategy: CommitStrategy = CommitStrategy.APPLY
}

sealed class EncryptionType {
    class PlainText : EncryptionType()
}
