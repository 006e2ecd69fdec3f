/*
 * Wraps the String property quotesOnlyUsers of ServerRealm as a delegating object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmQuotesOnlyUsersField :
    KMutableProperty1<ServerRealm, String> by ServerRealm::quotesOnlyUsers
