package game.data;

import layout.LayoutMath;

/**
 * Per-user game state.
 */
public final class UserData {

    public final int coins;

    public final int gems;

    public final int hammer;

    public final int rowEraser;

    public final int colEraser;

    public final int bomb;

    public final int lastCheckInDay;

    public final int highestLevelUnlocked;

    public final int checkInDay;

    public final long lastCheckInTime;

    public UserData()
    {
        // Starts every count, lastCheckInDay and lastCheckInTime at zero; highestLevelUnlocked and
        // checkInDay start at 1.
        this(0, 0, 0, 0, 0, 0, 0, 1, 1, 0L);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserData)) {
            return false;
        }
        UserData other = (UserData) o;
        if (coins != other.coins) {
            return false;
        }
        if (gems != other.gems) {
            return false;
        }
        if (hammer != other.hammer) {
            return false;
        }
        if (rowEraser != other.rowEraser) {
            return false;
        }
        if (colEraser != other.colEraser) {
            return false;
        }
        if (bomb != other.bomb) {
            return false;
        }
        if (lastCheckInDay != other.lastCheckInDay) {
            return false;
        }
        if (highestLevelUnlocked != other.highestLevelUnlocked) {
            return false;
        }
        if (checkInDay != other.checkInDay) {
            return false;
        }
        return lastCheckInTime == other.lastCheckInTime;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them; keep the two lists identical so
        // equal objects always hash alike.
        int hash = Integer.hashCode(coins) * 31;
        int withGems = LayoutMath.combineHash(gems, hash, 31);
        int withHammer = LayoutMath.combineHash(hammer, withGems, 31);
        int withRowEraser = LayoutMath.combineHash(rowEraser, withHammer, 31);
        int withColEraser = LayoutMath.combineHash(colEraser, withRowEraser, 31);
        int withBomb = LayoutMath.combineHash(bomb, withColEraser, 31);
        int withLastCheckInDay = LayoutMath.combineHash(lastCheckInDay, withBomb, 31);
        int withHighestLevel = LayoutMath.combineHash(highestLevelUnlocked, withLastCheckInDay, 31);
        int withCheckInDay = LayoutMath.combineHash(checkInDay, withHighestLevel, 31);
        // lastCheckInTime is a long, so Long.hashCode mixes both its high and low 32 bits into the
        // result.
        return Long.hashCode(lastCheckInTime) + withCheckInDay;
    }

    @Override
    public final String toString() {
        return "UserData(coins=" + coins + ", gems=" + gems + ", hammer=" + hammer + ", rowEraser=" + rowEraser
                + ", colEraser=" + colEraser + ", bomb=" + bomb + ", lastCheckInDay=" + lastCheckInDay
                + ", highestLevelUnlocked=" + highestLevelUnlocked + ", checkInDay=" + checkInDay
                + ", lastCheckInTime=" + lastCheckInTime + ")";
    }

    /**
     * Stores every argument as given, with no range or sign checks, so negative or out-of-order
     * values are kept.
     */
    public UserData(int coins, int gems, int hammer, int rowEraser, int colEraser, int bomb, int lastCheckInDay,
                    int highestLevelUnlocked, int checkInDay, long lastCheckInTime) {
        this.coins = coins;
        this.gems = gems;
        this.hammer = hammer;
        this.rowEraser = rowEraser;
        this.colEraser = colEraser;
        this.bomb = bomb;
        this.lastCheckInDay = lastCheckInDay;
        this.highestLevelUnlocked = highestLevelUnlocked;
        this.checkInDay = checkInDay;
        this.lastCheckInTime = lastCheckInTime;
    }
}
