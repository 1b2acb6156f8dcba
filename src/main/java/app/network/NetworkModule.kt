package app.network

import app.client.setup.d_2

abstract class NetworkModule {
    companion object {
        @JvmField
        val networkModule: wc.a_2

        /**
         * The module is filled by d_2(15) once, when the companion is initialised.
         */
        init {
            val declaration = d_2(15)
            val module = wc.a_2()
            declaration.invoke(module)
            networkModule = module
        }
    }
}
