/*
 * The three states a level can be in; resolveLevel and grantBonusMoves move a level between them.
 */
package app.game

enum class GameStatus {
    PLAYING,
    WON,
    LOST
}
