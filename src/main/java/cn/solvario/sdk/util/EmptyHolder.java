/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.solvario.sdk.util;

class EmptyHolder {
}
