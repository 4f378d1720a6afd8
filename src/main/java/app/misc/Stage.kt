/*
 * Four stages, NONE then FIRST, SECOND and THIRD, in declaration order.
 */
package app.misc

enum class Stage {
	NONE, FIRST, SECOND, THIRD
}
