/*
 * Checks ProviderEnum's two lookups, by client id such as "homesf" and by provider name such as
 * "jsee", along with the per-provider inquiry flag; an unknown id or a null id gives null rather
 * than an exception.
 */
package com.calralix.myhome.rent.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProviderEnumTest {

    @Test
    public void clientIdsAndProviderNamesFindTheirProvider() {
        assertEquals(ProviderEnum.SUUMO, ProviderEnum.fromClientId("forrenf"));
        assertEquals(ProviderEnum.HOMES, ProviderEnum.fromClientId("homesf"));
        assertEquals(ProviderEnum.JSEE, ProviderEnum.fromProviderName("jsee"));
        assertNull(ProviderEnum.fromClientId("unknownf"));
        assertNull(ProviderEnum.fromClientId(null));
        // The two lookups are separate, so a client id passed as a provider name finds nothing.
        assertNull(ProviderEnum.fromProviderName("homesf"));
    }

    @Test
    public void onlyNativePartnersUseTheAppInquiry() {
        assertTrue(ProviderEnum.fromClientId("athomef").getShouldUseNiftyInquiry());
        assertFalse(ProviderEnum.fromClientId("chintaif").getShouldUseNiftyInquiry());
    }
}
