/*
 * Represents a three-part numeric version that parses from dotted text, orders part by part and
 * prints back in dotted form.
 */
package com.calralix.myhome.rent.domain.models.version

data class AppVersion(
    val major: Int = 0,
    val minor: Int = 0,
    val patch: Int = 0,
) : Comparable<AppVersion> {
    companion object {
        private const val VERSION_SIZE = 3
        fun parseOrNull(version: String): AppVersion? {
            val nums = version.split(".").map { it.toIntOrNull() }
            // Exactly three integer parts are required, so "1.2" or "1.2.x" give null; the ?: 0
            // fallbacks never apply after this check.
            return if (nums.size == VERSION_SIZE && nums.none { it == null }) AppVersion(
                nums[0] ?: 0,
                nums[1] ?: 0,
                nums[2] ?: 0
            ) else null
        }
    }

    /**
     * Major decides first, then minor, then patch, so 1.10.0 ranks above 1.9.5.
     */
    override fun compareTo(other: AppVersion): Int {
        if (major > other.major) return 1
        if (major < other.major) return -1

        if (minor > other.minor) return 1
        if (minor < other.minor) return -1

        if (patch > other.patch) return 1
        if (patch < other.patch) return -1

        return 0
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
