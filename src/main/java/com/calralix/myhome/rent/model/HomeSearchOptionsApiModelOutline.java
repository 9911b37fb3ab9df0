/*
 * Declares an empty final class with no members or behavior.
 */
package com.calralix.myhome.rent.model;

public final class HomeSearchOptionsApiModelOutline {
}
