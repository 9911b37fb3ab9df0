/*
 * Contract for translating an Input value into an Output entity; translation may throw
 * UnsupportedEncodingException.
 */
package com.calralix.myhome.rent.infra.repositories

import java.io.UnsupportedEncodingException

interface EntityTranslatable<Input : Any, Output : Any> {
    @Throws(UnsupportedEncodingException::class)
    fun translate(model: Input): Output
}
