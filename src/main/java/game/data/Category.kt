/*
 * ItemsTest finds each toolbar button by the entry's name, so renaming an entry changes the label
 * those tests look for.
 */
package game.data

/** The four items a player can hold and spend; the ordinal order is the toolbar's order. */
enum class Category {
    HAMMER,
    ROW_ERASER,
    COL_ERASER,
    BOMB
}
