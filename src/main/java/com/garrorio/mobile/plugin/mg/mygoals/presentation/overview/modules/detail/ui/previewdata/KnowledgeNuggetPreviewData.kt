package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.previewdata

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

/**
 * There are five entries with distinct ids, Nugget1 to Nugget5. Every entry has an empty pages
 * list, the status NOT_STARTED and the same minutesToComplete value, 30. Only the id and title change
 * between entries.
 */
val knowledgeNuggetPreviewData: List<KnowledgeNugget> =
    listOf(
        KnowledgeNugget(
            id = "Nugget1",
            title = "Knowledge Nugget 1",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),
        KnowledgeNugget(
            id = "Nugget2",
            title = "Knowledge Nugget 2",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),

        KnowledgeNugget(
            id = "Nugget3",
            title = "Knowledge Nugget 3",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),

        KnowledgeNugget(
            id = "Nugget4",
            title = "Knowledge Nugget 4",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),

        KnowledgeNugget(
            id = "Nugget5",
            title = "Knowledge Nugget 5",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),
    )
