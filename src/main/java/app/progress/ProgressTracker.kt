/*
 * Keeps the player's coin, gem, item, level and check-in state in a UserPreferences store. Each
 * method reads one snapshot with preferences.flow.first(), decides from it, then writes the
 * changed values back. Most methods write single keys through putValue. checkIn instead rebuilds a
 * whole UserData and writes it through userDataStore.updateData.
 */
package app.progress

import app.preferences.UserPreferences
import app.preferences.toPreferences
import app.preferences.userDataStore
import game.data.UserData
import game.data.Category
import game.data.LevelTable
import java.util.Calendar
import kotlinx.coroutines.flow.first

class ProgressTracker(val preferences: UserPreferences) {

    // Add coins to the balance
    suspend fun addCoins(amount: Int) {
        // The new balance comes from this one snapshot, e.g. 250 coins plus 40 stores 290.
        val progress = preferences.flow.first()
        preferences.putValue(UserPreferences.COINS, progress.coins + amount)
    }

    // Convert coins to item
    suspend fun buyItem(category: Category): Boolean {
        val user = preferences.flow.first()
        // 转换比例：100金币兑换1个道具
        return if (user.coins >= 100) {
            // The coin deduction and the item increment are two separate writes. For example, 250
            // coins becomes 150 and the chosen item count goes up by one.
            preferences.putValue(UserPreferences.COINS, user.coins - 100)
            // 增加对应道具，并返回成功
            val propKeyAndCount = when (category) {
                Category.HAMMER -> Pair(UserPreferences.HAMMER, user.hammer)
                Category.ROW_ERASER -> Pair(UserPreferences.ROW_ERASER, user.rowEraser)
                Category.COL_ERASER -> Pair(UserPreferences.COL_ERASER, user.colEraser)
                Category.BOMB -> Pair(UserPreferences.BOMB, user.bomb)
            }
            preferences.putValue(propKeyAndCount.first, propKeyAndCount.second + 1)
            true
        } else {
            false
        }
    }

    // Daily check-in: grants the coins, gems and items of the current day's reward
    suspend fun checkIn(): Boolean {
        val user = preferences.flow.first()
        val today = System.currentTimeMillis()

        // 一天只能签到一次
        if (user.lastCheckInTime != 0L && today != 0L) {
            val lastCal = Calendar.getInstance().apply { timeInMillis = user.lastCheckInTime }
            val todayCal = Calendar.getInstance().apply { timeInMillis = today }

            // Days are compared by calendar year and day of year in the default time zone. A
            // check-in at 23:59 followed by one at 00:01 therefore counts as a new day.
            if (lastCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                lastCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
                return false
            }
        }
        // check todays reward
        val rewardDay = user.checkInDay
        // If there is no reward for the stored checkInDay, the method returns false and changes
        // nothing.
        val reward = LevelTable.dailyRewards[rewardDay] ?: return false
        // 计算奖励道具并更新
        var updatedHammer = user.hammer
        var updatedRowEraser = user.rowEraser
        var updatedColEraser = user.colEraser
        var updatedBomb = user.bomb

        // Counts are added on top of the current totals, so a category listed twice gets both
        // counts.
        reward.items.forEach { (category, count) ->
            when (category) {
                Category.HAMMER -> updatedHammer += count
                Category.ROW_ERASER -> updatedRowEraser += count
                Category.COL_ERASER -> updatedColEraser += count
                Category.BOMB -> updatedBomb += count
            }
        }

        // 更新签到状态、奖励和签到时间
        val checkedIn = UserData(
            coins = user.coins + reward.coins,
            gems = user.gems + reward.gems,
            hammer = updatedHammer,
            rowEraser = updatedRowEraser,
            colEraser = updatedColEraser,
            bomb = updatedBomb,
            lastCheckInDay = user.lastCheckInDay,
            highestLevelUnlocked = user.highestLevelUnlocked,
            checkInDay = (rewardDay % 7) + 1, // 循环 1-7 天
            lastCheckInTime = System.currentTimeMillis()
        )
        // All fields are written in one update, mapped onto the existing preferences. The day
        // counter wraps, e.g. day 3 becomes 4 and day 7 becomes 1.
        preferences.context.userDataStore.updateData { checkedIn.toPreferences(it) }
        return true
    }

    // Check and update the highest level unlocked 
    suspend fun unlockNextLevel(currentLevel: Int) {
        val user = preferences.flow.first()
        // If the highest unlocked level is 5, finishing level 5 stores 6, while finishing level 3
        // leaves it unchanged.
        if (currentLevel >= user.highestLevelUnlocked) {
            preferences.putValue(UserPreferences.HIGHEST_LEVEL_UNLOCKED, currentLevel + 1)
        }
    }

    suspend fun buyMoreMoves(): Boolean {
        val user = preferences.flow.first()
        // Each purchase costs 5 gems, e.g. 7 gems leaves 2. Only the gems are deducted here; the
        // true result is what tells the caller to grant the moves.
        return if (user.gems >= 5) {
            preferences.putValue(UserPreferences.GEMS, user.gems - 5)
            true
        } else {
            false
        }
    }

    suspend fun spendItem(category: Category): Boolean {
        val user = preferences.flow.first()
        val keyAndCount = when (category) {
            Category.HAMMER -> Pair(UserPreferences.HAMMER, user.hammer)
            Category.ROW_ERASER -> Pair(UserPreferences.ROW_ERASER, user.rowEraser)
            Category.COL_ERASER -> Pair(UserPreferences.COL_ERASER, user.colEraser)
            Category.BOMB -> Pair(UserPreferences.BOMB, user.bomb)
        }
        // A count of zero returns false with no write. Otherwise the count drops by one, e.g. 2
        // becomes 1.
        return if (keyAndCount.second > 0) {
            preferences.putValue(keyAndCount.first, keyAndCount.second - 1)
            true
        } else {
            false
        }
    }
}
