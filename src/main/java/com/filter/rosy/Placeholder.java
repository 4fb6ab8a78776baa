package com.filter.rosy;

/**
 * Has no members.
 */
class Placeholder {
}
