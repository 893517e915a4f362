package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.previewdata.knowledgeNuggetPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

/**
 * Order matters because ModulItemPreviewParameterProvider reads indices 0 to 2 and expects
 * STARTED, NOT_STARTED and COMPLETED there. All entries share knowledgeNuggetPreviewData and the
 * same title. The COMPLETED entries carry the date text in completedAt. The last three entries
 * differ only in id.
 */
val modulesPreviewData = listOf(
    Module(
        id = "2Kn9gUrHgLwqOwGq8Tw4h0",
        title = "Basics about healthy nutrition",
        description = null,
        minutesToComplete = 2,
        knowledgeNuggets = knowledgeNuggetPreviewData,
        overviewImage = null,
        progressStatus = OverviewProgressStatus.STARTED,
        completedNuggets = 3,
        completedAt = null
    ),
    Module(
        id = "id2",
        title = "Basics about healthy nutrition",
        description = null,
        minutesToComplete = 30,
        knowledgeNuggets = knowledgeNuggetPreviewData,
        overviewImage = null,
        progressStatus = OverviewProgressStatus.NOT_STARTED,
        completedNuggets = 0,
        completedAt = null
    ),
    Module(
        id = "id3",
        title = "Basics about healthy nutrition",
        description = null,
        minutesToComplete = 2,
        knowledgeNuggets = knowledgeNuggetPreviewData,
        overviewImage = null,
        progressStatus = OverviewProgressStatus.COMPLETED,
        completedNuggets = 3,
        completedAt = "31.12.25"
    ),
    Module(
        id = "id4",
        title = "Basics about healthy nutrition",
        description = null,
        minutesToComplete = 2,
        knowledgeNuggets = knowledgeNuggetPreviewData,
        overviewImage = null,
        progressStatus = OverviewProgressStatus.COMPLETED,
        completedNuggets = 3,
        completedAt = "31.12.25"
    ),
    Module(
        id = "id5",
        title = "Basics about healthy nutrition",
        description = null,
        minutesToComplete = 2,
        knowledgeNuggets = knowledgeNuggetPreviewData,
        overviewImage = null,
        progressStatus = OverviewProgressStatus.COMPLETED,
        completedNuggets = 3,
        completedAt = "31.12.25"
    )
)
