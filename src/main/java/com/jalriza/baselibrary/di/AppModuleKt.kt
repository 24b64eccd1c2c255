/*
 * Declares a Koin module whose single definitions each provide one shared instance per container.
 */
package com.jalriza.baselibrary.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalriza.baselibrary.AppExecutors
import com.jalriza.baselibrary.repository.Repository
import com.jalriza.baselibrary.repository.impl.RepositoryImpl

import org.koin.dsl.module

import timber.log.Timber

val appModule = module {

    // Koin single definitions are created lazily, on their first request.
    single { Timber.DebugTree() }
    single{ AppExecutors() }//初始化appExecutor
    // Bound to the Repository interface; get() resolves the constructor argument from this same
    // module graph.
    single<Repository> {
        RepositoryImpl(get())
    }
    single<Gson> {
        // serializeNulls makes this Gson write null fields as explicit JSON nulls instead of
        // omitting them.
        GsonBuilder().serializeNulls().create()
    }
}
