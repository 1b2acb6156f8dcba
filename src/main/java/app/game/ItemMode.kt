/*
 * Which item waits for a tap on the board; NONE makes taps do nothing.
 */
package app.game

enum class ItemMode {
    NONE,
    HAMMER_ACTIVE,
    ROW_ERASER_ACTIVE,
    COL_ERASER_ACTIVE,
    BOMB_ACTIVE
}
