package com.lanredor.arktrader.data.api

/** A refused login: the server's message and, when it sent one, its error code. */
class LoginException(message: String, val errorCode: String?) : Exception(message)
