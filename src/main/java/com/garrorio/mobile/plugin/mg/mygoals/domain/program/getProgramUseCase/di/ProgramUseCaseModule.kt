package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.di

import a_plugin.ad7
import a_plugin.hi3
import a_plugin.ir7
import a_plugin.km0
import a_plugin.r6b
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96
import a_plugin.z49

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCaseImpl

val getProgramUseCaseModule: ir7 = ad7.t {
    b(programsModule)

    // The cast throws ClassCastException if the value returned for ProgramsRepository::class is
    // not a ProgramsRepository, so that binding must provide one.
    val definition: r6b.(z49) -> GetProgramUseCase = {
        GetProgramUseCaseImpl(b(ProgramsRepository::class, null, null) as ProgramsRepository)
    }
    // Singleton registration of GetProgramUseCase
    val factory = hi3.e(
        km0(w6b.f, GetProgramUseCase::class, null, definition, x96.Singleton, emptyList()),
        this
    )
    if (a) {
        d(factory)
    }
    ra6(this, factory)
}
