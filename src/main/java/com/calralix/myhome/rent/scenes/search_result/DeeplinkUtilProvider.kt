/*
 * Wraps DeeplinkUtil.getInstance() in a no-argument function object that callers invoke to get it.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.util.DeeplinkUtil

internal object DeeplinkUtilProvider : () -> DeeplinkUtil {
    override fun invoke(): DeeplinkUtil = DeeplinkUtil.getInstance()
}
