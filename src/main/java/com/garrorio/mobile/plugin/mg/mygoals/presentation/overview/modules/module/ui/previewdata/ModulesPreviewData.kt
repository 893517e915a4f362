package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.previewdata.knowledgeNuggetPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

/**
 * Order matters because ModulItemPreviewParameterProvider reads indices 0 to 2 and expects
 * STARTED, NOT_STARTED and COMPLETED there. All entries share knowledgeNuggetPreviewData and the
 * same headline. The COMPLETED entries leave completedAt null and carry the date text in
 * completedText. The last three entries differ only in id.
 */
val modulesPreviewData = listOf(
    Module(
        id = "2Kn9gUrHgLwqOwGq8Tw4h0",
        headline = "Basics about healthy nutrition",
        text = null,
        estimatedQuizTimeMinutes = 2,
        knowledgeNuggetList = knowledgeNuggetPreviewData,
        lastUpdated = null,
        progressStatus = OverviewProgressStatus.STARTED,
        completedAt = null,
        completedKnowledgeNuggetCount = 3,
        completedText = null
    ),
    Module(
        id = "id2",
        headline = "Basics about healthy nutrition",
        text = null,
        estimatedQuizTimeMinutes = 30,
        knowledgeNuggetList = knowledgeNuggetPreviewData,
        lastUpdated = null,
        progressStatus = OverviewProgressStatus.NOT_STARTED,
        completedAt = null,
        completedKnowledgeNuggetCount = 0,
        completedText = null
    ),
    Module(
        id = "id3",
        headline = "Basics about healthy nutrition",
        text = null,
        estimatedQuizTimeMinutes = 2,
        knowledgeNuggetList = knowledgeNuggetPreviewData,
        lastUpdated = null,
        progressStatus = OverviewProgressStatus.COMPLETED,
        completedAt = null,
        completedKnowledgeNuggetCount = 3,
        completedText = "31.12.25"
    ),
    Module(
        id = "id4",
        headline = "Basics about healthy nutrition",
        text = null,
        estimatedQuizTimeMinutes = 2,
        knowledgeNuggetList = knowledgeNuggetPreviewData,
        lastUpdated = null,
        progressStatus = OverviewProgressStatus.COMPLETED,
        completedAt = null,
        completedKnowledgeNuggetCount = 3,
        completedText = "31.12.25"
    ),
    Module(
        id = "id5",
        headline = "Basics about healthy nutrition",
        text = null,
        estimatedQuizTimeMinutes = 2,
        knowledgeNuggetList = knowledgeNuggetPreviewData,
        lastUpdated = null,
        progressStatus = OverviewProgressStatus.COMPLETED,
        completedAt = null,
        completedKnowledgeNuggetCount = 3,
        completedText = "31.12.25"
    )
)
