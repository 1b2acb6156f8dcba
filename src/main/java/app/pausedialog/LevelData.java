/*
 * Immutable pair of a level number and an unlocked flag. Equality compares both fields, and
 * hashCode follows the same two fields, so equal instances hash the same.
 */
package app.pausedialog;

public final class LevelData {
    public final int levelNumber;
    public final boolean isUnlocked;

    public LevelData(int levelNumber, boolean isUnlocked) {
        this.levelNumber = levelNumber;
        this.isUnlocked = isUnlocked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LevelData)) {
            return false;
        } else {
            LevelData level = (LevelData) other;
            if (this.levelNumber != level.levelNumber) {
                return false;
            } else {
                return this.isUnlocked == level.isUnlocked;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: level 3 unlocked gives 3 * 31 + 1231 = 1324, because Boolean.hashCode(true) is
        // 1231. The locked form gives 93 + 1237 = 1330.
        return Boolean.hashCode(this.isUnlocked) + Integer.hashCode(this.levelNumber) * 31;
    }

    @Override
    public String toString() {
        // Example output: LevelData(levelNumber=3, isUnlocked=true).
        return "LevelData(levelNumber=" + this.levelNumber + ", isUnlocked=" + this.isUnlocked + ")";
    }
}
