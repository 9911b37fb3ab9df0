/*
 * Same operation set as UserapiClient, redeclared so its @Service annotation can name a different
 * endpoint.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk;

import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

@Service(endpoint = "https://api-prod.example/PROD")
public interface UserapiClientProd extends UserapiClient {
}
