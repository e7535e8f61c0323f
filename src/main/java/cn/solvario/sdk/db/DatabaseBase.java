/*
 * Empty abstract base type with no fields or methods of its own.
 */
package cn.solvario.sdk.db;

public abstract class DatabaseBase {
}
