package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

/**
 * Exposes ServerRealm's String supportURL through a named KMutableProperty1 object by delegation.
 */
private object ServerRealmSupportURLField :
    KMutableProperty1<ServerRealm, String> by ServerRealm::supportURL
