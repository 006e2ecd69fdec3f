/*
 * Wraps ServerRealm's non-null String loginUsernamePlaceholder as a mutable property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmLoginUsernamePlaceholderField :
    KMutableProperty1<ServerRealm, String> by ServerRealm::loginUsernamePlaceholder
