/*
 * Kotlinx serializer that writes a nullable OffsetDateTime as an ISO offset string and stands in
 * an empty string for null, so the field is always encoded as a plain string.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object KNullableOffsetDateTimeSerializer: KSerializer<OffsetDateTime?> {
    override val descriptor =
        PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: OffsetDateTime?
    ) {
        // The descriptor is a non-nullable string, so null is written as an empty string rather
        // than a JSON null.
        val formatted = when (value) {
            null -> ""
            else -> DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
        }
        encoder.encodeString(formatted)
    }

    override fun deserialize(decoder: Decoder): OffsetDateTime? {
        val string = decoder.decodeString()
        // Only an exactly empty string maps back to null; any other text goes to
        // OffsetDateTime.parse, which throws on a malformed value.
        return when (string.isEmpty()) {
            true -> null
            else -> OffsetDateTime.parse(string)
        }
    }
}
