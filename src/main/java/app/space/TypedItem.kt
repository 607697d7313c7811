/*
 * Base item whose type string, passed in by each subclass, tells items apart.
 */
package app.space

abstract class TypedItem(val type: String)
