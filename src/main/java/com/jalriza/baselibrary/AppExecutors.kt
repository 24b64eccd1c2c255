package com.jalriza.baselibrary

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executors for blocking work. The socket flows of RepositoryImpl run on diskIO; a cached pool
 * keeps one blocked socket from holding up the others.
 */
class AppExecutors {

    private val diskIO: Executor = Executors.newCachedThreadPool()

    fun diskIO(): Executor = diskIO
}
