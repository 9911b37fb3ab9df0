/*
 * Declares an empty final class with nothing beyond its name and package.
 */
package com.calralix.myhome.rent;

public final class MyhomeRentApplication_ComponentTreeDeps {
}
