package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

/**
 * Wraps ServerRealm's Boolean simpleSignup as a file-private mutable property object.
 */
private object ServerRealmSimpleSignupField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::simpleSignup
