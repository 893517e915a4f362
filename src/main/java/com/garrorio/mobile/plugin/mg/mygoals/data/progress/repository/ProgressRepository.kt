package com.garrorio.mobile.plugin.mg.mygoals.data.progress.repository

import a_plugin.Outcome

/**
 * Nguồn dữ liệu Progress cho Module MG.
 */
interface ProgressRepository {

    /**
     * Đặt lại tiến độ cho module có [moduleId].
     */
    suspend fun resetModuleProgress(moduleId: String): Outcome<Unit>
}
