/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenlaren.jinsha.adapter;

class Placeholder {
}
