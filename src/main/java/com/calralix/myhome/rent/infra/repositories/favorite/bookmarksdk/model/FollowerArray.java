package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model;

/**
 * Model of a bookmark API operation the app declares but does not call; the app reads none of its fields.
 */
public class FollowerArray {
}
