/*
 * Inherits every UserapiClient operation unchanged; only its own @Service annotation supplies the
 * endpoint.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk;

import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

@Service(endpoint = "https://api-dev.example/Dev")
public interface UserapiClientDev extends UserapiClient {
}
