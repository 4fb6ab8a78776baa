// Stand-in for the Appnext SDK, which no registry here serves: the kind of creative an ad carries.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC,
    VIDEO
}
