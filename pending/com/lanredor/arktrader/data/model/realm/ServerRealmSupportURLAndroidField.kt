package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

/**
 * Forwards reads and writes of supportURLAndroid to the ServerRealm property reference.
 */
private object ServerRealmSupportURLAndroidField :
    KMutableProperty1<ServerRealm, String> by ServerRealm::supportURLAndroid
