package com.lanredor.arktrader.data.repository

/** What the app is signed in to, for display: "user @ company" of the last successful login. */
object ConnectionInfo {
    @JvmStatic
    var serverLabel: String = ""
}
