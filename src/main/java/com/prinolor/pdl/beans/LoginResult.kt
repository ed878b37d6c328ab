/*
 * Holds a token and a User; only user is var and can be reassigned.
 */
package com.prinolor.pdl.beans

data class LoginResult(
    val token: String,
    var user: User
)
