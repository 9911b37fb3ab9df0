/*
 * Contract for an object that converts itself into an Output model. The conversion may throw
 * encoding, date-parsing or JSON exceptions.
 */
package com.calralix.myhome.rent.infra.repositories

import java.io.UnsupportedEncodingException
import java.text.ParseException
import org.json.JSONException

interface ModelTranslatable<Output : Any> {
    @Throws(
        UnsupportedEncodingException::class,
        ParseException::class,
        JSONException::class
    )
    fun translate(): Output
}
