/*
 * A Function1 whose behaviour is chosen by kind. Kind 0 returns the Int unchanged. Kinds 1, 2, 3
 * and 6 negate it. Kinds 4 and 5 ignore the argument and build a horizontal slide ContentTransform
 * from nested instances. Any other kind returns Unit.
 */
package app.routes

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

// Small converters and lambdas, selected by [kind].
class ConverterFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // A non-Int argument throws ClassCastException.
            0 -> arg as Int
            1 -> -(arg as Int)
            2 -> -(arg as Int)
            3 -> -(arg as Int)
            4 -> {
                // With a width of 1080, the content enters from +1080 and leaves toward -1080,
                // moving left.
                val enter = slideInHorizontally(initialOffsetX = ConverterFunction(0) as (Int) -> Int)
                val exit = slideOutHorizontally(targetOffsetX = ConverterFunction(3) as (Int) -> Int)
                ContentTransform(enter, exit)
            }
            5 -> {
                // The mirror of kind 4: the content enters from -1080 and leaves toward +1080.
                val enter = slideInHorizontally(initialOffsetX = ConverterFunction(2) as (Int) -> Int)
                val exit = slideOutHorizontally(targetOffsetX = ConverterFunction(0) as (Int) -> Int)
                ContentTransform(enter, exit)
            }
            6 -> -(arg as Int)
            7 -> Unit
            else -> Unit
        }
    }
}
