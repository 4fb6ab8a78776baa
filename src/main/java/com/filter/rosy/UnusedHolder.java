/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.filter.rosy;

class UnusedHolder {
}
