/*
 * Looks up levels by id and fills a level's board with blocks, each taking the asset of a randomly
 * chosen target.
 */
package app.core

import game.data.Block
import game.data.Level
import game.levels.LevelTable

/** Builds the levels of game.levels.LevelTable and the gems that fill their boards. */
class FactoryService {

    fun level(id: Int): Level? = LevelTable.levels[id]

    /** A rows x cols board of random gems of the level's target kinds. */
    fun board(level: Level): List<List<Block>> =
        List(level.rows) { row -> List(level.cols) { col -> block(level, row, col) } }

    /**
     * random() throws NoSuchElementException when targets is empty.
     */
    fun block(level: Level, row: Int, col: Int): Block = Block(level.targets.random().asset, row, col)
}
