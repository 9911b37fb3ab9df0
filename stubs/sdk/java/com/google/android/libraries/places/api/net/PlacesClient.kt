// Stand-in for Google Places' client, requests and responses (the served SDK needs a key and Google's
// servers): predictions and places come from the stand-in server (stub.server.url /places/...), computed
// from its station and city data.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import stubs.sdk.StubHttp

class PlacesClient internal constructor() {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        StubHttp.async {
            val predictions = if (request.countries.isNotEmpty() && request.countries.none { it.equals("JP", true) }) {
                emptyList()
            } else {
                Gson().fromJson(StubHttp.call("/places/autocomplete?input=" + URLEncoder.encode(request.query ?: "", "UTF-8"), null),
                    JsonArray::class.java).map { it.asJsonObject }.map {
                    AutocompletePrediction(it["placeId"].asString, it["primaryText"].asString, it["secondaryText"].asString)
                }
            }
            FindAutocompletePredictionsResponse(predictions)
        }

    /** Only the requested fields are filled, as with the real client. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = StubHttp.async {
        val o = Gson().fromJson(StubHttp.call("/places/details?placeId=" + URLEncoder.encode(request.placeId, "UTF-8"), null),
            JsonObject::class.java)
        val fields = request.placeFields
        FetchPlaceResponse(Place(
            id = if (Place.Field.ID in fields) o["id"].asString else null,
            name = if (Place.Field.NAME in fields) o["name"].asString else null,
            latLng = if (Place.Field.LAT_LNG in fields) LatLng(o["latitude"].asDouble, o["longitude"].asDouble) else null,
        ))
    }
}

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val countries: List<String>,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder {
        private var query: String? = null
        private var countries: List<String> = emptyList()
        private var sessionToken: AutocompleteSessionToken? = null
        fun setQuery(query: String?) = apply { this.query = query }
        fun setCountry(country: String?) = apply { countries = listOfNotNull(country) }
        fun setCountries(vararg countries: String) = apply { this.countries = countries.toList() }
        /**
         * The session token is kept but never sent, so it groups no calls here, unlike the real
         * client, where it ties autocomplete and fetch requests into one session.
         */
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { sessionToken = token }
        fun build() = FindAutocompletePredictionsRequest(query, countries, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(
    val placeId: String,
    val placeFields: List<Place.Field>,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        private var sessionToken: AutocompleteSessionToken? = null
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { sessionToken = token }
        fun build() = FetchPlaceRequest(placeId, placeFields, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse internal constructor(val place: Place)
