package com.evromex.android.presentation

import a_plugin.hxc
import a_plugin.qq6
import a_plugin.rq6

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class DummyFutureWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): rq6 {
        // Does no work beyond logging and always returns qq6().
        hxc.a.a("DummyFutureWorker doWork() - A long time has passed...")

        return qq6()
    }

    companion object
}
