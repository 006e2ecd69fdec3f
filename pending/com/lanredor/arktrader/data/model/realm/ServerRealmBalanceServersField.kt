/*
 * Wraps ServerRealm::balanceServers, a RealmList of BalanceServer, as a KMutableProperty1 that
 * forwards get and set.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

import unnamed.RealmList

private object ServerRealmBalanceServersField :
    KMutableProperty1<ServerRealm, RealmList<BalanceServer>> by ServerRealm::balanceServers
