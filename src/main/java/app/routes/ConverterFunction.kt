package app.routes

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

// Small converters and lambdas, selected by [readerCode].
class ConverterFunction(val readerCode: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (readerCode) {
            0 -> arg as Int
            // Codes 1, 2, 3 and 6 all negate; 0 passes the value through.
            1 -> -(arg as Int)
            2 -> -(arg as Int)
            3 -> -(arg as Int)
            4 -> {
                arg as AnimatedContentTransitionScope<*>
                // Code 4 slides in with the offset unchanged and out with it negated; code 5 is
                // the mirror image.
                val enter = slideInHorizontally(initialOffsetX = ConverterFunction(0) as (Int) -> Int)
                val exit = slideOutHorizontally(targetOffsetX = ConverterFunction(3) as (Int) -> Int)
                ContentTransform(enter, exit)
            }
            5 -> {
                arg as AnimatedContentTransitionScope<*>
                val enter = slideInHorizontally(initialOffsetX = ConverterFunction(2) as (Int) -> Int)
                val exit = slideOutHorizontally(targetOffsetX = ConverterFunction(0) as (Int) -> Int)
                ContentTransform(enter, exit)
            }
            6 -> -(arg as Int)
            7 -> {
                arg as ContentNegotiationConfig
                Unit
            }
            else -> Unit
        }
    }
}
