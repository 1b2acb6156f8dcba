/*
 * Has a single entry, GEM, so adding an entry makes any when expression over it that has no else
 * branch stop compiling.
 */
package game.data

enum class CellType {
    GEM
}
