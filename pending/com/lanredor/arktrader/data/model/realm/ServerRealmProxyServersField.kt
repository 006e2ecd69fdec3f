/*
 * Forwards get and set for the RealmList of ProxyServer held in ServerRealm::proxyServers.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

import unnamed.RealmList

private object ServerRealmProxyServersField :
    KMutableProperty1<ServerRealm, RealmList<ProxyServer>> by ServerRealm::proxyServers
